// Stand-in for the app's backend server: the endpoints of one area of screens, registered into
// BackendServer's one table of endpoints.
// 头像：user/updateImg（token 对应用户上传的头像，表单字段 file，由 store 存下并在答出的路径上供取回；
// 按 store 记下新图片路径，data 为该路径）；
// user/userInfo 的 head 随之换成新头像。token 在上传的 multipart 表单里，须由 BackendServer 读出。
package com.talnelix.backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

final class BackendViewers {

    /** 每个 store 里各用户换过的头像路径 */
    private static final Map<BackendStore, Map<String, String>> HEADS = new WeakHashMap<>();

    private BackendViewers() {
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        BackendServer.Endpoint userInfo = endpoints.get("user/userInfo");
        endpoints.put("user/userInfo", (store, r) -> {
            JsonObject o = (JsonObject) userInfo.answer(store, r);
            String head = heads(store).get(o.get("rrjuId").getAsString());
            if (head != null) {
                o.addProperty("head", head);
            }
            return o;
        });
        // user/updateImg：未登录时 user/userInfo 答 401
        endpoints.put("user/updateImg", (store, r) -> {
            String userId = ((JsonObject) userInfo.answer(store, r)).get("rrjuId").getAsString();
            String head = store.keep(r, "file", "/upload/head/" + userId + "-");
            heads(store).put(userId, head);
            return head;
        });
    }

    private static Map<String, String> heads(BackendStore store) {
        return HEADS.computeIfAbsent(store, k -> new HashMap<>());
    }
}
