// Stand-in for the app's backend server: the endpoints of one area of screens, registered into
// BackendServer's one table of endpoints.
// 租房、新房、小区、经纪人：小区详情（xiaoquDetailBasic、xiaoquDetailTuijian，含周边小区）、关注小区
// （zhouliLogin/xiaoquInsert、zhouliLogin/xiaoquInsertDel）、经纪人网店（api/employee/detail、
// api/employee/getGoodHousePages，含新房和网店首页的推荐）、经纪人详情的房源 api/employee/getUpHousePages、
// 更多在售房源 api/employee/getSaleList。门店、自我介绍、成交（几天前）和公司在种子 backendagents.json。
// 小区、房源、经纪人都由已有的列表接口（searchOldBuild、searchSale、searchLease、searchEmployee，
// 关键字 "3,小区id"/"6,小区id"）算出；关注按 store 记在这里。
package com.talnelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class BackendAgents {

    /** 每个 store 的 "用户id:小区id" 关注表 */
    private static final Map<BackendStore, Set<String>> FOLLOWS = new WeakHashMap<>();
    /** 种子数据（租房、新房的经纪人，经纪人的视频和故事） */
    private static JsonObject data;
    /** 种子数据 backendagents.json（门店、成交、公司） */
    private static JsonObject own;

    private BackendAgents() {
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        // xiaoquDetailBasic：小区基础信息、在售/在租套数、图片；登录时带是否已关注
        endpoints.put("xiaoquDetailBasic", (store, r) -> {
            String id = r.require("sBuildingId");
            JsonObject c = first(list(endpoints, store, r, "searchOldBuild", "3," + id));
            if (c == null) {
                throw new BackendStore.ApiError(500, "小区不存在：" + id);
            }
            JsonObject basic = new JsonObject();
            for (String k : new String[]{"rrjuId", "buildname", "districtname", "adreess1", "zzsaleprice", "allbuilds", "allframily"}) {
                basic.add(k, c.get(k));
            }
            String user = r.get("token") == null ? null : userId(endpoints, store, r);
            basic.addProperty("isFollow", user != null && follows(store).contains(user + ":" + id) ? "1" : "0");
            JsonObject tongji = new JsonObject();
            tongji.add("salecount", c.get("salecount"));
            tongji.add("rentcount", c.get("rentcount"));
            JsonObject pic = new JsonObject();
            pic.add("url", c.get("listPic"));
            JsonArray pics = new JsonArray();
            pics.add(pic);
            JsonObject o = new JsonObject();
            o.add("xiaoquBasic", basic);
            o.add("xiaoquTongji", tongji);
            o.add("xiaoquPicList", pics);
            return o;
        });
        // xiaoquDetailTuijian：小区在售、在租房源，和在该小区挂房的经纪人（按在售房源先后）
        endpoints.put("xiaoquDetailTuijian", (store, r) -> {
            String keywords = "6," + r.require("sBuildingId");
            JsonArray sales = list(endpoints, store, r, "searchSale", keywords);
            JsonArray agents = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonElement e : sales) {
                JsonObject s = e.getAsJsonObject();
                if (s.has("emplId") && seen.add(s.get("emplId").getAsString())) {
                    JsonObject a = new JsonObject();
                    a.add("emplid", s.get("emplId"));
                    a.add("empName", s.get("emplName"));
                    a.add("empPhone", s.get("emplPhone"));
                    a.add("imId", s.get("emplIm"));
                    a.add("empUrl", s.get("emplUrl"));
                    agents.add(a);
                }
                s.addProperty("rrjuId", s.get("houseid").getAsString());
            }
            JsonObject o = new JsonObject();
            o.add("xiaoqujjrList", agents);
            o.add("xiaoquHouseHotList", sales);
            o.add("xiaoquHouseRentList", list(endpoints, store, r, "searchLease", keywords));
            o.add("xiaoquNearbyList", nearby(endpoints, store, r));
            return o;
        });
        // api/employee/detail：经纪人网店的资料、评分、成交/带看数和他在售的房源
        endpoints.put("api/employee/detail", (store, r) -> {
            String id = r.require("emplId");
            JsonObject a = null;
            for (JsonElement e : list(endpoints, store, r, "searchEmployee", null)) {
                a = id.equals(e.getAsJsonObject().get("emplId").getAsString()) ? e.getAsJsonObject() : a;
            }
            if (a == null) {
                throw new BackendStore.ApiError(500, "经纪人不存在：" + id);
            }
            JsonArray sales = new JsonArray();
            for (JsonElement e : list(endpoints, store, r, "searchSale", null)) {
                if (e.getAsJsonObject().has("emplId") && id.equals(e.getAsJsonObject().get("emplId").getAsString())) {
                    sales.add(e);
                }
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"emplId", "emplname", "url", "phone", "emplbq"}) {
                o.add(k, a.get(k));
            }
            o.add("positionname", a.get("positionName"));
            o.add("point", a.get("score"));
            o.add("empEvalNum", a.get("commentNum"));
            o.addProperty("zjcjdays", 30);
            o.addProperty("hisCount", deals(id, 30));
            o.add("dkCount", a.get("dkNum"));
            o.add("districtNames", a.get("districtName"));
            o.addProperty("saleCount", sales.size());
            o.addProperty("rentCount", houses(endpoints, store, r, "2").size());
            o.add("listHouseUp", sales);
            o.add("listBuildHot", houses(endpoints, store, r, "3"));
            JsonObject shop = shop(id);
            for (String k : new String[]{"septName", "deptjwd", "introduceSelf"}) {
                o.add(k, shop.get(k));
            }
            // 直播回放：当前城市里他的回放
            Map<String, String> params = new HashMap<>(r.params);
            params.put("type", "2");
            params.put("pageNo", "1");
            params.put("pageSize", String.valueOf(Integer.MAX_VALUE));
            JsonArray replays = new JsonArray();
            for (JsonElement e : ((JsonObject) endpoints.get("moreLives").answer(store, new BackendStore.Request(params))).getAsJsonArray("rows")) {
                if (id.equals(e.getAsJsonObject().get("emplId").getAsString())) {
                    replays.add(e);
                }
            }
            o.add("listOrder", replays);
            // 经纪人的视频和故事（长图）
            JsonArray videos = new JsonArray();
            JsonArray stories = new JsonArray();
            for (JsonElement e : seed("agents")) {
                JsonObject agent = e.getAsJsonObject();
                if (agent.get("emplId").getAsString().equals(id)) {
                    o.add("imId", agent.get("imId"));
                    for (JsonElement url : agent.has("videos") ? agent.getAsJsonArray("videos") : new JsonArray()) {
                        JsonObject v = new JsonObject();
                        v.addProperty("emplId", id);
                        v.addProperty("vid", id + "-" + (videos.size() + 1));
                        v.add("url", url);
                        videos.add(v);
                    }
                    for (JsonElement url : agent.has("stories") ? agent.getAsJsonArray("stories") : new JsonArray()) {
                        JsonObject story = new JsonObject();
                        story.add("url", url);
                        stories.add(story);
                    }
                }
            }
            o.add("listVideo", videos);
            o.add("storyList", stories);
            return o;
        });
        // api/employee/getGoodHousePages：经纪人网店的在售（dealType 1）/在租（dealType 2）/新房（dealType 3）房源，分页；
        // dealType 4 为网店首页的推荐：三种各取第一页 {listSale, listRent, listBuilding}
        endpoints.put("api/employee/getGoodHousePages", (store, r) -> {
            String id = r.require("emplId");
            String type = r.require("dealType");
            if (type.equals("4")) {
                JsonObject o = new JsonObject();
                String[] names = {"listSale", "listRent", "listBuilding"};
                for (int t = 1; t <= 3; t++) {
                    Map<String, String> params = new HashMap<>(r.params);
                    params.put("dealType", String.valueOf(t));
                    JsonObject page = (JsonObject) endpoints.get("api/employee/getGoodHousePages").answer(store, new BackendStore.Request(params));
                    o.add(names[t - 1], page.get("rows"));
                }
                return o;
            }
            if (!type.equals("1") && !type.equals("2") && !type.equals("3")) {
                throw new BackendStore.ApiError(500, "参数错误：dealType=" + type);
            }
            List<JsonObject> rows = new ArrayList<>();
            String path = type.equals("1") ? "searchSale" : type.equals("2") ? "searchLease" : "searchNewBuild";
            for (JsonElement e : list(endpoints, store, r, path, null)) {
                if (id.equals(agentOf(e.getAsJsonObject(), type))) {
                    rows.add(e.getAsJsonObject());
                }
            }
            return BackendStore.page(r, rows);
        });
        // api/employee/getUpHousePages：经纪人详情的“房源”页，他在售和在租的房源（live/getLiveHouseInfo 的行），分页
        endpoints.put("api/employee/getUpHousePages", (store, r) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : (JsonArray) endpoints.get("live/getLiveHouseInfo").answer(store, r)) {
                rows.add(e.getAsJsonObject());
            }
            return BackendStore.page(r, rows);
        });
        // api/employee/getSaleList：经纪人更多在售房源，分页；floorDesc 为楼层编码，createTime 为挂牌日期
        endpoints.put("api/employee/getSaleList", (store, r) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : houses(endpoints, store, r, "1")) {
                JsonObject h = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                for (String k : new String[]{"houseid", "housetitle", "listUrl", "fang", "ting", "wei", "housezx", "housebq",
                        "saletotal", "saleprice", "districtname", "hasVideo", "isPanorama"}) {
                    o.add(k, h.get(k));
                }
                o.add("builtarea1", h.get("builtarea"));
                o.add("createTime", h.get("releaseTime"));
                o.addProperty("dealtype", "出售");
                for (JsonElement s : seed("sales")) {
                    if (s.getAsJsonObject().get("houseid").equals(h.get("houseid"))) {
                        o.add("floorDesc", s.getAsJsonObject().get("floorState"));
                    }
                }
                rows.add(o);
            }
            return BackendStore.page(r, rows);
        });
        // 关注/取消关注小区：须登录
        endpoints.put("zhouliLogin/xiaoquInsert", (store, r) -> {
            if (!follows(store).add(userId(endpoints, store, r) + ":" + r.require("sBuildingId"))) {
                throw new BackendStore.ApiError(500, "已关注该小区，无需重复关注");
            }
            return null;
        });
        endpoints.put("zhouliLogin/xiaoquInsertDel", (store, r) -> {
            follows(store).remove(userId(endpoints, store, r) + ":" + r.require("sBuildingId"));
            return null;
        });
    }

    /** 房源行的经纪人：在售行带 emplId，在租行按 houseid 查种子数据 backend-data.json，新房是同一片区的经纪人 */
    private static String agentOf(JsonObject row, String type) {
        if (type.equals("1")) {
            return row.has("emplId") ? row.get("emplId").getAsString() : null;
        }
        if (type.equals("3")) {
            for (JsonElement b : seed("buildings")) {
                if (b.getAsJsonObject().get("rrjuId").equals(row.get("rrjuId"))) {
                    for (JsonElement a : seed("agents")) {
                        if (a.getAsJsonObject().get("areaId").equals(b.getAsJsonObject().get("areaId"))) {
                            return a.getAsJsonObject().get("emplId").getAsString();
                        }
                    }
                }
            }
            return null;
        }
        for (JsonElement e : seed("rents")) {
            if (e.getAsJsonObject().get("houseid").equals(row.get("houseid"))) {
                return e.getAsJsonObject().get("emplId").getAsString();
            }
        }
        return null;
    }

    /** 经纪人（emplId）在当前城市的在售（dealType 1）、在租（2）或新房（3）的全部行 */
    private static JsonArray houses(Map<String, BackendServer.Endpoint> endpoints, BackendStore store,
                                    BackendStore.Request r, String dealType) {
        Map<String, String> params = new HashMap<>(r.params);
        params.put("dealType", dealType);
        params.put("pageNo", "1");
        params.put("pageSize", String.valueOf(Integer.MAX_VALUE));
        return ((JsonObject) endpoints.get("api/employee/getGoodHousePages").answer(store, new BackendStore.Request(params))).getAsJsonArray("rows");
    }

    /** 经纪人的门店、自我介绍、公司与成交（种子 backendagents.json 的 agents） */
    static JsonObject shop(String emplId) {
        for (JsonElement e : own("agents")) {
            if (e.getAsJsonObject().get("emplId").getAsString().equals(emplId)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendStore.ApiError(500, "经纪人不存在：" + emplId);
    }

    /** 经纪人最近 days 天（含第 days 天）的成交套数 */
    static int deals(String emplId, int days) {
        int n = 0;
        for (JsonElement d : shop(emplId).getAsJsonArray("dealDaysAgo")) {
            n += d.getAsInt() <= days ? 1 : 0;
        }
        return n;
    }

    /** 种子 backendagents.json 里的一类 */
    static synchronized JsonArray own(String kind) {
        if (own == null) {
            try (Reader in = new InputStreamReader(BackendAgents.class.getResourceAsStream("backendagents.json"), StandardCharsets.UTF_8)) {
                own = JsonParser.parseReader(in).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return own.getAsJsonArray(kind);
    }

    /** 周边小区（xiaoquNearbyList）：同城其他小区中离该小区 5 公里内的，由近到远 */
    private static JsonArray nearby(Map<String, BackendServer.Endpoint> endpoints, BackendStore store, BackendStore.Request r) {
        Map<String, double[]> at = new HashMap<>();
        for (JsonElement e : seed("communities")) {
            JsonObject c = e.getAsJsonObject();
            at.put(c.get("rrjuId").getAsString(), new double[]{c.get("lat").getAsDouble(), c.get("lng").getAsDouble()});
        }
        double[] here = at.get(r.require("sBuildingId"));
        Map<JsonObject, Double> meters = new HashMap<>();
        for (JsonElement e : list(endpoints, store, r, "searchOldBuild", null)) {
            double[] there = at.get(e.getAsJsonObject().get("rrjuId").getAsString());
            double m = here == null ? 0 : BackendStore.distance(here[0], here[1], there[0], there[1]);
            if (m > 0 && m <= 5000) {
                meters.put(e.getAsJsonObject(), m);
            }
        }
        List<JsonObject> rows = new ArrayList<>(meters.keySet());
        rows.sort(Comparator.comparingDouble(meters::get));
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /** 种子数据 backend-data.json 里的一类 */
    private static synchronized JsonArray seed(String kind) {
        if (data == null) {
            try (Reader in = new InputStreamReader(BackendAgents.class.getResourceAsStream("backend-data.json"), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(in).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return data.getAsJsonArray(kind);
    }

    static Set<String> follows(BackendStore store) {
        return FOLLOWS.computeIfAbsent(store, s -> new HashSet<>());
    }

    /** token 对应的用户 id（未登录时 user/userInfo 答 401） */
    private static String userId(Map<String, BackendServer.Endpoint> endpoints, BackendStore store, BackendStore.Request r) {
        return ((JsonObject) endpoints.get("user/userInfo").answer(store, r)).get("rrjuId").getAsString();
    }

    /** 用列表接口 path 按关键字查出全部行（同一城市） */
    private static JsonArray list(Map<String, BackendServer.Endpoint> endpoints, BackendStore store,
                                  BackendStore.Request r, String path, String keywords) {
        JsonObject parameter = new JsonObject();
        parameter.addProperty("keywords", keywords == null ? "" : keywords);
        Map<String, String> params = new HashMap<>();
        params.put("parameter", parameter.toString());
        params.put("pageNo", "1");
        params.put("pageSize", String.valueOf(Integer.MAX_VALUE));
        if (r.get("select_city") != null) {
            params.put("select_city", r.get("select_city"));
        }
        JsonObject page = (JsonObject) endpoints.get(path).answer(store, new BackendStore.Request(params));
        return page.getAsJsonArray("rows");
    }

    private static JsonObject first(JsonArray rows) {
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }
}
