/*
 * Provides a common AppCompat activity base for the app's screens. onCreate loads the shared
 * typeface and, on API 23 and up, sets a light status bar in the theme colour. onResume and
 * onPause bracket Umeng page timing under mPageName. The title-bar helpers look up fixed view ids
 * and style them with fontFace, so they need a layout that holds those ids and must run after
 * onCreate. Touch dispatch hides the soft keyboard when a tap lands outside the focused EditText,
 * and onDestroy cancels network requests tagged with this activity and clears Glide's memory
 * cache.
 */
package com.talnelix.devices.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.talnelix.devices.R;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.view.TextImageView;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.utils.StatusBarUtil;
import com.talnelix.utils.SysAlertDialog;
import com.immersionbar.ImmersionBar;
import com.loadiamge.progress.GlideApp;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and reset to null in onDestroy, so it is only usable
     * between those two callbacks.
     */
    protected Context myContext;

    /**
     * Page name reported to Umeng on resume and pause; subclasses should overwrite it before
     * onResume, or every screen is counted under the shared default.
     */
    public String mPageName = "BaseActivity";

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Cached in onCreate; getStr(int) dereferences it, so calling that before onCreate throws a
     * NullPointerException.
     */
    private Resources res;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myContext = this;
        res = this.getResources();

        // Runs right after super.onCreate, so fontFace is already assigned when subclass code
        // calls the title-bar helpers that apply it.
        getFontFaceInit();

        // The light status-bar flag exists only from API 23, so older devices keep the default
        // bar; the theme colour is applied with alpha 0.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setLightMode(this);
            // 设置状态栏颜色为主题色
            StatusBarUtil.setColor(this, getResources().getColor(R.color.djl_theme_color), 0);
        }
    }

    /**
     * 字体初始化
     */
    public void getFontFaceInit() {
        fontFace = DJLUtils.getFontFace(this);
    }

    @Override
    protected void onResume() {
        // 友盟统计SDK
        //统计时长
        super.onResume();
        // Page timing starts before the session resume, mirroring onPause, where the page ends
        // before the session pauses.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息。 友盟统计SDK
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    /**
     * 字体对象
     */
    public Typeface fontFace;

    /**
     * 返回字体对象
     *
     * @return 字体
     */
    public Typeface getFontFace() {
        return fontFace;
    }

    /**
     * 获取颜色值
     */
    public int setColor(int id) {
        // Despite its name it sets nothing: it returns the resolved colour int for a colour
        // resource id, resolved through ContextCompat on every API level.
        return ContextCompat.getColor(this, id);
    }

    public String getStr(int resource) {
        return res.getString(resource);
    }

    /**
     * getStr(TextView tv)   获取 TextView 的内容
     *
     * @param tv
     * @return
     */
    public String getStr(TextView tv) {
        // Returns the trimmed text, e.g. "  abc " gives "abc"; a null view throws.
        return tv.getText().toString().trim();
    }

    public void toast(String msg) {
        // Shows an auto-hiding dialog with an empty title rather than a platform Toast;
        // LENGTH_SHORT is passed through as its duration.
        SysAlertDialog.showAutoHideDialog(this, "", msg, Toast.LENGTH_SHORT);
    }

    /**
     * 标题栏返回控件
     *
     * @return 返回控件
     */
    public TextImageView setBackIcon() {
        // No null check: the current layout must contain btn_title_bar_left, or setText throws.
        // The text is drawn in fontFace.
        TextImageView tIV = findViewById(R.id.btn_title_bar_left);
        tIV.setText("<");
        tIV.setTypeface(fontFace);
        return tIV;
    }

    /**
     * 标题栏设置关闭图标
     *
     * @return 返回控件
     */
    public TextImageView setCloseBackIcon() {
        TextImageView tIV = findViewById(R.id.btn_title_bar_left);
        tIV.setText("B");
        // Bolding is set on the paint, then the text is drawn in fontFace at 20dip.
        tIV.getPaint().setFakeBoldText(true); // 实现字体加粗
        tIV.setTypeface(fontFace);
        tIV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        return tIV;
    }

    /**
     * 标题栏标题
     *
     * @return 返回控件
     */
    public TextView setTitle(String title) {
        // A null title returns null without looking up the view, unlike setRightTitle, which still
        // returns the view.
        if (title == null) {
            return null;
        }
        TextView tv = findViewById(R.id.tv_title_name);
        if (tv != null) {
            tv.setText(title);
        }
        return tv;
    }

    /**
     * 标题栏右侧按钮
     *
     * @return 返回控件
     */
    public TextImageView setRightTitle(String title) {
        // With a null title the button is returned untouched, so its visibility and text stay as
        // the layout defined them.
        TextImageView tiv = findViewById(R.id.tiv_title_bar_right);
        if (title == null) {
            return tiv;
        }
        if (tiv != null) {
            tiv.setVisibility(View.VISIBLE);
            tiv.setText(title);
            tiv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
        return tiv;
    }

    /**
     * 标题栏右侧按钮 字体样式
     */
    public TextImageView getRightTitleFontType() {
        // Shows the right button at 20dip in fontFace but leaves its text for the caller to set.
        TextImageView tiv = findViewById(R.id.tiv_title_bar_right);
        if (tiv != null) {
            tiv.setVisibility(View.VISIBLE);
            tiv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            tiv.setTypeface(fontFace);
        }
        return tiv;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. getCurrentFocus is read before the event is dispatched, so
        // it names the field that was focused before this tap.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //隐藏键盘的代码
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                //当点击输入框包括用户名密码及其他输入框时，输入框中的仍将获取焦点，
                // 光标闪烁，键盘也没有消失，只是外面的白色区域显示一片淡灰色
                //当点击输入框以外的布局时，输入框会失去焦点，键盘也会消失。
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent事件了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断点击位置是否在输入框之外，是则需要隐藏软键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // The event's x and y are compared with the field's window rectangle using strict bounds.
        // E.g. left 100, top 200, width 300 and height 50 give right 400 and bottom 250: a tap at
        // (150,220) is inside and returns false, while a tap at (100,220) sits on the edge and
        // counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        ImmersionBar.with(this).navigationBarColor(R.color.djl_theme_color).init();
    }

    /**
     * Has the public (View) signature that a layout's onClick attribute needs, and simply forwards
     * to the back action.
     */
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After super.onDestroy the field is dropped, the activity's tagged HTTP requests are
        // cancelled, and Glide's memory cache is cleared for the whole app, not just for this
        // screen.
        myContext = null;
        //取消网络请求
        DJLOKHttpClient.cancelTag(this);

        //清理glide占用的缓存
        GlideApp.get(this).clearMemory();
    }
}
