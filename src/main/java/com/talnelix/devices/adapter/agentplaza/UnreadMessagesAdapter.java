package com.talnelix.devices.adapter.agentplaza;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.agentplaza.DynamicDetailsActivity;
import com.talnelix.devices.mode.agentplaza.UnreadMessagesModel;
import com.talnelix.devices.util.ToolUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

/**
 * Unread interaction list showing who acted, when, a comment or like icon, and a thumbnail of the
 * dynamic. opUserType 1 resolves the avatar through getPublicUrl and other values through getUrl.
 * A tap opens the dynamic's details.
 */
public class UnreadMessagesAdapter extends CommonRecycleViewAdapter<UnreadMessagesModel> {
    private Activity activity;

    public UnreadMessagesAdapter(Activity context) {

        super(context, R.layout.item_unread_message_list);
        activity = context;
    }

    @Override
    public void convert(ViewHolderHelper helper, final UnreadMessagesModel model) {
        GlideImageView giv_head = helper.getView(R.id.cp_message_head);
        TextView name = helper.getView(R.id.cp_tv_message_name);
        TextView content = helper.getView(R.id.cp_tv_message_content);
        ImageView imageView = helper.getView(R.id.cp_iv_message_like);
        TextView time = helper.getView(R.id.cp_tv_message_time);
        GlideImageView home = helper.getView(R.id.cp_giv_message_content);
        //操作人头像
        giv_head.error(R.mipmap.default_side_user_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(model.getOpUserType()==1? ToolUtils.getPublicUrl(model.getOpUrl()):ToolUtils.getUrl(model.getOpUrl()), R.mipmap.default_side_user_image);


        name.setText(model.getOpName());
        time.setText(model.getCreateTimeStr());
        // Empty or null content means a like, so the text is hidden and the like icon is shown
        // instead.
        if (!TextUtils.isEmpty(model.getContent())) {
            content.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            content.setText(model.getContent());
        } else {
            content.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }

        // getImgUrls is a single string here. The thumbnail falls back to default_house_image, and
        // default_load_image is the second load argument. Without an image the view becomes
        // INVISIBLE, so the row keeps its layout.
        if (!TextUtils.isEmpty(model.getImgUrls())) {
            home.setVisibility(View.VISIBLE);
            home.error(R.drawable.default_house_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(ToolUtils.getPublicUrl(model.getImgUrls()), R.drawable.default_load_image);
        } else {
            home.setVisibility(View.INVISIBLE);
        }

        LinearLayout ll = helper.getView(R.id.cp_ll_item_message);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                // The id goes out as a string extra under jjrDynamicId, the same key
                // MyDetailsAdapter uses.
                intent.putExtra("jjrDynamicId", model.getJjrDynamicId() + "");
                mContext.startActivity(intent);
            }
        });

    }

}
