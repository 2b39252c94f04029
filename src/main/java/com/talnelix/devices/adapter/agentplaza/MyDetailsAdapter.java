package com.talnelix.devices.adapter.agentplaza;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.agentplaza.DynamicDetailsActivity;
import com.talnelix.devices.mode.agentplaza.MyDetailsModel;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.widget.GridLayoutHelper;
import com.talnelix.devices.widget.ImageCell;
import com.talnelix.devices.widget.ImageData;
import com.talnelix.devices.widget.NineImageView;
import com.talnelix.ui.ExpandableTextView;
import com.talnelix.utils.DisplayUtil;
import com.talnelix.utils.RichTextStringUtils;
import com.i.recycler.IRecyclerView;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态
 */
public class MyDetailsAdapter extends CommonRecycleViewAdapter<MyDetailsModel> {
    /**
     * Each row shows one of the user's own dynamics with an optional house card and an image grid.
     * Delete taps are forwarded through ItemClickListener.
     */
    private Activity mContext;
    private ItemClickListener mItemClickListener;
    /**
     * These public view and image fields are reassigned on every convert call, so they refer to
     * the most recently bound row.
     */
    public TextView nameTv;
    public GlideImageView mGivHead;
    public ExpandableTextView contentTv;
    public IRecyclerView commentList;
    private int margin, maxImgHeight, maxImgWidth, cellWidth, cellHeight, minImgWidth, minImgHeight;
    public String dynamicType="";
    public List<ImageData> images;


