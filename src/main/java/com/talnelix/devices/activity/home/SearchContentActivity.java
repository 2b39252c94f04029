/*
 * Lets the user pick a housing category, type a keyword and open that category's results, either
 * by starting the result screen or by returning the keyword to the caller. Typing sends a
 * suggestion request through HomePageManages, whose callback fills the suggestion list and swaps
 * it with the history panel. History and hot-search tags are kept per category: the type field
 * picks the cache key, hint, hot list and target screen, so each category switch reloads them. The
 * enter key, search button, history rows, suggestion rows and hot tags all end in getSkip, which
 * saves the keyword to history first.
 */
package com.talnelix.devices.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.agent.AgentActivity;
import com.talnelix.devices.activity.home.comminity.CommunityActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
import com.talnelix.devices.activity.home.renthouse.RentHouseActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseActivity;
import com.talnelix.devices.adapter.home.SearchContentAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.home.AllFiltrateModel;
import com.talnelix.devices.mode.home.HistorySaveModel;
import com.talnelix.devices.mode.home.SearchContentModel;
import com.talnelix.devices.mode.home.TopSearchModel;
import com.talnelix.devices.view.BamAutoLineList;
import com.talnelix.devices.view.ContainsEmojiEditText;
import com.talnelix.devices.view.TextImageView1;
import com.talnelix.utils.ACache;
import com.umeng.socialize.net.dplus.db.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */

public class SearchContentActivity extends BaseActivity implements View.OnClickListener {

    private ContainsEmojiEditText mKeyWordView;
    private TextView mTvTopSearchTest;
    /**
     * Wrapping container for the hot-search tags that addView inflates.
     */
    private BamAutoLineList mBllTopSearch;

    /**
     * Panel holding the history list; it is shown instead of the suggestion list when the box is
     * empty or a request returns no suggestions.
     */
    private LinearLayout llHistory;
    private TextView tvEliminate;
    private ListView mlvHistory;

    //返回结果的状态
    public static final int REQUEST_CODE = 0x7D0;
    //区别键
    public static final String TYPE = "TYPE";
    //区别键的状态：二手房 ，租房
    private static final int SEARCH_TYPE_ESF = 1;
    /**
     * Category codes held in type: the existing comment gives 1 and 2, while getSkip maps 3 to the
     * new-house screen, 4 to the community screen and 5 to the agent screen; each code also forms
     * the history cache key, e.g. "search3".
     */
    private static final int SEARCH_TYPE_ZF = 2;
    private static final int SEARCH_TYPE_XF = 3;
    private static final int SEARCH_TYPE_XQ = 4;
    private static final int SEARCH_TYPE_AG = 5;
    /**
     * Extra key for the comma-joined keyword string built in getSkip; SELECT_TITLE carries only
     * the bare key.
     */
    public static final String KEYWORDS = "KEYWORDS";
    public static final String SELECT_TITLE = "SELECT_TITLE";

    //点击返回数据的状态码
    public static final int RESULT_CODE = 0x7D2;
    //控制类型状态的 TextView
    private TextView mTvType;
    //显示获取的数据
    private List<SearchContentModel> mList;
    private ListView lvSearch;
    /**
     * 右侧的文本
     */
    private TextImageView1 actionBarOk;
    /**
     * Current category code, from 1 to 5 once onCreate has run; it selects the hint, the cached
     * history, the hot list, the suggestion request and the target screen.
     */
    private int type;
    private DBManager mDB;
    private TextImageView1 mTivOpenState;
    private OnHttpRequestCallback requestCallback;//回调
    private HomePageManages homepgaeManages;//首页网络请求

    private SearchContentAdapter mlvHistoryAdapter;//历史记录
    private SearchContentAdapter lvSearchAdapter;//搜索 筛选
    private View showPupWindow = null;
    private PopupWindow mPopupWindow = null;

