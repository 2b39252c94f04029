/*
 * Drives the "my" tab: it shows the user's nickname, avatar and four follow counts, and routes
 * taps on sixteen entries to their screens, most of them only for a logged-in user. State reaches
 * the screen along two paths. setUserInfomation reads cached values from AppConfig. An EventBus
 * event 113 asks UserInfoManages for fresh counts; the result arrives in requestCallback, which
 * updates the labels, caches them in AppConfig and posts event 116. The fragment stays registered
 * on EventBus from onCreate to onDestroy. A separate path shows a confirm dialog and calls the
 * service number once CALL_PHONE is granted.
 */
package com.talnelix.devices.fragment.my;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.afterSales.AfterSalesListActivity;
import com.talnelix.devices.activity.contract.ContractLoginActivity;
import com.talnelix.devices.activity.my.AddExclusiveAgentAvtivityActivity;
import com.talnelix.devices.activity.my.AttentionCommunityActivity;
import com.talnelix.devices.activity.my.AttentionNewHouseActivity;
import com.talnelix.devices.activity.my.AttentionRentHouseActivity;
import com.talnelix.devices.activity.my.AttentionSecondHouseActivity;
import com.talnelix.devices.activity.my.CalculateActivity;
import com.talnelix.devices.activity.my.ChangePassWordActivity;
import com.talnelix.devices.activity.my.ForgetPassWordActivity;
import com.talnelix.devices.activity.my.MyEntrustActivity;
import com.talnelix.devices.activity.my.MyPopUpOnlineHouseActivity;
import com.talnelix.devices.activity.my.PersonalInfoActivity;
import com.talnelix.devices.activity.my.SeeHouseRecordActivity;
import com.talnelix.devices.activity.my.SystemSettingActivitys;
import com.talnelix.devices.activity.permission.PermissionListener;
import com.talnelix.devices.activity.permission.PermissionsTools;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseFragment;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.UserInfoManages;
import com.talnelix.devices.live.ChatroomKit;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.mode.my.MyAttentionNumMode;
import com.talnelix.devices.util.GuidanceModel;
import com.talnelix.devices.util.SystemBarTintManager;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.utils.SysAlertDialog;
import com.loadiamge.GlideImageView;
import com.yanzhenjie.permission.AndPermission;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 我的
 */
public class MyMianFragment extends BaseFragment {

    private LinearLayout mChangePassWord;
    private TextView mTvUserLoginHint;

    private View mVStateLayout;
    private GlideImageView mFmiHeadImg;
    private TextView mTvNickName;
    private TextView mLlExclusiveAgent;
    private TextView mLlMyEntrust;
    private TextView mLlSeeHouseRecord;
    private LinearLayout mLlPersonal;
    private LinearLayout mLlBuyHouseCalculator;
    private LinearLayout mLlCustomerPhone;
    private LinearLayout mLlOnlineService;
    private LinearLayout mLlSystemSetting;
    private TextView mTvAddExclusiveAgent;
    private TextView mLlMyContract;
    private LinearLayout mLlAfterSale;

    /**
     * These are the labels for the four follow counts; both setUserInfomation and the getCount
     * success branch write their text, and each also opens its follow list.
     */
    private TextView mTvSendHouseNumber;
    private TextView mTvNewHouseNumber;
    private TextView mTvRentHouseNumber;
    private TextView mTvCommunityNumber;

    /**
     * Starts as an empty model so the field is never null; each successful count request replaces
     * it.
     */
    private MyAttentionNumMode mNumMode = new MyAttentionNumMode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentContentView(R.layout.fragment_my_page);
        // Registration here pairs with the unregister in onDestroy; between the two, onEventBus
        // and pointsRefresh receive posted events.
        EventBus.getDefault().register(this);

        // Creates the request callback and manager; onEventBus skips the count refresh while
        // userInfoManages is still null.
        initHttp();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed fragment and go on
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mFmiHeadImg = (GlideImageView) findViewById(R.id.fmi_head_img);
        mVStateLayout = findViewById(R.id.v_my_top_state_layout);

