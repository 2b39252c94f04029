/*
 * Renders second-hand house messages in the chat list and handles taps on them. newView inflates
 * the card layout and caches its child views in a ViewHolder stored as the view's tag. bindView
 * takes that holder for each view, which may be recycled, sizes the image from the screen width,
 * fills the texts and rounds the corners by message direction. The conversation summary is the
 * house title. A tap stores the message's code and domain in AppConfig before opening the house
 * detail screen with the house ID.
 */
package com.talnelix.devices.activity.RongIM.SecondHouseList;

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
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.ui.RCLayout.RCRelativeLayout;
import com.talnelix.utils.DisplayUtil;
import com.talnelix.utils.Log;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 二手房消息展示 ，布局和数据
 */

@ProviderTag(messageContent = SecondHouseMessage.class,
        showReadState = true
        , showProgress = false
)
public class SecondHouseMessageItemProvider extends IContainerItemProvider.MessageProvider<SecondHouseMessage> {

    private static final String TAG = "SecondHouseMessageItemProvider";

    /**
     * Caches the card's child views so bindView avoids repeated lookups; bindView depends on
     * newView having set it as the tag.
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
        // Inflated without a parent, so bindView sets layout params on the image and container
        // explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_contact_card, null);

        ViewHolder holder = new ViewHolder();

        holder.mLayout = (LinearLayout) view.findViewById(R.id.rc_layout);
        holder.mRcRelayout = (RCRelativeLayout) view.findViewById(R.id.rc_relayout);
        holder.mHouseImage = (AsyncImageView) view.findViewById(R.id.aiv_house_image);
        holder.mTvHouseTitle = (TextView) view.findViewById(R.id.tv_house_title);
        holder.mTvHouseProperty = (TextView) view.findViewById(R.id.tv_house_property);
        holder.mTvHousePrice = (TextView) view.findViewById(R.id.tv_house_price);
        holder.mTvHouseType = (TextView) view.findViewById(R.id.tv_house_type);

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, SecondHouseMessage content, UIMessage data) {

        ViewHolder holder = (ViewHolder) v.getTag();

        // The image is the screen width less 150dp and half as tall. For example, a 1080px screen
        // at 3x density gives 1080 - 450 = 630px wide and 315px high. The rounded container gets
        // the same width with content height.
        int width = ScreenUtils.getScreenWidth(v.getContext())- DisplayUtil.dip2px(v.getContext() , 150.0F);
        int height = width / 2;
        holder.mHouseImage.setLayoutParams(new LinearLayout.LayoutParams(width , height));
        holder.mRcRelayout.setLayoutParams(new LinearLayout.LayoutParams(width , LinearLayout.LayoutParams.WRAP_CONTENT));

        Log.e("tanyan" , content.toString());
        // An empty field clears the view, so a recycled card shows nothing from its previous message.
        if(!TextUtils.isEmpty(content.getmHouseImage())){
            holder.mHouseImage.setResource(ToolUtils.getUrl(content.getmHouseImage()) , R.drawable.default_load_image);
        }else{
            holder.mHouseImage.setImageResource(R.drawable.default_load_image);
        }
        if(!TextUtils.isEmpty(content.getmHouseTitle())){
            holder.mTvHouseTitle.setText(content.getmHouseTitle());
        }else{
            holder.mTvHouseTitle.setText("");
        }
        if(!TextUtils.isEmpty(content.getmHouseProperty())){
            holder.mTvHouseProperty.setText(content.getmHouseProperty());
        }else{
            holder.mTvHouseProperty.setText("");
        }
        if(!TextUtils.isEmpty(content.getmHousePrice())){
            holder.mTvHousePrice.setText(content.getmHousePrice());
        }else{
            holder.mTvHousePrice.setText("");
        }
        if(!TextUtils.isEmpty(content.getmType())){
            holder.mTvHouseType.setText(content.getmType());
        }else{
            holder.mTvHouseType.setText("");
        }

        // The corner nearest the sender's side is left square: top-left for received messages,
        // top-right for sent ones. The other three corners are rounded by 30.
        if (data.getMessageDirection() == Message.MessageDirection.RECEIVE) {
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
    public Spannable getContentSummary(SecondHouseMessage data) {
        // Returns null; the summary text comes from the Context overload below.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, SecondHouseMessage data) {

        // With a known sender ID and name, the summary is the plain house title whether or not the
        // current user sent it. Otherwise the title is bracketed, e.g. "[Sunny flat]", and a null
        // message yields "[null]".
        if (data != null && !TextUtils.isEmpty(data.getSendUserId()) && !TextUtils.isEmpty(data.getSendUserName())) {

            if (data.getSendUserId().equals(RongIM.getInstance().getCurrentUserId())) {
                String contentString = context.getResources().getString(R.string.rc_recommend_clause_to_others);

                return new SpannableString(data.getmHouseTitle());
            } else {
                String contentString = context.getResources().getString(R.string.rc_recommend_clause_to_me);
                return new SpannableString(data.getmHouseTitle());
            }
        } else {
            return new SpannableString("[" + (data == null ? null : data.getmHouseTitle()) + "]");
        }
    }

    @Override
    public void onItemClick(View view, int position, SecondHouseMessage content, UIMessage message) {
        // The tap does nothing unless there is a house ID that is neither empty nor the literal
        // text "null".
        if (content != null && !TextUtils.isEmpty(content.getmHouseId()) && !TextUtils.equals(content.getmHouseId(), "null")) {

            // 设置临时地址
            AppConfig.getInstance().setTemporaryCityData(content.getmCode() , content.getmDomain());

            // The detail screen receives the ID under the key HOUSE_ID.
            Intent intent = new Intent(view.getContext(), SecondHandHouseInfoActivity.class);
            intent.putExtra("HOUSE_ID" , content.getmHouseId());
            view.getContext().startActivity(intent);
            // This AppConfig flag is set only on taps that actually opened the detail screen.
            AppConfig.getInstance().setmDeatilsInputMessage(true);
        }
    }
}
