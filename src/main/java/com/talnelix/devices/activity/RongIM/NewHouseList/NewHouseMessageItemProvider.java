/*
 * Shows NewHouseMessage in the chat list and handles taps on it. newView inflates
 * rc_message_contact_card once and caches its child views in a ViewHolder stored as the view's
 * tag. bindView reads that tag on every reuse: it sizes the card and image from the screen width,
 * fills or clears each field, and squares the corner on the sender's side. getContentSummary
 * supplies the conversation-list preview. onItemClick stores the message's city code and domain in
 * AppConfig, then opens NewHouseDetailsActivity for the house id.
 */
package com.talnelix.devices.activity.RongIM.NewHouseList;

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
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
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

/***
 ****************************************************************************************************
 * 融云显示新房 UI
 ***/
@ProviderTag(messageContent = NewHouseMessage.class, showReadState = true, showProgress = false)
public class NewHouseMessageItemProvider extends IContainerItemProvider.MessageProvider<NewHouseMessage> {
    private static final String TAG = "NewHouseMessageItemProvider";

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated without a parent. The ViewHolder attached as the tag is what bindView casts
        // back, so both methods must agree on this holder type.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_contact_card, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mLayout = view.findViewById(R.id.rc_layout);
        viewHolder.mRcRelayout = view.findViewById(R.id.rc_relayout);
        viewHolder.mHouseImage = view.findViewById(R.id.aiv_house_image);
        viewHolder.mTvHouseTitle = view.findViewById(R.id.tv_house_title);
        viewHolder.mTvHouseProperty = view.findViewById(R.id.tv_house_property);
        viewHolder.mTvHousePrice = view.findViewById(R.id.tv_house_price);
        viewHolder.mTvHouseType = view.findViewById(R.id.tv_house_type);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, int i, NewHouseMessage newHouseMessage, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // The card width is the screen width minus 150dp, and the image height is half that width.
        // For example, on a 1080px-wide screen where 150dp converts to 450px, the width is 630 and
        // the image is 630×315.
        int mScreenWidth = ScreenUtils.getScreenWidth(view.getContext()) - DisplayUtil.dip2px(view.getContext(), 150.0F);
        int mScreenHeight = mScreenWidth / 2;
        viewHolder.mHouseImage.setLayoutParams(new LinearLayout.LayoutParams(mScreenWidth, mScreenHeight));
        // The card gets the same width as the image, with its height left to wrap its content.
        viewHolder.mRcRelayout.setLayoutParams(new LinearLayout.LayoutParams(mScreenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Each field is set when it is non-empty. An empty field is cleared, or shows the
        // default image.
        if (!TextUtils.isEmpty(newHouseMessage.getmHouseImage())) {
            viewHolder.mHouseImage.setResource(ToolUtils.getUrl(newHouseMessage.getmHouseImage()), R.drawable.default_load_image);
        } else {
            viewHolder.mHouseImage.setImageResource(R.drawable.default_load_image);
        }
        // Because views are reused, an empty field has to be cleared explicitly. Otherwise a
        // previous message's text would stay visible.
        if (!TextUtils.isEmpty(newHouseMessage.getmHouseTitle())) {
            viewHolder.mTvHouseTitle.setText(newHouseMessage.getmHouseTitle());
        } else {
            viewHolder.mTvHouseTitle.setText("");
        }
        if (!TextUtils.isEmpty(newHouseMessage.getmHouseProperty())) {
            viewHolder.mTvHouseProperty.setText(newHouseMessage.getmHouseProperty());
        } else {
            viewHolder.mTvHouseProperty.setText("");
        }
        if (!TextUtils.isEmpty(newHouseMessage.getmHousePrice())) {
            viewHolder.mTvHousePrice.setText(newHouseMessage.getmHousePrice());
        } else {
            viewHolder.mTvHousePrice.setText("");
        }
        if (!TextUtils.isEmpty(newHouseMessage.getmType())) {
            viewHolder.mTvHouseType.setText(newHouseMessage.getmType());
        } else {
            viewHolder.mTvHouseType.setText("");
        }
        // Received messages square the top-left corner and sent messages square the top-right,
        // with the other three corners at 30. Each branch sets all four corners because a recycled
        // view may arrive from the opposite direction.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE) {//左侧显示
            viewHolder.mRcRelayout.setTopLeftRadius(0);
            viewHolder.mRcRelayout.setTopRightRadius(30);
            viewHolder.mRcRelayout.setBottomLeftRadius(30);
            viewHolder.mRcRelayout.setBottomRightRadius(30);
        } else {//右侧显示
            viewHolder.mRcRelayout.setTopRightRadius(0);
            viewHolder.mRcRelayout.setTopLeftRadius(30);
            viewHolder.mRcRelayout.setBottomLeftRadius(30);
            viewHolder.mRcRelayout.setBottomRightRadius(30);
        }
    }

    @Override
    public Spannable getContentSummary(NewHouseMessage newHouseMessage) {
        // This overload yields no summary. The Context overload below builds the preview text.
        return null;
    }


    @Override
    public Spannable getContentSummary(Context context, NewHouseMessage data) {
        // When the sender id and name are both known, the summary is the bare house title, for the
        // current user's own messages and for others'. In every other case the title is wrapped in
        // brackets: for example, title "X" gives "[X]", and a null title gives "[null]".
        if (data != null && !TextUtils.isEmpty(data.getSendUserId()) && !TextUtils.isEmpty(data.getSendUserName())) {
            if (data.getSendUserId().equals(RongIM.getInstance().getCurrentUserId())) {
                String content = context.getResources().getString(R.string.rc_recommend_clause_to_others);
                return new SpannableString(data.getmHouseTitle());
            } else {
                String content = context.getResources().getString(R.string.rc_recommend_clause_to_me);
                return new SpannableString(data.getmHouseTitle());
            }
        }
        return new SpannableString("[" + data.getmHouseTitle() + "]");
    }

    @Override
    public void onItemClick(View view, int i, NewHouseMessage newHouseMessage, UIMessage uiMessage) {
        // A tap does nothing when the message is null or its house id is empty or the literal text
        // "null".
        if (newHouseMessage != null && !TextUtils.isEmpty(newHouseMessage.getmHouseId()) && !TextUtils.equals(newHouseMessage.getmHouseId(), "null")) {
            // The message's city code and domain are stored before the details activity is
            // started.
            AppConfig.getInstance().setTemporaryCityData(newHouseMessage.getmCode(), newHouseMessage.getmDomain());
            Intent houseIntent = new Intent(view.getContext(), NewHouseDetailsActivity.class);
            houseIntent.putExtra(NewHouseActivity.HOUSE_ID, newHouseMessage.getmHouseId());
            view.getContext().startActivity(houseIntent);
            //进入新房详情发送消息
            AppConfig.getInstance().setmDeatilsInputMessage(true);
        }
    }

    /**
     * Caches the views found once in newView, so bindView can skip a findViewById lookup each time
     * a view is bound.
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
}
