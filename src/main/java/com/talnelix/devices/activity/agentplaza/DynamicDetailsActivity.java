/*
 * Shows one agent post, loaded by the id in the launching intent, with its text, weather, address,
 * linked house, media grid and lists of likes and comments. It also lets the user like, unlike,
 * comment, reply and delete their own comments. onCreate builds the request callback first, then
 * the views, then sends the detail request, then wires listeners. Every server result comes back
 * through the one OnHttpRequestCallback and is routed by its request-code string. Each like or
 * comment change is applied to both the adapters and myDetailsModel's lists, and isOperation tells
 * onBackPressed whether to return the updated model to the caller.
 */
package com.talnelix.devices.activity.agentplaza;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.agent.AgentOnlineShopsActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.activity.other.NineGridItemDetailActivity;
import com.talnelix.devices.adapter.agentplaza.DeteilsCommentListAdapter;
import com.talnelix.devices.adapter.agentplaza.DeteilsLikeListAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.DynamicManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.live.LiveRoomInputBoxDialog;
import com.talnelix.devices.live.ui.panel.EmojiBoard;
import com.talnelix.devices.live.ui.panel.EmojiManager;
import com.talnelix.devices.mode.WeatherMenuModel;
import com.talnelix.devices.mode.agentplaza.LikeListModel;
import com.talnelix.devices.mode.agentplaza.MyDetailsModel;
import com.talnelix.devices.mode.agentplaza.VideoCoverInfoModel;
import com.talnelix.devices.poupwindow.SnsPopupWindow;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.util.UserUtils;
import com.talnelix.devices.util.WeatherUtils;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.devices.widget.GridLayoutHelper;
import com.talnelix.devices.widget.ImageData;
import com.talnelix.devices.widget.NineImageView;
import com.talnelix.devices.xpopup.XPopup;
import com.talnelix.devices.xpopup.photoview.ImageInfoBean;
import com.talnelix.ui.ExtEditText;
import com.talnelix.utils.DisplayUtil;
import com.talnelix.utils.RichTextStringUtils;
import com.talnelix.utils.SysAlertDialog;
import com.talnelix.utils.Utils;
import com.i.recycler.IRecyclerView;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.universaladapter.recyclerview.OnItemClickListener;
import com.loadiamge.GlideImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicDetailsActivity extends BaseActivity {
    private TextView mCpTvUserName;
    private TextView mCpTvDate;
    private TextView mCpEtvContent;
    private TextView mCpTvHouseTitle;
    private TextView mCpTvTime;
    private GlideImageView mCpGivHouse;
    private IRecyclerView mCpIrvLike;
    private IRecyclerView mCpIrvComment;
    private ImageView mCpIvTriangle;
    private LinearLayout mCpLlLike;
    private View mLinDig;
    private LinearLayout mCpLlComment;
    private LinearLayout mCpLlHouse;
    private DeteilsLikeListAdapter deteilsLikeListAdapter;
    private DeteilsCommentListAdapter commentListAdapter;
    private GlideImageView mCpGivUserHead;
    private StateLayout mDynamicDetailsSl;
    private TextView weaherName;
    private LinearLayout layout;
    private TextView mAddress;

    /**
     * Post id from the "jjrDynamicId" extra. It is used for the detail request and for top-level
     * comments, and stays null when the extra is missing or empty.
     */
    private String jjrDynamicId;
    /**
     * Assigned only by the detail success callback and null before that. Handlers that dereference
     * it without a check assume the details have already arrived.
     */
    private MyDetailsModel myDetailsModel;

    /**
     * Never assigned in this class, so the like adapter is always built with 0.
     */
    private int commentType;

    /**
     * Hashtag prefix chosen in setData from the post type. It starts empty.
     */
    private String dynamicType = "";

    private NineImageView mCpDetailsNivImg;
    /**
     * When the extra makes this non-empty, tapping the author's avatar opens nothing.
     */
    private String intentType = "";

    /**
     * The grid sizes below are pixel values computed once in initView and read by getLayoutHelper.
     */
    private int cellWidth;
    private int cellHeight;
    private int maxImgWidth;
    private int maxImgHeight;
    private int minImgWidth;
    private int minImgHeight;
    private int margin;// 图片之间间距
    /**
     * Media passed to the nine-grid, rebuilt on each setData. A video entry, when present, is at
     * index 0.
     */
    private ArrayList<ImageData> images;
    private Intent operationIntent;

    /**
     * Adapter index of the comment chosen for deletion. It is set on click, read by the delDis
     * success branch, and set back to -1 when that request fails.
     */
    private int delePosition = -1;
    /**
     * Index in the like adapter of the current user's like, found when the like/comment popup
     * opens. It is read by the cancelUp success branch.
     */
    private int deleLikePosition = -1;
    private ArrayList<LikeListModel> list;
    private ArrayList<LikeListModel> commentList;
    private TextView mInputSend;
    private ImageView mInputEmojiBtn;
    private EmojiBoard mInputEmojiBoard;
    private ExtEditText mInputEditor;
    private LinearLayout mInputBar;

    private OnHttpRequestCallback requestCallback;
    private DynamicManages userInfoManages;
    /**
     * Set by any successful comment, reply, delete, like or unlike. Only then does onBackPressed
     * set RESULT_OK with the changed model.
     */
    private boolean isOperation;
    /**
     * Read with a default of 0 and sent back unchanged in the result so the caller can match the
     * entry.
     */
    private int opId;
    private ImageView mIvLikeComment;
    /**
     * Time of the last accepted like tap, used for the 700 ms repeat guard in
     * PopupItemClickListener.
     */
    private long mLasttime = 0;

    /**
     * The title of its first action item is switched between the like and cancel labels by the
     * upper/cancelUp callbacks. PopupItemClickListener reads that title to pick which request to
     * send.
     */
    public SnsPopupWindow snsPopupWindow;

    private ImageView icon;
    private LiveRoomInputBoxDialog commentInputBoxDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_details);
        // initHttp must run before initData: initData only fetches when userInfoManages is
        // non-null, and otherwise the progress view would never be replaced.
        initHttp();
        initView();
        initData();
        initListener();
    }

    @Override
    public void onBackPressed() {
        // The launching intent is reused as result data. Without a change the result stays unset
        // and the caller gets the default.
        if (isOperation) {
            Intent intent = getIntent();
            intent.putExtra("opId", opId);
            intent.putExtra("opModel", myDetailsModel);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    public void initView() {
        setBackIcon();
        setTitle("动态详情");

        // Empty or missing extras leave the field defaults as they are; opId falls back to 0.
        operationIntent = getIntent();
        if (null != operationIntent) {
            String jjrDynamicId = operationIntent.getStringExtra("jjrDynamicId");
            String intentType = operationIntent.getStringExtra("intentType");
            opId = operationIntent.getIntExtra("opId", 0);
            if (!TextUtils.isEmpty(jjrDynamicId))
                this.jjrDynamicId = jjrDynamicId;
            if (!TextUtils.isEmpty(intentType))
                this.intentType = intentType;

        }


        // With a 1080 px screen at density 3: margin = 9, maxImgWidth = (1080 - 48 * 2) * 3 / 4 =
        // 738, and cellWidth = (738 - 27) / 3 = 237. Cells and the minimum single-image size are
        // square at 237.
        margin = DisplayUtil.dip2px(this, 3);
        maxImgWidth = (ScreenUtils.getScreenWidth(this) - DisplayUtil.dip2px(this, 16) * 2) * 3 / 4;
        maxImgHeight = maxImgWidth;
        cellWidth = (maxImgWidth - 3 * margin) / 3;
        cellHeight = cellWidth;
        minImgWidth = cellWidth;
        minImgHeight = cellWidth;
        list = new ArrayList<>();
        commentList = new ArrayList<>();
        mCpGivUserHead = (GlideImageView) findViewById(R.id.cp_giv_user_head);
        mCpTvDate = (TextView) findViewById(R.id.cp_tv_date);
        mCpEtvContent = (TextView) findViewById(R.id.cp_tv_content);
        mCpGivHouse = (GlideImageView) findViewById(R.id.cp_giv_house);
        mCpTvHouseTitle = (TextView) findViewById(R.id.cp_tv_house_title);
        mCpLlHouse = (LinearLayout) findViewById(R.id.cp_ll_house);
        mCpTvTime = (TextView) findViewById(R.id.cp_tv_time);
        mCpIvTriangle = (ImageView) findViewById(R.id.cp_iv_triangle);
        mCpLlLike = (LinearLayout) findViewById(R.id.cp_ll_like);
        mLinDig = (View) findViewById(R.id.lin_dig);
        mIvLikeComment = (ImageView) findViewById(R.id.iv_visibility_comment);
        mCpLlComment = (LinearLayout) findViewById(R.id.cp_ll_comment);
        mCpIrvLike = (IRecyclerView) findViewById(R.id.cp_irv_like);
        icon = findViewById(R.id.iv_welcome_icon);
        weaherName = findViewById(R.id.iv_welcome_name);
        layout = findViewById(R.id.ll_weather_layout);
        mAddress = findViewById(R.id.tv_look_house_address);

        // Likers are shown as avatars in an 8-column vertical staggered grid.
        deteilsLikeListAdapter = new DeteilsLikeListAdapter(this, commentType);
        mCpIrvLike.setAdapter(deteilsLikeListAdapter);
        deteilsLikeListAdapter.openLoadAnimation(new ScaleInAnimation());
        mCpIrvLike.setLayoutManager(new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.VERTICAL));

        mCpTvUserName = (TextView) findViewById(R.id.cp_tv_user_name);
        mCpIrvComment = (IRecyclerView) findViewById(R.id.cp_irv_comment);
        commentListAdapter = new DeteilsCommentListAdapter(this);
        mCpIrvComment.setAdapter(commentListAdapter);
        commentListAdapter.openLoadAnimation(new ScaleInAnimation());
        mCpIrvComment.setLayoutManager(new LinearLayoutManager(this));

        mInputBar = (LinearLayout) findViewById(R.id.input_bar);
        mInputEditor = (ExtEditText) findViewById(R.id.input_editor);
        mInputEmojiBtn = (ImageView) findViewById(R.id.input_emoji_btn);
        mInputSend = (TextView) findViewById(R.id.input_send);
        mInputEmojiBoard = (EmojiBoard) findViewById(R.id.input_emoji_board);

        snsPopupWindow = new SnsPopupWindow(this);
        // Highlights the input bar while the editor has focus and keeps the emoji button's
        // selected state equal to the board's visibility.
        mInputEditor.setOnFocusChangeListener((v, hasFocus) -> {
            mInputBar.setSelected(hasFocus);
            mInputEmojiBtn.setSelected(mInputEmojiBoard.getVisibility() == View.VISIBLE);
        });

        mDynamicDetailsSl = (StateLayout) findViewById(R.id.dynamic_details_sl);
        // The progress view stays until setData shows content or any request failure shows the
        // error view.
        mDynamicDetailsSl.showProgressView("玩命加载中...");
    }

    public void initData() {

        if (null != userInfoManages) {
            // The result arrives in the "c6Dynamic/getDynamicDetail" branch of requestCallback,
            // which calls setData.
            userInfoManages.getDynamicDetails(jjrDynamicId);
        }
        commentListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // The click position is turned into an adapter index by subtracting 2. A null
                // model at that index ends the handler.
                LikeListModel model = commentListAdapter.get(position - 2);

                if (null == model) return;

                // A comment whose opId matches the current user offers only a delete option. Any
                // other comment opens a reply box targeted at that comment's disId.
                if (TextUtils.equals(AppConfig.getInstance().getUserId(),model.getOpId())){
                    // 删除

                    delePosition = position - 2;
                    new XPopup.Builder(DynamicDetailsActivity.this)
                            .asCenterList(null, new String[]{"删除"},
                                    (position1, text) -> {
                                        if (null != userInfoManages) {
                                            userInfoManages.deleteDynamicComment(model.getDisId());
                                        }
                                    })
                            .show();
                }else{
                    // 回复
                    showInputBoxDialog("回复"+model.getOpName(),model.getDisId());
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
    }

    /**
     * An empty toId sends a top-level comment on the post; any other value sends a reply to that
     * comment id. The key state flag is true while the dialog is open and cleared on dismiss.
     */
    private void showInputBoxDialog(String inputHint,String toId) {
        commentInputBoxDialog = new LiveRoomInputBoxDialog(DynamicDetailsActivity.this,
                message -> {
                    if (null != userInfoManages) {
                        if (TextUtils.isEmpty(toId)){ // 评论动态
                            userInfoManages.submitUserComment(jjrDynamicId,message);
                        }else{// 回复评论
                            userInfoManages.replyDynamicComment(message,toId);
                        }
                    }
                });
        commentInputBoxDialog
                .setOnDismissListener(dialog -> {
                    AppConfig.getInstance().setKeyState(false);
                });



        commentInputBoxDialog.show();
        AppConfig.getInstance().setKeyState(true);
        // The hint is applied after show, on the dialog instance just created.
        commentInputBoxDialog.setHint(inputHint);
    }

    public void initListener() {
        // The send button, house card, like/comment icon and avatar all share cmtListener, which
        // dispatches on the view id.
        mInputSend.setOnClickListener(cmtListener);
        mCpLlHouse.setOnClickListener(cmtListener);
        mIvLikeComment.setOnClickListener(cmtListener);
        mCpGivUserHead.setOnClickListener(cmtListener);
        mInputEmojiBoard.setItemClickListener(text -> {
            // The board's "/DEL" item is replayed as a backspace key press. Every other item is
            // inserted at the cursor.
            if (text.equals("/DEL")){
                mInputEditor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }else{
                mInputEditor.getText().insert(mInputEditor.getSelectionStart(), text);
            }
        });

        mInputEmojiBtn.setOnClickListener(v -> {
            // Toggles the emoji board and mirrors its visibility in the button's selected state.
            mInputEmojiBoard.setVisibility(mInputEmojiBoard.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mInputEmojiBtn.setSelected(mInputEmojiBoard.getVisibility() == View.VISIBLE);
        });
        // 动态检测字符变化
        mInputEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only while text is non-empty. The text is then re-parsed into
                // emoji spans. The watcher is removed around setText because setText would trigger
                // afterTextChanged again. The selection is saved first because setText resets the
                // cursor.
                mInputSend.setEnabled(s.length() > 0);
                int start = mInputEditor.getSelectionStart();
                int end = mInputEditor.getSelectionEnd();
                mInputEditor.removeTextChangedListener(this);
                CharSequence parse = EmojiManager.parse(s.toString(), mInputEditor.getTextSize());
                mInputEditor.setText(parse, TextView.BufferType.SPANNABLE);
                mInputEditor.setSelection(start, end);
                mInputEditor.addTextChangedListener(this);
            }
        });
    }

    public void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String requestCode, Object data) {
                // The loading dialog is dismissed for every successful request code before the
                // branch runs.
                SysAlertDialog.cancelLoadingDialog();
                switch (requestCode) {
                    case "c6Dynamic/getDynamicDetail":
                        myDetailsModel = (MyDetailsModel) data;
                        if (null != myDetailsModel) {
                            setData(myDetailsModel);
                        }

                        break;
                    // A new top-level comment is added at the end of the adapter and of the
                    // model's list, so the screen and the returned model stay in step. The comment
                    // block and triangle are revealed if hidden, and the divider follows the like
                    // block's visibility so it shows only when both blocks are visible.
                    case "c6Dynamic/publish": {
                        // 评论发送成功，追加到列表

                        if (null != data) {
                            isOperation = true;
                            LikeListModel model = (LikeListModel) data;
                            mInputEditor.setText("");
                            if (mCpLlComment.getVisibility() == View.GONE){
                                mCpLlComment.setVisibility(View.VISIBLE);
                                mCpIvTriangle.setVisibility(View.VISIBLE);
                                mLinDig.setVisibility(mCpLlLike.getVisibility());
                            }
                            commentListAdapter.addItem(commentListAdapter.getSize(),model);
                            myDetailsModel.getDisList().add(model);
                        }

                    }
                    break;
                    // A reply is added at the end just like a comment, but only the comment block
                    // is revealed here.
                    case "c6Dynamic/getReplyMessage":
                        if (null != data) {
                            isOperation = true;
                            LikeListModel model = (LikeListModel) data;
                            mInputEditor.setText("");
                            if (mCpLlComment.getVisibility() == View.GONE){
                                mCpLlComment.setVisibility(View.VISIBLE);
                            }
                            commentListAdapter.addItem(commentListAdapter.getSize(),model);
                            myDetailsModel.getDisList().add(model);
                        }
                        break;
                    // Uses the index stored at click time. The model is fetched before removal so
                    // the same object can be removed from the model's list. notifyItemRangeChanged
                    // rebinds the rows that shifted up.
                    case "c6Dynamic/delDis":
                        if (delePosition != -1){
                            isOperation = true;
                            LikeListModel model;
                            model = (LikeListModel) commentListAdapter.get(delePosition);
                            commentListAdapter.remove(model);
                            commentListAdapter.notifyItemRemoved(delePosition);
                            commentListAdapter.notifyItemRangeChanged(delePosition,commentListAdapter.getItemCount());
                            myDetailsModel.getDisList().remove(model);
                        }
                        break;
                    // Marks the post as liked and relabels the popup's first action, so the next
                    // tap sends cancelUp. The returned like is added to the adapter and to the
                    // model's up list.
                    case "c6Dynamic/upper":
                        if (null != data) {
                            myDetailsModel.setDianzan("取消");
                            isOperation = true;
                            SnsPopupWindow.ActionItem actionItem = (SnsPopupWindow.ActionItem) snsPopupWindow.getmActionItems().get(0);
                            actionItem.mTitle = "取消";
                            LikeListModel model = (LikeListModel) data;
                            deteilsLikeListAdapter.addItem(deteilsLikeListAdapter.getSize(), model);
                            // 0 is the value of View.VISIBLE, so the like block shows whenever at
                            // least one like remains.
                            mCpLlLike.setVisibility(deteilsLikeListAdapter.getSize() <= 0 ? View.GONE : 0);
                            myDetailsModel.getUpList().add(model);
                        }
                        break;
                    // The label and flag switch back to the like state whatever the response
                    // holds. A row is removed only when deleLikePosition was found when the popup
                    // opened.
                    case "c6Dynamic/cancelUp":
                        isOperation = true;
                        myDetailsModel.setDianzan("点赞");
                        SnsPopupWindow.ActionItem actionItem = (SnsPopupWindow.ActionItem) snsPopupWindow.getmActionItems().get(0);
                        actionItem.mTitle = "点赞";
                        if (deleLikePosition != -1) {
                            LikeListModel model = (LikeListModel) deteilsLikeListAdapter.get(deleLikePosition);
                            deteilsLikeListAdapter.remove(model);
                            deteilsLikeListAdapter.notifyItemRemoved(deleLikePosition);
                            deteilsLikeListAdapter.notifyItemRangeChanged(deleLikePosition, deteilsLikeListAdapter.getSize());
                            mCpLlLike.setVisibility(deteilsLikeListAdapter.getSize() <= 0 ? View.GONE : 0);
                            myDetailsModel.getUpList().remove(model);
                        }
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onFailure(String requestCode, Object errors) {

                // Every failed request code, action requests included, switches the state layout
                // to its error view. errors is cast to String for that view.
                mDynamicDetailsSl.showErrorView((String) errors);

                // Clears the stored target so a failed delete or unlike is not applied by a later
                // success.
                switch (requestCode){
                    case "c6Dynamic/delDis":
                        delePosition = -1;
                        break;
                    case "c6Dynamic/cancelUp":
                        deleLikePosition = -1;
                        break;
                    default:
                        break;
                }

                toast("" + errors);
            }

            @Override
            public void onProgress(String requestCode, int progress) {

            }
        };
        // An existing manager is kept. initlize binds it to this activity and to the callback that
        // all its results report to.
        if (null == userInfoManages)
            userInfoManages = new DynamicManages();
        userInfoManages.initlize(this, requestCallback);
    }

    private void setData(MyDetailsModel data) {
        mCpTvUserName.setText(data.getEmplName());
        mCpGivUserHead.error(R.mipmap.default_side_user_image)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(ToolUtils.getUrl(data.getHeadUrl()), R.mipmap.default_side_user_image);
        // Type 1 gets no prefix, type 2 gets the house-info tag and type 3 the viewing-diary tag.
        // Any other type keeps the previous prefix, which is empty on first load.
        switch (data.getType()) {
            case 1:
                dynamicType = "";
                break;
            case 2:
                dynamicType = "#房源信息#";
                break;
            case 3:
                dynamicType = "#看房日记#";
                break;
            default:
                break;
        }
        // The prefix is placed before the description, which is styled black at size 14. With no
        // description, only the prefix is shown.
        if (!TextUtils.isEmpty(data.getDescribe())) {
            mCpEtvContent.setText(RichTextStringUtils.getBuilder(dynamicType, this)
                    .append(data.getDescribe())
                    .setTextColor(R.color.text_black)
                    .setTextSize(14)
                    .create());
        } else {
            mCpEtvContent.setText(dynamicType);
        }

        // A non-empty weather string is mapped by WeatherUtils to a title and an icon. An empty
        // one hides the weather row.
        if (TextUtils.isEmpty(data.getWeather())) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            WeatherMenuModel weatherInfo = WeatherUtils.getWeatherInfo(data.getWeather(), this);
            weaherName.setText(weatherInfo.getTitle());
            icon.setImageDrawable(weatherInfo.getIocnId());
        }

        mAddress.setText(data.getAddress());
        mAddress.setVisibility(TextUtils.isEmpty(data.getAddress()) ? View.GONE : View.VISIBLE);

        // The house card is filled only when a title exists. Otherwise its visibility is left as
        // the layout sets it, and its click still routes to cmtListener.
        if (!TextUtils.isEmpty(data.getTitle())) {
            mCpLlHouse.setVisibility(View.VISIBLE);
            mCpTvHouseTitle.setText(data.getTitle());
            mCpGivHouse.error(R.drawable.default_house_image)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(ToolUtils.getUrl(data.getFaceUrl()), R.drawable.default_house_image);
        }
        mCpDetailsNivImg = (NineImageView) findViewById(R.id.cp_details_niv_img);
        images = new ArrayList<>();

        images.addAll(data.getImgUrls());

        // A video is shown as an extra first cell with the play drawable. Its cover URL and real
        // size come from the cover info when present, so a lone video can use its own aspect ratio
        // in getLayoutHelper.
        if (!TextUtils.isEmpty(data.getVideoUrl())) {
            VideoCoverInfoModel info = data.getVideoImgUrl();
            ImageData videoImg = new ImageData();
            videoImg.setDrawableImg(R.mipmap.video_play_b);
            videoImg.setVideoUrl(data.getVideoUrl());
            if (null != info) {
                videoImg.setRealHeight(info.getHeight());
                videoImg.setRealWidth(info.getWidth());
                videoImg.setUrl(info.getImgUrl());
            }
            images.add(0, videoImg);
        }
        // The divider shows only when both the like and comment blocks are visible. The triangle
        // shows when either block has entries.
        mCpLlLike.setVisibility(data.getUpList().size() > 0 ? View.VISIBLE : View.GONE);
        mCpLlComment.setVisibility(data.getDisList().size() > 0 ? View.VISIBLE : View.GONE);

        if (mCpLlLike.getVisibility() == View.GONE || mCpLlComment.getVisibility() == View.GONE) {
            mLinDig.setVisibility(View.GONE);
        } else {
            mLinDig.setVisibility(View.VISIBLE);
        }

        if (data.getUpList().size() > 0 || data.getDisList().size() > 0) {
            mCpIvTriangle.setVisibility(View.VISIBLE);
        } else {
            mCpIvTriangle.setVisibility(View.GONE);
        }

        // Adapters are filled by appending, so they start from what setData receives on the first
        // detail load.
        if (data.getUpList().size() > 0){
            deteilsLikeListAdapter.addAll(data.getUpList());
        }
        if (data.getDisList().size() > 0){
            commentListAdapter.addAll(data.getDisList());
        }
        mCpDetailsNivImg.loadGif(false)
                .setData(images, getLayoutHelper(images));

        // On tap, every cell's URL and video URL is copied into a serializable list, and the
        // viewer opens at the tapped position. The images field is read at tap time.
        mCpDetailsNivImg.setOnItemClickListener((position, itemView) -> {//回调点击事件
            List<ImageInfoBean> imgs = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                imgs.add(new ImageInfoBean(images.get(i).getUrl(), images.get(i).getVideoUrl()));
            }

            Intent mIntent = new Intent(DynamicDetailsActivity.this, NineGridItemDetailActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("MEDIA_INFO", (Serializable) imgs);
            mBundle.putInt("CURRENT_ITEM", position);
            mIntent.putExtras(mBundle);
            startActivity(mIntent);
        });
        mCpTvTime.setText(data.getAddTimeStr());

        // Replaces the progress view set in initView once all fields are bound.
        mDynamicDetailsSl.showContentView();
    }

    /**
     * Chooses the column count and cell size for the nine-grid from the number of items. Only a
     * single item uses its real size; 2 to 9 items use square 237 px cells in the example sizes.
     */
    private GridLayoutHelper getLayoutHelper(List<ImageData> imgUrls) {
        GridLayoutHelper helper;

        int count = imgUrls.size();
        int columns;
        int w = 0;
        int h = 0;
        switch (count) {
            case 1:
                columns = 1;
                ImageData img = imgUrls.get(0);
                int realWidth = img.getRealWidth();
                int realHeight = img.getRealHeight();

                // Example with max 738 and min 237: a 1200x800 image has ratio 1.5, so w =
                // min(1200, 738) = 738 and h = 738 / 1.5 = 492. A 300x900 image gives h = 738 and
                // w = (int)(738 * 0.3333) = 246. The minimums keep very thin images at least one
                // cell wide or tall.
                if (realWidth > 0 && realHeight > 0) {
                    float ratio = 1f * realWidth / realHeight;

                    if (realWidth > realHeight) {//宽图
                        w = Math.max(minImgWidth, Math.min(realWidth, maxImgWidth));
                        h = Math.max(minImgHeight, (int) (w / ratio));
                    } else {//长图
                        h = Math.max(minImgHeight, Math.min(realHeight, maxImgHeight));
                        w = Math.max(minImgWidth, (int) (h * ratio));
                    }
                } else {
                    // Without a known size, a single item falls back to one square cell.
                    w = cellWidth;
                    h = cellHeight;
                }
                // For one item the count itself, 1, is passed as the column count.
                helper = new GridLayoutHelper(count, w, h, margin);
                return helper;
            case 2:
                columns = 2;
                w = cellWidth;
                h = cellHeight;
                break;
            case 3:
                columns = 3;
                w = cellWidth;
                h = cellHeight;
                break;
            default:
                // The grid is kept roughly square: 4 items give ceil(2) = 2 columns, 5 to 9 give
                // 3, and 10 gives ceil(3.16) = 4, capped to 3. With 0 items, sqrt(0) yields 0
                // columns.
                int rc = (int) Math.ceil(Math.sqrt(count));//行数 = 列数
                columns = rc > 3 ? 3 : rc;
                w = cellWidth;
                h = cellHeight;
                break;
        }

        helper = new GridLayoutHelper(columns, w, h, margin);
        return helper;
    }

    /**
     * Handles the two popup actions for the post model bound when the popup was opened. Position 0
     * is like or unlike, position 1 is comment.
     */
    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {

        private final MyDetailsModel entity;

        public PopupItemClickListener(MyDetailsModel entity) {
            this.entity = entity;
        }

        @Override
        public void onItemClick(SnsPopupWindow.ActionItem actionitem, int position) {
            switch (position) {
                case 0:
                    // Taps within 700 ms of the last accepted one are ignored, so one tap cannot
                    // send two like requests.
                    if (System.currentTimeMillis() - mLasttime < 700) {
                        return;
                    }
                    mLasttime = System.currentTimeMillis();
                    // The current title of the first action decides the request. The entity's like
                    // flag is changed before the server answers; the label itself changes only in
                    // the success branches.
                    if ("点赞".equals(actionitem.mTitle.toString())) {
                        entity.setDianzan("取消");
                        userInfoManages.addLikeOrCancelDyNamic("c6Dynamic/upper", entity.getJjrDynamicId());
                    } else {
                        entity.setDianzan("点赞");
                        userInfoManages.addLikeOrCancelDyNamic("c6Dynamic/cancelUp", entity.getJjrDynamicId());
                    }

                    break;
                case 1:
                    // An empty target id makes showInputBoxDialog send a top-level comment rather
                    // than a reply.
                    showInputBoxDialog("评论","");
                    break;
                default:
                    break;
            }
        }
    }

    View.OnClickListener cmtListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cp_ll_house:
                    if (null != myDetailsModel) {
                        // House types 1 and 2 both open the second-hand house screen, type 3 opens
                        // the new-house details, and other types do nothing. House id and agent id
                        // are sent as strings.
                        switch (myDetailsModel.getHouseType()) {
                            case 1:
                                Intent mIntent = new Intent(DynamicDetailsActivity.this, SecondHandHouseInfoActivity.class);
                                mIntent.putExtra("HOUSE_ID", "" + myDetailsModel.getHouseId());
                                mIntent.putExtra(NewHouseActivity.AGENT_EMPID, "" + myDetailsModel.getEmplId());//经纪人ID
                                startActivity(mIntent);
                                break;
                            case 2:
                                mIntent = new Intent(DynamicDetailsActivity.this, SecondHandHouseInfoActivity.class);
                                mIntent.putExtra("HOUSE_ID", "" + myDetailsModel.getHouseId());
                                mIntent.putExtra(NewHouseActivity.AGENT_EMPID, "" + myDetailsModel.getEmplId());//经纪人ID
                                startActivity(mIntent);
                                break;
                            case 3:
                                mIntent = new Intent(DynamicDetailsActivity.this, NewHouseDetailsActivity.class);
                                mIntent.putExtra("HOUSE_ID", "" + myDetailsModel.getHouseId());
                                mIntent.putExtra(NewHouseActivity.AGENT_EMPID, "" + myDetailsModel.getEmplId());//经纪人ID
                                startActivity(mIntent);
                                break;
                            default:
                                break;


                        }


                    }


                    break;
                case R.id.iv_visibility_comment:
                    // Needs a logged-in user. The like list is scanned for the current user's id;
                    // with several matches the last index wins. The result chooses the first popup
                    // label and the row that cancelUp will remove.
                    if (UserUtils.getInstance(DynamicDetailsActivity.this).userIsLogin()) {
                        boolean isExists = false;
                        List<LikeListModel> lists = deteilsLikeListAdapter.getAll();

                        if (null != lists && lists.size() > 0) {
                            for (int i = 0; i < lists.size(); i++) {
                                if (TextUtils.equals(lists.get(i).getOpId(),AppConfig.getInstance().getUserId())){
                                    deleLikePosition = i;
                                    isExists = true;
                                }
                            }
                        }

                        snsPopupWindow.setmItemClickListener(new PopupItemClickListener(myDetailsModel));
                        snsPopupWindow.initItemData(isExists ? "取消" : "点赞",
                                "评论");
                        snsPopupWindow.showPopupWindow(mIvLikeComment);
                    }
                    break;

                case R.id.cp_giv_user_head:

                    // Opens the author's online shop only when no intentType extra was supplied.
                    // It reads myDetailsModel, so it assumes the details have loaded.
                    if (TextUtils.isEmpty(intentType)) {
                        Intent  mIntent = new Intent(DynamicDetailsActivity.this, AgentOnlineShopsActivity.class);
                        mIntent.putExtra("AGENT_ID", "" + myDetailsModel.getEmplId());
                        startActivity(mIntent);
                    }
                    break;
                case R.id.input_send:
                    if (UserUtils.getInstance(DynamicDetailsActivity.this).userIsLogin()) {
                        // The trimmed text must be non-empty and score at most 500 by
                        // Utils.calculateWeiboLength. It is then sent as a top-level comment, and
                        // the publish success branch clears the editor.
                        String sContent = mInputEditor.getText().toString().trim();
                        if (TextUtils.isEmpty(sContent)) {
                            toast("您输入的内容为空");
                            mInputEditor.requestFocus();
                            return;
                        }
                        if (Utils.calculateWeiboLength(sContent) > 500) {
                            toast( "字数不能超过500个");
                            mInputEditor.requestFocus();
                            return;
                        }
                        if (null != userInfoManages) {
                            userInfoManages.submitUserComment(jjrDynamicId,sContent);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };
}
