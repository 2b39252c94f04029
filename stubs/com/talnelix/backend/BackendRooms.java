// Stand-in for the app's backend server: the endpoints of one area of screens, registered into
// BackendServer's one table of endpoints.
// 线上带看（房源、楼盘、经纪人取自 backend-data.json）：
// api/house/getHouseSaleData（二手房详情页的经纪人 empList：房源的经纪人，从经纪人店铺进来时为该经纪人；带看要用它的 id）、
// api/room/saveRecord（带看房间开起后上报：token 对应用户的一条带看记录，按 pageType 核对楼盘/二手房/租房，
// emplIds 须都是经纪人，roomId 为会议号；按 store 记下）。
package com.talnelix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class BackendRooms {

    private static JsonObject data;
    /** 每个 store 的带看记录 */
    private static final Map<BackendStore, List<JsonObject>> RECORDS = new WeakHashMap<>();

    private BackendRooms() {
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("api/house/getHouseSaleData", (store, r) -> {
            JsonObject s = need("sales", "houseid", r.require("houseId"), "房源不存在");
            String emplId = r.get("emplId") != null ? r.get("emplId") : s.get("emplId").getAsString();
            JsonObject o = BackendRentMaps.empList(find("agents", "emplId", emplId), emplId);
            // 和小区的出售成交记录
            o.add("buildCjList", BackendHouses.deals(s.get("community").getAsString(), "我卖"));
            return o;
        });
        endpoints.put("api/room/saveRecord", (store, r) -> {
            String userId = ((JsonObject) endpoints.get("user/userInfo").answer(store, r)).get("rrjuId").getAsString();
            int pageType = r.requireInt("pageType", 1);
            JsonObject o = new JsonObject();
            if (pageType == 1) {
                need("buildings", "rrjuId", r.require("buldId"), "楼盘不存在");
                o.addProperty("buldId", r.get("buldId"));
                o.addProperty("buldName", r.get("buldName"));
            } else if (pageType == 2 || pageType == 3) {
                need(pageType == 2 ? "sales" : "rents", "houseid", r.require("houseId"), "房源不存在");
                o.addProperty("houseId", r.get("houseId"));
                o.addProperty("houseTitle", r.get("houseTitle"));
            }
            for (String emplId : r.require("emplIds").split(",")) {
                need("agents", "emplId", emplId, "经纪人不存在");
            }
            o.addProperty("userId", userId);
            o.addProperty("pageType", pageType);
            o.addProperty("type", r.get("type"));
            o.addProperty("emplIds", r.get("emplIds"));
            o.addProperty("roomId", r.requireInt("roomId", 1));
            RECORDS.computeIfAbsent(store, k -> new ArrayList<>()).add(o);
            return null;
        });
    }

    private static JsonObject need(String kind, String key, String value, String missing) {
        JsonObject o = find(kind, key, value);
        if (o == null) {
            throw new BackendStore.ApiError(500, missing);
        }
        return o;
    }

    /** 种子数据 backend-data.json 里 kind 类中 key 为 value 的一条，没有时为 null */
    private static synchronized JsonObject find(String kind, String key, String value) {
        if (data == null) {
            try (Reader in = new InputStreamReader(BackendRooms.class.getResourceAsStream("backend-data.json"), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(in).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (JsonElement e : data.getAsJsonArray(kind)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
