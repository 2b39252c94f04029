/*
 * Renders the authorization message in the conversation and builds its one-line summary. newView
 * inflates the item layout and caches its two text views in a ViewHolder stored as the view's tag,
 * which bindView later reads back. getContentSummary chooses its text by comparing the sender id
 * with the current user's id.
 */
package com.talnelix.devices.activity.RongIM.authorization;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.utils.DisplayUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Binds this provider to AuthorizationMessage, with the read state shown and the progress
 * indicator hidden.
 */
@ProviderTag(messageContent = AuthorizationMessage.class, showReadState = true, showProgress = false)
public class AuthorizationMessageItemProvider extends IContainerItemProvider.MessageProvider<AuthorizationMessage> {

    private final static String TAG = "AuthorizationMessageItemProvider";

    @Override
    public View newView(Context context, ViewGroup parent) {
        // The layout is inflated with a null parent, so the root's layout_* attributes are not
        // applied against the list container.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_authorization, null);

        AuthorizationMessageItemProvider.ViewHolder holder = new AuthorizationMessageItemProvider.ViewHolder();

        holder.mTvAuthHint = view.findViewById(R.id.tv_auth_hint);
        holder.mTvAuthButton = view.findViewById(R.id.tv_auth_button);

        // bindView casts this tag back, so both methods must agree on the ViewHolder type.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, AuthorizationMessage content, UIMessage data) {

        AuthorizationMessageItemProvider.ViewHolder holder = (AuthorizationMessageItemProvider.ViewHolder) v.getTag();

        int width = ScreenUtils.getScreenWidth(v.getContext());

        int dip15 = DisplayUtil.dip2px(v.getContext(), 150);
        int dip75 = (width - dip15) / 2;
    }

    @Override
    public Spannable getContentSummary(Context context, AuthorizationMessage content) {
        // A personalised summary needs both a non-empty sender id and a non-empty sender name. A
        // message sent by the current user shows rc_recommend_auth_phone, while a message from
        // anyone else formats the sender's name into rc_recommend_auth_phone_me. Null content, or
        // a missing id or name, falls through to the fixed bracketed text.
        if (content != null && !TextUtils.isEmpty(content.getSendUserId()) && !TextUtils.isEmpty(content.getSendUserName()))
            if (content.getSendUserId().equals(RongIM.getInstance().getCurrentUserId())) {
                String recommend_auth_phone = context.getResources().getString(R.string.rc_recommend_auth_phone);
                return new SpannableString(recommend_auth_phone);
            } else {
                String recommend_auth_phone_me = context.getResources().getString(R.string.rc_recommend_auth_phone_me);
                // The resource acts as a format pattern that takes the sender name as its single
                // argument.
                return new SpannableString(String.format(recommend_auth_phone_me, content.getSendUserName()));
            }
        return new SpannableString("[  申请电话授权 ]");
    }

    @Override
    public Spannable getContentSummary(AuthorizationMessage data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, AuthorizationMessage content, UIMessage message) {
    }

    private static class ViewHolder {
        TextView mTvAuthHint;
        TextView mTvAuthButton;
    }

}
