/*
 * Feeds a RecyclerView with an agent's posts, where each row shows a time, topic-tagged text, an
 * optional linked listing card, an image grid with an optional leading video, and a like and
 * comment area. Pages of MyDetailsModel arrive through addAll and are dropped with clear, and
 * onBindViewHolder wires every control of a row to that row's model. Like, unlike, comment, reply
 * and delete all go through addOrCancelLike, which picks a server path and parameters by an opType
 * code. It then calls requestHttp, which on status 200 edits the row's like or comment list and
 * rebinds that row. The like popup, the tap-time guard and the comment dialog are adapter-wide
 * state shared by all rows.
 */
package com.talnelix.devices.adapter.agentplaza;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.agentplaza.DynamicDetailsActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
import com.talnelix.devices.activity.home.renthouse.RentHouseDetailsActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.glide.XPImageLoader;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.live.LiveRoomInputBoxDialog;
import com.talnelix.devices.mode.agentplaza.LikeListModel;
import com.talnelix.devices.mode.agentplaza.MyDetailsModel;
import com.talnelix.devices.mode.agentplaza.VideoCoverInfoModel;
import com.talnelix.devices.poupwindow.SnsPopupWindow;
import com.talnelix.devices.util.MyHttpUtils;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToastUtil;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.devices.view.PraiseListView;
import com.talnelix.devices.widget.GridLayoutHelper;
import com.talnelix.devices.widget.ImageData;
import com.talnelix.devices.widget.NineImageView;
import com.talnelix.devices.xpopup.XPopup;
import com.talnelix.devices.xpopup.photoview.ImageInfoBean;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.net.HttpResponseHandler;
import com.talnelix.ui.ExpandableTextView;
import com.talnelix.utils.DisplayUtil;
import com.talnelix.utils.RichTextStringUtils;
import com.google.gson.Gson;
import com.i.recycler.IRecyclerView;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.OnItemClickListener;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentOnLineShopsDynamicAdapter extends RecyclerView.Adapter<ViewHolderHelper> {
    private final int type;
    private String dynamicType = "";
    private Activity mContext;
    private List<MyDetailsModel> mDynamicList;
    // 图片尺寸相关数据
    private int maxImgWidth;
    private int maxImgHeight;
    private int cellWidth;
    private int cellHeight;
    private int minImgWidth;
    private int minImgHeight;
    private int margin;
    public SnsPopupWindow snsPopupWindow;
    public TextView timeTv;
    public ExpandableTextView contentTv;
    private ImageView mIvVisibilityComment;
    private int delePosition = -1;
    private long mLasttime = 0;//上次点赞、取消的时间
    private LiveRoomInputBoxDialog commentInputBoxDialog;

    /**
     * Derives every grid size once from the screen width. For example, if the screen is 1080 px
     * wide and 16 dp and 3 dp convert to 48 px and 9 px, maxImgWidth = (1080 - 96) * 3 / 4 = 738
     * and cellWidth = (738 - 27) / 3 = 237. A single image is then kept between 237 and 738 px on
     * its long side.
     */
    public AgentOnLineShopsDynamicAdapter(Activity mContext, int type) {
        this.mContext = mContext;
        this.type = type;
        margin = DisplayUtil.dip2px(mContext, 3);
        mDynamicList = new ArrayList<>();
        // A square box three quarters of the usable width caps a single image, and a cell is a
        // third of that box less three margins, so three cells and their gaps fit within it.
        maxImgWidth = (ScreenUtils.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 16) * 2) * 3 / 4;
        maxImgHeight = maxImgWidth;
        cellWidth = (maxImgHeight - margin * 3) / 3;
        cellHeight = cellWidth;
        minImgWidth = cellHeight;
        minImgHeight = minImgWidth;
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers that change it must also
     * notify the adapter.
     */
    public List<MyDetailsModel> getAllItem() {
        return mDynamicList;
    }

    /**
     * Does nothing on an empty list, so no redundant full refresh is posted.
     */
    public void clear() {
        if (mDynamicList != null && mDynamicList.size() > 0) {
            mDynamicList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a page after the existing rows; a null or empty page is ignored and triggers no
     * refresh.
     */
    public void addAll(List<MyDetailsModel> mDatas) {
        if (mDatas != null && mDatas.size() > 0) {
            this.mDynamicList.addAll(mDatas);
            notifyDataSetChanged();
        }
    }

    /**
     * Every row uses the same layout; viewType is not consulted.
     */
    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolderHelper.get(mContext, null, parent, R.layout.item_agent_online_dynamic_list, -1);
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper helper, int position) {
        MyDetailsModel agentPlazaEntity = mDynamicList.get(position);
        helper.setIsRecyclable(false);//关闭复用
        LinearLayout dynamicLayout = helper.getView(R.id.cp_ll_dynamic);
        LinearLayout houseLayout = helper.getView(R.id.cp_ll_frg_house);
        GlideImageView houseImage = helper.getView(R.id.cp_giv_frg_house);
        TextView houseTitle = helper.getView(R.id.cp_tv_frg_house_title);
        // timeTv and contentTv are adapter fields, so after a bind they point at the views of the
        // last row bound.
        timeTv = helper.getView(R.id.timeTv);
        contentTv = helper.getView(R.id.contentTv);
        timeTv.setText(agentPlazaEntity.getAddTimeStr());
        // The post type picks a hashtag prefix: 1 gives none, 2 marks listing info and 3 marks a
        // viewing diary. The prefix is written ahead of the description, or shown alone when there
        // is no description.
        int type1 = agentPlazaEntity.getType();
        switch (type1) {
            case 1:
                dynamicType = "";
                break;
            case 2:
                dynamicType = "#房源信息#";
                break;
            case 3:
                dynamicType = "#看房日记#";
                break;
        }
        if (!TextUtils.isEmpty(agentPlazaEntity.getDescribe())) {
            contentTv.setText(RichTextStringUtils.getBuilder(dynamicType, mContext)
                    .append(agentPlazaEntity.getDescribe())
                    .setTextColor(R.color.text_black)
                    .setTextSize(14)
                    .create());
        } else {
            contentTv.setText(dynamicType);
        }
        // A non-empty title means the post links a listing, so its card is shown with the cover
        // image. The default house image is used on error.
        if (!TextUtils.isEmpty(agentPlazaEntity.getTitle())) {
            //房源
            houseLayout.setVisibility(View.VISIBLE);
            houseTitle.setText(agentPlazaEntity.getTitle());
            houseImage.error(R.drawable.default_house_image)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(ToolUtils.getUrl(agentPlazaEntity.getFaceUrl()), R.drawable.default_house_image);
        }
        NineImageView imageView = helper.getView(R.id.cp_agent_niv_img);
        // Copies the image list so a video entry can be added without touching the model's own
        // list.
        List<ImageData> dataList = new ArrayList<>();
        dataList.addAll(agentPlazaEntity.getImgUrls());
        // A video becomes an ImageData at index 0 that carries a play icon and the video URL. When
        // cover info is present, its size and URL let a lone video be sized like a single image.
        // Otherwise the entry keeps ImageData's defaults, and getLayoutHelper falls back to a cell
        // size when they are not positive.
        if (!TextUtils.isEmpty(agentPlazaEntity.getVideoUrl())) {
            VideoCoverInfoModel videoImgUrl = agentPlazaEntity.getVideoImgUrl();
            ImageData data = new ImageData();
            data.setDrawableImg(R.mipmap.video_play_b);
            data.setVideoUrl(agentPlazaEntity.getVideoUrl());
            if (videoImgUrl != null) {
                data.setRealHeight(videoImgUrl.getHeight());
                data.setRealWidth(videoImgUrl.getWidth());
                data.setUrl(videoImgUrl.getImgUrl());
            }
            dataList.add(0, data);
        }
        imageView.loadGif(true)
                .setData(dataList, getLayoutHelper(dataList));
        // Builds the viewer's list from the same dataList used by the grid, so the tapped index
        // picks the matching entry, including a leading video. Each bean carries both the image
        // URL and any video URL.
        imageView.setOnItemClickListener((position1, imageView1) -> {
            List<ImageInfoBean> imageInfoList = new ArrayList<>();
            for (int index = 0; index < dataList.size(); index++) {//将图片数据转为XPopup库的图片对象数据
                imageInfoList.add(new ImageInfoBean(dataList.get(index).getUrl(), dataList.get(index).getVideoUrl()));
            }
            new XPopup.Builder(mContext)
                    .asImageViewer(imageView1, position1, imageInfoList,
                            (popupView, pos) -> popupView.updateSrcView(imageView1), new XPImageLoader())
                    .show();
        });
        LinearLayout commentBodyLayout = helper.getView(R.id.hs_ll_comment_body);
        ImageView triangleImage = helper.getView(R.id.iv_triangle);
        PraiseListView praiseListView = helper.getView(R.id.cp_praiseListView);
        IRecyclerView commentRecyclerView = helper.getView(R.id.cp_irv_comment_ist);
        View digLayout = helper.getView(R.id.lin_dig);
        // The divider between likes and comments shows only when both lists are non-empty. The
        // comment body and its pointer triangle show when either list is non-empty.
        praiseListView.setVisibility(agentPlazaEntity.getUpList().size() > 0 ? View.VISIBLE : View.GONE);
        commentRecyclerView.setVisibility(agentPlazaEntity.getDisList().size() > 0 ? View.VISIBLE : View.GONE);
        if (praiseListView.getVisibility() != View.GONE && commentRecyclerView.getVisibility() != View.GONE) {
            digLayout.setVisibility(View.VISIBLE);
        } else {
            digLayout.setVisibility(View.GONE);
        }
        if (praiseListView.getVisibility() == View.GONE && commentRecyclerView.getVisibility() == View.GONE) {
            commentBodyLayout.setVisibility(View.GONE);
        } else {
            commentBodyLayout.setVisibility(View.VISIBLE);
        }
        triangleImage.setVisibility(commentBodyLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        // Sets the body and triangle straight from the two list sizes, which gives the same result
        // as the visibility checks above.
        if (agentPlazaEntity.getUpList().size() > 0 || agentPlazaEntity.getDisList().size() > 0) {
            commentBodyLayout.setVisibility(View.VISIBLE);
            triangleImage.setVisibility(View.VISIBLE);
        } else {
            commentBodyLayout.setVisibility(View.GONE);
            triangleImage.setVisibility(View.GONE);
        }
        if (agentPlazaEntity.getUpList().size() > 0) {
            praiseListView.setDatas(agentPlazaEntity.getUpList());
        }
        // A fresh comment adapter is made for each bind and filled from the row's disList, so a
        // notifyItemChanged on the row is enough to show an added or removed comment.
        CPCommentListAdapter commentListAdapter = new CPCommentListAdapter(mContext);
        commentRecyclerView.setAdapter(commentListAdapter);
        commentListAdapter.openLoadAnimation(new ScaleInAnimation());
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        commentListAdapter.addAll(agentPlazaEntity.getDisList());
        // A new popup is created for each bound row and stored in a shared field. requestHttp
        // later renames items of whichever popup was created last.
        snsPopupWindow = new SnsPopupWindow(mContext);
        mIvVisibilityComment = helper.getView(R.id.iv_visibility_comment);
        mIvVisibilityComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-in users get the popup. The user counts as having liked when any
                // upList entry has the current user id, and the first item is then titled for
                // cancelling instead of liking.
                if (UserUtils.getInstance(mContext).userIsLogin()) {//判断是否登录
                    //判断当前用户是否赞过
                    boolean isPraise = false;
                    List<LikeListModel> upList = agentPlazaEntity.getUpList();
                    if (upList != null && upList.size() > 0) {
                        for (int i = 0; i < upList.size(); i++) {
                            if (TextUtils.equals(upList.get(i).getOpId(), AppConfig.getInstance().getUserId())) {
                                isPraise = true;
                            }
                        }
                    }
                    // The listener carries this row's model and position. The title set here
                    // decides in PopupItemClickListener whether a like or an unlike is sent.
                    snsPopupWindow.setmItemClickListener(new PopupItemClickListener(agentPlazaEntity, position));
                    snsPopupWindow.initItemData(isPraise ? "取消" : "点赞", "评论");
                    snsPopupWindow.showPopupWindow(v);
                }
            }

        });
        commentListAdapter.setOnItemClickListener(new OnItemClickListener<LikeListModel>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, LikeListModel commentListModel, int commentPosition) {
                commentListModel = commentListAdapter.get(commentPosition - 2);//+2是因为加了两个头部
                if (commentListModel == null) return;
                // Own comments get a delete menu that sends opType 3. Other people's comments open
                // the reply dialog with opType 4, and this row's position is passed as the row for
                // requestHttp to update.
                if (TextUtils.equals(AppConfig.getInstance().getUserId(), commentListModel.getOpId())) {//此评论是当前用户发出的评论
                    LikeListModel finalCommentListModel = commentListModel;
                    // Remembers which disList index was last tapped for deletion. The delete
                    // response (opType 3) finds the comment by its disId instead.
                    delePosition = commentPosition - 2;
                    new XPopup.Builder(mContext).asCenterList(null, new String[]{"删除"},
                            (position1, text) -> {
                                // commentPosition is still the raw list position here, but the
                                // delete response finds the comment by the disId taken from
                                // finalCommentListModel, so only the model and the row position
                                // matter.
                                addOrCancelLike(null, 3, commentPosition, finalCommentListModel, null,
                                        position);
                            }).show();
                } else {//别人发出的评论
                    showInputBoxDialog(null, 4, commentPosition, commentListModel,
                            position);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, LikeListModel commentListModel,
                                           int commentPosition) {
                return false;
            }
        });

        // Both branches open the post details with the post id, intentType "1" and the row
        // position as "opId", using request code 2001 for the result.
        if (type != 2) {
            dynamicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                    intent.putExtra("jjrDynamicId", agentPlazaEntity.getJjrDynamicId() + "");
                    intent.putExtra("intentType", "1");
                    intent.putExtra("opId", position);
                    mContext.startActivityForResult(intent, 2001);
                }
            });
        } else {
            dynamicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                    intent.putExtra("jjrDynamicId", agentPlazaEntity.getJjrDynamicId() + "");
                    intent.putExtra("intentType", "1");
                    intent.putExtra("opId", position);
                    mContext.startActivityForResult(intent, 2001);
                }
            });
        }

        // Each listing type opens its own details screen with the house id and the agent's
        // employee id as strings. Any other houseType leaves the tap with no effect.
        houseLayout.setOnClickListener(view -> {
            //1=二手房，2=租房，3=新房
            int houseType = agentPlazaEntity.getHouseType();
            switch (houseType) {
                case 1:
                    Intent intent = new Intent(mContext, SecondHandHouseInfoActivity.class);
                    intent.putExtra("HOUSE_ID", agentPlazaEntity.getHouseId() + "");
                    intent.putExtra(NewHouseActivity.AGENT_EMPID, "" + agentPlazaEntity.getEmplId());
                    mContext.startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(mContext, RentHouseDetailsActivity.class);
                    intent.putExtra("HOUSE_ID", agentPlazaEntity.getHouseId() + "");
                    intent.putExtra(NewHouseActivity.AGENT_EMPID, "" + agentPlazaEntity.getEmplId());
                    mContext.startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(mContext, NewHouseDetailsActivity.class);
                    intent.putExtra("HOUSE_ID", agentPlazaEntity.getHouseId() + "");
                    intent.putExtra(NewHouseActivity.AGENT_EMPID, "" + agentPlazaEntity.getEmplId());
                    mContext.startActivity(intent);
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDynamicList.size();
    }

    /**
     * 显示评论输入对话框
     */
    private void showInputBoxDialog(MyDetailsModel agentPlazaEntity, int opType, int position,
                                    LikeListModel commentListModel, int adapterPosition) {
        commentInputBoxDialog = new LiveRoomInputBoxDialog(mContext, inputText -> {
            addOrCancelLike(agentPlazaEntity, opType, position, commentListModel, inputText,
                    adapterPosition);
        });
        commentInputBoxDialog.setOnDismissListener(dialogInterface -> AppConfig.getInstance().setKeyState(false));//改变键盘的监听状态
        commentInputBoxDialog.show();
        AppConfig.getInstance().setKeyState(true);//弹出时改变键盘监听的状态
        commentInputBoxDialog.setHint(opType == 4 ? "回复" + commentListModel.getOpName() : "说点什么吧");
    }

    /**
     * 添加、取消点赞 或 添加、删除评论接口
     */
    private void addOrCancelLike(MyDetailsModel dynamicListModel, int opType, int position,
                                 LikeListModel commentListModel, String comment, int adapterPosition) {
        String url = null;
        Map<String, String> params = new HashMap<String, String>();
        switch (opType) {
            case 0:
                url = "c6Dynamic/cancelUp";
                params.put("jjrDynamicId", dynamicListModel.getJjrDynamicId());
                break;
            case 1:
                url = "c6Dynamic/upper";
                params.put("jjrDynamicId", dynamicListModel.getJjrDynamicId());
                break;
            case 2:
                url = "c6Dynamic/publish";
                params.put("content", comment);
                params.put("jjrDynamicId", dynamicListModel.getJjrDynamicId());
                break;
            case 3:
                url = "c6Dynamic/delDis";
                params.put("disId", commentListModel.getDisId());
                break;
            case 4:
                url = "c6Dynamic/getReplyMessage";
                params.put("content", comment);
                params.put("disId", commentListModel.getDisId());
                break;
            default:
                break;
        }
        // The token has to be added before the request is sent, because requestHttp posts this map
        // as given.
        params = MyHttpUtils.setToken(params);
        url = URLConstants.URL + "/" + url + ToolUtils.getUrlAddToParameter();
        requestHttp(url, opType, adapterPosition, position, params, dynamicListModel, comment);
    }

    /**
     * Removes only the first entry whose opId matches uid and then stops. A null or empty list is
     * left alone. requestHttp uses it to take the current user's like out after an unlike.
     */
    public void clearItems(List<LikeListModel> commentList, String uid) {
        if (commentList != null && commentList.size() > 0) {
            for (int i = 0; i < commentList.size(); i++) {
                if (TextUtils.equals(commentList.get(i).getOpId(), uid)) {
                    commentList.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * 弹出点赞、取消按钮
     */
    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        private int clickPosition;
        private final MyDetailsModel entity;

        public PopupItemClickListener(MyDetailsModel entity, int clickPosition) {
            this.entity = entity;
            this.clickPosition = clickPosition;
        }

        @Override
        public void onItemClick(SnsPopupWindow.ActionItem actionitem, int position) {
            switch (position) {
                case 0: // 赞
                    long currentTime = System.currentTimeMillis();
                    // Taps less than 700 ms apart are ignored. The time is kept in the adapter, so
                    // this also filters taps made through a popup opened again.
                    if (currentTime - mLasttime < 700) {
                        return;
                    }
                    mLasttime = currentTime;
                    // Sets the model's like label ahead of the request, and requestHttp sets it
                    // again on success. A failed request leaves the early label in place.
                    if ("点赞".equals(actionitem.mTitle.toString())) {
                        entity.setDianzan("取消");//这个是将评论详情对象中的点赞属性设值
                        // position here is the popup item index 0. requestHttp uses it to rename
                        // that popup item once the server confirms.
                        addOrCancelLike(entity, 1, position, null, null, clickPosition);
                    } else {
                        entity.setDianzan("点赞");//这个是将评论详情对象中的点赞属性设值
                        addOrCancelLike(entity, 0, position, null, null, clickPosition);
                    }
                    break;
                case 1: // 评论
                    showInputBoxDialog(entity, 2, position, null, clickPosition);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Picks the grid for the media list. A single item keeps its aspect ratio within the min and
     * max box, and it falls back to one cell when its real size is unknown. For example, a
     * 2000x1000 image with max 738 and min 237 becomes 738x369, and a 300x1200 image gets h = 738
     * and w = max(237, 184) = 237.
     */
    private GridLayoutHelper getLayoutHelper(List<ImageData> dataList) {
        GridLayoutHelper gridLayoutHelper;
        int size = dataList.size();
        if (size == 1) {
            int w, h;
            int realWidth = dataList.get(0).getRealWidth();
            int realHeight = dataList.get(0).getRealHeight();
            if (realWidth > 0 && realHeight > 0) {
                float whRatio = 1f * realWidth / realHeight;
                if (realWidth > realHeight) {
                    w = Math.max(minImgWidth, Math.min(realWidth, maxImgWidth));
                    h = Math.max(minImgHeight, (int) (w / whRatio));
                } else {
                    h = Math.max(minImgHeight, Math.min(realHeight, maxImgHeight));
                    w = Math.max(minImgWidth, (int) (h * whRatio));
                }
            } else {
                w = cellWidth;
                h = cellHeight;
            }
            gridLayoutHelper = new GridLayoutHelper(size, w, h, margin);
        } else {
            // Column count by item count: 2 gives 2 and 3 gives 3. Four items give 2 columns,
            // making a 2x2 square, and five or more give 3.
            int spanCount = (size > 3) ? (size > 4 ? 3 : 2) : size;
            gridLayoutHelper = new GridLayoutHelper(spanCount, cellWidth, cellHeight, margin);
        }
        return gridLayoutHelper;
    }


    //*************************************** 网络请求 ****************************************************

    /**
     * 请求网络
     */
    public void requestHttp(String url, final int opType,
                            int clickPosition, final int position,
                            Map<String, String> params, MyDetailsModel entity,
                            String comment) {
        DJLOKHttpClient.asyncPost(url, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    int status = jsonObject.getInt("status");
                    // getString throws when "msg" is absent, so such a reply goes to the catch
                    // branch even with status 200.
                    String msg = jsonObject.getString("msg");
                    if (status == 200) {
                        int temp = getItemCount();
                        switch (opType) {
                            case 0: // 取消点赞
                                entity.setDianzan("点赞");
                                // position indexes the popup's action items, so only the like
                                // item, index 0, is renamed to match the new state.
                                snsPopupWindow.getmActionItems().get(position).mTitle = "点赞";
                                clearItems(mDynamicList.get(clickPosition).getUpList(), AppConfig.getInstance().getUserId());
                                notifyItemChanged(clickPosition, temp);
                                break;
                            case 1: // 点赞
                                entity.setDianzan("取消");
                                snsPopupWindow.getmActionItems().get(position).mTitle = "取消";
                                // Adds a local like for the current user, so the praise list
                                // updates without reloading the post.
                                mDynamicList.get(clickPosition).getUpList().add(new LikeListModel(AppConfig.getInstance().getUserId(),
                                        AppConfig.getInstance().getNickName()));
                                notifyItemChanged(clickPosition, temp);
                                break;
                            case 2: // 评论
                            case 4://回复
                                // The server's "data" field is parsed as one comment and appended
                                // to the row's disList. A reply (opType 4) is appended the same
                                // way as a top-level comment.
                                String dataJson = jsonObject.getString("data");
                                Gson gson = new Gson();
                                LikeListModel commentList = gson.fromJson(dataJson, LikeListModel.class);
                                mDynamicList.get(clickPosition).getDisList().add(
                                        commentList);
                                notifyItemChanged(clickPosition, temp);
                                break;
                            case 3://删除评论
                                // The comment is found by the disId sent with this request.
                                // clickPosition is the row's adapter position captured at bind
                                // time.
                                String disId = params.get("disId");
                                // If no entry matches the disId, nothing is removed and the row is
                                // not refreshed.
                                List<LikeListModel> disList = mDynamicList.get(clickPosition).getDisList();
                                for (int i = 0; i < disList.size(); i++) {
                                    if (TextUtils.equals(disList.get(i).getDisId(), disId)) {
                                        disList.remove(i);
                                        notifyItemChanged(clickPosition, temp);
                                        break;
                                    }
                                }
                                break;
                        }
                    } else {
                        // A non-200 status shows the server's message, or a generic "server busy"
                        // text when the message is empty.
                        Toast.makeText(mContext, TextUtils.isEmpty(msg) ? "服务器开小差了，请稍后重试" :
                                msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    ToastUtil.showToast(mContext, "服务器开小差了，请稍后重试");
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Transport errors show the handler's message as given.
                ToastUtil.showToast(mContext, message);
            }

            @Override
            public void onProgress(int progress) {
            }

        }, params, mContext);
    }
    //*************************************** 网络请求 end *************************************************

}
