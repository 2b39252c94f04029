// Stand-in for the app's backend server: the endpoints of one area of screens, registered into
// BackendServer's one table of endpoints.
// 我的：关注数 api/follow/getCount 与关注列表 api/follow/{esf,build,rent,community}/listPage（token 用户在
// BackendHouses、BackendNewHouses、BackendRentMaps、BackendAgents 的关注表里的二手房、楼盘、租房、小区，
// 行取自各城市的 searchSale/searchNewBuild/searchLease/searchOldBuild）；浏览记录 userTrace/record（按用户记下，
// 新的在前）与 zhouliLogin/historyListPage（type 2 售房、1 租房）；联系经纪人 im/noticeJjr、userCallRecord/record
// （按用户记下）；我的线上房源 user/myOnlineHouseList（种子 backendmine.json 的 onlineHouses）与
// user/updateOwnerDesc；售后进度 user/afterSales/details（种子的 steps，只限本人的售后单）、评价
// user/afterSales/evaluate 与 user/afterSales/findEvaluate。记下的都按 store 放在内存里。
package com.talnelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Function;

final class BackendMine {

    private static JsonObject seed;
    /** 每个 store 的 浏览记录 {userId, type, dataId, createTime}，新的在前 */
    private static final Map<BackendStore, List<JsonObject>> TRACES = new WeakHashMap<>();
    /** 每个 store 的 留言通知与拨打记录（请求参数加 userId） */
    private static final Map<BackendStore, List<JsonObject>> CALLS = new WeakHashMap<>();
    /** 每个 store 的 房源 id -> 改过的业主自荐 */
    private static final Map<BackendStore, Map<String, String>> OWNER_DESCS = new WeakHashMap<>();
    /** 每个 store 的 售后进度 id -> 评价 */
    private static final Map<BackendStore, Map<String, JsonObject>> EVALUATIONS = new WeakHashMap<>();

