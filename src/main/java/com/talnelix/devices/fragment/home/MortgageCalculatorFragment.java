/*
 * Calculates a home loan's down payment and monthly repayments from a deal price, an appraised
 * value and options the user picks. initView binds the views, fills the year list, shows "----"
 * placeholders and applies the commercial-loan defaults. Taps on option rows go through
 * clickListener to getSelect or a rate dialog, and their callbacks update the shared fields
 * loanType, loanProportion, loanTerm, loanRate and housingIsDecreasing. StartCalculate reads those
 * fields and the three text inputs, validates them and writes the results into the result views.
 * Editing the deal price pre-fills the appraised value at 90%, and setModel lets a host push a
 * price in.
 */
package com.talnelix.devices.fragment.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseFragment;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.mode.my.MortgageCalculatorModel;
import com.talnelix.devices.util.AverageCapitaUtils;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.util.ToastUtil;
import com.talnelix.devices.view.MySelectItemView;
import com.talnelix.utils.RichTextStringUtils;

/**
 * 房贷计算器
 */

public class MortgageCalculatorFragment extends BaseFragment {

    /**
     * Start-calculation button; a tap runs StartCalculate through clickListener.
     */
    private Button mBtKSJS;

    /**
     * Option rows; a tap on each opens a picker, and the chosen label is shown back through
     * setContent.
     */
    private MySelectItemView mvFormulaMode,//房屋套数
            mMvLoanType,//贷款类型
            mvLoanProportion,//贷款比例
            mvLoanTerm,//贷款年限
            mvLoanRate;//贷款利率

    private LinearLayout         llTheTotalPrice;//成交价
    /**
     * Deal price input; it also drives the appraised-value pre-fill.
     */
    private EditText etTheTotalPrice;
    /**
     * The appraised value is the base for the commercial loan amount; the fund amount input is
     * read only for loan type 2.
     */
    private EditText mEtValuation//评估价
            , mEtAccumulationFund;//公积金金额
    /**
     * Shown only for loan type 2, while the proportion row is shown only for type 1; IniDKFS
     * switches both.
     */
    private LinearLayout mLlAccumulationFund;//公积金布局

    /**
     * Result views show "----" until a calculation passes validation.
     */
    private TextView mTvDownPaymentInTotal,//首付总计
            mTvNetDownPayment,//净首付
            mTvPrincipalAndInterest,//月供(等额本息)
            mTvPrincipal,//等额本金
            mTvTheMonthlyDecline;//月供递减

    /**
     * Consult row; a tap is forwarded to selectUtils when one has been set.
     */
    private LinearLayout mLlFdToConsult;

    //贷款比例
    private double loanProportion = 0.7;
    //还贷年限
    private int loanTerm = 30;
    //贷款利率
    private double loanRate = 4.9;

    //房贷套数选择名称
    private String[] formulaModeTitle = {"首套", "二套"};
    /**
     * Index i here maps to loanType i+1, so index 0 is commercial (1) and index 1 is the fund loan
     * (2).
     */
    private String[] loanTypeTitle={"商业贷款","公积金贷款"};

