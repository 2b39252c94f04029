/*
 * Shows the details of one rental listing. The house id comes from the launching intent and is
 * sent as a detail request. When that request succeeds, the page is filled and a second request
 * loads the agents, recommended agents and community transactions. All network answers come back
 * through one callback and are told apart by their request tag, and most taps go through one
 * shared click listener. The detail model, the top media list, the photo groups and the agent list
 * are kept in fields, so later clicks, chat cards and the screen-sharing start reuse what was
 * loaded. The map view, POI search and banner are tied to the activity lifecycle.
 */
package com.talnelix.devices.activity.home.renthouse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.jalbeno.BannerView;
import com.jalbeno.holder.BannerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.MainActivity;
import com.talnelix.devices.activity.RongIM.RentHouseList.RentHouseMessage;
import com.talnelix.devices.activity.home.LocationAroundActivity;
import com.talnelix.devices.activity.home.PublishHouseSourceActivity;
import com.talnelix.devices.activity.home.RecordOfTransactionActivity;
import com.talnelix.devices.activity.home.agent.AgentOnlineShopsActivity;
import com.talnelix.devices.activity.home.comminity.CommunityDetailsActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.screensharing.ScreenSharingActivity;
import com.talnelix.devices.activity.webview.PanoramaWebViewActivity;
import com.talnelix.devices.activity.webview.SpecialWebViewActivty;
import com.talnelix.devices.adapter.home.AroundTheSchoolAdapter;
import com.talnelix.devices.adapter.home.HouseShootAgentAdapter;
import com.talnelix.devices.adapter.home.NearbyStoresAdapter;
import com.talnelix.devices.adapter.home.OptimizationAgentAdapter;
import com.talnelix.devices.adapter.home.PublicInfoListAdapter;
import com.talnelix.devices.adapter.home.RecordOfTransactionAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.mode.home.EmployeeVoBean;
import com.talnelix.devices.mode.home.PublicInfoListModel;
import com.talnelix.devices.mode.home.RecordOfTransactionModel;
import com.talnelix.devices.mode.home.renthouse.RentHouseDetailsModel;
import com.talnelix.devices.mode.home.renthouse.RentHouseDetailsRecommend;
import com.talnelix.devices.mode.home.secondhouse.HousePicVo;
import com.talnelix.devices.mode.home.secondhouse.OptimizationAgentListModel;
import com.talnelix.devices.mode.home.secondhouse.OptimizationAgentModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseDatails;
import com.talnelix.devices.mode.home.secondhouse.SecondHouseBigImageModel;
import com.talnelix.devices.service.FloatingService;
import com.talnelix.devices.util.SelectTypeUtils;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.util.SystemBarTintManager;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.devices.view.DragView;
import com.talnelix.devices.view.MapTabLinearLayout;
import com.talnelix.devices.view.TextImageView1;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.ui.ExpandableTextView;
import com.talnelix.ui.MyGridView;
import com.talnelix.ui.MyListView;
import com.talnelix.ui.PreviewFrameLayout;
import com.talnelix.utils.DisplayUtil;
import com.talnelix.utils.RichTextStringUtils;
import com.talnelix.utils.StatusBarUtil;
import com.talnelix.utils.SysAlertDialog;
import com.i.recycler.IRecyclerView;
import com.loadiamge.GlideImageView;
import com.loadiamge.progress.CircleProgressView;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 租房详情
 */
public class RentHouseDetailsActivity extends BaseActivity {

    private LinearLayout topLayout;
    private TextView textTitle;
    private TextView mLlEmptyLayout;
    private ImageView ivShare;
    private NestedScrollView svHouse;
    /**
     * Top media banner. Its pages are mTopImageList in the order panorama, video, then photos.
     * Looping is turned off in initView, so a page position is the same as the list index used by
     * the counter, the tab sync and the click mapping.
     */
    private BannerView fhdVp;
    private TextView tvImgNumber;
    private ImageView ivCjdk;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvHouseType;
    private TextView tvBuildingSurface;
    private LinearLayout llChouseBottn;
    /**
     * A text view that shows a heart glyph taken from string resources. The glyph and its colour
     * are swapped between the empty grey heart and the filled red heart whenever the follow state
     * changes.
     */
    private TextImageView1 ivCollect;
    private TextView tvLookHouse;
    private TextView mTvIWantConsult;
    private TextView tvMoney;
    private TextView mTvCommunity;
    private MyGridView mgvInfo;
    private GlideImageView rivHead;
    private TextView tvName;
    private TextView tvGrade;
    private TextView tvContent;
    private HorizontalScrollView mlvLabel;
    private ImageView ivGoldMedal;
    private LinearLayout llBidHistory;
    /**
     * Transaction list for the community. setRecommendData binds at most the first five records
     * here; the full list is only passed on to the transaction screen.
     */
    private IRecyclerView fhdCjjlLv;
    private TextView tvDealMoreRecord;
    private LinearLayout llOwnerSellOneself;
    private TextView tvOwnerSellOneself;
    private TextView mTvCommunityKnockdownTest;
    private LinearLayout llRentHouseOptimizationAgent;
    private MyListView mlvRentHouseOptimizationAgentList;
    private MyListView mlv_rent_agent_look;
    /**
     * Both agent adapters report chat and call taps through a SelectTypeUtils callback, and both
     * callbacks end in optimizationAgentBackOff with type 1 for chat or 2 for phone.
     */
    private HouseShootAgentAdapter houseShootAgentAdapter;
    private OptimizationAgentAdapter mOptimizationAgentAdapter;
    private LinearLayout mLlAllInteractiveHouse;
    /**
     * 互动看房
     */
    private LinearLayout mLlInteractiveHouse;
    /**
     * Wraps the page content. It shows a progress view while loading and an empty view with the
     * server message if the detail request fails. Its retry action issues the detail request
     * again.
     */
    private StateLayout mSlHttpLoadState;
    /**
     * 拖拽的View
     */
    private DragView mDvInteractiveHouse;
    /**
     * 立即看房按钮
     */
    private TextView mTvImmediatelyTheChecking;
    /**
     * 小区名
     */
    private TextView mTvRentCommunityName;
    private TextureMapView tmvRenthouseRim;
    private MapTabLinearLayout trgRentTab;
    private LinearLayout mLlNearbyStores;
    private TextView mLlNoNearbyStores;
    private View mOptimizationLine;
    private TextView tvHelpMeToSell;
    private View ivZw;
    /**
     * 卖房推广文案
     */
    private TextView tvTestContent;
    /**
     * 关闭立即看房按钮
     */
    private ImageView mIvCloseLookHouse;
    private ImageView ivBack;
    /**
     * 小区图片
     */
    private GlideImageView mIvCommunityImg;
    /**
     * 房客故事图片
     */
    private GlideImageView mIvRentStory;
    /**
     * 房客故事
     */
    private LinearLayout mLlRentStory;
    /**
     * 附近学校
     */
    private LinearLayout mLlAroundTheSchool;
    /**
     * 附近的小学
     */
    private LinearLayout mLlNearThePrimarySchool;
    private TextView mTvNearThePrimarySchool;
    private View mVNearThePrimarySchool;
    /**
     * 附近的中学
     */
    private LinearLayout mLlJuniorHighSchoolNear;
    private TextView mTvJuniorHighSchoolNear;
    private View mVJuniorHighSchoolNear;
    /**
     * 附近的高中
     */
    private LinearLayout mLlHighSchoolNear;
    private TextView mTvHighSchoolNear;
    private View mVHighSchoolNear;
    /**
     * 学校项目
     */
    private MyListView mLvSchool;
    private AroundTheSchoolAdapter mAroundTheSchoolAdapter;
    /**
     * POI 检索
     */
    private PoiSearch mPoiSearch;
    /**
     * 周边门店
     */
    private MyListView mLvNearbyStores;
    private NearbyStoresAdapter nearbyStoresAdapter;
    /**
     * Nearby stores from the detail model. Only the first three entries are handed to
     * nearbyStoresAdapter.
     */
    private List<SecondHandHouseDatails.GeoMdList> geoMdList;
    /**
     * 小区介绍
     */
    private LinearLayout mLlCommunityIntroduce;
    private LinearLayout mLlRentIntroduce;
    /**
     * 附近无学校提示
     */
    private TextView mlNoNearTheSchool;
    /**
     * 均价
     */
    private TextView mTvCommunityAvgPrice;
    /**
     * 年代
     */
    private TextView mTvCommunityTime;
    /**
     * 楼栋总数
     */
    private TextView mTvCommunityBuildingTotal;
    /**
     * 总户数
     */
    private TextView mTvCommunityTotalHouseholds;
    /**
     * 小区介绍
     */
    private ExpandableTextView mTvCommunityIntroduce;
    /**
     * 在线看房提示
     */
    private RelativeLayout mRlOnlineToSee;
    //预约看表格房
    private TextView mTvOrderTable;
    private LinearLayout mLlToConsult;
    /**
     * 标题栏随滑动渐变的高度
     */
    private int mSlideHeight;

    /**
     * 成交列表
     */
    private List<RecordOfTransactionModel> recordOfTransactionList;

    /**
     * Community id taken from the detail model in setData. It is used in the story URL, the call
     * dialogs and the call-history record, so it is null until the details have loaded.
     */
    private String mBuildId;

