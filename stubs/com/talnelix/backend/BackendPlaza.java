// Stand-in for the app's backend server: the endpoints of one area of screens, registered into
// BackendServer's one table of endpoints.
// 经纪人广场：c6Dynamic/getUnreadList（token 对应用户的动态收到的未读点赞和评论，新的在前：种子 backendplaza.json 的
// unread，加上在这里点的赞和评论，记给动态所属经纪人的账号（users 里 imid 与经纪人 imId 相同的用户））。
// 经纪人动态（种子 backendplaza.json 的 posts，经纪人名字、头像和所带房源的标题、封面取自 backend-data.json）：
// api/employee/getDynamicPages（某经纪人的动态，新的在前，分页）、c6Dynamic/getDynamicDetail（一条动态）、
// c6Dynamic/upper|cancelUp（点赞/取消）、c6Dynamic/publish（评论）、c6Dynamic/getReplyMessage（回复评论）、
// c6Dynamic/delDis（删除自己的评论）；点赞和评论按 store 记下，须登录。
// 客户故事：customerStory（种子的 stories，新的在前，分页；受赞扬的经纪人取自 backend-data.json）。
package com.talnelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class BackendPlaza {

    private static JsonObject seed;
    private static JsonObject data;
    /** 每个 store 的动态（种子的副本，点赞和评论记在上面） */
    private static final Map<BackendStore, JsonArray> POSTS = new WeakHashMap<>();
    private static int disCount;
    /** 每个 store 的 点赞和评论所生成的未读消息（字段同种子的 unread） */
    private static final Map<BackendStore, JsonArray> UNREAD = new WeakHashMap<>();

    private BackendPlaza() {
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        // c6Dynamic/getUnreadList：当前登录用户的未读消息（data 为数组）
        endpoints.put("c6Dynamic/getUnreadList", (store, r) -> {
            String userId = user(endpoints, store, r).get("rrjuId").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            // 后记下的在前，同一分钟里的也是新的在前
            JsonArray all = new JsonArray();
            JsonArray made = UNREAD.getOrDefault(store, new JsonArray());
            for (int i = made.size() - 1; i >= 0; i--) {
                all.add(made.get(i));
            }
            all.addAll(seed().getAsJsonArray("unread"));
            for (JsonElement e : all) {
                if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) {
                    rows.add(e.getAsJsonObject());
                }
            }
            rows.sort((a, b) -> b.get("createTimeStr").getAsString().compareTo(a.get("createTimeStr").getAsString()));
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            return list;
        });
        // api/employee/getDynamicPages：经纪人的动态 {rows, total}，新的在前
        endpoints.put("api/employee/getDynamicPages", (store, r) -> {
            String emplId = r.require("emplId");
            int pageNo = r.requireInt("pageNo", 1);
            int pageSize = r.requireInt("pageSize", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : posts(store)) {
                if (emplId.equals(e.getAsJsonObject().get("emplId").getAsString())) {
                    rows.add(e.getAsJsonObject());
                }
            }
            rows.sort((a, b) -> b.get("addTimeStr").getAsString().compareTo(a.get("addTimeStr").getAsString()));
            JsonArray page = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < rows.size() && i < pageNo * pageSize; i++) {
                page.add(view(endpoints, store, r, rows.get(i)));
            }
            JsonObject o = new JsonObject();
            o.add("rows", page);
            o.addProperty("total", rows.size());
            return o;
        });
        // customerStory：{rows, total}
        endpoints.put("customerStory", (store, r) -> {
            int pageNo = r.requireInt("pageNo", 1);
            int pageSize = r.requireInt("pageSize", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : seed().getAsJsonArray("stories")) {
                rows.add(e.getAsJsonObject());
            }
            rows.sort((a, b) -> b.get("createtime").getAsString().compareTo(a.get("createtime").getAsString()));
            JsonArray page = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < rows.size() && i < pageNo * pageSize; i++) {
                JsonObject o = rows.get(i).deepCopy();
                JsonArray praises = new JsonArray();
                for (JsonElement id : o.getAsJsonArray("praises")) {
                    JsonObject a = find("agents", "emplId", id);
                    JsonObject p = new JsonObject();
                    p.add("emplId", id);
                    p.add("emplName", a.get("emplname"));
                    p.add("url", a.get("url"));
                    p.add("phone", a.get("phone"));
                    p.add("imId", a.get("imId"));
                    praises.add(p);
                }
                o.add("praises", praises);
                page.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("rows", page);
            o.addProperty("total", rows.size());
            return o;
        });
        endpoints.put("c6Dynamic/getDynamicDetail", (store, r) -> view(endpoints, store, r, post(store, r.require("jjrDynamicId"))));
        // 点赞：同一用户只记一次
        endpoints.put("c6Dynamic/upper", (store, r) -> {
            JsonObject post = post(store, r.require("jjrDynamicId"));
            JsonObject user = user(endpoints, store, r);
            if (indexOf(post.getAsJsonArray("upList"), "opId", user.get("rrjuId").getAsString()) >= 0) {
                throw new BackendStore.ApiError(500, "您已赞过");
            }
            JsonObject like = new JsonObject();
            like.add("opId", user.get("rrjuId"));
            like.add("opName", user.get("nickName"));
            like.add("opUrl", user.get("head"));
            post.getAsJsonArray("upList").add(like);
            unread(store, post, user, "");
            return null;
        });
        endpoints.put("c6Dynamic/cancelUp", (store, r) -> {
            JsonArray ups = post(store, r.require("jjrDynamicId")).getAsJsonArray("upList");
            int i = indexOf(ups, "opId", user(endpoints, store, r).get("rrjuId").getAsString());
            if (i >= 0) {
                ups.remove(i);
            }
            return null;
        });
        // 评论：data 为新评论
        endpoints.put("c6Dynamic/publish", (store, r) -> {
            JsonObject post = post(store, r.require("jjrDynamicId"));
            return comment(endpoints, store, r, post, null);
        });
        // 回复评论：type 3，replyName 为被回复的人
        endpoints.put("c6Dynamic/getReplyMessage", (store, r) -> {
            String disId = r.require("disId");
            for (JsonElement e : posts(store)) {
                JsonArray dis = e.getAsJsonObject().getAsJsonArray("disList");
                int i = indexOf(dis, "disId", disId);
                if (i >= 0) {
                    return comment(endpoints, store, r, e.getAsJsonObject(), dis.get(i).getAsJsonObject());
                }
            }
            throw new BackendStore.ApiError(500, "评论不存在");
        });
        // 删除评论：只能删自己的
        endpoints.put("c6Dynamic/delDis", (store, r) -> {
            String disId = r.require("disId");
            String userId = user(endpoints, store, r).get("rrjuId").getAsString();
            for (JsonElement e : posts(store)) {
                JsonArray dis = e.getAsJsonObject().getAsJsonArray("disList");
                int i = indexOf(dis, "disId", disId);
                if (i >= 0 && userId.equals(dis.get(i).getAsJsonObject().get("opId").getAsString())) {
                    dis.remove(i);
                    return null;
                }
            }
            throw new BackendStore.ApiError(500, "评论不存在");
        });
    }

    /** 动态的回答：加上经纪人名字、头像，和当前用户是否已赞（dianzan 为按钮上的字） */
    private static JsonObject view(Map<String, BackendServer.Endpoint> endpoints, BackendStore store,
                                   BackendStore.Request r, JsonObject post) {
        JsonObject o = post.deepCopy();
        JsonObject agent = find("agents", "emplId", post.get("emplId"));
        o.add("emplName", agent.get("emplname"));
        o.add("headUrl", agent.get("url"));
        // 房源动态：houseType 1 二手房、2 租房，标题和封面取自该房源
        if (post.has("houseId")) {
            JsonObject house = find(post.get("houseType").getAsInt() == 2 ? "rents" : "sales", "houseid", post.get("houseId"));
            o.add("title", house.get("housetitle"));
            o.add("faceUrl", house.get("coverurl"));
        }
        String userId = r.get("token") == null ? null : user(endpoints, store, r).get("rrjuId").getAsString();
        o.addProperty("dianzan", indexOf(post.getAsJsonArray("upList"), "opId", userId) >= 0 ? "取消" : "点赞");
        return o;
    }

    private static JsonObject comment(Map<String, BackendServer.Endpoint> endpoints, BackendStore store,
                                      BackendStore.Request r, JsonObject post, JsonObject replyTo) {
        String content = r.require("content");
        JsonObject user = user(endpoints, store, r);
        JsonObject c = new JsonObject();
        c.addProperty("disId", "dis" + (++disCount));
        c.add("opId", user.get("rrjuId"));
        c.add("opName", user.get("nickName"));
        c.add("opUrl", user.get("head"));
        c.addProperty("type", replyTo == null ? 1 : 3);
        if (replyTo != null) {
            c.add("replyName", replyTo.get("opName"));
        }
        c.addProperty("content", content);
        c.addProperty("createTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        post.getAsJsonArray("disList").add(c);
        unread(store, post, user, content);
        return c;
    }

    /** 给动态所属经纪人的账号记一条未读：user 点的赞（content 为空）或评论 */
    private static void unread(BackendStore store, JsonObject post, JsonObject user, String content) {
        JsonElement imId = find("agents", "emplId", post.get("emplId")).get("imId");
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (imId.equals(e.getAsJsonObject().get("imid"))) {
                JsonObject o = new JsonObject();
                o.add("userId", e.getAsJsonObject().get("userId"));
                o.add("jjrDynamicId", post.get("jjrDynamicId"));
                o.add("opName", user.get("nickName"));
                o.add("opUrl", user.get("head"));
                o.addProperty("opUserType", user.get("type").getAsInt());
                o.addProperty("content", content);
                JsonArray imgs = post.getAsJsonArray("imgUrls");
                o.add("imgUrls", imgs.size() == 0 ? new JsonPrimitive("") : imgs.get(0).getAsJsonObject().get("url"));
                o.addProperty("createTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                UNREAD.computeIfAbsent(store, s -> new JsonArray()).add(o);
            }
        }
    }

    private static JsonObject post(BackendStore store, String id) {
        for (JsonElement e : posts(store)) {
            if (id.equals(e.getAsJsonObject().get("jjrDynamicId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendStore.ApiError(500, "动态不存在");
    }

    private static int indexOf(JsonArray list, String key, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get(key).getAsString().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    private static JsonArray posts(BackendStore store) {
        return POSTS.computeIfAbsent(store, s -> seed().getAsJsonArray("posts").deepCopy());
    }

    /** token 对应的用户（未登录时 user/userInfo 答 401） */
    private static JsonObject user(Map<String, BackendServer.Endpoint> endpoints, BackendStore store, BackendStore.Request r) {
        return (JsonObject) endpoints.get("user/userInfo").answer(store, r);
    }

    /** backend-data.json 里 kind 中 key 为 value 的一项 */
    private static synchronized JsonObject find(String kind, String key, JsonElement value) {
        if (data == null) {
            data = read("backend-data.json");
        }
        for (JsonElement e : data.getAsJsonArray(kind)) {
            if (value.equals(e.getAsJsonObject().get(key))) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendStore.ApiError(500, "数据不存在：" + value);
    }

    private static synchronized JsonObject seed() {
        if (seed == null) {
            seed = read("backendplaza.json");
        }
        return seed;
    }

    private static JsonObject read(String name) {
        try (InputStream in = BackendPlaza.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
