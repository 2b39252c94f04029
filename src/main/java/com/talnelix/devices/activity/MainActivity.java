/*
 * Hosts three tab fragments in one container. initView adds or recovers all three hidden, and
 * wires the radio group so that checking a tab shows its fragment, hides the others and recolours
 * the labels. showIntentTab then checks the tab the intent asks for. initView must run first,
 * because it sets mRgMainTab and commits the fragments the listener shows.
 */
package com.talnelix.devices.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talnelix.devices.R;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseFragmentActivity;
import com.talnelix.devices.fragment.home.HomePageFragment;
import com.talnelix.devices.fragment.message.MessageFragment;
import com.talnelix.devices.fragment.my.MyMianFragment;
import com.talnelix.devices.receiver.IMPushNotificationReceiver;
import com.talnelix.devices.util.ToolUtils;

/**
 * 主界面：底部 首页 / 消息 / 我的 三个标签。
 * 三个页面一次加入，切换时只显示/隐藏（MyMianFragment 在 onHiddenChanged 里显示引导）。
 * 引导页以 BootPageActivity.ACTION 打开首页；推送通知转来的 intent（IMPushNotificationReceiver.ACTION）打开消息页。
 * 已在栈中时（CLEAR_TOP | SINGLE_TOP）由 onNewIntent 收到。
 * 启动时按所用城市取初始化配置（图片服务器、分享域名、在线客服），并取线上讲房开关。
 */
public class MainActivity extends BaseFragmentActivity {

    /**
     * 带看房间是否开着：ScreenSharingActivity 在 onCreate 置 true，onDestroy 置 false
     */
    public static boolean isStart = false;

    /**
     * Indexes line up with TAB_IDS and with the fragment types created in initView: 0 is home, 1
     * is message, 2 is my.
     */
    private static final String[] TAGS = {"home", "message", "my"};
    private static final int[] TAB_IDS = {R.id.rb_main_home, R.id.rb_main_message, R.id.rb_main_my};

    private Fragment[] mFragments = new Fragment[TAGS.length];
    private RadioGroup mRgMainTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageName = "MainActivity";
        setContentView(R.layout.activity_main);
        initView();
        showIntentTab(getIntent());
        // 与 CitySelectActivity 一样取所存城市的配置（不弹加载框）；城市没有变，取到后无须再做什么
        ToolUtils.getImgUrl(this, 1, "/", AppConfig.getInstance().getCityId(this), object -> {
        });
        ToolUtils.getRoomSwitch(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent instead of the one the activity
        // was created with.
        setIntent(intent);
        showIntentTab(intent);
    }

    private void initView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // 重建时 FragmentManager 已恢复了页面，按 tag 取回，不重复加入
        for (int i = 0; i < TAGS.length; i++) {
            mFragments[i] = fm.findFragmentByTag(TAGS[i]);
            if (mFragments[i] == null) {
                mFragments[i] = i == 0 ? new HomePageFragment() : i == 1 ? new MessageFragment() : new MyMianFragment();
                ft.add(R.id.fl_main_content, mFragments[i], TAGS[i]);
            }
            // Restored fragments are hidden too, so only the checked tab ends up visible.
            ft.hide(mFragments[i]);
        }
        // commitNow attaches the fragments before showIntentTab's check triggers the show
        // transaction.
        ft.commitNow();

        mRgMainTab = findViewById(R.id.rg_main_tab);
        mRgMainTab.setOnCheckedChangeListener((group, checkedId) -> {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < TAB_IDS.length; i++) {
                boolean checked = TAB_IDS[i] == checkedId;
                if (checked) {
                    transaction.show(mFragments[i]);
                } else {
                    transaction.hide(mFragments[i]);
                }
                // 选中的标签用主题色
                ((TextView) findViewById(TAB_IDS[i])).setTextColor(getResources().getColor(checked ? R.color.djl_theme_color : R.color.text_black));
            }
            // Allows state loss because the check can come from onNewIntent, which may run after
            // the state has been saved.
            transaction.commitAllowingStateLoss();
        });
    }

    /**
     * 推送通知进来显示消息页，其余（引导页、欢迎页）显示首页
     */
    private void showIntentTab(Intent intent) {
        boolean isPush = intent != null && IMPushNotificationReceiver.ACTION.equals(intent.getAction());
        // RadioGroup calls the listener only when the checked id changes, so checking the tab
        // already selected leaves the fragments as they are.
        mRgMainTab.check(isPush ? R.id.rb_main_message : R.id.rb_main_home);
    }
}
