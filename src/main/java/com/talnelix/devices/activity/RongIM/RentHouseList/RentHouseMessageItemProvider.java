/*
 * Renders RentHouseMessage content in a conversation as a house card and supplies its summary text
 * and click behaviour. newView inflates the card and caches its child views in a ViewHolder stored
 * as the view tag. bindView may run many times on one recycled view; it sizes the image area from
 * the screen width, fills every field and sets the bubble corners by message direction. A tap on a
 * card with a usable house id opens the details screen for that house.
 */
package com.talnelix.devices.activity.RongIM.RentHouseList;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.renthouse.RentHouseDetailsActivity;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.ui.RCLayout.RCRelativeLayout;
import com.talnelix.utils.DisplayUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 *
 * 自定义消息展示
 */

@ProviderTag(messageContent = RentHouseMessage.class, showReadState = true, showProgress = false)
public class RentHouseMessageItemProvider extends IContainerItemProvider.MessageProvider<RentHouseMessage> {
    private static final String TAG = "RentHouseMessageItemProvider";

    /**
     * Holds the looked-up child views so bindView avoids repeated findViewById calls on recycled
     * views.
     */
    private static class ViewHolder {
        LinearLayout mLayout;
        RCRelativeLayout mRcRelayout;

        AsyncImageView mHouseImage;
        TextView mTvHouseTitle;
        TextView mTvHouseProperty;
        TextView mTvHousePrice;
        TextView mTvHouseType;

    }

    @Override
    public View newView(Context context, ViewGroup group) {

        // Inflated without a parent, so the root's layout params from the XML are not applied;
        // bindView sets explicit params on the image and the rounded container.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_contact_card, null);
        ViewHolder holder = new ViewHolder();
        holder.mLayout = view.findViewById(R.id.rc_layout);
        holder.mRcRelayout = view.findViewById(R.id.rc_relayout);

        holder.mHouseImage = view.findViewById(R.id.aiv_house_image);
        holder.mTvHouseTitle = view.findViewById(R.id.tv_house_title);
        holder.mTvHouseProperty = view.findViewById(R.id.tv_house_property);
        holder.mTvHousePrice = view.findViewById(R.id.tv_house_price);
        holder.mTvHouseType = view.findViewById(R.id.tv_house_type);

        view.setTag(holder);

        return view;
    }


    @Override
    public void bindView(View v, int position, RentHouseMessage content, UIMessage message) {
        // Relies on newView having stored the ViewHolder as the tag; a view not created there
        // would fail this cast.
        ViewHolder holder = (ViewHolder) v.getTag();

        //动态设置房源图片区域的宽高
        int videoWidth = ScreenUtils.getScreenWidth(v.getContext()) - DisplayUtil.dip2px(v.getContext(), 150.0F);
        // Width is the screen width minus 150dp. For example, a 1080px screen where 150dp comes to
        // 450px gives 630px wide and 315px high, with integer division dropping any half pixel.
        int videoHeight = videoWidth / 2;// 宽高比 2:1

        LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(videoWidth, videoHeight);
        holder.mHouseImage.setLayoutParams(relativeParams);

        // The rounded container takes the same width as the image, with its height left to its
        // content.
        LinearLayout.LayoutParams rcRelativeParams = new LinearLayout.LayoutParams(videoWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.mRcRelayout.setLayoutParams(rcRelativeParams);

        // An empty field clears the view, so a recycled card shows nothing from its previous message.
        if (!TextUtils.isEmpty(content.getmHouseImage())) {
            holder.mHouseImage.setResource(ToolUtils.getUrl(content.getmHouseImage()), R.drawable.default_load_image);
        } else {
            holder.mHouseImage.setImageResource(R.drawable.default_load_image);
        }

        if (!TextUtils.isEmpty(content.getmHouseTitle())) {
            holder.mTvHouseTitle.setText(content.getmHouseTitle());
        } else {
            holder.mTvHouseTitle.setText("");
        }

        if (!TextUtils.isEmpty(content.getmHouseProperty())) {
            holder.mTvHouseProperty.setText(content.getmHouseProperty());
        } else {
            holder.mTvHouseProperty.setText("");
        }

        if (!TextUtils.isEmpty(content.getmHousePrice())) {
            holder.mTvHousePrice.setText(content.getmHousePrice());
        } else {
            holder.mTvHousePrice.setText("");
        }

        if (!TextUtils.isEmpty(content.getmType())) {
            holder.mTvHouseType.setText(content.getmType());
        } else {
            holder.mTvHouseType.setText("");
        }
        // All four corners are set in both branches, so a recycled view never keeps radii from a
        // message in the other direction; received cards square the top-left corner, sent ones the
        // top-right.
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            holder.mRcRelayout.setTopLeftRadius(0);
            holder.mRcRelayout.setTopRightRadius(30);
            holder.mRcRelayout.setBottomLeftRadius(30);
            holder.mRcRelayout.setBottomRightRadius(30);

        } else {
            holder.mRcRelayout.setTopRightRadius(0);
            holder.mRcRelayout.setTopLeftRadius(30);
            holder.mRcRelayout.setBottomLeftRadius(30);
            holder.mRcRelayout.setBottomRightRadius(30);

        }
    }

    @Override
    public Spannable getContentSummary(RentHouseMessage data) {
        // This single-argument variant always returns null.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, RentHouseMessage data) {
        if (data == null) {
            return null;
        }

        // Without a sender id or name, the summary is the title in brackets, so a title of Two
        // rooms gives [Two rooms]; a null title prints as [null] through string concatenation.
        if (data == null || TextUtils.isEmpty(data.getSendUserId()) || TextUtils.isEmpty(data.getSendUserName())) {
            return new SpannableString("[" + data.getmHouseTitle() + "]");
        }

        // Whether the current user sent or received the message, the summary returned is the bare
        // title.
        if (data.getSendUserId().equals(RongIM.getInstance().getCurrentUserId())) {//当前用户是消息发送者
            String contentStr = context.getResources().getString(R.string.rc_recommend_clause_to_others);
            return new SpannableString(data.getmHouseTitle());
        } else {//当前用户是消息接收者
            String contentStr = context.getResources().getString(R.string.rc_recommend_clause_to_me);
            return new SpannableString(data.getmHouseTitle());
        }
    }

    @Override
    public void onItemClick(View view, int position, RentHouseMessage content, UIMessage message) {
        // The id must be non-empty and not the literal text null before the details screen opens;
        // otherwise the tap does nothing.
        if (content != null && !TextUtils.isEmpty(content.getmHouseId()) && !TextUtils.equals(content.getmHouseId(), "null")) {
            // The code and domain carried with the message are stored in the app config as
            // temporary city data before the details screen starts.
            AppConfig.getInstance().setTemporaryCityData(content.getmCode(),content.getmDomain());
            Intent intent = new Intent(view.getContext(), RentHouseDetailsActivity.class);
            intent.putExtra("HOUSE_ID", content.getmHouseId());
            view.getContext().startActivity(intent);
            AppConfig.getInstance().setmDeatilsInputMessage(true);

        }
    }
}
