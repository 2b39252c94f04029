/*
 * Builds and immediately shows platform dialogs: confirm boxes, item menus, a date picker with an
 * optional time picker that reports the choice as text, a progress dialog and a toast. Each dialog
 * method returns the shown dialog so the caller can dismiss it, and an empty button text leaves
 * that button out. The loading dialog is the only shared state: a static field lets
 * showLoadingDialog replace any earlier one and lets cancelLoadingDialog close it from anywhere.
 */
package com.talnelix.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

/**
 * 系统提示框：确认框、列表菜单、日期选择、加载框和自动消失的提示，界面在代码中构建
 */
public class SysAlertDialog {

    /** 日期选择的回调，time 为选中的时间文字 */
    public interface OnDialogTextClickListener {
        void onClick(DialogInterface dialog, int which, String time);
    }

    /**
     * Set by showLoadingDialog and cleared by cancelLoadingDialog, so at most one loading dialog
     * is tracked at a time.
     */
    private static Dialog mLoadingDialog;

    /**
     * 确认框：按钮文字为空时不显示该按钮，监听为 null 时点击只关闭对话框
     */
    public static Dialog showAlertDialog(Context context, String title, String message,
                                         String positiveText, DialogInterface.OnClickListener positiveListener,
                                         String negativeText, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** 只有一个按钮的确认框 */
    public static Dialog showAlertDialog(Context context, String title, String message,
                                         String positiveText, DialogInterface.OnClickListener positiveListener) {
        // A null negative text drops the second button.
        return showAlertDialog(context, title, message, positiveText, positiveListener, null, null);
    }

    /** 无标题的确认框 */
    public static Dialog showAlertDialog(Context context, String message,
                                         String positiveText, DialogInterface.OnClickListener positiveListener,
                                         String negativeText, DialogInterface.OnClickListener negativeListener) {
        // A null title means setTitle is never called, so the dialog shows no title text.
        return showAlertDialog(context, null, message, positiveText, positiveListener, negativeText, negativeListener);
    }

    /** 列表菜单，which 为点击的序号 */
    public static Dialog showListviewAlertMenu(Context context, String title, String[] items,
                                               DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setItems(items, listener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * 日期选择框，defaultTime 形如 yyyy-MM-dd（可带时间），选中后回调 "yyyy-MM-dd"，
     * showTime 为 true 时同时选择时间，回调 "yyyy-MM-dd HH:mm"
     */
    public static Dialog showAlertDateTimeDialog(Context context, String title, String defaultTime,
                                                 String positiveText, final OnDialogTextClickListener positiveListener,
                                                 String negativeText, final OnDialogTextClickListener negativeListener,
                                                 final boolean showTime) {
        Calendar calendar = Calendar.getInstance();
        // The pattern checks only the leading year-month-day. Splitting on '-' or a space puts
        // year, month and day in the first three slots and ignores any time part, so the time
        // picker starts at the current time. Calendar months count from 0, hence the - 1, and
        // out-of-range values roll over because Calendar is lenient by default.
        if (defaultTime != null && defaultTime.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
            String[] ymd = defaultTime.split("[- ]");
            calendar.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        layout.addView(datePicker);
        // Created even when showTime is false so the click handler can capture it; it is read only
        // when showTime is true.
        final TimePicker timePicker = new TimePicker(context);
        if (showTime) {
            timePicker.setIs24HourView(true);
            layout.addView(timePicker);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(layout);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // One handler serves both buttons and picks the listener by which; a missing listener
        // simply lets the dialog close.
        DialogInterface.OnClickListener click = (dialog, which) -> {
            OnDialogTextClickListener listener = which == DialogInterface.BUTTON_POSITIVE ? positiveListener : negativeListener;
            if (listener == null) {
                return;
            }
            // A fixed locale keeps ASCII digits whatever the device language; the month is shifted
            // back to the range 1-12.
            String time = String.format(Locale.CHINA, "%04d-%02d-%02d",
                    datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            if (showTime) {
                time += String.format(Locale.CHINA, " %02d:%02d", timePicker.getHour(), timePicker.getMinute());
            }
            listener.onClick(dialog, which, time);
        };
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, click);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, click);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** 加载框，同一时间只显示一个，cancelLoadingDialog 关闭 */
    public static void showLoadingDialog(Context context, String message) {
        // Closing the previous dialog first keeps only one on screen.
        cancelLoadingDialog();
        int padding = DisplayUtil.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);
        mLoadingDialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView, or Android throws.
        mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLoadingDialog.setContentView(layout);
        // Outside touches are ignored, but the back key can still cancel the dialog; the field
        // then stays set, and the isShowing check in cancelLoadingDialog handles that case.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    public static void cancelLoadingDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            // Cleared even when the dialog was no longer showing, so a stale dialog is dropped.
            mLoadingDialog = null;
        }
    }

    /** 自动消失的提示，duration 为 Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG；在后台线程调用时转到主线程显示 */
    public static void showAutoHideDialog(Context context, String title, String message, int duration) {
        // Any duration other than LENGTH_LONG becomes LENGTH_SHORT.
        Runnable show = () -> Toast.makeText(context, message, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        // Toast.show needs a Looper thread, so calls from other threads are posted to the main
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
