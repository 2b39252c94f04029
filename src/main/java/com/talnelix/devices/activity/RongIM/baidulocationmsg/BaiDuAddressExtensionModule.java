/*
 * Registers the kit's LocationMessage type with CustomLocationMessageItemProvider as its renderer
 * when the kit initializes. It also offers the location plugin, but only in private conversations.
 * The other lifecycle callbacks do nothing.
 */
package com.talnelix.devices.activity.RongIM.baidulocationmsg;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

import java.util.ArrayList;
import java.util.List;

public class BaiDuAddressExtensionModule implements IExtensionModule {

    @Override
    public void onInit(String appKey) {
        // Registering the custom provider for the kit's built-in location message routes taps on
        // these messages to the map details page.
        RongIM.registerMessageType(LocationMessage.class);
        RongIM.registerMessageTemplate(new CustomLocationMessageItemProvider());
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<>();
        // Other conversation types get an empty list and show no location button.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            pluginModules.add(new BaiDuLocationPlugin());
        }

        return pluginModules;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        // Null means this module contributes no emoticon tabs.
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
