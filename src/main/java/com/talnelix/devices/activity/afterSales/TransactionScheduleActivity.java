/*
 * Shows one after-sales record passed in the launching Intent under "DATA", loads its process
 * steps from the server into a list, and lets the user rate a step in a full-screen dialog.
 * initHttp must run before initView, because initView ends by calling loadDetails, which uses
 * mManages. One callback serves both requests and switches on the request URL: the details reply
 * fills the adapter or shows an empty or error state, and the evaluate reply closes the dialogs
 * and marks the rated row. The dialog's choices live in activity fields that evaluate resets for
 * each new dialog and that submit sends.
 */
package com.talnelix.devices.activity.afterSales;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.adapter.my.ScheduleListAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.my.AfterSalesListBean;
import com.talnelix.devices.mode.my.EvaluationLabelModel;
import com.talnelix.devices.mode.my.ScheduleListBean;
import com.talnelix.devices.util.SelectTypeUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.BamAutoLineList;
import com.talnelix.devices.view.ContainsEmojiEditText;
import com.talnelix.devices.view.MyRatingBar;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.utils.SysAlertDialog;
import com.loadiamge.GlideImageView;

import java.util.List;

/**
 * 售后流程
 */
public class TransactionScheduleActivity extends BaseActivity {
    private ListView mLvIst;                                                 //流程列表
    private HomePageManages mManages;
    private OnHttpRequestCallback onHttpRequestCallback;
    private String mContID;
    private ScheduleListAdapter mAdapter;
    private StateLayout mSlHttpLoadState;
    private AfterSalesListBean mAfterSalesListBean;
    private GlideImageView mHouseIv;
    private TextView mTvTransactionStatus;
    private ImageView mIvPanoramaPreview;   //全景预览
    private ImageView mIvVideoPay;          //视频
    private TextView mTvTitle;              //标题
    private TextView mTvMoney;              //金额
    private TextView mTvTime;               //成交时间
    private TextView mTvViewDetails;        //查看详情
    /**
     * Adapter row index of the step being rated, saved before the dialog opens so the evaluate
     * success branch can mark that same row.
     */
    private int mPosition;
    /**
     * Non-null while an evaluation dialog exists; evaluate refuses to open a second one, and the
     * dismiss listener sets it back to null.
     */
    private Dialog mDialog;             //对话框
    /**
     * Set again for every dialog: 1 when the step's type id is "1", otherwise 2, which changes
     * hint texts, rating words and toast messages.
     */
    private int mEvaluationType = 1;    //评价类型（2：过户评价）
    /**
     * Ratings use 0 for "not rated yet"; the submit button rejects any score below 1.
     */
    private int mSatisfaction = 0;      //综合满意度
    private int mService = 0;           //服务态度(服务过程体验)
    private int mConsult = 0;           //咨询问题解答(贷款方案选择)
    /**
     * Sent as-is to the server; only ever assigned "1" or "0" by the code here.
     */
    private String isSatisfaction = "1";            //是否推荐我司（1：愿意；0：不愿意）
    private List<EvaluationLabelModel> evaluationTableModelList;         //标签列表
    private String[] tableString = new String[]{"经纪人服务态度好","专业","咨询问题都能清晰表达","整个过程体验非常省心"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_schedule);
        // Creates the manager and callback first, since initView ends with a request through
        // mManages.
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("售后流程");

        // With no record or an empty shlistID the method returns before finding views or loading,
        // so the screen keeps only its bare layout and no request is made.
        mAfterSalesListBean = (AfterSalesListBean) getIntent().getSerializableExtra("DATA");
        if (mAfterSalesListBean == null || TextUtils.isEmpty(mAfterSalesListBean.getShlistID())) {
            toast("暂无数据");
            return;
        }
        // Kept for submit, which sends the record's contract id together with the step's own ids.
        mContID = mAfterSalesListBean.getContID();

        mSlHttpLoadState = findViewById(R.id.sl_http_load_state);
        mHouseIv = findViewById(R.id.house_iv);
        mTvTransactionStatus = findViewById(R.id.tv_transaction_status);
        mIvPanoramaPreview = findViewById(R.id.iv_panorama_preview);
        mIvVideoPay = findViewById(R.id.iv_video_pay);
        mTvTitle = findViewById(R.id.tv_title);
        mTvMoney = findViewById(R.id.tv_money);
        mTvTime = findViewById(R.id.tv_time);
        mTvViewDetails = findViewById(R.id.tv_view_details);
        mLvIst = findViewById(R.id.lv_ist);