    private BackendMine() {
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        // api/follow/getCount：本人关注的二手房、新房、租房、小区套数
        endpoints.put("api/follow/getCount", (store, r) -> {
            String user = userId(endpoints, store, r);
            JsonObject o = new JsonObject();
            o.addProperty("esfCount", String.valueOf(ids(BackendHouses.follows(store), user + "/").size()));
            o.addProperty("xfCount", String.valueOf(ids(BackendNewHouses.follows(store), user + "/").size()));
            o.addProperty("zfCount", String.valueOf(ids(BackendRentMaps.follows(store), user + "/").size()));
            o.addProperty("xqCount", String.valueOf(ids(BackendAgents.follows(store), user + ":").size()));
            return o;
        });
        followList(endpoints, "api/follow/esf/listPage", "searchSale", "houseid", s -> BackendHouses.follows(s), "/",
                "houseId=houseid", "housetitle", "housebq", "areaname", "districtname", "buildname", "fang", "ting", "wei",
                "builtarea", "saletotal", "saleprice", "housecx", "streettop", "updpic=coverurl", "floorDesc=floorState",
                "hasVideo", "isPanorama", "code", "domain");
        followList(endpoints, "api/follow/rent/listPage", "searchLease", "houseid", s -> BackendRentMaps.follows(s), "/",
                "houseId=houseid", "housetitle", "areaname", "districtname", "buildname", "fang", "ting", "wei", "builtarea",
                "zutotal", "housecx", "streettop", "updpic=coverurl", "floorDesc=floorState", "hasVideo", "isPanorama", "code", "domain");
        followList(endpoints, "api/follow/build/listPage", "searchNewBuild", "rrjuId", s -> BackendNewHouses.follows(s), "/",
                "buildId=rrjuId", "buildName=buildname", "url=listPic", "adreess1", "buildbq", "zzsaleprice",
                "buildType=propertyTypeStr", "code", "domain");
        followList(endpoints, "api/follow/community/listPage", "searchOldBuild", "rrjuId", s -> BackendAgents.follows(s), ":",
                "buildId=rrjuId", "buildName=buildname", "url=listPic", "areaname", "districtname", "buildage",
                "saleCount=salecount", "retCount=rentcount", "salePrice=zzsaleprice", "code", "domain");

        // userTrace/record：详情页打开时记下本人的浏览（type 1 二手房 2 租房 3 新房 4 小区），同一条只留最新
        endpoints.put("userTrace/record", (store, r) -> {
            String user = userId(endpoints, store, r);
            String type = String.valueOf(r.requireInt("type", 1));
            String dataId = r.require("dataId");
            List<JsonObject> traces = TRACES.computeIfAbsent(store, s -> new ArrayList<>());
            traces.removeIf(t -> user.equals(str(t, "userId")) && type.equals(str(t, "type")) && dataId.equals(str(t, "dataId")));
            JsonObject t = new JsonObject();
            t.addProperty("userId", user);
            t.addProperty("type", type);
            t.addProperty("dataId", dataId);
            t.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            traces.add(0, t);
            return null;
        });
        // zhouliLogin/historyListPage：本人的浏览记录一页 {rows, total}，type 2 为二手房、1 为租房
        endpoints.put("zhouliLogin/historyListPage", (store, r) -> {
            String user = userId(endpoints, store, r);
            String type = r.require("type");
            if (!type.equals("1") && !type.equals("2")) {
                throw new BackendStore.ApiError(500, "参数错误：type=" + type);
            }
            boolean sale = type.equals("2");
            Map<String, JsonObject> houses = rows(endpoints, store, sale ? "searchSale" : "searchLease", "houseid");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : TRACES.getOrDefault(store, new ArrayList<>())) {
                JsonObject h = houses.get(str(t, "dataId"));
                if (user.equals(str(t, "userId")) && (sale ? "1" : "2").equals(str(t, "type")) && h != null) {
                    JsonObject o = copy(h, "houseId=houseid", "housetitle", "updpic=coverurl", "fang", "ting", "wei", "builtarea",
                            "housecx", "housezx", "lcname=floorState", "streettop", "districtname", "housebq", "saletotal",
                            "saleprice", "zutotal", "hasVideo", "isPanorama", "code", "domain", "empId=emplId",
                            "empname=emplName", "empphone=emplPhone");
                    o.add("createTime", t.get("createTime"));
                    if (!sale) {
                        agentOfRent(endpoints, store, o);
                    }
                    list.add(o);
                }
            }
            return page(r, list, true);
        });
        // im/noticeJjr、userCallRecord/record：本人给经纪人的留言通知、拨打/聊天记录
        endpoints.put("im/noticeJjr", (store, r) -> call(endpoints, store, r, "jjrPhone", "emplId"));
        endpoints.put("userCallRecord/record", (store, r) -> call(endpoints, store, r, "type", "dataId", "emplId"));

