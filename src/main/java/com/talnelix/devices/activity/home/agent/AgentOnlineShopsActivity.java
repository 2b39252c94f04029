/*
 * Shows an agent's online shop page, with the profile, rating, sale and rent counts, in-sale and
 * hot new-house strips, live replays, stories, posts and three recommendation lists. It also
 * offers actions to call, chat, share a shop card image, navigate to the shop and start
 * interactive viewing. onCreate sets up the HTTP callback first, and then initView binds views and
 * adapters and starts three loads. The agent detail goes through HomePageManages and ends in
 * setData, while the recommendations and posts come back through ToolUtils callbacks. setData
 * copies agent values into String fields that the single shared click listener reads later, so
 * actions taken before the detail arrives use the empty defaults.
 */
package com.talnelix.devices.activity.home.agent;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.MainActivity;
import com.talnelix.devices.activity.home.screensharing.ScreenSharingActivity;
import com.talnelix.devices.adapter.agentplaza.AgentOnLineShopsDynamicAdapter;
import com.talnelix.devices.adapter.home.AgentOnLineShopsVideoAdapter;
import com.talnelix.devices.adapter.home.AgentShopsHorizontalAdapter;
import com.talnelix.devices.adapter.home.NewHouseListAdapter;
import com.talnelix.devices.adapter.home.RentHouseListAdapter;
import com.talnelix.devices.adapter.home.SecondHandHouseListAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.dialog.basedialog.BaseNiceDialog;
import com.talnelix.devices.dialog.basedialog.NiceDialog;
import com.talnelix.devices.dialog.basedialog.ViewConvertListener;
import com.talnelix.devices.dialog.basedialog.ViewHolder;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.agentplaza.AgentOnLineShopsDynamicModel;
import com.talnelix.devices.mode.agentplaza.MyDetailsModel;
import com.talnelix.devices.mode.home.CrossSlipHouseModel;
import com.talnelix.devices.mode.home.agent.AgentOnLineMoreModel;
import com.talnelix.devices.mode.home.agent.AgentOnlineModel;
import com.talnelix.devices.mode.home.agent.AgentStoryModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseListModel;
import com.talnelix.devices.mode.home.renthouse.RentHouseListModel;
import com.talnelix.devices.mode.home.secondhouse.HousePicVo;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHouseBigImageModel;
import com.talnelix.devices.service.FloatingService;
import com.talnelix.devices.util.ImageUtils;
import com.talnelix.devices.util.SystemBarTintManager;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.devices.view.DragView;
import com.talnelix.devices.view.SimpleRatingBar;
import com.talnelix.utils.DisplayUtil;
import com.talnelix.utils.RichTextStringUtils;
import com.talnelix.utils.StatusBarUtil;
import com.talnelix.utils.SysAlertDialog;
import com.loadiamge.GlideImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * toast(...) in the failure callback is inherited through BaseActivity.
 */
