/*
 * 融云 IMKit 扩展管理 io.rong.imkit.RongExtensionManager 的替身：保存应用注册的扩展模块（注册即 onInit）。
 */
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {

    private static final RongExtensionManager INSTANCE = new RongExtensionManager();

    private final List<IExtensionModule> modules = new ArrayList<>();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    /**
     * 同一类的模块只注册一次。
     */
    public void registerExtensionModule(IExtensionModule module) {
        for (IExtensionModule registered : modules) {
            if (registered.getClass() == module.getClass()) {
                return;
            }
        }
        modules.add(module);
        module.onInit(RongIM.appKey);
    }

    /**
     * 快捷短语只在真正的输入面板里出现；替身的会话页没有输入面板，所以不保存。
     */
    public void addPhraseList(List<String> phraseList) {
    }

    List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }
}
