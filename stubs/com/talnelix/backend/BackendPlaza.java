// Stand-in for the app's backend server: the endpoints of one area of screens, registered into
// BackendServer's one table of endpoints.
// 经纪人广场：c6Dynamic/getUnreadList（token 对应用户的动态收到的未读点赞和评论，种子 backendplaza.json 的 unread，新的在前）。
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

final class BackendPlaza {

    private static JsonObject seed;

    private BackendPlaza() {
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        // c6Dynamic/getUnreadList：当前登录用户的未读消息（data 为数组）
        endpoints.put("c6Dynamic/getUnreadList", (store, r) -> {
            String userId = ((JsonObject) endpoints.get("user/userInfo").answer(store, r)).get("rrjuId").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : seed().getAsJsonArray("unread")) {
                if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) {
                    rows.add(e.getAsJsonObject());
                }
            }
            rows.sort((a, b) -> b.get("createTimeStr").getAsString().compareTo(a.get("createTimeStr").getAsString()));
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            return list;
        });
    }

    private static synchronized JsonObject seed() {
        if (seed == null) {
            try (InputStream in = BackendPlaza.class.getResourceAsStream("backendplaza.json")) {
                seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return seed;
    }
}
