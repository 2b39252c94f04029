// Stand-in for the app's backend server: the endpoints of one area of screens, registered into
// BackendServer's one table of endpoints.
// 新房详情：BuildingDetailBasic（楼盘基础信息、相册各组、所在区域的置业顾问、是否已关注）、BuildingDetail
// （户型、最新点评、同城其他楼盘）、BuildingHxMore（户型按居室分组）、loupan/huxingtuDetail（一个户型）、
// BuildingDpMore（点评分页，新的在前）、zhouliLogin/commentAdd（发表点评）、zhouliLogin/addBuildCommentImgs
// （点评图片上传，存下文件，答它的路径）、zhouliLogin/buildingInsert|buildingInsertDel（关注/取消关注楼盘）、
// BuildingDtMore（楼盘动态，新的在前）、info/loupanInfoList（楼盘评测文章）。
// 楼盘、经纪人、用户取自 backend-data.json（推荐行由 searchNewBuild 算出），开发商、坐标、相册、户型（isQj 为 1
// 的有全景）、点评、动态和评测取自 backendnewhouses.json；发表的点评、上传的图片和关注按 store 记在内存里。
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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

final class BackendNewHouses {

    private static JsonObject data;
    private static JsonObject seed;
    /** 每个 store 的 用户 id + "/" + 楼盘 id：已关注的新房 */
    private static final Map<BackendStore, Set<String>> FOLLOWS = new WeakHashMap<>();
    /** 每个 store 里用户发表的点评 */
    private static final Map<BackendStore, List<JsonObject>> COMMENTS = new WeakHashMap<>();

