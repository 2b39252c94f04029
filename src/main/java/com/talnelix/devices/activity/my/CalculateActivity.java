/*
 * Mortgage calculator that collects the loan type, calculation mode, loan share, term and rate,
 * validates the amounts, and hands them to ResultActivity. Clicks and selection dialogs update
 * mTypeDK, formulaMode, loanProportion, loanTerm and loanRate. In mode 1 the loan amount is
 * derived from the total price times the share in tenths, and getLonas rejects any loan above that
 * cap. In other modes the loan amount is typed directly. initView must run first, since it fills
 * the term titles and sets the starting loan type and mode.
 */
package com.talnelix.devices.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.mode.my.MortgageCalculatorModel;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.util.ToastUtil;
import com.talnelix.devices.view.MySelectItemView;

import java.math.BigDecimal;

/**
 * 房贷计算器
 */

public class CalculateActivity extends BaseActivity {

    /**
     * The commercial-loan row and the provident-fund row each pair a label with an indicator, and
     * IniDKFS swaps their colours to mark the selected type.
     */
    private RelativeLayout rvCommercialLoans;
    private TextView mTvSYDK;
    private ImageView mIvSYDK;
    private RelativeLayout rvAccumulationFundLoans;
    private TextView mTvGJJDK;
    private ImageView mIvGJJDK;

    /**
     * 贷款方式， 1商贷，2公积金
     */
    private int mTypeDK;

    /**
     * 计算方式，1按房价总额，2按贷款总额
     */
    private int formulaMode = 2;
    /**
     * 贷款比例, 默认是7
     */
    private int loanProportion = 7;
    /**
     * 贷款年限，默认是30年
     */
    private int loanTerm = 30;
    /**
     * 贷款利率，默认是4.9
     */
    private double loanRate = 4.9;

    private Button mBtKSJS;

    private MySelectItemView mvFormulaMode;
    private LinearLayout llTheTotalPrice;
    private EditText etTheTotalPrice;
    private MySelectItemView mvLoanProportion;
    private LinearLayout llTotalLending;
    private EditText etTotalLending;
    private MySelectItemView mvLoanTerm;
    private MySelectItemView mvLoanRate;


