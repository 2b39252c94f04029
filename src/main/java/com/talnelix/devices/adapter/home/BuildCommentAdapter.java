/*
 * Binds one new-house review row: avatar, name, expandable text, date and an optional horizontal
 * strip of review images. The strip appears only when the review has an image string and
 * setShowCommentImage(true) was called. The like count and like button are filled in but kept
 * hidden. CommonRecycleViewAdapter supplies the holder and calls convert for each item.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.newhouse.BuildCommentModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.SimpleRatingBar;
import com.talnelix.devices.view.TextImageView1;
import com.talnelix.ui.ExpandableTextView;
import com.talnelix.utils.DateTimeUtils;
import com.talnelix.utils.LogUtils;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新房评论
 */
public class BuildCommentAdapter extends CommonRecycleViewAdapter<BuildCommentModel> {
    private Activity activity;
    /**
     * Defaults to false, so image strips stay hidden until it is set.
     */
    private boolean isShowCommentImage;
    private List<BuildCommentModel> mList;
    public BuildCommentAdapter(Activity activity) {
        super(activity, R.layout.item_build_comment);
        this.activity = activity;
        mList = new ArrayList<>();
    }

    public boolean isShowCommentImage() {
        return isShowCommentImage;
    }

    public void setShowCommentImage(boolean showCommentImage) {
        isShowCommentImage = showCommentImage;
    }

    @Override
    public void convert(ViewHolderHelper holder, BuildCommentModel item) {
        GlideImageView ivHead = holder.getView(R.id.riv_user_head_url);
        TextImageView1 tvHead = holder.getView(R.id.tiv_like_comment);
        TextView tvName = holder.getView(R.id.tv_user_name);
        ExpandableTextView tvContent = holder.getView(R.id.tv_comment_content);
        TextView tvTime = holder.getView(R.id.tv_comment_time);
        TextView tvLikeNumber = holder.getView(R.id.tv_like_number);
        SimpleRatingBar tvLevel = holder.getView(R.id.srb_user_coment_grade);
        TextView tvPeitao = holder.getView(R.id.tv_pei_tao);
        TextView tvJiaotong = holder.getView(R.id.tv_jiao_tong);
        TextView tvLvHua = holder.getView(R.id.tv_lv_hua);
        RecyclerView recyclerView = holder.getView(R.id.rv_image_comment);
        FrameLayout flLayout = holder.getView(R.id.fl_image_layou);
        TextView tvAllImage = holder.getView(R.id.tv_all_comment_image_hint);

        // A local placeholder is shown first, then the avatar load runs with its own error image.
        ivHead.setImageResource(R.mipmap.new_commint_head_image);
        ivHead.error(R.mipmap.user_deful_head).loadCircle(ToolUtils.getPublicUrl(item.getHead()),R.mipmap.default_user_image);

        tvContent.setText(item.getContent());
        tvName.setText(item.getUserName());
        LogUtils.showTest("时间  = = == = " +item.getCreateTime());
        // The creation time is shown as a year-month-day date via DateTimeUtils.
        tvTime.setText(DateTimeUtils.getYMDdate(item.getCreateTime()));
        tvLikeNumber.setText("(" + item.getDianzan() + ")");

        String imgs = item.getImgs();
        // Both are hidden on every bind, so neither shows in this list whatever the like count.
        tvHead.setVisibility(View.GONE);
        tvLikeNumber.setVisibility(View.GONE);
        // Every branch sets flLayout's visibility, because a recycled holder may still show the
        // image strip of a previous review.
        if (!TextUtils.isEmpty(imgs)){
            if (isShowCommentImage()){
                flLayout.setVisibility(View.VISIBLE);

                // A new layout manager and image adapter on each bind keep a recycled row from
                // showing another review's images.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);

                NewHouseCommentImageAdapter commentAdapter = new NewHouseCommentImageAdapter(activity);
                recyclerView.setAdapter(commentAdapter);

                // imgs is a comma-separated list of paths, so "a.jpg,b.jpg" gives two entries and
                // the hint "共2张". String.split drops trailing empty pieces, so "a,b," still counts
                // 2.
                String[] split = imgs.split(",");
                tvAllImage.setText("共" + split.length + "张");

                // Each path is rewritten in place to a full URL before the array is handed to the
                // image adapter.
                for (int i = 0; i < split.length; i++) {
                    split[i] = ToolUtils.getPublicUrl(split[i]);
                }
                // The total-count hint shows only above four images: 5 images shows "共5张", while 4
                // hides it.
                tvAllImage.setVisibility(split.length > 4 ? View.VISIBLE : View.GONE);
                commentAdapter.addAllItem(Arrays.asList(split));
            }else {
                flLayout.setVisibility(View.GONE);
            }
        }else {
            flLayout.setVisibility(View.GONE);
        }
    }


}
