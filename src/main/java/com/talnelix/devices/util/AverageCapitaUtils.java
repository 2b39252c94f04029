/*
 * Two static loan formulas that take the same inputs and return the same five-string layout, with
 * all money formatted by the shared df.
 */
package com.talnelix.devices.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 房贷计算：等额本息、等额本金
 * 入参：贷款金额（万元）、还款月数、年利率（百分数，如 4.9）
 * 返回：[0] 还款总额（万元） [1] 还款月数 [2] 支付利息（万元） [3] 月供/首月月供（元） [4] 每月递减（元，等额本金）
 */
public class AverageCapitaUtils {
    /**
     * Locale.US fixes '.' as the decimal separator, and the pattern always gives at least one
     * integer digit and two decimals, e.g. 0.5 becomes 0.50.
     */
    public static DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));

    /** 等额本息 */
    public static String[] calculateEqualPrincipalAndInterest(double loan, double months, double rate) {
        double principal = loan * 10000;
        double monthRate = rate / 100 / 12;
        double monthPay;
        // A zero rate would make pow equal 1 and divide by zero, so the payment falls back to the
        // principal spread evenly. For example, loan 12, 12 months and rate 0 give a monthly
        // payment of 10000.00 and a total of 12.00.
        if (monthRate == 0) {
            monthPay = principal / months;
        } else {
            double pow = Math.pow(1 + monthRate, months);
            monthPay = principal * monthRate * pow / (pow - 1);
        }
        double total = monthPay * months;
        double interest = total - principal;
        return new String[]{df.format(total / 10000), String.valueOf((int) months),
                df.format(interest / 10000), df.format(monthPay), "0.00"};
    }

    /** 等额本金 */
    public static String[] calculateEqualPrincipal(double loan, double months, double rate) {
        double principal = loan * 10000;
        double monthRate = rate / 100 / 12;
        double monthPrincipal = principal / months;
        double firstPay = monthPrincipal + principal * monthRate;
        double decrease = monthPrincipal * monthRate;
        // Sum of a falling interest series. For example, loan 12, 12 months and rate 12 give a
        // first payment of 11200.00, a monthly decrease of 100.00, interest of 0.78 and a total of
        // 12.78.
        double interest = principal * monthRate * (months + 1) / 2;
        double total = principal + interest;
        return new String[]{df.format(total / 10000), String.valueOf((int) months),
                df.format(interest / 10000), df.format(firstPay), df.format(decrease)};
    }
}
