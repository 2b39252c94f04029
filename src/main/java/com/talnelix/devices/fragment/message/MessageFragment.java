/*
 * Builds the message tab: a fixed list of three message categories shown through MessageAdpater,
 * each of which opens MessageListActivity for a logged-in user. onCreate inflates the layout, then
 * calls initHttp before initView, so the request managers are wired up before the list exists. The
 * list entries come only from local parallel arrays, and the click handler turns a row position
 * into the TYPE extra that MessageListActivity receives.
 */
package com.talnelix.devices.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.message.MessageListActivity;
import com.talnelix.devices.adapter.message.MessageAdpater;
import com.talnelix.devices.app.BaseFragment;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.KnowledgeManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.message.MessageModel;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.devices.view.TextImageView;
import com.talnelix.ui.ExtTextView;
import com.talnelix.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 消息
 */
public class MessageFragment extends BaseFragment {
    private OnHttpRequestCallback requestCallback;
    private KnowledgeManages messageManages;
    private HomePageManages homePageManages;
    private MessageAdpater mMessAdpater;
    private List<MessageModel> mList;

    private ListView mPrlvList;
    private int[] recommendGridImage;
    private View mVTopBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentContentView(R.layout.fragment_message_page);
        initHttp();
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ExtTextView tvTitle = (ExtTextView) findViewById(R.id.tv_title_name);
        mVTopBar = findViewById(R.id.v_top_bar);
        tvTitle.setText("消息");
        TextImageView ivLeftBack = (TextImageView) findViewById(R.id.btn_title_bar_left);
        ivLeftBack.setVisibility(View.INVISIBLE);

        float[] screen = ScreenUtils.aspectRatio(mContext);
        int space = DisplayUtil.dip2px(mContext, 10.0f);
        // Three gutters are taken off the width and the rest is halved; e.g. with screen[0] = 1080
        // and space = 30, (1080 - 90) / 2 = 495. The cast to int before the division drops any
        // fraction of the remaining width.
        float itemWidth = (int) (screen[0] - (space * 3)) / 2.0f;
        // Stored as {width, height} in pixels with height at 7/11 of width; for a width of 495
        // that gives 495 / 11 * 7 = 315.
        recommendGridImage = new int[]{(int)itemWidth, (int)(itemWidth/11.0f*7.0f)};

        mPrlvList = (ListView) findViewById(R.id.prlv_message_list);
        mMessAdpater = new MessageAdpater(getActivity());
        mPrlvList.setAdapter(mMessAdpater);
        mList = new ArrayList<>();

        // Index i in these three arrays describes one row, so all three must stay at the length
        // the loop bound 3 expects.
        String[] messageColor = {"#01bcdf", "#ff5f25", "#ba59ff"};
        String[] messageText = {"\\", "Z", "]"};
        String[] messageTitle = {"新房动态", "二手房源动态", "小区新上二手房"};
        for (int i = 0; i < 3; i++) {
            MessageModel item = new MessageModel();
            item.setTextImg(messageText[i]);
            item.setTitle(messageTitle[i]);
            item.setTextColor(messageColor[i]);
            mList.add(item);
        }

        mMessAdpater.addAllItem(mList);

        // Positions 0, 1 and 2 map to TYPE 1, 2 and 3. The intent is only started when userIsLogin
        // is true; otherwise the tap does nothing here.
        mPrlvList.setOnItemClickListener((parent, view, position, id) -> {
            // The row's model supplies the TITLE extra, so the list screen is headed with the
            // tapped category's title.
            MessageModel model = (MessageModel) parent.getAdapter().getItem(position);
            Intent intent = new Intent(getActivity(), MessageListActivity.class);
            intent.putExtra("TITLE", model.getTitle());
            switch (position){
                case 0:
                    if (UserUtils.getInstance(mContext).userIsLogin()) {
                        intent.putExtra("TYPE", 1);
                        startActivity(intent);
                    }
                    break;
                case 1:
                    if (UserUtils.getInstance(mContext).userIsLogin()) {
                        intent.putExtra("TYPE", 2);
                        startActivity(intent);
                    }
                    break;
                case 2:
                    if (UserUtils.getInstance(mContext).userIsLogin()) {
                        intent.putExtra("TYPE", 3);
                        startActivity(intent);
                    }

                    break;
                default:
                    break;
            }

        });

    }

    /**
     * 请求接口
     */
    private void initHttp() {
        // This guard makes initHttp run once: the callback and both managers are created and
        // initialised only on the first call. The callback's three methods ignore every progress,
        // success and failure report.
        if (requestCallback == null) {
            requestCallback = new OnHttpRequestCallback() {
                @Override
                public void onProgress(String moduleApi, int pro) {
                }

                @Override
                public void onSuccess(String moduleApi, Object obj) {
                }

                @Override
                public void onFailure(String moduleApi, Object obj) {
                }
            };



            if (messageManages == null) {
                messageManages = new KnowledgeManages();
            }
            // Both managers share one callback, so the moduleApi argument is the only thing that
            // tells their responses apart.
            messageManages.initlize(mContext, requestCallback);

            if (homePageManages == null) {
                homePageManages = new HomePageManages();
            }
            homePageManages.initlize(mContext, requestCallback);

        }
    }
}