    /**
     * A picked index plus one becomes formulaMode, so index 0 selects mode 1.
     */
    private String formulaModeTitle[] = new String[]{"按房价总额","按贷款总额"};
    /**
     * A picked index plus two gives loanProportion in tenths: index 5 ("7成") sets 7, which matches
     * the default.
     */
    private String loanProportionTitle[] = new String[]{"2成", "3成", "4成", "5成", "6成", "7成", "8成", "9成"};
    /**
     * Filled in initView with "1年" to "30年"; a picked index plus one is the term in years.
     */
    private String loanTermTitle[] = new String[30];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate);
        initView();
    }

    private void initView() {
        setBackIcon();
        mTypeDK=1;
        for (int i = 0; i < 30; i++) {
            loanTermTitle[i] = (i + 1) + "年";
        }

        rvCommercialLoans = (RelativeLayout)findViewById(R.id.rv_commercial_loans);
        mTvSYDK = (TextView)findViewById(R.id.ac_sydk_tv);
        rvCommercialLoans.setOnClickListener(clickListener);

        mIvSYDK = (ImageView)findViewById(R.id.ac_sydk_iv);
        rvAccumulationFundLoans = (RelativeLayout)findViewById(R.id.rv_accumulation_fund_loans);
        mTvGJJDK = (TextView)findViewById(R.id.ac_gjjdk_tv);
        rvAccumulationFundLoans.setOnClickListener(clickListener);

        mIvGJJDK = (ImageView)findViewById(R.id.ac_gjjdk_iv);
        mBtKSJS = (Button) findViewById(R.id.ac_ksjs_bt);
        mBtKSJS.setOnClickListener(clickListener);

        mvFormulaMode = (MySelectItemView) findViewById(R.id.mv_formula_mode);
        mvFormulaMode.setOnClickListener(clickListener);
        llTheTotalPrice = (LinearLayout) findViewById(R.id.ll_the_total_price);
        etTheTotalPrice = (EditText) findViewById(R.id.et_the_total_price);

        mvLoanProportion = (MySelectItemView) findViewById(R.id.mv_loan_proportion);
        mvLoanProportion.setOnClickListener(clickListener);

        llTotalLending = (LinearLayout) findViewById(R.id.ll_total_lending);
        etTotalLending = (EditText) findViewById(R.id.et_total_lending);
        mvLoanTerm = (MySelectItemView) findViewById(R.id.mv_loan_term);
        mvLoanTerm.setOnClickListener(clickListener);
        mvLoanRate = (MySelectItemView) findViewById(R.id.mv_loan_rate);
        mvLoanRate.setOnClickListener(clickListener);

        etTheTotalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String totalPrice = etTheTotalPrice.getText().toString();
                if (TextUtils.isEmpty(totalPrice)) {
                    return;
                } else {
                    // Integer division drops the fraction: a price of 155 at share 7 gives 1085 /
                    // 10 = 108. Setting the loan text fires the loan watcher, which runs getLonas.
                    int totalLending = Integer.parseInt(totalPrice) * loanProportion / 10;
                    etTotalLending.setText(totalLending + "");
                }
            }
        });

        etTotalLending.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the loan text re-runs the cap check, including changes written
                // by the price watcher, by the share dialog, and by the clearing in IniDKFS.
                getLonas();
            }
        });

        // These calls run only after every view is bound: loan type 1 with its 4.9 rate, and mode
        // 1, which replaces the field's starting value of 2.
        IniDKFS(1);
        setFormulaMode(1);

    }

    /**
     * Returns true, after a toast, only in mode 1 when the loan exceeds price × share / 10. In
     * other modes, or when the loan text is empty, it returns false. Example: a price of 100 at
     * share 7 gives a cap of 70, so a loan of 80 returns true. An empty price gives a cap of 0.
     */
    private boolean getLonas() {
        String totalPrice = etTheTotalPrice.getText().toString();
        if (formulaMode == 1) {
            String totalLending = etTotalLending.getText().toString();
            if (TextUtils.isEmpty(totalLending)) {
                return false;
            } else {
                int totalLandingValue = Integer.parseInt(totalLending);
                int maxTotalPrice = TextUtils.isEmpty(totalPrice) ? 0 : Integer.parseInt(totalPrice);
                if (totalLandingValue > maxTotalPrice * loanProportion / 10) {
                    ToastUtil.showToast(this, "超出贷款总额");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Type 1 selects a commercial loan at 4.9%; any other value selects a provident-fund loan at
     * 3.25%. Each case also resets the rate label. The loan text is cleared on every switch, which
     * runs getLonas on the empty text.
     */
    private void IniDKFS(int type) {
        mTypeDK=type;
        if (type==1){
            mIvSYDK.setBackgroundColor(getResources().getColor(R.color.djl_theme_content_color));
            mIvGJJDK.setBackgroundColor(getResources().getColor(R.color.djl_theme_color));
            mTvSYDK.setTextColor(getResources().getColor(R.color.djl_theme_content_color));
            mTvGJJDK.setTextColor(getResources().getColor(R.color.djl_text_black));
            mvLoanRate.setContent("最新基准利率(4.9%)");
            loanRate = 4.9;
        }else {
            mIvSYDK.setBackgroundColor(getResources().getColor(R.color.djl_theme_color));
            mIvGJJDK.setBackgroundColor(getResources().getColor(R.color.djl_theme_content_color));
            mTvSYDK.setTextColor(getResources().getColor(R.color.djl_text_black));
            mTvGJJDK.setTextColor(getResources().getColor(R.color.djl_theme_content_color));
            mvLoanRate.setContent("最新基准利率(3.25%)");
            loanRate = 3.25;
        }
        etTotalLending.setText("");
    }

    /**
     * Checks run in order: mode 1 needs a total price, every mode needs a loan amount, and the
     * loan must pass getLonas. Only then does ResultActivity start, with the loan as an int, the
     * term in years and the rate in percent. The price and share are not sent.
     */
    private void StartCalculate() {
        String totalPrice = etTheTotalPrice.getText().toString();
        if (formulaMode == 1) {
            if (TextUtils.isEmpty(totalPrice)) {
                ToastUtil.showToast(this, "请填写房价总额");
                return;
            }
        }

        String totalLending = etTotalLending.getText().toString();
        if (TextUtils.isEmpty(totalLending)) {
            ToastUtil.showToast(this, "请填写贷款总额");
            return;
        } else if (!getLonas()) {
            Intent intent = new Intent(this, ResultActivity.class);
            intent.putExtra("formulaMode", formulaMode);
            intent.putExtra("totalLending", Integer.parseInt(totalLending));
            intent.putExtra("loanTerm", loanTerm);
            intent.putExtra("loanRate", loanRate);
            startActivity(intent);
        }
    }


    /**
     * 获取弹出框数据
     */
    private void getSelect(final int type) {
        // Types 1, 2 and 3 pick the titles for mode, share and term. Any other type leaves str
        // null, and no dialog opens.
        String str[] = null;
        String tip = "";
        if (type == 1) {
            str = formulaModeTitle;
            tip = "计算方式";
        } else if (type == 2) {
            str = loanProportionTitle;
            tip = "贷款比例";
        } else if (type == 3) {
            str = loanTermTitle;
            tip = "贷款年限";
        }
        if (str != null) {
            TestDialog.getMortgageCalculator(this, 0, tip, str, new SelectUtils() {
                @Override
                public void getData(Object object) {
                    // The dialog returns the picked index, which maps back to a value: mode is
                    // index + 1, share is index + 2 tenths, and term is index + 1 years.
                    int position = (int) object;
                    if (type == 1) {
                        mvFormulaMode.setContent(formulaModeTitle[position]);
                        setFormulaMode(position + 1);
                    } else if (type == 2) {
                        mvLoanProportion.setContent(loanProportionTitle[position]);
                        loanProportion = position + 2;
                        // A new share recomputes the loan from the current price, just as the
                        // price watcher does: a price of 200 at share 5 gives 100. With no price,
                        // the loan text is left unchanged.
                        String totalPrice = etTheTotalPrice.getText().toString();
                        if (!TextUtils.isEmpty(totalPrice)) {
                            int totalLending = Integer.parseInt(totalPrice) * loanProportion / 10;
                            etTotalLending.setText(totalLending + "");
                        }
                    } else if (type == 3) {
                        mvLoanTerm.setContent(loanTermTitle[position]);
                        loanTerm = position + 1;
                    }
                }
            });
        }
    }

    /**
     * Mode 1 shows the price input and the share selector; any other mode hides both, leaving the
     * loan field as the only amount input.
     */
    public void setFormulaMode(int formulaMode) {
        this.formulaMode = formulaMode;
        if (formulaMode == 1) {
            llTheTotalPrice.setVisibility(View.VISIBLE);
            mvLoanProportion.setVisibility(View.VISIBLE);
        } else {
            llTheTotalPrice.setVisibility(View.GONE);
            mvLoanProportion.setVisibility(View.GONE);
        }
    }

    /**
     * Sends each registered view, by its id, to a loan-type switch, the start of the calculation,
     * or one of the selection dialogs.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rv_commercial_loans:
                    IniDKFS(1);
                    break;
                case R.id.rv_accumulation_fund_loans:
                    IniDKFS(2);
                    break;
                case R.id.ac_ksjs_bt:
                    //开始计算
                    StartCalculate();
                    break;

                case R.id.mv_formula_mode:
                    getSelect(1);
                    break;
                case R.id.mv_loan_proportion:
                    getSelect(2);
                    break;
                case R.id.mv_loan_term:
                    getSelect(3);
                    break;
                case R.id.mv_loan_rate:
                    // The rate dialog receives the current loan type. The picked model supplies
                    // both the label text and the numeric percent stored in loanRate.
                    TestDialog.getInterestRate(CalculateActivity.this, mTypeDK, new SelectUtils() {
                        @Override
                        public void getData(Object object) {
                            MortgageCalculatorModel model = (MortgageCalculatorModel) object;
                            mvLoanRate.setContent(model.getContent());
                            loanRate = model.getCalculateContent();
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Multiplies two decimal strings exactly with BigDecimal, and toPlainString avoids exponent
     * notation: "1.5" times "2" gives "3.0". A string that does not parse as a decimal makes the
     * constructor throw NumberFormatException.
     */
    public String StringMultiply(String StringOne, String StringTwo) {
    /*
     * 字符串对应乘法
     */
        BigDecimal num_One = new BigDecimal(StringOne);
        BigDecimal num_Two = new BigDecimal(StringTwo);
        return num_One.multiply(num_Two).toPlainString();
    }
}