    public MyDetailsAdapter(Activity context, int id) {
        super(context, R.layout.item_my_details_list);
        this.mContext = context;
        // Sizes are derived once from the screen width. The grid may span three quarters of the
        // width after 16dp padding on each side, and a cell is a third of that minus margins.
        // Example: 1080px at density 3 gives a 738px maximum, a 9px margin and (738 - 27) / 3 =
        // 237px cells.
        margin = DisplayUtil.dip2px(mContext, 3);
        maxImgWidth = (ScreenUtils.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 16) * 2) * 3 / 4;
        maxImgHeight = maxImgWidth;
        cellWidth = (maxImgHeight - 3 * margin) / 3;
        cellHeight = cellWidth;
        minImgWidth = cellHeight;
        minImgHeight = minImgWidth;

    }

    @Override
    public void convert(ViewHolderHelper helper, MyDetailsModel model) {
        // Rows are not recycled, so the views and listeners set here stay with this item's holder.
        helper.setIsRecyclable(false);
        LinearLayout ll = helper.getView(R.id.cp_ll_item_details);
        mGivHead = helper.getView(R.id.cp_giv_user_head);
        nameTv = helper.getView(R.id.cp_tv_user_name);
        contentTv = helper.getView(R.id.cp_etv_content);
        TextView time = helper.getView(R.id.cp_tv_time);
        GlideImageView houseImage = helper.getView(R.id.cp_giv_house);
        TextView houseTitle = helper.getView(R.id.cp_tv_house_title);
        LinearLayout houseLayout = helper.getView(R.id.cp_ll_house);
        mGivHead.error(R.mipmap.default_user_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(ToolUtils.getPublicUrl(model.getHeadUrl()), R.mipmap.default_user_image);
        //动态类别，1普通，2房源信息,3看房日记
        switch (model.getType()){
            case 1:
                dynamicType="";
                break;
            case 2:
                dynamicType="#房源信息#";
                break;
            case 3:
                dynamicType="#看房日记#";
                break;
        }
        nameTv.setText(model.getEmplName());
        if (!TextUtils.isEmpty(model.getDescribe())) {
            contentTv.setText(RichTextStringUtils.getBuilder(dynamicType, mContext)
                    .append(model.getDescribe())
                    .setTextColor(R.color.text_black)
                    .setTextSize(14).create());

        }
        // Captured as a final string so the click listener can pass it as the jjrDynamicId extra.
        final String id=""+model.getJjrDynamicId();//动态id

        time.setText(model.getAddTimeStr());
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("位置",getPosition(helper)+"====="+getPosition());
                Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                intent.putExtra("jjrDynamicId",id);
                mContext.startActivity(intent);
            }
        });
        if (!TextUtils.isEmpty(model.getTitle())) {
            houseLayout.setVisibility(View.VISIBLE);
            houseTitle.setText(model.getTitle());
            houseImage.error(R.drawable.default_house_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(ToolUtils.getPublicUrl(model.getFaceUrl()), R.drawable.default_house_image);

        }


        //动态图片
        images = new ArrayList<>();
        // A lone image gets the video_play_b drawable set on the item taken from the model's list.
        // Two or more are shown as they are, and a null or empty list leaves the grid empty.
        if (model.getImgUrls() != null && model.getImgUrls().size() > 0) {
            if (model.getImgUrls().size() == 1) {
                ImageData info = model.getImgUrls().get(0);
                info.setDrawableImg(R.mipmap.video_play_b);
                images.add(info);
            } else {
                images.addAll(model.getImgUrls());
            }
        }
        final NineImageView imgView = helper.getView(R.id.cp_niv_img);
        NineImageView nine= imgView.loadGif(false);
        nine.setData(images, getLayoutHelper(images));
        imgView.setOnLongClickListener(new View.OnLongClickListener() {  //长按
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(mContext,"长按：",Toast.LENGTH_SHORT).show();
                // Returning false reports the long press as not handled.
                return false;
            }
        });
        imgView.setOnItemClickListener(new NineImageView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ImageCell imageCell) {
            }
        });
    }
    /**
     * Picks the grid geometry. One image keeps its aspect ratio within the min/max box, while
     * several images use fixed square cells.
     */
    private GridLayoutHelper getLayoutHelper(List<ImageData> images) {
        int count = images.size();
        int columnCount;
        int imgWidth;
        int imgHeight;
        if (count == 1) {
            imgWidth = images.get(0).getRealWidth();
            imgHeight = images.get(0).getRealHeight();
            float ratio;
            // Unknown or non-positive real sizes fall back to a single cell.
            if (imgWidth <= 0 || imgHeight <= 0) {
                imgWidth = cellWidth;
                imgHeight = cellHeight;
            } else {
                ratio = imgWidth * 1.0f / imgHeight;
                // With the example sizes, wide images clamp width to 237..738 and derive the
                // height, so 2000x1000 gives 738x369. Tall images clamp height first: 500x2000
                // gives 738 high and width max(237, 184) = 237, so thin images are widened past
                // their ratio.
                if (imgWidth > imgHeight) {
                    imgWidth = Math.max(minImgWidth, Math.min(imgWidth, maxImgWidth));
                    imgHeight = Math.max(minImgHeight, (int) (imgWidth / ratio));
                } else {
                    imgHeight = Math.max(minImgHeight, Math.min(imgHeight, maxImgHeight));
                    imgWidth = Math.max(minImgWidth, (int) (imgHeight * ratio));
                }
            }
            columnCount = 1;
            return new GridLayoutHelper(columnCount, imgWidth, imgHeight, margin);
        } else if (count > 3) {
            // at most 3 columns
            columnCount = Math.min((int) Math.ceil(Math.sqrt(count)), 3);
        } else {
            // Two or three images use that many columns, and an empty list gives 0. Four images
            // give ceil(sqrt 4) = 2 columns, and five or more give 3.
            columnCount = count < 3 ? count : 3;
        }

        return new GridLayoutHelper(columnCount, cellWidth, cellHeight, margin);
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper helper, final int position) {
        // super binds the row through convert first. The delete listener then reports this bound
        // position and the dynamic id as a string.
        super.onBindViewHolder(helper, position);
        TextView deleteTv = helper.getView(R.id.cp_tv_details_delete);
        final MyDetailsModel myDetailsModel = get(position);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("删除了：",myDetailsModel.getJjrDynamicId()+"");
                mItemClickListener.itemClickListener(position,""+myDetailsModel.getJjrDynamicId());
            }
        });

    }

    //单击事件
    public interface ItemClickListener {
        void itemClickListener(int position, String mbId);
    }

    /**
     * Must be set before any delete tap, because the delete listener calls it directly.
     */
    public void setmItemClickListener(ItemClickListener itemClickListener) {
        Log.d("点击了", "setmItemOnClickListener...");
        this.mItemClickListener = itemClickListener;
    }
}
