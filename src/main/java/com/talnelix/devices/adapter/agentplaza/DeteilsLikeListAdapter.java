package com.talnelix.devices.adapter.agentplaza;

import android.app.Activity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.mode.agentplaza.LikeListModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.SquareImageView;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

/**
 * Grid of liker avatars, binding only the operator image per item. The int constructor argument is
 * not used.
 */
public class DeteilsLikeListAdapter extends CommonRecycleViewAdapter<LikeListModel> {
    private final Activity activity;

    public DeteilsLikeListAdapter(Activity context, int id) {
        super(context, R.layout.item_details_like_list);
        activity = context;

    }

    @Override
    public void convert(ViewHolderHelper helper, LikeListModel model) {
        SquareImageView imgView = helper.getView(R.id.giv_like_image);
        String userImg = model.getOpUrl();
        // Avatars always go through getPublicUrl here, whatever the replyType. The default side
        // avatar is the fallback.
        imgView.error(R.mipmap.default_side_user_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(ToolUtils.getPublicUrl(userImg), R.mipmap.default_side_user_image);

    }

    /**
     * pos must lie in 0..size. Rows from pos onward are rebound after the insert.
     */
    public void addItem(int pos, LikeListModel object) {
        mDatas.add(pos, object);
        notifyItemInserted(pos);
        notifyItemRangeChanged(pos, (mDatas.size()-pos));
    }
}