    /**
     * Every entry is a number followed by %, which getSelect strips and divides by 100, so "65%"
     * becomes 0.65.
     */
    private String[] loanProportionTitle = new String[]{"70%", "65%", "60%", "55%", "50%", "45%", "40%", "35%", "30%", "25%", "20%", "15%", "10%", "5%"};
    //二套贷款比例
    private String[] loanProportionTitleTwo = new String[]{"50%", "45%", "40%", "35%", "30%", "25%", "20%", "15%", "10%", "5%"};
    //自己计算还贷年限
    private String[] loanTermTitle = new String[30];
    /**
     * Supplied by the host through setSelectUtils; until then it is null and the consult tap does
     * nothing.
     */
    private SelectUtils selectUtils;
    //房贷类型（商业贷款1和公积金贷款2）
    private int loanType =1;
    //房屋套数是否降低了（如果为2，就是降低了）
    private int housingIsDecreasing=1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks its views up.
        setFragmentContentView(R.layout.fragment_mortgage_calculator);
        initView();
    }

    //初始化视图
    private void initView() {
        // Fills the term picker labels with 1 to 30 years; label index i stands for i+1 years,
        // which getSelect relies on when it sets loanTerm.
        for (int i = 0; i < loanTermTitle.length; i++) {
            loanTermTitle[i] = (i + 1) + "年";
        }
        mBtKSJS = findViewById(R.id.ac_ksjs_bt);
        mBtKSJS.setOnClickListener(clickListener);

        mvFormulaMode = findViewById(R.id.mv_formula_mode);
        mvFormulaMode.setOnClickListener(clickListener);

        llTheTotalPrice = findViewById(R.id.ll_the_total_price);
        etTheTotalPrice = findViewById(R.id.et_the_total_price);
        mEtValuation = findViewById(R.id.et_valuation);

        mMvLoanType = findViewById(R.id.mv_loan_type);
        mMvLoanType.setOnClickListener(clickListener);

        mvLoanProportion = findViewById(R.id.mv_loan_proportion);
        mvLoanProportion.setOnClickListener(clickListener);
        mLlAccumulationFund = findViewById(R.id.ll_accumulation_fund);
        mEtAccumulationFund = findViewById(R.id.et_accumulation_fund);

        mvLoanTerm = findViewById(R.id.mv_loan_term);
        mvLoanTerm.setOnClickListener(clickListener);

        mvLoanRate = findViewById(R.id.mv_loan_rate);
        mvLoanRate.setOnClickListener(clickListener);

        mTvDownPaymentInTotal = findViewById(R.id.tv_down_payment_in_total);
        mTvNetDownPayment = findViewById(R.id.tv_net_down_payment);
        mTvPrincipalAndInterest = findViewById(R.id.tv_principal_and_interest);
        mTvPrincipal = findViewById(R.id.tv_principal);
        mTvTheMonthlyDecline = findViewById(R.id.tv_the_monthly_decline);

        mLlFdToConsult = findViewById(R.id.ll_fd_to_consult);
        mLlFdToConsult.setOnClickListener(clickListener);

        // Keeps the appraised value at 90% of the deal price while the user types.
        etTheTotalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing 100 sets the appraised value to "90.0". Empty or unparseable text leaves
                // the value unchanged, and the user can still overwrite it afterwards.
                String strZeroAllocation = etTheTotalPrice.getText().toString();
                if (!TextUtils.isEmpty(strZeroAllocation)) {
                    try {
                        double v = Double.parseDouble(strZeroAllocation) * 0.9;
                        mEtValuation.setText("" + v);
                    } catch (Exception e) {
                    }

                }
            }
        });

        //首付总计
        mTvDownPaymentInTotal.setText(RichTextStringUtils.getBuilder("首付总计：", getActivity())
                .append("----")
                .setTextColor(R.color.djl_theme_red)
                .setTextSize(16)
                .append(" 万元")
                .setTextSize(16)
                .setTextColor(R.color.text_black)
                .create());

        //净首付
        mTvNetDownPayment.setText(RichTextStringUtils.getBuilder("净 首 付：", getActivity())
                .append("----")
                .setTextColor(R.color.djl_theme_red)
                .setTextSize(16)
                .append(" 万元")
                .setTextSize(16)
                .setTextColor(R.color.text_black)
                .create());

        //供(等额本息)
        mTvPrincipalAndInterest.setText(RichTextStringUtils.getBuilder("供(等额本息)：", getActivity())
                .append("----")
                .setTextColor(R.color.djl_theme_red)
                .setTextSize(14)
                .append(" 元")
                .setTextSize(14)
                .setTextColor(R.color.text_black)
                .create());

        //月供(等额本息)
        mTvPrincipalAndInterest.setText(RichTextStringUtils.getBuilder("月供(等额本息)：", getActivity())
                .append("----")
                .setTextColor(R.color.djl_theme_red)
                .setTextSize(14)
                .append(" 元")
                .setTextSize(14)
                .setTextColor(R.color.text_black)
                .create());

        //月供(等额本金)
        mTvPrincipal.setText(RichTextStringUtils.getBuilder("月供(等额本金)：", getActivity())
                .append("----")
                .setTextColor(R.color.djl_theme_red)
                .setTextSize(14)
                .append(" 元")
                .setTextSize(14)
                .setTextColor(R.color.text_black)
                .create());

        //月供递减
        mTvTheMonthlyDecline.setText("----");

        //初始化商业贷款和公积金贷款
        IniDKFS(1);
    }

    /**
     * Routes taps by view id; codes 1 to 4 passed to getSelect choose the housing count,
     * proportion, term and loan type pickers.
     */
    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.mv_formula_mode://房贷套数
                    getSelect(1);
                    break;
                case R.id.mv_loan_proportion://贷款比例
                    getSelect(2);
                    break;
                case R.id.mv_loan_term://贷款年限
                    getSelect(3);
                    break;
                case R.id.mv_loan_type://贷款类型
                    getSelect(4);
                    break;
                case R.id.mv_loan_rate://贷款利率
                    // The rate dialog gets the current loan type and returns a
                    // MortgageCalculatorModel. Its display text goes to the row, and its numeric
                    // value replaces loanRate, which stays a percentage figure such as 4.9.
                    TestDialog.getInterestRate(getActivity(), loanType, new TestDialog.IMortgageCalculator() {
                        @Override
                        public void onConfirm(Object msg) {
                            MortgageCalculatorModel model = (MortgageCalculatorModel) msg;
                            mvLoanRate.setContent(model.getContent());
                            loanRate=model.getCalculateContent();
                        }
                    });
                    break;
                case R.id.ac_ksjs_bt://开始计算
                    StartCalculate();
                    break;
                case R.id.rv_commercial_loans://商业贷款
                    IniDKFS(1);
                    break;
                case R.id.rv_accumulation_fund_loans://公积金贷款
                    IniDKFS(2);
                    break;
                case R.id.ll_fd_to_consult:
                    if (selectUtils!=null) {
                        selectUtils.getData(R.id.ll_fd_to_consult);
                    }
                    break;
            }
        }
    };

    //初始化贷款类型
    private void IniDKFS(int type) {
        // Choosing a loan type resets the rate to that type's default, which discards any rate
        // picked earlier. After a type change the rate has to be picked again. Any type other than
        // 1 takes the fund branch.
        loanType=type;//1商业贷款，2为公积金贷款
        if (loanType==1) {
            mvLoanRate.setContent("最新基准利率(4.9%)");
            loanRate=4.9;
            mMvLoanType.setContent("商业贷款");
            mvLoanProportion.setVisibility(View.VISIBLE);
            mLlAccumulationFund.setVisibility(View.GONE);
        } else {
            mvLoanRate.setContent("最新基准利率(3.25%)");
            loanRate=3.25;
            mMvLoanType.setContent("公积金贷款");
            mvLoanProportion.setVisibility(View.GONE);
            mLlAccumulationFund.setVisibility(View.VISIBLE);
        }
    }

    //开始计算
    private void StartCalculate() {
        //成交价
        double theTotalPrice=0.0;
        //评估价
        double valuation=0.0;
        //贷款金额
        double LoanAmount=0.0;
        //还款周期（月）
        double RepayPeriod=0;
        double OriginalAmount=0.0;
        //首付款
        double DownPayment=0.0;

        // The deal price must be non-empty, numeric and at least 1. Each failed check shows a
        // toast and returns before any result view changes, so earlier results stay on screen.
        String strZeroAllocation = etTheTotalPrice.getText().toString();
        if (TextUtils.isEmpty(strZeroAllocation)) {
            ToastUtil.showToast(getActivity(),"请填写成交价");
            return;
        } else {
            double v;
            try {
                v = Double.valueOf(strZeroAllocation);
            } catch (NumberFormatException e) {
                ToastUtil.showToast(getActivity(),"请填写成交价");
                return;
            }
            if (v < 1) {
                ToastUtil.showToast(getActivity(),"成交价最小输入1");
                return;
            } else {
                theTotalPrice = v;
            }

        }
        strZeroAllocation = mEtValuation.getText().toString();
        if (TextUtils.isEmpty(strZeroAllocation)) {
            ToastUtil.showToast(getActivity(),"请填写评估价");
            return;
        } else {
            try {
                valuation = Double.valueOf(strZeroAllocation);
            } catch (NumberFormatException e) {
                ToastUtil.showToast(getActivity(),"请填写评估价");
                return;
            }
             // The appraised value may equal the deal price but may not exceed it.
             if (valuation>theTotalPrice){
                 ToastUtil.showToast(getActivity(),"评估价要小于成交价");
                 return;
             }
        }

        // Commercial loan: the loan is the appraised value times the chosen proportion, and the
        // buyer pays the rest of the deal price. For example, price 100, appraisal 90 and
        // proportion 0.7 give a loan of 63 and a down payment of 37.
        if (loanType==1) {//商业贷款
            LoanAmount=valuation*loanProportion;
            DownPayment=theTotalPrice-LoanAmount;
        } else {//公积金贷款
            // Fund loan: the entered amount is the loan itself, capped at the appraised value, and
            // the proportion is ignored. For example, price 100, appraisal 90 and fund 60 give a
            // down payment of 40.
            strZeroAllocation = mEtAccumulationFund.getText().toString();
            if (TextUtils.isEmpty(strZeroAllocation)) {
                ToastUtil.showToast(getActivity(),"请输入公积金金额");
                return;
            } else {
                 try {
                     LoanAmount = (Double.valueOf(strZeroAllocation));
                 } catch (NumberFormatException e) {
                     ToastUtil.showToast(getActivity(),"请输入公积金金额");
                     return;
                 }
                if (LoanAmount>valuation){
                    ToastUtil.showToast(getActivity(),"公积金金额不能大于评估价");
                    return;
                }
                DownPayment=theTotalPrice-LoanAmount;
            }
        }

        //首付总计
        mTvDownPaymentInTotal.setText(RichTextStringUtils.getBuilder("首付总计：", getActivity())
                .append(AverageCapitaUtils.df.format(DownPayment))
                .setTextColor(R.color.djl_theme_red)
                .setTextSize(16)
                .append(" 万元")
                .setTextSize(16)
                .setTextColor(R.color.text_black)
                .create());

         //净首付

        mTvNetDownPayment.setText(RichTextStringUtils.getBuilder("净 首 付：", getActivity())
                .append(AverageCapitaUtils.df.format(DownPayment))
                .setTextColor(R.color.djl_theme_red)
                .setTextSize(16)
                .append(" 万元")
                .setTextSize(16)
                .setTextColor(R.color.text_black)
                .create());

        //还款周期（月）
        RepayPeriod=loanTerm*12;
        // Both down payment views above show the same value. The term in years becomes months, so
        // 30 years gives 360, and the loan amount, period and percentage rate go to both
        // AverageCapitaUtils calculators. Element 3 of each returned array is shown as the monthly
        // payment, and element 4 of the equal-principal result is shown as the monthly decrease.
        OriginalAmount=LoanAmount;

        //计算月供（等额本息）
        String[] principalAndInterestString = AverageCapitaUtils.calculateEqualPrincipalAndInterest(OriginalAmount, RepayPeriod, loanRate);
        //供(等额本息)
        mTvPrincipalAndInterest.setText(RichTextStringUtils.getBuilder("供(等额本息)：", getActivity())
                .append(principalAndInterestString[3])
                .setTextColor(R.color.djl_theme_red)
                .setTextSize(14)
                .append(" 元")
                .setTextSize(14)
                .setTextColor(R.color.text_black)
                .create());
        //月供(等额本息)
        mTvPrincipalAndInterest.setText(RichTextStringUtils.getBuilder("月供(等额本息)：", getActivity())
                .append(principalAndInterestString[3])
                .setTextColor(R.color.djl_theme_red)
                .setTextSize(14)
                .append(" 元")
                .setTextSize(14)
                .setTextColor(R.color.text_black)
                .create());

        //计算月供（等额本金）
        String[] principalString = AverageCapitaUtils.calculateEqualPrincipal(OriginalAmount, RepayPeriod, loanRate);
        //月供(等额本金)
        mTvPrincipal.setText(RichTextStringUtils.getBuilder("月供(等额本金)：", getActivity())
                .append(principalString[3])
                .setTextColor(R.color.djl_theme_red)
                .setTextSize(14)
                .append(" 元")
                .setTextSize(14)
                .setTextColor(R.color.text_black)
                .create());
        //月供递减
        mTvTheMonthlyDecline.setText("首月后每月递减约"+principalString[4]+"元");
    }

    /**
     * Picks the title and option list for a picker code; an unknown code leaves list null and no
     * dialog opens. For the proportion picker, housingIsDecreasing 1 gives the 70%…5% list and 2
     * gives the 50%…5% list.
     */
    private void getSelect(int type) {
        String title = "";
        String[] list = null;
        if (type == 1) {
            title = "房屋套数";
            list = formulaModeTitle;
        } else if (type == 2) {
            title = "贷款比例";
            if (housingIsDecreasing==1) {
                list = loanProportionTitle;
            }else {
                list = loanProportionTitleTwo;
            }
        } else if (type == 3) {
            title = "贷款年限";
            list = loanTermTitle;
        }else if (type == 4){
            title = "贷款类型";
            list = loanTypeTitle;
        }
        if (list != null) {
            // A final copy lets the callback read the list that was actually shown.
            String[] finalList = list;
            TestDialog.getMortgageCalculator(getActivity(), type, title, list, new TestDialog.IMortgageCalculator() {
                @Override
                public void onConfirm(Object msg) {
                    // The dialog hands back the chosen index, boxed as an Object.
                    int index = (int) msg;
                    if (type == 1) {
                        mvFormulaMode.setContent(formulaModeTitle[index]);
                        // Changing the housing count resets the proportion to the top of the
                        // matching list: 70% for index 0 and 50% for index 1. This keeps a
                        // first-home proportion from carrying over into a second-home calculation.
                        housingIsDecreasing=index+1;
                        if (housingIsDecreasing==1){
                            mvLoanProportion.setContent("70%");
                            loanProportion=0.7;
                        }else {
                            mvLoanProportion.setContent("50%");
                            loanProportion=0.5;
                        }
                    } else if (type == 2) {
                        String s = finalList[index];
                        mvLoanProportion.setContent(s);
                        String replace = s.replace("%", "");
                        double v = Double.valueOf(replace);
                        loanProportion=v/100;
                    } else if (type == 3) {
                        mvLoanTerm.setContent(loanTermTitle[index]);
                        // Index 19 gives 20 years, matching the label built in initView.
                        loanTerm=index+1;
                    }else if (type == 4){
                        // Index 0 maps to commercial (1) and index 1 to the fund loan (2).
                        IniDKFS(index+1);
                    }
                }
            });
        }
    }

    //根据传过来的参数自动填充页面
    public void setModel(String finalPrice){
        // Does nothing before the view exists or when the price is empty. Setting the text fires
        // the watcher, so the appraised value is filled in at 90% as well.
        if (etTheTotalPrice!=null) {
            if (!TextUtils.isEmpty(finalPrice)) {
                etTheTotalPrice.setText(finalPrice);
            }
        }
    }

    public void setSelectUtils(SelectUtils selectUtils) {
        this.selectUtils = selectUtils;
    }
}