        // user/myOnlineHouseList：本人在线上的房源一页 {rows, total}
        endpoints.put("user/myOnlineHouseList", (store, r) -> {
            String user = userId(endpoints, store, r);
            Map<String, JsonObject> houses = rows(endpoints, store, "searchSale", "houseid");
            houses.putAll(rows(endpoints, store, "searchLease", "houseid"));
            Map<String, String> descs = OWNER_DESCS.getOrDefault(store, new HashMap<>());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : onlineHouses(user)) {
                JsonObject o = copy(houses.get(str(h, "houseId")), "houseid", "housetitle", "fang", "ting", "wei", "builtarea",
                        "districtname", "housebq", "saletotal", "saleprice", "zutotal", "listUrl", "hasVideo", "isPanorama");
                o.add("dealtype", h.get("dealtype"));
                o.add("statu", h.get("statu"));
                String desc = descs.get(str(h, "houseId"));
                o.addProperty("ownerDesc", desc != null ? desc : str(h, "ownerDesc"));
                list.add(o);
            }
            return page(r, list, true);
        });
        // user/updateOwnerDesc：改本人有效房源的业主自荐
        endpoints.put("user/updateOwnerDesc", (store, r) -> {
            String user = userId(endpoints, store, r);
            String houseId = r.require("houseId");
            String desc = r.require("ownerDesc");
            for (JsonObject h : onlineHouses(user)) {
                if (houseId.equals(str(h, "houseId")) && "有效".equals(str(h, "statu"))) {
                    OWNER_DESCS.computeIfAbsent(store, s -> new HashMap<>()).put(houseId, desc);
                    return null;
                }
            }
            throw new BackendStore.ApiError(500, "房源不存在或已下架");
        });

        // user/afterSales/details：本人售后单的进度（data 为数组），已评价的进度 appraise 为 2
        endpoints.put("user/afterSales/details", (store, r) -> {
            String shlistId = r.require("shlistId");
            ownCase(endpoints, store, r, shlistId);
            Map<String, JsonObject> agents = rows(endpoints, store, "searchEmployee", "emplId");
            JsonArray list = new JsonArray();
            for (JsonObject step : objects("steps")) {
                if (shlistId.equals(str(step, "shlistID"))) {
                    JsonObject o = step.deepCopy();
                    JsonObject a = agents.get(str(step, "emplId"));
                    if (a != null) {
                        o.add("userName", a.get("emplname"));
                        o.add("userPhone", a.get("phone"));
                    }
                    if (EVALUATIONS.getOrDefault(store, new HashMap<>()).containsKey(str(step, "shprocessID"))) {
                        o.addProperty("appraise", 2);
                    }
                    list.add(o);
                }
            }
            return list;
        });
        // user/afterSales/evaluate：评价本人售后单里可评价（appraise 1）且未评价的一步
        endpoints.put("user/afterSales/evaluate", (store, r) -> {
            String processId = r.require("processId");
            ownCase(endpoints, store, r, r.require("shlistId"));
            JsonObject step = step(r.get("shlistId"), processId);
            Map<String, JsonObject> done = EVALUATIONS.computeIfAbsent(store, s -> new HashMap<>());
            if (step == null || step.get("appraise").getAsInt() != 1 || done.containsKey(processId)) {
                throw new BackendStore.ApiError(500, "该进度不能评价");
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"points1", "points2", "points3"}) {
                o.addProperty(k, r.requireInt(k, 1));
            }
            o.addProperty("remendId", r.requireInt("remendId", 0));
            o.addProperty("pjnr", r.require("pjnr"));
            o.addProperty("shlistId", r.get("shlistId"));
            done.put(processId, o);
            return null;
        });
        // user/afterSales/findEvaluate：本人对某一步的评价
        endpoints.put("user/afterSales/findEvaluate", (store, r) -> {
            JsonObject o = EVALUATIONS.getOrDefault(store, new HashMap<>()).get(r.require("processId"));
            if (o == null) {
                throw new BackendStore.ApiError(500, "暂无评价");
            }
            ownCase(endpoints, store, r, str(o, "shlistId"));
            return o;
        });
    }

    /** 一种关注列表：关注表里本人的 id（键 "用户id" + sep + "id"），按列表接口的行序，一页（data 为数组） */
    private static void followList(Map<String, BackendServer.Endpoint> endpoints, String path, String search, String idKey,
                                   Function<BackendStore, Set<String>> follows, String sep, String... fields) {
        endpoints.put(path, (store, r) -> {
            List<String> ids = ids(follows.apply(store), userId(endpoints, store, r) + sep);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : rows(endpoints, store, search, idKey).values()) {
                if (ids.contains(str(row, idKey))) {
                    list.add(copy(row, fields));
                }
            }
            return page(r, list, false);
        });
    }

    /** 关注表里以 prefix（用户 id 与分隔符）开头的键的 id 部分 */
    private static List<String> ids(Set<String> follows, String prefix) {
        List<String> ids = new ArrayList<>();
        for (String key : follows) {
            if (key.startsWith(prefix)) {
                ids.add(key.substring(prefix.length()));
            }
        }
        return ids;
    }

    /** 列表接口 path 在每个城市的全部行（加上城市的 code、domain），按 idKey 索引 */
    private static Map<String, JsonObject> rows(Map<String, BackendServer.Endpoint> endpoints, BackendStore store,
                                                String path, String idKey) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        JsonObject groups = ((JsonObject) endpoints.get("city").answer(store, new BackendStore.Request(new HashMap<>()))).getAsJsonObject("group");
        for (Map.Entry<String, JsonElement> group : groups.entrySet()) {
            for (JsonElement city : group.getValue().getAsJsonArray()) {
                Map<String, String> params = new HashMap<>();
                params.put("parameter", "{\"keywords\":\"\"}");
                params.put("pageNo", "1");
                params.put("pageSize", String.valueOf(Integer.MAX_VALUE));
                params.put("select_city", str(city.getAsJsonObject(), "cityCode"));
                JsonObject page = (JsonObject) endpoints.get(path).answer(store, new BackendStore.Request(params));
                for (JsonElement e : page.getAsJsonArray("rows")) {
                    JsonObject row = e.getAsJsonObject();
                    row.add("code", city.getAsJsonObject().get("cityCode"));
                    row.add("domain", city.getAsJsonObject().get("domain"));
                    rows.put(str(row, idKey), row);
                }
            }
        }
        return rows;
    }

    /** 租房行的经纪人：租房详情页用的 api/house/getHouseRentData */
    private static void agentOfRent(Map<String, BackendServer.Endpoint> endpoints, BackendStore store, JsonObject o) {
        Map<String, String> params = new HashMap<>();
        params.put("houseId", str(o, "houseId"));
        JsonArray emps = ((JsonObject) endpoints.get("api/house/getHouseRentData").answer(store, new BackendStore.Request(params)))
                .getAsJsonArray("empList");
        if (emps.size() > 0) {
            JsonObject a = emps.get(0).getAsJsonObject();
            o.add("empId", a.get("emplid"));
            o.add("empname", a.get("empName"));
            o.add("empphone", a.get("empPhone"));
        }
    }

    private static Object call(Map<String, BackendServer.Endpoint> endpoints, BackendStore store, BackendStore.Request r,
                               String... required) {
        String user = userId(endpoints, store, r);
        for (String k : required) {
            r.require(k);
        }
        JsonObject o = new JsonObject();
        r.params.forEach(o::addProperty);
        o.remove("token");
        o.addProperty("userId", user);
        CALLS.computeIfAbsent(store, s -> new ArrayList<>()).add(o);
        return null;
    }

    /** 售后单须是本人的（BackendMore 的 user/afterSales/lists） */
    private static void ownCase(Map<String, BackendServer.Endpoint> endpoints, BackendStore store, BackendStore.Request r,
                                String shlistId) {
        for (JsonElement e : (JsonArray) endpoints.get("user/afterSales/lists").answer(store, r)) {
            if (shlistId.equals(str(e.getAsJsonObject(), "shlistID"))) {
                return;
            }
        }
        throw new BackendStore.ApiError(500, "售后单不存在");
    }

    private static JsonObject step(String shlistId, String processId) {
        for (JsonObject s : objects("steps")) {
            if (processId.equals(str(s, "shprocessID")) && shlistId.equals(str(s, "shlistID"))) {
                return s;
            }
        }
        return null;
    }

    private static List<JsonObject> onlineHouses(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : objects("onlineHouses")) {
            if (userId.equals(str(h, "userId"))) {
                list.add(h);
            }
        }
        return list;
    }

    /** 一页：data 为数组，或 withTotal 时为 {rows, total} */
    private static Object page(BackendStore.Request r, List<JsonObject> list, boolean withTotal) {
        JsonObject o = BackendStore.page(r, list);
        return withTotal ? o : o.get("rows");
    }

    /** 按 "新名=旧名" 或同名取出字段 */
    private static JsonObject copy(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            String[] names = f.split("=");
            JsonElement v = from.get(names[names.length - 1]);
            if (v != null) {
                o.add(names[0], v);
            }
        }
        return o;
    }

    private static String userId(Map<String, BackendServer.Endpoint> endpoints, BackendStore store, BackendStore.Request r) {
        return ((JsonObject) endpoints.get("user/userInfo").answer(store, r)).get("rrjuId").getAsString();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static List<JsonObject> objects(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray(kind)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static synchronized JsonObject seed() {
        if (seed == null) {
            try (InputStream in = BackendMine.class.getResourceAsStream("backendmine.json")) {
                seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return seed;
    }
}
