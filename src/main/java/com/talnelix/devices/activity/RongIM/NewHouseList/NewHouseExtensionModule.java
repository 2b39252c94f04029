/*
 * Plugs the new-house message into the RongIM kit. On init it registers the NewHouseMessage
 * content class and the NewHouseMessageItemProvider that draws it. When the input panel asks for
 * plugins, it offers a NewHouseListPlugin in private chats only. The connect, receive, attach,
 * detach and disconnect callbacks do nothing.
 */
package com.talnelix.devices.activity.RongIM.NewHouseList;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/*
 * 新房消息扩展模块：注册新房消息，并在单聊中提供新房插件
 */
public class NewHouseExtensionModule implements IExtensionModule {

    /**
     * 初始化回调，注册新房消息及其展示模板
     * @param appKey 初始化时传入的appKey。
     */
    @Override
    public void onInit(String appKey) {
        // Registration happens at init, so incoming messages with this class's tag can be decoded
        // into NewHouseMessage and shown by the provider registered next.
        RongIM.registerMessageType(NewHouseMessage.class); //注册自定义消息
        RongIM.registerMessageTemplate(new NewHouseMessageItemProvider());

    }

    /**
     * 连接融云服务器，成功后的回调
     * @param token 连接融云服务器凭证。
     */
    @Override
    public void onConnect(String token) {

    }

    /**
     * 接收消息回调
     * @param message 接收到消息的实体。
     */
    @Override
    public void onReceivedMessage(Message message) {

    }

    /**
     * 被添加到 RongExtension 时调用
     * @param extension RongExtension extension对象。
     */
    @Override
    public void onAttachedToExtension(RongExtension extension) {

    }

    /**
     * 从 RongExtension 移除时调用
     */
    @Override
    public void onDetachedFromExtension() {

    }

    /**
     * 与融云服务器断开连接时被调用。
     */
    @Override
    public void onDisconnect() {

    }

    /**
     * 表情页签，不提供
     * @return null
     */
    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        // Returning null adds no emoticon tab from this module.
        return null;
    }

    /**
     * 插件列表：单聊时提供新房插件
     * @return 插件集合
     */
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Each call builds a fresh list. Every conversation type other than PRIVATE gets an empty
        // list, so the new-house button appears only in one-to-one chats.
        List<IPluginModule> pluginModules = new ArrayList<>();
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            NewHouseListPlugin newHouseListPlugin = new NewHouseListPlugin();
            pluginModules.add(newHouseListPlugin);
        }
        return pluginModules;
    }

}
