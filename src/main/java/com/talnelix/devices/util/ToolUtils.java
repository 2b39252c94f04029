/*
 * Static helpers shared across screens. They build tag rows inside a HorizontalScrollView from
 * separated text, turn listing code strings into display text, and resolve relative image paths
 * against configured hosts. They also open image viewers, the dialer and external map apps, and
 * check runtime and overlay permissions. Several methods send fire-and-forget requests through
 * DJLOKHttpClient, and most add a select_city value through getUrlAddToParameter or getAddMap,
 * where a temporary city id in AppConfig wins over the saved one. getImgUrl loads server
 * configuration into AppConfig and URLConstants.IMG_URL, which getUrl later reads to prefix
 * relative image paths. The guidance overlay keeps its progress in the static COUNT field, and the
 * device id and city model are kept in a file and in SharedPreferences.
 */
package com.talnelix.devices.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.jalbeno.BannerView;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.my.LoginActivity;
import com.talnelix.devices.activity.other.ImagePagerActivity;
import com.talnelix.devices.activity.other.NewImagePagerActivity;
import com.talnelix.devices.activity.other.PictureBrowsingActivity;
import com.talnelix.devices.activity.other.SecondImagePagerActivity;
import com.talnelix.devices.activity.permission.PermissionListener;
import com.talnelix.devices.activity.permission.PermissionsTools;
import com.talnelix.devices.adapter.home.PublicInfoListAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.MyAppApplication;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.mode.CutInitializeModel;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.mode.agentplaza.AgentOnLineShopsDynamicModel;
import com.talnelix.devices.mode.home.CityInfoModel;
import com.talnelix.devices.mode.home.PublicInfoListModel;
import com.talnelix.devices.mode.home.agent.AgentOnLineMoreModel;
import com.talnelix.devices.mode.home.newhouse.BuildingPhotoAlbumModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseBigImageModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHouseBigImageModel;
import com.talnelix.devices.mode.media.ExtraLargeImageInfoModel;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.net.HttpResponseHandler;
import com.talnelix.utils.DisplayUtil;
import com.talnelix.utils.SysAlertDialog;
import com.google.gson.Gson;
import com.yanzhenjie.permission.AndPermission;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ToolUtils {
     /**
      * Pi scaled by 3000/180, used as the angular factor inside the sine and cosine terms of both
      * coordinate conversions below, so changing it changes both directions together.
      */
     public static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
     /**
      * Name of the file that holds the device id inside the directory chosen by getDevicesDir;
      * saveDeviceID and readDeviceID both reach the file through that name.
      */
     private static final String DEVICES_FILE_NAME = "DJLMESSAGE" + ".DEVICES";
     /**
      * Subdirectory, created on demand under external storage or the app files dir, that holds the
      * device id file.
      */
     private static final String CACHE_IMAGE_DIR = "/SampleVendor/SampleApp";
     /**
      * Request code passed to startActivityForResult when the overlay settings screen is opened,
      * so the calling activity can match the result in its own onActivityResult.
      */
     public final static int SPEAK_ROOM=320;
     public final static String VIDEOSTATU="Normal";

    public static String getCity(Context context){
         return AppConfig.getInstance().getCityName(context);
    }
    /**
     * Shortest overload: gray tag background and gray text, then the sizing defaults of the next
     * overload.
     */
    public static void addLabe(Activity context, HorizontalScrollView labe, String labStr){
        addLabe(context,labe,labStr, R.drawable.label_special_gray,R.color.gray_text_color);
    }
    /**
     * Only typr 1 requires login; any other value returns true without looking at the token. With
     * typr 1 and an empty token, a dialog whose button opens LoginActivity is shown and false is
     * returned at once, without waiting for the user's choice.
     */
    public static boolean getIsLogin(Activity activity, int typr){
        boolean isLogin=true;
        if(typr==1){
            if(TextUtils.isEmpty(AppConfig.getInstance().getToken())){
                isLogin=false;
                TestDialog.getPulicTest(activity, "请先登录后在打开", "登录",
                        mInfo -> activity.startActivity(new Intent(activity,LoginActivity.class)));
            }

        }
        return  isLogin;
    }
    /**
     * Fills in the default sizing: text size 10, horizontal padding 3, vertical padding 1 and
     * right margin 5, each converted later with DisplayUtil.sp2px.
     */
    public static void addLabe(Activity context, HorizontalScrollView labe, String labStr,int labImage,int labColor){
        addLabe(context,labe,labStr,labImage,labColor,10,3,1,5);
    }
    /**
     * Splits labStr into tags and replaces the scroll view's content with one horizontal row of
     * TextViews. The separator is tried in order: comma, then the ideographic comma, then space,
     * so "a,b c" gives the two tags "a" and "b c". labImage is a drawable and labColor a color
     * resource applied to every tag; bj and bs are horizontal and vertical padding and sw the
     * right margin, all passed through sp2px. Null or empty text clears the view and sets it
     * INVISIBLE, so it keeps its space.
     */
    public static void addLabe(Activity context, HorizontalScrollView labe, String labStr,int labImage,
                               int labColor,int labSize,int bj,int bs,int sw){
        String[] labStrArray = null;
        if (!TextUtils.isEmpty(labStr)) {
            if (labStr.contains(",")) {
                labStrArray = labStr.split(",");
            } else if (labStr.contains("、")) {
                labStrArray = labStr.split("、");
            } else {
                labStrArray = labStr.split(" ");
            }

            // Visibility depends only on the first piece: ",x" splits into "" and "x", so the row
            // is still built while the scroll view is INVISIBLE.
            if (labStrArray != null && labStrArray.length != 0 && !TextUtils.isEmpty(labStrArray[0])) {
                labe.setVisibility(View.VISIBLE);
            } else {
                labe.setVisibility(View.INVISIBLE);
            }
            // A HorizontalScrollView can host only one direct child, so all tags go into this
            // single row, which becomes that child.
            LinearLayout lin = new LinearLayout(context);
            lin.setOrientation(LinearLayout.HORIZONTAL);
            lin.setGravity(Gravity.CENTER_VERTICAL);
            lin.removeAllViews();

            for (int i = 0; i < labStrArray.length; i++) {
                TextView tv = new TextView(context);
                // labColor is read as a color state list, so it must name a color resource or a
                // color selector.
                ColorStateList colorStateList = context.getResources().getColorStateList(labColor);
                tv.setTextColor(colorStateList);
                tv.setBackgroundResource(labImage);
                tv.setTextSize(labSize);
                // Each tag gets its own params; only the right margin spaces tags apart.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DisplayUtil.sp2px(context, sw),0);
                tv.setPadding(DisplayUtil.sp2px(context,bj), DisplayUtil.sp2px(context,bs),
                        DisplayUtil.sp2px(context,bj),DisplayUtil.sp2px(context,bs));
                tv.setText(labStrArray[i]);
                lin.addView(tv, layoutParams);
            }
            // Clearing first matters because a HorizontalScrollView throws IllegalStateException
            // when a second direct child is added, so repeated calls on the same view depend on
            // this step.
            labe.removeAllViews();
            labe.addView(lin);


        } else {
            labe.removeAllViews();
            labe.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Same splitting and visibility rules as addLabe, with white text on a white-frame background,
     * text size 10, padding 3 and 1, and margin 5. Empty input sets the view GONE, so it takes no
     * space.
     */
    public static void addWhiteColorLabe(Context context, HorizontalScrollView labe, String labelStr){
        String[] labStrArray = null;
        // Five parallel entries looked up by tag position modulo 5; here all five are equal, so
        // every tag looks the same.
        String[] stringsArray = {"#FFFFFF", "#FFFFFF",
                "#FFFFFF", "#FFFFFF", "#FFFFFF"};
        int[] background = {R.drawable.white_frame_shape_bg,
                R.drawable.white_frame_shape_bg, R.drawable.white_frame_shape_bg,
                R.drawable.white_frame_shape_bg, R.drawable.white_frame_shape_bg};
        if (!TextUtils.isEmpty(labelStr)) {
            if (labelStr.contains(",")) {
                labStrArray = labelStr.split(",");
            } else if (labelStr.contains("、")) {
                labStrArray = labelStr.split("、");
            } else {
                labStrArray = labelStr.split(" ");
            }

            if (labStrArray != null && labStrArray.length != 0 && !TextUtils.isEmpty(labStrArray[0])) {
                labe.setVisibility(View.VISIBLE);
            } else {
                labe.setVisibility(View.INVISIBLE);
            }
            LinearLayout lin = new LinearLayout(context);
            lin.setOrientation(LinearLayout.HORIZONTAL);
            lin.setGravity(Gravity.CENTER_VERTICAL);
            lin.removeAllViews();

            // Tags past the fifth reuse the style arrays cyclically: the eighth tag, i = 7, uses
            // index 2.
            for (int i = 0; i < labStrArray.length; i++) {
                int index = i;
                if (i > 4) {
                    index = index % 5;
                }
                TextView tv = new TextView(context);
                tv.setTextColor(Color.parseColor(stringsArray[index]));
                tv.setBackgroundResource(background[index]);
                tv.setTextSize(10);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DisplayUtil.sp2px(context, 5), 0);
                tv.setPadding(DisplayUtil.sp2px(context,3), DisplayUtil.sp2px(context,1),
                        DisplayUtil.sp2px(context,3), DisplayUtil.sp2px(context,1));
                tv.setText(labStrArray[i]);
                lin.addView(tv, layoutParams);
            }
            labe.removeAllViews();
            labe.addView(lin);

        } else {
            labe.removeAllViews();
            labe.setVisibility(View.GONE);
        }
    }
    /**
     * Defaults: text 10, padding 3 and 1, margin 5.
     */
    public static void addColorLabe(Context context, HorizontalScrollView labe, String labelStr){
        addColorLabe(context,labe,labelStr,10,3,1,5);
    }
    /**
     * Like addLabe, but each tag takes its text color and background from two parallel five-entry
     * arrays by position, so the first five tags differ and later ones repeat the cycle. Empty
     * input clears the view and sets it GONE.
     */
    public static void addColorLabe(Context context, HorizontalScrollView labe, String labelStr,
                                    int labSize,int bj,int bs,int sw){
        String[] labStrArray = null;
        // stringsArray[k] pairs with background[k]; both need exactly five entries because the
        // index is reduced modulo 5.
        String[] stringsArray = {"#64b0fd", "#ff866a",
                "#6bbe1a", "#64b0fd", "#ff866a"};
        int[] background = {R.drawable.label_special_1,
                R.drawable.label_special_2, R.drawable.label_special_3,
                R.drawable.label_special_4, R.drawable.label_special_5};
        if (!TextUtils.isEmpty(labelStr)) {
            if (labelStr.contains(",")) {
                labStrArray = labelStr.split(",");
            } else if (labelStr.contains("、")) {
                labStrArray = labelStr.split("、");
            } else {
                labStrArray = labelStr.split(" ");
            }

            if (labStrArray != null && labStrArray.length != 0 && !TextUtils.isEmpty(labStrArray[0])) {
                labe.setVisibility(View.VISIBLE);
            } else {
                labe.setVisibility(View.INVISIBLE);
            }
            LinearLayout lin = new LinearLayout(context);
            lin.setOrientation(LinearLayout.HORIZONTAL);
            lin.setGravity(Gravity.CENTER_VERTICAL);
            lin.removeAllViews();

            for (int i = 0; i < labStrArray.length; i++) {
                int index = i;
                if (i > 4) {
                    index = index % 5;
                }
                TextView tv = new TextView(context);
                tv.setTextColor(Color.parseColor(stringsArray[index]));
                tv.setBackgroundResource(background[index]);
                tv.setTextSize(labSize);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DisplayUtil.sp2px(context, sw), 0);
                tv.setPadding(DisplayUtil.sp2px(context,bj), DisplayUtil.sp2px(context,bs),
                        DisplayUtil.sp2px(context,bj), DisplayUtil.sp2px(context,bs));
                tv.setText(labStrArray[i]);
                lin.addView(tv, layoutParams);
            }
            labe.removeAllViews();
            labe.addView(lin);

        } else {
            labe.removeAllViews();
            labe.setVisibility(View.GONE);
        }
    }
    /**
     * Single fixed style with size 12, padding 6 and 1, and margin 10; the text is split with the
     * same separator order as addLabe.
     */
    public static void addCopyKeLabe(Context context, HorizontalScrollView labe, String labelStr){
        String[] labStrArray = null;
        String[] stringsArray = {"#6A92B6", "#6A92B6",
                "#6A92B6", "#6A92B6", "#6A92B6"};
        int[] background = {R.drawable.label_special_bg,
                R.drawable.label_special_bg, R.drawable.label_special_bg,
                R.drawable.label_special_bg, R.drawable.label_special_bg};
        if (!TextUtils.isEmpty(labelStr)) {
            if (labelStr.contains(",")) {
                labStrArray = labelStr.split(",");
            } else if (labelStr.contains("、")) {
                labStrArray = labelStr.split("、");
            } else {
                labStrArray = labelStr.split(" ");
            }

            if (labStrArray != null && labStrArray.length != 0 && !TextUtils.isEmpty(labStrArray[0])) {
                labe.setVisibility(View.VISIBLE);
            } else {
                labe.setVisibility(View.INVISIBLE);
            }
            LinearLayout lin = new LinearLayout(context);
            lin.setOrientation(LinearLayout.HORIZONTAL);
            lin.setGravity(Gravity.CENTER_VERTICAL);
            lin.removeAllViews();

            for (int i = 0; i < labStrArray.length; i++) {
                int index = i;
                if (i > 4) {
                    index = index % 5;
                }
                TextView tv = new TextView(context);
                tv.setTextColor(Color.parseColor(stringsArray[index]));
                tv.setBackgroundResource(background[index]);
                tv.setTextSize(12);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DisplayUtil.sp2px(context, 10), 0);
                tv.setPadding(DisplayUtil.sp2px(context,6), DisplayUtil.sp2px(context,1),
                        DisplayUtil.sp2px(context,6), DisplayUtil.sp2px(context,1));
                tv.setText(labStrArray[i]);
                lin.addView(tv, layoutParams);
            }
            labe.removeAllViews();
            labe.addView(lin);

        } else {
            labe.removeAllViews();
            labe.setVisibility(View.GONE);
        }
    }
    /**
     * List overload: each element becomes one tag exactly as given, with no splitting. Visibility
     * is changed only for a null or empty list, which clears the view and sets it GONE.
     */
    public static void addCopyKeLabe(Context context, HorizontalScrollView labe, List<String> list){
        String  labStrArray[];
        String[] stringsArray = {"#6A92B6", "#6A92B6",
                "#6A92B6", "#6A92B6", "#6A92B6"};
        int[] background = {R.drawable.label_special_bg,
                R.drawable.label_special_bg, R.drawable.label_special_bg,
                R.drawable.label_special_bg, R.drawable.label_special_bg};
        if (list != null && list.size() > 0) {
            // Copies the list into an array so the loop below has the same shape as the
            // string-based variants.
            labStrArray = new String[list.size()];
            for (int i = 0;i<list.size();i++){
                labStrArray[i] = list.get(i);
            }
            LinearLayout lin = new LinearLayout(context);
            lin.setOrientation(LinearLayout.HORIZONTAL);
            lin.setGravity(Gravity.CENTER_VERTICAL);
            lin.removeAllViews();

            for (int i = 0; i < labStrArray.length; i++) {
                int index = i;
                if (i > 4) {
                    index = index % 5;
                }
                TextView tv = new TextView(context);
                tv.setTextColor(Color.parseColor(stringsArray[index]));
                tv.setBackgroundResource(background[index]);
                tv.setTextSize(12);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DisplayUtil.sp2px(context, 10), 0);
                tv.setPadding(DisplayUtil.sp2px(context,6), DisplayUtil.sp2px(context,1),
                        DisplayUtil.sp2px(context,6), DisplayUtil.sp2px(context,1));
                tv.setText(labStrArray[i]);
                lin.addView(tv, layoutParams);
            }
            labe.removeAllViews();
            labe.addView(lin);

        } else {
            labe.removeAllViews();
            labe.setVisibility(View.GONE);
        }
    }
    /**
     * Same as the list form of addCopyKeLabe, with one district text color and background for
     * every tag.
     */
    public static void addBusinessDistrict(Context context, HorizontalScrollView labe, List<String> list){
        String  labStrArray[];
        String[] stringsArray = {"#00b8ee", "#00b8ee",
                "#00b8ee", "#00b8ee", "#00b8ee"};
        int[] background = {R.drawable.label_business_district_bg,
                R.drawable.label_business_district_bg, R.drawable.label_business_district_bg,
                R.drawable.label_business_district_bg, R.drawable.label_business_district_bg};
        if (list != null && list.size() > 0) {
            labStrArray = new String[list.size()];
            for (int i = 0;i<list.size();i++){
                labStrArray[i] = list.get(i);
            }
            LinearLayout lin = new LinearLayout(context);
            lin.setOrientation(LinearLayout.HORIZONTAL);
            lin.setGravity(Gravity.CENTER_VERTICAL);
            lin.removeAllViews();

            for (int i = 0; i < labStrArray.length; i++) {
                int index = i;
                if (i > 4) {
                    index = index % 5;
                }
                TextView tv = new TextView(context);
                tv.setTextColor(Color.parseColor(stringsArray[index]));
                tv.setBackgroundResource(background[index]);
                tv.setTextSize(12);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DisplayUtil.sp2px(context, 10), 0);
                tv.setPadding(DisplayUtil.sp2px(context,6), DisplayUtil.sp2px(context,1),
                        DisplayUtil.sp2px(context,6), DisplayUtil.sp2px(context,1));
                tv.setText(labStrArray[i]);
                lin.addView(tv, layoutParams);
            }
            labe.removeAllViews();
            labe.addView(lin);

        } else {
            labe.removeAllViews();
            labe.setVisibility(View.GONE);
        }
    }
    /**
     * Variant with five distinct colors and WRAP_CONTENT tag width. The click listener is set on
     * the whole row rather than on single tags, so any tap inside the row reports the row view.
     */
    public static void addColorLabeTwo(Context context, HorizontalScrollView labe, String labelStr, View.OnClickListener onClickListener){
        String[] labStrArray = null;
        String[] stringsArray = {"#3ebfce", "#56c99a",
                "#f2a12f", "#5faefd", "#87b706"};
        int[] background = {R.drawable.label_special_1,
                R.drawable.label_special_2, R.drawable.label_special_3,
                R.drawable.label_special_4, R.drawable.label_special_5};
        if (!TextUtils.isEmpty(labelStr)) {
            if (labelStr.contains(",")) {
                labStrArray = labelStr.split(",");
            } else if (labelStr.contains("、")) {
                labStrArray = labelStr.split("、");
            } else {
                labStrArray = labelStr.split(" ");
            }
            if (labStrArray != null && labStrArray.length != 0 && !TextUtils.isEmpty(labStrArray[0])) {
                labe.setVisibility(View.VISIBLE);
            } else {
                labe.setVisibility(View.INVISIBLE);
            }
            LinearLayout lin = new LinearLayout(context);
            lin.setOrientation(LinearLayout.HORIZONTAL);
            lin.setGravity(Gravity.CENTER_VERTICAL);
            lin.removeAllViews();

            for (int i = 0; i < labStrArray.length; i++) {
                int index = i;
                if (i > 4) {
                    index = index % 5;
                }
                TextView tv = new TextView(context);
                tv.setTextColor(Color.parseColor(stringsArray[index]));
                tv.setBackgroundResource(background[index]);
                tv.setTextSize(10);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DisplayUtil.sp2px(context, 5), 0);
                tv.setPadding(DisplayUtil.sp2px(context,3), DisplayUtil.sp2px(context,1),
                        DisplayUtil.sp2px(context,3), DisplayUtil.sp2px(context,1));
                tv.setText(labStrArray[i]);
                lin.addView(tv, layoutParams);
            }
            labe.removeAllViews();
//          创建布局允许使HorizontalScrollView滚动
            lin.setOnClickListener(onClickListener);
            labe.addView(lin);

        } else {
            labe.removeAllViews();
            labe.setVisibility(View.GONE);
        }
    }
    //获取经纪人擅长版块
    public static String getEmplBq(String emplBq2){
        // Splits on spaces, maps codes "1" to "5" to fixed labels, keeps any other code as it is,
        // and joins the results with commas, so "1 5 9" gives the labels for 1 and 5 followed by
        // "9". An empty piece from doubled spaces adds an empty entry between commas unless
        // nothing has been collected yet. Null or empty input returns "".
        String emplBqStr="";
        if(!TextUtils.isEmpty(emplBq2)){
            String[] emplBqStrs=emplBq2.split(" ");
            for (int i = 0; i < emplBqStrs.length; i++) {
                String emplStr=emplBqStrs[i];
                switch (emplStr){
                    case "1":
                        emplStr="房东信赖";
                        break;
                    case "2":
                        emplStr="销售达人";
                        break;
                    case "3":
                        emplStr="租房大师";
                        break;
                    case "4":
                        emplStr="擅长带看";
                        break;
                    case "5":
                        emplStr="经验丰富";
                        break;

                }
                if(TextUtils.isEmpty(emplBqStr)){
                    emplBqStr=emplStr;
                }else{
                    emplBqStr=emplBqStr+","+emplStr;
                }
            }
        }
        return  emplBqStr;
    }
    /**
     * Builds one PublicInfoListModel per title and pairs strings[i] with strcontents[i] only when
     * the content array has that index: three titles and two contents leave the third model
     * without content. A null or empty title array still returns an adapter, over an empty list;
     * type goes to the adapter unchanged.
     */
    public static BaseAdapter getPublicListAdapter(Context context,String[] strings,String[] strcontents,int type){
        List<PublicInfoListModel> infoListModels=new ArrayList<>();
        if(strings!=null&&strings.length>0){
            for (int i = 0; i < strings.length; i++) {
                PublicInfoListModel infoListModel=new PublicInfoListModel();
                infoListModel.setTest(strings[i]);
                if(strcontents!=null&&strcontents.length>=i+1){
                    infoListModel.setContent(strcontents[i]);
                }
                infoListModels.add(infoListModel);
            }
        }
        PublicInfoListAdapter publicInfoListAdapter=new PublicInfoListAdapter(context,type);
        publicInfoListAdapter.setModelList(infoListModels);
        return publicInfoListAdapter;
    }
    /**
     * Same title and content pairing as getPublicListAdapter, returning the model list without an
     * adapter.
     */
    public static List<PublicInfoListModel> getPublicList(Context context,String[] strings,String[] strcontents){
        List<PublicInfoListModel> infoListModels=new ArrayList<>();
        if(strings!=null&&strings.length>0){
            for (int i = 0; i < strings.length; i++) {
                PublicInfoListModel infoListModel=new PublicInfoListModel();
                infoListModel.setTest(strings[i]);
                if(strcontents!=null&&strcontents.length>=i+1){
                    infoListModel.setContent(strcontents[i]);
                }
                infoListModels.add(infoListModel);
            }
        }
        return infoListModels;
    }
    /*v查看大图模式*/
    public static void lookImage(List<String> extraImages, int extraPosition, Activity activity){
        // Null or empty entries are dropped and every remaining path goes through getUrl, so
        // relative paths become full URLs. extraPosition is passed to ImagePagerActivity unchanged
        // as the starting index, and a null list opens nothing.
        if (extraImages != null ) {
            List<ExtraLargeImageInfoModel> resideMenuItems = new ArrayList<ExtraLargeImageInfoModel>();
            for (String model : extraImages) {
                if(model!=null && !TextUtils.isEmpty(model)){
                    resideMenuItems.add(new ExtraLargeImageInfoModel(ToolUtils.getUrl(model)));
                }

            }
            Intent intent = new Intent(activity, ImagePagerActivity.class);
            // ArrayList implements Serializable, which lets the list travel as an intent extra
            // under "image_info".
            intent.putExtra("image_info", (Serializable) resideMenuItems);
            intent.putExtra("image_current_index", extraPosition);
            activity.startActivity(intent);
        }
    }
