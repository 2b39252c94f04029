/*
 * Registers the second-hand house message type and its card renderer with the IM kit when the
 * extension initialises. It also supplies the plugin that composes such messages, but only in
 * private conversations. The connect, disconnect, received-message and attach callbacks do
 * nothing.
 */
package com.talnelix.devices.activity.RongIM.SecondHouseList;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手房信息扩展插件模块
 */
public class SecondHouseExtensionModule implements IExtensionModule {

    /**
     * Both registrations run here at init, so the message class and its provider are known before
     * any such message is decoded or drawn.
     */
    @Override
    public void onInit(String appKey) {

        // 融云IM注册消息类型
        RongIM.registerMessageType(SecondHouseMessage.class);
        RongIM.registerMessageTemplate(new SecondHouseMessageItemProvider());
    }

    @Override
    public void onConnect(String token) {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onReceivedMessage(Message message) {

    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> list = new ArrayList<>();
        // Only private chats get a fresh plugin instance; every other conversation type receives
        // an empty list, so no house button appears there.
        if(conversationType.equals(Conversation.ConversationType.PRIVATE)){
            list.add(new SecondHousePlugin());
        }
        return list;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        // Contributes no emoticon tabs.
        return null;
    }

    @Override
    public void onAttachedToExtension(RongExtension rongExtension) {

    }

    @Override
    public void onDetachedFromExtension() {

    }
}
