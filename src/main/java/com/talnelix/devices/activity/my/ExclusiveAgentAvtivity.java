/*
 * Shows the user's exclusive agent and offers delete, refresh, phone and chat actions. onCreate
 * runs initHttp to build the shared callback, then initView binds the views and requests the agent
 * record. The callback dispatches on the API path. A loaded or refreshed record is stored in data,
 * and its ids are copied into rrjuId, empId, cityId and imId. setData then renders it and stores
 * the name and phone. These fields feed the click handlers: delete needs rrjuId, refresh needs
 * empId and cityId, phone uses empId, emplName and phone, and chat needs imId. A successful delete
 * closes the screen.
 */
package com.talnelix.devices.activity.my;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.UserInfoManages;
import com.talnelix.devices.mode.home.agent.AgentListModel;
import com.talnelix.devices.mode.my.ExclusiveAgentDetails;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.devices.view.TextImageView;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.utils.RichTextStringUtils;
import com.talnelix.utils.SysAlertDialog;
import com.loadiamge.GlideImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

@Deprecated
public class ExclusiveAgentAvtivity extends BaseActivity {

    private TextImageView rightTitle;
    private TextImageView tivUpdate;
    /**
     * The empty defaults make delete and refresh do nothing until a successful load fills rrjuId
     * and empId. cityId is sent along with the refresh request.
     */
    private String rrjuId="",empId="",emplName="",cityId="",phone= "";
    private StateLayout mSlAttentionStateLayout;
    private GlideImageView ivHead;
    private TextView tvName, tvPost, tvShop,  tvPerformance,tvBusinessDistrict,tvGrade;
    private LinearLayout tvDial, tvIWantConsult;
    private HorizontalScrollView mlvLabel;
    private ExclusiveAgentDetails data;