/*v查看大图模式*/
    public static void lookImage(String extraImages,  Activity activity){
        // Single-image form: wraps one resolved URL in a list and starts the pager at index 0; a
        // null string opens nothing.
        if (extraImages != null ) {
            List<ExtraLargeImageInfoModel> resideMenuItems = new ArrayList<ExtraLargeImageInfoModel>();
           resideMenuItems.add(new ExtraLargeImageInfoModel(ToolUtils.getUrl(extraImages)));
            Intent intent = new Intent(activity, ImagePagerActivity.class);
            intent.putExtra("image_info", (Serializable) resideMenuItems);
            intent.putExtra("image_current_index", 0);
            activity.startActivity(intent);
        }
    }
    /**
     * Reads each album model's url, skipping null models and empty urls, and resolves it through
     * getUrl before opening the same pager as lookImage.
     */
    public static void lookImageList(List<BuildingPhotoAlbumModel> extraImages, int extraPosition, Activity activity){
        if (extraImages != null ) {
            List<ExtraLargeImageInfoModel> resideMenuItems = new ArrayList<ExtraLargeImageInfoModel>();
            for (BuildingPhotoAlbumModel model : extraImages) {
                if(model!=null && !TextUtils.isEmpty(model.getUrl())){
                    resideMenuItems.add(new ExtraLargeImageInfoModel(ToolUtils.getUrl(model.getUrl())));
                }
            }
            Intent intent = new Intent(activity, ImagePagerActivity.class);
            intent.putExtra("image_info", (Serializable) resideMenuItems);
            intent.putExtra("image_current_index", extraPosition);
            activity.startActivity(intent);
        }
    }

    /**
     * Passes the grouped model list as it is, without resolving URLs; the two positions go under
     * parent_index and child_index for NewImagePagerActivity to read.
     */
    public static void lookNewHouseImageList(List<NewHouseBigImageModel> extraImages, int extraPosition, int extraDPosition, Activity activity){
        if (extraImages != null ) {
            Intent intent = new Intent(activity, NewImagePagerActivity.class);
            intent.putExtra("new_house_image_info", (Serializable) extraImages);
            intent.putExtra("parent_index", extraPosition);
            intent.putExtra("child_index", extraDPosition);
            activity.startActivity(intent);
        }
    }
    /**
     * Same extras and keys as lookNewHouseImageList, sent to SecondImagePagerActivity.
     */
    public static void lookSecondHouseImageList(List<SecondHouseBigImageModel> extraImages, int extraPosition, int extraDPosition, Activity activity){
        if (extraImages != null ) {
            Intent intent = new Intent(activity, SecondImagePagerActivity.class);
            intent.putExtra("new_house_image_info", (Serializable) extraImages);
            intent.putExtra("parent_index", extraPosition);
            intent.putExtra("child_index", extraDPosition);
            activity.startActivity(intent);
        }
    }
    /**
     * Same extras and keys again, sent to PictureBrowsingActivity.
     */
    public static void lookAgentStory(List<SecondHouseBigImageModel> extraImages, int extraPosition, int extraDPosition, Activity activity){
        if (extraImages != null ) {
            Intent intent = new Intent(activity, PictureBrowsingActivity.class);
            intent.putExtra("new_house_image_info", (Serializable) extraImages);
            intent.putExtra("parent_index", extraPosition);
            intent.putExtra("child_index", extraDPosition);
            activity.startActivity(intent);
        }
    }