        // From API 23 the placeholder view is resized to the status bar height so the header
        // starts below the bar. The cast requires that view's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // android 6.0 以上
            SystemBarTintManager mTintManager = new SystemBarTintManager(mContext);
            LinearLayout.LayoutParams mTintParams = (LinearLayout.LayoutParams) mVStateLayout.getLayoutParams();
            mTintParams.height = mTintManager.getConfig().getStatusBarHeight();
            mVStateLayout.setLayoutParams(mTintParams);
        }
        mTvNickName = (TextView) findViewById(R.id.tv_nick_name);

        mLlExclusiveAgent = (TextView) findViewById(R.id.ll_exclusive_agent);
        mLlMyEntrust = (TextView) findViewById(R.id.ll_my_entrust);
        mLlSeeHouseRecord = (TextView) findViewById(R.id.ll_see_house_record);
        mLlPersonal = (LinearLayout) findViewById(R.id.ll_personal_layout);

        mLlBuyHouseCalculator = (LinearLayout) findViewById(R.id.ll_buy_house_calculator);
        mLlCustomerPhone = (LinearLayout) findViewById(R.id.ll_online_house);
        mLlSystemSetting = (LinearLayout) findViewById(R.id.ll_system_setting);

        mTvAddExclusiveAgent = (TextView) findViewById(R.id.tv_add_exclusive_agent);
        mLlMyContract = (TextView) findViewById(R.id.ll_my_contract);
        mLlAfterSale = (LinearLayout) findViewById(R.id.ll_after_sale);
        mTvUserLoginHint = (TextView) findViewById(R.id.tv_user_login_hint);

        mChangePassWord = (LinearLayout) findViewById(R.id.ll_change_password);

        mTvSendHouseNumber = (TextView) findViewById(R.id.tv_send_house_number);
        mTvNewHouseNumber = (TextView) findViewById(R.id.tv_new_house_number);
        mTvRentHouseNumber = (TextView) findViewById(R.id.tv_rent_house_number);
        mTvCommunityNumber = (TextView) findViewById(R.id.tv_community_number);
        mLlOnlineService = (LinearLayout) findViewById(R.id.ll_online_service);

        // All sixteen views share clickListener, which dispatches on the view id. Its field
        // initialiser has already run when onCreate reaches here, so the listener is not null.
        mChangePassWord.setOnClickListener(clickListener);
        mTvAddExclusiveAgent.setOnClickListener(clickListener);
        mTvSendHouseNumber.setOnClickListener(clickListener);
        mTvNewHouseNumber.setOnClickListener(clickListener);
        mTvRentHouseNumber.setOnClickListener(clickListener);
        mTvCommunityNumber.setOnClickListener(clickListener);
        mLlExclusiveAgent.setOnClickListener(clickListener);
        mLlMyEntrust.setOnClickListener(clickListener);
        mLlSeeHouseRecord.setOnClickListener(clickListener);
        mLlBuyHouseCalculator.setOnClickListener(clickListener);
        mLlCustomerPhone.setOnClickListener(clickListener);
        mLlSystemSetting.setOnClickListener(clickListener);
        mLlPersonal.setOnClickListener(clickListener);
        mLlOnlineService.setOnClickListener(clickListener);
        mLlMyContract.setOnClickListener(clickListener);
        mLlAfterSale.setOnClickListener(clickListener);
        // Filling the labels comes last because it writes to view fields that are only bound
        // above.
        setUserInfomation();
    }

    /**
     * A non-empty userLoginId counts as logged in. The follow-count labels are refreshed in both
     * branches, and event 112 calls this again to redraw the header.
     */
    public void setUserInfomation() {
        if (!TextUtils.isEmpty(UserUtils.getInstance(mContext).userLoginId())) {
            // An empty cached nickname is replaced by a prompt inviting the user to set one.
            mTvNickName.setText(TextUtils.isEmpty(AppConfig.getInstance().getNickName()) ? "还没有昵称，戳我去设置吧！" : AppConfig.getInstance().getNickName());
            if (!TextUtils.isEmpty(AppConfig.getInstance().getUserHeadUrl())) {
                // Loads the avatar as a circle from the public URL of the cached head path,
                // passing default_user_image both to error and to loadCircle; with no cached path
                // the default image is set directly.
                mFmiHeadImg.error(R.mipmap.default_user_image).loadCircle(ToolUtils.getPublicUrl(AppConfig.getInstance().getUserHeadUrl()), R.mipmap.default_user_image);
            } else {
                mFmiHeadImg.setImageResource(R.mipmap.default_user_image);
            }
            mTvUserLoginHint.setText("查看并编辑个人资料");

            //会话列表，用来设置头像
            UserInfo info = new UserInfo(
                    AppConfig.getInstance().getmImId(),
                    AppConfig.getInstance().getImNickName(),
                    Uri.parse(ToolUtils.getPublicUrl(AppConfig.getInstance().getUserHeadUrl())));

            RongIM.getInstance().setCurrentUserInfo(info);
            ChatroomKit.setCurrentUser(info);
        } else {
            mFmiHeadImg.setImageResource(R.mipmap.default_user_image);
            //登录
            mTvUserLoginHint.setText("注册到家了账户,手机号不会透露给第三方");
            mTvNickName.setText("立即登录/注册");
        }

        // The cached string is read as four comma-separated counts in the order second-hand, new,
        // rented, community. For example, "3,1,0,2" gives 二手房(3), 新房(1), 租房(0), 小区(2). It must
        // hold at least four fields for the read of index 3 to succeed.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getAttentionNum())) {
            String[] strings = AppConfig.getInstance().getAttentionNum().split(",");
            mTvSendHouseNumber.setText("二手房(" + strings[0] + ")");
            mTvNewHouseNumber.setText("新房(" + strings[1] + ")");
            mTvRentHouseNumber.setText("租房(" + strings[2] + ")");
            mTvCommunityNumber.setText("小区(" + strings[3] + ")");
        } else {
            // With no cached counts the labels show only the category names.
            mTvSendHouseNumber.setText("二手房");
            mTvNewHouseNumber.setText("新房");
            mTvRentHouseNumber.setText("租房");
            mTvCommunityNumber.setText("小区");
        }
    }

    /**
     * This handler is shared by every clickable entry. Each case except the exclusive-agent,
     * calculator and system-setting ones opens its screen only when userIsLogin is true; otherwise
     * the tap does nothing here.
     */
    private View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case R.id.ll_after_sale://售后列表
                if (UserUtils.getInstance(mContext).userIsLogin()) {
                    startActivity(new Intent(mContext, AfterSalesListActivity.class));
                }
                break;
            case R.id.ll_change_password://修改密码
                if (UserUtils.getInstance(mContext).userIsLogin()) {
                    Intent intent;
                    // Login type "2" sends the user to ForgetPassWordActivity with INPUT_TYPE 2
                    // instead of the change-password screen.
                    if (TextUtils.equals(AppConfig.getInstance().getUserLoginType(), "2")) {
                        intent = new Intent(mContext, ForgetPassWordActivity.class);
                        intent.putExtra("INPUT_TYPE", 2);
                    } else {
                        intent = new Intent(mContext, ChangePassWordActivity.class);
                    }

                    startActivity(intent);
                }
                break;
            case R.id.ll_my_contract:    //合同
                if (UserUtils.getInstance(mContext).userIsLogin()) {
                    startActivity(new Intent(mContext, ContractLoginActivity.class));
                }
                break;
            // Both ids fall through to CalculateActivity without a login check.
            case R.id.ll_exclusive_agent://我要置业
            case R.id.ll_buy_house_calculator://购房计算器
                startActivity(new Intent(mContext, CalculateActivity.class));
                break;
            case R.id.ll_my_entrust:    //一般委托
                if (UserUtils.getInstance(mContext).userIsLogin()) {
                    startActivity(new Intent(mContext, MyEntrustActivity.class));
                }
                break;
            case R.id.tv_add_exclusive_agent://添加独家
                if (UserUtils.getInstance(mContext).userIsLogin()) {
                    startActivity(new Intent(mContext, AddExclusiveAgentAvtivityActivity.class));
                }
                break;
            // This id is the view bound to mLlCustomerPhone in initView.
            case R.id.ll_online_house://上传房源
                if (UserUtils.getInstance(mContext).userIsLogin()) {
                    startActivity(new Intent(mContext, MyPopUpOnlineHouseActivity.class));
                }
                break;
            case R.id.ll_personal_layout:
                if (UserUtils.getInstance(mContext).userIsLogin()) {
                    startActivity(new Intent(mContext, PersonalInfoActivity.class));
                }
                break;
            case R.id.ll_system_setting:
                startActivity(new Intent(mContext, SystemSettingActivitys.class));
                break;
            case R.id.tv_send_house_number:
                if (UserUtils.getInstance(mContext).userIsLogin()) {
                    startActivity(new Intent(mContext, AttentionSecondHouseActivity.class));
                }
                break;
            case R.id.tv_new_house_number:
                if (UserUtils.getInstance(mContext).userIsLogin()) {
                    startActivity(new Intent(mContext, AttentionNewHouseActivity.class));
                }
                break;
            case R.id.tv_rent_house_number:
                if (UserUtils.getInstance(mContext).userIsLogin()) {
                    startActivity(new Intent(mContext, AttentionRentHouseActivity.class));
                }
                break;
            case R.id.tv_community_number:
                if (UserUtils.getInstance(mContext).userIsLogin()) {
                    startActivity(new Intent(mContext, AttentionCommunityActivity.class));
                }
                break;
            case R.id.ll_see_house_record://看房
                if (UserUtils.getInstance(mContext).userIsLogin()) {
                    startActivity(new Intent(mContext, SeeHouseRecordActivity.class));
                }
                break;
            case R.id.ll_online_service://在线客服
                if (UserUtils.getInstance(mContext).userIsLogin()) {
                    // A private chat needs the support IM id cached in AppConfig; when it is
                    // empty, a toast asks the user to restart the app instead.
                    if (!TextUtils.isEmpty(AppConfig.getInstance().getmOnLineImId())) {
                        RongIM.getInstance().startPrivateChat(getActivity(), AppConfig.getInstance().getmOnLineImId(), "在线客服");
                    } else {
                        Toast.makeText(mContext, "数据异常，请重启App后再试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    };

    /**
     * 更新信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventEntity event) {

        // Only types 112 and 113 are handled; any other type is ignored. ThreadMode.MAIN lets both
        // branches touch views.
        switch (event.getType()) {
            case 112:    //用户信息更新
                setUserInfomation();
                break;
            case 113://刷新关注数
                // The count request is asynchronous; its result comes back through onSuccess under
                // "api/follow/getCount".
                if (userInfoManages != null) {
                    userInfoManages.getUserAttentionNum();
                }
                break;
        }
    }

    /**
     * Receives String events on the main thread while registered; receiving one leaves all state
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pointsRefresh(String message) {

    }

    /**
     * 获取拨打电话权限
     */
    private void acquirePermission() {
        // With CALL_PHONE already granted the dialog shows at once. Otherwise PermissionsTools
        // requests it, and only onSucceed leads on to the dialog.
        if (AndPermission.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
            showCallPhone();
        } else {
            PermissionsTools.setPermissions(mContext, new PermissionListener() {
                @Override
                public void onSucceed() {
                    showCallPhone();
                }

                @Override
                public void onCancel() {
                    toast("未获取授权，拨打电话失败！");
                }
            }, Manifest.permission.CALL_PHONE);
        }
    }

    private void showCallPhone() {
        // Nothing is dialled until the user confirms; the 取消 button gets a null listener.
        SysAlertDialog.showAlertDialog(mContext, "是否拨打" + getString(R.string.service_phone_number), "确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + getString(R.string.service_phone_number));
                        intent.setData(data);
                        // Permission is checked again at tap time because starting ACTION_CALL
                        // without CALL_PHONE granted throws a SecurityException. In that case the
                        // tap returns without calling.
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                    }
                }, "取消", null);
    }

    /**
     * 申请权限回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 with RESULT_OK shows the same confirm-then-call dialog as
        // showCallPhone. Any other result for 101 shows the failure toast, and other request codes
        // are ignored.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                SysAlertDialog.showAlertDialog(mContext, "是否拨打" + getString(R.string.service_phone_number), "确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + getString(R.string.service_phone_number));
                                intent.setData(data);
                                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                startActivity(intent);
                            }
                        }, "取消", null);
            } else {
                toast("未获取授权，拨打电话失败！");
            }
        }
    }

    /**
     * Created once in initHttp and handed to userInfoManages, which reports request results
     * through it.
     */
    private OnHttpRequestCallback requestCallback;
    private UserInfoManages userInfoManages;

    private void initHttp() {

        // The callback is built only once, but the initlize call at the end runs on every initHttp
        // call.
        if (requestCallback == null) {
            requestCallback = new OnHttpRequestCallback() {
                @Override
                public void onProgress(String moduleApi, int progress) {

                }

                @Override
                public void onSuccess(String moduleApi, Object obj) {
                    // Only the follow-count API is handled; other moduleApi values fall through
                    // the switch untouched.
                    switch (moduleApi) {
                        case "api/follow/getCount":
                            if (obj != null) {
                                // obj is cast to MyAttentionNumMode, so the manager must deliver
                                // that type for this API.
                                mNumMode = (MyAttentionNumMode) obj;
                                mTvSendHouseNumber.setText("二手房(" + mNumMode.getEsfCount() + ")");
                                mTvNewHouseNumber.setText("新房(" + mNumMode.getXfCount() + ")");
                                mTvRentHouseNumber.setText("租房(" + mNumMode.getZfCount() + ")");
                                mTvCommunityNumber.setText("小区(" + mNumMode.getXqCount() + ")");

                                // Caching the counts lets setUserInfomation show them later
                                // without a request; event 116 tells other subscribers that the
                                // counts changed.
                                AppConfig.getInstance().setAttentionNum(mNumMode.toString());

                                EventEntity entity = new EventEntity(116);
                                EventBus.getDefault().post(entity);
                            }
                            break;

                    }
                }

                @Override
                public void onFailure(String moduleApi, Object obj) {
                    // Shows whatever the manager passes as failure text, so obj must be non-null
                    // here.
                    toast(obj.toString());
                }
            };
        }
        if (userInfoManages == null) {
            userInfoManages = new UserInfoManages();
        }
        userInfoManages.initlize(mContext, requestCallback);


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the fragment is shown again via hide and show, displaying one guidance
        // step anchored on the personal header.
        if (!hidden) {
            List<GuidanceModel> guidanceModels = new ArrayList<>();
            guidanceModels.add(new GuidanceModel("点击注册登录到家了", mLlPersonal, 1));
            ToolUtils.showGuidance(getActivity(),guidanceModels, 0);
        }
    }
}
