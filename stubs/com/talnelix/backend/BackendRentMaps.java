// Stand-in for the app's backend server: the endpoints of one area of screens, registered into
// BackendServer's one table of endpoints.
// 租房详情 api/house/rentDetail（房源、所在小区与 searchLease 同样的字段名称，isPanorama 为 1 的房源以房源 id
// 为全景 id）、api/house/getHouseRentData（房源的经纪人，或请求给出的 emplId，和小区的出租成交记录）；
// 关注/取消关注 api/house/houseRentInsert|houseRentDelete（token 对应的用户，按 store 记在内存里，键 "用户id/房源id"）。
// 小区详情（BackendAgents 先登记的 xiaoquDetailBasic、xiaoquDetailTuijian）在这里加上成交套数、物业费和成交记录。
// 地图找房：map/oldMapInfo、map/ditieInfo（first/second 范围内、合 saletotal/builtArea/fang 条件的在售二手房，
// 按区域 1、板块 2、小区 6 聚合，位置为其小区坐标的中心），map/newMapInfo（按区域聚合的新房），
// map/newDistrictGetBuild（某区域的新房一页，同 searchNewBuild），map/ditiexianList（城市的地铁线），
// map/ditiezhanList（线上各站及附近在售套数）。
// 房源、小区、楼盘、经纪人、地铁取自 backend-data.json；种子 backendrentmaps.json 只有站点坐标和租房详情的几项。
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class BackendRentMaps {

    private static JsonObject data;
    private static JsonObject seed;
    /** 每个 store 的 用户 id + "/" + 房源 id：已关注的租房 */
    private static final Map<BackendStore, Set<String>> FOLLOWS = new WeakHashMap<>();

    private BackendRentMaps() {
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("api/house/rentDetail", (store, r) -> {
            String houseId = r.require("houseId");
            JsonObject s = rent(houseId);
            JsonObject c = find("communities", "rrjuId", str(s, "community"));
            JsonObject p = new JsonObject();
            p.addProperty("keywords", "3," + str(c, "rrjuId"));
            JsonObject o = null;
            for (JsonElement e : rows(store.searchLease(query(str(c, "city"), p)))) {
                if (houseId.equals(str(e.getAsJsonObject(), "houseid"))) {
                    o = e.getAsJsonObject();
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("houseID", houseId);
            d.addProperty("houseTitle", str(o, "housetitle"));
            d.addProperty("standardBuildId", str(c, "rrjuId"));
            for (String k : new String[]{"zutotal", "housecx", "housezx", "cZType", "fang", "ting", "wei", "streettop"}) {
                d.add(k, o.get(k));
            }
            d.add("builtArea", o.get("builtarea"));
            d.add("floorDesc", o.get("floorState"));
            BackendHouses.addPictureAndCommunity(d, s, c);
            JsonObject more = seed().getAsJsonObject("rents").getAsJsonObject(houseId);
            if (more != null) {
                more.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
            }
            if ("1".equals(str(s, "isPanorama"))) {
                d.addProperty("panoramaCreateId", houseId);
                d.addProperty("panoramaPackageId", houseId);
            }
            boolean followed = r.get("token") != null && follows(store).contains(userId(store, r) + "/" + houseId);
            d.addProperty("isFollow", followed ? "1" : "0");
            return d;
        });
        // 详情页的经纪人：房源的经纪人，从经纪人店铺进来时为该经纪人
        endpoints.put("api/house/getHouseRentData", (store, r) -> {
            JsonObject s = rent(r.require("houseId"));
            String emplId = r.get("emplId") != null ? r.get("emplId") : str(s, "emplId");
            JsonObject o = empList(find("agents", "emplId", emplId), emplId);
            o.add("buildCjList", BackendHouses.deals(str(s, "community"), "我租"));
            return o;
        });
        BackendServer.Endpoint basic = endpoints.get("xiaoquDetailBasic");
        endpoints.put("xiaoquDetailBasic", (store, r) -> {
            JsonObject o = (JsonObject) basic.answer(store, r);
            String id = r.get("sBuildingId");
            o.getAsJsonObject("xiaoquTongji").addProperty("dealTotal", String.valueOf(BackendHouses.deals(id, null).size()));
            o.getAsJsonObject("xiaoquBasic").add("wgf", BackendHouses.propertyFee(id));
            return o;
        });
        BackendServer.Endpoint recommend = endpoints.get("xiaoquDetailTuijian");
        endpoints.put("xiaoquDetailTuijian", (store, r) -> {
            JsonObject o = (JsonObject) recommend.answer(store, r);
            o.add("xiaoquHouseDealList", BackendHouses.deals(r.get("sBuildingId"), null));
            return o;
        });
        endpoints.put("api/house/houseRentInsert", (store, r) -> {
            rent(r.require("houseId"));
            if (!follows(store).add(userId(store, r) + "/" + r.get("houseId"))) {
                throw new BackendStore.ApiError(500, "您已经关注此房,无需重复关注");
            }
            return null;
        });
        endpoints.put("api/house/houseRentDelete", (store, r) -> {
            follows(store).remove(userId(store, r) + "/" + r.require("houseId"));
            return null;
        });

        endpoints.put("map/oldMapInfo", (store, r) -> sales(store, r, r.require("tipType")));
        endpoints.put("map/ditieInfo", (store, r) -> sales(store, r, "6"));
        // 新房只按区域（tipType 1）聚合
        endpoints.put("map/newMapInfo", (store, r) -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            if (r.require("tipType").equals("1")) {
                JsonObject p = filter(r, "room", "propertyType", "sellOut");
                for (JsonElement e : rows(store.searchNewBuild(query(r.get("select_city"), p)))) {
                    String areaId = str(find("buildings", "rrjuId", str(e.getAsJsonObject(), "rrjuId")), "areaId");
                    count(groups.computeIfAbsent(areaId, id -> group("areaId", id, str(find("areas", "id", id), "name"), "1")), "buildCount");
                }
            }
            return inside(groups, r);
        });
        endpoints.put("map/newDistrictGetBuild", (store, r) -> {
            JsonObject p = filter(r, "room", "propertyType", "sellOut");
            p.addProperty("areaId", r.require("areaId"));
            Map<String, String> params = new HashMap<>(r.params);
            params.put("parameter", p.toString());
            return store.searchNewBuild(new BackendStore.Request(params));
        });
        endpoints.put("map/ditiexianList", (store, r) -> {
            String city = r.get("select_city") != null ? r.get("select_city") : str(data().getAsJsonArray("cities").get(0).getAsJsonObject(), "cityCode");
            JsonArray list = new JsonArray();
            for (JsonElement e : data().getAsJsonArray("metros")) {
                if (city.equals(str(e.getAsJsonObject(), "city"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("rrjuId", str(e.getAsJsonObject(), "id"));
                    o.addProperty("xlmc", str(e.getAsJsonObject(), "name"));
                    list.add(o);
                }
            }
            return list;
        });
        // 线上各站：站点坐标与以该站为最近地铁站的在售二手房套数
        endpoints.put("map/ditiezhanList", (store, r) -> {
            JsonObject line = find("metros", "id", r.require("ditiexianId"));
            if (line == null) {
                throw new BackendStore.ApiError(500, "地铁线路不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : line.getAsJsonArray("stations")) {
                String id = str(e.getAsJsonObject(), "id");
                int n = 0;
                for (JsonElement sale : data().getAsJsonArray("sales")) {
                    n += id.equals(str(sale.getAsJsonObject(), "metro")) ? 1 : 0;
                }
                JsonObject o = new JsonObject();
                o.addProperty("dataId", id);
                o.addProperty("key", str(e.getAsJsonObject(), "name"));
                o.add("position", seed().getAsJsonObject("stations").get(id));
                o.addProperty("saleCount", String.valueOf(n));
                list.add(o);
            }
            return list;
        });
    }

    static Set<String> follows(BackendStore store) {
        return FOLLOWS.computeIfAbsent(store, k -> new HashSet<>());
    }

    private static String userId(BackendStore store, BackendStore.Request r) {
        return ((JsonObject) store.userInfo(r)).get("rrjuId").getAsString();
    }

    /** 详情页的经纪人 {empList}：种子里的经纪人 a（没有时为空表） */
    static JsonObject empList(JsonObject a, String emplId) {
        JsonArray emps = new JsonArray();
        if (a != null) {
            JsonObject e = new JsonObject();
            e.addProperty("emplid", emplId);
            e.addProperty("empName", str(a, "emplname"));
            e.addProperty("empPhone", str(a, "phone"));
            e.addProperty("empUrl", str(a, "url"));
            e.addProperty("imId", str(a, "imId"));
            e.addProperty("emplbq", str(a, "emplbq"));
            e.add("empEvalPoint", a.get("score"));
            e.add("empEvalNum", a.get("commentNum"));
            emps.add(e);
        }
        JsonObject o = new JsonObject();
        o.add("empList", emps);
        return o;
    }

    private static JsonObject rent(String houseId) {
        JsonObject s = find("rents", "houseid", houseId);
        if (s == null) {
            throw new BackendStore.ApiError(500, "房源不存在");
        }
        return s;
    }

    /** 范围内合条件的在售二手房按区域（1）、板块（2）或小区（6）聚合 */
    private static JsonArray sales(BackendStore store, BackendStore.Request r, String tipType) {
        String key = tipType.equals("1") ? "areaId" : tipType.equals("2") ? "districtId" : "rrjuId";
        String name = tipType.equals("1") ? "areaname" : tipType.equals("2") ? "districtname" : "buildname";
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : rows(store.searchSale(query(r.get("select_city"), filter(r, "saletotal", "builtArea", "fang"))))) {
            JsonObject row = e.getAsJsonObject();
            String id = str(find("communities", "rrjuId", str(row, "standardBuildId")), key);
            count(groups.computeIfAbsent(id, k -> group(key, k, str(row, name), tipType)), "saleCount");
        }
        return inside(groups, r);
    }

    /** 一个气泡：名称、其小区坐标的中心与均价 */
    private static JsonObject group(String key, String id, String name, String tipType) {
        double lng = 0, lat = 0, price = 0;
        int n = 0;
        for (JsonElement e : data().getAsJsonArray("communities")) {
            JsonObject c = e.getAsJsonObject();
            if (id.equals(str(c, key))) {
                lng += c.get("lng").getAsDouble();
                lat += c.get("lat").getAsDouble();
                price += c.get("zzsaleprice").getAsDouble();
                n++;
            }
        }
        JsonObject g = new JsonObject();
        g.addProperty("dataId", id);
        g.addProperty("key", name);
        g.addProperty("tipType", tipType);
        g.addProperty("position", String.format(Locale.ROOT, "%.6f %.6f", lng / n, lat / n));
        g.addProperty("buildPrice", String.valueOf(Math.round(price / n)));
        return g;
    }

    private static void count(JsonObject group, String key) {
        group.addProperty(key, String.valueOf(group.has(key) ? group.get(key).getAsInt() + 1 : 1));
    }

    /** 位置在 first（西南 "经度,纬度"）与 second（东北）之间的气泡 */
    private static JsonArray inside(Map<String, JsonObject> groups, BackendStore.Request r) {
        String[] sw = r.require("first").split(",");
        String[] ne = r.require("second").split(",");
        JsonArray list = new JsonArray();
        for (JsonObject g : groups.values()) {
            String[] p = g.get("position").getAsString().split(" ");
            double lng = Double.parseDouble(p[0]);
            double lat = Double.parseDouble(p[1]);
            if (lng >= Double.parseDouble(sw[0]) && lng <= Double.parseDouble(ne[0])
                    && lat >= Double.parseDouble(sw[1]) && lat <= Double.parseDouble(ne[1])) {
                list.add(g);
            }
        }
        return list;
    }

    /** 请求里给出的筛选条件，作 searchXxx 的 parameter */
    private static JsonObject filter(BackendStore.Request r, String... keys) {
        JsonObject p = new JsonObject();
        for (String k : keys) {
            if (r.get(k) != null) {
                p.addProperty(k, r.get(k));
            }
        }
        return p;
    }

    /** searchXxx 的一次全部结果的请求 */
    private static BackendStore.Request query(String city, JsonObject parameter) {
        Map<String, String> params = new HashMap<>();
        if (city != null) {
            params.put("select_city", city);
        }
        params.put("parameter", parameter.toString());
        params.put("pageNo", "1");
        params.put("pageSize", "1000");
        return new BackendStore.Request(params);
    }

    private static JsonArray rows(Object page) {
        return ((JsonObject) page).getAsJsonArray("rows");
    }

    private static String str(JsonObject o, String key) {
        return o == null || o.get(key) == null || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static JsonObject find(String kind, String key, String value) {
        for (JsonElement e : data().getAsJsonArray(kind)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject data() {
        if (data == null) {
            data = load("backend-data.json");
        }
        return data;
    }

    private static JsonObject seed() {
        if (seed == null) {
            seed = load("backendrentmaps.json");
        }
        return seed;
    }

    private static synchronized JsonObject load(String name) {
        try (InputStream in = BackendRentMaps.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
