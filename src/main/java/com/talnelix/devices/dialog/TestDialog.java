/*
 * Builds and shows the app's pop-up dialogs from static methods: an update notice, a share sheet,
 * loan-rate pickers, a district picker, confirm and prompt boxes, a comment box, a story image
 * banner, and a phone-call helper. Each method inflates a layout and wires listeners that close
 * the Dialog. When the user makes a choice, the listeners pass the value to the caller's
 * SelectUtils or SelectTypeUtils callback. No state is shared between calls, and only
 * getAgentCompany and getPopUpOnlineHouse return their dialog so the caller can close it later.
 * Dialogs that fill the screen write match-parent sizes into the window attributes and apply them
 * with setAttributes after show. BvAdpater feeds AgentStoryModel items to the banner, and
 * IMortgageCalculator turns getData into onConfirm.
 */
package com.talnelix.devices.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.jalbeno.BannerView;
import com.jalbeno.holder.BannerViewHolder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.other.BigLongImageActivity;
import com.talnelix.devices.activity.permission.PermissionListener;
import com.talnelix.devices.activity.permission.PermissionsTools;
import com.talnelix.devices.adapter.my.AgentCompanyListAdpater;
import com.talnelix.devices.adapter.my.MortgageCalculatorAdapter;
import com.talnelix.devices.adapter.other.UpdateAdapter;
import com.talnelix.devices.mode.DistrctSelectEntity;
import com.talnelix.devices.mode.home.agent.AgentStoryModel;
import com.talnelix.devices.mode.my.AgnetCompanyModel;
import com.talnelix.devices.mode.my.MortgageCalculatorModel;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.SelectTypeUtils;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.util.ToastUtil;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.TextImageView;
import com.talnelix.devices.view.districtselect.DistrictSelectView;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.ui.ExtEditText;
import com.talnelix.utils.DisplayUtil;
import com.talnelix.utils.LogUtils;
import com.talnelix.utils.SysAlertDialog;
import com.i.recycler.IRecyclerView;
import com.loadiamge.GlideImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.AndPermission;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static factory methods. Every call creates its own Dialog, and the listeners capture
 * that dialog and the caller's arguments, so nothing carries over between calls.
 */
public class TestDialog {

