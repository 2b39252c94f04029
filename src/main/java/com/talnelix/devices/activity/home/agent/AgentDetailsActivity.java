/*
 * Shows one agent's profile in a collapsing header above two tabbed fragment pages, and lets the
 * user phone the agent, start a chat or open the agent's stories. onCreate sets up the HTTP
 * callback before building the views, because initView ends by requesting the agent's details
 * through that same HomePageManages instance. When the detail request succeeds, setDate fills the
 * header and copies the phone, IM id, name and employee id into fields that the shared click
 * listener reads later. Until that response arrives, those fields keep their initial values and
 * model stays null, so the chat and avatar handlers check model before using it.
 */
package com.talnelix.devices.activity.home.agent;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.adapter.other.BaseFragmentAdapter;
import com.talnelix.devices.app.BaseFragmentActivity;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.fragment.other.AgentDynamicallyFragment;
import com.talnelix.devices.fragment.other.AgentHouseInfoFragment;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.home.agent.AgentOnlineModel;
import com.talnelix.devices.mode.home.agent.AgentStoryModel;
import com.talnelix.devices.mode.home.agent.AgnetHouseVoModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.devices.view.SimpleRatingBar;
import com.talnelix.ui.RoundImageView;
import com.talnelix.utils.RichTextStringUtils;
import com.talnelix.utils.StatusBarUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.immersionbar.ImmersionBar;
import com.loadiamge.GlideImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人详情
 */