        // The cover URL is built by ToolUtils.getUrl from the record's cover picture, and
        // default_house_image is shown if loading fails.
        mHouseIv.error(R.drawable.default_house_image).skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//只缓存原来分辨率的图片
                .load(ToolUtils.getUrl(mAfterSalesListBean.getCoverPic()), R.drawable.default_load_image);
        mTvTransactionStatus.setText(mAfterSalesListBean.getShType());
        mTvTitle.setText(mAfterSalesListBean.getHousetitle());
        mTvMoney.setText(mAfterSalesListBean.getPrice());
        mTvTime.setText(mAfterSalesListBean.getDealDate());
        // Opens the details screen without any extras.
        mTvViewDetails.setOnClickListener(view -> {
            Intent intent = new Intent(TransactionScheduleActivity.this, TradingParticularsActivity.class);
            startActivity(intent);
        });

        mAdapter = new ScheduleListAdapter(this);
        mLvIst.setAdapter(mAdapter);
        // Progress is shown before the first request; the error or empty action shows progress
        // again with reload text and repeats the same request.
        mSlHttpLoadState.showProgressView(getResources().getString(R.string.txt_dead_load_test));
        mSlHttpLoadState.setErrorAndEmptyAction(view -> {
            mSlHttpLoadState.showProgressView(getResources().getString(R.string.txt_reload_test));
            loadDetails();
        });
        // The adapter hands back a step and its row position; the position is stored before the
        // dialog opens so a later success can update that row.
        mAdapter.setmSelectTypeUtils(new SelectTypeUtils() {
            @Override
            public void getData(Object data, int position) {
                mPosition = position;
                ScheduleListBean scheduleListBean = (ScheduleListBean) data;
                evaluate(scheduleListBean);
            }
        });
        loadDetails();
    }

    /**
     * 加载详情
     */
    private void loadDetails() {
        // The result arrives later in the callback under "/user/afterSales/details".
        mManages.getTransactionScheduleList(mAfterSalesListBean.getShlistID());
    }

    /**
     * 初始化网络请求
     */
    private void initHttp() {
        // The callback and the manager are created only when missing, so a repeated call reuses
        // them; initlize runs on every call.
        if (onHttpRequestCallback == null) {
            onHttpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String url, Object data) {
                    // Dispatches on the request path; replies for any other path are ignored.
                    switch (url) {
                        case "/user/afterSales/details":
                            List<ScheduleListBean> list = (List<ScheduleListBean>) data;
                            // A null or empty list shows the empty view; otherwise the adapter
                            // gets the list and the content view replaces the progress view.
                            if (list != null && list.size() > 0) {
                                mAdapter.setmList(list);
                                mSlHttpLoadState.showContentView();
                            } else {
                                mSlHttpLoadState.showEmptyView("暂无数据");
                            }
                            break;
                        case "/user/afterSales/evaluate":
                            // Closes the loading dialog that submit opened.
                            SysAlertDialog.cancelLoadingDialog();
                            toast("提交评价成功");
                            // Dismissing fires the dismiss listener, which clears mDialog so
                            // another step can be rated.
                            if (mDialog != null) mDialog.dismiss();
                            // Marks the row saved in mPosition as evaluated.
                            mAdapter.setEvaluate(mPosition);
                            break;
                    }
                }

                @Override
                public void onFailure(String url, Object data) {
                    switch (url) {
                        case "/user/afterSales/details":
                            // Failure data is cast to String and used as the error text.
                            mSlHttpLoadState.showErrorView((String) data);
                            break;
                        case "/user/afterSales/evaluate":
                            SysAlertDialog.cancelLoadingDialog();
                            // The rating dialog stays open on failure, so the user can submit
                            // again with the same choices.
                            toast((String) data);
                            break;
                    }
                }

                @Override
                public void onProgress(String url, int progress) {
                }
            };
        }
        if (mManages == null)
            mManages = new HomePageManages();
        mManages.initlize(this, onHttpRequestCallback);
    }

    //评价对话框
    public void evaluate(ScheduleListBean scheduleListBean) {
        // Only one dialog at a time; a request while one is showing is dropped.
        if (mDialog != null) return;

        // Any type id other than "1", including null, selects the transfer evaluation (type 2).
        if (!TextUtils.equals(scheduleListBean.getShTypeId(), "1")) {
            mEvaluationType = 2;
        } else {
            mEvaluationType = 1;
        }
        // Resets the previous dialog's answers; recommendation starts as "1" (willing).
        mSatisfaction = 0;
        mService = 0;
        mConsult = 0;
        isSatisfaction = "1";
        mDialog = new Dialog(this, R.style.Theme_RecorderDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.item_contract_evaluation, null);
        View toTakeTheView = view.findViewById(R.id.to_take_the_view);          //点击空白区域
        TextView tvEvaluationType = view.findViewById(R.id.tv_evaluation_type); //评价类型
        ImageView ivClose = view.findViewById(R.id.iv_close);                   //关闭按钮
        MyRatingBar rbOverallSatisfaction = view.findViewById(R.id.rb_overall_satisfaction);  //综合满意度
        TextView tvOverallSatisfaction = view.findViewById(R.id.tv_overall_satisfaction);     //综合满意度描述
        TextView tvServiceHint = view.findViewById(R.id.tv_service_hint);                     //服务提示
        MyRatingBar rbServiceAttitude = view.findViewById(R.id.rb_service_attitude);          //服务(服务过程体验)
        TextView tvServiceAttitude = view.findViewById(R.id.tv_service_attitude);             //服务(服务过程体验)描述
        TextView tvConsultHint = view.findViewById(R.id.tv_consult_hint);                     //咨询提示
        MyRatingBar rbConsultationQuestionAnswers = view.findViewById(R.id.rb_consultation_question_answers);  //咨询问题解答
        TextView tvConsultationQuestionAnswers = view.findViewById(R.id.tv_consultation_question_answers);     //咨询问题解答描述
        LinearLayout llRecommend = view.findViewById(R.id.ll_recommend);        //是否推荐
        LinearLayout llBeWillingTo = view.findViewById(R.id.ll_be_willing_to);  //愿意
        ImageView ivBeWillingTo = view.findViewById(R.id.iv_be_willing_to);
        LinearLayout llUnwillingness = view.findViewById(R.id.ll_unwillingness);//不愿意
        ImageView ivUnwillingness = view.findViewById(R.id.iv_unwillingness);
        TextView tvSubmitEvaluation = view.findViewById(R.id.tv_submit_evaluation);//提交评价
        ContainsEmojiEditText etEvaluate = view.findViewById(R.id.et_evaluate);          //评价
        TextView tvNumber = view.findViewById(R.id.tv_number);                  //数量

        //过户评价
        if (mEvaluationType == 2) {
            // Type 2 only relabels the title and the two hints; the same bars and fields are used.
            tvEvaluationType.setText("过户评价");
            tvServiceHint.setText("服务过程体验：");
            tvConsultHint.setText("贷款方案选择：");
        }

        // Both the blank area and the close icon dismiss, which also clears mDialog through the
        // dismiss listener.
        toTakeTheView.setOnClickListener(view1 -> {
            mDialog.dismiss();
        });

        ivClose.setOnClickListener(view1 -> {
            mDialog.dismiss();
        });

        // Ratings 1 to 4 map to their own words; every other value takes the last branch, so 5
        // shows 非常满意.
        rbOverallSatisfaction.setOnRatingListener((ratingBar, rating) -> {
            mSatisfaction = rating;
            tvOverallSatisfaction.setText(rating == 4 ? "满意" : rating == 3 ? "一般" : rating == 2 ?
                    "不满意" : rating == 1 ? "非常不满意" : "非常满意");
        });

        // Only ratings 1 to 3 get a word, chosen by evaluation type, and any other value clears
        // the label; for example 3 shows 热情 for type 1 and 省心（及时） for type 2.
        rbServiceAttitude.setOnRatingListener((ratingBar, rating) -> {
            mService = rating;
            String str = "";
            if (mEvaluationType == 1) {
                str = rating == 3 ? "热情" : rating == 2 ? "一般" : rating == 1 ? "欠佳" : "";
            } else {
                str = rating == 3 ? "省心（及时）" : rating == 2 ? "一般" : rating == 1 ? "不清晰不省心（不及时）" : "";
            }
            tvServiceAttitude.setText(str);
        });

        // Same 1-to-3 scheme as the service bar, with wording by type; for example 1 shows 不清晰 for
        // type 1 and 不合理 for type 2.
        rbConsultationQuestionAnswers.setOnRatingListener((ratingBar, rating) -> {
            mConsult = rating;
            String str = "";
            if (mEvaluationType == 1) {
                str = rating == 3 ? "满意" : rating == 2 ? "一般" : rating == 1 ? "不清晰" : "";
            } else {
                str = rating == 3 ? "合理" : rating == 2 ? "一般" : rating == 1 ? "不合理" : "";
            }
            tvConsultationQuestionAnswers.setText(str);
        });

        // The two options act as a radio pair: a click changes the value and swaps both icons only
        // when it is not already selected.
        llBeWillingTo.setOnClickListener(view1 -> {
            if (!TextUtils.equals(isSatisfaction, "1")) {
                isSatisfaction = "1";
                ivBeWillingTo.setImageResource(R.mipmap.icon_radio_pitch_on);
                ivUnwillingness.setImageResource(R.mipmap.icon_radio_unselected);
            }
        });

        llUnwillingness.setOnClickListener(view1 -> {
            if (!TextUtils.equals(isSatisfaction, "0")) {
                isSatisfaction = "0";
                ivBeWillingTo.setImageResource(R.mipmap.icon_radio_unselected);
                ivUnwillingness.setImageResource(R.mipmap.icon_radio_pitch_on);
            }
        });

        etEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length over 100; for example 12 characters give "12/100".
                String result = etEvaluate.getText().toString();
                if (!TextUtils.isEmpty(result)) {
                    tvNumber.setText(result.length() + "/100");
                } else {
                    tvNumber.setText("0/100");
                }
            }
        });

        //提交评价
        tvSubmitEvaluation.setOnClickListener(view1 -> {
            // A value of 0 means the bar has not been rated. These scores are activity fields that
            // evaluate() resets each time it opens a new dialog.
            if (mSatisfaction < 1) {
                toast("请评价综合满意度");
                return;
            }
            // Checks run in order and the first one that fails shows its message and stops, so
            // only one missing rating is reported per tap.
            if (mService < 1) {
                if (mEvaluationType == 1) {
                    toast("请评价服务态度");
                } else {
                    toast("请评价服务过程体验");
                }
                return;
            }
            if (mConsult < 1) {
                if (mEvaluationType == 1) {
                    toast("请评价咨询问题解答");
                } else {
                    toast("请评价贷款方案选择");
                }
                return;
            }
            if (TextUtils.isEmpty(isSatisfaction)) {
                toast("请选择是否推荐我司");
                return;
            }

            // TextUtils.isEmpty only rejects zero length, so text made only of spaces passes.
            String text = etEvaluate.getText().toString();
            if (TextUtils.isEmpty(text)) {
                toast("请输入评价");
                return;
            }
            // The dialog stays open while the request runs; the success branch closes it.
            submit(scheduleListBean, text);
        });

        // Clearing the field here is what lets evaluate open a new dialog later.
        mDialog.setOnDismissListener(dialogInterface -> {
            mDialog = null;
        });
        // Removes the decor padding, asks for a full-screen window with a transparent background,
        // and writes the size back after show().
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(view);
        mDialog.show();
        window.setAttributes(params);
    }

    //提交评价
    private void submit(ScheduleListBean scheduleListBean, String text) {
        // Both callback branches for the evaluate path close this loading dialog.
        SysAlertDialog.showLoadingDialog(this, "提交中");
        // Scores are sent as decimal strings, for example 3 becomes "3"; the list id comes from
        // the step, while the contract id comes from the record.
        mManages.getAfterTheEvaluation(scheduleListBean.getShprocessID(), scheduleListBean.getShlistID(), mContID, mSatisfaction + "",
                mService + "", mConsult + "", text, isSatisfaction, scheduleListBean.getIde());
    }

    /**
     * Rebuilds all label chips: clears the container, inflates one view per model, colours it red
     * with white text when selected or gray-framed with dark text otherwise, and requires
     * evaluationTableModelList to be non-null.
     */
    private void addView(BamAutoLineList list) {
        list.removeAllViews();
        for (int i = 0; i < evaluationTableModelList.size(); i++) {
            View view1 =getLayoutInflater().inflate(R.layout.item_after_the_evaluate,null);
            TextView textView = view1.findViewById(R.id.tv_label);
            textView.setText(evaluationTableModelList.get(i).getContent());
            EvaluationLabelModel model = evaluationTableModelList.get(i);

            if (model.isSelect()) {
                textView.setBackground(getResources().getDrawable(R.drawable
                        .bg_flow_red_radius_20));
                textView.setTextColor(getResources().getColor(R.color.white));
            } else {
                textView.setBackground(getResources().getDrawable(R.drawable
                        .bg_gray_frame_radius_20));
                textView.setTextColor(getResources().getColor(R.color.dark_black));
            }

            int finalI = i;
            textView.setOnClickListener(v -> {
                // Toggles the model captured for this chip, which is the same object as
                // get(finalI), then redraws the whole container instead of restyling one view.
                evaluationTableModelList.get(finalI).setSelect(!model.isSelect());
                addView(list);
            });
            list.addView(view1);
        }
    }
}
