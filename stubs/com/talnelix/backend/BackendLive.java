// Stand-in for the app's backend server: the endpoints of one area of screens, registered into
// BackendServer's one table of endpoints.
// 直播：moreLives（当前城市的直播间，type 1 直播中（有拉流地址）、2 回放（有回放地址），分页）、
// live/liveStatus（直播间是否在直播，"1" 为直播中）、live/getLiveHouseInfo（主播在售、在租的房源）、
// live/getLiveDynamicInfo（主播的动态）。直播间取自首页接口（home 的 liveOrderList），
// 房源取自 api/employee/getGoodHousePages，动态取自 api/employee/getDynamicPages。
package com.talnelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class BackendLive {

    private BackendLive() {
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        // moreLives：{rows, total}
        endpoints.put("moreLives", (store, r) -> {
            String type = r.require("type");
            if (!type.equals("1") && !type.equals("2")) {
                throw new BackendStore.ApiError(500, "参数错误：type=" + type);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : lives(store, r)) {
                if (!e.getAsJsonObject().get(type.equals("1") ? "pillStream" : "playback").getAsString().isEmpty()) {
                    rows.add(e.getAsJsonObject());
                }
            }
            return BackendStore.page(r, rows);
        });
        endpoints.put("live/liveStatus", (store, r) -> {
            String id = r.require("streamTitle");
            for (JsonElement e : lives(store, r)) {
                if (id.equals(e.getAsJsonObject().get("chatroomId").getAsString())) {
                    return e.getAsJsonObject().get("pillStream").getAsString().isEmpty() ? "0" : "1";
                }
            }
            throw new BackendStore.ApiError(500, "直播间不存在：" + id);
        });
        // live/getLiveHouseInfo：data 为数组，dealtype 出售/出租
        endpoints.put("live/getLiveHouseInfo", (store, r) -> {
            JsonArray list = new JsonArray();
            for (String dealType : new String[]{"1", "2"}) {
                for (JsonElement e : rows(endpoints, store, r, "api/employee/getGoodHousePages", dealType)) {
                    JsonObject house = e.getAsJsonObject();
                    house.addProperty("dealtype", dealType.equals("1") ? "出售" : "出租");
                    house.add("builtarea1", house.get("builtarea"));
                    list.add(house);
                }
            }
            return list;
        });
        // live/getLiveDynamicInfo：data 为数组
        endpoints.put("live/getLiveDynamicInfo", (store, r) -> rows(endpoints, store, r, "api/employee/getDynamicPages", null));
    }

    /** 当前城市（select_city）的直播间 */
    private static JsonArray lives(BackendStore store, BackendStore.Request r) {
        Map<String, String> params = new HashMap<>();
        if (r.get("select_city") != null) {
            params.put("select_city", r.get("select_city"));
        }
        return ((JsonObject) store.home(new BackendStore.Request(params))).getAsJsonArray("liveOrderList");
    }

    /** 用分页接口 path 查出主播（emplId）的全部行 */
    private static JsonArray rows(Map<String, BackendServer.Endpoint> endpoints, BackendStore store,
                                  BackendStore.Request r, String path, String dealType) {
        Map<String, String> params = new HashMap<>(r.params);
        params.put("emplId", r.require("emplId"));
        params.put("pageNo", "1");
        params.put("pageSize", String.valueOf(Integer.MAX_VALUE));
        if (dealType != null) {
            params.put("dealType", dealType);
        }
        return ((JsonObject) endpoints.get(path).answer(store, new BackendStore.Request(params))).getAsJsonArray("rows");
    }
}
