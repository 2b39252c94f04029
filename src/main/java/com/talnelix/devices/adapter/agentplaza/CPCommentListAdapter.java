package com.talnelix.devices.adapter.agentplaza;

import android.app.Activity;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.agentplaza.LikeListModel;
import com.talnelix.utils.RichTextStringUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

/**
 * Binds one comment line per LikeListModel into cp_tv_user_name. Type 3 is rendered as a reply to
 * another user.
 */
public class CPCommentListAdapter extends CommonRecycleViewAdapter<LikeListModel> {
    private Activity mContext;

    public CPCommentListAdapter(Activity context) {
        super(context, R.layout.cp_item_comment_list);
        this.mContext = context;

    }

    @Override
    public void convert(ViewHolderHelper helper, LikeListModel model) {
        TextView comment = helper.getView(R.id.cp_tv_user_name);
        // Null models are skipped after the view lookup and before any text is set.
        if (model == null) return;
        if (model.getType() == 3) {
            // Type 3 reads as operator name, the 回复 label, the reply name with a full-width colon,
            // then the content. Other types show only name, colon and content.
            comment.setText(RichTextStringUtils.getBuilder(model.getOpName(), mContext)
                    .setBold()
                    .setTextColor(R.color.plaza_text_name)
                    .append("回复")
                    .setTextColor(R.color.text_black)
                    .append(model.getReplyName() + "：")
                    .setBold()
                    .setTextColor(R.color.plaza_text_name)
                    .append(model.getContent())
                    .setTextColor(R.color.text_black)
                    .setTextSize(12)
                    .create());
        } else {
            comment.setText(RichTextStringUtils.getBuilder(model.getOpName() + "：", mContext)
                    .setBold()
                    .append(model.getContent())
                    .setTextColor(R.color.text_black)
                    .setTextSize(12)
                    .create());
        }

    }

    /**
     * pos must lie in 0..size. The range notify rebinds the new row and every row after it, since
     * their positions shifted by one.
     */
    public void addItem(int pos, LikeListModel object) {
        mDatas.add(pos, object);
        notifyItemInserted(pos);
        notifyItemRangeChanged(pos, (mDatas.size() - pos));
    }
}