    /**
     * @param context Activity
     * @param version 版本号
     * @param updateContent 更新内容
     * @param type 为3时不可关闭
     *
     */
    public static void getTest(Context context, String version, String updateContent, int type, SelectUtils selectUtils){

        // The themed dialog and the transparent window background set later mean only the inflated
        // layout's own drawing is visible.
        Dialog dialog = new Dialog(context, R.style.Theme_RecorderDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.item_test_update, null);

        TextImageView tiv_close = (TextImageView) view.findViewById(R.id.tiv_close);
        tiv_close.setTypeface(DJLUtils.getFontFace(context));

        TextView tv_new_version = (TextView) view.findViewById(R.id.tv_new_version);//版本
        ListView my_list_view = (ListView) view.findViewById(R.id.my_list_view);//更新内容
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        TextView tv_update = (TextView) view.findViewById(R.id.tv_update);

        // Type 3 makes the update mandatory. Both close controls are hidden, and back-press and
        // outside taps no longer cancel, so tv_update is the only way to leave the dialog.
        if(type == 3){
            tiv_close.setVisibility(View.GONE);
            tv_close.setVisibility(View.GONE);
            dialog.setCanceledOnTouchOutside(false); //点击外部不可dismiss
            dialog.setCancelable(false);
        }

        // The version label changes only when a version is given; otherwise the layout's own text
        // stays.
        if(!TextUtils.isEmpty(version)){
            tv_new_version.setText("发现新版本 " + version);
        }

        if(!TextUtils.isEmpty(updateContent)){
            // Each colon-separated piece becomes one list row; for example "Fix login:Faster map"
            // yields two rows. When updateContent is empty, no adapter is set and the list stays
            // empty.
            String[] split = updateContent.split(":");
            UpdateAdapter updateAdapter = new UpdateAdapter(context);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
            updateAdapter.setList(list);
            my_list_view.setAdapter(updateAdapter);
        }

        // The list's real height is known only after layout, so a pre-draw listener checks it
        // there. The listener stays registered and runs again before every draw.
        ViewTreeObserver vto = my_list_view.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                int height = my_list_view.getMeasuredHeight();
                int px2dip = DisplayUtil.px2dip(context, height);
                // Caps the list at 150dp so a long change log scrolls inside the list. For
                // example, a 600px list on a density-3 screen is 200dp, so its height is set to
                // 450px. Returning true lets the current frame draw.
                if(px2dip > 150){
                    ViewGroup.LayoutParams layoutParams = my_list_view.getLayoutParams();
                    layoutParams.height = DisplayUtil.dip2px(context,150);
                    my_list_view.setLayoutParams(layoutParams);
                }
                return true;
            }
        });

        // Both close controls only dismiss, and both are hidden when type is 3.
        tiv_close.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_close.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_update.setOnClickListener(new  View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //点击更新
                selectUtils.getData("");
                // The empty string only signals that update was chosen. The callback runs before
                // dismiss, and this is the sole exit when type is 3.
                dialog.dismiss();
            }
        });

        // ColorDrawable(0) is fully transparent, so the window adds no background of its own
        // around the layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * @param context Activity
     */
    public static void getIssueTest(Context context){

        // Shows the issue notice full-screen. Inside the layout only iv_close dismisses it, while
        // back and outside taps keep the dialog's default cancel handling.
        Dialog dialog = new Dialog(context, R.style.Theme_RecorderDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.item_issue_test, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        // Clearing the decor view's padding lets the content reach the window edges once width and
        // height are match-parent.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为充满全屏
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The match-parent sizes written into lp take effect only through window.setAttributes,
        // which runs after show().
        dialog.setContentView(view);
        dialog.show();

        //将属性设置给窗体
        window.setAttributes(lp);
    }

    /**
     * 友盟分享
     *
     * @param context
     * @param title     标题
     * @param content   内容
     * @param extra
     * @param urlString 路径
     * @param img      路径
     */
    public static void getShare(Activity context, String title, String content, String extra, String urlString, String img) {
        // A plain Dialog with no custom theme, so the title bar is removed explicitly below.
        Dialog dialog = new Dialog(context);//无边框

        LogUtils.showTest("分享地址  =======" + urlString);

        // Must run before setContentView, which comes near the end of the method; Android rejects
        // window feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题

        View view = LayoutInflater.from(context).inflate(R.layout.pop_sharelist, null);

        // Tapping ll_stance or tv_cancle closes the sheet without sharing anything.
        RelativeLayout ll_stance = (RelativeLayout) view.findViewById(R.id.ll_stance);

        RelativeLayout rl_share_pyq = (RelativeLayout) view.findViewById(R.id.rl_share_pyq);
        RelativeLayout rl_share_wx = (RelativeLayout) view.findViewById(R.id.rl_share_wx);
        RelativeLayout rl_share_qqhy = (RelativeLayout) view.findViewById(R.id.rl_share_qqhy);
        RelativeLayout rl_share_kj = (RelativeLayout) view.findViewById(R.id.rl_share_kj);
        RelativeLayout rl_share_wb = (RelativeLayout) view.findViewById(R.id.rl_share_wb);
        RelativeLayout rl_share_dx = (RelativeLayout) view.findViewById(R.id.rl_share_dx);

        TextView tv_cancle = ((TextView) view.findViewById(R.id.tv_cancle));

        // Reports the share outcome with toasts. onStart does nothing, and the error toast appends
        // the Throwable's message.
        UMShareListener mShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {


            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(context, "成功了", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(context, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show();
            }
        };

        // One listener serves all six share rows and picks the target from the clicked view's id.
        // The web card is rebuilt on every click from the captured arguments.
        View.OnClickListener shareClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHARE_MEDIA method = null;
                UMImage image;
                // A non-empty img is used as the thumbnail source; otherwise the launcher icon
                // resource becomes the thumbnail.
                if (!TextUtils.isEmpty(img)) {
                    image = new UMImage(context, img);//网络图片
                } else {
                    image = new UMImage(context, R.mipmap.ic_launcher);//资源文件
                }

                UMWeb web = new UMWeb(urlString);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                // Empty content falls back to a fixed promotional description, so the card always
                // carries one.
                if (!TextUtils.isEmpty(content)) {
                    web.setDescription(content);//描述
                } else {
                    web.setDescription("十年深耕，品质保证，买房卖房上安居示例网");//描述
                }
                switch (v.getId()) {
                    case R.id.rl_share_pyq://朋友圈
                        method = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.rl_share_wx://微信
                        method = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.rl_share_qqhy://QQ
                        method = SHARE_MEDIA.QQ;
                        break;
                    case R.id.rl_share_kj://QQ空间QZONE
                        method = SHARE_MEDIA.QZONE;
                        break;
                    case R.id.rl_share_wb://新浪微博
                        method = SHARE_MEDIA.SINA;
                        break;
                    // The SMS row does not go through the share SDK. SEND_SMS must pass both
                    // ToolUtils.isPermission and ActivityCompat's check, and the listener returns
                    // with the sheet still open if either fails.
                    case R.id.rl_share_dx:
                        String[] mPermissionList = new String[]{Manifest.permission.SEND_SMS};
                        if (!ToolUtils.isPermission(context, mPermissionList, "短信发送权限")) {
                            return;
                        }
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        // The body is the fixed slogan followed directly by the link. "smsto:"
                        // carries no number, so the user picks the recipient in the messaging app.
                        String value = "十年深耕，品质保证，买房卖房上安居示例网" + urlString;
                        Uri smsToUri = Uri.parse("smsto:");
                        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        intent.putExtra("sms_body", value);
                        context.startActivity(intent);
                        // Dismisses here because method stays null for SMS, which makes the share
                        // block below skip.
                        dialog.dismiss();
                        break;
                }

                // A null method means either SMS already handled the click or the id matched no
                // case. Otherwise the share is launched with mShareListener and the sheet closes
                // immediately.
                if (method != null) {
                    new ShareAction(context).setPlatform(method).withMedia(web).setCallback(mShareListener).share();
                    dialog.dismiss();
                }
            }
        };


        rl_share_pyq.setOnClickListener(shareClickListener);
        rl_share_wx.setOnClickListener(shareClickListener);
        rl_share_qqhy.setOnClickListener(shareClickListener);
        rl_share_kj.setOnClickListener(shareClickListener);
        rl_share_wb.setOnClickListener(shareClickListener);
        rl_share_dx.setOnClickListener(shareClickListener);
        ll_stance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为充满全屏
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口显示的动画
        window.setGravity(Gravity.TOP);
        // Gravity TOP with match-parent width and height anchors the full-screen window at the
        // top, and AnimBottom supplies its enter and exit animation.
        window.setWindowAnimations(R.style.AnimBottom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        // As in the other full-screen dialogs, lp is applied only after show().
        dialog.show();
        //将属性设置给窗体
        window.setAttributes(lp);
    }

    public static void addMakingCalls(Activity context, int what, String json, String addr, String district, String houseId, String strPhone) {

        // With no number there is nothing to dial, so the method stops before recording any call
        // history.
        if (TextUtils.isEmpty(strPhone)) {
            ToastUtil.showToast(context, "暂无电话");
            return;
        }

        // History is recorded before the permission check, so the entry exists whether or not the
        // call is then placed. The other arguments are passed through unchanged.
        ToolUtils.addCallHistory(context, what, json, addr, district, houseId, strPhone);
        String[] mPermissionList = new String[]{Manifest.permission.CALL_PHONE};
        // ACTION_CALL dials immediately without the dialer's confirm screen and needs CALL_PHONE.
        // When the permission is missing, PermissionsTools requests it and onSucceed dials.
        if (AndPermission.hasPermissions(context, mPermissionList)) {
            Uri uri = Uri.parse("tel:" + strPhone);
            context.startActivity(new Intent(Intent.ACTION_CALL, uri));
        } else {
            PermissionsTools.setPermissions(context, new PermissionListener() {
                @Override
                public void onSucceed() {
                    Uri uri = Uri.parse("tel:" + strPhone);
                    Intent intent = new Intent(Intent.ACTION_CALL, uri);
                    context.startActivity(intent);
                }

                @Override
                public void onCancel() {
                    // A refusal shows an auto-hiding notice and nothing is dialled.
                    SysAlertDialog.showAutoHideDialog(context, "", "您拒绝了拨打电话权限", 0);
                }

            }, mPermissionList);
        }
    }


    /**
     * 贷款计算器
     */
    public static void getMortgageCalculator(Activity activity, int type, String title, String[] array, SelectUtils selectUtils) {

        // Generic option picker. The caller supplies the title and option strings, and a tap
        // returns the row position rather than the text.
        Dialog dialog = new Dialog(activity);//无边框

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_mortgage_calculator, null);
        // Types 1 and 4 swap in the second layout. It must contain the same ids (tv_title,
        // ll_stance, lv_content, tv_cancel), or findViewById returns null for the lookups below.
        if (type == 1 || type == 4) {
            view = LayoutInflater.from(activity).inflate(R.layout.dialog_mortgage_calculator_two, null);
        }

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        RelativeLayout ll_stance = (RelativeLayout) view.findViewById(R.id.ll_stance);
        ListView lv_content = view.findViewById(R.id.lv_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_title.setText(title);

        MortgageCalculatorAdapter mortgageCalculatorAdapter = new MortgageCalculatorAdapter(activity);
        mortgageCalculatorAdapter.setModelList(array);
        lv_content.setAdapter(mortgageCalculatorAdapter);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the position within array; for example, tapping the third option sends 2.
                selectUtils.getData(i);
                dialog.dismiss();
            }
        });

        ll_stance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Sized and animated like the share sheet: full-screen from the top with AnimBottom, with
        // the attributes applied after show.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为充满全屏
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口显示的动画
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.AnimBottom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();
        //将属性设置给窗体
        window.setAttributes(lp);
    }

    /**
     * 商业贷款利率
     * @param activity
     * @param type 1 贷款类型 其他 公积金贷款
     * @param selectUtils
     */
    public static void getInterestRate(Activity activity, int type, SelectUtils selectUtils) {

        // Offers preset loan rates or a typed custom rate. Every path returns a
        // MortgageCalculatorModel whose calculate content holds the rate number shown with a
        // percent sign in its label.
        Dialog dialog = new Dialog(activity);//无边框

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_interest_rate, null);

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        RelativeLayout ll_stance = (RelativeLayout) view.findViewById(R.id.ll_stance);
        ListView lv_content = view.findViewById(R.id.lv_content);
        EditText et_interest_rate = view.findViewById(R.id.et_interest_rate);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);

        List<MortgageCalculatorModel> list = new ArrayList<>();
        // Type 1 builds eleven preset rows from two parallel arrays that must keep the same length
        // and order. zhekou[i] is the number printed in the label, and rate[i] is the value sent
        // back.
        if (type == 1) {//贷款类型  11
            double[] zhekou = {9, 95, 0, 5, 10, 15, 20, 25, 30, 35, 40};
            double[] rate = {4.41, 4.665, 4.9, 5.145, 5.39, 5.635, 5.88, 6.125, 6.37, 6.615, 6.86};
            for (int i = 0; i < zhekou.length; i++) {
                double rateInt = zhekou[i];
                double rateTwo = rate[i];
                String text = "";
                // Exactly 4.9 gets the plain base label, values above 5.0 get the increase label,
                // and anything else gets the discount label. For example, 9 with 4.41 gives
                // "最新基准利率9折(4.41%)", and 5 with 5.145 gives "最新基准利率上浮5%(5.145%)". replace(".0","")
                // turns "9.0" into "9".
                if (rateTwo == 4.9) {//基准利率
                    text = "最新基准利率(" + rateTwo + "%)";
                } else if (rateTwo > 5.0) {//上浮
                    text = "最新基准利率上浮" + (rateInt + "").replace(".0", "") + "%(" + rateTwo + "%)";
                } else {
                    text = "最新基准利率" + (rateInt + "").replace(".0", "") + "折(" + rateTwo + "%)";
                }

                MortgageCalculatorModel mortgageCalculatorModel = new MortgageCalculatorModel();
                mortgageCalculatorModel.setContent(text);
                mortgageCalculatorModel.setCalculateContent(rateTwo);
                list.add(mortgageCalculatorModel);
            }
        } else {//公积金利率
            // Any other type offers two fixed rows, with each number typed into both the label and
            // the value.
            MortgageCalculatorModel mortgageCalculatorModel = new MortgageCalculatorModel();
            mortgageCalculatorModel.setContent("最新基准利率(3.25%)");
            mortgageCalculatorModel.setCalculateContent(3.25);
            list.add(mortgageCalculatorModel);

            MortgageCalculatorModel mortgageCalculatorModelTwo = new MortgageCalculatorModel();
            mortgageCalculatorModelTwo.setContent("最新基准利率上浮10%(3.57%)");
            mortgageCalculatorModelTwo.setCalculateContent(3.57);
            list.add(mortgageCalculatorModelTwo);
        }

        MortgageCalculatorAdapter mortgageCalculatorAdapter = new MortgageCalculatorAdapter(activity);
        lv_content.setAdapter(mortgageCalculatorAdapter);
        mortgageCalculatorAdapter.setmList(list);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Sends the tapped row's model itself, read back through the adapter's getItem.
                MortgageCalculatorModel item = (MortgageCalculatorModel) adapterView.getAdapter().getItem(i);
                selectUtils.getData(item);
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Custom input is checked in order. Empty or unparsable text shows the same
                // prompt, and values above 100 or at most 0 are refused. In each of these cases
                // the dialog stays open.
                String interestRate = et_interest_rate.getText().toString();//自定义利率
                if (!TextUtils.isEmpty(interestRate)) {
                    double mRate;
                    try {
                        mRate = Double.parseDouble(interestRate);
                    } catch (NumberFormatException e) {
                        ToastUtil.showToast(activity, "请输入自定义利率");
                        return;
                    }
                    if (mRate > 100) {
                        ToastUtil.showToast(activity, "请输入100以内数字");
                    } else if (mRate <= 0){
                        ToastUtil.showToast(activity, "利率必须大于零");
                    } else {
                        MortgageCalculatorModel mortgageCalculatorModel = new MortgageCalculatorModel();
                        mortgageCalculatorModel.setContent("自定义利率");
                        // Accepted input is rounded to two decimals before sending; for example,
                        // "4.876" becomes 4.88 and "3" becomes 3.0.
                        mortgageCalculatorModel.setCalculateContent(getTwoDecimal(mRate));
                        selectUtils.getData(mortgageCalculatorModel);
                        dialog.dismiss();
                    }
                } else {
                    ToastUtil.showToast(activity, "请输入自定义利率");
                }
            }
        });

        ll_stance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Same full-screen top sheet as the other pickers, with lp applied after show.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为充满全屏
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口显示的动画
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.AnimBottom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();
        //将属性设置给窗体
        window.setAttributes(lp);
    }

    /**
     * Rounds to two decimals by formatting and then parsing. For example, 5.126 formats as "5.13"
     * and parses to 5.13, while 0.5 formats as ".50" and parses to 0.5. Locale.US fixes '.' as the
     * decimal separator, so Double.valueOf can read the text under any device locale.
     * DecimalFormat rounds HALF_EVEN by default.
     */
    public static double getTwoDecimal(double money) {
        //格式化小数
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(df.format(money));
    }

    /**
     * 区域选择
     * @param activity
     * @param districtList
     * @param selectUtils
     */
    public static void getDistrict(Context activity, List<DistrctSelectEntity> districtList, SelectUtils selectUtils) {

        // Shows the district picker first and configures it afterwards; the lookups still work
        // because the inflated view already holds its children.
        Dialog dialog = new Dialog(activity);//无边框

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_district_select_layout, null);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();

        // Unlike the full-screen dialogs, this one wraps its content height and sits at the top
        // with popwindow_anim_style.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口显示的动画
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.popwindow_anim_style);
        //将属性设置给窗体
        window.setAttributes(lp);


        DistrictSelectView district_select = view.findViewById(R.id.district_select);
        district_select.setList(districtList);

        TextView tv_cancel_server = (TextView) view.findViewById(R.id.bt_cancel_server);
        TextView tv_sure_server = (TextView) view.findViewById(R.id.bt_sure_server);
        View v_stance = view.findViewById(R.id.v_stance);

        tv_sure_server.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Confirm sends the entity at the index the picker view reports. With a null or
                // empty list nothing is sent and the dialog just closes.
                if (districtList != null && districtList.size() > 0) {
                    DistrctSelectEntity distrctSelectEntity = districtList.get(district_select.getYjInt());
                    selectUtils.getData(distrctSelectEntity);
                }
                dialog.dismiss();
            }
        });


        tv_cancel_server.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        // v_stance, like cancel, closes without sending anything.
        v_stance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public static void getTestSelectServer(Context activity) {

        // Shows test_layout full-screen. No listeners are attached, so only the dialog's default
        // cancel handling closes it.
        Dialog dialog = new Dialog(activity, R.style.Theme_RecorderDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.test_layout, null);
        TextView tv1 = view.findViewById(R.id.tv_1);
        TextView tv2 = view.findViewById(R.id.tv_2);
        TextView tv3 = view.findViewById(R.id.tv_3);
        TextView tv5 = view.findViewById(R.id.tv_5);
        TextView tv6 = view.findViewById(R.id.tv_6);

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为充满全屏
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();
        //将属性设置给窗体
        window.setAttributes(lp);
    }

    public static Dialog getAgentCompany(Context context, List<AgnetCompanyModel> mList, SelectUtils selectUtils) {

        // Returns the shown dialog so the caller can keep it and dismiss it later.
        Dialog dialog = new Dialog(context, R.style.Theme_RecorderDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.agent_company_dialog, null);

        ListView lv_agent_company = view.findViewById(R.id.lv_agent_company);

        // The cast means any context that is not an Activity throws ClassCastException here.
        AgentCompanyListAdpater agentCompanyListAdpater = new AgentCompanyListAdpater((Activity) context, mList);
        lv_agent_company.setAdapter(agentCompanyListAdpater);
        lv_agent_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped AgnetCompanyModel goes to the callback, then the dialog closes.
                AgnetCompanyModel item = (AgnetCompanyModel) adapterView.getAdapter().getItem(i);
                selectUtils.getData(item);
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    public static void getIdenticalHouse(Activity activity, String title) {
        // A full-screen sheet anchored at the top with AnimBottom, sized the same way as getShare.
        Dialog dialog = new Dialog(activity);//无边框

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_identical_house, null);

        LinearLayout ll_title_bar = (LinearLayout) view.findViewById(R.id.ll_title_bar);
        StateLayout stateLayout = view.findViewById(R.id.second_hand_house_layout);
        IRecyclerView irv_my_list = (IRecyclerView) view.findViewById(R.id.irv_my_list);


        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为充满全屏
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口显示的动画
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.AnimBottom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();
        //将属性设置给窗体
        window.setAttributes(lp);
    }

    public static void getPulicTest(Context activity, String content, String mComfirm, SelectUtils selectUtils) {
        // Shorthand for a confirm box: title and cancel text are passed as empty strings.
        getPublicTist(activity, "", content, "", mComfirm, selectUtils);
    }

    /**
     * 公有弹出层
     * @param activity
     * @param title
     * @param content
     * @param mCancel
     * @param mComfirm
     * @param selectUtils
     */
    public static void getPublicTist(Context activity, String title, String content, String mCancel, String mComfirm, SelectUtils selectUtils) {

        // Generic confirm box. Cancel only closes, while confirm closes and then calls back with
        // an empty string.
        Dialog dialog = new Dialog(activity, R.style.Theme_RecorderDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_public_test, null);

        TextView tv_test = (TextView) view.findViewById(R.id.tv_test);//内容
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);//取消
        TextView tv_comfirm = view.findViewById(R.id.tv_comfirm);//确认

        // The confirm label is replaced only when mComfirm is not made entirely of digits;
        // otherwise the layout's own text stays. Content is replaced only when it is non-empty.
        if (!TextUtils.isDigitsOnly(mComfirm)) {
            tv_comfirm.setText(mComfirm);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_test.setText(content);
        }

        tv_cancel.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        tv_comfirm.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击
                dialog.dismiss();
                selectUtils.getData("");
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();
    }

    public static void getSuspendedPermissions(Context activity, String title, String content, String mCancel, String mComfirm, SelectTypeUtils selectUtils) {
        // Uses the same layout as getPublicTist but also applies title and cancel text, and
        // reports through a two-argument callback: 0 for cancel and 1 for confirm, each sent after
        // the dismiss.
        Dialog dialog = new Dialog(activity, R.style.Theme_RecorderDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_public_test, null);

        TextView tv_test_title = (TextView) view.findViewById(R.id.tv_test_title);//标题
        TextView tv_test = (TextView) view.findViewById(R.id.tv_test);//内容
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);//取消
        TextView tv_comfirm = view.findViewById(R.id.tv_comfirm);//确认

        // Each label keeps the layout's default text when its argument is all digits, and the
        // content keeps its default when empty.
        if (!TextUtils.isDigitsOnly(title)) {
            tv_test_title.setText(title);
        }

        if (!TextUtils.isDigitsOnly(mCancel)) {
            tv_cancel.setText(mCancel);
        }

        if (!TextUtils.isDigitsOnly(mComfirm)) {
            tv_comfirm.setText(mComfirm);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_test.setText(content);
        }

        tv_cancel.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                selectUtils.getData("", 0);
            }
        });

        tv_comfirm.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击
                dialog.dismiss();
                selectUtils.getData("", 1);
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();
    }

    public static void getPulicPromptOnly(Context activity, String mTitle, String mContent, SelectUtils selectUtils) {

        // Single-button notice whose callback is tied to dismissal rather than to the button.
        Dialog dialog = new Dialog(activity, R.style.Theme_RecorderDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_public_prompt_only, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);//标题
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);//内容
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);//确认

        if (!TextUtils.isDigitsOnly(mTitle)) {
            tv_title.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mContent)) {
            tv_content.setText(mContent);
        }

        tv_confirm.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        // Because the callback sits in the dismiss listener, it fires however the dialog closes. A
        // confirm tap and a cancel both end up here.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                selectUtils.getData("");
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();
    }

    public static Dialog getPopUpOnlineHouse(Context activity, String mBean, SelectUtils selectUtils) {

        // Builds a non-cancelable comment box. Submit does not close it, so the caller keeps the
        // returned dialog and dismisses it when done.
        Dialog dialog = new Dialog(activity, R.style.Theme_RecorderDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_pop_up_online_house, null);

        ImageView iv_delete = view.findViewById(R.id.iv_delete);//删除dialog
        ExtEditText et_pop_up_online = view.findViewById(R.id.et_pop_up_online);//输入内容
        TextView tv_number_of_words = view.findViewById(R.id.tv_number_of_words);//字数
        TextView tv_submit = view.findViewById(R.id.tv_submit);//提交

        // Keeps the counter as length/140; for example, 23 characters show "23/140", and empty
        // text shows "0/140".
        et_pop_up_online.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String toString = et_pop_up_online.getText().toString();
                if (!TextUtils.isEmpty(toString)) {
                    tv_number_of_words.setText(toString.length() + "/" + "140");
                } else {
                    tv_number_of_words.setText("0/140");
                }
            }
        });

        // The watcher is attached before this prefill, so the initial text updates the counter
        // too.
        if (!TextUtils.isEmpty(mBean)) {
            et_pop_up_online.setText(mBean);
        }

        // Empty text sends nothing. Non-empty text goes to the callback and the dialog stays open.
        tv_submit.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String toString = et_pop_up_online.getText().toString();
                if (!TextUtils.isEmpty(toString)) {
                    //点击
                    selectUtils.getData(toString);
                }
            }
        });

        iv_delete.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击
                dialog.dismiss();
            }
        });

        // Back press and outside taps are disabled, leaving iv_delete or the caller holding the
        // returned dialog as the ways to close it.
        dialog.setCanceledOnTouchOutside(false); //点击外部不可dismiss
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();

        return dialog;
    }

    /**
     * 跳转大图
     */
    public static void getAgenatStory(Activity context, List<AgentStoryModel> mList) {

        // A single story skips the banner and opens its image directly in BigLongImageActivity
        // under the IMAGE_URL extra.
        if (mList != null && mList.size() == 1) {
            Intent intent = new Intent(context, BigLongImageActivity.class);
            intent.putExtra("IMAGE_URL", mList.get(0).getUrl());
            context.startActivity(intent);
            return;
        }

        Dialog dialog = new Dialog(context, R.style.Theme_RecorderDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_agent_story, null);

        LinearLayout ll_bg = view.findViewById(R.id.ll_bg);
        BannerView bvAdvertisement = view.findViewById(R.id.bv_agent_story);//素材

        bvAdvertisement.setAllPiciureEffectOfSliding(true);
        bvAdvertisement.setCanLoop(false);//手动滑动切换
        bvAdvertisement.setIndicatorVisible(false);//没有圆点
        // Banner width is the screen width minus 60dp and 40dp, and the height is width*16/9 with
        // integer division. For example, 1080px at density 3 gives 1080-180-120 = 780 and 780*16/9
        // = 1386.
        int width = ScreenUtils.getScreenWidth(context) - DisplayUtil.dip2px(context, 60) - DisplayUtil.dip2px(context, 40);//去除屏幕宽度和间距
        int height = width * 16 / 9;
        bvAdvertisement.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

        /**
         * 背景点击
         */
        ll_bg.setOnClickListener(view1 -> dialog.dismiss());

        /**
         * 广场图片点击
         */
        bvAdvertisement.setOnClickListener(view12 -> dialog.dismiss());

        // Tapping a page opens that story's image at full size. pos indexes mList, the same list
        // handed to setPages below.
        bvAdvertisement.setBannerPageClickListener((view13, pos) -> {
            //设置点击
            Intent intent = new Intent(context, BigLongImageActivity.class);
            intent.putExtra("IMAGE_URL", mList.get(pos).getUrl());
            context.startActivity(intent);
        });

        // The factory lambda creates a fresh BvAdpater on each call. This matters because each
        // holder keeps the single image view it created.
        bvAdvertisement.setPages(mList, () -> new TestDialog.BvAdpater());
        //开始轮播
        bvAdvertisement.start();

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为充满全屏
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Banner page holder. createView inflates the page and remembers its image view, and onBind
     * loads into that view, so onBind must follow createView on the same instance.
     */
    static class BvAdpater implements BannerViewHolder<AgentStoryModel> {
        private GlideImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_agent_story, null);
            mImageView = view.findViewById(R.id.viewpage_item_image);
            return view;
        }

        /**
         * Loads the URL produced by ToolUtils.getPublicUrl with an error drawable. It skips
         * Glide's memory cache and keeps only the transformed resource in the disk cache.
         */
        @Override
        public void onBind(Context context, int position, AgentStoryModel data) {
            //数据绑定
            mImageView.error(R.drawable.error_load_image).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(ToolUtils.getPublicUrl(data.getUrl()), R.drawable.bg_gray);
        }
    }

    /** 贷款计算器弹窗的选择回调 */
    public interface IMortgageCalculator extends SelectUtils {
        /**
         * Receives whatever the dialog passes to getData.
         */
        void onConfirm(Object msg);

        /**
         * Forwards getData to onConfirm, so an implementation only needs onConfirm.
         */
        @Override
        default void getData(Object object) {
            onConfirm(object);
        }
    }
}
