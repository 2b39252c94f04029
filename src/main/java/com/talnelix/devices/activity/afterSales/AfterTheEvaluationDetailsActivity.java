/*
 * Shows one read-only evaluation record, requested with the ID and IDE intent extras. The TYPE
 * extra chooses the wording: type 2 replaces the evaluation type and two hint captions, and every
 * type other than 1 gets the alternate text for the second and third scores. initHttp runs before
 * initView so that mManages exists when initView's closing loadDetails fires. The success callback
 * casts its result to AfterTheEvaluationDetailsModel, and setData maps its numeric scores onto the
 * star bars and label texts.
 */
package com.talnelix.devices.activity.afterSales;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.my.AfterTheEvaluationDetailsModel;
import com.talnelix.devices.view.MyRatingBar;
import com.talnelix.devices.view.TextImageView;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.ui.ExtTextView;

/**
 * Custom  评价详情界面
 */
public class AfterTheEvaluationDetailsActivity extends BaseActivity {
    private StateLayout mSlHttpLoadState;
    private LinearLayout mLlTitleBar;
    private TextImageView mBtnTitleBarLeft;
    private ExtTextView mTvTitleName;
    private TextImageView mTivTitleBarRight;

    // ----
    private MyRatingBar mRbSatisfaction;//满意度
    private TextView mTvEvaluationType;//评价类型
    private TextView mTvSatisfaction;//满意度
    private TextView mTvUploadTaskNumHint;//上传任务号提示
    private TextView mTvServiceHint;//办理过程体验
    private MyRatingBar mRbServiceAttitude;//服务态度
    private TextView mTvServiceAttitude;//服务态度
    private TextView mTvConsultHint;//咨询问题解答提示
    private MyRatingBar mRbConsultationQuestionAnswers;//咨询问题解答
    private TextView mTvConsultationQuestionAnswers;//咨询问题解答
    private TextView mTvRecommend;//是否推荐
    private TextView mTvEvaluate;//评价
    //----

    private HomePageManages mManages;

    private OnHttpRequestCallback onHttpRequestCallback;

