// Stand-in for the app's backend server: the endpoints of one area of screens, registered into
// BackendServer's one table of endpoints.
// 消息：app/message/findPageList，token 用户在所选城市（select_city）关注的房子的消息，按时间倒序分页：type 1 关注的
// 楼盘、type 2 关注的二手房的动态（种子 backendmore.json 的 messages 记着哪套房何时有哪类动态），type 3 关注的小区里
// 挂牌的二手房（挂牌日即新上）；房子的名称、图片、价格等都取自 store 的当前数据（searchNewBuild、searchSale）。
// 售后：user/afterSales/lists（token 对应用户的售后单，去掉已删除的，按成交日期倒序）。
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class BackendMore {

    private static JsonObject seed;

    private BackendMore() {
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        // app/message/findPageList：某类消息一页 {list, total}，新的在前
        endpoints.put("app/message/findPageList", (store, r) -> {
            int type = r.requireInt("type", 1);
            String user = ((JsonObject) endpoints.get("user/userInfo").answer(store, r)).get("rrjuId").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            if (type == 1) {
                for (JsonElement e : rows(endpoints, store, r, "searchNewBuild")) {
                    JsonObject b = e.getAsJsonObject();
                    if (BackendNewHouses.follows(store).contains(user + "/" + b.get("rrjuId").getAsString())) {
                        for (JsonObject event : events(1, b.get("rrjuId").getAsString())) {
                            JsonObject o = event.deepCopy();
                            o.add("standardBuilding", b.get("buildname"));
                            o.add("cover", b.get("listPic"));
                            o.add("houseStatus", b.get("zzsaletype"));
                            o.addProperty("houseRight", "");
                            o.add("labels", b.get("buildbq"));
                            o.add("address", b.get("adreess1"));
                            String price = b.get("zzsaleprice").getAsString();
                            o.addProperty("unitPrice", price.equals("0") ? "价格待定" : price + "元/㎡");
                            rows.add(o);
                        }
                    }
                }
            } else if (type == 2 || type == 3) {
                for (JsonElement e : rows(endpoints, store, r, "searchSale")) {
                    JsonObject h = e.getAsJsonObject();
                    List<JsonObject> found = type == 2 && BackendHouses.follows(store).contains(user + "/" + h.get("houseid").getAsString())
                            ? events(2, h.get("houseid").getAsString()) : new ArrayList<>();
                    if (type == 3 && BackendAgents.follows(store).contains(user + ":" + h.get("standardBuildId").getAsString())) {
                        JsonObject listed = new JsonObject();
                        listed.addProperty("type", 3);
                        listed.addProperty("msgType", 3);
                        listed.addProperty("createTime", h.get("releaseTime").getAsString() + " 00:00:00");
                        listed.add("houseId", h.get("houseid"));
                        found.add(listed);
                    }
                    for (JsonObject o : found) {
                        o.add("title", h.get("housetitle"));
                        o.add("cover", h.get("coverurl"));
                        o.add("labels", h.get("housebq"));
                        o.addProperty("houseConfig", h.get("fang").getAsInt() + "室" + h.get("ting").getAsInt() + "厅");
                        o.addProperty("area", h.get("builtarea").getAsString() + "㎡");
                        o.addProperty("totalPrice", h.get("saletotal").getAsString() + "万");
                        o.addProperty("unitPrice", h.get("saleprice").getAsString() + "元/㎡");
                        rows.add(o);
                    }
                }
            } else {
                throw new BackendStore.ApiError(500, "参数错误：type=" + type);
            }
            rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            JsonObject page = BackendStore.page(r, rows);
            JsonObject o = new JsonObject();
            o.add("list", page.get("rows"));
            o.addProperty("total", rows.size());
            return o;
        });
        // user/afterSales/lists：当前登录用户的售后单（data 为数组）
        BackendServer.Endpoint afterSales = (store, r) -> {
            String userId = ((JsonObject) endpoints.get("user/userInfo").answer(store, r)).get("rrjuId").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : seed().getAsJsonArray("afterSales")) {
                JsonObject o = e.getAsJsonObject();
                if (userId.equals(o.get("userId").getAsString()) && !"1".equals(o.get("del").getAsString())) {
                    rows.add(o);
                }
            }
            rows.sort((a, b) -> b.get("dealDate").getAsString().compareTo(a.get("dealDate").getAsString()));
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            return list;
        };
        endpoints.put("user/afterSales/lists", afterSales);
    }

    /** 种子里某类（type）、某套房或楼盘（id）的动态，各为一份副本 */
    private static List<JsonObject> events(int type, String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("type").getAsInt() == type && id.equals(m.get(type == 1 ? "standardBuildingId" : "houseId").getAsString())) {
                list.add(m.deepCopy());
            }
        }
        return list;
    }

    /** 列表接口 path 在所选城市的全部行 */
    private static JsonArray rows(Map<String, BackendServer.Endpoint> endpoints, BackendStore store, BackendStore.Request r, String path) {
        Map<String, String> params = new HashMap<>();
        params.put("parameter", "{\"keywords\":\"\"}");
        params.put("pageNo", "1");
        params.put("pageSize", String.valueOf(Integer.MAX_VALUE));
        if (r.get("select_city") != null) {
            params.put("select_city", r.get("select_city"));
        }
        return ((JsonObject) endpoints.get(path).answer(store, new BackendStore.Request(params))).getAsJsonArray("rows");
    }

    private static synchronized JsonObject seed() {
        if (seed == null) {
            try (InputStream in = BackendMore.class.getResourceAsStream("backendmore.json")) {
                seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return seed;
    }
}
