/*
 * Binds a feed of agent posts into rows of a RecyclerView. Each row shows the author, weather,
 * address and text, an optional linked listing, a media grid with an optional leading video, and a
 * block of likes and comments. onBindViewHolder wires every tap: media opens a viewer, the author
 * opens a shop page, and the post and listing open detail screens. The action button opens the
 * shared popup. Popup choices and comment taps go through showInputBoxDialog and addOrCancelLike,
 * which build an endpoint and its parameters. requestHttp then posts them and, on status 200,
 * edits that row's like or comment list in place and re-binds the row.
 */
package com.talnelix.devices.adapter.agentplaza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.talnelix.devices.activity.home.agent.AgentOnlineShopsActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
import com.talnelix.devices.activity.home.renthouse.RentHouseDetailsActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.activity.other.NineGridItemDetailActivity;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.live.LiveRoomInputBoxDialog;
import com.talnelix.devices.mode.WeatherMenuModel;
import com.talnelix.devices.mode.agentplaza.LikeListModel;
import com.talnelix.devices.mode.agentplaza.MyDetailsModel;
import com.talnelix.devices.mode.agentplaza.VideoCoverInfoModel;
import com.talnelix.devices.poupwindow.SnsPopupWindow;
import com.talnelix.devices.util.MyHttpUtils;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToastUtil;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.devices.util.WeatherUtils;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentPlazaAdapter extends RecyclerView.Adapter<ViewHolderHelper> {
    private Activity mContext;
    /**
     * Only the value 2 changes binding: with it, the avatar and nickname get no click handlers,
     * while the post body still opens details.
     */
    private final int type;
    private List<MyDetailsModel> mDynamicList;//动态列表
    private LiveRoomInputBoxDialog commentInputBoxDialog;//评论
    private ImageView mIvVisibilityComment;
    /**
     * Set by the type switch on each bind and used as the leading tag of the content text, so it
     * carries over between binds as adapter state.
     */
    private String dynamicType = "";//动态类型
    /**
     * Holds the comment-list index of the last own comment whose delete menu was opened.
     */
    private int delePosition = -1;//删除评论的位置
    /**
     * Time of the last accepted like/cancel tap, shared by every row, so the 700 ms gap applies
     * across the whole list.
     */
    private long mLasttime = 0;//上次点赞、取消的时间
    /**
     * Pixel sizes computed once in the constructor and used by getLayoutHelper to size the media
     * grid.
     */
    private int margin;//四周间距
    private int maxImgWidth;
    private int maxImgHeight;
    private int cellWidth;
    private int cellHeight;
    private int minImgWidth;
    private int minImgHeight;
    /**
     * Replaced by a new instance on every bind, so the popup a click shows and the one whose label
     * a response updates is whichever instance the latest bind created.
     */
    public SnsPopupWindow snsPopupWindow;//点赞👍评论弹框
    /**
     * These four view fields are reassigned on every bind and therefore point at the views of the
     * most recently bound row.
     */
    public GlideImageView mGivHead;//头像
    public TextView nameTv;//代理人昵称
    public TextView timeTv;//动态发布时间
    public ExpandableTextView contentTv;//动态内容描述

    public AgentPlazaAdapter(Activity mContext, int type) {
        this.mContext = mContext;
        this.type = type;
        this.margin = DisplayUtil.dip2px(mContext, 3f);
        mDynamicList = new ArrayList<>();
        // The image area is three quarters of the screen width minus 16 dp on each side. For
        // example, on a 1080 px screen where 16 dp is 48 px and 3 dp is 9 px: (1080 - 96) * 3 / 4
        // = 738. A cell is then (738 - 27) / 3 = 237, which is also the minimum single-image side.
        maxImgWidth = (ScreenUtils.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 16f) * 2) * 3 / 4;
        maxImgHeight = maxImgWidth;
        cellWidth = (maxImgHeight - margin * 3) / 3;
        cellHeight = cellWidth;
        minImgWidth = cellHeight;
        minImgHeight = minImgWidth;
    }

    /**
     * Returns the backing list itself, so a caller's edits change what the adapter shows without
     * any notify call.
     */
    public List<MyDetailsModel> getAllItem(){
        return mDynamicList;
    }

    //清除数据
    public void clear() {
        // Does nothing when the list is already empty, which avoids a needless full refresh.
        if (mDynamicList != null && mDynamicList.size() > 0) {
            mDynamicList.clear();
            notifyDataSetChanged();
        }
    }

    //添加数据
    public void addAll(List<MyDetailsModel> dynamicList) {
        // Appends after the existing rows for paging; a null or empty page is ignored and triggers
        // no refresh.
        if (dynamicList != null && dynamicList.size() > 0) {
            mDynamicList.addAll(dynamicList);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, so viewType is not used.
        return ViewHolderHelper.get(mContext, null, parent, R.layout.item_agent_plaza_list, -1);
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper holder, int position) {
        MyDetailsModel agentPlazaEntity = mDynamicList.get(position);
        // Marks this holder as not recyclable, so each bound row keeps the views and listeners
        // attached here.
        holder.setIsRecyclable(false);
        LinearLayout cp_ll_dynamic = holder.getView(R.id.cp_ll_dynamic);//动态信息
        LinearLayout cp_ll_frg_house = holder.getView(R.id.cp_ll_frg_house);//房源信息
        GlideImageView cp_giv_frg_house = holder.getView(R.id.cp_giv_frg_house);//房源图片
        TextView cp_tv_frg_house_title = holder.getView(R.id.cp_tv_frg_house_title);//房源标题
        mGivHead = holder.getView(R.id.giv_head);//头像
        nameTv = holder.getView(R.id.nameTv);//代理人昵称
        timeTv = holder.getView(R.id.timeTv);//动态发布时间
        contentTv = holder.getView(R.id.contentTv);//动态内容描述
        nameTv.setText(agentPlazaEntity.getEmplName());
        timeTv.setText(agentPlazaEntity.getAddTimeStr());
        ImageView iv_welcome_icon = holder.getView(R.id.iv_welcome_icon);//欢迎标题天气图标
        TextView tvWelcomeName = holder.getView(R.id.iv_welcome_name);//欢迎标题
        TextView tvAddress = holder.getView(R.id.tv_look_house_address);//地址
        LinearLayout llWeather = holder.getView(R.id.ll_weather_layout);//天气布局
        // The weather block is hidden when there is no weather string. Otherwise WeatherUtils maps
        // the string to a title and an icon drawable.
        if (TextUtils.isEmpty(agentPlazaEntity.getWeather())){
            llWeather.setVisibility(View.GONE);
        }else {
            llWeather.setVisibility(View.VISIBLE);
            WeatherMenuModel model = WeatherUtils.getWeatherInfo(agentPlazaEntity.getWeather(), mContext);
            tvWelcomeName.setText(model.getTitle());
            iv_welcome_icon.setImageDrawable(model.getIocnId());
        }
        tvAddress.setText(agentPlazaEntity.getAddress());
        if (TextUtils.isEmpty(agentPlazaEntity.getAddress())){
            tvAddress.setVisibility(View.GONE);
        }else {
            tvAddress.setVisibility(View.VISIBLE);
        }
        // Maps the post type to a tag prefix: 1 gets no tag, 2 and 3 get their hashtag labels.
        switch (agentPlazaEntity.getType()) {
            case 1:
                dynamicType = "";
                break;
            case 2://房源信息
                dynamicType = "#房源信息#";
                break;
            case 3://看房日记
                dynamicType = "#看房日记#";
                break;
        }
        // The avatar skips the memory cache, caches the transformed resource on disk, and uses the
        // default user image both as placeholder and on error.
        mGivHead.error(R.mipmap.default_side_user_image)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(ToolUtils.getUrl(agentPlazaEntity.getHeadUrl()), R.mipmap.default_side_user_image);
        // With a description, the tag is followed by the description in black at size 14. Without
        // one, only the tag is shown.
        if (!TextUtils.isEmpty(agentPlazaEntity.getDescribe())) {
            contentTv.setText(RichTextStringUtils.getBuilder(dynamicType, mContext).append(agentPlazaEntity.getDescribe()).setTextColor(R.color.text_black).setTextSize(14).create());
        } else {
            contentTv.setText(dynamicType);
        }
        // The listing preview is made visible only when the post has a title, and it shows the
        // cover from getFaceUrl.
        if (!TextUtils.isEmpty(agentPlazaEntity.getTitle())) {//房源信息
            cp_ll_frg_house.setVisibility(View.VISIBLE);
            cp_tv_frg_house_title.setText(agentPlazaEntity.getTitle());
            cp_giv_frg_house.error(R.drawable.default_house_image)
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(ToolUtils.getUrl(agentPlazaEntity.getFaceUrl()), R.drawable.default_house_image);
        }
        NineImageView imageGrid = holder.getView(R.id.cp_agent_niv_img);
        // Copies the model's images into a new list so the video cell can be prepended without
        // changing the model's own list.
        List<ImageData> dataList = new ArrayList<>();
        dataList.addAll(agentPlazaEntity.getImgUrls());
        // A post with a video gets an extra cell carrying the play icon and the video URL. When
        // cover info exists, its size feeds getLayoutHelper and its URL becomes the cell image.
        if (!TextUtils.isEmpty(agentPlazaEntity.getVideoUrl())){
            VideoCoverInfoModel imgBean = agentPlazaEntity.getVideoImgUrl();
            ImageData imageData = new ImageData();
            imageData.setDrawableImg(R.mipmap.video_play_b);
            imageData.setVideoUrl(agentPlazaEntity.getVideoUrl());
            if (imgBean!=null){
                imageData.setRealHeight(imgBean.getHeight());
                imageData.setRealWidth(imgBean.getWidth());
                imageData.setUrl(imgBean.getImgUrl());
            }
            // Inserted at index 0 so the video is always the first cell of the grid.
            dataList.add(0,imageData);
        }
        imageGrid.loadGif(true).setData(dataList, getLayoutHelper(dataList));
        // Builds a url/video pair for each cell in grid order, so the tapped cell's index maps
        // directly to CURRENT_ITEM in the viewer.
        imageGrid.setOnItemClickListener((itemPosition, cell) -> {
            List<ImageInfoBean> infoBeanList = new ArrayList<>();
            for (int i=0;i<dataList.size();i++) {
                infoBeanList.add(new ImageInfoBean(dataList.get(i).getUrl(),dataList.get(i).getVideoUrl()));
            }
            Intent intent = new Intent(mContext, NineGridItemDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("MEDIA_INFO",(Serializable) infoBeanList);
            bundle.putInt("CURRENT_ITEM",itemPosition);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
        LinearLayout hs_ll_comment_body = holder.getView(R.id.hs_ll_comment_body);//包含了 点赞列表和点评列表 的bodyLayout
        ImageView iv_triangle = holder.getView(R.id.iv_triangle);//bodyLayout 倒三角
        PraiseListView hs_praiseListView = holder.getView(R.id.cp_praiseListView);//点赞列表
        IRecyclerView hs_irv_comment_ist = holder.getView(R.id.cp_irv_comment_ist);//点评列表
        View hs_lin_dig = holder.getView(R.id.lin_dig);//点赞列表间隙

        // The like list shows only when there are likes, and the comment list only when there are
        // comments.
        hs_praiseListView.setVisibility(agentPlazaEntity.getUpList().size() > 0 ? View.VISIBLE : View.GONE);
        hs_irv_comment_ist.setVisibility(agentPlazaEntity.getDisList().size() > 0 ? View.VISIBLE : View.GONE);
        // The gap between the two lists is shown only when both lists are visible.
        if (hs_praiseListView.getVisibility() == View.GONE || hs_irv_comment_ist.getVisibility() == View.GONE) {//当点赞列表和点评列表有一个为空时，则间隙隐藏。
            hs_lin_dig.setVisibility(View.GONE);
        } else {
            hs_lin_dig.setVisibility(View.VISIBLE);
        }
        // The body and its triangle are hidden when neither list has entries.
        if (hs_praiseListView.getVisibility() == View.GONE && hs_irv_comment_ist.getVisibility() == View.GONE) {//当点赞列表和点评列表为空是，bodyLayout 隐藏
            hs_ll_comment_body.setVisibility(View.GONE);
        } else {
            hs_ll_comment_body.setVisibility(View.VISIBLE);
        }
        iv_triangle.setVisibility(hs_ll_comment_body.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        // Recomputes the same body and triangle visibility directly from the two list sizes.
        if (agentPlazaEntity.getUpList().size() <= 0 && agentPlazaEntity.getDisList().size() <= 0) {//当点赞列表和点评列表为空是，bodyLayout 隐藏
            hs_ll_comment_body.setVisibility(View.GONE);
            iv_triangle.setVisibility(View.GONE);
        } else {
            hs_ll_comment_body.setVisibility(View.VISIBLE);
            iv_triangle.setVisibility(View.VISIBLE);
        }
        if (agentPlazaEntity.getUpList().size() > 0)
            hs_praiseListView.setDatas(agentPlazaEntity.getUpList());

        // A new comment adapter is created and filled on every bind from the row's comment list.
        CPCommentListAdapter commentListAdapter = new CPCommentListAdapter(mContext);
        hs_irv_comment_ist.setAdapter(commentListAdapter);
        commentListAdapter.openLoadAnimation(new ScaleInAnimation());
        hs_irv_comment_ist.setLayoutManager(new LinearLayoutManager(mContext));
        commentListAdapter.addAll(agentPlazaEntity.getDisList());

        snsPopupWindow = new SnsPopupWindow(mContext);
        mIvVisibilityComment = holder.getView(R.id.iv_visibility_comment);//点赞评论按钮
        // Does nothing unless the user is logged in.
        mIvVisibilityComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.getInstance(mContext).userIsLogin()) {
                    // The flag becomes 1 when any like in the list has the current user's id. The
                    // popup's first item then reads 取消 (cancel), otherwise 点赞 (like).
                    int isPraiseFlag = 0;
                    List<LikeListModel> upList = agentPlazaEntity.getUpList();
                    if (upList != null && upList.size() > 0) {
                        for (int i = 0; i < upList.size(); i++) {
                            if (TextUtils.equals(upList.get(i).getOpId(), AppConfig.getInstance().getUserId())) {
                                //当前用户已点赞
                                isPraiseFlag = 1;
                            }
                        }
                    }
                    // The listener keeps this row's model and adapter position so the server
                    // response updates the correct row.
                    snsPopupWindow.setmItemClickListener(new PopupItemClickListener(agentPlazaEntity, position));
                    snsPopupWindow.initItemData(isPraiseFlag != 0 ? "取消" : "点赞", "评论");
                    snsPopupWindow.showPopupWindow(v);
                }
            }
        });

        commentListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int itemPosition) {
                // The clicked position is reduced by two before lookup, so the comment at list
                // index i is reached from click position i + 2. A missing comment ends the
                // handler.
                LikeListModel commentBean = commentListAdapter.get(itemPosition - 2);
                if (commentBean == null)
                    return;
                // Tapping your own comment offers deletion (code 3). Tapping anyone else's opens a
                // reply box (code 4) addressed to that commenter.
                if (TextUtils.equals(AppConfig.getInstance().getUserId(), commentBean.getOpId())) {//删除自己评论
                    delePosition = itemPosition - 2;
                    new XPopup.Builder(mContext)
                            .asCenterList(null, new String[]{"删除"},
                                    (lPosition, text) -> {
                                        // The entity is null here because deletion only reads the
                                        // comment's disId.
                                        addOrCancelLike(null, 3, itemPosition, commentBean, null, position);//删除评论
                                    })
                            .show();
                } else {//回复同学
                    showInputBoxDialog(null, 4, itemPosition, commentBean, position);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int itemPosition) {
                return false;
            }
        });
        // For any type other than 2, the avatar and nickname both open the agent's shop page with
        // the agent id.
        if (type != 2) {
            mGivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AgentOnlineShopsActivity.class);
                    intent.putExtra("AGENT_ID", agentPlazaEntity.getEmplId());
                    mContext.startActivity(intent);
                }
            });
            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AgentOnlineShopsActivity.class);
                    intent.putExtra("AGENT_ID", agentPlazaEntity.getEmplId());
                    mContext.startActivity(intent);
                }
            });
            cp_ll_dynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                    // The post id is sent as a string, and the row position goes under opId.
                    intent.putExtra("jjrDynamicId", agentPlazaEntity.getJjrDynamicId() + "");
                    intent.putExtra("intentType", "1");
                    intent.putExtra("opId", position);
                    // Started for result with request code 2001, so the hosting activity's result
                    // callback receives the outcome.
                    mContext.startActivityForResult(intent, 2001);
                }
            });
        } else {
            cp_ll_dynamic.setOnClickListener(new View.OnClickListener() {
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
        cp_ll_frg_house.setOnClickListener(v -> {
            // Listing type 1 opens the second-hand detail screen, 2 the rental screen and 3 the
            // new-house screen, each with the house id and agent id as strings. Any other value
            // does nothing.
            switch (agentPlazaEntity.getHouseType()) {
                case 1://二手房
                    Intent intent1 = new Intent(mContext, SecondHandHouseInfoActivity.class);
                    intent1.putExtra("HOUSE_ID", agentPlazaEntity.getHouseId() + "");
                    intent1.putExtra(NewHouseActivity.AGENT_EMPID, agentPlazaEntity.getEmplId() + "");
                    mContext.startActivity(intent1);
                    break;
                case 2://租房
                    Intent intent2 = new Intent(mContext, RentHouseDetailsActivity.class);
                    intent2.putExtra("HOUSE_ID", agentPlazaEntity.getHouseId() + "");
                    intent2.putExtra(NewHouseActivity.AGENT_EMPID, agentPlazaEntity.getEmplId() + "");
                    mContext.startActivity(intent2);
                    break;
                case 3://新房
                    Intent intent3 = new Intent(mContext, NewHouseDetailsActivity.class);
                    intent3.putExtra("HOUSE_ID", agentPlazaEntity.getHouseId() + "");
                    intent3.putExtra(NewHouseActivity.AGENT_EMPID, agentPlazaEntity.getEmplId() + "");
                    mContext.startActivity(intent3);
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDynamicList.size();
    }

    /**
     * 点评弹框
     */
    private void showInputBoxDialog(MyDetailsModel entity, int isAddOrCancelLike, int position, LikeListModel
            commentBean, int position2) {
        // A new dialog is created on each call. Its callback forwards the typed text with the same
        // code and positions to addOrCancelLike.
        commentInputBoxDialog = new LiveRoomInputBoxDialog(mContext, (inputText) -> {
            addOrCancelLike(entity, isAddOrCancelLike, position, commentBean, inputText, position2);
        });
        // The global key-state flag is true while the dialog is shown and reset to false when it
        // is dismissed.
        commentInputBoxDialog.setOnDismissListener(dialog -> AppConfig.getInstance().setKeyState(false));//EditText失去焦点
        commentInputBoxDialog.show();
        AppConfig.getInstance().setKeyState(true);//EditText获得焦点
        // commentBean is read only when the code is 4. The comment path (code 2) passes a null
        // commentBean, which is never touched here.
        commentInputBoxDialog.setHint(isAddOrCancelLike == 4 ? ("回复" + commentBean.getOpName()) : "说点什么吧");
    }

    /**
     * @param entity           动态对象
     * @param isAddOrCancelLike 0—》取消点赞    1—》点赞     2—》发表评论 3-》删除评论  4-》回复同学
     */
    private void addOrCancelLike(MyDetailsModel entity, int isAddOrCancelLike,
                                 int position, LikeListModel commentBean, String inputText, int position2) {
        String endUrl = null;
        Map<String, String> zanMap = new HashMap<>();
        // Codes 0, 1 and 2 need entity for its dynamic id, codes 3 and 4 need commentBean for its
        // disId, and codes 2 and 4 also send the typed text as content.
        switch (isAddOrCancelLike) {
            case 0:
                endUrl = "c6Dynamic/cancelUp";
                zanMap.put("jjrDynamicId", entity.getJjrDynamicId());//动态发布id
                break;
            case 1:
                endUrl = "c6Dynamic/upper";
                zanMap.put("jjrDynamicId", entity.getJjrDynamicId());//动态发布id
                break;
            case 2:
                endUrl = "c6Dynamic/publish";
                zanMap.put("content", inputText);// 评论内容
                zanMap.put("jjrDynamicId", entity.getJjrDynamicId());//动态发布id
                break;
            case 3:
                endUrl = "c6Dynamic/delDis";
                zanMap.put("disId", commentBean.getDisId());//评论的disId
                break;
            case 4:
                endUrl = "c6Dynamic/getReplyMessage";
                zanMap.put("content", inputText);// 评论内容
                zanMap.put("disId", commentBean.getDisId());//评论列表ID
                break;
        }
        // The session token is added to the parameter map before the request is sent.
        zanMap = MyHttpUtils.setToken(zanMap);
        // The final URL is the base URL, a slash, the endpoint path, then the common query suffix
        // from ToolUtils.
        String url = URLConstants.URL + "/" + endUrl + ToolUtils.getUrlAddToParameter();
        // position2 is the feed row, and position is passed through unchanged for the response
        // handler.
        requestHttp(url, isAddOrCancelLike, position2, position, zanMap, entity, inputText);
    }

    /**
     * 移除指定用户的点赞数据
     */
    public void clearItems(List<LikeListModel> upList, String isExsit) {
        // Removes only the first like whose opId equals isExsit and then stops. A null or empty
        // list is left alone.
        if (upList != null && upList.size() > 0) {
            for (int i = 0; i < upList.size(); i++) {
                if (TextUtils.equals(upList.get(i).getOpId(), isExsit)) {
                    upList.remove(i);
                    return;
                }
            }
        } else return;
    }


    /**
     * 单张图按原始宽高比计算尺寸，多张图最多3列
     */
    private GridLayoutHelper getLayoutHelper(List<ImageData> datas) {
        // One cell keeps the image's aspect ratio within the size limits. For example, with limits
        // 237 and 738, a 1200x800 image gives width min(1200, 738) = 738 and height 738 / 1.5 =
        // 492. A 400x1600 image gives height 738 and width max(237, 184) = 237.
        int size = datas.size();
        if (size == 1) {
            int width = cellWidth;
            int height = cellHeight;
            int actualImgWidth = datas.get(0).getRealWidth();
            int actualImgHeight = datas.get(0).getRealHeight();
            // When the real size is unknown (zero or negative), the single cell stays at the
            // square cell size.
            if (actualImgWidth > 0 && actualImgHeight > 0) {
                float ratio = actualImgWidth * 1.0f / actualImgHeight;
                // A square image takes the portrait branch, so its height is clamped first and its
                // width follows from ratio 1.
                if (actualImgWidth > actualImgHeight) {
                    width = Math.max(minImgWidth, Math.min(actualImgWidth, maxImgWidth));
                    height = Math.max(minImgHeight, (int) (width / ratio));
                } else {
                    height = Math.max(minImgHeight, Math.min(actualImgHeight, maxImgHeight));
                    width = Math.max(minImgWidth, (int) (height * ratio));
                }
            }
            return new GridLayoutHelper(size, width, height, margin);
        } else {
            // Two or three items use that many columns. Above three, the count is the ceiling of
            // the square root, capped at 3: 4 items give 2 columns, 5 to 9 give 3, and 10 gives
            // ceil(3.16) = 4, capped to 3.
            int spanCount = size;
            if (size > 3) {
                spanCount = (int) Math.ceil(Math.sqrt(size));
            }
            spanCount = spanCount <= 3 ? spanCount : 3;
            return new GridLayoutHelper(spanCount, cellWidth, cellHeight, margin);
        }
    }

    /**
     * 点赞时，点击事件
     */
    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        /**
         * These fields are the row model and its feed position, captured when the popup is opened.
         */
        private final MyDetailsModel entity;
        private int position;

        public PopupItemClickListener(MyDetailsModel entity, int position) {
            this.entity = entity;
            this.position = position;
        }

        @Override
        public void onItemClick(SnsPopupWindow.ActionItem actionitem, int position) {
            switch (position) {
                case 0://点赞、取消
                    // Taps less than 700 ms after the previous accepted tap are ignored.
                    if (System.currentTimeMillis() - mLasttime < 700) {
                        return;
                    }
                    mLasttime = System.currentTimeMillis();
                    // 点赞、取消
                    if ("点赞".equals(actionitem.mTitle.toString())) {
                        entity.setDianzan("取消");
                        addOrCancelLike(entity, 1, position, null, null, this.position);
                    } else {
                        entity.setDianzan("点赞");
                        addOrCancelLike(entity, 0, position, null, null, this.position);
                    }
                    break;
                case 1://点评
                    // Opens the comment box (code 2) for this post. The comment is posted only
                    // when the dialog returns text.
                    showInputBoxDialog(entity, 2, position, null, this.position);
                    break;
            }
        }
    }

    /**
     * position2 is the feed row. position is the popup action index for codes 0 and 1, and the
     * comment click position for codes 3 and 4.
     */
    public void requestHttp(String url, int isAddOrCancelLike, int position2,
                            int position, Map<String, String> map, MyDetailsModel entity, String inputText) {
        DJLOKHttpClient.asyncPost(url, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    int status = response.getInt("status");
                    String msg = response.getString("msg");
                    if (status == 200) {
                        // The item count is passed as the payload argument of notifyItemChanged,
                        // and each call re-binds only row position2.
                        int itemCount = getItemCount();
                        switch (isAddOrCancelLike) {
                            case 0:
                                entity.setDianzan("点赞");
                                // Sets the popup's first item label to match the new like state.
                                snsPopupWindow.getmActionItems().get(position).mTitle = "点赞";
                                // Drops the current user's like from the row's like list.
                                clearItems(mDynamicList.get(position2).getUpList(), AppConfig.getInstance().getUserId());
                                notifyItemChanged(position2, itemCount);
                                break;
                            case 1:
                                entity.setDianzan("取消");
                                snsPopupWindow.getmActionItems().get(position).mTitle = "取消";
                                // Appends a like built from the current user's id and nickname.
                                mDynamicList.get(position2).getUpList().add(new LikeListModel(AppConfig.getInstance().getUserId(),
                                        AppConfig.getInstance().getNickName()));
                                notifyItemChanged(position2, itemCount);
                                break;
                            case 2:
                            case 4:
                                // The server's data field is parsed into a comment model and
                                // appended to the row's comment list, both for new comments and
                                // replies.
                                String data = response.getString("data");
                                LikeListModel mCommentBean = new Gson().fromJson(data, LikeListModel.class);
                                mDynamicList.get(position2).getDisList().add(mCommentBean);
                                notifyItemChanged(position2, itemCount);
                                break;
                            case 3:
                                //删除评论
                                List<LikeListModel> disList = mDynamicList.get(position2).getDisList();
                                // Removes the first comment whose disId equals the disId sent in
                                // the request, then re-binds the row.
                                for (int i = 0; i < disList.size(); i++) {
                                    if (TextUtils.equals(disList.get(i).getDisId(), map.get("disId"))) {
                                        disList.remove(i);
                                        notifyItemChanged(position2, itemCount);
                                        break;
                                    }
                                }
                                break;
                        }
                    } else {
                        // A non-200 status shows the server message, or a generic retry text when
                        // the message is empty.
                        Toast.makeText(mContext, TextUtils.isEmpty(msg) ? "服务器开小差了，请稍后重试" : msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Reached when status, msg or, for codes 2 and 4, data is missing or has the
                    // wrong type.
                    ToastUtil.showToast(mContext, "服务器开小差了，请稍后重试");
                }
            }
            @Override
            public void onError(int statusCode, String reason) {
                // Transport failures show the reason text passed to onError.
                ToastUtil.showToast(mContext, reason);
            }

            @Override
            public void onProgress(int currentBytes) {
            }
        }, map, mContext);
    }
}
