/*
 * Loads a city list from the server, shows it grouped by first letter, and stores the city the
 * user picks. onCreate runs initHttp before initView because initView ends by calling
 * homepgaeManages.getCityList(), which needs the manager already created and initialized with
 * requestCallback. On success the callback shows the content view, and getTest flattens the
 * response into title and content rows for CitySelectTwoAdapter. Tapping a city with a usable
 * domain calls ToolUtils.getImgUrl. In its callback the city is saved to AppConfig and through
 * ToolUtils.saveCityInfo, EventEntity(201) is posted on the default EventBus, and the activity
 * finishes.
 */
package com.talnelix.devices.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.CitySelectTwoAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.mode.home.CityInfoModel;
import com.talnelix.devices.mode.home.CitySelectListModel;
import com.talnelix.devices.mode.home.CitySelectListTwoModel;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.util.ToastUtil;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.SectionPinListView;
import com.talnelix.devices.view.statelayout.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 城市选择列表
 */

public class CitySelectActivity extends BaseActivity {

    /**
     * List bound to adapter; the first SelectUtils callback scrolls it to a row index.
     */
    private SectionPinListView mlvListView;

    /** 首页请求的接口 */
    private HomePageManages homepgaeManages;
    private CitySelectTwoAdapter adapter;
    /** 结果回调的监听器 */
    private OnHttpRequestCallback requestCallback;