    private List<AgentListModel> mList;
    private OnHttpRequestCallback requestCallback;
    private UserInfoManages userInfoManages;
    private TextView tvPhone;
    private String imId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_agent);
        // initHttp must come first because initView ends by calling
        // userInfoManages.getExclusiveAgent.
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("专属经纪人");
        rightTitle = setRightTitle("删除");
        // The delete action stays hidden until the load callback receives a non-null record.
        rightTitle.setVisibility(View.GONE);
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the dialog shows a loading dialog and requests deletion of the loaded
                // record. The "api/myagent/delete" success branch then toasts and finishes the
                // activity.
                if (!TextUtils.isEmpty(rrjuId)) {
                    SysAlertDialog.showAlertDialog(ExclusiveAgentAvtivity.this,
                            "提示", "是否删除专属经纪人", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    SysAlertDialog.showLoadingDialog(ExclusiveAgentAvtivity.this, "删除中...");
                                    userInfoManages.getDeleteAgent(rrjuId);
                                }
                            }, "取消", null);

                }
            }
        });
        tivUpdate = (TextImageView) findViewById(R.id.tiv_update);
        tivUpdate.setOnClickListener(listener);

        tvDial = (LinearLayout) findViewById(R.id.tv_dial);
        tvDial.setOnClickListener(listener);

        tvIWantConsult = (LinearLayout) findViewById(R.id.tv_i_want_consult);
        tvIWantConsult.setOnClickListener(listener);

        mSlAttentionStateLayout = (StateLayout) findViewById(R.id.sl_attention_state_layout);
        mSlAttentionStateLayout.showContentView();
        // The content view is shown and then immediately replaced by the progress view, so the
        // screen opens in a loading state.
        mSlAttentionStateLayout.showProgressView("玩命加载中...");
        mSlAttentionStateLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry action on the error or empty view returns to the progress state and
                // sends the load request again.
                mSlAttentionStateLayout.showProgressView("玩命加载中...");
                userInfoManages.getExclusiveAgent();
            }
        });
        ivHead = (GlideImageView) findViewById(R.id.iv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPost = (TextView) findViewById(R.id.tv_post);
        tvShop = (TextView) findViewById(R.id.tv_shop);
        mlvLabel = (HorizontalScrollView) findViewById(R.id.mlv_label);
        tvPerformance = (TextView) findViewById(R.id.tv_performance);
        tvBusinessDistrict = (TextView) findViewById(R.id.tv_business_district);
        tvPhone = findViewById(R.id.tv_phone);
        tvGrade = findViewById(R.id.tv_grade);
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same TestDialog.addMakingCalls arguments as the dial button, so both
                // start the same call flow with the values from the latest record.
                TestDialog.addMakingCalls(ExclusiveAgentAvtivity.this,5,empId,"",empId,emplName,phone);
            }
        });

        // The request is sent last, once every view is bound, because the success callback writes
        // into these views through setData.
        userInfoManages.getExclusiveAgent();
    }

    @SuppressLint("SetTextI18n")
    public void setData(ExclusiveAgentDetails data) {
        // The mipmap placeholder is used both while loading and if the image fails to load.
        ivHead.error(R.mipmap.exclusive_head_image).load(ToolUtils.getUrl(data.getEmpUrl()),R.mipmap.exclusive_head_image);
        tvName.setText(data.getEmplName());
        tvPost.setText(data.getPositionName());
        tvShop.setText(RichTextStringUtils.getBuilder("所在门店：",this).append(data.getDeptName()).create());
        tvPhone.setText("联系电话：" + data.getPhone());
        // These are cached so the dial and chat handlers act on the record that is currently
        // shown.
        empId = data.getEmpId();
        emplName = data.getEmplName();
        phone = data.getPhone();
        //显示标签
        ToolUtils.addColorLabe(this, mlvLabel, data.getEmplbq());

        // getNumber replaces missing counts with "0". Example: hisCount null and nearCount "3"
        // give 0 units in the last 90 days and 3 viewings in the last 30 days.
        tvPerformance.setText("个人成交：最近90天成交" + getNumber(data.getHisCount())+"套，最近30天带看"+getNumber(data.getNearCount())+"套");
        tvBusinessDistrict.setText("所属门店："+data.getDeptName());
        // A score that is empty, the text "null", "0" or "0.0" is shown as 5.0; any other value is
        // shown unchanged. Example: "4.6" shows 4.6, while "0" shows 5.0.
        if (TextUtils.isEmpty(data.getPoint()) || TextUtils.equals(data.getPoint(),"null") || TextUtils.equals(data.getPoint(),"0") || TextUtils.equals(data.getPoint(),"0.0")){
            tvGrade.setText("综合评分："+"5.0");
        }else {
            tvGrade.setText("综合评分："+getNumber(data.getPoint()));
        }
        ivHead = (GlideImageView) findViewById(R.id.iv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPost = (TextView) findViewById(R.id.tv_post);
        tvShop = (TextView) findViewById(R.id.tv_shop);

        mlvLabel = (HorizontalScrollView) findViewById(R.id.mlv_label);
        tvPerformance = (TextView) findViewById(R.id.tv_performance);
        tvBusinessDistrict = (TextView) findViewById(R.id.tv_business_district);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
    }



    private String getNumber(String num) {
        // Returns num unless it is null, empty or the literal text "null", in which case it
        // returns "0".
        return !TextUtils.isEmpty(num)&&!TextUtils.equals("null",num) ? num : "0";
    }


    /**
     * 更新、拨打电话、咨询点击事件
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 更新
                case R.id.tiv_update:
                    // The reply arrives as "api/myagent/update" and goes through the same branch
                    // as the first load, so it replaces the stored ids and the displayed details.
                    if (!TextUtils.isEmpty(empId)) {
                        SysAlertDialog.showLoadingDialog(ExclusiveAgentAvtivity.this, "更新中...");
                        userInfoManages.getUpdateAgent(empId,cityId);
                    }
                    break;
                case R.id.tv_dial:
                    TestDialog.addMakingCalls(ExclusiveAgentAvtivity.this,5,empId,"",empId,emplName,phone);
                    break;
                case R.id.tv_i_want_consult:
                    // Chat runs only when the user is logged in and
                    // ToolUtils.detectionRongIMLoginState returns true; otherwise this branch does
                    // nothing itself.
                    if (UserUtils.getInstance(ExclusiveAgentAvtivity.this).userIsLogin()){
                        if (ToolUtils.detectionRongIMLoginState(ExclusiveAgentAvtivity.this)){
                            if (imId != null && !TextUtils.isEmpty(imId)){
                                TextMessage myTextMessage = TextMessage.obtain("Hi，您好。我想咨询一些问题。");
                                // Sends a preset greeting as a private Rong IM text message to the
                                // agent, with a notification text. The chat window opens only
                                // after the send succeeds; an error shows a retry toast instead.
                                RongIM.getInstance().sendMessage(Message.obtain(imId, Conversation.ConversationType.PRIVATE, myTextMessage), "您收到了一条新消息", null, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {

                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        // When a phone number is known, a note and a call-history
                                        // entry (type 5, flag 1) are recorded before the private
                                        // chat opens.
                                        if (!TextUtils.isEmpty(phone)){
                                            ToolUtils.sendSmallTalkNote(ExclusiveAgentAvtivity.this,phone,empId);
                                            ToolUtils.addCallCathHistory(ExclusiveAgentAvtivity.this,5,empId,"",empId,emplName,phone,1);
                                        }
                                        // The conversation title comes from the stored data. It
                                        // falls back to a generic chat title when the agent's name
                                        // is empty.
                                        RongIM.getInstance().startPrivateChat(ExclusiveAgentAvtivity.this, imId, TextUtils.isEmpty(data.getEmplName())? "会话聊天" : data.getEmplName());
                                    }
                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        Toast.makeText(ExclusiveAgentAvtivity.this, "消息发送失败，请稍后重试。", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }else {
                                Toast.makeText(ExclusiveAgentAvtivity.this,"当前经纪人信息错误",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
            }
        }
    };

    private void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String api, Object result) {
                SysAlertDialog.cancelLoadingDialog();
                switch (api) {
                    case "api/myagent/getAgent":
                    // A first load and a refresh share this handling. A null result switches to
                    // the empty view without revealing the delete and refresh actions.
                    case "api/myagent/update":
                        // The cast relies on UserInfoManages delivering an ExclusiveAgentDetails
                        // for these two API paths.
                        data = (ExclusiveAgentDetails) result;
                        if (data!=null){
                            rrjuId = data.getRrjuId();
                            empId = data.getEmpId();
                            cityId = data.getCode();
                            imId = data.getImId();
                            setData(data);
                            rightTitle.setVisibility(View.VISIBLE);
                            tivUpdate.setVisibility(View.VISIBLE);
                            mSlAttentionStateLayout.showContentView();
                        }else {
                            mSlAttentionStateLayout.showEmptyView("暂无数据");
                        }
                        break;
                    case "api/myagent/delete":
                        toast("删除成功");
                        finish();
                        break;
                }
            }

            @Override
            public void onFailure(String api, Object result) {
                SysAlertDialog.cancelLoadingDialog();
                // Every failure shows a toast, and the string concatenation keeps that line from
                // throwing on a null result. Only a failed load switches to the error view. Failed
                // refreshes or deletes leave the current content in place.
                toast(""+result);
                switch (api) {
                    case "api/myagent/getAgent":
                        mSlAttentionStateLayout.showErrorView(result.toString());
                        break;
                }
            }

            @Override
            public void onProgress(String api, int progress) {

            }
        };

        // The manager is created only once and then bound to this activity and the shared
        // callback.
        if (userInfoManages == null) {
            userInfoManages = new UserInfoManages();
        }
        userInfoManages.initlize(this, requestCallback);
    }
}
