/*
 * 融云 IMKit 输入扩展栏 io.rong.imkit.RongExtension 的替身：会话页底部一排按钮，
 * 每个按钮对应已注册扩展模块为该会话类型返回的一个插件，点击调用插件 onClick；
 * 插件经 startActivityForPluginResult 打开的页面，其结果交回该插件的 onActivityResult。
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class RongExtension extends LinearLayout {

    private final Fragment fragment;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final List<IExtensionModule> modules;
    private final SparseArray<IPluginModule> pendingPlugins = new SparseArray<>();

    RongExtension(Context context, Fragment fragment, Conversation.ConversationType conversationType, String targetId) {
        super(context);
        this.fragment = fragment;
        this.conversationType = conversationType;
        this.targetId = targetId;
        setOrientation(HORIZONTAL);
        modules = RongExtensionManager.getInstance().getExtensionModules();
        for (IExtensionModule module : modules) {
            module.onAttachedToExtension(this);
            List<IPluginModule> plugins = module.getPluginModules(conversationType);
            if (plugins == null) {
                continue;
            }
            for (final IPluginModule plugin : plugins) {
                Button button = new Button(context);
                button.setText(plugin.obtainTitle(context));
                button.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
                button.setOnClickListener(v -> plugin.onClick(fragment, this));
                addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * Keeps requestCode as given and starts from the Activity; Rong's bar accepts only codes below
     * 256 and packs the plugin's position into them.
     */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        pendingPlugins.put(requestCode, plugin);
        fragment.getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * 替身的插件按钮一直显示，没有可收起的面板。
     */
    public void collapseExtension() {
    }

    void onPluginResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = pendingPlugins.get(requestCode);
        if (plugin != null) {
            pendingPlugins.remove(requestCode);
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    void detach() {
        for (IExtensionModule module : modules) {
            module.onDetachedFromExtension();
        }
    }
}