    private boolean isSearchHoursPrice=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek);
        // Read from the launching intent and defaults to false when the extra is absent.
        isSearchHoursPrice=getIntent().getBooleanExtra("isSearchHoursPrice",false);
        // The request manager is set up before the views, so it exists by the time any text
        // listener calls getSearch.
        initHttp();
        initviews();
    }

    ///此activity使用判断 true 直接跳转 false 返回
    private boolean skip = false;

    private void initviews() {
        setBackIcon();
        mTivOpenState = (TextImageView1) findViewById(R.id.tiv_open_state);
        mlvHistoryAdapter = new SearchContentAdapter(this);
        lvSearchAdapter = new SearchContentAdapter(this);
        //区别展现状态
//        左侧状态的控件
        mTvType = (TextView) findViewById(R.id.as_title_type_tv);
        mTvType.setOnClickListener(this);
//        获取到中间输入框
        mKeyWordView = (ContainsEmojiEditText) findViewById(R.id.search_result_action_bar_title);
        //搜索键
        mKeyWordView.setOnClickListener(this);
        mTvTopSearchTest = (TextView) findViewById(R.id.tv_top_search_test);
        mBllTopSearch = (BamAutoLineList) findViewById(R.id.bll_top_search);
//        右侧 搜索按钮
        actionBarOk = (TextImageView1) findViewById(R.id.action_bar_ok);
        actionBarOk.setOnClickListener(this);
//        历史总记录
        llHistory = (LinearLayout) findViewById(R.id.ll_history);
//        消除历史记录的按钮
        tvEliminate = (TextView) findViewById(R.id.tv_eliminate);
//        历史记录列表
        mlvHistory = (ListView) findViewById(R.id.mlv_history);
//        搜索列表（数据）
        lvSearch = (ListView) findViewById(R.id.lv_search);
        tvEliminate.setOnClickListener(this);
        mlvHistory.setAdapter(mlvHistoryAdapter);
        lvSearch.setAdapter(lvSearchAdapter);
        Intent intent = getIntent();
        // A missing TYPE extra reads as 0; that case means standalone mode (skip = true, results
        // started directly) with second-hand houses as the default category.
        type = intent.getIntExtra(TYPE, 0);
        if (type == 0) {
            skip = true;
            type = 1;
        } else {
            // When a caller passes a type, the category selector and its arrow are hidden and the
            // result is handed back instead of started.
            mTvType.setVisibility(View.GONE);
            mTivOpenState.setVisibility(View.GONE);
        }
        //按回车
        mKeyWordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action or an unspecified action is handled; returning false for
                // others leaves them to default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_UNSPECIFIED) {
                    return false;
                }
                // 获取输入的数据
                String key = mKeyWordView.getText().toString();
                // An empty box only shows a prompt, so nothing is saved and nothing is opened.
                if (TextUtils.isEmpty(key)) {
                    Toast.makeText(SearchContentActivity.this, "请输入搜索关键字", Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }
                SearchContentModel searchContentModel = new SearchContentModel();
                searchContentModel.setKey(key);
                //输入参数
                getSkip(searchContentModel);
                return true;
            }
        });
//        keyword输入信息的改变
        mKeyWordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Agents get no suggestions; for other types, text triggers a suggestion request,
                // while clearing the box brings the history panel back.
                if (type != SEARCH_TYPE_AG) {
                    //并且不为空
                    if (!TextUtils.isEmpty(mKeyWordView.getText().toString())) {
                        lvSearchAdapter.setmSeachString(mKeyWordView.getText().toString());
                        getSearch(mKeyWordView.getText().toString());
                    } else {
                        //显示历史数据
                        lvSearch.setVisibility(View.GONE);
                        llHistory.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
//        历史记录点击
        mlvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取点击的对象
                SearchContentModel contentModel = (SearchContentModel) parent.getAdapter().getItem(position);
                //跳转搜索结果
                getSkip(contentModel);
            }
        });