public class AgentOnlineShopsActivity extends BaseActivity {
    private ImageView mBackIcon, mIvStory,mIvVideoDisplay;
    private LinearLayout mLlTitle, mLlDtNullLayout,mLlIntroduceMyselfLayout;
    //个人介绍的父布局
    private LinearLayout mLlIntroduceMyself;
    private RadioButton mRbTuijianXf, mRbTuijianEsf, mRbTuijianZf;
    private TextView mTvShareShops, mTxAgentName, mTvCallPhone, mTvSoumai, mTvChuzu, mTvHaofangtuijianMore,
            mTvAgentPhone, mTvIntroduceMyself, mTvChengjiao, mTvDaikan, mTvPingjia, mTvDongtai,mTvMakeABargainTest,mTvRemaixinfangMore;
    private HorizontalScrollView mMlvLabel;
    private View ivZw;
    private GlideImageView mRivAgentHead;
    private SimpleRatingBar mSrbXingji;
    private RecyclerView mRvShangjia, mRvRemaixinfang, mRvHaofangtuijian, mRvDongtai, mRvZhibohuifang;
    private AgentOnLineShopsDynamicAdapter mDynamicAdapter;
    private SecondHandHouseListAdapter mHouseListAdapter;
    private AgentShopsHorizontalAdapter rvSecondHandAdapter, rvBridalChamberAdapter;
    private RentHouseListAdapter mRentHouseAdpater;
    private NewHouseListAdapter mNewHouseAdpater;
    private List<SecondHandHouseListModel> mTuiJianEsfList;
    private List<NewHouseListModel> mTuiJianXfList;
    private List<RentHouseListModel> mTuiJianZfList;
    private HomePageManages homepgaeManages;
    private OnHttpRequestCallback requestCallback;
    private LinearLayout mLlRmxfNullLayout, mLlHftjNullLayout,
            mLlZxsjNullLayout, mLlZbhfNullLayout, mLlTbgsNullLayout,
            mLlAllInteractiveHouse;
    private DragView mDvInteractiveHouse;
    private TextView mTvCallMessage,mTvWeizhi;
    /**
     * These agent values start empty and are overwritten by setData. Any click handled before the
     * detail response arrives passes the empty strings on.
     */
    private String phone = "";
    private String imId = "";
    private String agentName = "";
    /**
     * Seeded from the AGENT_ID extra in initView and replaced by the server's emplId in setData.
     * Every outgoing intent and call reads whichever value is current at click time.
     */
    private String mAgentId = "";
    private String codeUrl = "";
    private String agentHeadUrl = "";
    /**
     * Only the value 1 selects the first share icon in initDialogViews. The default 0 and any
     * other value pick the second icon.
     */
    private int agentSex = 0;
    /**
     * Stays null until setData runs. The video button is made visible only when this list is
     * non-empty.
     */
    private List<AgentOnlineModel.EmplVideo> listVideo;
    //门店定位
    private String deptjwd = "";
    //门店名称
    private String shopName="";
    private NestedScrollView mNsvShop;
    private LinearLayout mLlZhibohuifang;
    private AgentOnLineShopsVideoAdapter mZhiBoHuiFangAdapter;
    private RadioGroup mRgTuijian;
    //推荐的种类：1出售，2出租，3新房
    private int mTuijianType;
    private List<AgentStoryModel> storyList;//经纪人故事的数据
    //点击事件
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_story://经纪人故事
                    TestDialog.getAgenatStory(AgentOnlineShopsActivity.this,storyList);
                    break;
                case R.id.iv_video_display://经纪人视频展示
                    List<SecondHouseBigImageModel> bigImageModels = new ArrayList<>();
                    List<HousePicVo> housePicVos = new ArrayList<>();
                    // Each video becomes one HousePicVo whose video URL and image URL are both the
                    // public URL. All of them go into one group named 视频.
                    for (int i = 0; i < listVideo.size(); i++) {
                        AgentOnlineModel.EmplVideo videoModel = listVideo.get(i);
                        HousePicVo vo = new HousePicVo();
                        vo.setPicName("视频");
                        vo.setVideoUrl(ToolUtils.getPublicUrl(videoModel.getUrl()));
                        vo.setUrl(ToolUtils.getPublicUrl(videoModel.getUrl()));
                        housePicVos.add(vo);
                    }
                    int childNum=housePicVos.size();
                    bigImageModels.add(new SecondHouseBigImageModel("视频", housePicVos, childNum));
                    // The group is built before this check, but with no videos nothing opens.
                    // Parent and child index 0 start the viewer on the first video of that single
                    // group.
                    if (housePicVos.size() <= 0) return;
                    //开启视频查看页面
                    Intent intent = new Intent(AgentOnlineShopsActivity.this, AgentVideoActivity.class);
                    intent.putExtra("new_house_image_info", (Serializable) bigImageModels);
                    intent.putExtra("parent_index", 0);
                    intent.putExtra("child_index", 0);
                    startActivity(intent);
                    break;
                case R.id.tv_share_shops://分享店铺
                    // The share dialog is posted to a Handler created on the UI thread, so it is
                    // shown after this click callback has returned.
                    Handler handler = new Handler();
                    handler.post(runnable);
                    break;
                case R.id.tv_agent_phone://经纪人电话
                case R.id.tv_call_phone://拨打电话
                    // Both the phone number text and the call button open the same call dialog,
                    // passing the agent id and the current name and phone.
                    TestDialog.addMakingCalls(AgentOnlineShopsActivity.this, 5, mAgentId, "",
                            mAgentId, agentName, phone);
                    break;
                case R.id.tv_call_message://发送消息
                    //已登录且融云登录状态正常时才发送消息
                    if (UserUtils.getInstance(AgentOnlineShopsActivity.this).userIsLogin()) {
                        if (ToolUtils.detectionRongIMLoginState(AgentOnlineShopsActivity.this)) {
                            // An empty imId shows an error toast instead of sending the greeting
                            // or opening a chat.
                            if (imId != null&&!TextUtils.isEmpty(imId)) {
                                TextMessage textMessage = TextMessage.obtain("Hi，您好。我想咨询一些问题。");
                                Message message = Message.obtain(imId, Conversation.ConversationType.PRIVATE, textMessage);
                                // A fixed greeting is sent first. The chat opens only after it is
                                // delivered, so a send error leaves the user on this page with a
                                // toast.
                                RongIM.getInstance().sendMessage(message, "您收到了一条新消息", null, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {
                                        //消息本地数据库存储成功的回调
                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        //消息通过网络发送成功的回调
                                        if (!TextUtils.isEmpty(phone)) {
                                            ToolUtils.sendSmallTalkNote(AgentOnlineShopsActivity.this, phone, mAgentId);
                                            ToolUtils.addCallCathHistory(AgentOnlineShopsActivity.this, 5, mAgentId, "",
                                                    mAgentId, agentName, phone, 1);
                                        }
                                        // When agentName is empty, the chat opens under the
                                        // generic title 会话聊天.
                                        RongIM.getInstance().startPrivateChat(AgentOnlineShopsActivity.this, imId,
                                                TextUtils.isEmpty(agentName) ? "会话聊天" : agentName);
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        //消息发送失败的回调
                                        Toast.makeText(AgentOnlineShopsActivity.this, "消息发送失败，请稍后重试。", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                Toast.makeText(AgentOnlineShopsActivity.this, "当前经纪人信息错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                case R.id.tv_soumai://搜卖
                    // The sale and rent counters open the same list activity, and the type extra
                    // "1" or "2" chooses which list it shows.
                    Intent sumaiIntent = new Intent(AgentOnlineShopsActivity.this, AgentOnlineShopsTuiJianActivity.class);
                    sumaiIntent.putExtra("AGENT_ID", mAgentId);
                    sumaiIntent.putExtra("type", "1");
                    startActivity(sumaiIntent);
                    break;
                case R.id.tv_chuzu://搜租
                    Intent chuzuIntent = new Intent(AgentOnlineShopsActivity.this, AgentOnlineShopsTuiJianActivity.class);
                    chuzuIntent.putExtra("AGENT_ID", mAgentId);
                    chuzuIntent.putExtra("type", "2");
                    startActivity(chuzuIntent);
                    break;
                case R.id.riv_agent_head://经纪人头像
                    if (!TextUtils.isEmpty(agentHeadUrl)) {
                        ToolUtils.lookImage(agentHeadUrl, AgentOnlineShopsActivity.this);
                    }
                    break;
                case R.id.tv_haofangtuijian_more://更多普通推荐
                    // Follows the checked tab: 1 and 2 open the sale or rent list with that type.
                    // 3, or the initial 0, opens the new-house list instead.
                    if (mTuijianType == 1) {
                        Intent historyIntent = new Intent(AgentOnlineShopsActivity.this, AgentOnlineShopsTuiJianActivity.class);
                        historyIntent.putExtra("AGENT_ID", mAgentId);
                        historyIntent.putExtra("type", "1");
                        startActivity(historyIntent);
                    } else if (mTuijianType == 2) {
                        Intent historyIntent = new Intent(AgentOnlineShopsActivity.this, AgentOnlineShopsTuiJianActivity.class);
                        historyIntent.putExtra("AGENT_ID", mAgentId);
                        historyIntent.putExtra("type", "2");
                        startActivity(historyIntent);
                    } else {
                        Intent intent1 = new Intent(AgentOnlineShopsActivity.this, AgentTuiJianXfMoreActivity.class);
                        intent1.putExtra("AGENT_ID", mAgentId);
                        startActivity(intent1);
                    }
                    break;
                case R.id.tv_remaixinfang_more://门店热卖房源更多推荐
                    Intent intent2 = new Intent(AgentOnlineShopsActivity.this, AgentTuiJianXfMoreActivity.class);
                    intent2.putExtra("AGENT_ID", mAgentId);
                    startActivity(intent2);
                    break;
                case R.id.tv_dongtai://获取更多动态
                    Intent gtIntent = new Intent(AgentOnlineShopsActivity.this, AgentOnLineShopsDynamicMoreActivity.class);
                    gtIntent.putExtra("AGENT_ID", mAgentId);
                    startActivity(gtIntent);
                    break;
                case R.id.dv_interactive_house://互动看房
                    // Releasing a drag of the floating button also produces a click. isDrag
                    // filters that out, so moving the button does not start a session.
                    if (mDvInteractiveHouse.isDrag()){
                        return;
                    }
                    //开启互动看房
                    startShare(4);
                    break;
                case R.id.tv_weizhi://地址
                    // An empty deptjwd leaves the address click doing nothing.
                    if(TextUtils.isEmpty(deptjwd)){
                        return;
                    }
                    // Navigation needs exactly two comma-separated parts, for example "a,b". "a"
                    // and "a,b,c" do nothing, and "a," fails too, because split drops trailing
                    // empty strings and returns a single part.
                    String []aa=deptjwd.split(",");
                    if(aa.length!=2){
                        return;
                    }
                    ToolUtils.navigation(AgentOnlineShopsActivity.this,aa[0],aa[1],shopName);
                    break;
            }
        }
    };

    //分享逻辑
    private Runnable runnable = () -> NiceDialog.init().setLayoutId(R.layout.dialog_image_share).setConvertListener(new ViewConvertListener() {
        @Override
        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
            initDialogViews(holder, dialog);
        }
    }).setDimAmount(0.3f).setOutCancel(true).show(getSupportFragmentManager());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_online_shops);
        // initHttp must run before initView, because initView calls loadDeatils, which does
        // nothing while homepgaeManages is still null.
        initHttp();
        initView();
        initCickListener();
        //更改状态栏字体颜色(适配6.0以上版本)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The status bar is made translucent and tinted fully transparent white with dark
            // icons, so the page content draws behind it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarUtil.setColor(AgentOnlineShopsActivity.this, Color.argb(0, 255, 255, 255), 0);
            StatusBarUtil.setLightMode(this);
            //获取状态栏高度
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // ivZw works as a spacer sized to the status bar height, which keeps the title row
            // below the status bar.
            LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) ivZw.getLayoutParams();
            viewParams.height = tintManager.getConfig().getStatusBarHeight();
            ivZw.setLayoutParams(viewParams);

        }
    }

    //初始化布局元素
    private void initView() {
        // Read first because every adapter created below is constructed with this id.
        mAgentId = getIntent().getStringExtra("AGENT_ID");
        mSrbXingji = findViewById(R.id.srb_xingji);
        mIvStory = findViewById(R.id.iv_story);
        mBackIcon = findViewById(R.id.btn_title_bar_left);
        ivZw = findViewById(R.id.iv_zw);
        mBackIcon.setImageResource(R.mipmap.btn_title_back_white_normal);
        mBackIcon.setOnClickListener(v -> finish());
        mNsvShop = findViewById(R.id.nsv_shop);//店铺滑动的父布局
        mLlZxsjNullLayout = findViewById(R.id.ll_zxsj_null_layout);//在售数据为空的布局
        mLlRmxfNullLayout = findViewById(R.id.ll_rmxf_null_layout);//热卖新房房源为空的布局
        mLlZbhfNullLayout = findViewById(R.id.ll_zbhf_null_layout);//直播回放为空的布局
        mLlTbgsNullLayout = findViewById(R.id.ll_tbgs_null_layout);//图本故事为空的布局
        mLlHftjNullLayout = findViewById(R.id.ll_hftj_null_layout);//好房推荐为空的布局
        mLlDtNullLayout = findViewById(R.id.ll_dt_null_layout);//动态为空的布局
        mTvPingjia = findViewById(R.id.tv_pingjia);//评价
        mTvShareShops = findViewById(R.id.tv_share_shops);//分享店铺
        mTxAgentName = findViewById(R.id.tx_agent_name);//经纪人姓名
        mTvAgentPhone = findViewById(R.id.tv_agent_phone);//经纪人手机号
        mRivAgentHead = findViewById(R.id.riv_agent_head);//经纪人头像
        mTvCallPhone = findViewById(R.id.tv_call_phone);//拨打电话
        mTvCallMessage = findViewById(R.id.tv_call_message);//发消息
        mTvChengjiao = findViewById(R.id.tv_chengjiao);//成交套数
        mTvDaikan = findViewById(R.id.tv_daikan);//带看次数
        mTvSoumai = findViewById(R.id.tv_soumai);//搜卖
        mTvChuzu = findViewById(R.id.tv_chuzu);//搜租
        mTvWeizhi = findViewById(R.id.tv_weizhi);//经纪人所属门店
        mRvShangjia = findViewById(R.id.rv_shangjia);//在售数据展示
        mTvRemaixinfangMore = findViewById(R.id.tv_remaixinfang_more);
        mRvRemaixinfang = findViewById(R.id.rv_remaixinfang);//门店热卖房源数据展示
        mLlZhibohuifang = findViewById(R.id.ll_zhibohuifang);//直播回放
        mRvZhibohuifang = findViewById(R.id.rv_zhibohuifang);//门店视频回放
        mRgTuijian = findViewById(R.id.rg_tuijian);
        mRbTuijianEsf = findViewById(R.id.rb_tuijian_esf);
        mRbTuijianZf = findViewById(R.id.rb_tuijian_zf);
        mRbTuijianXf = findViewById(R.id.rb_tuijian_xf);
        mLlTitle = findViewById(R.id.ll_title);
        mMlvLabel = findViewById(R.id.mlv_label);
        mIvVideoDisplay=findViewById(R.id.iv_video_display);
        mTvMakeABargainTest = findViewById(R.id.tv_make_a_bargain_test);
        mIvVideoDisplay.setOnClickListener(clickListener);
        //个人介绍的父布局
        mLlIntroduceMyself = findViewById(R.id.ll_introduce_myself);
        //个人介绍
        mTvIntroduceMyself=findViewById(R.id.tv_introduce_myself);
        //个人介绍暂无的布局
        mLlIntroduceMyselfLayout=findViewById(R.id.ll_introduce_myself_layout);
        mLlAllInteractiveHouse = findViewById(R.id.ll_all_interactive_house);//互动看房的父布局
        mDvInteractiveHouse = findViewById(R.id.dv_interactive_house);//互动看房
        RequestManager glideRequestManager = Glide.with(this);
        // The floating interactive-viewing button shows an animated GIF loaded through Glide.
        Integer des = R.mipmap.icon_interactive_house;
        glideRequestManager.asGif().load(des).into(mDvInteractiveHouse);
        // Reads the container's width and height when the callback fires. In onCreate, before
        // layout, both would still be 0.
        mDvInteractiveHouse.setSelectUtils(view -> mDvInteractiveHouse.setScreenWidthHeight(0, mLlAllInteractiveHouse.getWidth(), mLlAllInteractiveHouse.getHeight()));
        // Maps the tabs to recommendation types: second-hand sale is 1, rent is 2 and new house is
        // 3.
        mRgTuijian.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_tuijian_esf:
                    setHomeRecommend(1);
                    break;
                case R.id.rb_tuijian_xf:
                    setHomeRecommend(3);
                    break;
                case R.id.rb_tuijian_zf:
                    setHomeRecommend(2);
                    break;
            }
        });
        mRvHaofangtuijian = findViewById(R.id.rv_haofangtuijian);//好房推荐
        mTvHaofangtuijianMore = findViewById(R.id.tv_haofangtuijian_more);//更多好房推荐
        mTvDongtai = findViewById(R.id.tv_dongtai);
        mRvDongtai = findViewById(R.id.rv_dongtai);
        // The two horizontal adapters are created with 1 and 2 and are fed the in-sale and the hot
        // new-house items in setData.
        rvSecondHandAdapter = new AgentShopsHorizontalAdapter(this, 1,mAgentId);
        rvBridalChamberAdapter = new AgentShopsHorizontalAdapter(this, 2,mAgentId);
        // The three recommendation adapters share one RecyclerView, and setHomeRecommend swaps
        // which of them is attached.
        mHouseListAdapter = new SecondHandHouseListAdapter(this,mAgentId);
        mRentHouseAdpater = new RentHouseListAdapter(this,mAgentId);
        mNewHouseAdpater = new NewHouseListAdapter(this, true,mAgentId);
        mZhiBoHuiFangAdapter = new AgentOnLineShopsVideoAdapter(this);
        mDynamicAdapter = new AgentOnLineShopsDynamicAdapter(this, 1);
        //在售数据
        LinearLayoutManager SecondHandManager = new LinearLayoutManager(this);
        SecondHandManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvShangjia.setLayoutManager(SecondHandManager);
        mRvShangjia.setAdapter(rvSecondHandAdapter);
        //门店热卖房源
        LinearLayoutManager newHouseManager = new LinearLayoutManager(this);
        newHouseManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager newHouseManager2 = new LinearLayoutManager(this);
        newHouseManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvRemaixinfang.setLayoutManager(newHouseManager2);
        mRvRemaixinfang.setAdapter(rvBridalChamberAdapter);
        //直播回放
        LinearLayoutManager ZhiBoHuiFangManager = new LinearLayoutManager(this);
        ZhiBoHuiFangManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvZhibohuifang.setLayoutManager(ZhiBoHuiFangManager);
        mRvZhibohuifang.setAdapter(mZhiBoHuiFangAdapter);
        //好房推荐
        LinearLayoutManager HouseListManager = new LinearLayoutManager(this);
        // No adapter is set on this list here. The first tab that gets checked attaches one.
        mRvHaofangtuijian.setLayoutManager(HouseListManager);
        //更多动态
        LinearLayoutManager DynamicManager = new LinearLayoutManager(this);
        mRvDongtai.setLayoutManager(DynamicManager);
        mRvDongtai.setAdapter(mDynamicAdapter);
        //置换title的透明度
        int mSlideHeight = DisplayUtil.dip2px(this, 220);
        mNsvShop.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // alpha persists across scroll events. Because of that, the else-if below applies the
            // opaque state once, instead of on every event past the threshold.
            int alpha = 0;
            float scale = 0f;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Opacity grows linearly with the scroll position. For example, with mSlideHeight
                // 440 and scrollY 110, scale is 0.25 and alpha becomes (int) 63.75 = 63.
                if (scrollY < mSlideHeight) {
                    scale = (float) scrollY / mSlideHeight;
                    alpha = (int) (255 * scale);
                    mLlTitle.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    // Past half the fade distance, the title text and dark back icon appear.
                    // Scrolling back below half restores the white icon and an empty title.
                    if (scrollY > (mSlideHeight / 2)) {
                        mBackIcon.setImageResource(R.mipmap.btn_title_back_black_pressed);
                        setTitle("网上店铺");
                    } else {
                        mBackIcon.setImageResource(R.mipmap.btn_title_back_white_normal);
                        setTitle("");
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StatusBarUtil.setColor(AgentOnlineShopsActivity.this, Color.argb(alpha, 255, 255, 255), 0);
                    }
                } else if (alpha < 255) {
                    alpha = 255;
                    mLlTitle.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    mBackIcon.setImageResource(R.mipmap.btn_title_back_black_pressed);
                    setTitle("网上店铺");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StatusBarUtil.setColor(AgentOnlineShopsActivity.this, Color.argb(alpha, 255, 255, 255), 0);
                    }
                }
            }
        });
        // Starts the detail request. Its result returns through requestCallback into setData.
        loadDeatils();
        //请求好房推荐的接口
        ToolUtils.getAgentOneLineShopsMore(this, mAgentId, result -> {
            if (result != null) {
                AgentOnLineMoreModel model = (AgentOnLineMoreModel) result;
                mTuiJianEsfList = model.getListSale();//二手房出售推荐列表
                mHouseListAdapter.addAll(mTuiJianEsfList);
                mTuiJianZfList = model.getListRent();//二手房出租推荐列表
                mRentHouseAdpater.addAll(mTuiJianZfList);
                mTuiJianXfList = model.getListBuilding();//新房推荐列表
                mNewHouseAdpater.addAll(mTuiJianXfList);
                mRbTuijianXf.setChecked(true);
            }
        });
        //获取门店动态
        ToolUtils.getAgentOneLineDynamic(this, mAgentId, result -> {
            if (result != null) {
                AgentOnLineShopsDynamicModel model = (AgentOnLineShopsDynamicModel) result;
                List<MyDetailsModel> list = model.getRows();
                if (list != null && list.size() > 0) {
                    mDynamicAdapter.addAll(list);
                    mTvDongtai.setVisibility(View.VISIBLE);
                    mLlDtNullLayout.setVisibility(View.GONE);
                } else {
                    mTvDongtai.setVisibility(View.GONE);
                    mDynamicAdapter.clear();
                    mLlDtNullLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //初始化点击事件
    private void initCickListener() {
        // Registers the shared listener on these views. The video and back views are wired in
        // initView instead.
        mTvSoumai.setOnClickListener(clickListener);//搜卖
        mTvChuzu.setOnClickListener(clickListener);//搜租
        mTvHaofangtuijianMore.setOnClickListener(clickListener);//更多普通推荐
        mTvRemaixinfangMore.setOnClickListener(clickListener);//更多门店推荐
        mTvDongtai.setOnClickListener(clickListener);//获取更多动态
        mIvStory.setOnClickListener(clickListener);//经纪人故事
        mTvShareShops.setOnClickListener(clickListener);//分享店铺
        mTvCallPhone.setOnClickListener(clickListener);//拨打电话
        mTvCallMessage.setOnClickListener(clickListener);//发送消息
        mRivAgentHead.setOnClickListener(clickListener);//经纪人头像
        mDvInteractiveHouse.setOnClickListener(clickListener);//互动看房
        mTvWeizhi.setOnClickListener(clickListener);//门店地址
        mTvAgentPhone.setOnClickListener(clickListener);//经纪人手机号
    }

    //切换好房推荐
    private void setHomeRecommend(int type) {
        // Records the type for the more button, attaches the matching adapter, and switches the
        // empty layout and more link by that adapter's current item count. A type other than 1 to
        // 3 only updates mTuijianType.
        mTuijianType = type;
        switch (type) {
            case 1:
                mRvHaofangtuijian.setAdapter(mHouseListAdapter);
                // Counts are read at the moment the tab is checked, so this only reflects data
                // that has already reached the adapter.
                if (mHouseListAdapter.getItemCount() > 0) {
                    mLlHftjNullLayout.setVisibility(View.GONE);
                    mTvHaofangtuijianMore.setVisibility(View.VISIBLE);
                } else {
                    mLlHftjNullLayout.setVisibility(View.VISIBLE);
                    mTvHaofangtuijianMore.setVisibility(View.GONE);
                }
                break;
            case 2:
                mRvHaofangtuijian.setAdapter(mRentHouseAdpater);
                if (mRentHouseAdpater.getItemCount() > 0) {
                    mLlHftjNullLayout.setVisibility(View.GONE);
                    mTvHaofangtuijianMore.setVisibility(View.VISIBLE);
                } else {
                    mLlHftjNullLayout.setVisibility(View.VISIBLE);
                    mTvHaofangtuijianMore.setVisibility(View.GONE);
                }
                break;
            case 3:
                mRvHaofangtuijian.setAdapter(mNewHouseAdpater);
                if (mNewHouseAdpater.getItemCount() > 0) {
                    mLlHftjNullLayout.setVisibility(View.GONE);
                    mTvHaofangtuijianMore.setVisibility(View.VISIBLE);
                } else {
                    mLlHftjNullLayout.setVisibility(View.VISIBLE);
                    mTvHaofangtuijianMore.setVisibility(View.GONE);
                }
                break;
        }
    }

    //设置数据
    private void setData(AgentOnlineModel dataModel) {
        // The interactive viewing block follows an app-level switch in AppConfig, checked each
        // time detail data arrives.
        if (AppConfig.getInstance().isRoomSwitch(this)) {
            mLlAllInteractiveHouse.setVisibility(View.VISIBLE);
        } else {
            mLlAllInteractiveHouse.setVisibility(View.GONE);
        }
        this.phone = dataModel.getPhone();
        this.imId = dataModel.getImId();
        this.agentName = dataModel.getEmplname();
        // Replaces the intent's id with the server's id as a string. For example, emplId 42
        // becomes "42".
        this.mAgentId = dataModel.getEmplId()+"";
        this.codeUrl = dataModel.getCodeUrl();
        this.agentHeadUrl = dataModel.getUrl();
        this.agentSex = dataModel.getSex();
        this.deptjwd=dataModel.getDeptjwd();
        this.shopName=dataModel.getSeptName();
        //配置门店的定位
        if(!TextUtils.isEmpty(deptjwd)){
           String [] aa =deptjwd.split(",");
           if(aa.length==2){
               Drawable drawable=getResources().getDrawable(R.mipmap.icon_agent_address);
               // setCompoundDrawables draws using the drawable's own bounds, so they are set here
               // from its minimum size; without them the icon would not size itself.
               drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
               mTvWeizhi.setCompoundDrawables(null,null,drawable,null);
           }else{
               mTvWeizhi.setCompoundDrawables(null,null,null,null);
           }
        }else{
            mTvWeizhi.setCompoundDrawables(null,null,null,null);
        }
        mTxAgentName.setText(dataModel.getEmplname());
        mTvAgentPhone.setText(dataModel.getPhone());
        //视频
        listVideo = dataModel.getListVideo();
        if (listVideo != null && listVideo.size() > 0) {
            mIvVideoDisplay.setVisibility(View.VISIBLE);
        } else {
            mIvVideoDisplay.setVisibility(View.GONE);
        }
        String introduceSelf = dataModel.getIntroduceSelf();//个人介绍
        // An empty introduction shows the placeholder layout in place of the text.
        if(TextUtils.isEmpty(introduceSelf)){
            mLlIntroduceMyselfLayout.setVisibility(View.VISIBLE);
            mTvIntroduceMyself.setVisibility(View.GONE);
        }else{
            mTvIntroduceMyself.setText(introduceSelf);
            mTvIntroduceMyself.setVisibility(View.VISIBLE);
            mLlIntroduceMyselfLayout.setVisibility(View.GONE);
        }
        // The avatar is drawn as a circle, skips the memory cache, and uses the default user image
        // both while loading and on error.
        mRivAgentHead.error(R.mipmap.default_user_image).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .loadCircle(ToolUtils.getUrl(dataModel.getUrl()), R.mipmap.default_user_image);
        // For example, point "4.5" with 12 reviews gives the text 4.5分/12人评价 and 4.5 stars. A
        // point that is not numeric logs the exception and leaves the stars at 0.
        String pingFen = MessageFormat.format("{0}分/{1}人评价", dataModel.getPoint(), dataModel.getEmpEvalNum());
        mTvPingjia.setText(pingFen);
        float xingJi = 0f;
        try {
            xingJi = Float.parseFloat(dataModel.getPoint());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mSrbXingji.setRating(xingJi);
        mTvChengjiao.setText(dataModel.getHisCount()+"");
        mTvDaikan.setText(dataModel.getDkCount()+"");
        // For example, zjcjdays 30 shows 最近30天成交.
        String bargainTest = "最近" + dataModel.getZjcjdays() + "天成交";
        mTvMakeABargainTest.setText(bargainTest);
        // Each count renders as a large number above a small caption. For example, 3 becomes 3套
        // with 正在售卖中 on the next line.
        setRichTex(mTvSoumai, dataModel.getSaleCount()+"", "套\n", "正在售卖中");
        setRichTex(mTvChuzu, dataModel.getRentCount()+"", "套\n", "正在出租中");
        // A missing shop name hides the address view with INVISIBLE rather than GONE, so it keeps
        // its space in the layout.
        if(!TextUtils.isEmpty(dataModel.getSeptName())){
            mTvWeizhi.setText(dataModel.getSeptName());
            mTvWeizhi.setVisibility(View.VISIBLE);
        }else{
            mTvWeizhi.setVisibility(View.INVISIBLE);
        }
        //商圈
        if (dataModel.getDsList() != null && dataModel.getDsList().size() >= 0) {
            // Business-district labels are added into mMlvLabel by ToolUtils.
            ToolUtils.addBusinessDistrict(AgentOnlineShopsActivity.this, mMlvLabel, dataModel.getDsList());
        }
        //直播回放
        if (dataModel.getListOrder() != null && dataModel.getListOrder().size() > 0) {
            mLlZhibohuifang.setVisibility(View.VISIBLE);
            mLlZbhfNullLayout.setVisibility(View.GONE);
            mZhiBoHuiFangAdapter.addAll(dataModel.getListOrder());
        } else {
            mLlZhibohuifang.setVisibility(View.GONE);
            mLlZbhfNullLayout.setVisibility(View.VISIBLE);
            mZhiBoHuiFangAdapter.clear();
        }
        //图本故事
        storyList = dataModel.getStoryList();
        // Stories feed the dialog opened from mIvStory. With no stories, the image hides and the
        // empty layout shows.
        if (storyList != null && storyList.size() > 0) {
            mIvStory.setVisibility(View.VISIBLE);
            mLlTbgsNullLayout.setVisibility(View.GONE);
            ToolUtils.setAgentStoryHeight(this, mIvStory);
        } else {
            mIvStory.setVisibility(View.GONE);
            mLlTbgsNullLayout.setVisibility(View.VISIBLE);
        }
        //在售数据
        List<SecondHandHouseListModel> listHouseUp = dataModel.getListHouseUp();
        // Each in-sale house is mapped to a CrossSlipHouseModel. The total price gets 万 appended
        // and the area gets ㎡, so 120 and 89 become 120万 and 89㎡.
        if (listHouseUp != null) {
            List<CrossSlipHouseModel> dataList = new ArrayList<>();
            for (int i = 0; i < listHouseUp.size(); i++) {
                SecondHandHouseListModel houseListModel = listHouseUp.get(i);
                CrossSlipHouseModel houseModel = new CrossSlipHouseModel();
                houseModel.setId(houseListModel.getHouseid());
                houseModel.setUrl(houseListModel.getListUrl());
                houseModel.setName(houseListModel.getBuildname());
                houseModel.setContent(houseListModel.getSaletotal() + "万");
                houseModel.setFang(houseListModel.getFang());
                houseModel.setTing(houseListModel.getTing());
                houseModel.setWei(houseListModel.getWei());
                houseModel.setBuiltarea(houseListModel.getBuiltarea() + "㎡");
                houseModel.setHasVideo(houseListModel.getHasVideo());
                houseModel.setIsPanorama(houseListModel.getIsPanorama());
                dataList.add(houseModel);
            }
            // The adapter is cleared before adding, so a second detail response replaces items
            // instead of appending them. A non-null but empty list still hides the empty layout,
            // and only null shows it.
            if (rvSecondHandAdapter.getItemCount() > 0) {
                rvSecondHandAdapter.clear();
            }
            rvSecondHandAdapter.addAll(dataList);
            mLlZxsjNullLayout.setVisibility(View.GONE);
        } else {
            mLlZxsjNullLayout.setVisibility(View.VISIBLE);
        }
        //热卖新房
        List<NewHouseListModel> listBuildHot = dataModel.getListBuildHot();
        if (listBuildHot != null) {
            List<CrossSlipHouseModel> dataList = new ArrayList<>();
            for (int i = 0; i < listBuildHot.size(); i++) {
                NewHouseListModel houseListModel = listBuildHot.get(i);
                CrossSlipHouseModel houseModel = new CrossSlipHouseModel();
                houseModel.setId(houseListModel.getRrjuId());
                houseModel.setUrl(houseListModel.getListPic());
                houseModel.setName(houseListModel.getBuildname());
                houseModel.setContent("总价约" + houseListModel.getTotalPrice() + "万/套");
                String zzsaleprice = houseListModel.getZzsaleprice();
                // A price of "0" or an empty price reads 价格待定. Any other value gets the unit, so
                // 15000 becomes 15000元/㎡.
                if (TextUtils.equals(zzsaleprice, "0") || TextUtils.isEmpty(zzsaleprice)) {
                    houseModel.setBuildPrice("价格待定");
                } else {
                    houseModel.setBuildPrice(houseListModel.getZzsaleprice() + "元/㎡");
                }
                dataList.add(houseModel);
            }
            if (rvBridalChamberAdapter.getItemCount() > 0) {
                rvBridalChamberAdapter.clear();
            }
            rvBridalChamberAdapter.addAll(dataList);
            mLlRmxfNullLayout.setVisibility(View.GONE);
            // The more link for hot listings is set to GONE in both branches.
            mTvRemaixinfangMore.setVisibility(View.GONE);
        } else {
            mTvRemaixinfangMore.setVisibility(View.GONE);
            mLlRmxfNullLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the share card from the agent fields set by setData. It then wires two buttons that
     * each render the card to an image file and send it through ACTION_SEND.
     */
    private void initDialogViews(ViewHolder holder, BaseNiceDialog dialog) {
        LinearLayout shareLayout = holder.getView(R.id.ll_shope_share);
        ImageView shareTypeView = holder.getView(R.id.iv_sex_type);
        if (agentSex == 1) {
            shareTypeView.setImageResource(R.mipmap.icon_dp_share);
        } else {
            shareTypeView.setImageResource(R.mipmap.icon_dp_woman);
        }
        TextView ht_tv_img_share_friend = holder.getView(R.id.ht_tv_img_share_friend);
        TextView tx_desc = holder.getView(R.id.tx_desc);
        TextView tv_agent_mz = holder.getView(R.id.tv_agent_mz);
        TextView tv_agent_dh = holder.getView(R.id.tv_agent_dh);
        GlideImageView iv_shops_ewm = holder.getView(R.id.iv_shops_ewm);
        tv_agent_mz.setText(agentName);
        tv_agent_dh.setText(phone);
        // The code image falls back to the launcher icon.
        iv_shops_ewm.load(codeUrl, R.mipmap.ic_launcher);
        tx_desc.setText(String.format(getString(R.string.txt_dp), agentName));
        ht_tv_img_share_friend.setOnClickListener(v -> {
            //分享给好友
            SysAlertDialog.showLoadingDialog(AgentOnlineShopsActivity.this, "正在生成...");
            // The card is laid out at its on-screen size and saved before the URI is built, so the
            // image matches what the dialog shows.
            ImageUtils.layoutView(shareLayout, shareLayout.getWidth(), shareLayout.getHeight());
            String imagePath = ImageUtils.viewSaveToImage(shareLayout, "makemone");
            File file = new File(imagePath);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) { //android7.0做了Uri的公开共享限制可使用FileProvider
                uri = FileProvider.getUriForFile(AgentOnlineShopsActivity.this, "com.talnelix.devices.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            Intent intent = new Intent();
            // The send intent names one fixed external component directly. This path wraps it in a
            // chooser, while the other path starts it as is.
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("image/jpg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "分享图片"));
            // The loading dialog is shown and cancelled within the same click. The share dialog
            // closes once the intent has been started.
            SysAlertDialog.cancelLoadingDialog();
            dialog.dismiss();
        });
        TextView ht_tv_img_share_circles = holder.getView(R.id.ht_tv_img_share_circles);
        ht_tv_img_share_circles.setOnClickListener(clickView -> {
            //分享朋友圈
            SysAlertDialog.showLoadingDialog(AgentOnlineShopsActivity.this, "正在生成...");
            ImageUtils.layoutView(shareLayout, shareLayout.getWidth(), shareLayout.getHeight());
            String imagePath = ImageUtils.viewSaveToImage(shareLayout, "makemone");
            File file = new File(imagePath);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) { //android7.0做了Uri的公开共享限制可使用FileProvider
                uri = FileProvider.getUriForFile(AgentOnlineShopsActivity.this, "com.talnelix.devices.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("image/jpg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The same rendering and URI steps as the other button, but aimed at a different
            // screen of that component and started without a chooser.
            startActivity(intent);
            SysAlertDialog.cancelLoadingDialog();
            dialog.dismiss();
        });
    }

    //设置改变的文字
    private void setRichTex(TextView textView, String num, String titleLineFeed, String endDesc) {
        // Builds a two-size span: num at 24 in black, then the line break and endDesc at 12 in
        // gray.
        CharSequence spannableString = RichTextStringUtils.getBuilder(num, this)
                .setTextSize(24).setTextColor(R.color.text_black)
                .append(titleLineFeed).setTextSize(12)
                .setTextColor(R.color.text_gray)
                .append(endDesc).setTextSize(12)
                .setTextColor(R.color.text_gray).create();
        textView.setText(spannableString);
    }

    //获取经纪人详情数据
    private void loadDeatils() {
        // Does nothing until initHttp has created the manager.
        if (homepgaeManages != null) {
            homepgaeManages.getAgentDetails(mAgentId);
        }
    }

    //加载数据
    private void initHttp() {
        // Results are dispatched by the request's method string. Only the employee detail request
        // is handled, and a null result is skipped.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String method, Object object) {
                switch (method) {
                    case "api/employee/detail":
                        if (object != null) {
                            AgentOnlineModel dataModel = (AgentOnlineModel) object;
                            setData(dataModel);
                        }
                        break;
                }
            }

            @Override
            public void onProgress(String method, int progress) {

            }

            @Override
            public void onFailure(String method, Object error) {
                // Shows the error's text, or 加载失败 when that text is empty.
                toast(TextUtils.isEmpty(error.toString()) ? "加载失败" : error.toString());
            }
        };
        // Created once, then initialised with this activity and the callback.
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlize(this, requestCallback);
    }

    /**
     * 开始分享屏幕
     *
     * @param type 开播的类型
     */
    private void startShare(int type) {
        // Requires a logged-in user and returns when MainActivity.isStart is set. Otherwise it
        // runs the room permission check, whose callback starts the session with the same type.
        boolean isLogin = UserUtils.getInstance(AgentOnlineShopsActivity.this).userIsLogin();
        if (isLogin) {
            if (MainActivity.isStart) {
                return;
            }
            //判断权限
            ToolUtils.speakRoomAuthorityToJudge(AgentOnlineShopsActivity.this, type, o -> startService(type));
        }
    }

    /**
     * 开启服务，启动悬浮窗
     *
     * @param type 开播的类型
     */
    private void startService(int type) {
        // Below API 23 the sharing screen opens directly. From 23 on, FloatingService is started
        // instead. Both pass houseType 4 and the agent id as both houseId and agentId.
        if (Build.VERSION.SDK_INT < 23) {//6.0以下直接进入屏幕共享页面
            Intent intent1 = new Intent(AgentOnlineShopsActivity.this, ScreenSharingActivity.class);
            intent1.putExtra("type", type);
            intent1.putExtra("houseType",4);
            intent1.putExtra("houseId", mAgentId);
            intent1.putExtra("agentId", mAgentId);
            startActivity(intent1);
        } else {
            Intent intent = new Intent(AgentOnlineShopsActivity.this, FloatingService.class);
            intent.putExtra("type", type);
            intent.putExtra("houseType",4);
            intent.putExtra("houseId", mAgentId);
            intent.putExtra("agentId", mAgentId);
            startService(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //悬浮窗权限申请的返回
        if (requestCode == 320) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(AgentOnlineShopsActivity.this)) {//判断用户是否授予相应的权限
                    AppConfig.getInstance().setSuspendedPermissionsTime(true);
                    System.out.println("悬浮窗权限申请成功...");
                    startService(4);
                } else {
                    System.out.println("悬浮窗权限申请失败...");
                }

            }
        }
    }
}