public class AgentDetailsActivity extends BaseFragmentActivity {
    private TextView mTvTitle;
    private TabLayout mAgentTabLayout;
    private ViewPager mViewPager;
    private LinearLayout mLlTitleBar;
    private GlideImageView mRivAgentHead;
    private TextView mTvAgentName;
    private TextView mTvAgentStoreNumber;
    private TextView mTvAgentHistory;
    private TextView mTvAgentMakeABargain;
    private TextView mTvAgentRecently;
    private TextView tv_history_test;
    private List<AgnetHouseVoModel> mList;
    private String mAgentID;
    /**
     * phone, imId, agentName and emplId are overwritten from the detail response in setDate and
     * read only by the chat and call actions of clickListener.
     */
    private String phone = "";
    private String imId = "";
    private String agentName = "";
    private FloatingActionButton mIvPhone;
    private FloatingActionButton mIvSmallTalk;
    private TextView mTvSignature;
    private SimpleRatingBar mRbStar;
    /**
     * Assigned only when the detail request succeeds with a non-null payload, so it is null before
     * then and whenever the response carried no data.
     */
    private AgentOnlineModel model;
    private RoundImageView mIvStory;
    /**
     * Taken from the response in setDate and passed as-is to the story dialog. When it is null or
     * empty the story icon is hidden, so the dialog cannot be opened from it.
     */
    private List<AgentStoryModel> storyList;
    private TextView mTvBack;
    private HomePageManages homepgaeManages;
    private OnHttpRequestCallback requestCallback;
    private ArrayList<Fragment> mFragmentList;
    private CollapsingToolbarLayout mCllToolLayout;
    private AppBarLayout mAgentBar;
    private TextView tvAgentPhotoNum;
    private String emplId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageName = "经纪人详情";
        setContentView(R.layout.activity_agent_details);
        // The transparent, light-mode status bar is applied only on API 23 and above. Light status
        // bar icons are available from that level, and older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setLightMode(this);
            StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        }
        // initHttp must run before initView. loadDeatils at the end of initView silently sends no
        // request when homepgaeManages is still null.
        initHttp();
        initView();
    }

    /**
     * 初始化页面的ViewPager+Tablayout+Fragement相关内容
     *
     * @param viewPage
     */
    private void setupViewPager(ViewPager viewPage) {
        // The fragments are matched by index to mTitles, so tab 0 is the dynamics page and tab 1
        // the listings page. Reordering one list without the other mislabels the tabs.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(AgentDynamicallyFragment.newInstance(mAgentID));
        mFragmentList.add(AgentHouseInfoFragment.newInstance(mAgentID));
        viewPage.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitles));
    }

    //页面总标题
    String[] mTitles = new String[]{"动态", "房源"};

    private void initView() {
        mTvBack = setBackIcon();
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("经纪人详情");
        ImmersionBar.setTitleBar(this, (Toolbar) findViewById(R.id.tl_agent_top_title));
        // The agent id is read before setupViewPager because both fragments are created with it.
        // Reading it later would give them a null id.
        mAgentID = getIntent().getStringExtra("AGENT_ID");
        mCllToolLayout = findViewById(R.id.ctl_agent_dealis_toolbar_layout);
        mAgentBar = findViewById(R.id.abl_agent_dealis_bar);
        mAgentTabLayout = (TabLayout) findViewById(R.id.tb_agent_details_tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.vp_agent_details);
        tvAgentPhotoNum = (TextView) findViewById(R.id.tv_agent_photo_num);
        setupViewPager(mViewPager);

        // This is called after the adapter is attached, so the tabs are built from the adapter's
        // two pages and their titles.
        mAgentTabLayout.setupWithViewPager(mViewPager);
        mLlTitleBar = (LinearLayout) findViewById(R.id.ll_title_bar);
        mRivAgentHead = (GlideImageView) findViewById(R.id.riv_agent_head);
        mRivAgentHead.setOnClickListener(clickListener);
        mTvAgentName = (TextView) findViewById(R.id.tv_agent_name);
        mTvAgentStoreNumber = (TextView) findViewById(R.id.tv_agent_store_number);
        mTvAgentHistory = (TextView) findViewById(R.id.tv_agent_history);
        tv_history_test = (TextView) findViewById(R.id.tv_history_test);
        mTvAgentMakeABargain = (TextView) findViewById(R.id.tv_agent_make_a_bargain);
        mTvAgentRecently = (TextView) findViewById(R.id.tv_agent_recently);
        mIvPhone = (FloatingActionButton) findViewById(R.id.iv_phone);
        mIvPhone.setOnClickListener(clickListener);
        mIvSmallTalk = (FloatingActionButton) findViewById(R.id.iv_small_talk);
        mIvSmallTalk.setOnClickListener(clickListener);
        mTvSignature = (TextView) findViewById(R.id.tv_signature);
        mRbStar = (SimpleRatingBar) findViewById(R.id.rb_star);
        mRbStar.setStarCornerRadius(5f, 1);
        mIvStory = (RoundImageView) findViewById(R.id.iv_story);
        mIvStory.setOnClickListener(clickListener);
        ToolUtils.setAgentStoryHeight(this, mIvStory);
        loadDeatils();
    }

    private void loadDeatils() {
        // The null check only skips the request. No error is shown if the manager was never
        // created.
        if (homepgaeManages != null) {
            homepgaeManages.getAgentDetails(mAgentID);
        }
    }

    private int mHeight;

    /**
     * Runs once per successful detail response. It stores the contact fields for the click
     * actions, then fills every header view from the model.
     */
    private void setDate(AgentOnlineModel model) {
        this.phone = model.getPhone();
        this.imId = model.getImId();
        this.agentName = model.getEmplname();
        this.emplId = model.getEmplId();
        storyList = model.getStoryList();
        // The story entry is shown only when at least one story exists. A null list and an empty
        // list both hide it.
        if (storyList != null && storyList.size() > 0) {
            mIvStory.setVisibility(View.VISIBLE);
        } else {
            mIvStory.setVisibility(View.GONE);
        }
        // A null or empty signature is replaced with the placeholder text "暂无录入".
        mTvSignature.setText(TextUtils.isEmpty(model.getSign()) ? "暂无录入" : model.getSign());
        // The score and review count are joined into one label. For example, point "4.5" with 12
        // reviews reads "4.5分/12人评价".
        mTvAgentStoreNumber.setText(model.getPoint() + "分/" + model.getEmpEvalNum() + "人评价");
        float star = 0;
        // The same point string drives the star bar: "4.5" gives 4.5 stars. If parsing throws
        // NumberFormatException, star keeps its default of 0.
        try {
            star = Float.parseFloat(model.getPoint());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mRbStar.setRating(star);
        // The avatar skips the memory cache and keeps only the decoded resource in the disk cache.
        // The default head icon is used when loading fails and is also passed to load.
        mRivAgentHead.error(R.mipmap.icon_agent_details_head)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(ToolUtils.getUrl(model.getUrl()), R.mipmap.icon_agent_details_head);
        mTvAgentName.setText(model.getEmplname());
        // The history count gets a gray, 14-size " 套" suffix appended, so 8 displays as "8 套". The
        // recent count below works the same way with " 次".
        mTvAgentHistory.setText(RichTextStringUtils.getBuilder(model.getHisCount() + "", this)
                .append(" 套").setTextColor(R.color.djl_gray).setTextSize(14)
                .create());
        // The day window comes from the response, so zjcjdays 30 shows "最近30天成交".
        tv_history_test.setText("最近" + model.getZjcjdays() + "天成交");
        mTvAgentRecently.setText(RichTextStringUtils.getBuilder(model.getDkCount() + "", this)
                .append(" 次").setTextColor(R.color.djl_gray).setTextSize(14)
                .create());
        // The phone label falls back to "暂未设置" when the agent has no phone.
        tvAgentPhotoNum.setText(TextUtils.isEmpty(model.getPhone()) ? "暂未设置" : model.getPhone());
        if (!TextUtils.isEmpty(model.getAgvDay())) {
            String avgDay = model.getAgvDay();
            // A ".0" is stripped before display, so "12.0" shows as "12" while "12.5" is
            // unchanged. An empty average shows "0".
            avgDay = avgDay.replace(".0", "").replace(".00", "");
            mTvAgentMakeABargain.setText(avgDay);
        } else {
            mTvAgentMakeABargain.setText("0");
        }
        // The collapsing layout's height is known only after layout, so a one-shot global layout
        // listener reads it.
        mCllToolLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later layout passes do not overwrite
                // mHeight.
                mCllToolLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //获取到布局的高度之后记录下来
                mHeight = mCllToolLayout.getHeight();
            }
        });
        // Title and back-button colours change only at the two extremes of the scroll. At any
        // offset in between, they keep whichever colour was last set.
        mAgentBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // 完全展开时标题为白色，完全折叠时为黑色
            if (Math.abs(verticalOffset) == 0) {
                mTvTitle.setTextColor(getResources().getColor(R.color.white));
                mTvBack.setTextColor(getResources().getColor(R.color.white));
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                mTvTitle.setTextColor(getResources().getColor(R.color.text_black));
                mTvBack.setTextColor(getResources().getColor(R.color.text_black));
            }
        });
    }

    private void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String api, Object data) {
                // Responses are dispatched by API path. Only the detail response updates the
                // screen, and a null payload leaves model and the views unchanged.
                switch (api) {
                    case "api/employee/detail":
                        if (data != null) {
                            model = (AgentOnlineModel) data;
                            setDate(model);
                        }
                        break;
                    case "api/employee/getEmpData":
                        break;
                }
            }

            @Override
            public void onFailure(String api, Object data) {
                // A failure shows a toast with the server's message, or "加载失败" when that message
                // is empty.
                AgentDetailsActivity.this.toast(TextUtils.isEmpty(data.toString()) ? "加载失败" : data.toString());
            }

            @Override
            public void onProgress(String api, int pos) {

            }
        };
        // The manager is created only if absent, and initlize binds it to this activity and the
        // callback above.
        if (homepgaeManages == null)
            homepgaeManages = new HomePageManages();
        homepgaeManages.initlize(this, requestCallback);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_small_talk://起点询
                case R.id.tv_i_want_consult://我要咨询
                    // A user who is not logged in gets no chat. The handler returns without
                    // sending anything.
                    if (!UserUtils.getInstance(AgentDetailsActivity.this).userIsLogin()) {
                        return;
                    }
                    // Chat continues only when the IM login check passes. A missing IM id stops it
                    // with an error toast before any message is built.
                    if (ToolUtils.detectionRongIMLoginState(AgentDetailsActivity.this)) {
                        if (imId == null || TextUtils.isEmpty(imId)) {
                            Toast.makeText(AgentDetailsActivity.this, "当前经纪人信息错误", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        TextMessage textMessage = TextMessage.obtain("Hi，您好。我想咨询一些问题。");
                        // A greeting is sent to the agent's IM id as a private conversation. The
                        // chat screen opens only from onSuccess, so a failed send opens nothing
                        // and shows a toast.
                        Message message = Message.obtain(imId, Conversation.ConversationType.PRIVATE, textMessage);
                        RongIM.getInstance().sendMessage(message, "您收到了一条新消息", null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                            }

                            @Override
                            public void onSuccess(Message message) {
                                // The contact note and call history are recorded only when the
                                // details have loaded and include a phone number. The chat opens
                                // either way.
                                if (model != null && !TextUtils.isEmpty(model.getPhone())) {
                                    ToolUtils.sendSmallTalkNote(AgentDetailsActivity.this, model.getPhone(), model.getEmplId());
                                    ToolUtils.addCallCathHistory(AgentDetailsActivity.this, 5, mAgentID, "", model.getEmplId(), model.getEmplname(), model.getPhone(), 1);
                                }
                                // The conversation title is the agent's name, or "会话聊天" when no
                                // name has been received.
                                RongIM.getInstance().startPrivateChat(AgentDetailsActivity.this, imId, TextUtils.isEmpty(agentName) ? "会话聊天" : agentName);
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                Toast.makeText(AgentDetailsActivity.this, "消息发送失败，请稍后重试。", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    break;
                case R.id.iv_phone://呼出电话
                case R.id.tv_look_house:
                    // The call dialog gets the contact fields copied in setDate. Before the
                    // details load, these still hold their initial values.
                    TestDialog.addMakingCalls(AgentDetailsActivity.this, 5, mAgentID, "", emplId, agentName, phone);
                    break;
                case R.id.iv_story:
                    // This is reachable only after setDate has made the story icon visible for a
                    // non-empty list.
                    TestDialog.getAgenatStory(AgentDetailsActivity.this, storyList);
                    break;
                case R.id.riv_agent_head:
                    if (model != null) {
                        // The raw URL from the model is passed to the image viewer, unlike the
                        // header image, which loads it through ToolUtils.getUrl.
                        String url = model.getUrl();
                        ToolUtils.lookImage(url, AgentDetailsActivity.this);
                    }
                    break;
            }
        }
    };
}