//        列表列表点击
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取点击的对象
                SearchContentModel contentModel = (SearchContentModel) parent.getAdapter().getItem(position);
                //跳转搜索结果
                getSkip(contentModel);
            }
        });

        //获取设置的历史数据
        getDataList();
//        获取热门搜索数据
        getTopSearch();
    }

    /**
     * 热门搜索数据
     */
    private void getTopSearch() {
        //每次重新加载隐藏
        mBllTopSearch.setVisibility(View.GONE);
        // Starts empty, so the agent type or a missing filter config falls through to hiding the
        // hot-search label.
        List<TopSearchModel> topList = new ArrayList<>();
        AllFiltrateModel mAllFiltrateModel = AppConfig.getInstance().getmAllFiltrate();
        if (mAllFiltrateModel != null) {
            if (type == SEARCH_TYPE_ESF) {
                topList = mAllFiltrateModel.getEsfHotSearch();
            } else if (type == SEARCH_TYPE_ZF) {
                topList = mAllFiltrateModel.getZfHotSearch();
            } else if (type == SEARCH_TYPE_XF) {
                topList = mAllFiltrateModel.getXfHotSearch();
            } else if (type == SEARCH_TYPE_XQ) {
                topList = mAllFiltrateModel.getXqHotSearch();
            }
        }
        // The getters above may return null, so both null and empty lists hide the label and leave
        // the tag container hidden.
        if (topList != null && topList.size() > 0) {
            mTvTopSearchTest.setVisibility(View.VISIBLE);
            addView(topList, type);
        }else {
            mTvTopSearchTest.setVisibility(View.GONE);
        }


    }

    /**
     * 请求关键字联想数据，结果填入搜索列表
     *
     * @param mKeyWord
     */
    private void getSearch(String mKeyWord) {
        // The result arrives later in requestCallback.onSuccess; passing type keeps suggestions
        // within the current category.
        homepgaeManages.getSeekKeyword(type, mKeyWord);
    }

    //点击查找列表的相关信息传参的收集
    private void getSkip(SearchContentModel searchContentModel) {
        //先去存储自己点击的数据
        setData(searchContentModel);
        // Replaced below by the category's screen; only a type outside 1 to 5 leaves this intent
        // without a target.
        Intent intent = new Intent();
        // The keyword string is built as tipType,key,msgList,id with empty parts left out, e.g.
        // tipType "1", key "abc", empty msgList and id "7" give "1,abc,7"; a plain typed key stays
        // "abc".
        String keywords = searchContentModel.getKey();
        if (!TextUtils.isEmpty(searchContentModel.getTipType())) {
            keywords = searchContentModel.getTipType() + "," + keywords;
        }
        if (!TextUtils.isEmpty(searchContentModel.getMsgList())) {
            keywords = keywords + "," + searchContentModel.getMsgList();
        }
        if (!TextUtils.isEmpty(searchContentModel.getId())) {
            keywords = keywords + "," + searchContentModel.getId();
        }
        // Tip types "3" and "6" replace everything built so far with just tipType and dataId, e.g.
        // "6,1024".
        if (TextUtils.equals(searchContentModel.getTipType(), "3") || TextUtils.equals(searchContentModel.getTipType(), "6")) {
            keywords = searchContentModel.getTipType() + "," + searchContentModel.getDataId();
        }
        if (type == SEARCH_TYPE_ESF) {
            intent = new Intent(this, SecondHandHouseActivity.class);
        } else if (type == SEARCH_TYPE_ZF) {
            intent = new Intent(this, RentHouseActivity.class);
        } else if (type == SEARCH_TYPE_XF) {
            // Under new houses, tip type "6" opens the detail screen for dataId directly and
            // returns early, skipping both the start and the result branch, so this activity stays
            // open and only its history list is refreshed.
            if (TextUtils.equals(searchContentModel.getTipType(), "6")) {
                Intent intent2 = new Intent(this, NewHouseDetailsActivity.class);
                intent2.putExtra(NewHouseActivity.HOUSE_ID, searchContentModel.getDataId());
                intent2.putExtra(KEYWORDS, keywords);
                startActivity(intent2);
                HistorySaveModel savedHistory = (HistorySaveModel) ACache.get(this).getAsObject("search" + type);
                if (savedHistory != null) {
                    mlvHistoryAdapter.setModelList(0, savedHistory.getHistory());
                } else {
                    mlvHistoryAdapter.setModelList(0, new ArrayList<SearchContentModel>());
                }
                return;
            }
            intent = new Intent(this, NewHouseActivity.class);
        } else if (type == SEARCH_TYPE_XQ) {
            intent = new Intent(this, CommunityActivity.class);
        } else if (type == SEARCH_TYPE_AG) {
            intent = new Intent(this, AgentActivity.class);
        }
        //关键字
        intent.putExtra(KEYWORDS, keywords);
        //标题
        intent.putExtra(SELECT_TITLE, searchContentModel.getKey());
        //直接跳转或返回结果
        if (skip) {
            // Standalone mode: the result screen is started on top and this activity stays beneath
            // it.
            startActivity(intent);
        } else {
            // Caller mode: the intent carries the keywords back under RESULT_CODE and this
            // activity closes.
            setResult(RESULT_CODE, intent);
            finish();
        }

        //每次点击之后刷新列表
        HistorySaveModel historySaveModel = (HistorySaveModel) ACache.get(this).getAsObject("search" + type);
        // Reloads history so the keyword saved by setData is listed first if the user comes back
        // to this screen.
        if (historySaveModel != null) {
            List<SearchContentModel> contentModels = historySaveModel.getHistory();
            mlvHistoryAdapter.setModelList(0, contentModels);
        } else {
            mlvHistoryAdapter.setModelList(0, new ArrayList<SearchContentModel>());
        }
    }

    /**
     * 设置历史数据
     */
    private void getDataList() {
        // The hint follows the category: agent name, new-house name or area, otherwise community
        // or business district.
        if (type == SEARCH_TYPE_AG) {
            mKeyWordView.setHint("请输入经纪人姓名");
        } else if (type == SEARCH_TYPE_XF) {
            mKeyWordView.setHint("请输入楼盘名或区域");
        } else {
            mKeyWordView.setHint("请输入小区或商圈名称");
        }
        // History is cached under "search" plus type, so each category keeps its own list; when
        // nothing is cached the adapter gets an empty list.
        HistorySaveModel historySaveModel = (HistorySaveModel) ACache.get(this).getAsObject("search" + type);
        if (historySaveModel != null) {
            List<SearchContentModel> contentModels = historySaveModel.getHistory();
            mlvHistoryAdapter.setModelList(0, contentModels);
        } else {
            mlvHistoryAdapter.setModelList(0, new ArrayList<SearchContentModel>());
        }
        llHistory.setVisibility(View.VISIBLE);
        // Scales the fling speed of the suggestion list by 8.
        lvSearch.setVelocityScale(8);
    }

    /**
     * 存储新的数据
     *
     * @param searchContentModel
     */
    private void setData(SearchContentModel searchContentModel) {
        // Empty keys are never stored, so the search button with an empty box still navigates but
        // leaves history unchanged.
        if (TextUtils.isEmpty(searchContentModel.getKey())) {
            return;
        }
        HistorySaveModel historySaveModel = (HistorySaveModel) ACache.get(this).getAsObject("search" + type);
        if (historySaveModel != null) {
            // An earlier entry with the same key is removed so the keyword moves to the front.
            List<SearchContentModel> contentModels = historySaveModel.getHistory();
            for (int i = 0; i < contentModels.size(); i++) {
                if (TextUtils.equals(contentModels.get(i).getKey(), searchContentModel.getKey())) {
                    contentModels.remove(i);
                }
            }
            // Newest first; when the insert makes ten entries the last is dropped, e.g. nine
            // stored plus one new gives ten, then index 9 goes, leaving nine.
            contentModels.add(0, searchContentModel);
            if (contentModels.size() == 10) {
                contentModels.remove(9);
            }
            historySaveModel.setHistory(contentModels);
            // The changed list is written back under the same key; the history adapter is only
            // refreshed by the caller afterwards.
            ACache.get(this).put("search" + type, historySaveModel);
        } else {
            // The first search of a category creates the cached model with a one-item list.
            List<SearchContentModel> models = new ArrayList<>();
            models.add(searchContentModel);
            HistorySaveModel historySaveModel1 = new HistorySaveModel();
            historySaveModel1.setHistory(models);
            ACache.get(this).put("search" + type, historySaveModel1);
        }
    }

    //清除数据
    private void eliminate() {
        // Clears only the current category's history; getDataList then shows the empty list.
        ACache.get(this).remove("search" + type);
        getDataList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_ok:
                // Unlike the enter key, the button does not check for empty text before calling
                // getSkip.
                String Key = mKeyWordView.getText().toString();
                SearchContentModel searchContentModel = new SearchContentModel();
                searchContentModel.setKey(Key);
                getSkip(searchContentModel);
                break;
            case R.id.as_title_type_tv:
                showPupupWindow();
                break;
            case R.id.tv_eliminate:
                eliminate();
                break;
            default:
                break;
        }
    }

    private void showPupupWindow() {
        // 加载popupWindow的布局文件
        showPupWindow = LayoutInflater.from(this).inflate(R.layout.pop_search_type, null);
        initPopuWindow(showPupWindow);

        TextView tvRent = (TextView) showPupWindow.findViewById(R.id.pop_search_esf_tv);
        TextView tvSell = (TextView) showPupWindow.findViewById(R.id.pop_search_xf_tv);
        TextView tvC = (TextView) showPupWindow.findViewById(R.id.pop_search_zf_tv);
        TextView tvCommunity = (TextView) showPupWindow.findViewById(R.id.tv_community);//小区按钮
        TextView tvAgent = (TextView) showPupWindow.findViewById(R.id.tv_agent);
        // 二手房
        tvRent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Choosing the current category only closes the popup; otherwise history, hot tags
                // and label follow the new type, and any typed text is queried again under it.
                if (type != SEARCH_TYPE_ESF) {
                    type = SEARCH_TYPE_ESF;
                    getDataList();
                    getTopSearch();
                    mTvType.setText(getResources().getString(com.talnelix.devices.R.string.search_type_esf));
                    if (!TextUtils.isEmpty(mKeyWordView.getText().toString())) {
                        getSearch(mKeyWordView.getText().toString());
                    }


                }
                mPopupWindow.dismiss();
            }
        });
        // 新房
        tvSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (type != SEARCH_TYPE_XF) {
                    type = SEARCH_TYPE_XF;
                    getDataList();
                    getTopSearch();
                    mTvType.setText(getResources().getString(com.talnelix.devices.R.string.search_type_xf));
                    if (!TextUtils.isEmpty(mKeyWordView.getText().toString())) {
                        getSearch(mKeyWordView.getText().toString());
                    }
                }
                mPopupWindow.dismiss();
            }
        });
        //租房
        tvC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (type != SEARCH_TYPE_ZF) {
                    type = SEARCH_TYPE_ZF;
                    getDataList();
                    getTopSearch();
                    mTvType.setText(getResources().getString(com.talnelix.devices.R.string.search_type_zf));
                    if (!TextUtils.isEmpty(mKeyWordView.getText().toString())) {
                        getSearch(mKeyWordView.getText().toString());
                    }

                }
                mPopupWindow.dismiss();
            }
        });
        tvCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