    /**
     * Optional agent employee id read from the intent under NewHouseActivity.AGENT_EMPID. It is
     * only forwarded to the recommendation request and is never used locally.
     */
    private String mAgentEmpId;

    /**
     * Recommended agents. This is assigned only when the response list is non-empty, so null means
     * none were recommended. startService appends these ids to the agent string, and
     * setRecommendData uses them to decide whether the interactive-viewing block is shown.
     */
    private List<OptimizationAgentListModel> zsList;
    /**
     * Null until the detail request succeeds. After a follow or unfollow answer its follow flag is
     * updated in place, so the next collect tap sends the opposite request.
     */
    private RentHouseDetailsModel mRentHouseDetails;
    /**
     * 房屋id
     */
    private String mHouseId;
    /**
     * Community name shown in the title bar as it fades in while scrolling. It is assigned in
     * setData.
     */
    private String mRentHouseName;
    /**
     * 成交记录副标题
     */
    private String mMakeBargainTitle;
    /**
     * Created in initHttp and bound to requestCallback. Every network call on this page goes
     * through it, and each answer comes back tagged with the API path that was requested.
     */
    private HomePageManages homepgaeManages;
    private OnHttpRequestCallback requestCallback;

    /**
     * The same model object as mRentHouseDetails, stored by setData. selectSchool, getRim, the map
     * click and startService read their coordinates and titles from it.
     */
    private RentHouseDetailsModel data;
    /**
     * Photo groups for the full-screen image viewer, built once in setData from consecutive images
     * that share a name. Each group records its start offset so a banner position can be turned
     * into a group and an index inside it.
     */
    List<SecondHouseBigImageModel> bigPic = new ArrayList<>();
    //百度地图相关变量
    private BaiduMap mBaiduMap = null;
    /**
     * brokerId, imId and phone are copied from the first agent in the recommendation response.
     * They stay empty strings if no agent is returned.
     */
    private String brokerId = "";
    private String imId = "";
    private String phone = "";

    /**
     * First image URL of the top media list, which is also the first photo when panorama or video
     * pages exist because those pages reuse it as their thumbnail. It stays empty when there are
     * no images.
     */
    private String shareImg = "";

