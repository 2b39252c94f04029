/*
 * Provides a base fragment whose layout is inflated ahead of time. A subclass calls
 * setFragmentContentView, which uses the context stored in onAttach, and onCreateView then returns
 * that stored view; findViewById also searches it. onCreate caches the host activity, resources,
 * the shared typeface and the activity's fragment manager. onResume and onPause bracket Umeng page
 * timing under mPageName, and onResume then calls the empty showIsNew hook.
 */
package com.talnelix.devices.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talnelix.devices.util.DJLUtils;
import com.talnelix.utils.StatusBarUtil;
import com.talnelix.utils.SysAlertDialog;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

    public String mPageName = "BaseFragment";

    /**
     * Host activity, assigned in onCreate; toast and setStatusBar use it.
     */
    public FragmentActivity mContext;
    
    public FragmentManager m_fragmentManager;
    private Resources res;
    // 字体
    public Typeface fontFace;

    /**
     * Set in onAttach and used only to inflate the layout, so setFragmentContentView must run
     * after attachment.
     */
    private Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        res = this.getResources();
        fontFace = DJLUtils.getFontFace(mContext);
        // This is the host activity's manager, not the fragment's child manager.
        m_fragmentManager = getActivity().getSupportFragmentManager();
    }

    public void showMenuIcon() {

    }

    @Override
    public void onResume() {
        // 友盟统计SDK
        //统计时长
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        // showIsNew runs after page timing starts, on every resume.
        showIsNew();
    }

    public void showIsNew() {

    }

    @Override
    public void onPause() {
        // 友盟统计SDK
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    public View view;
    public void setFragmentContentView(int layoutResID) {
        // Inflated without a parent, so the root's layout_ attributes are not applied.
        view = LayoutInflater.from(context).inflate(layoutResID, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the pre-inflated view, or null if setFragmentContentView was never called, in
        // which case the fragment shows no UI.
        return view;
    }

    public <T extends View> T findViewById(int id) {
        // Searches only the stored view and throws if no layout was inflated.
        return view.findViewById(id);
    }

    public String getStr(int resource) {
        return res.getString(resource);
    }

    public void toast(String msg) {
        SysAlertDialog.showAutoHideDialog(mContext, "", msg, Toast.LENGTH_SHORT);
    }

    /**
     * setStatusBar(LinearLayout llStatusBar,boolean isLightMode)
     *
     * @param llStatusBar      LinearLayout 状态栏
     * @param isLightMode      true 浅色模式，false深色模式
     * @param rgb              状态栏颜色
     * @param statusBarAlphaId 状态栏透明度 0-255
     */
    public void setStatusBar(LinearLayout llStatusBar, boolean isLightMode, int rgb, int statusBarAlphaId) {
        // With a null layout nothing changes, not even the system status bar; otherwise the strip
        // and the bar get the same colour.
        if (llStatusBar != null) {
            llStatusBar.setBackgroundColor(rgb);
            StatusBarUtil.setColor(mContext, rgb, statusBarAlphaId);
            if (isLightMode) {
                StatusBarUtil.setLightMode(mContext);
            } else {
                StatusBarUtil.setDarkMode(mContext);
            }
        }
    }

    /**
     * 获取最顶层的父Fragment
     * @return rootFragment
     */
    public Fragment getRootFragment() {
        Fragment fragment = getParentFragment();
        // Walks up the parents, e.g. A hosts B, which hosts C: C returns A, and a top-level
        // fragment returns itself.
        if (fragment == null) return this;

        while (fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }

        return fragment;
    }
}