    private String mIde;//业务类型
    private String mId;//记录ID
    /**
     * Any value other than 1 or 2 gets the generic title, yet setData gives it the type-2 score
     * wording, because those branches test only mType == 1.
     */
    private int mType;//1签约服务评价 2过户服务评价

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_the_evaluation_details);
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();

        // TYPE falls back to 1 when it is absent; a missing ID or IDE is null and is passed to the
        // request as is.
        mType = getIntent().getIntExtra("TYPE", 1);
        mId = getIntent().getStringExtra("ID");
        mIde = getIntent().getStringExtra("IDE");

        mSlHttpLoadState = (StateLayout) findViewById(R.id.sl_http_load_state);
        mLlTitleBar = (LinearLayout) findViewById(R.id.ll_title_bar);
        mBtnTitleBarLeft = (TextImageView) findViewById(R.id.btn_title_bar_left);
        mTvTitleName = (ExtTextView) findViewById(R.id.tv_title_name);
        mTivTitleBarRight = (TextImageView) findViewById(R.id.tiv_title_bar_right);

        mRbSatisfaction = findViewById(R.id.rb_satisfaction);//满意度
        mTvEvaluationType = findViewById(R.id.tv_evaluation_type);//评价类型
        mTvSatisfaction = findViewById(R.id.tv_satisfaction);//满意度
        mTvUploadTaskNumHint = findViewById(R.id.tv_upload_task_num_hint);//上传任务号提示
        mTvServiceHint = findViewById(R.id.tv_service_hint);//办理过程体验
        mRbServiceAttitude = findViewById(R.id.rb_service_attitude);
        mTvServiceAttitude = findViewById(R.id.tv_service_attitude);
        mTvConsultHint = findViewById(R.id.tv_consult_hint);//咨询问题解答提示
        mRbConsultationQuestionAnswers = findViewById(R.id.rb_consultation_question_answers);
        mTvConsultationQuestionAnswers = findViewById(R.id.tv_consultation_question_answers);
        mTvRecommend = findViewById(R.id.tv_recommend);
        mTvEvaluate = findViewById(R.id.tv_evaluate);

        // Only type 2 replaces these three captions; other types keep the text the views already
        // hold.
        if (mType == 2) {
            mTvEvaluationType.setText("过户评价");
            mTvServiceHint.setText("服务过程体验：");
            mTvConsultHint.setText("贷款方案选择：");
        }

        // The rating bars only display stored scores, so taps on them are disabled.
        mRbSatisfaction.setClickable(false);
        mRbServiceAttitude.setClickable(false);
        mRbConsultationQuestionAnswers.setClickable(false);

        if (mType == 1) {
            setTitle("签约服务评价");
        } else if (mType == 2) {
            setTitle("过户服务评价");
        } else {
            setTitle("评价详情");
        }

        mSlHttpLoadState.showProgressView(getResources().getString(R.string.txt_dead_load_test));
        // Both the error and the empty state retry the same request, showing the reload message
        // first.
        mSlHttpLoadState.setErrorAndEmptyAction(view -> {
            mSlHttpLoadState.showProgressView(getResources().getString(R.string.txt_reload_test));
            this.loadDetails();
        });
        loadDetails();
    }

    /**
     * 加载详细数据
     */
    private void loadDetails() {
        mManages.getAfterTheEvaluationDetails(mId, mIde);
    }

    /**
     * 监听网络设置
     */
    private void initHttp() {
        if (onHttpRequestCallback == null) {
            onHttpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String tag, Object data) {
                    // The content view is shown before setData, so a null model still reveals the
                    // content, with every widget left unfilled because setData returns early.
                    mSlHttpLoadState.showContentView();
                    AfterTheEvaluationDetailsModel model = (AfterTheEvaluationDetailsModel) data;
                    setData(model);
                }

                @Override
                public void onProgress(String tag, int progress) {
                }

                @Override
                public void onFailure(String tag, Object data) {
                    mSlHttpLoadState.showErrorView((String) data);
                }
            };
        }

        if (mManages == null) {
            mManages = new HomePageManages();
        }

        mManages.initlize(this, onHttpRequestCallback);
    }

    private void setData(AfterTheEvaluationDetailsModel model) {
        if (model == null) {
            return;
        }

        // Each raw score goes straight to its star bar; the texts below are derived from the same
        // three scores.
        mRbSatisfaction.setStar(model.getPoints1(), true);
        mRbServiceAttitude.setStar(model.getPoints2(), true);
        mRbConsultationQuestionAnswers.setStar(model.getPoints3(), true);

        // The top label is the default, so it covers a score of 5 and also any value outside 1 to
        // 4 (for example 0 or 6). Points1 = 3 reaches the second test and yields the middle label.
        String satisfaction = "非常满意";
        if (model.getPoints1() == 4) {
            satisfaction = "满意";
        } else if (model.getPoints1() == 3) {
            satisfaction = "一般";
        } else if (model.getPoints1() == 2) {
            satisfaction = "不满意";
        } else if (model.getPoints1() == 1) {
            satisfaction = "非常不满意";
        }

        mTvSatisfaction.setText(satisfaction);

        // Points2 is read on a 1 to 3 scale. Type 1 uses attitude wording and every other type
        // uses timeliness wording. Any score outside 1 to 3 keeps the empty string, which clears
        // the text.
        String serviceAttitude = "";
        if (mType == 1) {
            if (model.getPoints2() == 3) {
                serviceAttitude = "热情";
            } else if (model.getPoints2() == 2) {
                serviceAttitude = "一般";
            } else if (model.getPoints2() == 1) {
                serviceAttitude = "欠佳";
            }
        } else {
            if (model.getPoints2() == 3) {
                serviceAttitude = "省心（及时）";
            } else if (model.getPoints2() == 2) {
                serviceAttitude = "一般";
            } else if (model.getPoints2() == 1) {
                serviceAttitude = "不清晰不省心（不及时）";
            }
        }

        mTvServiceAttitude.setText(serviceAttitude);

        // Points3 works the same way: clarity wording for type 1 and reasonableness wording
        // otherwise. For example, type 2 with points3 = 1 shows the last branch's label.
        String consultationQuestionAnswers = "";
        if(mType == 1){
            if (model.getPoints3() == 3) {
                consultationQuestionAnswers = "满意";
            } else if (model.getPoints3() == 2) {
                consultationQuestionAnswers = "一般";
            } else if (model.getPoints3() == 1) {
                consultationQuestionAnswers = "不清晰";
            }
        }else{
            if (model.getPoints3() == 3) {
                consultationQuestionAnswers = "合理";
            } else if (model.getPoints3() == 2) {
                consultationQuestionAnswers = "一般";
            } else if (model.getPoints3() == 1) {
                consultationQuestionAnswers = "不合理";
            }
        }

        mTvConsultationQuestionAnswers.setText(consultationQuestionAnswers);

        // Only getRemendId() == 1 counts as willing to recommend; any other value, 0 included,
        // shows the unwilling text.
        if (model.getRemendId() == 1) {
            mTvRecommend.setText("是否推荐我司：愿意");
        } else {
            mTvRecommend.setText("是否推荐我司：不愿意");
        }

        // The free-text evaluation from getPjnr is shown exactly as returned.
        mTvEvaluate.setText(model.getPjnr());
    }
}
