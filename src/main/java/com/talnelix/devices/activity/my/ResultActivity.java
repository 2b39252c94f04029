/*
 * Shows the result of a mortgage calculation from intent extras: the amount in units of ten
 * thousand yuan, the term in years and the rate. Two tabs switch between commercial loans,
 * computed by calculateEqualPrincipalAndInterest, and provident-fund loans, computed by
 * calculateEqualPrincipal. Each tab click recolours the tabs and reruns StartCalculate.
 * StartCalculate spreads the string array returned by AverageCapitaUtils over a two-slice pie
 * chart and the summary text views.
 */
package com.talnelix.devices.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.mode.other.CakeValue;
import com.talnelix.devices.util.AverageCapitaUtils;
import com.talnelix.devices.view.CakeSurfaceView;
import com.talnelix.devices.view.TextImageView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 房贷计算结果
 */
public class ResultActivity extends BaseActivity {
    private TextImageView btnTitleBarLeft;
    private LinearLayout llTitleBar;
    private RelativeLayout rvCommercialLoans, rvAccumulationFundLoans;
    private TextView mTvSYDK, mTvGJJDK, acGjjdkTv, acSydkTv, cvLoansMoney, acHkzeTv,
            acHkzeJgTv, acZflxJgTv, acDkysTv, acDkysJgTv, acSyhkTv, acSyhkJgTv,
            acSyhkTv2, tvTotalLoan, tvInterestPayment;
    private ImageView mIvSYDK, mIvGJJDK, acGjjdkIv, acSydkIv;
    private CakeSurfaceView assetsPieChart;
    /**
     * tesultType is 1 for the commercial tab and 2 for the provident-fund tab; totalLending is in
     * ten-thousand-yuan units and loanTerm is in years.
     */
    private int tesultType = 1,  //当前贷款方式
            totalLending = 0,  //贷款总额
            loanTerm;
    private double loanRate;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rv_accumulation_fund_loans:
                    IniDKFS(2);
                    break;
                case R.id.rv_commercial_loans:
                    IniDKFS(1);
                    break;


            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_alyout);
        initView();

    }

    private void initView() {
        setBackIcon();
        assetsPieChart = (CakeSurfaceView) findViewById(R.id.assets_pie_chart);
        totalLending = getIntent().getIntExtra("totalLending", 0);
        loanTerm = getIntent().getIntExtra("loanTerm", 0);
        loanRate = getIntent().getDoubleExtra("loanRate", 0.00);

        rvCommercialLoans = (RelativeLayout) findViewById(R.id.rv_commercial_loans);
        mTvSYDK = (TextView) findViewById(R.id.ac_sydk_tv);
        rvCommercialLoans.setOnClickListener(clickListener);
        mIvSYDK = (ImageView) findViewById(R.id.ac_sydk_iv);
        rvAccumulationFundLoans = (RelativeLayout) findViewById(R.id.rv_accumulation_fund_loans);
        mTvGJJDK = (TextView) findViewById(R.id.ac_gjjdk_tv);
        rvAccumulationFundLoans.setOnClickListener(clickListener);
        mIvGJJDK = (ImageView) findViewById(R.id.ac_gjjdk_iv);
        llTitleBar = (LinearLayout) findViewById(R.id.ll_title_bar);
        btnTitleBarLeft = (TextImageView) findViewById(R.id.btn_title_bar_left);

        // These are the same views as mTvGJJDK, mIvGJJDK, mTvSYDK and mIvSYDK, because they are
        // looked up by the same IDs.
        acGjjdkTv = (TextView) findViewById(R.id.ac_gjjdk_tv);
        acGjjdkIv = (ImageView) findViewById(R.id.ac_gjjdk_iv);
        acSydkTv = (TextView) findViewById(R.id.ac_sydk_tv);
        acSydkIv = (ImageView) findViewById(R.id.ac_sydk_iv);
        cvLoansMoney = (TextView) findViewById(R.id.cv_loans_money);
        acHkzeTv = (TextView) findViewById(R.id.ac_hkze_tv);
        acHkzeJgTv = (TextView) findViewById(R.id.ac_hkze_jg_tv);
        acZflxJgTv = (TextView) findViewById(R.id.ac_zflx_jg_tv);
        acDkysTv = (TextView) findViewById(R.id.ac_dkys_tv);
        acDkysJgTv = (TextView) findViewById(R.id.ac_dkys_jg_tv);
        acSyhkTv = (TextView) findViewById(R.id.ac_syhk_tv);
        acSyhkJgTv = (TextView) findViewById(R.id.ac_syhk_jg_tv);
        acSyhkTv2 = (TextView) findViewById(R.id.ac_syhk_tv2);
        tvTotalLoan = (TextView) findViewById(R.id.tv_total_loan);
        tvInterestPayment = (TextView) findViewById(R.id.tv_interest_payment);
        // The first calculation uses type 1, the initial value of tesultType.
        StartCalculate();

    }

    /*判断页面*/
    private void IniDKFS(int type) {
        // The selected tab gets djl_theme_content_color on its indicator and its text; the other
        // tab gets djl_theme_color on its indicator and black text.
        tesultType = type;
        if (tesultType == 1) {
            mIvSYDK.setBackgroundColor(getResources().getColor(R.color.djl_theme_content_color));
            mIvGJJDK.setBackgroundColor(getResources().getColor(R.color.djl_theme_color));
            mTvSYDK.setTextColor(getResources().getColor(R.color.djl_theme_content_color));
            mTvGJJDK.setTextColor(getResources().getColor(R.color.djl_text_black));
        } else {
            mIvSYDK.setBackgroundColor(getResources().getColor(R.color.djl_theme_color));
            mIvGJJDK.setBackgroundColor(getResources().getColor(R.color.djl_theme_content_color));
            mTvSYDK.setTextColor(getResources().getColor(R.color.djl_text_black));
            mTvGJJDK.setTextColor(getResources().getColor(R.color.djl_theme_content_color));
        }

        StartCalculate();

    }
    /**
     * 开始计算
     */
    private void StartCalculate() {
        double sLoan = totalLending;
        // loanTerm is in years, so a 30-year term becomes 360 months.
        double moon = loanTerm * 12;
        double rate = loanRate;
        String[] reString = new String[0];

        switch (tesultType) {
            case 1:   //商业贷款
                // The array is read by index below: [0] total repayment and [2] interest in
                // ten-thousand-yuan units, [1] months, [3] the monthly or first-month payment in
                // yuan, and, for type 2 only, [4] the monthly decrease.
                reString = AverageCapitaUtils.calculateEqualPrincipalAndInterest(sLoan, moon, rate);
                break;
            case 2:   //公积金贷款
                reString = AverageCapitaUtils.calculateEqualPrincipal(sLoan, moon, rate);

                break;
        }

        DecimalFormat df = new DecimalFormat("######0.00");

        // Interest is converted to yuan and truncated by the int cast, so "35.5" becomes 355000.
        // The loan slice is scaled by 10000 as well, so both slices use the same unit.
        int intLixi = (int) (Double.parseDouble(reString[2]) * 10000);
        List<CakeValue> valueList = new ArrayList<CakeValue>();
        valueList.add(new CakeValue("贷款总额", totalLending * 10000, "#FD8D8F"));
        valueList.add(new CakeValue("支付利息", intLixi, "#7DB1F0"));
        assetsPieChart.setData(valueList);
        tvTotalLoan.setText("贷款总额：" + String.valueOf(totalLending * 10000) + "元");
        tvInterestPayment.setText("支付利息：约" + String.valueOf(intLixi) + "元");

        // This view keeps ten-thousand-yuan units, while tvTotalLoan above shows yuan.
        cvLoansMoney.setText(String.valueOf(totalLending) + "万元");
        acHkzeJgTv.setText("约" + reString[0] + "万元");
        // Months are truncated to an int, so "360.0" is shown as 360.
        acDkysJgTv.setText((int) Double.parseDouble(reString[1]) + "月");
        acZflxJgTv.setText("约" + df.format(Double.parseDouble(reString[2])) + "万元");
        // Only type 2 shows the second line, because its payment falls each month; type 1 hides
        // it.
        if (tesultType == 1) {
            acSyhkJgTv.setText("约" + reString[3] + "元");
            acSyhkTv2.setVisibility(View.GONE);
        } else if (tesultType == 2) {
            acSyhkJgTv.setText("约" + reString[3] + "元");
            acSyhkTv2.setText("(首月后每月递减约" + reString[4] + "元)");
            acSyhkTv2.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Multiplies two decimal strings exactly with BigDecimal and returns the product without
     * exponent notation, so "1.5" and "2" give "3.0". A string that is not a number throws
     * NumberFormatException.
     */
    public String StringMultiply(String str1, String str2) {
        BigDecimal d1 = new BigDecimal(str1);
        BigDecimal d2 = new BigDecimal(str2);
        BigDecimal d3 = d1.multiply(d2);
        return d3.toPlainString();
    }
}
