/*
 * Gives FragmentActivity subclasses the same shared setup as the AppCompat base in this package: a
 * light status bar in the theme colour on API 23 and up, the shared typeface, Umeng page timing
 * keyed by mPageName, title-bar helpers on fixed view ids, and hiding the soft keyboard when a tap
 * lands outside the focused EditText. It differs in a few ways: setTitle returns nothing, the
 * right-button font helper also sets text at a larger size, and toast accepts a duration. On
 * destroy it cancels tagged HTTP requests and then requests garbage collection instead of clearing
 * Glide's cache.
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

import androidx.fragment.app.FragmentActivity;

import com.talnelix.devices.R;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.view.TextImageView;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.utils.StatusBarUtil;
import com.talnelix.utils.SysAlertDialog;
import com.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends FragmentActivity {

    /**
     * Reported to Umeng on resume and pause; subclasses should replace it before onResume to get
     * separate page statistics.
     */
    public String mPageName = "BaseFragmentActivity";

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Assigned in onCreate; getStr(int) dereferences it and throws if called earlier.
     */
    private Resources res;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        res = this.getResources();
        // Loaded right after super.onCreate, so the title-bar helpers called from subclass
        // onCreate code find it assigned.
        fontFace = DJLUtils.getFontFace(this);
        // The light status-bar flag exists only from API 23; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setLightMode(this);
            // 设置状态栏颜色为主题色
            StatusBarUtil.setColor(this, getResources().getColor(R.color.djl_theme_color), 0);
        }
    }
    @Override
    protected void onResume() {
        // 友盟统计SDK
        //统计时长
        super.onResume();
        // Timing starts before the session resume, mirroring onPause, which ends the page first.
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
        return tv.getText().toString().trim();
    }

    public void toast(String msg) {
        SysAlertDialog.showAutoHideDialog(this, "", msg, Toast.LENGTH_SHORT);
    }

    public void toast(String msg,int time) {
        // The duration is passed through unchanged, e.g. Toast.LENGTH_LONG.
        SysAlertDialog.showAutoHideDialog(this, "", msg, time);
    }


    /**
     * 标题栏返回控件
     *
     * @return 返回控件
     */
    public TextImageView setBackIcon() {
        // No null check, so the layout must contain btn_title_bar_left.
        TextImageView tIV = (TextImageView) findViewById(R.id.btn_title_bar_left);
        tIV.setText("<");
        tIV.setTypeface(fontFace);
        return tIV;
    }

    /**
     * 标题栏标题
     */
    public void setTitle(String title) {
        // A call with a String argument picks this overload, not Activity.setTitle(CharSequence),
        // so only the title-bar view changes and not the window title; null leaves it unchanged.
        if (title == null) {
            return;
        }
        TextView tv = (TextView) findViewById(R.id.tv_title_name);
        if (tv != null) {
            tv.setText(title);
        }
    }

    /**
     * 标题栏右侧按钮
     *
     * @return 返回控件
     */
    public TextImageView setRightTitle(String title) {
        TextImageView tiv = (TextImageView) findViewById(R.id.tiv_title_bar_right);
        // With a null title the button is returned without being made visible.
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
    public TextImageView getRightTitleFontType(String str) {
        // Makes the button visible at 23dip in fontFace and sets str as its text; the plain-title
        // variant uses 16dip.
        TextImageView tiv = (TextImageView) findViewById(R.id.tiv_title_bar_right);
        if (tiv != null) {
            tiv.setVisibility(View.VISIBLE);
            tiv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            tiv.setTypeface(fontFace);
            tiv.setText(str);
        }
        return tiv;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is read before dispatch, so the check concerns the field focused before this
        // ACTION_DOWN.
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

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            // Dark status-bar text only where ImmersionBar supports it; the navigation bar gets
            // the theme colour on every call.
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        ImmersionBar.with(this).navigationBarColor(R.color.djl_theme_color).init();
    }

    /**
     * 判断点击位置是否在输入框之外，是则需要隐藏软键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Strict bounds: with left 100, width 300, top 200 and height 50, a tap at (399,249) stays
        // inside, while (400,249) counts as outside and hides the keyboard.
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

    /**
     * Public with a (View) parameter, so a layout's onClick attribute can point to it.
     */
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消网络请求
        DJLOKHttpClient.cancelTag(this);
        // System.gc only asks the VM to collect; it does not guarantee a collection.
        System.gc();
    }
}