//判断是否为空
    public static String isEmptyString(String str){
        // Null or empty text becomes a fixed placeholder string; "0" and any other text are
        // returned as given.
        if(TextUtils.isEmpty(str)){
            return "暂无数据";
        }else if(TextUtils.equals(str,"0")){
            return "0";
        }else{
            return str;
        }
    }
    /**
     * 判断是否已授权
     */
    public static final boolean isPermission(final Context context, String[] ArrayLPermission, String context2_) {
        if (Build.VERSION.SDK_INT >= 23) {
            for (int i = 0; i < ArrayLPermission.length; i++) {
                if (context.checkSelfPermission(ArrayLPermission[i]) != PackageManager.PERMISSION_GRANTED) {
                    SysAlertDialog.showAlertDialog(context, "权限提示", "是否去授予"+context2_, "去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                            // A "package" URI carrying this app's package name tells
                            // ACTION_APPLICATION_DETAILS_SETTINGS which app to show.
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));

                            context.startActivity(intent);


                        }
                    }, "取消", null);
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    //获取房源标题
    public static  String getHouseTitle(String title){
        // Returns the second space-separated word when there are at least two words, otherwise the
        // whole title, so "A B C" gives "B". Null or empty input gives "".
        String newTitle="";
        if(!TextUtils.isEmpty(title)){
            String[] titles=title.split(" ");
            if(titles.length>1){
                newTitle=titles[1];
            }else{
                newTitle=title;
            }
        }
        return newTitle;
    }
    //获取房源户型
    public static  String getHouseType(String beds,String livings,String baths){
        // Null, empty or "0" bedrooms returns the fixed shop text without reading the other two
        // arguments. Otherwise all three values go through Integer.parseInt, so livings and baths
        // must be numeric strings or NumberFormatException reaches the caller. Zero halls or baths
        // drop that part: "2","0","1" gives rooms then baths with no hall.
        String  selectTypeStr="商铺";
        if(!TextUtils.isEmpty(beds)&&!TextUtils.equals(beds,"0")){
            StringBuffer stringBuffer=new StringBuffer();
            //室
            String stringRoom="";
            // A negative bedroom count still gives one room, the same rule as getTSW.
            if(Integer.parseInt(beds)>0){
                stringRoom=beds+"室";
            }else{
                stringRoom=1+"室";
            }
            stringBuffer.append(stringRoom);
            //厅
            String stringHall="";
            if(Integer.parseInt(livings)>0){
                stringHall=livings+"厅";
            }else{
                stringHall="";
            }
            stringBuffer.append(stringHall);
            //卫
            String stringHygiene="";
            if(Integer.parseInt(baths)>0){
                stringHygiene=baths+"卫";
            }else{
                stringHygiene="";
            }
            stringBuffer.append(stringHygiene);

            selectTypeStr=stringBuffer.toString();
        }
        return selectTypeStr;

    }
    public static String getUrl(String url){
        if(TextUtils.isEmpty(url)){
            return "";
        }
        try {
            if(!(url.contains("http://")||url.contains("https://"))){
                //当搜索城市和原城市不同时，使用搜索城市的图片地址
                if(TextUtils.isEmpty(AppConfig.getInstance().getTemporaryCityAddress())){
                    url=URLConstants.IMG_URL+url;
                }else{
                    url= getCaptureUrl(AppConfig.getInstance().getImageURL())+AppConfig.getInstance().getTemporaryCityAddress()+"img"+url;
                }
            }
        }catch (Exception e){

        }
        return url;
    }
    /**
     * An empty base falls back to a fixed host. A base ending in "img" is cut before its last "/",
     * so "base/city/img" becomes "base/city"; any other value is kept whole.
     */
    private static String getCaptureUrl(String url){
        if(TextUtils.isEmpty(url)) {
            url="https://image.example";
        }else if(url.endsWith("img")){
            url=url.substring(0,url.lastIndexOf("/"));
        }
        return url;
    }
    /**
     * 获取城市前缀
     */
    public static String getCityPrefix() {
        // The temporary city address wins over the newest city domain; either way a trailing "/"
        // is appended.
        String cityPrefix;
        if(TextUtils.isEmpty(AppConfig.getInstance().getTemporaryCityAddress())){
            cityPrefix=AppConfig.getInstance().getCityDomainNewest()+"/";
        }else{
            cityPrefix=AppConfig.getInstance().getTemporaryCityAddress()+"/";
        }
        return cityPrefix;
    }
    //获取域名拼接
    public static String getBucketDomain(String url){
        // Same absolute-URL test as getUrl, prefixing relative paths with the bucket domain from
        // AppConfig.
        if(TextUtils.isEmpty(url)){
            return "";
        }
        try {
            if(!(url.contains("http://")||url.contains("https://"))){
                url=AppConfig.getInstance().getmBucketDomain()+url;
            }
        }catch (Exception e){
        }
        return url;
    }
    /**
     * Same pattern with the public image URL; unlike getUrl, an exception here returns "" instead
     * of the value built so far.
     */
    public static String getPublicUrl(String url){
        if(TextUtils.isEmpty(url)){
            return "";
        }
        try{
            if(!(url.contains("http://")||url.contains("https://"))){
                url=AppConfig.getInstance().getPublicImageURL()+url;
            }
        }catch (Exception e){
            return "";
        }
        return  url;
    }
    /**
     * Same pattern as getPublicUrl, using the second image server from AppConfig.
     */
    public static String getImageServer2(String url){
        if(TextUtils.isEmpty(url)){
            return "";
        }
        try{
            if(!(url.contains("http://")||url.contains("https://"))){
                url=AppConfig.getInstance().getImageServer2()+url;
            }
        }catch (Exception e){
            return "";
        }
        return  url;
    }
    //供接口需要判断是接口链接带地址还是map添加的
    public static String getUrlAddToParameter(){
        // Builds a query string that starts with "?", so it fits only URLs that have no query of
        // their own. The temporary city id takes precedence over the saved city id, and when
        // neither is set the result is "". getAddMap applies the same precedence to parameter
        // maps.
        String  addCity="";
        if(!TextUtils.isEmpty(AppConfig.getInstance().getTemporaryCityId())){
            addCity= "?select_city="+AppConfig.getInstance().getTemporaryCityId();
        }else{
            if(!TextUtils.isEmpty(AppConfig.getInstance().getCityId(MyAppApplication.getInstance()))) {
                addCity = "?select_city=" + AppConfig.getInstance().getCityId(MyAppApplication.getInstance());
            }
        }
        return  addCity;
    }

    /**
     * 切换城市给请求城市id
     */
    public static Map<String,String>  getAddMap(Map<String,String> map){
        // Adds select_city to the given map in place and returns that same map; a null map is
        // replaced by a new HashMap. An existing select_city entry is overwritten, and nothing is
        // added when neither city id is set.
        if(map==null){
            map=new HashMap<>();
        }
        if(!TextUtils.isEmpty(AppConfig.getInstance().getTemporaryCityId())){
            map.put("select_city", AppConfig.getInstance().getTemporaryCityId());
        }else{
            if(!TextUtils.isEmpty(AppConfig.getInstance().getCityId(MyAppApplication.getInstance().getApplicationContext()))) {
                map.put("select_city", AppConfig.getInstance().getCityId(MyAppApplication.getInstance().getApplicationContext()));
            }
        }
        return map;
    }
    /**
     * Null, empty, "0" and "0.0" count as no amount. The test compares text, so any other string,
     * including "0.00", counts as an amount.
     */
    public static boolean getMoney(String money){
        boolean is_money=true;
        if(TextUtils.isEmpty(money)||TextUtils.equals(money,"0")||TextUtils.equals(money,"0.0")){
            is_money=false;
        }
        return is_money;
    }

    // 使用高德地图
    public static void openGaoDeMap(Activity context, String s1, String s2, String name) {
        // Opens a route in the external app with this package name, with s1 as the destination
        // latitude and s2 as its longitude. When that package is not installed, a toast is shown
        // instead.
        if (checkMapAppsIsExist(context, "com.autonavi.minimap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("androidamap://route?sourceApplication=" + R.string.app_ids +
                    "&sname=我的位置&dlat=" + s1 + "&dlon=" + s2 + "&dname=" + name + "&dev=0&m=0&t=1"));
            context.startActivity(intent);
        } else {
            ToastUtil.showToast(context, "高德地图未安装");
        }
    }

    /**
     * 百度地图
     * @param context
     * @param s1 纬度
     * @param s2 经度
     * @param name
     */
    public static void openBaiduMap(Activity context, String s1, String s2, String name) {
        // Same pattern for a second map app: s1 and s2 form the latlng part of the destination
        // after the name, and the route mode in the URI is driving.
        if (checkMapAppsIsExist(context, "com.baidu.BaiduMap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("baidumap://map/direction?" +
                    "origin=我的位置&destination=name:" + name + "|latlng:" + s1 + "," + s2 +
                    "&mode=driving" + "&sy=3&index=0&target=1" + ""));
            context.startActivity(intent);
        } else {
            ToastUtil.showToast(context, "百度地图未安装");
        }
    }

    /**
     * 腾讯地图
     * @param activity
     * @param s1
     * @param s2
     * @param name
     */
    public static void openTencent(Activity activity, String s1, String s2, String name) {
        // Same pattern for a third map app, with the destination passed as "s1,s2" in tocoord.
        if (checkMapAppsIsExist(activity, "com.tencent.map")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("qqmap://map/routeplan?type=bus&from=我的位置" +
                    "&fromcoord=0,0&to=" + name + "&tocoord=" + s1 + "," + s2 +
                    "&policy=1&referer=myapp"));
            activity.startActivity(intent);
        } else {
            ToastUtil.showToast(activity, "腾讯地图未安装");
        }
    }

    /**
     * 判断是否已经安装了对应的地图应用
     * PackageInfo   包的描述类
     */
    public static boolean checkMapAppsIsExist(Context context, String packName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed; the
        // catch turns that, and any other failure, into false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packName, 0);
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 地图导航
     * @param activity
     * @param log		经度
     * @param lat		纬度(端口所需要百度地图的坐标系，因此进行转换)
     * @param address	目的地地址
     */
    public static void navigation(Activity activity, String log, String lat, String address) {
        // Parses lat and log, converts the point with bd09_To_Gcj02 and shows a chooser whose
        // items come from R.array.map_arr. Items 0, 1 and 2 open the three map launchers with the
        // converted latitude and longitude; any other index does nothing. A null or non-numeric
        // coordinate makes parsing throw, and the catch shows a short toast instead of the
        // chooser.
        double s1 = 0, s2 = 0;
        try {
            //进行坐标系转换
            double[] bd09_To_Gcj022 = ToolUtils.bd09_To_Gcj02(Double.parseDouble(lat),
                    Double.parseDouble(log));
            s1 = bd09_To_Gcj022[0];
            s2 = bd09_To_Gcj022[1];
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("选择导航方式");
            // s1 and s2 are reassigned above, so the lambda cannot capture them; these final
            // copies carry the values into it.
            double finalS1 = s1;
            double finalS2 = s2;
            builder.setItems(R.array.map_arr, (dialog, which) -> {
                switch (which) {
                    case 0:
                        openGaoDeMap(activity, finalS1 + "", finalS2 + "",address);
                        break;
                    case 1:
                        openBaiduMap(activity, finalS1 + "", finalS2 + "",address);
                        break;
                    case 2:
                        openTencent(activity, finalS1 + "", finalS2 + "",address);
                        break;
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            Toast.makeText(activity, "暂无门店地址", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 坐标系转换   百度经纬度坐标（BD—09）  转换成  国测局经纬度坐标 （GCJ-02）
     * @param bd_lat
     * @param bd_lon
     * @return
     */
    public static double[] bd09_To_Gcj02(double bd_lat, double bd_lon) {
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new double[]{gg_lat, gg_lng};
    }

    /**
     * Forward direction: grows the radius and turns the angle by the same small terms, then adds
     * 0.0065 to longitude and 0.006 to latitude. The output order is also {latitude, longitude}.
     */
    public static double[] gcj02_To_Bd09(double gg_lat, double gg_lng) {
        double x = gg_lng, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lng};
    }
    /**
     * 引导页，蒙层
     * @param context
     * @param list
     * @param COUNT
     */
    public static int COUNT=0;
    /**
     * Shows step COUNT of the guide list through MaterialIntroView and chains the next step. The
     * static COUNT records the last step started, and the test against count keeps a step from
     * being started again when it is already the latest one. When show returns true the next step
     * starts at once; otherwise it starts when the user taps the current one. Example: a list of 3
     * called with 0 sets COUNT to 0, can go on to 1 and 2, and stops because 3 is not below the
     * size.
     */
    public static void showGuidance(final Activity context, List<GuidanceModel> list, int COUNT) {

        if (list != null && list.size() > COUNT) {
            ToolUtils.COUNT = COUNT;
            // The local count is captured by the listener below, so each callback keeps its own
            // next index even after the static COUNT has moved on.
            int count=COUNT + 1;
            GuidanceModel model = list.get(COUNT);
            boolean isShow = new MaterialIntroView.Builder(context)
                    .enableDotAnimation(true)
                    .setFocusGravity(FocusGravity.CENTER)
                    .setFocusType(Focus.MINIMUM)
                    .enableFadeAnimation(true)
                    .performClick(false)
                    .setListener(new MaterialIntroListener() {
                        @Override
                        public void onUserClicked(String materialIntroViewId) {
                            if (list.size() > count) {
                                if(ToolUtils.COUNT!=count){
                                    showGuidance(context, list, count);

                                }

                            }
                        }
                    })
                    .setInfoText(model.getTest())
                    .setTarget(model.getGuidance())
                    .setShape(ShapeType.RECTANGLE)
                    .setUsageId(model.getGuideToTheId())
                    .show();

            if (isShow) {
                if (list.size() > count) {
                    if(ToolUtils.COUNT!=count){
                        showGuidance(context, list, count);

                    }

                }
            }
        }
    }
    /**
     * 房源筛选显示文字，为空时返回输入提示
     * is_color 为1时使用楼盘提示
     * @param str
     * @return
     */
    public static String getFilter(String str) {
        // Uses the default hint by passing is_color 0.
        return getFilter(str,0);
    }
    /**
     * Starts from one of two fixed hint texts, chosen by whether is_color is 1, and replaces it
     * when str has text. With a comma, the piece after the first comma is used, so "12,Garden"
     * gives "Garden" and "a,b,c" gives "b"; without a comma, the whole string is used.
     */
    public static String getFilter(String str, int is_color) {
        String getStr = "";
        if(is_color==1){
            getStr = "请输入小楼盘名或区域";
        }else{
            getStr = "请输入小区或商圈名称";
        }
        if (!TextUtils.isEmpty(str)) {
            String[] strs = str.split(",");
            if (strs.length > 1) {
                getStr = str.split(",")[1];
            } else {
                getStr = str.split(",")[0];
            }
        }
        return getStr;
    }

    /**
     * Any failure while formatting or parsing returns 0.
     */
    public static double getOneDecimal(double data) {
        try {
            // Rounds to one decimal using DecimalFormat's default HALF_EVEN mode: 12.345 gives
            // 12.3, and 0.25 gives ".2", which parses to 0.2. The text always uses '.' as the
            // decimal separator, so Double.valueOf can parse it in any locale.
            DecimalFormat df = new DecimalFormat("##.0", new DecimalFormatSymbols(Locale.US));
            return Double.valueOf(df.format(data));
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 获取装修程度
     *
     * @param codeNum
     * @return
     */
    public static String getFitment(String codeNum) {
        // The literal text "null" counts as missing, like null or empty, and gives the unknown
        // label. Codes "1" to "6" map to the fitment labels listed below, and any other code gives
        // "".
        String str = "";
        if (!TextUtils.isEmpty(codeNum) && !TextUtils.equals(codeNum, "null")) {
//            "1":豪装，"2":精装，"3":中装，"4":简装 "5":清水,"6":毛坯
            switch (codeNum) {
                case "1":
                    str = "豪装";
                    break;
                case "2":
                    str = "精装";
                    break;
                case "3":
                    str = "中装";
                    break;
                case "4":
                    str = "简装";
                    break;
                case "5":
                    str = "清水";
                    break;
                case "6":
                    str = "毛坯";
                    break;
            }
        } else {
            str = "未知";
        }
        return str;
    }
    /**
     * Builds the room, hall and bath text from int counts, like getHouseType. A room count of zero
     * or less still shows one room, zero halls or baths are left out, and space is appended
     * unchanged at the end: 3, 2, 0 with two spaces gives rooms and halls followed by the two
     * spaces.
     */
    public static String getTSW(int shi,int ting,int wei,String space){
        //户型
        StringBuffer stringBuffer=new StringBuffer();
        //室
        String  stringRoom="";
        if(shi>0){
            stringRoom=shi+"室";
        }else{
            stringRoom=1+"室";
        }
        stringBuffer.append(stringRoom);
        //厅
        String  stringHall="";
        if(ting>0){
            stringHall=ting+"厅";
        }else{
            stringHall="";
        }
        stringBuffer.append(stringHall);
        //卫
        String  stringHygiene="";
        if(wei>0){
            stringHygiene=wei+"卫";
        }else{
            stringHygiene="";
        }
        stringBuffer.append(stringHygiene);

        //空格
        stringBuffer.append(space);
        return stringBuffer.toString();
    }
/*楼层*/
    public static String getFloor(String codeNum) {
        // Codes "1" to "3" map to low, middle and high floor labels; anything else, including
        // null, gives "".
        String str = "";
        if (!TextUtils.isEmpty(codeNum)) {
            /**楼层:1:低层,2:中层,3:高层*/
            switch (codeNum) {
                case "1":
                    str = "低层";
                    break;
                case "2":
                    str = "中层";
                    break;
                case "3":
                    str = "高层";
                    break;
            }
        }
        return str;
    }
    /**
     * 保存设备ID
     *
     * @param deviceID
     * @param context
     */
    public static void saveDeviceID(String deviceID, Context context) {
        // Writes the id as UTF-8 to the file from getDevicesDir, replacing earlier content. IO
        // failures are only printed, so the caller cannot tell whether the write succeeded.
        File filePath = getDevicesDir(context);
        try (FileOutputStream fos = new FileOutputStream(filePath);
             Writer writer = new OutputStreamWriter(fos, "UTF-8")) {
            writer.write(deviceID);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取设备ID
     *
     * @param context
     * @return
     */
    public static String readDeviceID(Context context) {
        // File.length returns 0 for a missing file, so an absent or empty file returns "" before
        // any stream is opened. Otherwise the whole file is read as UTF-8, one char at a time, and
        // IO failures also return "".
        File filePath = getDevicesDir(context);
        if (filePath == null || filePath.length() <= 0)
            return "";
        StringBuffer sb = new StringBuffer();
        try (FileInputStream fis = new FileInputStream(filePath);
             InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
             Reader in = new BufferedReader(isr)) {
            int ch;
            while ((ch = in.read()) > -1) {
                sb.append((char) ch);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses external storage when it is mounted and otherwise the app's private files dir, creating
     * the subdirectory if it is missing. The choice follows the mount state at each call, so save
     * and read reach the same file only while that state is unchanged. A failed mkdirs is not
     * reported here; opening the file then fails with an IOException in the caller.
     */
    private static File getDevicesDir(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File fileDir = new File(Environment.getExternalStorageDirectory(), CACHE_IMAGE_DIR);
            if (!fileDir.exists())
                fileDir.mkdirs();
            File f = new File(fileDir, DEVICES_FILE_NAME);
            return f;
        } else {
            File fileDir = new File(context.getFilesDir(), CACHE_IMAGE_DIR);
            if (!fileDir.exists())
                fileDir.mkdirs();
            File f = new File(fileDir, DEVICES_FILE_NAME);
            return f;
        }
    }

    /**
     * Stores the model with Java serialization, Base64-encoded, under the "CityInfoModel" key of
     * the preferences file with the same name; readCityInfo reverses both steps. Any IOException,
     * such as one from a model that is not serializable, stores an empty string instead.
     */
    public static void saveCityInfo(Context context, CityInfoModel cityInfo) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("CityInfoModel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (cityInfo == null) {
            editor.putString("CityInfoModel", "");
            editor.commit();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(cityInfo);
            editor.putString("CityInfoModel", Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
            editor.commit();
        } catch (IOException e) {
            editor.putString("CityInfoModel", "");
            editor.commit();
        }
    }

    /**
     * Decodes and deserializes what saveCityInfo stored; an IOException or ClassNotFoundException
     * leaves the result null, so callers must handle null. An incompatible change to
     * CityInfoModel's serialized form makes older stored data fail with an IOException, which also
     * gives null.
     */
    public static CityInfoModel readCityInfo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("CityInfoModel", Context.MODE_PRIVATE);
        String personBase64 = sharedPreferences.getString("CityInfoModel", "");
        byte[] mobileBytes = Base64.decode(personBase64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
        CityInfoModel model = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            model = (CityInfoModel) ois.readObject();
        } catch (IOException e) {

        } catch (ClassNotFoundException e) {

        }
        return model;
    }
    /**
     * GETs the filter conditions for the current city, with the select_city query appended and
     * cityId in the map. On status 200 the raw data string is stored through
     * AppConfig.setAllFiltrate, and then selectUtils.getData("") signals completion. Other
     * statuses, JSON errors and network errors end without calling it; OnFiltrateLoadingListener
     * at the end of this class turns that signal into onLoadComplete(true).
     */
    public static  void getAllFiltrate(final Activity activity , final SelectUtils selectUtils){
        Map<String, String> map = new HashMap<>();
        map.put("cityId", AppConfig.getInstance().getCityId(activity));
        DJLOKHttpClient.asyncGet(URLConstants.URL + "/getConditionInFoV2" +getUrlAddToParameter(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("status") == 200) {
                        String str = jsonObject.getString("data");
                        AppConfig.getInstance().setAllFiltrate(str);
                        selectUtils.getData("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int i, String s) {


            }
            @Override
            public void onProgress(int i) {

            }
        },map,activity);
    }


    /**
     * 线上讲房权限，并判断悬浮窗是否开启
     */
    public static  void speakRoomAuthorityToJudge(final Activity activity, final int  type, final SelectUtils selectUtils){
        // Checks audio permissions, plus overlay and storage ones from API 23, and goes on to the
        // overlay check when all are held. Otherwise the storage read and write permissions are
        // registered as required through PermissionsTools and the full set is requested. Success
        // continues to the overlay check, and cancel shows a short hint dialog. type is passed on
        // to suspendedPermissions.
        String[] requestPermission;
        if (Build.VERSION.SDK_INT < 23) {//小于安卓6
            requestPermission = new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS,
                    Manifest.permission.RECORD_AUDIO};
        } else {
            requestPermission = new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
            };
        }
        //判断是否有对应权限
        if (AndPermission.hasPermissions(activity, requestPermission)) {
            suspendedPermissions(activity,type,selectUtils);
        } else {
            //规定权限必须要获取
            String[] necessaryPermissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            PermissionsTools.necessaryPermission(necessaryPermissions);
            //权限回调
            PermissionListener listener = new PermissionListener() {
                @Override
                public void onSucceed() {
                    suspendedPermissions(activity,type,selectUtils);
                }
                @Override
                public void onCancel() {
                    SysAlertDialog.showAutoHideDialog(activity, "", "请手动开启相关权限", Toast.LENGTH_SHORT);
                }
            };
            PermissionsTools.setPermissions(activity, listener, requestPermission);
        }
    }

    /**
     * 获取悬浮权限
     */
    private static void suspendedPermissions(final Activity activity, int type,final SelectUtils selectUtils){
        // From API 23 the user must allow drawing over other apps. Without that permission a
        // dialog explains it: choice 1 opens the overlay settings page for this package with
        // request code SPEAK_ROOM, and any other choice stores false in AppConfig. The settings
        // path does not call selectUtils; its outcome comes back to the activity through
        // onActivityResult. With the permission, true is stored and selectUtils is called, and
        // below API 23 the callback runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(activity)) {
                TestDialog.getSuspendedPermissions(activity, "开启悬浮功能", "线上讲房功能，需要您在系统设置中手动开通系统权限。",
                        "暂不开启", "确定", new SelectTypeUtils() {
                            @Override
                            public void getData(Object object, int selectType) {
                                if(selectType ==1){
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                    activity.startActivityForResult(intent, SPEAK_ROOM);
                                }else {
                                    AppConfig.getInstance().setSuspendedPermissionsTime(false);

                                }
                            }
                        });
            } else {
                AppConfig.getInstance().setSuspendedPermissionsTime(true);
                selectUtils.getData("");
            }
        }else {
            selectUtils.getData("");
        }
    }
    /**
     * 获取图片服务器
     * @param activity
     */
    public static void getImgUrl( Activity activity, int cityType, String dJLKmsUrl, String cityId, SelectUtils selectUtils){
        // Fetches the server configuration for a city and loads it into AppConfig and
        // URLConstants. cityType 2 shows a loading dialog, which is closed on both success and
        // error. The select_city query uses cityId when given, else the saved city id, and is
        // appended to the path built from dJLKmsUrl and "initConfigs".
        if(cityType==2){
            SysAlertDialog.showLoadingDialog(activity, "正在切换，请稍后...");
        }
        Map<String, String> map = new HashMap<>();
        String  addCityString="";
        if(!TextUtils.isEmpty(cityId)){
            addCityString = "?select_city=" + cityId;
        }else{
            if(!TextUtils.isEmpty(AppConfig.getInstance().getCityId(MyAppApplication.getInstance().getApplicationContext()))) {
                addCityString = "?select_city=" + AppConfig.getInstance().getCityId(MyAppApplication.getInstance().getApplicationContext());
            }
        }
        DJLOKHttpClient.asyncPost(URLConstants.URL +dJLKmsUrl+"initConfigs"+addCityString, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if(cityType==2){
                    SysAlertDialog.cancelLoadingDialog();
                }
                try {
                    if (jsonObject.getInt("status") == 200) {
                        String str = jsonObject.getString("data");
                        JSONObject json = new JSONObject(str);
                        CutInitializeModel cutInitializeModel = new Gson().fromJson(json.toString(), CutInitializeModel.class);
                        Log.e("CutInitializeModel", json.toString());
                        // Everything in this block, including the selectUtils callback, requires a
                        // non-empty image server. A response without one changes no URLs and does
                        // not call back, although the online service IM id below is still stored.
                        if(!TextUtils.isEmpty(cutInitializeModel.getImageServer())){
                            AppConfig.getInstance().setCutInitializeModel(json.toString());
                            AppConfig.getInstance().setImageURL(cutInitializeModel.getImageServer());
                            AppConfig.getInstance().setVrPath(cutInitializeModel.getVrPath());
                            AppConfig.getInstance().setmBucketDomain(cutInitializeModel.getBucketDomain());
                            AppConfig.getInstance().setCustomerStoryImg(cutInitializeModel.getCustomerStoryImg());
                            AppConfig.getInstance().setImageServer2(cutInitializeModel.getImageServer2());
                            // IMG_URL is read back from AppConfig after setImageURL, so from here
                            // on getUrl prefixes relative images with the new server.
                            URLConstants.IMG_URL=AppConfig.getInstance().getImageURL();
                            URLConstants.SHARE_URL=AppConfig.getInstance().getDomain();
                            List<String> quickInfoList=cutInitializeModel.getQuickInfoList();
                            // The quick replies from the configuration are added to the IM
                            // extension's phrase list.
                            RongExtensionManager.getInstance().addPhraseList(quickInfoList);
                            selectUtils.getData("");
                        }
                        if(cutInitializeModel.getOnlineServic()!=null)
                        if(!TextUtils.isEmpty(cutInitializeModel.getOnlineServic().getImId())){
                            AppConfig.getInstance().setmOnLineImId(cutInitializeModel.getOnlineServic().getImId());
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int i, String s) {
                if(cityType==2){
                    SysAlertDialog.cancelLoadingDialog();
                }

            }
            @Override
            public void onProgress(int i) {

            }
        },map,activity);
    }



    /**
     * 检测 悬浮窗口 权限
     *
     * @param mContext
     * @return  true  有悬浮框权限
     */
    public static  boolean checkFloatPermission(Context mContext) {
        // Reports whether the app may draw overlays; below API 19 it returns true. On API 19 to 22
        // it uses reflection to read Context.APP_OPS_SERVICE and call AppOpsManager.checkOp with
        // op code 24, comparing the result with MODE_ALLOWED, and any reflection failure returns
        // false. From API 26 the app-op is queried by name, and both allowed and ignored modes
        // count as granted. On API 23 to 25, Settings.canDrawOverlays decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        if (Build.VERSION.SDK_INT < 23) {//SDK 23
            try {
                Class<?> cls = Class.forName("android.content.Context");
                Field declaredField = cls.getDeclaredField("APP_OPS_SERVICE");
                declaredField.setAccessible(true);
                // APP_OPS_SERVICE is a static field, so Field.get ignores its receiver and passing
                // the Class object works.
                Object obj = declaredField.get(cls);
                if (!(obj instanceof String)) {
                    return false;
                }
                String str2 = (String) obj;
                obj = cls.getMethod("getSystemService", String.class).invoke(mContext, str2);
                cls = Class.forName("android.app.AppOpsManager");
                Field declaredField2 = cls.getDeclaredField("MODE_ALLOWED");
                declaredField2.setAccessible(true);
                Method checkOp = cls.getMethod("checkOp", int.class, int.class, String.class);
                // Binder.getCallingUid returns this process's own uid when called outside an
                // incoming binder call.
                int result = (Integer) checkOp.invoke(obj, 24, Binder.getCallingUid(), mContext.getPackageName());
                return result == declaredField2.getInt(cls);
            } catch (Exception e) {
                return false;
            }
        } else if(Build.VERSION.SDK_INT >= 26) {
            AppOpsManager appOpsManager = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager == null) return false;
            int result = appOpsManager.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(), mContext.getPackageName());
            return result == AppOpsManager.MODE_ALLOWED || result == AppOpsManager.MODE_IGNORED;
        }else{
            return  Settings.canDrawOverlays(mContext);
        }

    }
    /**
     * POSTs jjrPhone and emplId with the token to the IM notice endpoint. Every response callback
     * is empty, so the result is neither reported nor retried, and exceptions while building the
     * request are swallowed.
     */
    public static void sendSmallTalkNote(final Activity activity, final String jjrPhone, final String emplId){

            try {
                Map<String, String> map = new HashMap<>();
                map.put("jjrPhone", jjrPhone);
                map.put("emplId", emplId);
                map = MyHttpUtils.setToken(map);
                DJLOKHttpClient.asyncPost(URLConstants.URL + "/im/noticeJjr"+ ToolUtils.getUrlAddToParameter(),
                        new HttpResponseHandler() {
                            @Override
                            public void onSuccess(JSONObject object) {
                            }

                            @Override
                            public void onError(int i, String s) {
                            }

                            @Override
                            public void onProgress(int i) {
                            }
                        }, map, activity);
        } catch (Exception e) {

        }

    }
/*获取字符结尾*/
    public static String getParseSuffix(String parseURL) {
        // Returns the extension of the last path segment without its query, so "a/b/video.mp4?x=1"
        // gives "mp4" and a segment with no dot gives "". parseURL must not be null. split drops
        // trailing empty pieces, so "a/b.png/" still gives "png".
        String result="";
        Pattern pattern = Pattern.compile("\\S*[?]\\S*");
        Matcher matcher = pattern.matcher(parseURL);
        //切割获取最后一个拆开字符串
        String[] onLineVideoURLArr = parseURL.toString().split("/");
        String onLineVideoDynamicURL = onLineVideoURLArr[onLineVideoURLArr.length - 1];
        // The pattern looks for a "?" anywhere in the whole URL, but the query is cut only from
        // the last segment; splitting a segment that has no "?" leaves it whole.
        if (matcher.find()) {
            String[] onLineVideoDynamicURLArr = onLineVideoDynamicURL.split("\\?");
            String newOnLineVideoDynamicURL = onLineVideoDynamicURLArr[0];
            String[] onLineVideoDynamicTwoURLArr = newOnLineVideoDynamicURL.split("\\.");
            result = onLineVideoDynamicTwoURLArr.length > 1 ? onLineVideoDynamicTwoURLArr[onLineVideoDynamicTwoURLArr.length - 1] : "";
        } else {
            String[] onLineVideoDynamicURLArr = onLineVideoDynamicURL.split("\\.");
            result = onLineVideoDynamicURLArr.length > 1 ? onLineVideoDynamicURLArr[onLineVideoDynamicURLArr.length - 1] : "";
        }
        return result;
    }
    /*监测融云是否成功*/
    public static boolean detectionRongIMLoginState(final Activity activity){
        // Any IM login state other than 0 counts as failed, and then a dialog is shown and false
        // returned at once. Confirming logs out through UserUtils, posts EventEntity codes 112 and
        // 206 on the default EventBus, then calls userIsLogin; cancelling only closes the dialog.
        boolean rIMLoginState=true;
        if(AppConfig.getInstance().getIMLoginState()!=0){
            rIMLoginState=false;
            SysAlertDialog.showAlertDialog(activity, "提示", "微聊登陆异常，无法发送微聊消息，建议退出后重新登陆。", "重新登陆", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
    //退出登录
                    UserUtils.getInstance(activity).outLogin();
                    //    退出融云服务器
                    EventEntity eventEntity = new EventEntity(112);
                    EventBus.getDefault().post(eventEntity);
                    EventEntity eventEntity1 = new EventEntity(206);
                    EventBus.getDefault().post(eventEntity1);
                    UserUtils.getInstance(activity).userIsLogin();
                }
            }, "取消", null);
        }
        return  rIMLoginState;
    }
    /*添加浏览记录*/
    public static void addBrowsingHistory(Activity activity,int type,String houseIdID){
        // Does nothing for a user without an id. Otherwise it GETs type and dataId with the token
        // and select_city; the response is ignored and any exception while building the request is
        // swallowed.
        if(TextUtils.isEmpty(AppConfig.getInstance().getUserId())){
            return;
        }
        try {
            Map map = new HashMap();
            map.put("type", ""+type);
            map.put("dataId", houseIdID);
            map=  MyHttpUtils.setToken(map);
            map=getAddMap(map);
            DJLOKHttpClient.asyncGet(URLConstants.URL + "/userTrace/record", new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject object) {


                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i) {

                }
            }, map, activity);


        } catch (Exception e) {
        }
    }
  /*添加拨打记录*/
    public static void addCallHistory(Activity activity, int type, String dataId, String buildId, String emplId,
                                 final String emplName, final String emplPhone){
        // Records the call with clickType 2.
        addCallCathHistory(activity,type,dataId,buildId,emplId,emplName,emplPhone,2);
    }
  /*添加拨打记录 */
    public static void addCallCathHistory(Activity activity,final  int type,String dataId,String buildId,String emplId,
                                     String emplName,String emplPhone,final int clickType){
        // Needs a token, and without one nothing is sent. buildId is left out when type is 5, and
        // deviceType is always "1". The outcome is only logged with type and clickType and never
        // reaches the caller.
        if(TextUtils.isEmpty(AppConfig.getInstance().getToken())){
            return;
        }
        try {
            Map map = new HashMap();

            map.put("type", ""+type);
            map.put("dataId", dataId);
            if(type!=5){
                map.put("buildId", buildId);
            }
            map.put("emplId",emplId);
            map.put("emplName",emplName);
            map.put("emplPhone",emplPhone);
            map.put("deviceType","1");
            map.put("clickType",""+clickType);
            map=  MyHttpUtils.setToken(map);
            map=getAddMap(map);
            DJLOKHttpClient.asyncGet(URLConstants.URL + "/userCallRecord/record", new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject object) {
                    Log.e("ADD_CALL_HISTORY",type+"记录添加成功+++"+clickType);
                }

                @Override
                public void onError(int i, String s) {
                    Log.e("ADD_CALL_HISTORY",type+"记录添加失败+++"+clickType);
                }

                @Override
                public void onProgress(int i) {

                }
            }, map, activity);


        } catch (Exception e) {
            Log.e("TAG",type+"记录添加失败+++"+clickType);
        }
    }
    /*直接发消息*/
    public static void sendRoonIMMessage(String imId, final String message){
        // Sends the text to imId as a private-conversation message through RongIM, passing the
        // same text again as the second argument of sendMessage. All callbacks are empty, so
        // failures go unreported.
        TextMessage content = TextMessage.obtain(message);
        RongIM.getInstance().sendMessage(io.rong.imlib.model.Message.obtain(imId, Conversation.ConversationType.PRIVATE, content), message, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                    }
                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                    }
                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                    }
                }
        );
    }
    //首页banner高度
    public static void setHomeBannerHeight(Context context, BannerView bannerView){
        // The height is (screen width minus 40 dp) times 9 / 19 in integer math, plus 20 dp. With
        // a 1080 px screen, if dip2px gives 120 for 40 and 60 for 20, this is 960 * 9 / 19 = 454,
        // then 514 px.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int bannerHeight = (screenWidth - DisplayUtil.dip2px(context, 40)) * 9 / 19;
        bannerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight + DisplayUtil.dip2px(context, 20)));
    }
    //租售banner高度
    public static void setBannerHeight(Context context, BannerView bannerView){
        // Same formula as setHomeBannerHeight, with a 30 dp side allowance instead of 40.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int bannerHeight = (screenWidth - DisplayUtil.dip2px(context, 30)) * 9 / 19;
        bannerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight + DisplayUtil.dip2px(context, 20)));
    }
    /**
     * The width is the screen minus 15 dp on each side. The height divides that width by 19 before
     * multiplying by 6, so the remainder is dropped first: with padding 45 px on a 1080 px screen,
     * 990 / 19 = 52, then 312. Margins are 15 dp at the sides and 5 dp at top and bottom.
     */
    public static void setAgentStoryHeight(Context context, View view){
        int padding=DisplayUtil.dip(context,15);
        int padding_h=DisplayUtil.dip(context,5);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int bannerHeight =(screenWidth-padding*2)/19*6 ;
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(screenWidth-padding*2,bannerHeight);
        layoutParams.setMargins(padding,padding_h,padding,padding_h);
        view.setLayoutParams(layoutParams);

    }

    /**
     * 获取经纪人优质房源
     * @param activity
     * @param emplId
     * @param callbackTest
     */
    public static void getAgentOneLineShopsMore(final Activity activity, String emplId, final SelectUtils callbackTest){
        // Requests the first page of five listings with dealType 4 for the agent, plus the token
        // and select_city. The parsed AgentOnLineMoreModel reaches callbackTest only on status 200
        // with non-null data and a non-null callback; every failure is silent.
        try {
            Map map = new HashMap();
            map.put("emplId", ""+emplId);
            map.put("dealType", "4");
            map.put("pageNo", "1");
            map.put("pageSize", "5");
            map=  MyHttpUtils.setToken(map);
            map=getAddMap(map);
            DJLOKHttpClient.asyncPost(URLConstants.URL + "/api/employee/getGoodHousePages", new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject object) {
                    try {
                        if (object.getInt("status") == 200) {
                            Gson gson = new Gson();
                            if (!object.isNull("data")) {
                                AgentOnLineMoreModel plazaModel = gson.fromJson(object.getString("data"), AgentOnLineMoreModel.class);
                                if (callbackTest != null) {
                                    callbackTest.getData(plazaModel);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onProgress(int i) {
                }
            }, map, activity);


        } catch (Exception e) {
        }

    }

    /**
     * 获取经纪人房源全部动态
     * @param activity
     * @param emplId
     * @param callbackTest
     */
    public static void getAgentOneLineDynamic(final Activity activity, String emplId, final SelectUtils callbackTest){
        // Same request shape as getAgentOneLineShopsMore without dealType, with the data parsed as
        // AgentOnLineShopsDynamicModel.
        try {
            Map map = new HashMap();
            map.put("emplId", ""+emplId);
            map.put("pageNo", "1");
            map.put("pageSize", "5");
            map=  MyHttpUtils.setToken(map);
            map=getAddMap(map);
            DJLOKHttpClient.asyncPost(URLConstants.URL + "/api/employee/getDynamicPages", new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject object) {
                    try {
                        if (object.getInt("status") == 200) {
                            Gson gson = new Gson();
                            if (!object.isNull("data")) {
                                AgentOnLineShopsDynamicModel plazaModel = gson.fromJson(object.getString("data"), AgentOnLineShopsDynamicModel.class);
                                if (callbackTest != null) {
                                    callbackTest.getData(plazaModel);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onProgress(int i) {
                }
            }, map, activity);


        } catch (Exception e) {
        }

    }

    /**
     * 获取线上讲房的开关
     * @param activity
     */
    public static void getRoomSwitch(final Activity activity){
        // Stores the boolean data through AppConfig.setRoomSwitch on status 200. A missing data
        // field, or one that is not a boolean, leaves the stored value unchanged because errors
        // are caught.
        try {
            Map map = new HashMap();
            map=  MyHttpUtils.setToken(map);
            map=getAddMap(map);
            DJLOKHttpClient.asyncPost(URLConstants.URL + "/api/room/switch", new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject object) {
                    try {
                        if (object.getInt("status") == 200) {
                            if (!object.isNull("data")) {
                                boolean roomSwitch = object.getBoolean("data");
                                AppConfig.getInstance().setRoomSwitch(activity,roomSwitch);
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onProgress(int i) {
                }
            }, map, activity);


        } catch (Exception e) {
        }

    }

    /**
     * 保存一条讲房的记录
     * @param context
     * @param pageType
     * @param pageId
     * @param emplIds
     * @param selectTypeUtils
     */
    public static void getScreenSharing(final Context context, int pageType, String pageId, String pageName, String emplIds,String roomId, final SelectTypeUtils selectTypeUtils){
        // pageType 1 sends the page id and name under building keys, 2 and 3 send them under house
        // keys, and any other value sends neither. The result comes back through selectTypeUtils:
        // "成功" with 1 for status 200, "" with 0 for another status or a parse failure, and the
        // error message with 0 when the request fails. setVerificationLogin sees each success
        // response before its status is read.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("pageType", ""+pageType);

            if(pageType==1){
                map.put("buldId", pageId);
                map.put("buldName", pageName);
            }else if(pageType==2||pageType==3){
                map.put("houseId", pageId);
                map.put("houseTitle", pageName);
            }
            map.put("type", "1");

            map.put("emplIds", emplIds);
            map.put("roomId", roomId);
            map=  MyHttpUtils.setToken(map);
            DJLOKHttpClient.asyncPostContext(URLConstants.URL + "/api/room/saveRecord"+getUrlAddToParameter(), new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject object) {
                    MyHttpUtils.setVerificationLogin(context, object);
                    try {
                        if (object.getInt("status") == 200) {
                            selectTypeUtils.getData("成功",1);
                        } else {
                            selectTypeUtils.getData("",0);
                        }
                    } catch (Exception e) {
                        selectTypeUtils.getData("",0);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    selectTypeUtils.getData(s,0);

                }

                @Override
                public void onProgress(int i) {

                }
            }, map, context);


        } catch (Exception e) {

        }
    }

    /**
     * Returns true only when a running process whose name exactly equals the package name has
     * foreground importance. Processes named with a ":" suffix do not match, and a null process
     * list gives false.
     */
    public static boolean isAppOnForeground(Context context) {
        // Returns a list of application processes that are running on the
        // device

        android.app.ActivityManager activityManager = (android.app.ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();

        List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance
                    == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
    /**
     * MD5 摘要
     */
    public final static String MD5(String text) {

        // Hashes the text encoded with the platform default charset and returns 32 lowercase hex
        // chars, or null if anything fails, including null text. Each digest byte gives two chars,
        // high nibble first: 0xA5 gives "a" then "5".
        char[] md5String = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            byte[] stringBytes = text.getBytes();
            // 使用指定的字节数组更新摘要
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(stringBytes);

            // 通过执行诸如填充之类的最终操作完成哈希计算。
            byte[] byteArray = md5.digest();

            char[] resultCharArray = new char[byteArray.length * 2];
            int index = 0;
            for (byte b : byteArray) {
                // A byte is sign-extended to int, so a shift alone would leave high bits set for
                // negative bytes, and masking with 0xf keeps only the nibble. For (byte) 0xA5 the
                // int is 0xFFFFFFA5, shifted 0x0FFFFFFA, masked 0xA; ">>>" binds tighter than "&".
                resultCharArray[index++] = md5String[b >>> 4 & 0xf];
                resultCharArray[index++] = md5String[b & 0xf];
            }
            return new String(resultCharArray);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 调用系统拨打电话页面
     * @param activity
     * @param userPhone
     */
    public static void getDialPhone(Activity activity, String userPhone) {

        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call and no call permission is needed. An empty number does nothing.
        if (TextUtils.isEmpty(userPhone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userPhone));

        activity.startActivity(intent);
    }

    /** 筛选条件加载完成的回调 */
    public interface OnFiltrateLoadingListener extends SelectUtils {
        void onLoadComplete(boolean loaded);

        @Override
        default void getData(Object object) {
            onLoadComplete(true);
        }
    }
}
