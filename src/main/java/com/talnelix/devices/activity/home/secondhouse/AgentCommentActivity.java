/*
 * Shows the agents attached to one house and lets the user contact them. initHttp binds a
 * HomePageManages to requestCallback. initView reads the house id and then asks for the agent
 * list, which arrives in requestCallback and fills the adapter. Tapping an item with action 1
 * sends a greeting over RongIM and opens a private chat once the send succeeds. Action 2 hands the
 * agent to TestDialog to place a call.
 */
package com.talnelix.devices.activity.home.secondhouse;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.AgentCommentAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseDatails;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.devices.view.statelayout.StateLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * description: 经纪人点评
 */

@Deprecated
public class AgentCommentActivity extends BaseActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_comment);
		// initHttp must run first, because initView ends with loadDeatils, which does nothing
		// while homepgaeManages is still null.
		initHttp();
		initView();
	}


	private void initView() {
		setBackIcon();
		setTitle("经纪人点评");
		mHouseId = getIntent().getStringExtra("HOUSE_ID");
		mBuildId = getIntent().getStringExtra("BUILD_ID");
		// TYPE defaults to 1 when the caller omits it; it is passed on to the call-history and
		// call-dialog helpers together with the house and build ids.
		mType = getIntent().getIntExtra("TYPE", 1);
		rvAgentComment = (ListView) findViewById(R.id.rv_agent_comment);
		mLoadingLayout = (StateLayout) findViewById(R.id.sl_agent_loading_layout);
		// The progress view stays up until requestCallback switches to the content view or the
		// empty view.
		mLoadingLayout.showProgressView("玩命加载中...");
		mAdpater = new AgentCommentAdapter(this);
		rvAgentComment.setAdapter(mAdpater);
		// The adapter reports the tapped item and an action code: 1 starts an IM inquiry, 2 starts
		// a phone call, and any other code is ignored.
		mAdpater.setSelectTypeUtils((Object object, int s) -> {
			if (object == null) {
				return;
			}
			SecondHandHouseDatails.HouseToUserVo houseToUserVo = (SecondHandHouseDatails.HouseToUserVo) object;
			if (houseToUserVo != null) {
				if (s == 1) {
					//  立即问价
					//  1.判断是否登录
					if (UserUtils.getInstance(this).userIsLogin()) {
						//  2.分析是否存在
						boolean isinit = ToolUtils.detectionRongIMLoginState(this);
						if (isinit) {
							//  初始化好了
							//  3.进行跳转聊天页面
							String userId = houseToUserVo.getImId();
							String userName = houseToUserVo.getEmpName();
							// An agent without an IM id cannot be messaged, so a toast replaces
							// the chat flow.
							if (userId == null || TextUtils.isEmpty(userId)) {
								Toast.makeText(this, "当前经纪人信息错误", Toast.LENGTH_SHORT).show();
								return;
							}
							TextMessage txtMsg = TextMessage.obtain("Hi，您好。我想咨询一些问题。");
							Message myMessage = Message.obtain(userId, Conversation.ConversationType.PRIVATE, txtMsg);
							// The chat screen opens only from onSuccess, so a failed send leaves
							// the user on this page with an error toast.
							RongIM.getInstance().sendMessage(myMessage, "您收到了一条新消息", null, new IRongCallback.ISendMessageCallback() {
								@Override
								public void onAttached(Message message) {

								}

								@Override
								public void onSuccess(Message message) {
									// The phone note and the history record (flag 1) need a phone
									// number; the chat opens whether or not one is present.
									if (!TextUtils.isEmpty(houseToUserVo.getEmpPhone())) {
										//    小通话
										ToolUtils.sendSmallTalkNote(AgentCommentActivity.this, houseToUserVo.getEmpPhone(), houseToUserVo.getEmplID());
										//  添加记录
										ToolUtils.addCallCathHistory(AgentCommentActivity.this, mType, mHouseId, mBuildId, houseToUserVo.getEmplID(), houseToUserVo.getEmpName(), houseToUserVo.getEmpPhone(), 1);
									}

									// A generic conversation title is used when the agent has no
									// name.
									RongIM.getInstance().startPrivateChat(AgentCommentActivity.this, userId, TextUtils.isEmpty(userName) ? "会话聊天" : userName);
								}

								@Override
								public void onError(Message message, RongIMClient.ErrorCode errorCode) {
									Toast.makeText(AgentCommentActivity.this, "消息发送失败，请稍后重试。", Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
				} else if (s == 2) {
					//  拨打电话
					TestDialog.addMakingCalls(this, mType, mHouseId, mBuildId, houseToUserVo.getEmplID(), houseToUserVo.getEmpName(), houseToUserVo.getEmpPhone());
				}
			}
		});
		loadDeatils();
	}

	private void loadDeatils() {
		if (homepgaeManages != null) {
			// The request is keyed only by the house id, and its result comes back through
			// requestCallback.
			homepgaeManages.getAgnetConmentList(mHouseId);
		}
	}

	private List<SecondHandHouseDatails.HouseToUserVo> agentComment;
	private StateLayout mLoadingLayout;
	private AgentCommentAdapter mAdpater;
	private ListView rvAgentComment;
	String mBuildId;
	int mType;
	String mHouseId;

	private void initHttp() {
		requestCallback = new OnHttpRequestCallback() {
			@Override
			public void onSuccess(String tag, Object object) {
				if (object == null) {
					mLoadingLayout.showEmptyView();
					return;
				}
				// The response is cast unchecked to a list of HouseToUserVo and appended to the
				// adapter, so it must hold exactly that element type.
				agentComment = (List<SecondHandHouseDatails.HouseToUserVo>) object;
				if (agentComment != null) {
					mAdpater.addAllItem(agentComment);
					mLoadingLayout.showContentView();

				} else {
					mLoadingLayout.showEmptyView();
				}
			}


			@Override
			public void onFailure(String tag, Object object) {
				// On failure, the payload is cast to String and shown as the empty-view message.
				mLoadingLayout.showEmptyView((String) object);
			}

			@Override
			public void onProgress(String tag, int total) {

			}
		};
		// The manager is created once and then bound to this activity and the callback.
		if (homepgaeManages == null) {
			homepgaeManages = new HomePageManages();
		}
		homepgaeManages.initlize(this, requestCallback);
	}

	private OnHttpRequestCallback requestCallback;
	private HomePageManages homepgaeManages;

}
