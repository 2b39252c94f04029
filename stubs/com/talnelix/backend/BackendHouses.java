// Stand-in for the app's backend server: the endpoints of one area of screens, registered into
// BackendServer's one table of endpoints.
// 二手房详情 api/esfZsDetail：按 houseId 从种子数据（backend-data.json 的 sales、communities）拼出详情，
// 带附近门店（小区 3 公里内，由近到远）和全景（isPanorama 为 1 的房源以房源 id 为全景 id）；
// 关注/取消关注（api/house/houseEsfInsert|Delete）按 store 记在内存里；
// 横滑列表 searchSale2：searchSale 的行加上卡片读的面积、楼层、套内、现状、经纪人评分；
// 经纪人点评 api/house/getJrrOrderList（房源的点评，新的在前）。
// 小区成交记录 deals(小区id, statu) 供二手房、租房、小区详情用。
// 套内面积、现状、门店、成交和点评取自 backendhouses.json。
package com.talnelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class BackendHouses {

    private static JsonObject seed;
    private static JsonObject houses;
    /** 每个 store 的 用户 id + "/" + 房源 id：已关注的二手房 */
    private static final Map<BackendStore, Set<String>> FOLLOWS = new WeakHashMap<>();

    private BackendHouses() {
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("api/esfZsDetail", (store, r) -> {
            JsonObject o = saleDetail(store, r.require("houseId"));
            boolean followed = r.get("token") != null && follows(store).contains(userId(store, r) + "/" + r.get("houseId"));
            o.addProperty("isFollow", followed ? "1" : "0");
            return o;
        });
        // searchSale2：同 searchSale 的一页，每行加上横滑卡片读的面积、楼层、套内、看房、现状和经纪人评分
        endpoints.put("searchSale2", (store, r) -> {
            JsonObject page = (JsonObject) store.searchSale(r);
            for (JsonElement e : page.getAsJsonArray("rows")) {
                JsonObject row = e.getAsJsonObject();
                JsonObject more = houses().getAsJsonObject("sales").getAsJsonObject(row.get("houseid").getAsString());
                JsonObject a = find("agents", "emplId", row.get("emplId").getAsString());
                row.add("builtArea", row.get("builtarea"));
                row.add("floorDesc", row.get("floorState"));
                row.add("innerArea", more.get("innerArea"));
                row.add("iskey", more.get("isKey"));
                row.add("housenow", more.get("housenow"));
                row.add("empEvalPoint", a.get("score"));
                row.add("empEvalNum", a.get("commentNum"));
            }
            return page;
        });
        // 房源的经纪人点评（二手房或租房），新的在前
        endpoints.put("api/house/getJrrOrderList", (store, r) -> {
            String houseId = r.require("houseId");
            if (find("sales", "houseid", houseId) == null && find("rents", "houseid", houseId) == null) {
                throw new BackendStore.ApiError(500, "房源不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : houses().getAsJsonArray("agentComments")) {
                JsonObject c = e.getAsJsonObject();
                if (houseId.equals(c.get("houseId").getAsString())) {
                    JsonObject a = find("agents", "emplId", c.get("emplId").getAsString());
                    JsonObject o = new JsonObject();
                    o.add("emplID", a.get("emplId"));
                    o.add("empName", a.get("emplname"));
                    o.add("empUrl", a.get("url"));
                    o.add("empPhone", a.get("phone"));
                    o.add("imId", a.get("imId"));
                    o.add("positionname", a.get("positionName"));
                    o.add("empEvalPoint", a.get("score"));
                    o.add("empEvalNum", a.get("commentNum"));
                    o.add("desc", c.get("desc"));
                    o.add("time", c.get("time"));
                    rows.add(o);
                }
            }
            rows.sort(Comparator.comparing((JsonObject o) -> o.get("time").getAsString()).reversed());
            JsonArray array = new JsonArray();
            rows.forEach(array::add);
            return array;
        });
        // 关注/取消关注二手房：token 对应的用户
        endpoints.put("api/house/houseEsfInsert", (store, r) -> {
            saleDetail(store, r.require("houseId"));
            if (!follows(store).add(userId(store, r) + "/" + r.get("houseId"))) {
                throw new BackendStore.ApiError(500, "您已经关注此房,无需重复关注");
            }
            return null;
        });
        endpoints.put("api/house/houseEsfDelete", (store, r) -> {
            follows(store).remove(userId(store, r) + "/" + r.require("houseId"));
            return null;
        });
    }

    /** 二手房详情：房源（朝向、楼层为筛选条件里的名称）、所在小区和经纪人的字段；无此房源为 500 "房源不存在" */
    private static JsonObject saleDetail(BackendStore store, String houseId) {
        JsonObject s = find("sales", "houseid", houseId);
        if (s == null) {
            throw new BackendStore.ApiError(500, "房源不存在");
        }
        JsonObject c = find("communities", "rrjuId", s.get("community").getAsString());
        double total = s.get("saletotal").getAsDouble();
        double area = s.get("builtarea").getAsDouble();
        JsonObject o = new JsonObject();
        o.addProperty("houseID", houseId);
        o.addProperty("houseTitle", s.get("housetitle").getAsString());
        o.addProperty("saletotal", s.get("saletotal").getAsString());
        o.addProperty("saleprice", String.valueOf(Math.round(total * 10000 / area)));
        o.addProperty("builtArea", s.get("builtarea").getAsString());
        o.addProperty("fang", s.get("fang").getAsInt());
        o.addProperty("ting", s.get("ting").getAsInt());
        o.addProperty("wei", s.get("wei").getAsInt());
        o.addProperty("housecx", store.label("houseMoreAppVoList", "housecx", s.get("housecx").getAsString()));
        o.addProperty("floorDesc", store.label("houseMoreAppVoList", "floorState", s.get("floorState").getAsString()));
        o.addProperty("streettop", s.get("streettop").getAsString());
        houses().getAsJsonObject("sales").getAsJsonObject(houseId).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        if (s.get("isPanorama").getAsInt() == 1) {
            o.addProperty("panoramaCreateId", houseId);
            o.addProperty("panoramaPackageId", houseId);
        }
        o.addProperty("houseClasses", c.get("houseClasses").getAsString());
        addPictureAndCommunity(o, s, c);
        return o;
    }

    /** 二手房、租房详情都答的字段：房源 s 的室内图，所在小区 c 的位置、均价、建筑年代、楼栋和户数、周边门店 */
    static void addPictureAndCommunity(JsonObject o, JsonObject s, JsonObject c) {
        o.addProperty("buildId", c.get("rrjuId").getAsString());
        o.addProperty("buildName", c.get("buildname").getAsString());
        o.addProperty("adreess", c.get("adreess1").getAsString());
        o.addProperty("px", c.get("lng").getAsString());
        o.addProperty("py", c.get("lat").getAsString());
        o.addProperty("avgPrice", c.get("zzsaleprice").getAsString());
        o.addProperty("buildAge", c.get("buildage").getAsString());
        o.addProperty("allBuilds", c.get("allbuilds").getAsString());
        o.addProperty("allFramily", c.get("allframily").getAsString());
        o.addProperty("lpPic", c.get("listPic").getAsString());
        JsonArray pics = new JsonArray();
        JsonObject pic = new JsonObject();
        pic.addProperty("picName", "室内图");
        pic.addProperty("url", s.get("coverurl").getAsString());
        pics.add(pic);
        o.add("picList", pics);
        o.add("geoMdList", stores(c));
    }

    /** 小区 3 公里内的门店，由近到远 */
    private static JsonArray stores(JsonObject c) {
        Map<JsonObject, Double> meters = new HashMap<>();
        for (JsonElement e : houses().getAsJsonArray("stores")) {
            JsonObject m = e.getAsJsonObject();
            meters.put(m, BackendStore.distance(c.get("lat").getAsDouble(), c.get("lng").getAsDouble(),
                    m.get("py").getAsDouble(), m.get("px").getAsDouble()));
        }
        List<JsonObject> list = new ArrayList<>(meters.keySet());
        list.removeIf(m -> meters.get(m) > 3000);
        list.sort(Comparator.comparingDouble(meters::get));
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /**
     * 小区的成交记录（statu 为 "我卖" 或 "我租"，null 为两样都要），新的在前；行里同时带二手房、租房详情
     * （builtArea、saleTotal/zuTotal）和小区详情（builtarea、saletotal/zutotal、statu、单价 price）读的字段
     */
    static JsonArray deals(String communityId, String statu) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : houses().getAsJsonArray("deals")) {
            JsonObject d = e.getAsJsonObject();
            if (communityId.equals(d.get("community").getAsString()) && (statu == null || statu.equals(d.get("statu").getAsString()))) {
                boolean sale = d.get("statu").getAsString().equals("我卖");
                double total = d.get("total").getAsDouble(), area = d.get("builtarea").getAsDouble();
                JsonObject o = new JsonObject();
                for (String k : new String[]{"statu", "fang", "ting", "wei", "builtarea", "dealTime"}) {
                    o.add(k, d.get(k));
                }
                o.add("builtArea", d.get("builtarea"));
                o.add(sale ? "saleTotal" : "zuTotal", d.get("total"));
                o.add(sale ? "saletotal" : "zutotal", d.get("total"));
                o.addProperty("price", String.valueOf(Math.round(sale ? total * 10000 / area : total / area)));
                list.add(o);
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> o.get("dealTime").getAsString()).reversed());
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** 小区的物业费（元/㎡/月） */
    static JsonElement propertyFee(String communityId) {
        return houses().getAsJsonObject("communities").getAsJsonObject(communityId).get("wgf");
    }

    static Set<String> follows(BackendStore store) {
        return FOLLOWS.computeIfAbsent(store, k -> new HashSet<>());
    }

    private static String userId(BackendStore store, BackendStore.Request r) {
        return ((JsonObject) store.userInfo(r)).get("rrjuId").getAsString();
    }

    private static synchronized JsonObject find(String kind, String key, String value) {
        if (seed == null) {
            seed = load("backend-data.json");
        }
        for (JsonElement el : seed.getAsJsonArray(kind)) {
            if (value.equals(el.getAsJsonObject().get(key).getAsString())) {
                return el.getAsJsonObject();
            }
        }
        return null;
    }

    private static synchronized JsonObject houses() {
        if (houses == null) {
            houses = load("backendhouses.json");
        }
        return houses;
    }

    private static JsonObject load(String name) {
        InputStream in = BackendHouses.class.getResourceAsStream(name);
        try {
            if (in == null) {
                in = new FileInputStream("stubs/com/talnelix/backend/" + name);
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
