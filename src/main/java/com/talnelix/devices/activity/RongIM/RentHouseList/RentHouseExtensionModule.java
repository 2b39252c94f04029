package com.talnelix.devices.activity.RongIM.RentHouseList;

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
 *
 * 自定义插件模块
 */
public class RentHouseExtensionModule implements IExtensionModule {
    /**
     * 集成到融云 SDK 初始化 App Key
     *
     * @param appKey
     */
    @Override
    public void onInit(String appKey) {
        //执行初始化相关动作，不能有耗时操作

        //注册消息类型
        RongIM.registerMessageType(RentHouseMessage.class);
        //注册自定义消息的模板
        RongIM.registerMessageTemplate(new RentHouseMessageItemProvider());

    }


    /**
     * 集成到融云 SDK 连接 im server 时，要实现该回调，方便融云 SDK 内部判断哪些 module 已经注册
     *
     * @param appKey
     */
    @Override
    public void onConnect(String appKey) {

    }

    /**
     * 当有消息发送或者接收时会触发该回调，可以通过此做直接的消息回复
     *
     * @param message
     */
    @Override
    public void onReceivedMessage(Message message) {
    }

    /**
     * 集成到融云 SDK 断开开 im server 连接时，要实现该回调
     */
    @Override
    public void onDisconnect() {

    }

    /**
     * 集成到融云 SDK 会话界面加载的时候 或者 发消息界面扩展加载时回调
     *
     * @param conversationType 聊天的会话类型
     * @return 需要添加的插件的集合
     */
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Only private conversations get the rent-house plugin. Every other type gets an empty
        // list, never null.
        List<IPluginModule> pluginModuleList = new ArrayList<>();
        // conversationType must not be null here, since equals is called on it.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            pluginModuleList.add(new RentHouseListPlugin());

        }
        return pluginModuleList;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return null;
    }

    /**
     * 该函数将在 Rong SDK 初始化后被调用，RongExtension 为扩展框架，可以获取到 Rong SDK 中对象，保证在该函数可以获取 RongContext 和 RongIMClient 的实例。
     * @param extension
     */
    @Override
    public void onAttachedToExtension(RongExtension extension) {

    }

    /**
     * Extension 被销毁的时候会调用该方法。
     */
    @Override
    public void onDetachedFromExtension() {

    }

}