    private BackendNewHouses() {
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        // BuildingDetailBasic：emplId（从经纪人网店来）时只带这位经纪人，否则为楼盘所在区域的经纪人
        endpoints.put("BuildingDetailBasic", (store, r) -> {
            String id = r.require("sBuildingId");
            JsonObject b = building(id);
            JsonObject s = find(seed(), "buildings", "rrjuId", id);
            JsonObject basic = new JsonObject();
            for (String k : new String[]{"buildname", "adreess1", "buildbq", "zzsaletype", "zzsaleprice", "openTime"}) {
                basic.add(k, b.get(k));
            }
            for (String k : new String[]{"kfsname", "roomTime", "px", "py"}) {
                basic.add(k, s.get(k));
            }
            basic.add("areaid", b.get("areaId"));
            basic.add("wytype", b.get("propertyTypeStr"));
            basic.add("bulidType", b.get("propertyTypeStr"));
            basic.add("sysaleprice", b.get("sysaleprice"));
            basic.addProperty("commentNum", String.valueOf(comments(store, id).size()));
            boolean followed = r.get("token") != null && follows(store).contains(userId(endpoints, store, r) + "/" + id);
            basic.addProperty("isFollow", followed ? "1" : "0");
            JsonArray emps = new JsonArray();
            JsonArray contacts = new JsonArray();
            for (JsonElement e : data().getAsJsonArray("agents")) {
                JsonObject a = e.getAsJsonObject();
                if (r.get("emplId") != null ? r.get("emplId").equals(a.get("emplId").getAsString())
                        : a.get("city").equals(b.get("city")) && a.get("areaId").equals(b.get("areaId"))) {
                    JsonObject emp = new JsonObject();
                    emp.add("emplid", a.get("emplId"));
                    emp.add("empName", a.get("emplname"));
                    emp.add("empPhone", a.get("phone"));
                    emp.add("empUrl", a.get("url"));
                    emp.add("imId", a.get("imId"));
                    contacts.add(emp.deepCopy());
                    emp.add("empEvalPoint", a.get("score"));
                    emp.add("empEvalNum", a.get("commentNum"));
                    emp.add("emplbq", a.get("emplbq"));
                    emps.add(emp);
                }
            }
            JsonObject o = new JsonObject();
            o.add("buildingBasic", basic);
            // 相册：每组（XG 效果图、YBJ 样板间等）的名称、张数和图片
            for (Map.Entry<String, JsonElement> album : s.getAsJsonObject("albums").entrySet()) {
                JsonArray pics = new JsonArray();
                for (JsonElement url : album.getValue().getAsJsonObject().getAsJsonArray("pics")) {
                    JsonObject pic = new JsonObject();
                    pic.add("url", url);
                    pics.add(pic);
                }
                o.add("buildingImg" + album.getKey() + "Name", album.getValue().getAsJsonObject().get("name"));
                o.addProperty("buildingImg" + album.getKey() + "Size", pics.size());
                o.add("buildingImg" + album.getKey() + "List", pics);
            }
            o.add("buildingEmpList", emps);
            o.add("buildingEmpContactList", contacts);
            return o;
        });
        // BuildingDetail：户型、最新 3 条点评、同城的其他楼盘
        endpoints.put("BuildingDetail", (store, r) -> {
            String id = r.require("sBuildingId");
            JsonObject b = building(id);
            Map<String, String> params = new HashMap<>();
            params.put("parameter", "{}");
            params.put("pageNo", "1");
            params.put("pageSize", String.valueOf(Integer.MAX_VALUE));
            params.put("select_city", b.get("city").getAsString());
            JsonArray others = new JsonArray();
            JsonObject page = (JsonObject) endpoints.get("searchNewBuild").answer(store, new BackendStore.Request(params));
            for (JsonElement e : page.getAsJsonArray("rows")) {
                if (!id.equals(e.getAsJsonObject().get("rrjuId").getAsString())) {
                    others.add(e);
                }
            }
            JsonArray latest = new JsonArray();
            comments(store, id).stream().limit(3).forEach(latest::add);
            JsonObject o = new JsonObject();
            o.add("huxingList", layouts(b));
            o.add("dianpingList", latest);
            o.add("tuijianList", others);
            return o;
        });
        // BuildingHxMore：第一组为全部户型，其后按居室分组
        endpoints.put("BuildingHxMore", (store, r) -> {
            JsonArray all = layouts(building(r.require("sBuildingId")));
            Map<Integer, JsonArray> byRooms = new TreeMap<>();
            for (JsonElement e : all) {
                byRooms.computeIfAbsent(e.getAsJsonObject().get("fang").getAsInt(), k -> new JsonArray()).add(e);
            }
            JsonArray groups = new JsonArray();
            groups.add(group("全部", all));
            byRooms.forEach((fang, list) -> groups.add(group(fang + "室", list)));
            JsonObject o = new JsonObject();
            o.add("huxing", groups);
            return o;
        });
        // loupan/huxingtuDetail：楼盘的一个户型（hxId），带户型图
        endpoints.put("loupan/huxingtuDetail", (store, r) -> {
            String hxId = r.require("hxId");
            for (JsonElement e : layouts(building(r.require("sBuildingId")))) {
                JsonObject h = e.getAsJsonObject();
                if (hxId.equals(h.get("buildhxid").getAsString())) {
                    JsonArray urls = new JsonArray();
                    urls.add(h.get("hxUrl"));
                    h.add("hxUrlList", urls);
                    JsonObject o = new JsonObject();
                    o.add("hxDetail", h);
                    return o;
                }
            }
            throw new BackendStore.ApiError(500, "户型不存在");
        });
        // BuildingDpMore：楼盘的点评一页 {rows, total}
        endpoints.put("BuildingDpMore", (store, r) -> {
            return BackendStore.page(r, comments(store, r.require("sBuildingId")));
        });
        // zhouliLogin/commentAdd：当前登录用户对楼盘的点评（文字或图片至少一样）
        endpoints.put("zhouliLogin/commentAdd", (store, r) -> {
            JsonObject user = (JsonObject) endpoints.get("user/userInfo").answer(store, r);
            String id = building(r.require("sBuildingId")).get("rrjuId").getAsString();
            if (r.get("content") == null && r.get("imgUrls") == null) {
                throw new BackendStore.ApiError(500, "点评内容不能为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("buildId", id);
            c.add("head", user.get("head"));
            c.add("userName", user.get("nickName"));
            c.addProperty("content", r.get("content") == null ? "" : r.get("content"));
            c.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            c.addProperty("dianzan", "0");
            c.addProperty("imgs", r.get("imgUrls") == null ? "" : r.get("imgUrls"));
            COMMENTS.computeIfAbsent(store, k -> new ArrayList<>()).add(c);
            return null;
        });
        // zhouliLogin/addBuildCommentImgs：存下上传的点评图片（表单字段 file），data 为它的路径
        endpoints.put("zhouliLogin/addBuildCommentImgs", (store, r) -> store.keep(r, "file", "/upload/comment/"));
        // BuildingDtMore：楼盘动态 {dongtaiList}，新的在前
        endpoints.put("BuildingDtMore", (store, r) -> {
            String id = building(r.require("sBuildingId")).get("rrjuId").getAsString();
            List<JsonObject> rows = rows("news", id);
            rows.sort((x, y) -> y.get("createtime").getAsString().compareTo(x.get("createtime").getAsString()));
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            JsonObject o = new JsonObject();
            o.add("dongtaiList", list);
            return o;
        });
        // info/loupanInfoList：楼盘的评测文章 {loupanInfoList}，带楼盘名
        endpoints.put("info/loupanInfoList", (store, r) -> {
            JsonObject b = building(r.require("standardBuildId"));
            JsonArray list = new JsonArray();
            for (JsonObject a : rows("articles", b.get("rrjuId").getAsString())) {
                a.add("standardBuildName", b.get("buildname"));
                list.add(a);
            }
            JsonObject o = new JsonObject();
            o.add("loupanInfoList", list);
            return o;
        });
        // 关注/取消关注楼盘：token 对应的用户
        endpoints.put("zhouliLogin/buildingInsert", (store, r) -> {
            String id = building(r.require("sBuildingId")).get("rrjuId").getAsString();
            if (!follows(store).add(userId(endpoints, store, r) + "/" + id)) {
                throw new BackendStore.ApiError(500, "已关注该楼盘，无需重复关注");
            }
            return null;
        });
        endpoints.put("zhouliLogin/buildingInsertDel", (store, r) -> {
            follows(store).remove(userId(endpoints, store, r) + "/" + r.require("sBuildingId"));
            return null;
        });
    }

    static Set<String> follows(BackendStore store) {
        return FOLLOWS.computeIfAbsent(store, k -> new HashSet<>());
    }

    /** 楼盘（backend-data.json 的 buildings）；没有时 500 "楼盘不存在" */
    private static JsonObject building(String id) {
        JsonObject b = find(data(), "buildings", "rrjuId", id);
        if (b == null) {
            throw new BackendStore.ApiError(500, "楼盘不存在");
        }
        return b;
    }

    /** 楼盘的户型行：种子里的户型，加物业类型和销售状态 */
    private static JsonArray layouts(JsonObject b) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed().getAsJsonArray("layouts")) {
            if (e.getAsJsonObject().get("buildid").equals(b.get("rrjuId"))) {
                JsonObject h = e.getAsJsonObject().deepCopy();
                h.add("htype", b.get("propertyTypeStr"));
                h.add("salestatu", b.get("zzsaletype"));
                list.add(h);
            }
        }
        return list;
    }

