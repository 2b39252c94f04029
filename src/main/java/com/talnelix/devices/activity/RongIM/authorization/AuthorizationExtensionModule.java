/*
 * Registers the authorization message type and its list-item renderer with the IM kit when the kit
 * initializes. It also offers the authorization plugin in the input panel, but only in private
 * conversations. The remaining lifecycle callbacks do nothing.
 */
package com.talnelix.devices.activity.RongIM.authorization;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class AuthorizationExtensionModule implements IExtensionModule {

    @Override
    public void onInit(String appKey) {
        // Registering the type lets the kit decode payloads carrying this message's tag, and the
        // template tells the kit which provider draws those messages.
        RongIM.registerMessageType(AuthorizationMessage.class);
        RongIM.registerMessageTemplate(new AuthorizationMessageItemProvider());
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<>();
        // Any other conversation type, such as a group, gets an empty list, so the request button
        // does not appear there.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            pluginModules.add(new AuthorizationPlugin());
        }

        return pluginModules;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        // Returning null rather than a list means this module adds no emoticon tabs.
        return null;
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {

    }

    @Override
    public void onDetachedFromExtension() {

    }

    @Override
    public void onReceivedMessage(Message message) {

    }

    @Override
    public void onConnect(String token) {

    }

    @Override
    public void onDisconnect() {

    }
}
