/*
 * Exercises the search screen against a backend started before each test and stopped after it.
 * Typing a keyword shows matching tips, and tapping a community tip must start
 * SecondHandHouseActivity with keyword "3,c102" and the community name as title. Pressing search
 * on the empty field only shows a toast; after typing, the text is passed on unchanged as the
 * keyword.
 */
package com.talnelix.devices.activity.home;

import static com.talnelix.devices.activity.home.ScreenViews.tapItem;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseActivity;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 搜索：输入关键字即列出 homeXialatishi 的提示，点小区提示打开二手房列表，关键字为 "3,小区id"；
 * 回车提交：空关键字只提示，输入的文字原样作关键字
 */
@RunWith(RobolectricTestRunner.class)
public class SearchContentActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void keywordTipOpensSecondHandListForCommunity() throws Exception {
        Activity activity = Robolectric.buildActivity(SearchContentActivity.class, new Intent()).setup().get();
        ((EditText) activity.findViewById(R.id.search_result_action_bar_title)).setText("tjd");
        // Setting the text alone triggers the tip lookup without submitting anything; the tip sits
        // in an AdapterView, so tapItem performs an item click on its row.
        tapItem(waitForText(activity, "唐家墩小区"));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondHandHouseActivity.class.getName(), next.getComponent().getClassName());
        // The keyword is "3," followed by the community id c102.
        assertEquals("3,c102", next.getStringExtra(SearchContentActivity.KEYWORDS));
        assertEquals("唐家墩小区", next.getStringExtra(SearchContentActivity.SELECT_TITLE));
    }

    @Test
    public void submitRefusesEmptyThenSearchesTypedText() {
        Activity activity = Robolectric.buildActivity(SearchContentActivity.class, new Intent()).setup().get();
        EditText key = activity.findViewById(R.id.search_result_action_bar_title);
        // Takes the same path as the keyboard's search key.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the next started intent is null.
        assertNull(shadowOf(activity).getNextStartedActivity());

        key.setText("江景");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // getNextStartedActivity consumes each intent it returns, so this one is the search
        // started after typing.
        assertEquals("江景", shadowOf(activity).getNextStartedActivity().getStringExtra(SearchContentActivity.KEYWORDS));
    }
}