    /**
     * One listener is shared by every clickable view on the page and switches on the view id. The
     * intent field is reused by each case that opens another screen.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        Intent intent;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back://返回
                    finish();
                    break;
                case R.id.iv_share://分享
                    // The share link is the share base URL, then the city prefix, then "zufang/",
                    // the house id and ".html". The agent phone is empty here if the
                    // recommendation request has not answered yet.
                    TestDialog.getShare(RentHouseDetailsActivity.this, mRentHouseDetails.getHouseTitle(), "", phone,
                            URLConstants.SHARE_URL + ToolUtils.getCityPrefix() + "zufang/" + mHouseId + ".html",
                            shareImg);
                    break;
                case R.id.iv_collect://收藏
                    // Nothing happens unless the user is logged in. The follow flag "0" sends the
                    // follow request and "1" sends the unfollow request; since the flag holds only
                    // one value, at most one of the two branches runs. The loading dialog is
                    // dismissed in the request callback.
                    if (UserUtils.getInstance(RentHouseDetailsActivity.this).userIsLogin()) {
                        if (mRentHouseDetails != null
                                && TextUtils.equals(mRentHouseDetails.getIsFollow(), "0")) {
                            if (homepgaeManages != null && !TextUtils.isEmpty(mHouseId)) {
                                SysAlertDialog.showLoadingDialog(RentHouseDetailsActivity.this, "加载中...");
                                homepgaeManages.getAttentionRentHouse("api/house/houseRentInsert", mHouseId);
                            }
                        }

                        if (mRentHouseDetails != null
                                && TextUtils.equals(mRentHouseDetails.getIsFollow(), "1")) {
                            if (homepgaeManages != null && !TextUtils.isEmpty(mHouseId)) {
                                SysAlertDialog.showLoadingDialog(RentHouseDetailsActivity.this, "加载中...");
                                homepgaeManages.getAttentionRentHouse("api/house/houseRentDelete", mHouseId);
                            }
                        }
                    }
                    break;
                case R.id.ll_community_introduce://小区介绍
                case R.id.tv_community://小区
                    // Both the community introduction block and the community name open the
                    // community page, keyed by the build id as a string.
                    intent = new Intent(RentHouseDetailsActivity.this, CommunityDetailsActivity.class);
                    intent.putExtra("HOUSE_ID", "" + mRentHouseDetails.getBuildId());
                    startActivity(intent);
                    break;
                case R.id.ll_rent_story://房客故事
                    intent = new Intent(RentHouseDetailsActivity.this, SpecialWebViewActivty.class);
                    // Builds the tenant-story page URL as the share base URL plus the newest city
                    // domain plus "/xqStory/<buildId>?type=mobile", and opens it in the web view
                    // screen.
                    String storyUrl = URLConstants.SHARE_URL + AppConfig.getInstance().getCityDomainNewest()
                            + String.format("/xqStory/%s?type=mobile", mBuildId);
                    intent.putExtra("WEB_URL", storyUrl);
                    startActivity(intent);
                    break;
                case R.id.tv_look_house://预约看房
                    // The booking dialog always uses the first agent from the recommendation
                    // response. The tap does nothing until that list has loaded with at least one
                    // entry.
                    if (empList != null && empList.size() > 0) {
                        TestDialog.addMakingCalls(RentHouseDetailsActivity.this, 2, mHouseId, mBuildId,
                                empList.get(0).getEmplid(),
                                empList.get(0).getEmpName(),
                                empList.get(0).getEmpPhone());
                    }
                    break;
                case R.id.dv_interactive_house://互动看房可拖动的开始
                    // The drag view also delivers a click when a drag ends. isDrag tells the two
                    // apart, so only a real tap starts interactive viewing.
                    if (mDvInteractiveHouse.isDrag()) {
                        break;
                    }
                    startShare(4);
                    break;
                case R.id.tv_immediately_the_checking://立即看房图标
                    startShare(4);
                    break;
                case R.id.ll_near_the_primary_school://小学
                    selectSchool(1);
                    break;
                case R.id.ll_junior_high_school_near://中学
                    selectSchool(2);
                    break;
                case R.id.ll_high_school_near://高中
                    selectSchool(3);
                    break;
                case R.id.iv_close_look_house://关闭立即看房按钮
                    mRlOnlineToSee.setVisibility(View.GONE);
                    break;
                case R.id.tv_order_table://预约看表格房
                case R.id.tv_i_want_consult://想要咨询
                case R.id.ll_to_consult:// 立即咨询
                    // A chat card is sent only when the user is logged in, the IM client is logged
                    // in, and the first agent has an IM id that is neither empty nor the literal
                    // "null". Each failure along the chain shows the same agent-error toast.
                    if (UserUtils.getInstance(RentHouseDetailsActivity.this).userIsLogin()) {
                        if (ToolUtils.detectionRongIMLoginState(RentHouseDetailsActivity.this)) {
                            if (mRentHouseDetails != null && empList != null) {
                                if (empList.size() > 0) {
                                    if (empList.get(0) != null) {
                                        if (!TextUtils.isEmpty(empList.get(0).getImId()) && !TextUtils.equals(empList.get(0).getImId(), "null")) {
                                            sendRoonIMMessage(empList.get(0).getImId(),
                                                    empList.get(0).getEmpName(),
                                                    empList.get(0).getEmpPhone(),
                                                    empList.get(0).getEmplid());
                                        } else {
                                            toast("当前经纪人信息错误");
                                        }
                                    } else {
                                        toast("当前经纪人信息错误");
                                    }
                                } else {
                                    toast("当前经纪人信息错误");
                                }
                            } else {
                                toast("当前经纪人信息错误");
                            }
                            // The flag is read later by the send callback in sendRoonIMMessage to
                            // choose which preset text follows the house card. 0 means no extra
                            // text.
                            if (v.getId() == R.id.tv_order_table) {
                                isSendTextMessage = 1;//预约看表格房
                            } else if (v.getId() == R.id.ll_to_consult) {
                                isSendTextMessage = 2;//立即咨询
                            } else if (v.getId() == R.id.ll_fd_to_consult) {
                                isSendTextMessage = 3;//帮我算算
                            } else {
                                isSendTextMessage = 0;//立即咨询
                            }
                        }
                    }
                    break;
                case R.id.riv_head://头像
                    intent = new Intent(RentHouseDetailsActivity.this, AgentOnlineShopsActivity.class);
                    intent.putExtra("AGENT_ID", brokerId);
                    startActivity(intent);
                    break;
                case R.id.tv_deal_more_record://查看成交更多
                    // Opens the full transaction list with type 2 and the response heading. The
                    // list has to be non-empty, so the tap does nothing before the recommendation
                    // data arrives.
                    if (recordOfTransactionList != null && recordOfTransactionList.size() > 0) {
                        intent = new Intent(RentHouseDetailsActivity.this, RecordOfTransactionActivity.class);
                        intent.putExtra("RECORD_OF_TRANSACTION", (Serializable) recordOfTransactionList);
                        intent.putExtra("TYPE", 2);
                        intent.putExtra("TOP_TITLE", mMakeBargainTitle);
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_help_me_to_sell://马上发布
                    intent = new Intent(RentHouseDetailsActivity.this, PublishHouseSourceActivity.class);
                    // Opens the publish screen with type 2 as its mode.
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageName = "租房详情";
        setContentView(R.layout.activity_rent_house_deatils_layout);
        // initHttp has to run before the final request so homepgaeManages exists. initView has to
        // run before it too, because that is where mHouseId is read from the intent.
        initHttp();
        initView();
        initState();
        // Only the detail request is sent here. The recommendation request is chained from its
        // success callback.
        homepgaeManages.getRentHouseDetails(mHouseId);
    }

    private void initState() {
        // On API 23 and later the status bar is made translucent with dark icons. The placeholder
        // view ivZw is given the status bar's height so the title row sits below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //状态栏透明
            StatusBarUtil.setColor(this, Color.argb(0, 0, 0, 0), 0);
            StatusBarUtil.setLightMode(this);
            SystemBarTintManager manager = new SystemBarTintManager(this);
            //获取占位View的布局参数
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivZw.getLayoutParams();
            //获得状态栏高度
            int statusHeight = manager.getConfig().getStatusBarHeight();
            //占位View高度与状态栏一致
            params.height = statusHeight;
            //设置
            ivZw.setLayoutParams(params);
        }
    }

    /**
     * 发送融云消息
     */
    private void sendRoonIMMessage(String imId, String empName, String phone, String empId) {
        String houseId = mRentHouseDetails.getHouseID();
        String houseTitle = mRentHouseDetails.getHouseTitle();
        // The card image is the first top media URL, or empty when the list is empty. With a
        // panorama or video present that entry still carries the first photo as its URL.
        String imagUrl = mTopImageList == null || mTopImageList.size() == 0 ? "" : ToolUtils.getUrl(mTopImageList.get(0).getUrl());
        String floorDesc = ToolUtils.getTSW(mRentHouseDetails.getFang(), mRentHouseDetails.getTing(), mRentHouseDetails.getWei(), "");
        // A monthly rent of exactly "0" is shown as negotiable; any other value becomes
        // "<amount>元/月".
        String avgPrice = TextUtils.equals(mRentHouseDetails.getZutotal(), "0") ? "面议" : mRentHouseDetails.getZutotal() + "元/月";
        RentHouseMessage messageContent = RentHouseMessage.obtain(houseId, houseTitle,
                imagUrl, floorDesc, avgPrice, "租房", AppConfig.getInstance().getmImId(),
                AppConfig.getInstance().getNickName(), AppConfig.getInstance().getMcode(),
                AppConfig.getInstance().getMdomain());
        // The card is sent as a private conversation message to the agent's IM id. The string
        // after it is the push content shown to the receiver.
        Message message = Message.obtain(imId, Conversation.ConversationType.PRIVATE, messageContent);
        RongIM.getInstance().sendMessage(message, "你收到了一条新消息", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                // phone here is the method parameter, not the field. The SMS-style note and the
                // call-history record are only written when the agent has a phone number.
                if (!TextUtils.isEmpty(phone)) {//小通知
                    ToolUtils.sendSmallTalkNote(RentHouseDetailsActivity.this, phone, empId);
                    ToolUtils.addCallCathHistory(RentHouseDetailsActivity.this, 2, mHouseId, mBuildId, empId, empName, phone, 1);
                }
                // Flag 1, 2 and 3 each send one preset text after the card; 0 or any other value
                // sends none. The private chat is then opened with the agent's name, or a generic
                // title when the name is empty.
                String content = "";
                if (isSendTextMessage == 1) {//预约看表格房
                    content = "您好，我对这套房源很有兴趣，能介绍一下吗？";
                } else if (isSendTextMessage == 2) {//立即咨询
                    content = "您好，这套房源周边的学区信息能介绍一下吗？";
                } else if (isSendTextMessage == 3) {//帮我算算
                    content = "您好，帮我算算这套房子的首付和月供吧。";
                }
                if (!TextUtils.isEmpty(content)) {
                    ToolUtils.sendRoonIMMessage(imId, content);
                }

                RongIM.getInstance().startPrivateChat(RentHouseDetailsActivity.this, imId,
                        TextUtils.isEmpty(empName) ? "会话聊天" : empName);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                toast("消息发送失败，请稍后重试。");
            }
        });
    }

    private void initView() {
        // HOUSE_ID identifies the listing for every request. If it is missing, the detail request
        // is still sent, with a null id.
        mHouseId = getIntent().getStringExtra("HOUSE_ID");
        mAgentEmpId = getIntent().getStringExtra(NewHouseActivity.AGENT_EMPID);

        // 初始化 POI 检索实例
        mPoiSearch = PoiSearch.newInstance();
        // 设置检索监听器
        mPoiSearch.setOnGetPoiSearchResultListener(listener);

        mSlHttpLoadState = findViewById(R.id.sl_http_load_state);
        mSlHttpLoadState.showProgressView("玩命加载中...");
        // The retry action only runs from the error or empty state. It shows the progress view
        // again and repeats the detail request; the recommendation request follows again on
        // success.
        mSlHttpLoadState.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlHttpLoadState.showProgressView("重新加载中....");
                homepgaeManages.getRentHouseDetails(mHouseId);
            }
        });

        tmvRenthouseRim = findViewById(R.id.tmv_renthouse_rim);
        // Zoom controls are hidden here. getRim later also turns off every gesture, so the map
        // acts as a static preview that opens the location screen when tapped.
        tmvRenthouseRim.showZoomControls(false);
        mBaiduMap = tmvRenthouseRim.getMap();
        trgRentTab = findViewById(R.id.trg_rent_tab);
        tvTestContent = findViewById(R.id.tv_test_content);
        // Inserts the current city name into the sell-promotion text.
        tvTestContent.setText("考虑卖房？安心居扎根本土，更懂" + ToolUtils.getCity(RentHouseDetailsActivity.this) + "更懂您");
        ivZw = findViewById(R.id.iv_zw);
        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(onClick);
        textTitle = (TextView) findViewById(R.id.text_title);
        textTitle.setVisibility(View.INVISIBLE);
        mLlEmptyLayout = (TextView) findViewById(R.id.ll_empty_layout);
        mLlEmptyLayout.setVisibility(View.GONE);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivShare.setOnClickListener(onClick);
        svHouse = (NestedScrollView) findViewById(R.id.sv_house);
        fhdVp = findViewById(R.id.fhd_vp);
        // With looping off and the indicator hidden, tvImgNumber acts as the page indicator
        // instead.
        fhdVp.setCanLoop(false);
        fhdVp.setIndicatorVisible(false);
        tvImgNumber = (TextView) findViewById(R.id.tv_img_number);
        ivCjdk = (ImageView) findViewById(R.id.iv_cjdk);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvHouseType = (TextView) findViewById(R.id.tv_house_type);
        tvBuildingSurface = (TextView) findViewById(R.id.tv_building_surface);
        llChouseBottn = (LinearLayout) findViewById(R.id.ll_chouse_bottn);
        ivCollect = findViewById(R.id.iv_collect);
        ivCollect.setOnClickListener(onClick);
        tvLookHouse = findViewById(R.id.tv_look_house);
        mTvIWantConsult = findViewById(R.id.tv_i_want_consult);
        mTvIWantConsult.setOnClickListener(onClick);
        PreviewFrameLayout previewFrameLayout = findViewById(R.id.rl_rent_advisory);
        previewFrameLayout.setAspectRatio(4.0);
        previewFrameLayout.setOnClickListener(onClick);
        tvLookHouse.setOnClickListener(onClick);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        mTvCommunity = (TextView) findViewById(R.id.tv_community);
        mTvCommunity.setOnClickListener(onClick);
        mgvInfo = (MyGridView) findViewById(R.id.mgv_info);
        rivHead = findViewById(R.id.riv_head);
        rivHead.setOnClickListener(onClick);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvGrade = (TextView) findViewById(R.id.tv_grade);
        tvContent = (TextView) findViewById(R.id.tv_content);
        mlvLabel = (HorizontalScrollView) findViewById(R.id.mlv_label);
        ivGoldMedal = (ImageView) findViewById(R.id.iv_gold_medal);
        llBidHistory = (LinearLayout) findViewById(R.id.ll_bid_history);
        fhdCjjlLv = findViewById(R.id.fhd_cjjl_lv);
        // IRecyclerView needs a layout manager before setRecommendData sets its adapter.
        fhdCjjlLv.setLayoutManager(new LinearLayoutManager(this));
        tvDealMoreRecord = (TextView) findViewById(R.id.tv_deal_more_record);
        tvDealMoreRecord.setOnClickListener(onClick);
        llOwnerSellOneself = (LinearLayout) findViewById(R.id.ll_owner_sell_oneself);
        tvOwnerSellOneself = (TextView) findViewById(R.id.tv_owner_sell_oneself);
        mTvCommunityKnockdownTest = (TextView) findViewById(R.id.tv_community_knockdown_test);
        llRentHouseOptimizationAgent = (LinearLayout) findViewById(R.id.ll_rent_house_optimization_agent);
        mOptimizationLine = findViewById(R.id.optimization_line);
        mlvRentHouseOptimizationAgentList = (MyListView) findViewById(R.id.mlv_rent_house_optimization_agent_list);
        mOptimizationAgentAdapter = new OptimizationAgentAdapter(RentHouseDetailsActivity.this);
        mlvRentHouseOptimizationAgentList.setAdapter(mOptimizationAgentAdapter);

        mlv_rent_agent_look = (MyListView) findViewById(R.id.mlv_rent_agent_look);
        houseShootAgentAdapter = new HouseShootAgentAdapter(RentHouseDetailsActivity.this);
        mlv_rent_agent_look.setAdapter(houseShootAgentAdapter);
        //附近的学校
        mLlAroundTheSchool = (LinearLayout) findViewById(R.id.ll_around_the_school);
        mLlNearThePrimarySchool = (LinearLayout) findViewById(R.id.ll_near_the_primary_school);
        mTvNearThePrimarySchool = (TextView) findViewById(R.id.tv_near_the_primary_school);
        mVNearThePrimarySchool = findViewById(R.id.v_near_the_primary_school);
        mLlJuniorHighSchoolNear = (LinearLayout) findViewById(R.id.ll_junior_high_school_near);
        mTvJuniorHighSchoolNear = (TextView) findViewById(R.id.tv_junior_high_school_near);
        mVJuniorHighSchoolNear = findViewById(R.id.v_junior_high_school_near);
        mLlHighSchoolNear = (LinearLayout) findViewById(R.id.ll_high_school_near);
        mTvHighSchoolNear = (TextView) findViewById(R.id.tv_high_school_near);
        mVHighSchoolNear = findViewById(R.id.v_high_school_near);
        mLvSchool = (MyListView) findViewById(R.id.lv_school);
        mlNoNearTheSchool = (TextView) findViewById(R.id.ll_no_near_the_school);
        mLlNearThePrimarySchool.setOnClickListener(onClick);
        mLlJuniorHighSchoolNear.setOnClickListener(onClick);
        mLlHighSchoolNear.setOnClickListener(onClick);
        mAroundTheSchoolAdapter = new AroundTheSchoolAdapter(RentHouseDetailsActivity.this);
        mLvSchool.setAdapter(mAroundTheSchoolAdapter);

        mTvOrderTable = findViewById(R.id.tv_order_table);
        mTvOrderTable.setOnClickListener(onClick);
        mLlToConsult = findViewById(R.id.ll_to_consult);
        mLlToConsult.setOnClickListener(onClick);

        mLvNearbyStores = findViewById(R.id.mlv_nearby_stores);
        mLlNoNearbyStores = findViewById(R.id.ll_no_nearby_stores);
        mLlNearbyStores = findViewById(R.id.ll_nearby_stores);
        mLlNearbyStores.setOnClickListener(onClick);
        nearbyStoresAdapter = new NearbyStoresAdapter(RentHouseDetailsActivity.this);
        mLvNearbyStores.setAdapter(nearbyStoresAdapter);

        //互动看房图标
        mRlOnlineToSee = findViewById(R.id.rl_online_to_see);
        mLlAllInteractiveHouse = findViewById(R.id.ll_all_interactive_house);
        mLlInteractiveHouse = findViewById(R.id.ll_interactive_house);
        mDvInteractiveHouse = findViewById(R.id.dv_interactive_house);
        mTvImmediatelyTheChecking = findViewById(R.id.tv_immediately_the_checking);
        //关闭立即看房按钮
        mIvCloseLookHouse = findViewById(R.id.iv_close_look_house);
        mIvCloseLookHouse.setOnClickListener(onClick);
        //加载gif的图片
        Glide.with(RentHouseDetailsActivity.this)
                .asGif()
                .load(R.mipmap.icon_interactive_house).into(mDvInteractiveHouse);
        //图标拖拽
        mDvInteractiveHouse.setSelectUtils(new SelectUtils() {
            @Override
            public void getData(Object object) {
                // When the drag view asks for its bounds, it receives a top limit equal to the
                // title bar plus the status placeholder height, along with the container's width
                // and height. The icon cannot be dragged under the title bar or out of its
                // container.
                mDvInteractiveHouse.setScreenWidthHeight(topLayout.getHeight() + ivZw.getHeight(), mLlInteractiveHouse.getWidth(), mLlInteractiveHouse.getHeight());
            }
        });
        //添加点击事件
        mDvInteractiveHouse.setOnClickListener(onClick);
        //立即看房按钮
        mTvImmediatelyTheChecking.setOnClickListener(onClick);

        //马上发布
        tvHelpMeToSell = findViewById(R.id.tv_help_me_to_sell);
        tvHelpMeToSell.setOnClickListener(onClick);

        //标题栏随滑动渐变的高度
        mSlideHeight = DisplayUtil.dip2px(RentHouseDetailsActivity.this, 220);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemBarTintManager manager = new SystemBarTintManager(this);
            mSlideHeight -= manager.getConfig().getStatusBarHeight();

        }
        svHouse.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // scale and alpha live in the listener and persist between scroll events. The else-if
            // below uses the stored alpha to apply the fully opaque state only once.
            float scale = 0.0f;
            int alpha = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Inside the fade distance, the background alpha grows with the scroll. With a
                // 588px distance, scrollY 294 gives scale 0.5 and alpha 127. Past half the
                // distance (above 294 here) the icons switch to dark variants and the title turns
                // black; below that they stay white.
                if (scrollY < mSlideHeight) {
                    scale = (float) scrollY / mSlideHeight;
                    alpha = (int) (255 * scale);
                    topLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    if (scrollY > mSlideHeight / 2) {
                        ivBack.setImageResource(R.mipmap.btn_title_back_black_pressed);
                        ivShare.setImageResource(R.mipmap.ic_share);
                        textTitle.setText(mRentHouseName);
                        textTitle.setTextColor(Color.argb(alpha, 0, 0, 0));
                    } else {
                        //白色返回按钮
                        ivBack.setImageResource(R.mipmap.btn_title_back_white_normal);
                        ivShare.setImageResource(R.mipmap.ic_share_white);
                        textTitle.setText(mRentHouseName);
                        textTitle.setTextColor(Color.argb(alpha, 255, 255, 255));
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StatusBarUtil.setColor(RentHouseDetailsActivity.this, Color.argb(alpha, 255, 255, 255), 0);
                    }
                } else if (alpha < 255) {
                    alpha = 255;
                    topLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    textTitle.setText(mRentHouseName);
                    textTitle.setTextColor(Color.argb(alpha, 0, 0, 0));
                    //黑色返回按钮
                    ivBack.setImageResource(R.mipmap.btn_title_back_black_pressed);
                    ivShare.setImageResource(R.mipmap.ic_share);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StatusBarUtil.setColor(RentHouseDetailsActivity.this, Color.argb(alpha, 255, 255, 255), 0);
                    }
                }


            }
        });
        //详情首页->优选Ai经纪人
        mOptimizationAgentAdapter.setSelectTypeUtils(new SelectTypeUtils() {
            @Override
            public void getData(Object o, int type) {
                // Both agent lists hold OptimizationAgentListModel items, so the same handler
                // serves the recommended list and the house-viewing list.
                OptimizationAgentListModel item = (OptimizationAgentListModel) o;
                optimizationAgentBackOff(item, type);
            }
        });
        houseShootAgentAdapter.setSelectTypeUtils(new SelectTypeUtils() {//找房经纪人
            @Override
            public void getData(Object o, int type) {
                OptimizationAgentListModel item = (OptimizationAgentListModel) o;
                optimizationAgentBackOff(item, type);
            }
        });

        rgImg = findViewById(R.id.rg_img);
        rbVR = findViewById(R.id.rb_panorama_picture);
        rbVideo = findViewById(R.id.rb_video);
        rbImg = findViewById(R.id.rb_img);
        rgImg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each tab to its first banner page. Panorama is always page 0 and video is
                // page 1 only when a panorama precedes it. Photos start after whichever of the two
                // exist, so at page 2, 1 or 0.
                switch (checkedId) {
                    case R.id.rb_img://轮播图
                        if (mIsVr && mIsVideo) {
                            fhdVp.getViewPager().setCurrentItem(2);
                        } else if (!mIsVr && !mIsVideo) {
                            fhdVp.getViewPager().setCurrentItem(0);
                        } else {
                            fhdVp.getViewPager().setCurrentItem(1);
                        }
                        break;
                    case R.id.rb_panorama_picture://全景
                        fhdVp.getViewPager().setCurrentItem(0);
                        break;
                    case R.id.rb_video://视频
                        if (mIsVr) {
                            fhdVp.getViewPager().setCurrentItem(1);
                        } else {
                            fhdVp.getViewPager().setCurrentItem(0);
                        }
                        break;
                }
            }
        });
        //小区介绍
        mLlCommunityIntroduce = findViewById(R.id.ll_community_introduce);
        mLlCommunityIntroduce.setOnClickListener(onClick);
        mLlRentIntroduce = findViewById(R.id.ll_rent_introduce);
        mTvCommunityAvgPrice = findViewById(R.id.tv_community_avgPrice);
        mTvCommunityTime = findViewById(R.id.tv_community_time);
        mTvCommunityBuildingTotal = findViewById(R.id.tv_community_building_total);
        mTvCommunityTotalHouseholds = findViewById(R.id.tv_community_total_households);
        mTvCommunityIntroduce = findViewById(R.id.tv_community_introduce);
        mTvRentCommunityName = findViewById(R.id.tv_rent_community_name);
        mIvCommunityImg = findViewById(R.id.iv_community_img);
        //房客故事
        mLlRentStory = findViewById(R.id.ll_rent_story);
        mIvRentStory = findViewById(R.id.iv_rent_story);
        mLlRentStory.setOnClickListener(onClick);
        //动态修改图片的高度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //图片两侧间距 单位 dp 15+15
        int marging = DisplayUtil.dip2px(this, 15);
        // Example: a 1080px screen at density 3 loses 45px on each side, leaving 990px, so the
        // story image becomes 330px tall, one third of its width.
        int width = dm.widthPixels - marging * 2;
        int itemheight = (width) / 3;
        //动态修改图片的高度
        ViewGroup.LayoutParams params = mIvRentStory.getLayoutParams();
        params.height = itemheight;
        mIvRentStory.setLayoutParams(params);
    }

    /**
     * 选择附近学校
     *
     * @param type 1小 2中 3高
     */
    private void selectSchool(int type) {
        // The tabs are only visible when setData found both coordinates, so data holds numeric px
        // and py whenever this runs. Type 1 highlights primary, 2 junior high, and any other value
        // high school.
        if (type == 1) {
            mTvNearThePrimarySchool.setTextColor(getResources().getColor(R.color.djl_theme_content_color));
            mTvJuniorHighSchoolNear.setTextColor(getResources().getColor(R.color.gray_text_color));
            mTvHighSchoolNear.setTextColor(getResources().getColor(R.color.gray_text_color));
            mVNearThePrimarySchool.setVisibility(View.VISIBLE);
            mVJuniorHighSchoolNear.setVisibility(View.INVISIBLE);
            mVHighSchoolNear.setVisibility(View.INVISIBLE);
            // Searches POIs within 3000 metres of the house, with py used as latitude and px as
            // longitude, asking for the first result page. The keyword selects the school level.
            mPoiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(new LatLng(Double.parseDouble(data.getPy()), Double.parseDouble(data.getPx())))
                    .radius(3000)
                    .keyword("小学")
                    .pageNum(0));
        } else if (type == 2) {
            mTvNearThePrimarySchool.setTextColor(getResources().getColor(R.color.gray_text_color));
            mTvJuniorHighSchoolNear.setTextColor(getResources().getColor(R.color.djl_theme_content_color));
            mTvHighSchoolNear.setTextColor(getResources().getColor(R.color.gray_text_color));
            mVNearThePrimarySchool.setVisibility(View.INVISIBLE);
            mVJuniorHighSchoolNear.setVisibility(View.VISIBLE);
            mVHighSchoolNear.setVisibility(View.INVISIBLE);
            mPoiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(new LatLng(Double.parseDouble(data.getPy()), Double.parseDouble(data.getPx())))
                    .radius(3000)
                    .keyword("中学")
                    .pageNum(0));
        } else {
            mTvNearThePrimarySchool.setTextColor(getResources().getColor(R.color.gray_text_color));
            mTvJuniorHighSchoolNear.setTextColor(getResources().getColor(R.color.gray_text_color));
            mTvHighSchoolNear.setTextColor(getResources().getColor(R.color.djl_theme_content_color));
            mVNearThePrimarySchool.setVisibility(View.INVISIBLE);
            mVJuniorHighSchoolNear.setVisibility(View.INVISIBLE);
            mVHighSchoolNear.setVisibility(View.VISIBLE);
            mPoiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(new LatLng(Double.parseDouble(data.getPy()), Double.parseDouble(data.getPx())))
                    .radius(3000)
                    .keyword("高中")
                    .pageNum(0));
        }
    }

    private OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Only the first three POIs are kept. A null result list is passed to the adapter as
            // is, and the empty hint is shown whenever the adapter reports zero items.
            List<PoiInfo> allPoi = poiResult.getAllPoi();
            if (allPoi != null && allPoi.size() > 3) {
                allPoi = allPoi.subList(0, 3);
            }
            mAroundTheSchoolAdapter.setmList(allPoi);
            if (mAroundTheSchoolAdapter.getCount() > 0) {
                mlNoNearTheSchool.setVisibility(View.GONE);
            } else {
                mlNoNearTheSchool.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    /**
     * 总经纪人回调
     *
     * @param item 经纪人对象
     * @param type 1为聊天 2为电话
     */
    private void optimizationAgentBackOff(OptimizationAgentListModel item, final int type) {
        // Chat needs a logged-in user, a logged-in IM client, loaded details and a usable IM id.
        // The extra-text flag is reset to 0 so an agent chat sends only the house card. Type 2
        // opens the call dialog without checking login.
        if (item == null) {
            return;
        }
        if (type == 1) {
            if (!UserUtils.getInstance(this).userIsLogin()) {
                return;
            }
            if (!ToolUtils.detectionRongIMLoginState(RentHouseDetailsActivity.this)) {
                return;
            }
            if (mRentHouseDetails != null) {
                if (!TextUtils.isEmpty(item.getImId())
                        && !TextUtils.equals(item.getImId(), "null")) {
                    isSendTextMessage = 0;
                    sendRoonIMMessage(item.getImId(),
                            item.getEmplname(),
                            item.getPhone(),
                            item.getEmplid());
                } else {
                    toast("当前经纪人信息错误");
                }
            } else {
                toast("当前经纪人信息错误");
            }
        } else if (type == 2) {
            // The call dialog is given scene 2 with the house and community ids, so the call is
            // tied to this rental.
            TestDialog.addMakingCalls(RentHouseDetailsActivity.this, 2,
                    mHouseId, mBuildId,
                    item.getEmplid(), item.getEmplname(), item.getPhone()
            );
        }
    }

    private void setData(RentHouseDetailsModel data) {
        if (data == null) {
            return;
        }
        // Stored so that selectSchool, getRim, the map click and startService can read the
        // coordinates and titles later.
        this.data = data;
        mBuildId = data.getBuildId();
        ivShare.setVisibility(View.VISIBLE);
        ivCollect.setVisibility(View.VISIBLE);
        //附近学校
        if (!TextUtils.isEmpty(data.getPx()) && !TextUtils.isEmpty(data.getPy())) {
            // py is used as latitude and px as longitude, in the same order as selectSchool and
            // getRim. The adapter gets the house position, presumably to measure distances to the
            // schools.
            LatLng address = new LatLng(Double.parseDouble(data.getPy()), Double.parseDouble(data.getPx()));
            mAroundTheSchoolAdapter.setAddress(address);
            mLlAroundTheSchool.setVisibility(View.VISIBLE);
            selectSchool(1);
        } else {
            mLlAroundTheSchool.setVisibility(View.GONE);
        }
        //周边商铺
        geoMdList = data.getGeoMdList();
        // Stores beyond the third are dropped. When the model has none, the adapter keeps whatever
        // it had, and the empty hint depends only on its count.
        if (geoMdList != null && geoMdList.size() > 0) {
            if (geoMdList.size() > 3) {
                nearbyStoresAdapter.setmList(geoMdList.subList(0, 3));
            } else {
                nearbyStoresAdapter.setmList(geoMdList);
            }
        }
        if (nearbyStoresAdapter.getCount() > 0) {
            mLlNoNearbyStores.setVisibility(View.GONE);
        } else {
            mLlNoNearbyStores.setVisibility(View.VISIBLE);
        }
        //渲染百度地图
        getRim();

        //租房路线
        trgRentTab.setLatLng(data.getPx(), data.getPy(), data.getAdreess());
        //详情头部标题
        mRentHouseName = data.getBuildName();
        //租赁小区名称
        mTvCommunity.setText(RichTextStringUtils
                .getBuilder("小区：", this)
                .append(" " + data.getBuildName())
                .setTextColor(R.color.text_blue_to_gray)
                .create());

        // The owner's own description block is shown only when that text is non-empty.
        if (data.getOwnerDesc() != null && !TextUtils.isEmpty(data.getOwnerDesc())) {
            tvOwnerSellOneself.setText(data.getOwnerDesc());
            llOwnerSellOneself.setVisibility(View.VISIBLE);
        } else {
            llOwnerSellOneself.setVisibility(View.GONE);
        }
        String imageUrl = "";
        // The first photo's URL becomes the thumbnail of the panorama and video pages, so those
        // pages show a real picture under their badge.
        List<HousePicVo> picList = data.getPicList();
        if (picList != null && picList.size() > 0) {
            imageUrl = picList.get(0).getUrl();
        }
        // A panorama exists when its create id is set. The page's panorama URL is filled from the
        // package id, which the banner click later passes to the panorama screen as HOUSE_ID. The
        // page is added first, so it is always banner page 0.
        if (!TextUtils.isEmpty(data.getPanoramaCreateId())) {
            HousePicVo panoramaPicture = new HousePicVo();
            panoramaPicture.setPicName("全景");
            panoramaPicture.setPanoramaPictureUrl(data.getPanoramaPackageId());
            panoramaPicture.setUrl(imageUrl);
            mTopImageList.add(panoramaPicture);
            rbVR.setVisibility(View.VISIBLE);
            mIsVr = true;
        } else {
            rbVR.setVisibility(View.GONE);
            mIsVr = false;
        }
        // The video page goes after any panorama. Its tab is pre-checked only without a panorama,
        // because page 0 is then the video. Checking it fires the tab listener, which moves the
        // banner to page 0.
        if (!TextUtils.isEmpty(data.getVideoCreateId())) {
            HousePicVo video = new HousePicVo();
            video.setPicName("视频");
            video.setVideoUrl(ToolUtils.getBucketDomain(data.getCoverurl()));
            video.setUrl(imageUrl);
            mTopImageList.add(video);
            rbVideo.setVisibility(View.VISIBLE);
            if (!mIsVr) {
                rbVideo.setChecked(true);
            }
            mIsVideo = true;
        } else {
            rbVideo.setVisibility(View.GONE);
            mIsVideo = false;
        }
        // The photo tab is only needed when another media tab exists to switch from.
        if (mIsVr || mIsVideo) {
            rbImg.setVisibility(View.VISIBLE);
        } else {
            rbImg.setVisibility(View.GONE);
        }
        // Photos are appended after the panorama and video pages, keeping the order that the tab
        // mapping and click mapping expect.
        if (picList != null) {
            mTopImageList.addAll(picList);
        }
        // Groups consecutive images with the same name. The copy is consumed by removing its head,
        // so mTopImageList stays intact. The panorama group is skipped, so bigPic offsets count
        // only video and photo pages.
        List<HousePicVo> picList1 = new ArrayList<>(mTopImageList);
        if (picList1.size() > 0) {
            shareImg = ToolUtils.getUrl(picList1.get(0).getUrl());
            while (picList1.size() > 0) {
                String picName = picList1.get(0).getPicName();
                List<HousePicVo> recordSearchList = new ArrayList<>();
                while (picList1.size() > 0 && TextUtils.equals(picList1.get(0).getPicName(), picName)) {
                    recordSearchList.add(picList1.get(0));
                    picList1.remove(picList1.get(0));
                }
                if (TextUtils.equals(picName, "全景")) {
                    continue;
                }
                bigPic.add(new SecondHouseBigImageModel(picName, recordSearchList, recordSearchList.size()));
            }
            // Assigns each group its start offset. Example: video, two "客厅" photos and one "卧室"
            // photo give offsets 0, 1 and 3.
            int currentIndex = 0;
            for (int i = 0; i < bigPic.size(); i++) {
                SecondHouseBigImageModel fHouseBigImageModel = bigPic.get(i);
                fHouseBigImageModel.setCurrentIndex(currentIndex);
                currentIndex += fHouseBigImageModel.getPageNumber();
            }
        }
        // With no media the counter shows "0/0", otherwise "1/n".
        tvImgNumber.setText((mTopImageList.size() == 0 ? 0 : 1) + "/" + mTopImageList.size());
        fhdVp.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int oldScrollX) {
            }

            @Override
            public void onPageSelected(int newScrollX) {
                // Updates the counter and, when tabs exist, checks the tab that matches the
                // selected page's name.
                tvImgNumber.setText((newScrollX + 1) + "/" + mTopImageList.size());
                if (mIsVr || mIsVideo) {
                    String picName = mTopImageList.get(newScrollX).getPicName();
                    if (TextUtils.equals(picName, "全景")) {
                        rbVR.setChecked(true);
                    } else if (TextUtils.equals(picName, "视频")) {
                        rbVideo.setChecked(true);
                    } else {
                        rbImg.setChecked(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        fhdVp.setBannerPageClickListener(new BannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int newScrollX) {
                // Tapping page 0 with a panorama opens the panorama screen. Otherwise, with a
                // panorama present, the position is shifted down by one so it lines up with bigPic
                // offsets, which leave the panorama out.
                if (newScrollX <= 0) {
                    if (mIsVr) {
                        HousePicVo houseImgModel = mTopImageList.get(newScrollX);
                        Intent intent = new Intent(RentHouseDetailsActivity.this, PanoramaWebViewActivity.class);
                        intent.putExtra("HOUSE_ID", houseImgModel.getPanoramaPictureUrl());
                        startActivity(intent);
                        return;
                    }
                } else if (mIsVr) {
                    newScrollX -= 1;
                }
                // Finds the group whose range contains the shifted position and opens the viewer
                // at that group and inner index. Example, with panorama, video and offsets 0, 1,
                // 3: tapping page 3 shifts to 2, and group 1 matches because 1 ≤ 3 ≤ 3, giving
                // inner index 2 − 1 = 1, the second living-room photo.
                for (int i = 0; i < bigPic.size(); i++) {
                    if (i < bigPic.size() - 1) {
                        if (bigPic.get(i).getCurrentIndex() <= (newScrollX + 1) && (newScrollX + 1) <= bigPic.get(i + 1).getCurrentIndex()) {
                            int currentIndex = newScrollX - bigPic.get(i).getCurrentIndex();
                            ToolUtils.lookSecondHouseImageList(bigPic, i, currentIndex, RentHouseDetailsActivity.this);
                            break;
                        }
                    } else {
                        if (bigPic.get(i).getCurrentIndex() <= (newScrollX + 1)) {
                            int currentIndex = newScrollX - bigPic.get(i).getCurrentIndex();
                            ToolUtils.lookSecondHouseImageList(bigPic, i, currentIndex, RentHouseDetailsActivity.this);
                        }
                    }
                }
            }
        });
        // Pages must be set after the listeners above, and each page is bound through BvAdpater.
        fhdVp.setPages(mTopImageList, () -> new BvAdpater());
        fhdVp.start();

        //标签
        ToolUtils.addColorLabe(RentHouseDetailsActivity.this, mlvLabel, "");
        //标题
        tvTitle.setText(data.getHouseTitle());
        //单价
        tvPrice.setText(TextUtils.isEmpty(data.getRentPayType()) ? "面议" : data.getRentPayType());
        //总价
        tvMoney.setText(!TextUtils.equals(data.getZutotal(), "0") ? data.getZutotal() + "元/月" : "面议");
        //户型
        tvHouseType.setText(ToolUtils.getTSW(data.getFang(), data.getTing(), data.getWei(), ""));
        //面积
        tvBuildingSurface.setText(data.getBuiltArea() + getResources().getString(R.string.square_meter));
        //户型信息
        String tiem[] = new String[]{"家电", "楼层", "装修", "年代",};
        // Values for the four labels in order: appliances, floor description followed by the total
        // floor count in brackets, decoration, and build year with its unit.
        String tiems[] = new String[]{data.getHousejd(), data.getFloorDesc() + "(共" + data.getStreettop() + "层)", data.getHousezx(), data.getBuildAge() + "年"};
        List<PublicInfoListModel> list = new ArrayList<>();

        for (int i = 0; i < tiem.length; i++) {
            PublicInfoListModel fHouseTestBean = new PublicInfoListModel();
            fHouseTestBean.setTest(tiem[i]);
            fHouseTestBean.setContent(tiems[i]);
            list.add(fHouseTestBean);
        }
        PublicInfoListAdapter publicInfoAdapterDemo = new PublicInfoListAdapter(this, 0);
        publicInfoAdapterDemo.setModelList(list);
        mgvInfo.setAdapter(publicInfoAdapterDemo);
        // "0" means not followed and shows the empty heart. Any other value, including null, shows
        // the filled red heart.
        if (TextUtils.equals(data.getIsFollow(), "0")) {//有关注 1 ，没关注：0 。没关注->有关注
            ivCollect.setText(getStr(R.string.attention_heart_null_icon));
            ivCollect.setTextColor(getResources().getColor(R.color.djl_collct_color));
        } else {//有关注 1 ，没关注：0  有关注->没关注
            ivCollect.setText(getStr(R.string.attention_heart_icon));
            ivCollect.setTextColor(getResources().getColor(R.color.djl_theme_red));
        }
        //小区均价
        if (TextUtils.isEmpty(data.getAvgPrice()) || data.getAvgPrice().equals("0")) {
            // An empty or "0" average price counts as missing. Otherwise the price is shown per
            // square metre.
            mTvCommunityAvgPrice.setText("暂无数据");
        } else {
            mTvCommunityAvgPrice.setText(data.getAvgPrice() + "元/㎡");
        }
        //小区年代
        setCommunityProperty(mTvCommunityTime, "建筑年代：",
                !TextUtils.isEmpty(data.getBuildAge()) && !TextUtils.equals(data.getBuildAge(), "0")
                        ? (data.getBuildAge() + "年") : "暂无数据");
        //楼栋总数
        setCommunityProperty(mTvCommunityBuildingTotal, "楼栋总数：",
                !TextUtils.isEmpty(data.getAllBuilds() + "") && !TextUtils.equals(data.getAllBuilds() + "", "0")
                        ? (data.getAllBuilds() + "栋") : "暂无数据");
        //总户数
        setCommunityProperty(mTvCommunityTotalHouseholds, "总  户  数：",
                !TextUtils.isEmpty(data.getAllFramily() + "") && !TextUtils.equals(data.getAllFramily() + "", "0")
                        ? (data.getAllFramily() + "户") : "暂无数据");
        //小区图片
        mIvCommunityImg.error(R.drawable.default_load_image).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(ToolUtils.getUrl(data.getLpPic()), R.drawable.default_load_image);
        //房客故事
        mLlRentStory.setVisibility(data.getIsStory() == 1 ? View.VISIBLE : View.GONE);
        //小区名
        mTvRentCommunityName.setText(TextUtils.isEmpty(data.getBuildName()) ? "小区介绍" : data.getBuildName());
        //小区介绍
        if (!TextUtils.isEmpty(data.getIntroduce())) {
            // When the community introduction is empty, the whole introduction block is hidden
            // instead of showing a placeholder.
            mTvCommunityIntroduce.setText(RichTextStringUtils
                    .getBuilder("", this)
                    .append(data.getIntroduce())
                    .setTextColor(R.color.text_mild_black)
                    .setTextSize(14)
                    .create());
        } else {
            mLlRentIntroduce.setVisibility(View.GONE);
        }
    }

    /**
     * 小区数据
     *
     * @param community 显示的控件
     * @param left      属性名
     * @param right     属性值，为空时显示暂无数据
     */
    private void setCommunityProperty(TextView community, String left, String right) {
        // Shows a bold-style label followed by its value, and falls back to the no-data text when
        // the value is empty.
        community.setText(RichTextStringUtils.getBuilder(left, this)
                .append(TextUtils.isEmpty(right) ? "暂无数据" : right)
                .create());
    }

    /**
     * 渲染地图
     */
    private void getRim() {
        // Without both coordinates the map is left untouched and no marker or click handler is
        // added.
        if (TextUtils.isEmpty(data.getPx()) || TextUtils.isEmpty(data.getPy())) {
            return;
        }
        //定义Maker坐标点
        LatLng point = new LatLng(Float.valueOf(data.getPy()), Float.valueOf(data.getPx()));
        //加载控件
        View v = View.inflate(RentHouseDetailsActivity.this, R.layout.layout_house_info, null);
        // The marker is a custom view stretched to the full screen width.
        // BitmapDescriptorFactory.fromView turns it into a bitmap, so it shows the address and
        // subway line as a label card.
        LinearLayout item_layout = v.findViewById(R.id.item_layout);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        //信息窗与屏幕同宽
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width, LinearLayout.LayoutParams.WRAP_CONTENT);
        item_layout.setLayoutParams(params);
        TextView lm_name = v.findViewById(R.id.lm_name_tv);
        TextView lm_count = v.findViewById(R.id.lm_count_tv);
        lm_name.setText(data.getAdreess()); //赋值地图信息窗信息
        // The subway line is hidden when no station is known or the station name is the
        // unknown-station placeholder text. Otherwise it reads the station name and the distance
        // in metres.
        if (TextUtils.isEmpty(data.getMetrName()) || TextUtils.equals(data.getMetrName(), "未知站")) {
            lm_count.setVisibility(View.GONE);
        } else {
            lm_count.setText("距" + data.getMetrName() + "站" + data.getMetrDistance() + "米");
            lm_count.setVisibility(View.VISIBLE);
        }
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(v);
        //清除所有地图覆盖物
        mBaiduMap.clear();
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).
                icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(16).build();
        // The map is centred on the marker at zoom level 16, after clear() has removed any earlier
        // marker.
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        //禁止手势滑动及缩放
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
        // Since gestures are disabled, any tap on the map opens the surroundings screen with the
        // raw px/py strings, the address and mode 10. POI taps are not consumed.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                //地图的点击事件
                Intent intent = new Intent(RentHouseDetailsActivity.this, LocationAroundActivity.class);
                intent.putExtra("PX", data.getPx());
                intent.putExtra("PY", data.getPy());
                intent.putExtra("address", data.getAdreess());
                intent.putExtra("type", 10);
                startActivity(intent);
            }
        });
    }

    /**
     * Ordered media for the banner: an optional panorama, then an optional video, then photos. It
     * is only appended to in setData and never cleared.
     */
    private List<HousePicVo> mTopImageList = new ArrayList<>();
    /**
     * 是否有全景标记
     */
    private boolean mIsVr = false;
    /**
     * 是否有视频标记
     */
    private boolean mIsVideo = false;
    //标签 渲染
    private RadioGroup rgImg;
    //标签 渲染全景
    private RadioButton rbVR;
    //标签 渲染视频
    private RadioButton rbVideo;
    //标签 渲染图片
    private RadioButton rbImg;
    /**
     * Agents from the recommendation response. The first entry drives the header card, the booking
     * dialog and the consult buttons, so those stay inactive until it loads.
     */
    private List<EmployeeVoBean> empList;
    /**
     * 0：无附加消息 1：预约看表格房 2：立即咨询 3：帮我算算
     */
    private int isSendTextMessage = 0;

    /**
     * 设置经纪人信息与推荐经纪人渲染
     *
     * @param m 推荐数据
     */
    private void setRecommendData(RentHouseDetailsRecommend m) {
        // The agent section is shown when either agent list has items. The divider under it
        // appears only when the recommended list is visible.
        OptimizationAgentModel yxJrr = m.getYxJrr();
        List<OptimizationAgentListModel> list = null;
        if (yxJrr != null) {
            if (yxJrr.getZsList() != null
                    && yxJrr.getZsList().size() > 0) {
                zsList = yxJrr.getZsList();
                mOptimizationAgentAdapter.addAllItem(yxJrr.getZsList());
                mlvRentHouseOptimizationAgentList.setVisibility(View.VISIBLE);
            } else {
                mlvRentHouseOptimizationAgentList.setVisibility(View.GONE);
            }

            if (yxJrr.getList() != null
                    && yxJrr.getList().size() > 0) {
                list = yxJrr.getList();
                houseShootAgentAdapter.setmList(list);
                mlv_rent_agent_look.setVisibility(View.VISIBLE);
            } else {
                mlv_rent_agent_look.setVisibility(View.GONE);
            }

            if (mlvRentHouseOptimizationAgentList.getVisibility() == View.VISIBLE
                    || mlv_rent_agent_look.getVisibility() == View.VISIBLE) {
                llRentHouseOptimizationAgent.setVisibility(View.VISIBLE);
                if (mlvRentHouseOptimizationAgentList.getVisibility() == View.VISIBLE) {
                    mOptimizationLine.setVisibility(View.VISIBLE);
                }
            } else {
                llRentHouseOptimizationAgent.setVisibility(View.GONE);
            }
        } else {
            llRentHouseOptimizationAgent.setVisibility(View.GONE);
        }

        // The empty-state text also comes from the response and falls back to a default when
        // empty. The transaction block stays visible either way.
        mMakeBargainTitle = m.getCjRemark();
        mTvCommunityKnockdownTest.setText(TextUtils.isEmpty(mMakeBargainTitle) ? "成交记录" : ("" + mMakeBargainTitle));

        recordOfTransactionList = m.getBuildCjList();
        if (recordOfTransactionList != null && recordOfTransactionList.size() > 0) {
            RecordOfTransactionAdapter adapter = new RecordOfTransactionAdapter(RentHouseDetailsActivity.this);
            List<RecordOfTransactionModel> listShow = new ArrayList<>();
            // Only the first five records are displayed. Because subList is a view, the full list
            // stays in recordOfTransactionList for the "more" screen.
            if (recordOfTransactionList.size() > 5) {
                listShow = recordOfTransactionList.subList(0, 5);
            } else {
                listShow = recordOfTransactionList;
            }
            adapter.setType(2);
            adapter.addAll(listShow);
            fhdCjjlLv.setFocusable(false);
            fhdCjjlLv.setAdapter(adapter);
            mLlEmptyLayout.setVisibility(View.GONE);
            llBidHistory.setVisibility(View.VISIBLE);
            tvDealMoreRecord.setVisibility(View.VISIBLE);
        } else {
            // With no records the empty text is shown and the "more" link is hidden.
            mLlEmptyLayout.setText(TextUtils.isEmpty(m.getCjRemarkNothing()) ? "该小区暂无成交记录" : m.getCjRemarkNothing());
            mLlEmptyLayout.setVisibility(View.VISIBLE);
            llBidHistory.setVisibility(View.VISIBLE);
            tvDealMoreRecord.setVisibility(View.GONE);
        }

        // 经纪人
        this.empList = m.getEmpList();
        // The header card, phone, IM id and broker id all come from the first agent. The gold
        // medal shows only when its index equals 1, and the bottom contact bar is hidden when
        // there are no agents.
        if (empList != null && empList.size() > 0) {
            EmployeeVoBean employeeVo = empList.get(0);
            phone = employeeVo.getEmpPhone();
            brokerId = employeeVo.getEmplid();
            imId = employeeVo.getImId();
            rivHead.error(R.mipmap.default_user_image).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .loadCircle(ToolUtils.getUrl(employeeVo.getEmpUrl()), R.mipmap.default_user_image);
            tvName.setText(employeeVo.getEmpName());
            // Formats the rating as a one-decimal score followed by the number of reviewers.
            tvContent.setText(ToolUtils.getOneDecimal(employeeVo.getEmpEvalPoint()) + "分/" + employeeVo.getEmpEvalNum() + "人评价");
            if (employeeVo.getEmplindex() == 1) {
                ivGoldMedal.setVisibility(View.VISIBLE);
            } else {
                ivGoldMedal.setVisibility(View.GONE);
            }
            llChouseBottn.setVisibility(View.VISIBLE);
        } else {
            llChouseBottn.setVisibility(View.GONE);
        }

        // Interactive viewing needs the app-wide room switch on and at least one agent to invite:
        // a recommended list, a viewing list or a broker id.
        if (AppConfig.getInstance().isRoomSwitch(RentHouseDetailsActivity.this)) {
            if (zsList == null
                    && list == null
                    && TextUtils.isEmpty(brokerId)) {
                mLlAllInteractiveHouse.setVisibility(View.GONE);
            } else {
                mLlAllInteractiveHouse.setVisibility(View.VISIBLE);
            }
        } else {
            mLlAllInteractiveHouse.setVisibility(View.GONE);
        }

    }

    private void initHttp() {

        // Each branch matches the API path the request was sent with. The detail success is the
        // only place that triggers the recommendation request, so recommendations never load
        // before the details.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String tag, Object obj) {
                switch (tag) {
                    // The content view is shown before binding, and the browsing history is
                    // written with type 2 for this listing.
                    case "api/house/rentDetail"://详情
                        mRentHouseDetails = (RentHouseDetailsModel) obj;
                        mSlHttpLoadState.showContentView();
                        setData(mRentHouseDetails);
                        ToolUtils.addBrowsingHistory(RentHouseDetailsActivity.this, 2, mHouseId);
                        homepgaeManages.getRentHouseDetailsRecommend(mHouseId, mAgentEmpId);
                        break;
                    // After a successful follow the icon and model flag are updated, and event 113
                    // is posted on EventBus so other screens can refresh. The unfollow branch
                    // mirrors this.
                    case "api/house/houseRentInsert"://关注
                        SysAlertDialog.cancelLoadingDialog();
                        toast("关注成功");
                        ivCollect.setText(getStr(R.string.attention_heart_icon));
                        ivCollect.setTextColor(getResources().getColor(R.color.djl_theme_red));
                        if (mRentHouseDetails != null) {
                            mRentHouseDetails.setIsFollow("1");
                        }
                        EventEntity my = new EventEntity(113);
                        EventBus.getDefault().post(my);
                        break;
                    case "api/house/houseRentDelete"://取消关注
                        SysAlertDialog.cancelLoadingDialog();
                        toast("取消关注");
                        ivCollect.setText(getStr(R.string.attention_heart_null_icon));
                        ivCollect.setTextColor(getResources().getColor(R.color.djl_collct_color));
                        if (mRentHouseDetails != null) {
                            mRentHouseDetails.setIsFollow("0");
                        }
                        EventEntity c = new EventEntity(113);
                        EventBus.getDefault().post(c);
                        break;
                    case "api/house/getHouseRentData":
                        RentHouseDetailsRecommend m = (RentHouseDetailsRecommend) obj;
                        setRecommendData(m);
                        break;
                }
            }

            @Override
            public void onProgress(String tag, int cuttentProgress) {
            }

            @Override
            public void onFailure(String tag, Object obj) {
                // The generic toast is skipped for the follow request because that branch decides
                // for itself whether to toast.
                if (!TextUtils.equals(tag, "api/house/houseRentInsert")) {
                    toast(obj + "");
                }
                switch (tag) {
                    // A failed detail request swaps the page to the empty view with the message
                    // and returns, so no loading dialog is cancelled for it.
                    case "api/house/rentDetail":
                        mSlHttpLoadState.showEmptyView(obj.toString());
                        return;
                    case "api/house/houseRentDelete":
                        break;
                    case "api/house/houseRentInsert":
                        // When the server answers that the house is already followed, the page
                        // switches to the followed state instead of reporting an error.
                        if (TextUtils.equals(obj + "", "您已经关注此房,无需重复关注")) {
                            ivCollect.setText(getStr(R.string.attention_heart_icon));
                            ivCollect.setTextColor(getResources().getColor(R.color.djl_theme_red));
                            if (mRentHouseDetails != null) {
                                mRentHouseDetails.setIsFollow("1");
                            }
                        } else {
                            toast(obj + "");
                        }
                        break;
                    // Any other tag, such as the recommendation request, only gets the toast above
                    // and returns without touching the loading dialog.
                    default:
                        return;
                }
                // Reached only by the follow and unfollow failures, which are the requests that
                // opened the loading dialog.
                SysAlertDialog.cancelLoadingDialog();
            }
        };
        // The manager is created once. initlize binds it to this activity and the callback, and
        // that must happen before any request is made.
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlize(RentHouseDetailsActivity.this, requestCallback);
    }

    /**
     * 开始分享
     *
     * @param type 看房类型
     */
    private void startShare(int type) {
        if (UserUtils.getInstance(this).userIsLogin()) {
            // Nothing starts while MainActivity.isStart is set. The permission check then calls
            // back into startService only when it allows the session.
            if (MainActivity.isStart) {
                return;
            }
            ToolUtils.speakRoomAuthorityToJudge(RentHouseDetailsActivity.this, type, new SelectUtils() {
                @Override
                public void getData(Object object) {
                    startService(type);
                }
            });
        }
    }

    private void startService(int type) {
        // Builds a comma-separated agent list that starts with the broker. Example: broker "A"
        // with recommended "B" and "C" gives "A,B,C"; an empty broker gives "B,C". With no agents
        // at all, nothing starts.
        String agent = brokerId;
        if (zsList != null) {
            for (int i = 0; i < zsList.size(); i++) {
                OptimizationAgentListModel optimizationAgentModel = zsList.get(i);
                if (TextUtils.isEmpty(agent)) {
                    agent = optimizationAgentModel.getEmplid();
                } else {
                    agent += "," + optimizationAgentModel.getEmplid();
                }
            }
        }
        if (!TextUtils.isEmpty(agent)) {
            // Below API 23 the sharing screen is opened directly; on newer versions the floating
            // service is started instead. Both get the same extras, with houseType 3.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Intent intent = new Intent(RentHouseDetailsActivity.this, ScreenSharingActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("houseType", 3);
                intent.putExtra("houseId", mHouseId);
                if (data != null) {
                    intent.putExtra("houseName", data.getHouseTitle());
                }
                intent.putExtra("agentId", agent);
                startActivity(intent);
            } else {
                Intent intent = new Intent(RentHouseDetailsActivity.this, FloatingService.class);
                intent.putExtra("type", type);
                intent.putExtra("houseType", 3);
                intent.putExtra("houseId", mHouseId);
                if (data != null) {
                    intent.putExtra("houseName", data.getHouseTitle());
                }
                intent.putExtra("agentId", agent);
                startService(intent);
            }
        }
    }

    /**
     * @param requestCode 请求码,即调用startActivityForResult()传递过去的值
     * @param resultCode  结果码,结果码用于标识返回数据来自哪个新Activity
     * @param intent      Activity接收从新Activity传回来的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //悬浮窗权限申请返回
        if (requestCode == 320) {
            // Request code 320 is handled as the return from the overlay permission screen. Only
            // when overlays are now allowed is the stored permission flag reset and interactive
            // viewing (type 4) started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {//用户允许了悬浮窗权限
                    AppConfig.getInstance().setSuspendedPermissionsTime(true);//重置
                    System.out.println("悬浮窗权限申请成功...");
                    startService(4);
                } else {//用户未允许悬浮窗权限
                    System.out.println("悬浮窗权限申请失败...");
                }
            }
        }
    }

    @Override
    public void onResume() {
        // The map view is resumed before the activity's own onResume and paused after it,
        // forwarding the activity lifecycle to the map as its SDK requires.
        tmvRenthouseRim.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        tmvRenthouseRim.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        try {
            // Releases the POI search, map and banner. Any exception during this release is
            // swallowed so the activity can still finish being destroyed.
            mPoiSearch.destroy();
            mBaiduMap.setMyLocationEnabled(false);
            tmvRenthouseRim.onDestroy();
            fhdVp.onDestroy();
        } catch (Exception e) {

        }
    }

    /**
     * Binds one banner page. Each page shows its image and a badge: a play icon for video, an
     * animated VR icon for panorama, or no badge for plain photos.
     */
    public class BvAdpater implements BannerViewHolder<HousePicVo> {
        private CircleProgressView mCpvHouseImg;
        private GlideImageView mImageView;
        private ImageView iv_video_pay;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_page_ad_viewpager_item, null);
            mImageView = (GlideImageView) view.findViewById(R.id.viewpage_item_image);
            iv_video_pay = (ImageView) view.findViewById(R.id.iv_video_pay);
            mCpvHouseImg = view.findViewById(R.id.cpv_house_img);
            return view;
        }

        @Override
        public void onBind(Context context, int newScrollX, HousePicVo data) {
            // A video URL takes precedence over a panorama URL. The badge is hidden explicitly in
            // the last branch because page views may be reused.
            if (!TextUtils.isEmpty(data.getVideoUrl())) {
                iv_video_pay.setImageResource(R.mipmap.video_play_b);
                iv_video_pay.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(data.getPanoramaPictureUrl())) {
                RequestBuilder<GifDrawable> asGif = Glide.with(context)
                        .asGif()
                        .load(R.mipmap.icon_vr)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                asGif.into(iv_video_pay);
                iv_video_pay.setVisibility(View.VISIBLE);
            } else {
                iv_video_pay.setVisibility(View.GONE);
            }
            // The image loads without the memory cache but with disk caching of the resource. A
            // failed load shows the default house image.
            mImageView.error(R.drawable.default_house_image).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(ToolUtils.getUrl(data.getUrl()), R.drawable.default_load_image);
        }
    }
}