//                切换到小区搜索
                if (type != SEARCH_TYPE_XQ) {
                    type = SEARCH_TYPE_XQ;
                    getDataList();
                    getTopSearch();
                    mTvType.setText("小区");
                    if (!TextUtils.isEmpty(mKeyWordView.getText().toString())) {
                        getSearch(mKeyWordView.getText().toString());
                    }
                }
                mPopupWindow.dismiss();
            }
        });

        // 经纪人
        tvAgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Agents have no hot searches and no suggestions, so both hot-search views and the
                // suggestion list are hidden and history is shown.
                if (type != SEARCH_TYPE_AG) {
                    type = SEARCH_TYPE_AG;
                    getDataList();
                    //没有热门搜索
                    mTvTopSearchTest.setVisibility(View.GONE);
                    mBllTopSearch.setVisibility(View.GONE);
                    mTvType.setText("经纪人");
                    //隐藏搜索列表，显示历史记录
                    lvSearch.setVisibility(View.GONE);
                    llHistory.setVisibility(View.VISIBLE);
                }
                mPopupWindow.dismiss();

            }
        });
        // Dropped below the type label, shifted 10 pixels right; the arrow text and selected state
        // mark it open until onDismiss resets them.
        mPopupWindow.showAsDropDown(mTvType, 10, 0);
        mTivOpenState.setText("—");
        mTivOpenState.setSelected(true);
    }

    public void initPopuWindow(View showPupWindow) {
        // Sized to its content in both directions.
        mPopupWindow = new PopupWindow(showPupWindow, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹框外可点击
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(com.talnelix.devices.R.color.transparent));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        mPopupWindow.setTouchable(true);
        // Focusable so the popup takes key and touch input while open.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTivOpenState.setText("–");
                mTivOpenState.setSelected(false);
            }
        });
        showPupWindow.setFocusableInTouchMode(true);

    }

