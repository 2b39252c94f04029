/*
 * Shows a web page inside the app, adds common query parameters and the login token to its URL,
 * and lets the page call back into native code. The intent's URL, title, subtitle and image are
 * read once in initView, which builds strURL, sets up sharing, the close button and the WebView
 * client, and then loads the page through onRefresh. Page JavaScript calls
 * Contact.jumpNativeDetails through the "NativeMethod" bridge to open native detail screens, send
 * an IM message or offer a phone call. mPageHost is written by the WebView client as each page
 * starts and is read by the bridge to limit the chat and call actions to the host of strURL.
 */
package com.talnelix.devices.activity.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.RongIM.NewHouseList.NewHouseMessage;
import com.talnelix.devices.activity.RongIM.RentHouseList.RentHouseMessage;
import com.talnelix.devices.activity.RongIM.SecondHouseList.SecondHouseMessage;
import com.talnelix.devices.activity.home.agent.AgentOnlineShopsActivity;
import com.talnelix.devices.activity.home.comminity.CommunityDetailsActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
import com.talnelix.devices.activity.home.renthouse.RentHouseDetailsActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.mode.other.RongIMWebModel;
import com.talnelix.devices.util.ToastUtil;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.TextImageView;
import com.talnelix.ui.WebViewWithProgress;
import com.talnelix.utils.LogUtils;
import com.talnelix.utils.SysAlertDialog;
import com.talnelix.utils.Utils;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * 特殊 处理 webview
 */

public class SpecialWebViewActivty extends BaseActivity {
    private final String TAG = "SpecialWebViewActivty";

