/*
 * Shows the signed-in user's profile and lets them edit the avatar, nickname, gender and birthday.
 * onCreate runs initHttpData before initView, because initView starts the profile request through
 * the UserInfoManages instance that initHttpData creates. All server replies come back to one
 * callback, which acts on the request-code string: "user/userInfo" fills the views,
 * "user/updateImg" stores the new avatar URL, and "user/updateUserInfo" saves the nickname and
 * avatar and closes the screen. The title-bar Complete button is enabled by edits. complete()
 * sends updatePersonalInfo, which collects every edit.
 */
package com.talnelix.devices.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.other.CropImageActivity;
import com.talnelix.devices.activity.permission.PermissionListener;
import com.talnelix.devices.activity.permission.PermissionsTools;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.UserInfoManages;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.mode.UserInfoModel;
import com.talnelix.devices.util.GlideCacheEngine;
import com.talnelix.devices.util.GlideEngine;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.TextImageView;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.utils.DateTimeUtils;
import com.talnelix.utils.PathUtils;
import com.talnelix.utils.StringUtils;
import com.talnelix.utils.SysAlertDialog;
import com.talnelix.utils.Utils;
import com.loadiamge.GlideImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfoActivity extends BaseActivity {
	public final static String ACTION = PersonalInfoActivity.class.getSimpleName();
	private LinearLayout m_llTeacherOrStudentHead,m_llShowLayout;
	private TextImageView m_btnTitleBarEditOrComplete;
	private LinearLayout m_llPersonalInfoGender,m_llPersonalInfoBirthday;
	private GlideImageView m_civPersonalInfoUserHead;
	private TextView m_etPersonalMyPhone,m_tvRegisterTime;
	private EditText m_etPersonalNickName;
	private String userId;
	private TextView m_tvGender,m_tvBirthday,m_tvPersonalLastLoginTime;
	private int mIdentityID;
	private StateLayout mSlLoadLayout;
	private int mType = -1;
	/**
	 * updatePersonalInfo starts as its own empty model. After "user/userInfo" succeeds, it is the
	 * same object as personalInfo.
	 */
	private UserInfoModel personalInfo, updatePersonalInfo = new UserInfoModel();
	private File filepath;
	private UserInfoManages userPersonalInfos;
	private MyTextWatcher myTextWatcherName;
	private OnHttpRequestCallback httpRequestCallback;
	/**
	 * Complete-button state recorded after the last row click. The nickname watcher restores it
	 * when the text returns to its loaded value.
	 */
	private boolean isEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_personal_info);
		initHttpData();
		initView();
	}

	@Override
	public void onBackPressed() {
		// An enabled Complete button means unsaved edits, so the user is asked to confirm. Only
		// the "放弃" button finishes the activity.
		if(m_btnTitleBarEditOrComplete.isEnabled()){
			SysAlertDialog.showAlertDialog(this, "提示", "是否放弃对个人信息的修改？", "继续编辑", null, "放弃", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
		}else{
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		setBackIcon();
		setTitle("个人信息");
		m_btnTitleBarEditOrComplete = setRightTitle(getStr(R.string.complete));
		mSlLoadLayout = (StateLayout) findViewById(R.id.sl_loading_hint_layout);
		mSlLoadLayout.setErrorAndEmptyAction(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSlLoadLayout.showProgressView("玩命加载中...");
				userPersonalInfos.getUserInfo();
			}
		});
		m_llTeacherOrStudentHead = (LinearLayout) findViewById(R.id.ll_personal_info_head);
		m_civPersonalInfoUserHead = (GlideImageView) findViewById(R.id.civ_personal_info_head);
		m_llShowLayout = (LinearLayout) findViewById(R.id.ll_show_Layout);
		findViewById(R.id.ll_personal_info_my_phone).setOnClickListener(click);
		m_etPersonalNickName = (EditText) findViewById(R.id.et_personal_nicke_name);
		m_etPersonalMyPhone = (TextView) findViewById(R.id.et_personal_info_my_phone);
		m_tvRegisterTime = (TextView) findViewById(R.id.et_personal_info_r_tieme);
		m_llPersonalInfoGender = (LinearLayout) findViewById(R.id.ll_personal_info_gender);
		m_tvGender = (TextView) findViewById(R.id.tv_personal_info_gender);
		m_llPersonalInfoBirthday = (LinearLayout) findViewById(R.id.ll_personal_info_birthday);
		m_tvBirthday = (TextView) findViewById(R.id.tv_personal_info_birthday);
		myTextWatcherName = new MyTextWatcher();
		m_etPersonalNickName.addTextChangedListener(myTextWatcherName);
		m_btnTitleBarEditOrComplete.setOnClickListener(click);
		m_llTeacherOrStudentHead.setOnClickListener(click);
		m_llPersonalInfoGender.setOnClickListener(click);
		m_llPersonalInfoBirthday.setOnClickListener(click);
		//临时存储从相册中得到的图片
		filepath = new File(PathUtils.getInstance().getFYTempPath(), "user_head_crop.jpg");
		//个人信息
		personalInfo = new UserInfoModel();

		userId = AppConfig.getInstance().getUserId();
		// userPersonalInfos is already set, because onCreate calls initHttpData first. With no
		// user id, no request is made and the empty model is shown; its null sex displays as "女".
		if(!TextUtils.isEmpty(userId) && userPersonalInfos != null) {
			if (userPersonalInfos != null) {
				mSlLoadLayout.showProgressView("玩命加载中");
				userPersonalInfos.getUserInfo();
			}
		}else {
			refreshPersonalInfo();
		}
		//设置编辑按钮为disable状态
		m_btnTitleBarEditOrComplete.setEnabled(false);

	}

	private void refreshPersonalInfo() {
		if (!TextUtils.isEmpty(personalInfo.getHead())){
			m_civPersonalInfoUserHead.error(R.mipmap.default_user_image).loadCircle(ToolUtils.getPublicUrl(personalInfo.getHead()), R.mipmap.default_user_image);
		}
		if (!TextUtils.isEmpty(personalInfo.getNickName())){
			String nickName = personalInfo.getNickName();
			// A loaded nickname is cut to its first 15 characters. A 20-character name keeps
			// characters 0 to 14.
			if(nickName.length() > 15){
				nickName = nickName.substring(0,15);
			}
			// The watcher's baseline must be set before the EditText text. That way
			// afterTextChanged sees equal strings and does not mark the form as edited.
			myTextWatcherName.setText(nickName, m_etPersonalNickName.getId());
			m_etPersonalNickName.setText(nickName);
		}
		// Only sex "1" shows "男". Any other value, null included, shows "女"; selectOptionSex
		// writes "1" or "2".
		m_tvGender.setText(TextUtils.equals(personalInfo.getSex(),"1")? "男": "女");
		m_tvBirthday.setText(personalInfo.getBirth());
		if (!TextUtils.isEmpty(personalInfo.getPhone())){
			m_etPersonalMyPhone.setText(StringUtils.jiaMIPhone(personalInfo.getPhone()));
		}
		m_tvRegisterTime.setText(!TextUtils.isEmpty(personalInfo.getRegTime()) ? personalInfo.getRegTime() : "");
	}

	//初始化点击事件
	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every row except the avatar enables Complete, even the phone row, which has no case
			// below. The avatar is uploaded and saved by its own request, without Complete.
			if(v.getId() != R.id.ll_personal_info_head && !m_btnTitleBarEditOrComplete.isEnabled()){
				m_btnTitleBarEditOrComplete.setEnabled(true);
			}
			switch (v.getId()){
				case R.id.ll_personal_info_head:
					//申请SD卡读写权限
					requestPermission("android.permission.WRITE_EXTERNAL_STORAGE");

					break;
				case  R.id.tiv_title_bar_right:
					//保存信息的方法
					complete();
					break;
				case R.id.ll_personal_info_gender://性别选择
					selectOptionSex();
					break;
				case R.id.ll_personal_info_birthday://出生日期
					selectDateTimeDialog(DateTimeUtils.getCurrentDateYMD());
					break;
				default:
					break;
			}
			// Saved so MyTextWatcher can fall back to this state when the nickname is changed
			// back.
			isEnabled = m_btnTitleBarEditOrComplete.isEnabled();
		}
	};
	/**出生日期选择**/
	private void selectDateTimeDialog(String defaultTime) {
		// The chosen date is shown and also stored in updatePersonalInfo; complete later sends it
		// unchanged.
		SysAlertDialog.showAlertDateTimeDialog(this, "选择出生日", defaultTime, "确定", (dialog, index, time) -> {
			m_tvBirthday.setText(time);
			updatePersonalInfo.setBirth(time);
		}, "取消", null, false);
	}

	//请求读写权限，已授权时直接进入相册
	private void requestPermission(String permissions) {
		// When the permission is already held, the gallery opens at once. Otherwise it opens only
		// after PermissionsTools reports a grant.
		if (AndPermission.hasPermissions(this, permissions)) {
			getSelectPicture();
		} else {
			PermissionsTools.setPermissions(this, new PermissionListener() {
				@Override
				public void onSucceed() {
					getSelectPicture();
				}
				@Override
				public void onCancel() {
					toast("授权失败");
				}
			}, permissions);
		}
	}

	//==============图片裁剪
	private void getSelectPicture() {
		// 进入相册
		List<LocalMedia> selectList = new ArrayList<>();
		PictureSelector.create(this)
				.openGallery(PictureMimeType.ofImage())            //只选择图片
				.loadImageEngine(GlideEngine.createGlideEngine())   //外部传入图片加载引擎
				.isWeChatStyle(false)
				.isWithVideoImage(false)
				.loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine()) //缓存引擎
				.maxSelectNum(1)               // 最大图片选择数量
				.minSelectNum(1)                                // 最小选择数量
				.imageSpanCount(4)                              // 每行显示个数
				.isReturnEmpty(true)                            // 未选择数据时点击按钮是否可以返回
				.isAndroidQTransform(true)                      // 是否需要处理Android Q 拷贝至应用沙盒的操作
				.selectionMode(1)                               // 单选
				.isSingleDirectReturn(true)                     // 单选模式下是否直接返回
				.previewImage(true)                             // 是否可预览图片
				.previewVideo(false)                            // 是否可预览视频
				.enablePreviewAudio(false)                      // 是否可播放音频
				.isCamera(false)                                 // 是否显示拍照按钮
				.isZoomAnim(true)                               // 图片列表点击 缩放效果
				.enableCrop(false)                              // 是否裁剪
				.compress(true)                                 // 是否压缩
				.compressQuality(90)                            // 图片压缩后输出质量 0~ 100
				.synOrAsy(true)                                 // 同步true或异步false 压缩
				.minimumCompressSize(1024)                      // 小于1024kb的图片不压缩
				.enableCrop(true)
				.circleDimmedLayer(true)
				.withAspectRatio(1, 1)
				.forResult(new OnResultCallbackListener<LocalMedia>() {
					@Override
					public void onResult(List<LocalMedia> result) {
						// An empty result is possible, because isReturnEmpty(true) lets the picker
						// return with nothing chosen.
						if(result.size()<=0){
							toast("请选择图片");
							return;
						}
						LocalMedia media = result.get(0);
						// Only a cropped image is uploaded, using its crop output path. A picture
						// that was not cropped is rejected.
						if (media.isCut()) {//处理裁剪
							SysAlertDialog.showLoadingDialog(myContext, "正在上传图片...");
							String path = media.getCutPath();
							uploadHeae(path);
						} else {
							toast("图片信息异常");
						}
					}

					@Override
					public void onCancel() {
					}
				});
	}

	/**选择性别对话框**/
	private void selectOptionSex() {
		SysAlertDialog.showListviewAlertMenu(this, null, new String[]{"男", "女"},
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Index 0 is "男", stored as "1". Index 1 is "女", stored as "2".
					if (which == 0) {
						m_tvGender.setText("男");
						updatePersonalInfo.setSex("1");
					} else {
						m_tvGender.setText("女");
						updatePersonalInfo.setSex("2");
					}
				}
			});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Acts only on request code 100. If the returned "UserID" extra is empty or missing,
			// the activity closes.
			if (requestCode == 100 && data != null) {
				userId = data.getStringExtra("UserID");
				if(TextUtils.isEmpty(userId)|| "".equals(userId)){
					finish();
				}
			}
		}

	}

	/**
	 * Uploads the fixed temporary crop file rather than a path from the picker.
	 */
	private void uploadHeae() {
		if (userPersonalInfos != null) {
			SysAlertDialog.showLoadingDialog(this, "正在上传...");
			userPersonalInfos.uploadImage(filepath.getAbsolutePath());
		}
	}

	private void uploadHeae(String path) {
		if (userPersonalInfos != null) {
			SysAlertDialog.showLoadingDialog(this, "正在上传...");
			userPersonalInfos.uploadImage(path);
		}
	}

	/**
	 * Starts CropImageActivity with the source path, output path and output size. Its result
	 * arrives in onActivityResult under the given request code.
	 */
	public void cropPic(String imagePath, String savePath, int outputX, int outputY, int requestCode) {
		Intent intent = new Intent(this, CropImageActivity.class);
		intent.putExtra("imagePath", imagePath);
		intent.putExtra("savePath", savePath);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		startActivityForResult(intent, requestCode);
	}

	public UserInfoModel getUpdatePersonalInfo(){
		// Returns null, after a toast, when the nickname is empty or too long; complete treats
		// null as "do not send".
		if(TextUtils.isEmpty(m_etPersonalNickName.getText().toString())){
			toast("请输入昵称");
			return null;
		}
		// Length is measured by Utils.calculateWeiboLength with a limit of 12, the same rule the
		// text watcher applies while typing.
		if(Utils.calculateWeiboLength(m_etPersonalNickName.getText().toString()) > 12){
			toast("用户昵称字数超出限制");
			m_etPersonalNickName.requestFocus();
			return null;
		}
		updatePersonalInfo.setNickName(m_etPersonalNickName.getText().toString());
		// A blank birthday is replaced by the fixed "1994-09-01" before sending.
		updatePersonalInfo.setBirth(TextUtils.isEmpty(m_tvBirthday.getText().toString())? "1994-09-01" :m_tvBirthday.getText().toString());
		return updatePersonalInfo;
	}

	//初始化网络回调
	private void initHttpData() {
		if (httpRequestCallback == null) {
			httpRequestCallback = new OnHttpRequestCallback() {

				@Override
				public void onSuccess(String requestCode, Object object) {
					// The loading dialog is dismissed for every successful request code.
					SysAlertDialog.cancelLoadingDialog();
					switch (requestCode){
						case "user/userInfo"://获取个人信息
							m_llShowLayout.setVisibility(View.VISIBLE);
							mSlLoadLayout.showContentView();
							// Both fields now point to one model. Later setHead or setSex calls on
							// updatePersonalInfo are visible through personalInfo too.
							updatePersonalInfo = personalInfo = (UserInfoModel) object;
							refreshPersonalInfo();
							break;
						case "user/updateUserInfo":
							AppConfig.getInstance().setNickName(updatePersonalInfo.getNickName());
							AppConfig.getInstance().setUserHeadUrl(updatePersonalInfo.getHead());
							EventEntity eventEntity2 = new EventEntity(112);
							EventBus.getDefault().post(eventEntity2);
							finish();
							break;
						case "user/updateImg":
							String headUrl = object.toString();
							if(TextUtils.isEmpty(headUrl)){
								toast("修改用户头像失败");
								return;
							}
							updatePersonalInfo.setHead(headUrl);
							AppConfig.getInstance().setUserHeadUrl(updatePersonalInfo.getHead());
							// Reads personalInfo. This shows the new URL only because it shares
							// the object with updatePersonalInfo once "user/userInfo" has loaded.
							m_civPersonalInfoUserHead.error(R.mipmap.default_user_image).loadCircle(ToolUtils.getPublicUrl(personalInfo.getHead()), R.mipmap.default_user_image);
							EventEntity eventEntity = new EventEntity(112);
							EventBus.getDefault().post(eventEntity);
							break;
						default:
							break;
					}
				}

				@Override
				public void onFailure(String requestCode, Object object) {
					switch (requestCode){
						case "user/userInfo":
							// The error view's action, set in initView, shows progress and
							// requests the profile again.
							mSlLoadLayout.showErrorView(object.toString());
							break;
						case "user/updateUserInfo":
						case "user/updateImg":
							SysAlertDialog.cancelLoadingDialog();
							toast(object.toString());
							break;
						default:
							break;
					}
				}
				@Override
				public void onProgress(String requestCode, int progress) {
				}
			};
		}
		if (userPersonalInfos == null) {
			userPersonalInfos = new UserInfoManages();
		}
		// Connects the manager to this activity and the callback above, so every later request
		// reports back through it.
		userPersonalInfos.initlize(this, httpRequestCallback);
	}

	/**
	 * 保存上传修改信息
	 */
	public void complete(){
		// Does nothing unless something was edited and the manager exists.
		if(!m_btnTitleBarEditOrComplete.isEnabled() || userPersonalInfos == null) return;
		if(getUpdatePersonalInfo() == null) return;
		SysAlertDialog.showLoadingDialog(this, "正在修改中，请稍后...");
		// getUpdatePersonalInfo is called a second time to get the model to send. Because the text
		// is unchanged, it passes again and returns the same filled object.
		userPersonalInfos.setPersonalInfo(getUpdatePersonalInfo());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mSlLoadLayout != null) {
			// Releases the StateLayout when the activity is destroyed.
			mSlLoadLayout.onDestroy();
		}
	}

	/**
	 * Tracks the loaded nickname as a baseline and enforces the nickname length limit while the
	 * user types.
	 */
	class MyTextWatcher implements TextWatcher {
		private int id;
		private String m_Text = "";

		/**
		 * An empty text leaves the previous baseline in place. The id chooses which field's rules
		 * afterTextChanged applies; until it is set, the length check is skipped.
		 */
		public void setText(String text, int id) {
			this.id = id;
			if (!TextUtils.isEmpty(text)) {
				this.m_Text = text;
			}
		}
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Differing text enables Complete. For example, loaded "Tom" changed to "Tomx" enables
			// it, and deleting back to "Tom" restores isEnabled, which is false if no row was
			// tapped.
			if (!m_Text.equals(editable.toString())) {
				//自动请求按钮enable状态
				m_btnTitleBarEditOrComplete.setEnabled(true);
			}else {
				m_btnTitleBarEditOrComplete.setEnabled(isEnabled);
			}
			switch (id) {
				case R.id.et_personal_nicke_name:
					int editStart = m_etPersonalNickName.getSelectionStart();
					int editEnd = m_etPersonalNickName.getSelectionEnd();
					// A cursor at position 0, or no selection (-1), is treated as sitting at the
					// end of the text.
					if (editStart <= 0) {
						editStart = editEnd = editable.length();
					}
					if(Utils.calculateWeiboLength(m_etPersonalNickName.getText().toString()) > 12){
						SysAlertDialog.showAutoHideDialog(PersonalInfoActivity.this, "", "用户昵称字数超出限制", 0);
						// Removes the character just before the cursor, or the last character when the
						// cursor is at the start. The deletion triggers this
						// callback again, so characters keep being removed until the length is
						// back within 12.
						editable.delete(editStart - 1, editEnd);
						// Reapplies the shortened text while keeping the view's cursor and scroll
						// state.
						m_etPersonalNickName.setTextKeepState(editable);
					}
					break;
			}
		}
	}
}