    /** 种子里 kind 类中属于楼盘 buildingId（standardBuildId）的行的副本 */
    private static List<JsonObject> rows(String kind, String buildingId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray(kind)) {
            if (buildingId.equals(e.getAsJsonObject().get("standardBuildId").getAsString())) {
                rows.add(e.getAsJsonObject().deepCopy());
            }
        }
        return rows;
    }

    private static JsonObject group(String title, JsonArray list) {
        JsonObject g = new JsonObject();
        g.addProperty("huxingTitle", title + "(" + list.size() + ")");
        g.add("huxingList", list);
        return g;
    }

    /** 楼盘的点评行（种子的带上用户昵称和头像，加上发表的），新的在前 */
    private static List<JsonObject> comments(BackendStore store, String buildingId) {
        building(buildingId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonObject user = find(data(), "users", "userId", c.remove("userId").getAsString());
            c.add("head", user.get("headimg"));
            c.add("userName", user.get("nickname"));
            rows.add(c);
        }
        rows.addAll(COMMENTS.getOrDefault(store, new ArrayList<>()));
        rows.removeIf(c -> !buildingId.equals(c.get("buildId").getAsString()));
        rows.sort((x, y) -> y.get("createTime").getAsString().compareTo(x.get("createTime").getAsString()));
        return rows;
    }

    /** token 对应的用户 id（未登录时 user/userInfo 答 401） */
    private static String userId(Map<String, BackendServer.Endpoint> endpoints, BackendStore store, BackendStore.Request r) {
        return ((JsonObject) endpoints.get("user/userInfo").answer(store, r)).get("rrjuId").getAsString();
    }

    private static JsonObject find(JsonObject root, String kind, String key, String value) {
        for (JsonElement e : root.getAsJsonArray(kind)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static synchronized JsonObject data() {
        if (data == null) {
            data = load("backend-data.json");
        }
        return data;
    }

    private static synchronized JsonObject seed() {
        if (seed == null) {
            seed = load("backendnewhouses.json");
        }
        return seed;
    }

    private static JsonObject load(String name) {
        try (InputStream in = BackendNewHouses.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