//    网络请求
    private void initHttp() {
        // The callback and manager are created once and reused if this runs again.
        if (requestCallback == null) {
            requestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String flag, Object data) {
                    // Late responses are dropped if the box has been cleared or the category
                    // switched to agents, so they do not hide the history panel.
                    if (TextUtils.isEmpty(mKeyWordView.getText().toString()) || type == SEARCH_TYPE_AG) {
                        return;
                    }
                    // The manager is expected to deliver a list of SearchContentModel for this
                    // request.
                    mList = (List<SearchContentModel>) data;
                    lvSearchAdapter.setModelList(type, mList);
                    // Any suggestion replaces the history panel; an empty or null result shows
                    // history again.
                    if (mList != null && mList.size() > 0) {
                        lvSearch.setVisibility(View.VISIBLE);
                        llHistory.setVisibility(View.GONE);
                    } else {
                        lvSearch.setVisibility(View.GONE);
                        llHistory.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(String flag, Object data) {
                }

                @Override
                public void onProgress(String flag, int progress) {
                }
            };
        }
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        // Hands the activity and callback to the manager that getSearch then uses.
        homepgaeManages.initlize(this, requestCallback);
    }
    //动态生成 top search
    private void addView(List<TopSearchModel> list,final int  type) {
        // Old tags are removed first because this runs again on each category switch.
        mBllTopSearch.setVisibility(View.VISIBLE);
        mBllTopSearch.removeAllViews();
        for (int i=0;i<list.size();i++){
            View inflate = getLayoutInflater().inflate(R.layout.item_top_search, null);
            final TextView tv_label = (TextView) inflate.findViewById(R.id.tv_label);
            tv_label.setText(list.get(i).getTitle());
            // Tapping a tag searches with its title as the key, like a typed keyword.
            tv_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String Key = tv_label.getText().toString();
                    SearchContentModel searchContentModel = new SearchContentModel();
                    searchContentModel.setKey(Key);
                    getSkip(searchContentModel);
                }
            });
            mBllTopSearch.addView(inflate);

        }

    }
}
