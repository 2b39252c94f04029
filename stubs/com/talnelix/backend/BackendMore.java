// Stand-in for the app's backend server: the endpoints of one area of screens, registered into
// BackendServer's one table of endpoints.
// 消息：app/message/findPageList（种子 backendmore.json 的 messages，按 type 筛选、按时间倒序分页）。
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
            int pageNo = r.requireInt("pageNo", 1);
            int pageSize = r.requireInt("pageSize", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : seed().getAsJsonArray("messages")) {
                if (e.getAsJsonObject().get("type").getAsInt() == type) {
                    rows.add(e.getAsJsonObject());
                }
            }
            rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            JsonArray list = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < rows.size() && i < pageNo * pageSize; i++) {
                list.add(rows.get(i));
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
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