    /**
     * Switches between the progress, content and error views around each city-list request.
     */
    private StateLayout secondHandHouseLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select_layout);
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("城市选择");

        secondHandHouseLayout = findViewById(R.id.second_hand_house_layout);
        secondHandHouseLayout.showProgressView("玩命加载中...");
        // Retry shows the loading view again and repeats the request; its result comes back
        // through the same requestCallback.
        secondHandHouseLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secondHandHouseLayout.showProgressView("玩命加载中...");
                homepgaeManages.getCityList();
            }
        });

        mlvListView = findViewById(R.id.mlv_list_view);

        // The first callback receives a row position as an Integer and jumps the list there; the
        // second receives the tapped CityInfoModel.
        adapter = new CitySelectTwoAdapter(this, new SelectUtils() {
            @Override
            public void getData(Object object) {
                mlvListView.setSelection((int) object);
            }
        }, new SelectUtils() {
            @Override
            public void getData(Object object) {
                CityInfoModel item = (CityInfoModel) object;
                // 判断是否有链接地址
                if (TextUtils.isEmpty(item.getDomain()) || TextUtils.equals(item.getDomain(), "null")) {
                    ToastUtil.showToast(CitySelectActivity.this, "该站点暂未开放");
                    return;
                }
                // Saving, the event and finish all happen only inside this callback, so nothing is
                // stored until getImgUrl calls back.
                ToolUtils.getImgUrl(CitySelectActivity.this, 2, "/", item.getCityCode(), new SelectUtils() {
                    @Override
                    public void getData(Object object) {
                        AppConfig.getInstance().setCityId(CitySelectActivity.this, item.getCityCode());
                        AppConfig.getInstance().setCityName(CitySelectActivity.this, item.getCityName());
                        AppConfig.getInstance().setCityPosition(CitySelectActivity.this, item.getPosition());
                        ToolUtils.saveCityInfo(CitySelectActivity.this, item);
                        // Posted after the new city values are saved, so subscribers that read
                        // AppConfig see the selected city.
                        EventEntity eventEntity = new EventEntity(201);
                        EventBus.getDefault().post(eventEntity);
                        finish();
                    }
                });
            }
        });

        mlvListView.setAdapter(adapter);

        homepgaeManages.getCityList();
    }

    /**
     * 整理数据，分类
     */
    private void getTest(CitySelectListModel listModel) {
        // A null response leaves the adapter's previous rows untouched.
        if (listModel == null) {
            return;
        }
        List<CitySelectListTwoModel> groupList = new ArrayList<>();
        // 第一个标题
        List<String> siteFirstSpells = listModel.getSiteFirstSpells();
        // With no first letters the adapter is given an empty list, which clears any rows shown
        // before.
        if (siteFirstSpells == null || siteFirstSpells.size() <= 0) {
            adapter.setData(groupList);
            return;
        }
        // Rows begin with a title row (type 1) and then one content row (contentType 1) whose
        // CityInfoModels carry only a spell, one per first letter.
        CitySelectListTwoModel groupModel = new CitySelectListTwoModel();
        groupModel.setType(1);
        groupModel.setTitle("全部城市(按首字母顺序)");
        groupList.add(groupModel);
        CitySelectListTwoModel contentGroupModel = new CitySelectListTwoModel();
        contentGroupModel.setContentType(1);
        List<CityInfoModel> siteFirstSpellsList = new ArrayList<>();
        CityInfoModel siteFirstSpellsListModel;
        for (int i = 0; i < siteFirstSpells.size(); i++) {
            siteFirstSpellsListModel = new CityInfoModel();
            siteFirstSpellsListModel.setSpell(siteFirstSpells.get(i));
            siteFirstSpellsList.add(siteFirstSpellsListModel);
        }
        contentGroupModel.setCityList(siteFirstSpellsList);
        groupList.add(contentGroupModel);

        // Without a group object, only the title row and the letter row are shown.
        CitySelectListModel.GroupBean group = listModel.getGroup();
        if (group == null) {
            adapter.setData(groupList);
            return;
        }
        List<CityInfoModel> aList = group.getA();
        List<CityInfoModel> bList = group.getB();
        List<CityInfoModel> cList = group.getC();
        List<CityInfoModel> dList = group.getD();
        List<CityInfoModel> eList = group.getE();
        List<CityInfoModel> fList = group.getF();
        List<CityInfoModel> gList = group.getG();
        List<CityInfoModel> hList = group.getH();
        List<CityInfoModel> iList = group.getI();
        List<CityInfoModel> jList = group.getJ();
        List<CityInfoModel> kList = group.getK();
        List<CityInfoModel> lList = group.getL();
        List<CityInfoModel> mList = group.getM();
        List<CityInfoModel> nList = group.getN();
        List<CityInfoModel> oList = group.getO();
        List<CityInfoModel> pList = group.getP();
        List<CityInfoModel> qList = group.getQ();
        List<CityInfoModel> rList = group.getR();
        List<CityInfoModel> sList = group.getS();
        List<CityInfoModel> tList = group.getT();
        List<CityInfoModel> uList = group.getU();
        List<CityInfoModel> vList = group.getV();
        List<CityInfoModel> wList = group.getW();
        List<CityInfoModel> xList = group.getX();
        List<CityInfoModel> yList = group.getY();
        List<CityInfoModel> zList = group.getZ();
        // The 26 per-letter lists are collected in A to Z order so a single loop can walk them.
        List<List<CityInfoModel>> cityList = new ArrayList<>();
        cityList.add(aList);
        cityList.add(bList);
        cityList.add(cList);
        cityList.add(dList);
        cityList.add(eList);
        cityList.add(fList);
        cityList.add(gList);
        cityList.add(hList);
        cityList.add(iList);
        cityList.add(jList);
        cityList.add(kList);
        cityList.add(lList);
        cityList.add(mList);
        cityList.add(nList);
        cityList.add(oList);
        cityList.add(pList);
        cityList.add(qList);
        cityList.add(rList);
        cityList.add(sList);
        cityList.add(tList);
        cityList.add(uList);
        cityList.add(vList);
        cityList.add(wList);
        cityList.add(xList);
        cityList.add(yList);
        cityList.add(zList);
        // 循环到第几个标题了
        int titlePosition = 0;
        // Titles are taken from siteFirstSpells in sequence and matched to the non-empty groups by
        // count, not by letter. For example, with spells [A, C] and cities only under A and C, the
        // rows are title A, A's cities, title C, C's cities.
        for (int i = 0; i < cityList.size(); i++) {
            List<CityInfoModel> cityInfoModels = cityList.get(i);
            // 城市列表
            if (cityInfoModels == null || cityInfoModels.size() <= 0) {
                continue;
            }
            // Once the spells run out, any later non-empty group is skipped and gets no rows.
            if (siteFirstSpells.size() <= titlePosition) {
                continue;
            }
            CitySelectListTwoModel titleModel = new CitySelectListTwoModel();
            titleModel.setType(1);
            titleModel.setTitle(siteFirstSpells.get(titlePosition));
            groupList.add(titleModel);
            titlePosition += 1;

            CitySelectListTwoModel contentModel = new CitySelectListTwoModel();
            contentModel.setCityList(cityInfoModels);
            groupList.add(contentModel);
        }
        adapter.setData(groupList);
    }


    /**
     * 初始化Http请求
     */
    private void initHttp() {
        // The callback and manager are created only once, but initlize is called on every run.
        if (requestCallback == null) {
            requestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String requestCode, Object result) {
                    CitySelectListModel listModel = (CitySelectListModel) result;
                    secondHandHouseLayout.showContentView();
                    getTest(listModel);
                }

                @Override
                public void onFailure(String requestCode, Object result) {
                    // The failure text is shown on the error view, whose retry action was set in
                    // initView.
                    secondHandHouseLayout.showErrorView(result.toString());
                }

                @Override
                public void onProgress(String requestCode, int currentLength) {

                }
            };
        }
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlize(CitySelectActivity.this, requestCallback);
    }
}
