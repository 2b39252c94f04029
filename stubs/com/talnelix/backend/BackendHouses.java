// Stand-in for the app's backend server: the endpoints of one area of screens, registered into
// BackendServer's one table of endpoints.
// 二手房详情 api/esfZsDetail：按 houseId 从种子数据（backend-data.json 的 sales、communities）拼出详情；
// 关注/取消关注（api/house/houseEsfInsert|Delete）按 store 记在内存里。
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
import java.time.LocalDate;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class BackendHouses {

    private static JsonObject seed;
    /** 每个 store 的 用户 id + "/" + 房源 id：已关注的二手房 */
    private static final Map<BackendStore, Set<String>> FOLLOWS = new WeakHashMap<>();

    private BackendHouses() {
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("api/esfZsDetail", (store, r) -> {
            JsonObject o = saleDetail(r.require("houseId"));
            boolean followed = r.get("token") != null && follows(store).contains(userId(store, r) + "/" + r.get("houseId"));
            o.addProperty("isFollow", followed ? "1" : "0");
            return o;
        });
        // 关注/取消关注二手房：token 对应的用户
        endpoints.put("api/house/houseEsfInsert", (store, r) -> {
            saleDetail(r.require("houseId"));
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

    /** 二手房详情：房源、所在小区和经纪人的字段；无此房源为 500 "房源不存在" */
    private static JsonObject saleDetail(String houseId) {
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
        o.addProperty("housecx", s.get("housecx").getAsString());
        o.addProperty("streettop", s.get("streettop").getAsString());
        o.addProperty("buildId", c.get("rrjuId").getAsString());
        o.addProperty("buildName", c.get("buildname").getAsString());
        o.addProperty("adreess", c.get("adreess1").getAsString());
        o.addProperty("px", c.get("lng").getAsString());
        o.addProperty("py", c.get("lat").getAsString());
        o.addProperty("avgPrice", c.get("zzsaleprice").getAsString());
        o.addProperty("buildAge", String.valueOf(LocalDate.now().getYear() - c.get("buildage").getAsInt()));
        o.addProperty("houseClasses", c.get("houseClasses").getAsString());
        o.addProperty("lpPic", c.get("listPic").getAsString());
        JsonArray pics = new JsonArray();
        JsonObject pic = new JsonObject();
        pic.addProperty("picName", "室内图");
        pic.addProperty("url", s.get("coverurl").getAsString());
        pics.add(pic);
        o.add("picList", pics);
        return o;
    }

    static Set<String> follows(BackendStore store) {
        return FOLLOWS.computeIfAbsent(store, k -> new HashSet<>());
    }

    private static String userId(BackendStore store, BackendStore.Request r) {
        return ((JsonObject) store.userInfo(r)).get("rrjuId").getAsString();
    }

    private static synchronized JsonObject find(String kind, String key, String value) {
        if (seed == null) {
            InputStream in = BackendHouses.class.getResourceAsStream("backend-data.json");
            try {
                if (in == null) {
                    in = new FileInputStream("stubs/com/talnelix/backend/backend-data.json");
                }
                try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    seed = JsonParser.parseReader(reader).getAsJsonObject();
                }
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
        for (JsonElement el : seed.getAsJsonArray(kind)) {
            if (value.equals(el.getAsJsonObject().get(key).getAsString())) {
                return el.getAsJsonObject();
            }
        }
        return null;
    }
}