    private WebViewWithProgress mWebViewWithProgress;
    private WebView m_wbImageText;
    private ImageView iv_close;
    /**
     * The page URL after the common parameters and token are appended; the share link and the
     * bridge's host check are both derived from it.
     */
    private String strURL;
    private String mImageURL;
    private String mWebTitle;
    private String mWebSecondTitle;
    private String shareUrl;
    /**
     * Counts URL loads routed through shouldOverrideUrlLoading; the close button is shown once it
     * reaches 3.
     */
    private int count = 0;
    /**
     * Volatile because it is written from the WebView client callbacks and read by the JavaScript
     * bridge, which the WebView calls on a thread other than the UI thread.
     */
    private volatile String mPageHost;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_web);
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The WebView is created only in initView, so the null check covers lifecycle calls made
        // before it exists.
        if (m_wbImageText != null) {
            m_wbImageText.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (m_wbImageText != null) {
            m_wbImageText.onResume();
        }
    }


    /**
     * Must run after setContentView, because it looks up the close button and WebView in that
     * layout.
     */
    private void initView() {
        setBackIcon();
        setTitle("");

        strURL = getIntent().getStringExtra("WEB_URL");
        mImageURL = getIntent().getStringExtra("IMAGE_UEL");
        mWebTitle = getIntent().getStringExtra("WEB_TITLE");
        mWebSecondTitle = getIntent().getStringExtra("WEB_SECOND_TITLE");

        //添加统一头部参数
        String baseParams = ToolUtils.getUrlAddToParameter();
        String tokenString = AppConfig.getInstance().getToken();
        // Turns a missing token into an empty string so that "token=" is still appended with no
        // value.
        if (TextUtils.isEmpty(tokenString)) tokenString = "";
        baseParams = baseParams + "&token=" + tokenString;
        // If strURL already has a query, the parameters go after "&" with every "?" removed. For
        // example, "page?id=1" plus "?a=1&token=t" gives "page?id=1&a=1&token=t". Without a query,
        // they are appended unchanged.
        if (strURL.contains("?")) {
            strURL = strURL + "&" + baseParams.replace("?", "");
        } else {
            strURL = strURL + baseParams;
        }

        final TextImageView shareImageView = getRightTitleFontType();
        shareImageView.setText("È");
        // The share link drops "type=mobile" and every "&token=" segment up to the next "&", so
        // "page?id=1&a=1&token=t" is shared as "page?id=1&a=1". The share icon is hidden when the
        // result is empty.
        shareUrl = strURL.replace("type=mobile", "").replaceAll("&token=[^&]*", "");
        shareImageView.setVisibility(TextUtils.isEmpty(shareUrl) ? View.INVISIBLE : View.VISIBLE);
        shareImageView.setOnClickListener(view -> {
            if (TextUtils.isEmpty(shareUrl)) {
                return;
            }

            if (!TextUtils.isEmpty(strURL)) {
                // Rebuilds the link from strURL on each click, so the dialog gets the title as it
                // stands then, which onPageFinished may have filled in.
                shareUrl = strURL.replace("type=mobile", "").replaceAll("&token=[^&]*", "");
            }
            TestDialog.getShare(SpecialWebViewActivty.this, mWebTitle,
                    mWebSecondTitle, "", shareUrl, mImageURL);
        });

        //添加返回按钮监听
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> finish());

        mWebViewWithProgress = (WebViewWithProgress) findViewById(R.id.wvwp_image_text);
        m_wbImageText = mWebViewWithProgress.getWebView();

        m_wbImageText.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Downloads are handed to another app as a VIEW intent for the URL. If no app can handle
        // it, the error is logged and nothing else happens.
        m_wbImageText.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "no app to open download", e);
            }
        });

        m_wbImageText.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                count++;
                // The close button appears only from the third in-page navigation on, and from
                // then on every further navigation leaves it visible.
                if (count >= 3) {
                    iv_close.setVisibility(View.VISIBLE);
                }
                // Mail links open a mail app with ACTION_SENDTO, and returning true stops the
                // WebView from loading them itself.
                if (MailTo.isMailTo(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "no app to send mail", e);
                    }
                    return true;
                }

                // Returning false lets the WebView load every other URL in place.
                return false;
            }

            // 第一个页面(在浏览器当中)请求时调用次方法
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records the host of the page now loading, so the bridge can tell whether the
                // current page still comes from strURL's host.
                mPageHost = Uri.parse(url).getHost();
            }

            // 第一个页面(在浏览器当中)请求结束时调用次方法
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page's own title is used only when the intent supplied none, so a title
                // passed in always wins for sharing.
                if (TextUtils.isEmpty(mWebTitle)) {
                    mWebTitle = view.getTitle();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error hides the share icon, and nothing shown here makes it visible
                // again.
                shareImageView.setVisibility(View.INVISIBLE);
            }
        });

        WebSettings webSettings = m_wbImageText.getSettings();
        // LOAD_NO_CACHE here and clearCache in onRefresh make each load fetch fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        // JavaScript must be on for the page to reach the bridge, which is exposed to the page as
        // "NativeMethod".
        m_wbImageText.addJavascriptInterface(new Contact(), "NativeMethod");
        webSettings.setBuiltInZoomControls(false);
        onRefresh();
    }

    private void onRefresh() {

        int checkNetworkFlag = Utils.checkNetworkInfo(this);
        // A flag of 0 from checkNetworkInfo means no load is attempted at all; the user only sees
        // a toast.
        if (checkNetworkFlag == 0) {
            ToastUtil.showToast(this, "请检查网络设置");
            return;
        }
        m_wbImageText.clearCache(true);

        // 日志中隐去登录令牌
        LogUtils.showTest("请求链接   ==== " + strURL.replaceAll("token=[^&]*", "token=***"));
        // Loads the URL with the token included, while the log line above shows it as "token=***".
        m_wbImageText.loadUrl(strURL);
    }

    /**
     * The methods of this bridge are called by page JavaScript, not on the UI thread.
     */
    public class Contact {

        @JavascriptInterface
        public void jumpNativeDetails(int type, String houseId) {
            // Types 6 and above act only while the current page's host equals strURL's host. After
            // a navigation to another host the call is ignored, while types 1 to 5 still work.
            if (type >= 6 && !TextUtils.equals(mPageHost, Uri.parse(strURL).getHost())) {
                return;
            }

            // Types 1 to 5 open a native detail screen and pass the second argument as its id.
            // Type 5 passes it as AGENT_ID and the others as HOUSE_ID. Types 6 and 7 read the
            // argument as JSON, and any type outside 1 to 7 does nothing.
            switch (type) {
                case 1://二手房房源
                    Intent intent1 = new Intent(SpecialWebViewActivty.this, SecondHandHouseInfoActivity.class);
                    intent1.putExtra("HOUSE_ID", houseId);
                    startActivity(intent1);
                    break;

                case 2://租房房源
                    Intent intent2 = new Intent(SpecialWebViewActivty.this, RentHouseDetailsActivity.class);
                    intent2.putExtra("HOUSE_ID", houseId);
                    startActivity(intent2);
                    break;

                case 3://新房房源
                    Intent intent3 = new Intent(SpecialWebViewActivty.this, NewHouseDetailsActivity.class);
                    intent3.putExtra("HOUSE_ID", houseId);
                    startActivity(intent3);
                    break;

                case 4://小区
                    Intent intent4 = new Intent(SpecialWebViewActivty.this, CommunityDetailsActivity.class);
                    intent4.putExtra("HOUSE_ID", houseId);
                    startActivity(intent4);
                    break;

                case 5://经纪人
                    Intent intent5 = new Intent(SpecialWebViewActivty.this, AgentOnlineShopsActivity.class);
                    intent5.putExtra("AGENT_ID", houseId);
                    startActivity(intent5);
                    break;

                case 6://网页打开融云聊天
                    try {
                        // Sending a message needs a login, checked through a non-empty token.
                        if (TextUtils.isEmpty(AppConfig.getInstance().getToken())) {
                            toast("请先登录");
                            return;
                        }

                        final RongIMWebModel webModel = new Gson().fromJson(houseId, RongIMWebModel.class);
                        MessageContent rongMessage = null;
                        // msgType picks the message class, and each class is built from the bytes
                        // of the JSON content string.
                        switch (webModel.getMsgType()) {
                            case "DJL:SecondHouseMsg":
                                rongMessage = new SecondHouseMessage(webModel.getContent().getBytes());
                                break;

                            case "DJL:NewHouseMsg":
                                rongMessage = new NewHouseMessage(webModel.getContent().getBytes());
                                break;

                            case "DJL:RentHouseMsg":
                                rongMessage = new RentHouseMessage(webModel.getContent().getBytes());
                                break;

                            case "RC:TxtMsg":
                                rongMessage = new TextMessage(webModel.getContent().getBytes());
                                break;
                        }

                        // The sender's id, nickname and avatar URL come from the logged-in user in
                        // AppConfig.
                        rongMessage.setUserInfo(new UserInfo(AppConfig.getInstance().getmImId(),
                                AppConfig.getInstance().getImNickName(), Uri.parse(ToolUtils.getPublicUrl(AppConfig.getInstance().getUserHeadUrl()))));

                        // Sends a private message to the recipient's IM id, with the given text as
                        // the push notification content.
                        RongIM.getInstance().sendMessage(Message.obtain(webModel.getImId(), Conversation.ConversationType.PRIVATE, rongMessage),
                                "您收到了一条新消息", null, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {
                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        // After a successful send, a note is sent and a contact
                                        // record is added only when the model carries an employee
                                        // phone. The private chat with the recipient is opened in
                                        // either case.
                                        if (!TextUtils.isEmpty(webModel.getEmplPhone())) {
                                            ToolUtils.sendSmallTalkNote(SpecialWebViewActivty.this, webModel.getEmplPhone(), webModel.getEmplId());

                                            ToolUtils.addCallCathHistory(SpecialWebViewActivty.this,
                                                    8, webModel.getDataId(), "",
                                                    webModel.getEmplId(),
                                                    webModel.getEmplName(),
                                                    webModel.getEmplPhone(), 1);
                                        }

                                        RongIM.getInstance().startPrivateChat(SpecialWebViewActivty.this, webModel.getImId(), webModel.getImName());
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        toast("消息发送失败，请稍后重试。");
                                    }
                                });
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    break;

                case 7://网页上下拨打电话
                    try {
                        final RongIMWebModel phoneModel = new Gson().fromJson(houseId, RongIMWebModel.class);
                        // Asks for confirmation first; the call is placed only when the user
                        // confirms, and cancel does nothing.
                        SysAlertDialog.showAlertDialog(SpecialWebViewActivty.this,
                                "提示", "您是否要拨打经纪人电话：" + phoneModel.getEmplPhone(),
                                "确定", (dialogInterface, i) ->
                                        TestDialog.addMakingCalls(SpecialWebViewActivty.this,
                                                8, phoneModel.getDataId(), "",
                                                phoneModel.getEmplId(),
                                                phoneModel.getEmplName(),
                                                phoneModel.getEmplPhone()), "取消", null);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and leaves the screen only when there is
        // no earlier page.
        if (m_wbImageText.canGoBack()) {
            m_wbImageText.goBack();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key the same way as onBackPressed. Returning true consumes the event,
        // so a back press that goes back in history does not also close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && m_wbImageText.canGoBack()) {
            m_wbImageText.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (m_wbImageText != null) {
            ViewParent parent = m_wbImageText.getParent();
            // Detaches the WebView from its parent before destroying it, so the layout no longer
            // holds it.
            if (parent != null) {
                ((ViewGroup) parent).removeView(m_wbImageText);
            }

            m_wbImageText.stopLoading();
            // Turning JavaScript off stops the page from calling the bridge while the WebView is
            // being torn down.
            m_wbImageText.getSettings().setJavaScriptEnabled(false);
            m_wbImageText.clearHistory();
            m_wbImageText.clearView();
            m_wbImageText.removeAllViews();
            m_wbImageText.destroy();
        }

        // Called last, after the WebView has been cleaned up.
        super.onDestroy();
    }
}
