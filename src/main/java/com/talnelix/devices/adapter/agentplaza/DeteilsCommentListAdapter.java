package com.talnelix.devices.adapter.agentplaza;

import android.app.Activity;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.mode.agentplaza.LikeListModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.utils.RichTextStringUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

/**
 * Full comment row with avatar, operator name, time and content. Type 3 content is prefixed with
 * the reply target.
 */
public class DeteilsCommentListAdapter extends CommonRecycleViewAdapter<LikeListModel> {
    private Activity mContext;
    public DeteilsCommentListAdapter(Activity context) {
        super(context, R.layout.item_details_comment_list);
        this.mContext = context;

    }

    @Override
    public void convert(ViewHolderHelper helper, LikeListModel model) {
        GlideImageView userImg = helper.getView(R.id.cp_giv_user_head);
        TextView comment = helper.getView(R.id.cp_tv_user_name);
        TextView content = helper.getView(R.id.cp_etv_details_content);
        TextView createTime = helper.getView(R.id.cp_tv_date);
        comment.setText(model.getOpName());
        createTime.setText(model.getCreateTimeStr());
        // replyType 1 builds the avatar URL with getPublicUrl and any other value uses getUrl. The
        // default side avatar is the fallback image.
        userImg.error(R.mipmap.default_side_user_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(model.getReplyType()==1?ToolUtils.getPublicUrl(model.getOpUrl()):ToolUtils.getUrl(model.getOpUrl()), R.mipmap.default_side_user_image);

        // Type 3 content is built from the 回复 label, the reply name and the text. Other types show
        // the plain content.
        if (model.getType()==3){
            content.setText(RichTextStringUtils.getBuilder("回复", mContext)
                    .setTextColor(R.color.gray_6a)
                    .append(model.getReplyName())
                    .setTextColor(R.color.plaza_text_name)
                    .append(model.getContent())
                    .setTextColor(R.color.text_black)
                    .setTextSize(15)
                    .create());
        }else{
            content.setText(model.getContent());
        }
    }
    /**
     * pos must lie in 0..size. Rows from pos to the end are rebound after the insert.
     */
    public void addItem(int pos, LikeListModel object) {
        mDatas.add(pos, object);
        notifyItemInserted(pos);
        notifyItemRangeChanged(pos, (mDatas.size()-pos));
    }
}
