/*
 * Sends the app's house, agent, map, contract and after-sales HTTP requests and turns their JSON
 * replies into model objects for whichever screen registered a listener. Each public request
 * method builds a parameter map and hands it to operateHomePageInfo, which records the URL in
 * mUrl, chooses GET, POST or file upload, and attaches a response handler. Replies come back
 * through successCallBack or failedCallBack, which route by mUrl: paged list URLs go to
 * jsonAnalysis and the OnListInfoItemLoadListener set by initlizePage, and other URLs go to
 * analysis and the OnHttpRequestCallback set by initlize. One shared instance holds the page
 * counter, page size, last paged request and list extras such as totals and topic banners, so a
 * screen must call initlize or initlizePage before requesting, and nextPage does nothing until a
 * paged request has been sent.
 */
package com.talnelix.devices.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.talnelix.devices.activity.MyLocationListenner;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.live.model.LiveHostRecHouseModel;
import com.talnelix.devices.mode.agentplaza.MyDetailsModel;
import com.talnelix.devices.mode.contract.AccessoryContractMode;
import com.talnelix.devices.mode.contract.ContractAccessoryModel;
import com.talnelix.devices.mode.contract.ContractDetailsModel;
import com.talnelix.devices.mode.contract.ContractListBean;
import com.talnelix.devices.mode.contract.ContractReceiptModel;
import com.talnelix.devices.mode.home.BannerModel;
import com.talnelix.devices.mode.home.CitySelectListModel;
import com.talnelix.devices.mode.home.FinanciclSupermarketListModel;
import com.talnelix.devices.mode.home.HomeDataModel;
import com.talnelix.devices.mode.home.HomeRecommendModel;
import com.talnelix.devices.mode.home.SearchContentModel;
import com.talnelix.devices.mode.home.agent.AgentDatailsMore;
import com.talnelix.devices.mode.home.agent.AgentFiltrateMode;
import com.talnelix.devices.mode.home.agent.AgentListModel;
import com.talnelix.devices.mode.home.agent.AgentOnlineModel;
import com.talnelix.devices.mode.home.agent.AgnetHouseVoModel;
import com.talnelix.devices.mode.home.agent.TheCustomerStoryModel;
import com.talnelix.devices.mode.home.comminity.CommunityDetailsModel;
import com.talnelix.devices.mode.home.comminity.CommunityFiltrateMode;
import com.talnelix.devices.mode.home.comminity.CommunityListModel;
import com.talnelix.devices.mode.home.comminity.CommunityNameListModel;
import com.talnelix.devices.mode.home.comminity.CommunityRecommendModel;
import com.talnelix.devices.mode.home.map.MapNewHouseModel;
import com.talnelix.devices.mode.home.map.MapSecondHandHouseModel;
import com.talnelix.devices.mode.home.map.SubwayLineModel;
import com.talnelix.devices.mode.home.map.SubwayStationModel;
import com.talnelix.devices.mode.home.newhouse.BuildCommentModel;
import com.talnelix.devices.mode.home.newhouse.BuildingDongtaiModel;
import com.talnelix.devices.mode.home.newhouse.HouseEvaluationgModel;
import com.talnelix.devices.mode.home.newhouse.HouseTypeDetailsModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseCommentModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseFiltrateMode;
import com.talnelix.devices.mode.home.newhouse.NewHouseInfoModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseListModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseOtherInfoModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseTypeModel;
import com.talnelix.devices.mode.home.renthouse.RentHouseDetailsModel;
import com.talnelix.devices.mode.home.renthouse.RentHouseDetailsRecommend;
import com.talnelix.devices.mode.home.renthouse.RentHouseFiltrateMode;
import com.talnelix.devices.mode.home.renthouse.RentHouseListGatherModel;
import com.talnelix.devices.mode.home.renthouse.RentHouseListModel;
import com.talnelix.devices.mode.home.secondhouse.MapFiltrateMode;
import com.talnelix.devices.mode.home.secondhouse.SearchKeywordsInfo;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseDatails;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseDatailsRecommend;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHouseFiltrateMode;
import com.talnelix.devices.mode.home.secondhouse.UsedHouseListGatherModel;
import com.talnelix.devices.mode.message.MessageListModel;
import com.talnelix.devices.mode.my.AfterSalesListBean;
import com.talnelix.devices.mode.my.AfterTheEvaluationDetailsModel;
import com.talnelix.devices.mode.my.ScheduleListBean;
import com.talnelix.devices.util.MyHttpUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.net.HttpResponseHandler;
import com.talnelix.net.UploadFile;
import com.talnelix.utils.ACache;
import com.talnelix.utils.Log;
import com.talnelix.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HomePageManages {

    private final static String TAG = "HomePageManages";
    /**
     * Created by getInstance on first use and returned to every caller afterwards, so all the
     * fields below are state shared across screens.
     */
    private static HomePageManages g_instance;
    /**
     * Token-added parameters of the most recent request that carried a pageNo; nextPage rewrites
     * the pageNo in this same map and sends it again.
     */
    private Map<String, String> paramJson;
    /**
     * Activity bound by initlize or initlizePage; it supplies the city for the home request, the
     * login check on each reply, and the context given to the HTTP client.
     */
    private Activity m_context;
    /**
     * Receives page start, rows, page finish and errors for the paged list URLs; a later
     * initlizePage from another screen replaces it, including for replies already in flight.
     */
    private OnListInfoItemLoadListener m_itemLoadListener;
    /**
     * Receives parsed results, failures and upload progress for every non-list URL; it is replaced
     * by each initlize call.
     */
    private OnHttpRequestCallback requestCallback;
    /**
     * URL that the routing and parsing switches read; a new request overwrites it, and each reply
     * sets it back to its own URL before routing.
     */
    private String mUrl;
    /**
     * Set together with paramJson, so nextPage always posts to the endpoint that the stored
     * parameters were built for.
     */
    private String mPageUrl; // 分页链接标识
    /**
     * Handler of the most recently sent request; each request builds its own, so earlier requests
     * keep their handlers.
     */
    private HttpResponseHandler hlrJsonHttpResponse;

    /**
     * Filled from a searchSale or searchNewBuild reply that has topTopicList, and kept until
     * another such reply replaces it.
     */
    private List<BannerModel> topTopicList;
    /**
     * Filled only from searchSale replies that carry cecnterTopicList.
     */
    private List<BannerModel> cecnterTopicList;
    /**
     * Text of the last "total" field read from a second-hand, rent, new-house or community page
     * with rows; empty until such a page arrives, and left unchanged by an empty page.
     */
    private String total = "";
    /**
     * Set from a searchEmployee reply when its zjcjdays text is non-empty; null until then, and an
     * empty value keeps the previous one.
     */
    private String zjcjdays;

    /**
     * True while the current paged request is a first page (showProgress true) and false for a
     * nextPage load-more; only a load-more error lowers the page counter, and the flag is passed
     * to onError and onGetPageFinish so the screen can tell a reload from a load-more.
     */
    private boolean m_bFirstPage;
    /**
     * dealType stored by getAgentOnLineShposTuiJian; jsonAnalysis reads it when the
     * getGoodHousePages reply arrives to pick the row model, and "-1" matches none of "1", "2" or
     * "3".
     */
    private String houseType = "-1";
    /**
     * Set to 1 by each first-page method, raised by nextPage, and lowered again on an empty page
     * or a failed load-more.
     */
    private int m_nCurrentPage; //当前的页码

    /**
     * Creates the instance on the first call and returns that same object afterwards; callers
     * still have to bind their listeners through initlize or initlizePage.
     */
    public static HomePageManages getInstance() {
        if (g_instance == null) {
            g_instance = new HomePageManages();
        }

        return g_instance;
    }

    /**
     * Total from the last list page with rows; see the total field for which URLs set it.
     */
    public String getTotal() {
        return total;
    }

    /**
     * Value from the last searchEmployee reply that carried a non-empty zjcjdays; null before any.
     */
    public String getZjcjdays() {
        return zjcjdays;
    }

    private String type = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Lets a screen read or reset the counter that nextPage increments and that failed or empty
     * pages lower.
     */
    public int getM_nCurrentPage() {
        return m_nCurrentPage;
    }

    public void setM_nCurrentPage(int m_nCurrentPage) {
        this.m_nCurrentPage = m_nCurrentPage;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * Changes the pageSize sent by later first-page requests; nextPage keeps sending the pageSize
     * already stored in paramJson.
     */
    public void setPageSize(int pageSize) {
        PAGE_SIZE = pageSize;
    }

    /**
     * Rows per page for first-page requests. getAgentMoreHouse sets it to 10 and
     * getAgentOnLineShposTuiJian sets it to 20, and whichever ran last stays in force for every
     * later request.
     */
    private int PAGE_SIZE = 20;
    /**
     * Disk cache bound to the current context; analysis stores the home and homeLike models in it
     * under those same keys.
     */
    private ACache mACache;

    /**
     * Binds the callback for non-list replies and upload progress. Because the instance is shared,
     * the last screen to call this receives every such reply, even ones requested by another
     * screen.
     */
    public void initlize(Activity context, OnHttpRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
        m_context = context;
        mACache = ACache.get(context);
    }

    /**
     * Binds the listener for paged lists; requestCallback is left as it was, so upload progress
     * still goes to the callback from the last initlize.
     */
    public void initlizePage(Activity context, OnListInfoItemLoadListener callback) {
        m_context = context;
        m_itemLoadListener = callback;
        mACache = ACache.get(context);
    }

    /**
     * 获取下一页
     */
    public void nextPage() {
        // Before any paged request has been made there is nothing to repeat, so this is a no-op.
        // Otherwise it re-sends the last request that carried a pageNo, so an intervening
        // non-list call does not change what the next page fetches.
        if (paramJson == null) {
            return;
        }

        // The counter is advanced before sending. It is moved back if the page comes back empty
        // or fails to load.
        m_nCurrentPage++;

        // The map is the one stored by the last paged request, so filters and pageSize go out
        // unchanged and only pageNo moves. Example: a list call sent pageNo 1; the first nextPage
        // sends "2", the next sends "3".
        try {
            paramJson.remove("pageNo");
            paramJson.put("pageNo", "" + m_nCurrentPage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // showProgress false marks this as a load-more, so m_bFirstPage turns false and an error
        // on this page lowers the counter again.
        operateHomePageInfo(mPageUrl, paramJson, null, false); //获取下一页数据
    }


    /**
     * 获取入口页广告/视频
     */
    public void getLaucherVideo(String type) {
        // Posted through the default branch with the type the caller passes.
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("type", type);
        operateHomePageInfo("appvideo/getAppVideo", paramJson, null, true);
    }

    /**
     * 获取城市列表
     */
    public void getCityList() {
        // Sends only the token fields; "city" is on the GET list, so they go out as query
        // parameters, and analysis parses the reply into a CitySelectListModel.
        Map<String, String> paramJson = new HashMap<>();
        operateHomePageInfo("city", paramJson, null, true);
    }

    /**
     * 获取首页数据
     */
    public void getHomeData() {
        // keyValueName is the current city from ToolUtils; jwd is added only when both coordinates
        // are non-empty, as "longitude,latitude", e.g. 120.1 and 30.2 give "120.1,30.2". The
        // parsed reply is also cached under "home".
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("keyValueName", ToolUtils.getCity(m_context));
        if (!TextUtils.isEmpty(MyLocationListenner.longitude) && !TextUtils.isEmpty(MyLocationListenner.latitude))
            paramJson.put("jwd", MyLocationListenner.longitude + "," + MyLocationListenner.latitude);
        operateHomePageInfo("home", paramJson, null, true);
    }

    /**
     * 获取首页推荐的列表
     */
    public void getHomeRecommend(int fromType) {
        // fromType is sent as text; analysis parses the reply into a HomeRecommendModel and caches
        // it under "homeLike".
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("fromType", "" + fromType);
        operateHomePageInfo("homeLike", paramJson, null, true);
    }

    /**
     * 获取搜索二手房的关键字的信息
     */
    public void getSeekSecondHandHouse(String keywords) {
        // The reply's data array is parsed into a list of SearchContentModel by the shared keyword
        // case in analysis.
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("keywords", keywords);
        operateHomePageInfo("searchSaleKeywords", paramJson, null, true);
    }

    /**
     * 获取搜索租房的关键字的信息
     */
    public void getSeekRentHouse(String keywords) {
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("keywords", keywords);
        operateHomePageInfo("searchLeaseKeywords", paramJson, null, true);
    }

    /**
     * 获取首页组件关键字下拉提示数据
     */
    public void getSeekKeyword(int fromType, String keywords) {
        Map<String, String> paramJson = new HashMap<>();
        // Converts the caller's type to the server's codes: 1 and 2 both become 1, 4 becomes 2,
        // and any other value, such as 3, is sent unchanged.
        if (fromType == 1 || fromType == 2) {
            fromType = 1;
        } else if (fromType == 4) {
            fromType = 2;
        }
        paramJson.put("fromType", "" + fromType);
        paramJson.put("keywords", keywords);
        operateHomePageInfo("homeXialatishi", paramJson, null, true);
    }

    /**
     * 获取搜索新房的关键字的信息
     */
    public void getSeekNewHouse(String keywords) {
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("keywords", keywords);
        operateHomePageInfo("searchNewBuildKeywords", paramJson, null, true);
    }

    /**
     * 获取新房基础信息
     */
    //详情
    public void getNewHouseInfo(String buildingId, String emplId) {
        Map<String, String> paramJson = new HashMap<>();
        // An empty or null buildingId is sent as "1"; emplId is sent only when non-empty.
        paramJson.put("sBuildingId", TextUtils.isEmpty(buildingId) ? "1" : buildingId);
        if (!TextUtils.isEmpty(emplId))
            paramJson.put("emplId", emplId);
        operateHomePageInfo("BuildingDetailBasic", paramJson);
    }

    //详情
    public void getNewHouseOtherInfo(String buildingId, String areaId, String emplId) {
        // Sends buildingId and areaId as given; analysis parses the reply into a
        // NewHouseOtherInfoModel.
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("sBuildingId", buildingId);
        paramJson.put("areaId", areaId);
        if (!TextUtils.isEmpty(emplId))
            paramJson.put("emplId", emplId);
        operateHomePageInfo("BuildingDetail", paramJson);
    }

    //查看更多详情
    public void getNewHouseMoreDetails(String url, String buildingId) {
        // url is chosen by the caller; analysis parses a reply only when url is BuildingHxMore or
        // BuildingDtMore.
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("sBuildingId", buildingId);
        operateHomePageInfo(url, paramJson);
    }

    //查看更多评论
    public void getNewHouseMoreComment(String buildingId) {
        // A first page of comments: counter reset to 1 and sent with the current PAGE_SIZE, so
        // nextPage can continue it; BuildingDpMore rows arrive through the item listener.
        m_nCurrentPage = 1;
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("sBuildingId", buildingId);
        paramJson.put("pageNo", "" + m_nCurrentPage);
        paramJson.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo("BuildingDpMore", paramJson);
    }

    /**
     * 获取搜索小区的关键字的信息
     */
    public void getSeekCommunity(String keywords) {
        // Reply handled by the same keyword-list case as the other keyword searches.
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("keywords", keywords);
        operateHomePageInfo("searchOldBuildKeywords", paramJson, null, true);
    }

    /**
     * 获取城市的全部筛选条件
     */
    public void getAllFiltrate(String cityId) {
        // Sent as GET; analysis stores the whole reply text in AppConfig before passing the same
        // text to the callback.
        Map<String, String> map = new HashMap<>();
        map.put("cityId", cityId);
        operateHomePageInfo("getConditionInFoV2", map);
    }

    /**
     * 获取二手房列表信息
     */
    public void getSecondHandHouseList(SecondHouseFiltrateMode pathModel) {
        // The filter fields go into one JSON string under "parameter", while pageNo and pageSize
        // sit beside it, so nextPage can change the page without rebuilding the filter. Example:
        // first call sends pageNo "1" and pageSize "20".
        m_nCurrentPage = 1;

        Map<String, String> params = new HashMap<>();
        params.put("keywords", pathModel.getKeywords());
        params.put("saleSort", pathModel.getSaleSort());
        params.put("areaId", pathModel.getAreaName());
        params.put("districtId", pathModel.getDistrictName());
        params.put("metrstation", pathModel.getMetrstation());
        params.put("metrname", pathModel.getMetrname());
        params.put("saletotal", pathModel.getSaletotal());
        params.put("builtArea", pathModel.getBuiltArea());
        params.put("fang", pathModel.getFang());
        params.put("housecx", pathModel.getHousecx());
        params.put("characteristicStr", pathModel.getCharacteristicStr());
        params.put("buildingAge", pathModel.getBuildingAge());
        params.put("floorState", pathModel.getFloorState());
        params.put("housezx", pathModel.getHousezx());
        params.put("houseUse", pathModel.getHouseUse());
        params.put("houseRight", pathModel.getHouseRight());
        params.put("saleSort", pathModel.getSaleSort());

        JSONObject object = new JSONObject(params);
        Map<String, String> param = new HashMap<>();
        param.put("parameter", object.toString());
        param.put("pageNo", "" + m_nCurrentPage);
        param.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo("searchSale", param, true);
    }

    /**
     * 获取二手房Hr列表信息
     */
    public void getSecondHandHouseHrList(SecondHouseFiltrateMode pathModel) {
        // Same filter and paging as getSecondHandHouseList but posted to searchSale2; its rows are
        // wrapped in the same UsedHouseListGatherModel.
        m_nCurrentPage = 1;

        Map<String, String> params = new HashMap<>();
        params.put("keywords", pathModel.getKeywords());
        params.put("saleSort", pathModel.getSaleSort());
        params.put("areaId", pathModel.getAreaName());
        params.put("districtId", pathModel.getDistrictName());
        params.put("metrstation", pathModel.getMetrstation());
        params.put("metrname", pathModel.getMetrname());
        params.put("saletotal", pathModel.getSaletotal());
        params.put("builtArea", pathModel.getBuiltArea());
        params.put("fang", pathModel.getFang());
        params.put("housecx", pathModel.getHousecx());
        params.put("characteristicStr", pathModel.getCharacteristicStr());
        params.put("buildingAge", pathModel.getBuildingAge());
        params.put("floorState", pathModel.getFloorState());
        params.put("housezx", pathModel.getHousezx());
        params.put("houseUse", pathModel.getHouseUse());
        params.put("houseRight", pathModel.getHouseRight());
        params.put("saleSort", pathModel.getSaleSort());

        JSONObject object = new JSONObject(params);
        Map<String, String> param = new HashMap<>();
        param.put("parameter", object.toString());
        param.put("pageNo", "" + m_nCurrentPage);
        param.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo("searchSale2", param, true);
    }

    /**
     * 获取相似推荐房源
     */
    public void getSecondHandHouseSimilarityList(String groupCode) {
        // Sent as GET; analysis reads the reply's "list" array into SecondHandHouseListModel
        // objects.
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("groupCode", groupCode);
        operateHomePageInfo("getGroupHouse", paramJson, true);
    }

    /**
     * 获取二手房详情
     */
    public void getSecondHandHouseDetails(String houseId) {
        // Sent as GET; the reply becomes a SecondHandHouseDatails.
        Map<String, String> params = new HashMap<>();
        params.put("houseId", houseId);
        operateHomePageInfo("api/esfZsDetail", params, null, true);
    }

    /**
     * 获取二手房推荐列表
     */
    public void getSecondHandHouseDetailsRecommend(String houseId, String emplId) {
        // emplId is added only when non-empty; the reply becomes a
        // SecondHandHouseDatailsRecommend.
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("houseId", houseId);
        if (!TextUtils.isEmpty(emplId)) {
            paramJson.put("emplId", "" + emplId);
        }
        operateHomePageInfo("api/house/getHouseSaleData", paramJson, null, true);
    }

    /**
     * 获取订阅、关注二手房
     */
    public void getAttentionSecondHandHouse(String url, String houseId) {
        // url picks the subscribe or unsubscribe endpoint; for the endpoints in analysis's
        // subscription cases, the callback gets the reply JSON as text.
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("houseId", houseId);
        operateHomePageInfo(url, paramJson, null, true);
    }

    /**
     * 获取新房列表信息
     */
    public void getNewHouseList() {
        // Loads the first page with an empty filter model.
        getNewHouseList(new NewHouseFiltrateMode());
    }

    /**
     * 获取新房列表信息
     */
    public void getNewHouseList(NewHouseFiltrateMode pathModel) {
        // Starts a new-house list at page 1 with the filter wrapped in "parameter"; rows arrive as
        // NewHouseListModel items.
        m_nCurrentPage = 1;
        Map<String, String> params = new HashMap<>();
        params.put("keywords", pathModel.getKeywords());
        params.put("areaId", pathModel.getAreaName());
        params.put("districtId", pathModel.getDistrictName());
        params.put("metrstation", pathModel.getMetrstation());
        params.put("metrname", pathModel.getMetrname());
        params.put("zzsaleprice", pathModel.getZzsaleprice());
        params.put("room", pathModel.getRoom());
        params.put("openTime", pathModel.getOpenTime());
        params.put("propertyType", pathModel.getPropertyType());
        params.put("sellOut", pathModel.getSellOut());
        params.put("characteristic", pathModel.getCharacteristic());
        params.put("newBuildSort", pathModel.getNewBuildSort());

        JSONObject object = new JSONObject(params);
        Map<String, String> param = new HashMap<>();
        param.put("parameter", object.toString());
        param.put("pageNo", "" + m_nCurrentPage);
        param.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo("searchNewBuild", param, true);
    }

    /**
     * 获取新房房评
     */
    public void getHouseEvaluation(String standardBuildId) {
        // Resets the page counter, though the request itself carries no pageNo; the reply is
        // delivered once as a HouseEvaluationgModel through requestCallback.
        m_nCurrentPage = 1;
        Map<String, String> params = new HashMap<>();
        params.put("standardBuildId", standardBuildId);
        operateHomePageInfo("info/loupanInfoList", params, true);
    }

    /**
     * 获取新房地图列表
     */
    public void getMapNewHouseList(NewHouseFiltrateMode pathModel) {
        // Paged like the lists, but the filter fields are sent directly rather than wrapped in
        // "parameter"; rows are parsed as NewHouseListModel, the same as searchNewBuild.
        m_nCurrentPage = 1;
        Map<String, String> map = new HashMap<>();
        map.put("propertyType", pathModel.getPropertyType());
        map.put("characteristic", pathModel.getCharacteristic());
        map.put("sellOut", pathModel.getSellOut());
        map.put("totalPrice", pathModel.getTotalPrice());
        map.put("areaId", pathModel.getAreaId());
        map.put("room", pathModel.getRoom());
        map.put("pageNo", "" + m_nCurrentPage);
        map.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo("map/newDistrictGetBuild", map, true);
    }

    /**
     * 获取新房列表信息
     */
    public void getRentHouseList() {
        // Loads the first rent page with an empty filter model.
        getRentHouseList(new RentHouseFiltrateMode());
    }

    /**
     * 获取租房列表信息
     */
    public void getRentHouseList(RentHouseFiltrateMode pathModel) {
        // Starts a rent list at page 1; rows arrive wrapped in RentHouseListGatherModel together
        // with the page total.
        m_nCurrentPage = 1;

        Map<String, String> params = new HashMap<>();
        params.put("keywords", pathModel.getKeywords());
        params.put("areaId", pathModel.getAreaName());
        params.put("districtId", pathModel.getDistrictName());
        params.put("metrstation", pathModel.getMetrstation());
        params.put("metrname", pathModel.getMetrname());
        params.put("zutotal", pathModel.getZutotal());
        params.put("fang", pathModel.getFang());
        params.put("cZType", pathModel.getcZType());
        params.put("LeaseSort", pathModel.getLeaseSort());

        JSONObject object = new JSONObject(params);
        Map<String, String> param = new HashMap<>();
        param.put("parameter", object.toString());
        param.put("pageNo", "" + m_nCurrentPage);
        param.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo("searchLease", param, true);
    }


    /**
     * 获取订阅、关注租房
     */
    public void getAttentionRentHouse(String url, String houseId) {
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("houseId", houseId);
        operateHomePageInfo(url, paramJson, null, true);
    }

    /**
     * 获取租房详情
     */
    public void getRentHouseDetails(String houseId) {
        // Sent as GET; the reply becomes a RentHouseDetailsModel.
        Map<String, String> params = new HashMap<>();
        params.put("houseId", houseId);
        operateHomePageInfo("api/house/rentDetail", params, null, true);
    }

    /**
     * 获取租房推荐列表
     */
    public void getRentHouseDetailsRecommend(String houseId, String emplId) {
        // emplId is added only when non-empty; the reply becomes a RentHouseDetailsRecommend.
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("houseId", houseId);
        if (!TextUtils.isEmpty(emplId)) {
            paramJson.put("emplId", "" + emplId);
        }
        operateHomePageInfo("api/house/getHouseRentData", paramJson, null, true);
    }

    /**
     * 获取小区列表信息
     */
    public void getCommunityList(CommunityFiltrateMode pathModel) {
        // Starts a community list at page 1; the buildingAge key takes the filter's
        // getHouseClasses value.
        m_nCurrentPage = 1;
        Map<String, String> params = new HashMap<>();
        params.put("keywords", pathModel.getKeywords());
        params.put("areaId", pathModel.getAreaName());
        params.put("districtId", pathModel.getDistrictName());
        params.put("zzsaleprice", pathModel.getZzsaleprice());
        params.put("buildingAge", pathModel.getHouseClasses());
        params.put("characteristic", pathModel.getCharacteristic());
        params.put("oldBuildSort", pathModel.getOldBuildSort());

        JSONObject object = new JSONObject(params);
        Map<String, String> param = new HashMap<>();
        param.put("parameter", object.toString());
        param.put("pageNo", "" + m_nCurrentPage);
        param.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo("searchOldBuild", param, true);
    }

    /**
     * 获取小区详情
     */
    public void getCommunityDetails(String builingId) {
        // The reply becomes a CommunityDetailsModel.
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("sBuildingId", builingId);
        operateHomePageInfo("xiaoquDetailBasic", paramJson);
    }

    /**
     * 获取小区推荐房源
     */
    public void getCommunityRecommend(String builingId, String buildName, String districtId) {
        // The reply becomes a CommunityRecommendModel.
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("sBuildingId", builingId);
        paramJson.put("buildName", buildName);
        paramJson.put("districtId", districtId);
        operateHomePageInfo("xiaoquDetailTuijian", paramJson);
    }

    /**
     * 设置关注小区
     */
    public void setAttentionCommunity(String url, String builingId) {
        // url picks follow or unfollow; for xiaoquInsert and xiaoquInsertDel the callback gets the
        // reply JSON as text.
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("sBuildingId", builingId);
        operateHomePageInfo(url, paramJson);
    }

    /**
     * 添加取消订阅新房或二手房
     */
    public void addCanceAttentionNewHouse(String url, String builingId) {
        // url picks the new-house subscribe or cancel endpoint; the reply is passed on as JSON
        // text.
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("sBuildingId", builingId);
        operateHomePageInfo(url, paramJson);
    }

    /**
     * 获取经纪人详情
     */
    public void getAgentDetails(String emplId) {
        // The reply becomes an AgentOnlineModel.
        Map<String, String> params = new HashMap<>();
        params.put("emplId", emplId);
        operateHomePageInfo("api/employee/detail", params);
    }

    /**
     * 获取经纪人详情Model模块
     */
    public void getAgentDetailsMore(String emplId) {
        // The reply becomes an AgentDatailsMore.
        Map<String, String> params = new HashMap<>();
        params.put("emplId", emplId);
        operateHomePageInfo("api/employee/getEmpData", params);
    }

    /**
     * 获取经纪人查询更多的房源
     */
    public void getAgentMoreHouse(String emplId) {
        // Sets PAGE_SIZE to 10, which stays for later requests. getSaleList is missing from
        // successCallBack's paged list, so its reply goes to analysis and requestCallback as one
        // list, even though the item listener is told a page started.
        m_nCurrentPage = 1;
        PAGE_SIZE = 10;
        Map<String, String> params = new HashMap<>();
        params.put("emplId", emplId);
        params.put("pageNo", "" + m_nCurrentPage);
        params.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo("api/employee/getSaleList", params);
    }

    /**
     * 获取经纪人在线带看更多的房源
     */
    public void getAgentOnLineShposTuiJian(String emplId, String houseType) {
        // houseType is stored before sending, and jsonAnalysis reads whatever value is stored when
        // the reply arrives, so only one such request should be outstanding at a time. PAGE_SIZE
        // returns to 20 here.
        this.houseType = houseType;
        m_nCurrentPage = 1;
        PAGE_SIZE = 20;
        Map<String, String> params = new HashMap<>();
        params.put("emplId", emplId);
        params.put("dealType", houseType); //1：二手房，2：租房 3新房
        params.put("pageNo", "" + m_nCurrentPage);
        params.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo("api/employee/getGoodHousePages", params);
    }

    /**
     * 获取经纪人列表信息
     */
    public void getAgentList() {
        // Loads the first agent page with an empty filter model.
        getAgentList(new AgentFiltrateMode());
    }

    /**
     * 获取经纪人列表信息
     */
    public void getAgentList(AgentFiltrateMode pathModel) {
        // Starts an agent list at page 1; the reply may also carry zjcjdays, read through
        // getZjcjdays.
        m_nCurrentPage = 1;

        Map<String, String> params = new HashMap<>();
        params.put("keywords", pathModel.getKeywords());
        params.put("areaId", pathModel.getAreaName());
        params.put("districtId", pathModel.getDistrictName());
        params.put("emplbq", pathModel.getEmplbq());
        params.put("employeeSort", pathModel.getEmployeeSort());

        JSONObject object = new JSONObject(params);
        Map<String, String> param = new HashMap<>();
        param.put("parameter", object.toString());
        param.put("pageNo", "" + m_nCurrentPage);
        param.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo("searchEmployee", param, true);
    }

    /**
     * 获取小区名称信息
     */
    public void getCommunityName(String buildName) {
        // Sent as GET; the reply's data array becomes a list of CommunityNameListModel.
        Map<String, String> params = new HashMap<>();
        params.put("buildName", buildName);
        operateHomePageInfo("api/entrust/getBuilding", params);
    }

    //发布用户评论
    public void pushUserComment(String buildingId, String imgUrls, NewHouseCommentModel model) {
        // model must not be null; an empty imgUrls or content is sent as "", so both keys are
        // always present. The reply reaches the callback as JSON text.
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("sBuildingId", buildingId);
        if (!TextUtils.isEmpty(imgUrls)) {
            paramJson.put("imgUrls", imgUrls);
        } else {
            paramJson.put("imgUrls", "");
        }
        if (!TextUtils.isEmpty(model.getContent())) {
            paramJson.put("content", model.getContent());
        } else {
            paramJson.put("content", "");
        }

        operateHomePageInfo("zhouliLogin/commentAdd", paramJson);
    }

    //添加上传图片
    public void addUploadImage(String currentFilePath) {
        Map<String, String> paramJson = new HashMap<>();
        // Uploads the file at currentFilePath as the form field "file"; analysis hands back the
        // raw data text of the reply.
        UploadFile uploadFile = new UploadFile(currentFilePath, "file", null);
        operateHomePageInfo("zhouliLogin/addBuildCommentImgs", paramJson, uploadFile, false);
    }

    /**
     * 获取地图二手房列表
     */
    public void getMapSecondHandHouse(MapFiltrateMode pathModel) {
        // The reply's data array becomes a list of MapSecondHandHouseModel.
        Map<String, String> params = new HashMap<>();
        params.put("tipType", pathModel.getTipType());
        params.put("first", pathModel.getFirst());
        params.put("second", pathModel.getSecond());
        params.put("saletotal", pathModel.getSaletotal());
        params.put("builtArea", pathModel.getBuiltArea());
        params.put("fang", pathModel.getFang());
        operateHomePageInfo("map/oldMapInfo", params);
    }

    /**
     * 获取地图新房列表
     */
    public void getMapNewHouse(MapFiltrateMode pathModel) {
        // The reply's data array becomes a list of MapNewHouseModel.
        Map<String, String> params = new HashMap<>();
        params.put("tipType", pathModel.getTipType());
        params.put("first", pathModel.getFirst());
        params.put("second", pathModel.getSecond());
        params.put("propertyType", pathModel.getPropertyType());
        params.put("room", pathModel.getRoom());
        params.put("characteristic", pathModel.getCharacteristic());
        params.put("sellOut", pathModel.getSellOut());
        params.put("totalPrice", pathModel.getTotalPrice());
        operateHomePageInfo("map/newMapInfo", params, null, true);
    }

    /**
     * 获取地图地铁线路列表
     */
    public void getSubwayLine() {
        // The reply's data array becomes a list of SubwayLineModel.
        Map<String, String> paramJson = new HashMap<>();
        operateHomePageInfo("map/ditiexianList", paramJson, null, true);
    }

    /**
     * 获取地图地铁站列表
     */
    public void getSubwayStation(String ditiexianId) {
        // The reply's data array becomes a list of SubwayStationModel for the given line.
        Map<String, String> paramJson = new HashMap<>();
        paramJson.put("ditiexianId", ditiexianId);
        operateHomePageInfo("map/ditiezhanList", paramJson, null, true);
    }

    /**
     * 获地图地铁站基础信息
     */
    public void getSubwayStationHouse(Map<String, String> params) {
        // The caller's map is sent as is, plus the token fields; the reply becomes a list of
        // MapSecondHandHouseModel.
        operateHomePageInfo("map/ditieInfo", params, null, true);
    }

    /**
     * 获取我的申请列表
     */
    public void getMyLoans() {
        // The reply becomes a FinanciclSupermarketListModel.
        Map<String, String> paramJson = new HashMap<>();
        operateHomePageInfo("api/mortgage/myApplyList", paramJson, null, true);
    }

    /**
     * 申请房产抵押
     */
    public void getHouseMortgage(Map<String, String> params) {
        // The caller builds the form; this and the three other mortgage applications share one
        // analysis case that passes the reply JSON on as text.
        operateHomePageInfo("api/mortgage/applyForHouse", params, null, true);
    }

    /**
     * 申请车辆抵押
     */
    public void getCarMortgage(Map<String, String> params) {
        operateHomePageInfo("api/mortgage/applyForCar", params, null, true);
    }

    public void getNoCarNoRoom(Map<String, String> params) {
        operateHomePageInfo("api/mortgage/applyForNoHouseNoCar", params, null, true);
    }

    public void getShortcut(Map<String, String> params) {
        operateHomePageInfo("api/mortgage/applyForQuick", params, null, true);

    }

    /**
     * 获取消息列表
     */
    public void getMessageList(int type) {
        // Starts a message list at page 1; unlike the other lists, its rows come under "list"
        // instead of "rows".
        m_nCurrentPage = 1;

        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("pageNo", "" + m_nCurrentPage);
        params.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo("app/message/findPageList", params, true);
    }

    /**
     * 获新房户型详情通过户型id
     */
    public void getNewHouseTypeDetails(String houseId, String houseTypeId, String deviceTypeId) {
        // Resets the page counter though this request is not paged; analysis reads the reply's
        // hxDetail object into a HouseTypeDetailsModel.
        m_nCurrentPage = 1;
        Map<String, String> params = new HashMap<>();
        params.put("sBuildingId", houseId);
        params.put("fang", houseTypeId);
        params.put("hxId", deviceTypeId);
        operateHomePageInfo("loupan/huxingtuDetail", params, true);
    }

    /**
     * 获经济人下面的用户列表
     */
    public void getAgnetConmentList(String houseId) {
        // Resets the page counter though this request is not paged; the reply's data array becomes
        // a list of HouseToUserVo.
        m_nCurrentPage = 1;
        Map<String, String> params = new HashMap<>();
        params.put("houseId", houseId);
        operateHomePageInfo("api/house/getJrrOrderList", params, true);
    }

    /**
     * 获取经纪人详情动态的信息
     */
    public void getAgentDetailsDy(String emplId) {
        // First page of the agent's activity feed; rows arrive as MyDetailsModel items.
        m_nCurrentPage = 1;
        Map<String, String> params = new HashMap<>();
        params.put("emplId", emplId);
        params.put("pageNo", "" + m_nCurrentPage);
        params.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo("api/employee/getDynamicPages", params);
    }

    /**
     * 获取经纪人详情发布的房源
     */
    public void getAgentDetailsHouse(String emplId) {
        // First page of the agent's listed houses; rows arrive as LiveHostRecHouseModel items.
        m_nCurrentPage = 1;
        Map<String, String> params = new HashMap<>();
        params.put("emplId", emplId);
        params.put("pageNo", "" + m_nCurrentPage);
        params.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo("api/employee/getUpHousePages", params, null, true);
    }

    /**
     * Shortcut for a plain request with showProgress true.
     */
    private void operateHomePageInfo(String urlTemp, Map<String, String> parms) {
        operateHomePageInfo(urlTemp, parms, null, true);
    }

    /**
     * Shortcut for a plain request where bFirstPage decides whether a paged URL counts as a first
     * page.
     */
    private void operateHomePageInfo(String urlTemp, Map<String, String> parms, boolean bFirstPage) {
        operateHomePageInfo(urlTemp, parms, null, bFirstPage);
    }

    /**
     * Path segment appended to the videoPlayToken URL; set by getPayCredemtials and kept until the
     * next call.
     */
    private String cs;

    /**
     * 获取支付凭证
     */
    public void getPayCredemtials(String cs) {
        // Stores cs first because operateHomePageInfo builds the URL from the field, giving URL +
        // "/videoPlayToken/" + cs, sent as GET.
        HashMap<String, String> parameters = new HashMap<>();
        this.cs = cs;
        operateHomePageInfo("videoPlayToken", parameters, null, true);
    }

    //客户故事
    public void getTheCustomerStory() {
        // First page of customer stories; rows arrive as TheCustomerStoryModel items.
        m_nCurrentPage = 1;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + m_nCurrentPage);
        params.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo("customerStory", params, true);
    }

    /**
     * 保存房间分享记录
     */
    public void getScreenSharing(int pageType, String id, String name, String emplIds, String roomId) {
        // pageType 1 sends buldId and buldName, and 2 or 3 sends houseId and houseTitle; any other
        // pageType sends neither pair. type is always "1". The reply is passed on as JSON text.
        Map<String, String> params = new HashMap<>();
        params.put("pageType", "" + pageType);
        if (pageType == 1) {//小区
            params.put("buldId", id);
            params.put("buldName", name);
        } else if (pageType == 2 || pageType == 3) {//房源
            params.put("houseId", id);
            params.put("houseTitle", name);
        }
        params.put("type", "1");
        params.put("emplIds", emplIds);
        params.put("roomId", roomId);
        operateHomePageInfo("api/room/saveRecord", params, true);
    }

    //登录合同
    public void getContractLogin(String idCard) {
        // The code goes out under the key "code"; on success the callback receives an empty
        // string.
        Map<String, String> params = new HashMap<>();
        params.put("code", idCard);
        operateHomePageInfo("userDzht/checkSmsCode", params);
    }

    /**
     * 获取合同列表
     */
    public void getContractList(String IDCard) {
        // The reply's data array becomes a list of ContractListBean.
        Map<String, String> params = new HashMap<>();
        params.put("IDCard", IDCard);
        operateHomePageInfo("userDzht/getDzhtContract", params);
    }

    /**
     * 获取组成合同的收据
     */
    public void getContractReceipt(String contractId) {
        // The reply's data array becomes a list of ContractReceiptModel.
        Map<String, String> params = new HashMap<>();
        params.put("contractId", contractId);
        operateHomePageInfo("userDzht/getReceiptByContractId", params);
    }

    /**
     * 获取合同的附件
     */
    public void getAccessoryContract(String contractId) {
        // The reply's data array becomes a list of AccessoryContractMode.
        Map<String, String> params = new HashMap<>();
        params.put("contractId", contractId);
        operateHomePageInfo("userDzht/getAdditionalByContractId", params);
    }

    /**
     * 获取合同收据附件的详情
     */
    public void getContractDetails(int type, String id) {
        // type 1 asks for the contract, 2 for a receipt, and any other value for an attachment;
        // all three replies become a ContractDetailsModel.
        Map<String, String> params = new HashMap<>();
        if (type == 1) {
            params.put("contractId", id);
            operateHomePageInfo("userDzht/viewContractUrl", params);
        } else if (type == 2) {
            params.put("receiptId", id);
            operateHomePageInfo("userDzht/viewReceiptUrl", params);
        } else {
            params.put("additionalId", id);
            operateHomePageInfo("userDzht/viewAdditionalUrl", params);
        }
    }

    /**
     * 获取房源证件
     */
    public void getContractAccessory(String dataId, String vType) {
        // The reply's data array becomes a list of ContractAccessoryModel.
        Map<String, String> params = new HashMap<>();
        params.put("dataId", dataId);
        params.put("vType", vType);
        operateHomePageInfo("userDzht/getUploadAnnexByIdType", params);
    }


    //售后申请列表
    public void getAfterSalesList() {
        // The reply's data array becomes a list of AfterSalesListBean.
        Map<String, String> map = new HashMap<>();
        operateHomePageInfo("/user/afterSales/lists", map);
    }

    //交易进度列表
    public void getTransactionScheduleList(String shlistId) {
        // The reply's data array becomes a list of ScheduleListBean.
        Map<String, String> map = new HashMap<>();
        map.put("shlistId", shlistId);
        operateHomePageInfo("/user/afterSales/details", map);
    }

    //售后评价
    public void getAfterTheEvaluation(String processId, String shlistId, String contId, String points1, String points2, String points3, String pjnr, String remendId, String ide) {
        // All nine values are sent as given; on success the callback receives an empty string.
        Map<String, String> map = new HashMap<>();
        map.put("processId", processId);
        map.put("shlistId", shlistId);
        map.put("contId", contId);
        map.put("points1", points1);
        map.put("points2", points2);
        map.put("points3", points3);
        map.put("pjnr", pjnr);
        map.put("remendId", remendId);
        map.put("ide", ide);
        operateHomePageInfo("/user/afterSales/evaluate", map);
    }

    //售后评价详情
    public void getAfterTheEvaluationDetails(String processId,String ide) {
        // The reply becomes an AfterTheEvaluationDetailsModel.
        Map<String, String> map = new HashMap<>();
        map.put("processId",processId);
        map.put("ide",ide);
        operateHomePageInfo("/user/afterSales/findEvaluate", map);
    }


    /**
     * Every request passes through here. It records url in mUrl, which all response routing reads
     * later, and a paged request's url and token-added map for nextPage. The instance
     * is shared and mUrl is overwritten on every call; each response sets it back to its own url
     * before it is routed and parsed.
     */
    private void operateHomePageInfo(String url, Map<String, String> parms, final UploadFile uploadFile, boolean showProgress) {
        mUrl = url;

        // paramJson and mPageUrl are replaced only by a paged request (one with a pageNo) when
        // setToken returns a map. Otherwise nextPage keeps using the previous paged request.
        Map<String, String> params = MyHttpUtils.setToken(parms);
        if (params != null && params.containsKey("pageNo")) {
            paramJson = params;
            mPageUrl = url;
        }
        // For paged URLs m_bFirstPage is set at once, so a reply cannot be routed with a stale
        // flag, and then again on the main thread before onGetPageStart.
        switch (mUrl) {
            case "searchSale":
            case "searchSale2":
            case "app/message/findPageList":
            case "searchNewBuild":
            case "map/newDistrictGetBuild":
            case "searchLease":
            case "searchOldBuild":
            case "searchEmployee":
            case "BuildingDpMore":
            case "api/employee/getSaleList":
            case "api/employee/getDynamicPages":
            case "api/employee/getUpHousePages":
            case "api/employee/getGoodHousePages":
            case "customerStory":
                m_bFirstPage = showProgress; //首次加载的时候要显示进度

                // Posted to the main looper so onGetPageStart runs on the UI thread whatever
                // thread made the request.
                m_viHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        m_bFirstPage = showProgress; //首次加载的时候要显示进度

                        if (m_itemLoadListener != null) {
                            m_itemLoadListener.onGetPageStart();
                        }
                    }
                });
                break;
        }

        // A handler is built for each request. Its onProgress reports this request's url, and
        // onSuccess and onError set mUrl to it before routing in successCallBack and failedCallBack.
        hlrJsonHttpResponse = new HttpResponseHandler() {
            @Override
            public void onSuccess(final JSONObject data) {
                // The login check runs on the raw reply before routing.
                MyHttpUtils.setVerificationLogin(m_context, data);
                mUrl = url;
                successCallBack(data);
            }

            @Override
            public void onProgress(int progress) {
                // Progress always goes to requestCallback, whichever listener the URL belongs to.
                requestCallback.onProgress(url, progress);
            }

            @Override
            public void onError(int statusCode, String errorInfo) {
                mUrl = url;
                failedCallBack(errorInfo);
            }
        };

        // Uploads go out as a multipart POST with the extra query text from getUrlAddToParameter.
        if (uploadFile != null) {
            String urlTemp = URLConstants.URL + "/" + url + ToolUtils.getUrlAddToParameter();
            DJLOKHttpClient.upLoadFilePost(urlTemp, hlrJsonHttpResponse, params, uploadFile);
        } else {
            // These URLs are fetched with GET, with the parameters converted by
            // ToolUtils.getAddMap; everything else except videoPlayToken is a POST.
            switch (url) {
                case "api/entrust/getBuilding":
                case "api/entrust/add":
                case "api/esfZsDetail":
                case "api/house/rentDetail":
                case "getConditionInFoV2":
                case "city":
                case "getGroupHouse":
                    Map<String, String> map1 = ToolUtils.getAddMap(params);
                    String urlTemp1 = URLConstants.URL + "/" + url;
                    DJLOKHttpClient.asyncGet(urlTemp1, hlrJsonHttpResponse, map1, m_context);
                    break;
                case "videoPlayToken":
                    Map<String, String> map2 = ToolUtils.getAddMap(params);
                    // Example: cs "abc" gives URL + "/videoPlayToken/abc".
                    String urlTemp2 = URLConstants.URL + "/" + url + "/" + cs;
                    DJLOKHttpClient.asyncGet(urlTemp2, hlrJsonHttpResponse, map2, m_context);
                    break;
                default:
                    // Default: POST the token-added map to the endpoint plus the extra query text.
                    String urlTemp3 = URLConstants.URL + "/" + url + ToolUtils.getUrlAddToParameter();
                    Log.i("请求的地址：", urlTemp3);
                    DJLOKHttpClient.asyncPost(urlTemp3, hlrJsonHttpResponse, params, m_context);
                    break;
            }
        }
    }


    public final int SEND_TEST_HTTP = 1040;

    /**
     * Handler bound to the main looper and used only for post; handleMessage returns false, so it
     * consumes no messages.
     */
    private final Handler m_viHandle = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Parses a paged list reply and feeds each row to m_itemLoadListener; returns true when the
     * caller should also signal onGetPageFinish, and false after a status error, empty data or a
     * parse error.
     */
    protected boolean jsonAnalysis(JSONObject jObj) {
        String data;
        JSONArray infoArray = null;
        JSONArray mallList = null;
        try {
            int status = jObj.getInt("status");
            String errorStr = "";
            if (status != 200) {
                // getString turns a JSON null into the text "null", so that text counts as a
                // missing message here too.
                errorStr = jObj.getString("msg");

                if (TextUtils.isEmpty(errorStr) || TextUtils.equals(errorStr, "null")) {
                    switch (status) {
                        case 404:
                            errorStr = "路径访问失败";
                            break;

                        case 401:
                            errorStr = "您还为登录，请先去登录";
                            break;

                        case 500:
                            errorStr = "异常访问！数据获取失败";
                            break;

                        default:
                            errorStr = "数据加载异常";
                            break;
                    }
                }

                // Only a load-more above page 1 lowers the counter, so the failed page is asked
                // for again next time; a first page stays at 1.
                if (!m_bFirstPage && m_nCurrentPage > 1) {
                    m_nCurrentPage--;
                }
                // Assumes a bound listener; successCallBack checks it before calling this.
                m_itemLoadListener.onError(m_bFirstPage, mUrl, errorStr);
                return false;
            }

            data = jObj.getString("data");

            // Empty data reports "暂无数据" without lowering the page counter.
            if (TextUtils.isEmpty(data) || TextUtils.equals(data, "null")) {
                m_itemLoadListener.onError(m_bFirstPage, mUrl, "暂无数据");
                return false;
            }
            // data must be a JSON object; an array or plain text throws here and ends in the
            // "解析数据出错" error below.
            JSONObject json = new JSONObject(data);
            // Stores list extras before reading rows: banners for searchSale and searchNewBuild,
            // the zjcjdays value for searchEmployee.
            switch (mUrl) {
                case "searchSale":
                    if (json.has("topTopicList")) {
                        String strTopList = json.getString("topTopicList");
                        if (strTopList != null) { //首次的置顶列表
                            Gson gson = new Gson();
                            topTopicList = gson.fromJson(strTopList, new TypeToken<List<BannerModel>>() {
                            }.getType()); //置顶的对象
                        } else {
                            topTopicList = null;
                        }
                    }
                    if (json.has("cecnterTopicList")) {
                        String str = json.getString("cecnterTopicList");
                        if (str != null) { //中间的专题列表
                            Gson gson = new Gson();
                            cecnterTopicList = gson.fromJson(str, new TypeToken<List<BannerModel>>() {
                            }.getType());
                        }
                    }
                    break;

                case "searchNewBuild":
                    if (json.has("topTopicList")) {
                        String strTopList = json.getString("topTopicList");
                        if (strTopList != null) { //首次的置顶列表
                            Gson gson = new Gson();
                            topTopicList = gson.fromJson(strTopList, new TypeToken<List<BannerModel>>() {
                            }.getType()); //置顶的对象
                        } else {
                            topTopicList = null;
                        }
                    }
                    break;
                case "searchEmployee":
                    // An empty zjcjdays value leaves the earlier one in place.
                    if (json.has("zjcjdays")) {
                        String jsonStr = json.getString("zjcjdays");
                        if (!TextUtils.isEmpty(jsonStr)) {
                            zjcjdays = jsonStr;
                        }
                    }
                    break;
            }

            JSONObject notGroupMap = null;
            // Only searchSale replies carry notGroupMap and searchKeywordsInfo; the array found
            // under the fixed key in notGroupMap becomes infoArray, and data is reused for the
            // keyword info text, or null for every other URL.
            if ("searchSale".equals(mUrl)) {
                if (json.has("notGroupMap")) {
                    String str = json.getString("notGroupMap");
                    notGroupMap = new JSONObject(str);
                    infoArray = notGroupMap.optJSONArray("329");
                }
                if (json.has("searchKeywordsInfo")) {
                    data = json.getString("searchKeywordsInfo");
                } else {
                    data = null;
                }
            } else {
                data = null;
            }

            // Picks the row array: "rows" for most lists and "list" for messages; an unlisted URL
            // leaves mallList null.
            switch (mUrl) {
                case "searchSale":
                case "searchSale2":
                case "searchNewBuild":
                case "map/newDistrictGetBuild":
                case "searchLease":
                case "searchOldBuild":
                case "searchEmployee":
                case "BuildingDpMore":
                case "api/employee/getSaleList":
                case "api/employee/getGoodHousePages":
                case "api/employee/getDynamicPages":
                case "api/employee/getUpHousePages":
                case "customerStory":
                    mallList = json.optJSONArray("rows");
                    break;

                case "app/message/findPageList":
                    mallList = json.optJSONArray("list");
                    break;
            }

            if (mallList != null) {
                Gson pJsonGson = new Gson();
                int nProductCnt = mallList.length();
                // An empty load-more page lowers the counter. Example: nextPage raised it from 2
                // to 3 and no rows came back, so it returns to 2 and the next nextPage asks for 3
                // again; on page 1 nothing changes.
                if ((nProductCnt == 0) && m_nCurrentPage > 1) {
                    m_nCurrentPage--;
                }

                // Each row must be a JSON object; it is parsed with one Gson and delivered at
                // once, so rows before a failing one have already reached the listener.
                for (int i = 0; i < nProductCnt; i++) {
                    JSONObject item = (JSONObject) mallList.get(i);
                    switch (mUrl) {
                        //二手房 列表查询
                        case "searchSale":
                        case "searchSale2":
                            SecondHandHouseListModel houseListModel = pJsonGson.fromJson(item.toString(), SecondHandHouseListModel.class);
                            UsedHouseListGatherModel gatherModel = new UsedHouseListGatherModel();
                            gatherModel.setHouse(houseListModel);
                            // Only the first row's gather model gets the extra house list taken
                            // from notGroupMap.
                            if (i == 0 && infoArray != null) {
                                List<SecondHandHouseListModel> houseListModels = pJsonGson.fromJson(infoArray.toString(), new TypeToken<List<SecondHandHouseListModel>>() {
                                }.getType());
                                gatherModel.setHouseList(houseListModels);
                            }
                            // The same keyword info is parsed and attached to every row.
                            if (!TextUtils.isEmpty(data)) {
                                gatherModel.setSearchKeywordsInfo(pJsonGson.fromJson(data, SearchKeywordsInfo.class));
                            }
                            // total is read for every row; a reply without it throws, ending in
                            // the parse error after earlier rows were delivered.
                            total = json.getString("total");
                            gatherModel.setTotal(total);
                            m_itemLoadListener.onGetItem(gatherModel);
                            break;

                        //租房 列表查询
                        case "searchLease":
                            RentHouseListModel model = pJsonGson.fromJson(item.toString(), RentHouseListModel.class);
                            RentHouseListGatherModel rentHouseListGatherModel = new RentHouseListGatherModel();
                            rentHouseListGatherModel.setHouse(model);
                            if (i == 0 && infoArray != null) {
                                List<RentHouseListModel> rentHouseList = pJsonGson.fromJson(infoArray.toString(), new TypeToken<List<RentHouseListModel>>() {
                                }.getType());
                                rentHouseListGatherModel.setHouseList(rentHouseList);
                            }
                            total = json.getString("total");
                            rentHouseListGatherModel.setTotal(total);
                            m_itemLoadListener.onGetItem(rentHouseListGatherModel);
                            break;

                        //新房 列表查询
                        case "searchNewBuild":
                        case "map/newDistrictGetBuild":
                            // New-house and map lists update total too but deliver the bare row
                            // model.
                            total = json.getString("total");
                            NewHouseListModel newHouseModel = pJsonGson.fromJson(item.toString(), NewHouseListModel.class);
                            m_itemLoadListener.onGetItem(newHouseModel);
                            break;

                        //小区列表详情查询
                        case "searchOldBuild":
                            total = json.getString("total");
                            CommunityListModel communityListModel = pJsonGson.fromJson(item.toString(), CommunityListModel.class);
                            m_itemLoadListener.onGetItem(communityListModel);
                            break;

                        //经纪人列表查询
                        case "searchEmployee":
                            // Agent rows leave total unchanged.
                            AgentListModel agentListModel = pJsonGson.fromJson(item.toString(), AgentListModel.class);
                            m_itemLoadListener.onGetItem(agentListModel);
                            break;

                        //新房更多的评论
                        case "BuildingDpMore":
                            BuildCommentModel buildCommentModel = pJsonGson.fromJson(item.toString(), BuildCommentModel.class);
                            m_itemLoadListener.onGetItem(buildCommentModel);
                            break;

                        //消息列表
                        case "app/message/findPageList":
                            MessageListModel messageListModel = pJsonGson.fromJson(item.toString(), MessageListModel.class);
                            m_itemLoadListener.onGetItem(messageListModel);
                            break;

                        //经纪人详情Model列表
                        case "api/employee/getSaleList":
                            AgnetHouseVoModel agnetHouseVoModel = pJsonGson.fromJson(item.toString(), AgnetHouseVoModel.class);
                            m_itemLoadListener.onGetItem(agnetHouseVoModel);
                            break;

                        //动态信息
                        case "api/employee/getDynamicPages":
                            MyDetailsModel myDetailsModel = pJsonGson.fromJson(item.toString(), MyDetailsModel.class);
                            m_itemLoadListener.onGetItem(myDetailsModel);
                            break;

                        //上架的房源
                        case "api/employee/getUpHousePages":
                            LiveHostRecHouseModel liveHostRecHouseModel = pJsonGson.fromJson(item.toString(), LiveHostRecHouseModel.class);
                            m_itemLoadListener.onGetItem(liveHostRecHouseModel);
                            break;

                        //在线带看房
                        case "api/employee/getGoodHousePages":
                            // houseType comes from the last getAgentOnLineShposTuiJian call: "1"
                            // second-hand, "2" rent, "3" new house.
                            if (TextUtils.equals(houseType, "1")) {//二手房
                                SecondHandHouseListModel secondHandHouseListModel = pJsonGson.fromJson(item.toString(), SecondHandHouseListModel.class);
                                m_itemLoadListener.onGetItem(secondHandHouseListModel);
                            } else if (TextUtils.equals(houseType, "2")) {//租房
                                RentHouseListModel rentHouseListModel = pJsonGson.fromJson(item.toString(), RentHouseListModel.class);
                                m_itemLoadListener.onGetItem(rentHouseListModel);
                            } else if (TextUtils.equals(houseType, "3")) {//新房
                                NewHouseListModel newHouseListModel = pJsonGson.fromJson(item.toString(), NewHouseListModel.class);
                                m_itemLoadListener.onGetItem(newHouseListModel);
                            } else {//无
                                // Any other houseType delivers null for each row, so the listener
                                // must accept null items.
                                m_itemLoadListener.onGetItem(null);
                            }
                            break;

                        case "customerStory":
                            TheCustomerStoryModel storyModel = pJsonGson.fromJson(item.toString(), TheCustomerStoryModel.class);
                            m_itemLoadListener.onGetItem(storyModel);
                            break;

                        default:
                            break;
                    }
                }
            } else {
                // A reply with no row array still returns true, so successCallBack calls
                // onGetPageFinish right after this error.
                m_itemLoadListener.onError(m_bFirstPage, mUrl, "加载列表信息失败");
                return true;
            }

            return true;
        } catch (Exception e) {
            Log.e(TAG, "jsonAnalysis exception! detail:" + e.getMessage());
            m_itemLoadListener.onError(m_bFirstPage, mUrl, "解析数据出错");
        }

        return false;
    }

    //分析/解析
    private void analysis(JSONObject jObj) {
        // Parses every non-list reply and delivers one result per URL through requestCallback; on
        // a non-200 status it reports a message instead.
        String data = "";
        try {
            int status = jObj.getInt("status");
            if (status == 200) {
                Gson gson = new Gson();
                // isNull covers both a missing key and a JSON null, so data stays empty in those
                // cases.
                if (!jObj.isNull("data")) {
                    data = jObj.getString("data");
                    // A single space counts as no data.
                    if (data.equals(" ")) {
                        data = "";
                    }
                }
                //解决一下问题；遇到[],或者{}/的问题。
                if (!TextUtils.isEmpty(data)) {
                    // For the image upload the reply is never unwrapped; its case passes on the
                    // raw data text.
                    if (mUrl != "zhouliLogin/addBuildCommentImgs") {
                        Object json = new JSONTokener(data).nextValue();
                        if (json instanceof JSONObject) {
                            jObj = (JSONObject) json;
                        }
                    }
                }

                // Each case parses jObj into the model for mUrl; a URL with no case gets no
                // callback at all.
                switch (mUrl) {
                    //返回小区详情基础信息数据
                    case "xiaoquDetailBasic":
                        CommunityDetailsModel communityDetailsModel = gson.fromJson(jObj.toString(), CommunityDetailsModel.class);
                        requestCallback.onSuccess(mUrl, communityDetailsModel);
                        break;

                    //返回小区详情推荐房源数据
                    case "xiaoquDetailTuijian":
                        CommunityRecommendModel communityRecommendModel = gson.fromJson(jObj.toString(), CommunityRecommendModel.class);
                        requestCallback.onSuccess(mUrl, communityRecommendModel);
                        break;

                    //保存并返回筛选条件
                    case "getConditionInFoV2":
                        // The reply text is saved in AppConfig before the callback, so later
                        // readers of the filter config see the new conditions.
                        AppConfig.getInstance().setAllFiltrate(jObj.toString());
                        requestCallback.onSuccess(mUrl, jObj.toString());
                        break;

                    case "city":
                        CitySelectListModel cityListModel = gson.fromJson(jObj.toString(), CitySelectListModel.class);
                        requestCallback.onSuccess(mUrl, cityListModel);
                        break;

                    case "getGroupHouse":
                        // The similar-house list comes under "list" inside the unwrapped data
                        // object.
                        LogUtils.showTest("相似房源列表  ===== " + jObj.optString("list"));
                        List<SecondHandHouseListModel> list = gson.fromJson(jObj.optString("list"), new TypeToken<List<SecondHandHouseListModel>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, list);
                        break;

                    case "home"://主页内容
                        HomeDataModel homeDataModel = gson.fromJson(jObj.toString(), HomeDataModel.class);
                        requestCallback.onSuccess(mUrl, homeDataModel);

                        // Cached after the callback so a later screen can show the last home data.
                        mACache.put("home", homeDataModel);
                        break;

                    case "homeLike"://主页推荐内容
                        HomeRecommendModel homeRecommendModel = gson.fromJson(jObj.toString(), HomeRecommendModel.class);
                        requestCallback.onSuccess(mUrl, homeRecommendModel);

                        mACache.put("homeLike", homeRecommendModel);
                        break;

                    //二手房详情
                    case "api/esfZsDetail":
                        SecondHandHouseDatails secondHandHouseDatails = gson.fromJson(jObj.toString(), SecondHandHouseDatails.class);
                        requestCallback.onSuccess(mUrl, secondHandHouseDatails);
                        break;

                    //租房详情
                    case "api/house/rentDetail":
                        RentHouseDetailsModel rentHouseDetailsModel = gson.fromJson(jObj.toString(), RentHouseDetailsModel.class);
                        requestCallback.onSuccess(mUrl, rentHouseDetailsModel);
                        break;

                    //租房详情推荐列表
                    case "api/house/getHouseRentData":
                        RentHouseDetailsRecommend rentHouseDetailsRecommend = gson.fromJson(jObj.toString(), RentHouseDetailsRecommend.class);
                        requestCallback.onSuccess(mUrl, rentHouseDetailsRecommend);
                        break;

                    //二手房详情推荐列表
                    case "api/house/getHouseSaleData":
                        SecondHandHouseDatailsRecommend secondHandHouseDatailsRecommend = gson.fromJson(jObj.toString(), SecondHandHouseDatailsRecommend.class);
                        requestCallback.onSuccess(mUrl, secondHandHouseDatailsRecommend);
                        break;

                    //获取房评列表
                    case "info/loupanInfoList":
                        HouseEvaluationgModel houseEvaluationgModel = gson.fromJson(jObj.toString(), HouseEvaluationgModel.class);
                        requestCallback.onSuccess(mUrl, houseEvaluationgModel);
                        break;

                    //关键字下拉提示
                    case "homeXialatishi":
                    case "searchSaleKeywords":    //搜索二手房
                    case "searchLeaseKeywords":    //搜索租房
                    case "searchNewBuildKeywords": //搜索新房
                    case "searchOldBuildKeywords":  //搜索小区
                        // All five keyword searches share this parse of the data array.
                        List<SearchContentModel> searchContentModelList = gson.fromJson(jObj.optString("data"), new TypeToken<List<SearchContentModel>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, searchContentModelList);
                        break;

                    case "BuildingDetailBasic":
                        NewHouseInfoModel newHouseInfoModel = gson.fromJson(jObj.toString(), NewHouseInfoModel.class);
                        requestCallback.onSuccess(mUrl, newHouseInfoModel);
                        break;

                    case "BuildingDetail":
                        NewHouseOtherInfoModel newHouseOtherInfoModel = gson.fromJson(jObj.toString(), NewHouseOtherInfoModel.class);
                        requestCallback.onSuccess(mUrl, newHouseOtherInfoModel);
                        break;

                    case "BuildingHxMore":
                        NewHouseTypeModel newHouseTypeModel = gson.fromJson(jObj.toString(), NewHouseTypeModel.class);
                        requestCallback.onSuccess(mUrl, newHouseTypeModel);
                        break;

                    case "BuildingDtMore":
                        // Only the dongtaiList array of the reply is parsed.
                        List<BuildingDongtaiModel> buildingDongtaiModels = gson.fromJson(jObj.optString("dongtaiList"), new TypeToken<List<BuildingDongtaiModel>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, buildingDongtaiModels);
                        break;

                    //关注新房或二手房的回调
                    case "api/house/houseEsfInsert":  //二手房订阅
                    case "zhouliLogin/buildingInsert":      //订阅新房
                    case "zhouliLogin/buildingInsertDel":   //取消订阅新房
                    case "api/house/houseEsfDelete":        //删除二手房的订阅
                    case "api/house/houseRentInsert":       //订阅租房
                    case "api/house/houseRentDelete":       //删除租房订阅
                    case "zhouliLogin/xiaoquInsert":        //关注小区
                    case "zhouliLogin/xiaoquInsertDel":     //取消关注小区
                    case "api/entrust/add":               //提交小区
                    case "zhouliLogin/commentAdd":          //用户登录产生评论
                    //抵押的回调
                    case "api/mortgage/applyForHouse":
                    case "api/mortgage/applyForCar":
                    case "api/mortgage/applyForNoHouseNoCar":
                    case "api/mortgage/applyForQuick":

                    case "api/room/saveRecord":
                        // All these cases hand back the reply JSON as text without parsing it into
                        // a model.
                        requestCallback.onSuccess(mUrl, jObj.toString());
                        break;

                    //推荐列表地图二手房
                    case "map/oldMapInfo":
                        List<MapSecondHandHouseModel> mapSecondHandHouseModels = gson.fromJson(jObj.optString("data"), new TypeToken<List<MapSecondHandHouseModel>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, mapSecondHandHouseModels);
                        break;

                    //推荐地图地铁
                    case "map/ditieInfo":
                        List<MapSecondHandHouseModel> subwayMapList = gson.fromJson(jObj.optString("data"), new TypeToken<List<MapSecondHandHouseModel>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, subwayMapList);
                        break;

                    //我的贷款申请列表
                    case "api/mortgage/myApplyList":
                        FinanciclSupermarketListModel financiclSupermarketListModel = gson.fromJson(jObj.toString(), FinanciclSupermarketListModel.class);
                        requestCallback.onSuccess(mUrl, financiclSupermarketListModel);
                        break;

                    //地图新房列表
                    case "map/newMapInfo":
                        List<MapNewHouseModel> mapNewHouseModels = gson.fromJson(jObj.optString("data"), new TypeToken<List<MapNewHouseModel>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, mapNewHouseModels);
                        break;

                    //地图地铁线路列表
                    case "map/ditiexianList":
                        List<SubwayLineModel> subwayLineModels = gson.fromJson(jObj.optString("data"), new TypeToken<List<SubwayLineModel>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, subwayLineModels);
                        break;

                    //地图地铁线路站点列表
                    case "map/ditiezhanList":
                        List<SubwayStationModel> subwayStationModels = gson.fromJson(jObj.optString("data"), new TypeToken<List<SubwayStationModel>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, subwayStationModels);
                        break;

                    //获取经纪人小区名称的回调
                    case "api/entrust/getBuilding":
                        List<CommunityNameListModel> communityNameListModels = gson.fromJson(jObj.optString("data"), new TypeToken<List<CommunityNameListModel>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, communityNameListModels);
                        break;

                    //获取上传图片的回调
                    case "zhouliLogin/addBuildCommentImgs":
                        // data is the raw text read from the reply, not an unwrapped object.
                        requestCallback.onSuccess(mUrl, data.toString());
                        break;

                    //获取经纪人的详情
                    case "api/employee/detail":
                        AgentOnlineModel agentOnlineModel = gson.fromJson(jObj.toString(), AgentOnlineModel.class);
                        requestCallback.onSuccess(mUrl, agentOnlineModel);
                        break;

                    //合同登录验证
                    case "userDzht/checkSmsCode":
                        // Success carries no payload; an empty string is passed.
                        requestCallback.onSuccess(mUrl, "");
                        break;
                    case "userDzht/getDzhtContract":
                        List<ContractListBean> contractListBeans = gson.fromJson(jObj.optString("data"), new TypeToken<List<ContractListBean>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, contractListBeans);
                        break;
                    case "userDzht/getReceiptByContractId":         //合同详情的收据列表
                        List<ContractReceiptModel> receiptModels = gson.fromJson(jObj.optString("data"), new TypeToken<List<ContractReceiptModel>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, receiptModels);
                        break;
                    case "userDzht/getAdditionalByContractId":      //合同详情的附件
                        List<AccessoryContractMode> accessoryContractModes = gson.fromJson(jObj.optString("data"), new TypeToken<List<AccessoryContractMode>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, accessoryContractModes);
                        break;
                    case "userDzht/viewContractUrl":            //合同 图片详情
                    case "userDzht/viewReceiptUrl":             //收据 图片详情
                    case "userDzht/viewAdditionalUrl":          //合同附件 合同详情
                        ContractDetailsModel contractDetailsModel = gson.fromJson(jObj.toString(), ContractDetailsModel.class);
                        requestCallback.onSuccess(mUrl, contractDetailsModel);
                        break;
                    case "userDzht/getUploadAnnexByIdType":       //房源证件 信息
                        List<ContractAccessoryModel> accessoryModels = gson.fromJson(jObj.optString("data"), new TypeToken<List<ContractAccessoryModel>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, accessoryModels);
                        break;

                    //经纪人更多在售房源：AgentMoreActivity 以 initlize 取整页的列表
                    case "api/employee/getSaleList":
                        // getSaleList is missing from successCallBack's paged list, so every reply
                        // for it ends here, parsed from the "rows" array as one list.
                        List<AgnetHouseVoModel> agnetHouseVoModels = gson.fromJson(jObj.optString("rows"), new TypeToken<List<AgnetHouseVoModel>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, agnetHouseVoModels);
                        break;

                    //经纪人详情Model
                    case "api/employee/getEmpData":
                        AgentDatailsMore agentDatailsMore = gson.fromJson(jObj.toString(), AgentDatailsMore.class);
                        requestCallback.onSuccess(mUrl, agentDatailsMore);
                        break;

                    //获取的户型详情
                    case "loupan/huxingtuDetail":
                        // getString throws when hxDetail is missing, which ends in the "解析数据出错了"
                        // failure below.
                        HouseTypeDetailsModel houseTypeDetailsModel = gson.fromJson(jObj.getString("hxDetail"), HouseTypeDetailsModel.class);
                        requestCallback.onSuccess(mUrl, houseTypeDetailsModel);
                        break;

                    //获取经纪人操作详情的评论列表
                    case "api/house/getJrrOrderList":
                        List<SecondHandHouseDatails.HouseToUserVo> houseToUserVos = gson.fromJson(jObj.optString("data"), new TypeToken<List<SecondHandHouseDatails.HouseToUserVo>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, houseToUserVos);
                        break;
                    case "/user/afterSales/lists":// 售后申请列表
                        List<AfterSalesListBean> afterSalesListBeans = gson.fromJson(jObj.optString("data"), new TypeToken<List<AfterSalesListBean>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, afterSalesListBeans);
                        break;
                    case "/user/afterSales/details"://进度列表
                        List<ScheduleListBean> scheduleListBeans = gson.fromJson(jObj.optString("data"), new TypeToken<List<ScheduleListBean>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, scheduleListBeans);
                        break;
                    case "/user/afterSales/evaluate"://售后评价
                        requestCallback.onSuccess(mUrl, "");
                        break;
                    case "/user/afterSales/findEvaluate"://售后评价详情
                        AfterTheEvaluationDetailsModel afterTheEvaluationDetailsModel = gson.fromJson(jObj.toString(), AfterTheEvaluationDetailsModel.class);
                        requestCallback.onSuccess(mUrl, afterTheEvaluationDetailsModel);
                        break;
                    default:
                        break;
                }
            } else {
                // An empty or "null" message is replaced by a fallback chosen by status, e.g. 401
                // gives "当前用户未登录"; other codes get "数据获取失败".
                String msg1 = jObj.getString("msg");
                if (TextUtils.isEmpty(msg1) || TextUtils.equals(msg1, "null")) {
                    switch (status) {
                        case 404:
                            msg1 = "路径访问失败";
                            break;

                        case 401:
                            msg1 = "当前用户未登录";
                            break;

                        case 500:
                            msg1 = "访问异常";
                            break;

                        default:
                            msg1 = "数据获取失败";
                            break;
                    }
                }
                requestCallback.onFailure(mUrl, msg1);
            }
        } catch (JSONException e) {
            // Only JSONException is turned into a failure callback here.
            requestCallback.onFailure(mUrl, "解析数据出错了");
        }
    }

    /**
     * Errors are routed by mUrl. Paged URLs go to the item listener with m_bFirstPage, and all
     * others go to requestCallback. If the matching listener is null, the error is dropped.
     */
    private void failedCallBack(String errorInfo) {
        switch (mUrl) {
            case "map/newDistrictGetBuild":
            case "searchSale":
            case "searchSale2":
            case "app/message/findPageList":
            case "searchNewBuild":
            case "searchLease":
            case "searchOldBuild":
            case "searchEmployee":
            case "BuildingDpMore":

            case "api/employee/getDynamicPages":
            case "api/employee/getUpHousePages":
            case "api/employee/getGoodHousePages":
            case "customerStory":
                // As in jsonAnalysis, only a load-more above page 1 lowers the counter. Example:
                // nextPage raised it from 3 to 4 and the request failed, so it returns to 3.
                if (!m_bFirstPage && m_nCurrentPage > 1) {
                    m_nCurrentPage--;
                }
                if (m_itemLoadListener != null)
                    m_itemLoadListener.onError(m_bFirstPage, mUrl, errorInfo);
                break;
            default:
                if (requestCallback != null)
                    requestCallback.onFailure(mUrl, errorInfo);
                break;
        }
    }

    /**
     * Routes a successful reply by mUrl: paged list URLs go to jsonAnalysis, and onGetPageFinish
     * follows only when it returns true; all other URLs go to analysis, and only when
     * requestCallback is bound.
     */
    private void successCallBack(JSONObject data) {
        switch (mUrl) {
            //分页列表查询
            case "searchSale":
            case "searchSale2":
            case "app/message/findPageList":
            case "searchNewBuild":
            case "searchLease":
            case "searchOldBuild":
            case "searchEmployee":
            case "map/newDistrictGetBuild":
            case "BuildingDpMore":

            case "api/employee/getDynamicPages":
            case "api/employee/getUpHousePages":
            case "api/employee/getGoodHousePages":
            case "customerStory":
                // With no item listener bound, a paged reply is dropped without parsing.
                if (m_itemLoadListener != null)
                    if (jsonAnalysis(data))
                        m_itemLoadListener.onGetPageFinish(m_bFirstPage);
                break;
            default:
                if (requestCallback != null) {
                    analysis(data);
                }
                break;
        }
    }


    /**
     * Banners from the last searchSale or searchNewBuild reply that carried topTopicList; null
     * before any.
     */
    public List<BannerModel> getTopTopicList() {
        return topTopicList;
    }

    /**
     * Center banners from the last searchSale reply that carried them; null before any.
     */
    public List<BannerModel> getCecnterTopicList() {
        return cecnterTopicList;
    }

}
