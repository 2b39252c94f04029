// Part of the stand-in for the app's backend server (see BackendServer): the store, loaded from
// the seed file backend-data.json (class path com/talnelix/backend/backend-data.json, else
// stubs/com/talnelix/backend/backend-data.json under the working directory, or the file named by
// the system property backend.data), and one method per endpoint that computes the answer's
// "data" from it with the request's parameters applied (city, keywords, filter codes, sort,
// paging). Tourists, sms codes and logins change the store in memory.
package com.talnelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

final class BackendStore {

    /** 非 200 的回答：status 与 msg */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** 一次请求的参数（查询串、表单、json 体合并）；multipart 的文件部分按字段名在 files 里，参数里为文件名 */
    static final class Request {
        final Map<String, String> params;
        final Map<String, byte[]> files = new HashMap<>();

        Request(Map<String, String> params) {
            this.params = params;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim();
        }

        String require(String key) {
            String v = get(key);
            if (v == null) {
                throw new ApiError(500, "缺少参数：" + key);
            }
            return v;
        }

        int requireInt(String key, int min) {
            String v = require(key);
            try {
                int n = Integer.parseInt(v);
                if (n >= min) {
                    return n;
                }
            } catch (NumberFormatException e) {
                // 落到下面的错误
            }
            throw new ApiError(500, "参数错误：" + key + "=" + v);
        }
    }

    private final String base;
    private final JsonObject seed;
    private final Map<String, String> smsCodes = new HashMap<>();
    /** 上传的文件：答出的路径 -> 内容 */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int touristCount;

    private BackendStore(String base, JsonObject seed) {
        this.base = base;
        this.seed = seed;
    }

    static BackendStore load(String base) throws IOException {
        InputStream in = null;
        String path = System.getProperty("backend.data");
        if (path != null) {
            in = new FileInputStream(path);
        } else {
            in = BackendStore.class.getResourceAsStream("backend-data.json");
            if (in == null) {
                in = new FileInputStream(new File("stubs/com/talnelix/backend/backend-data.json"));
            }
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new BackendStore(base, JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** 存下请求里字段 name 的上传文件，路径为 prefix + 序号 + 原文件的后缀，返回该路径；没有文件时 500 */
    String keep(Request r, String name, String prefix) {
        byte[] bytes = r.files.get(name);
        if (bytes == null || bytes.length == 0) {
            throw new ApiError(500, "缺少上传的文件：" + name);
        }
        String fileName = r.params.get(name);
        int dot = fileName.lastIndexOf('.');
        String path = prefix + (uploads.size() + 1) + (dot < 0 ? "" : fileName.substring(dot).toLowerCase(Locale.ROOT));
        uploads.put(path, bytes);
        return path;
    }

    /** 请求路径对应的上传文件：路径为答出的路径，或在它前面加了图片服务器的前缀（如 wh/img）；没有时为 null */
    byte[] uploaded(String path) {
        for (Map.Entry<String, byte[]> e : uploads.entrySet()) {
            if (("/" + path).endsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    //----------store 读取----------

    private List<JsonObject> all(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(kind)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private List<JsonObject> where(String kind, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all(kind)) {
            if (test.test(o)) {
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject find(String kind, String key, String value) {
        for (JsonObject o : all(kind)) {
            if (value != null && value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String trim(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format(Locale.ROOT, "%.2f", d);
    }

    /** 城市：按给出的参数依次找（城市编码或名称），都没给时为默认城市（第一个）；给了找不到则报错 */
    private JsonObject city(Request r, String... keys) {
        for (String key : keys) {
            String v = r.get(key);
            if (v != null) {
                JsonObject c = find("cities", "cityCode", v);
                if (c == null) {
                    c = find("cities", "cityName", v);
                }
                if (c == null) {
                    throw new ApiError(500, "城市不存在：" + v);
                }
                return c;
            }
        }
        return all("cities").get(0);
    }

    private List<JsonObject> inCity(String kind, JsonObject city) {
        String code = str(city, "cityCode");
        if (kind.equals("sales") || kind.equals("rents")) {
            return where(kind, o -> code.equals(str(find("communities", "rrjuId", str(o, "community")), "city")));
        }
        return where(kind, o -> code.equals(str(o, "city")));
    }

    private String areaName(String areaId) {
        return str(find("areas", "id", areaId), "name");
    }

    private String districtName(String areaId, String districtId) {
        JsonObject area = find("areas", "id", areaId);
        if (area != null) {
            for (JsonElement d : area.getAsJsonArray("districts")) {
                if (districtId.equals(str(d.getAsJsonObject(), "id"))) {
                    return str(d.getAsJsonObject(), "name");
                }
            }
        }
        return null;
    }

    /** 地铁站 id -> {line, station} */
    private String[] metro(String stationId) {
        if (stationId == null || stationId.isEmpty()) {
            return null;
        }
        for (JsonObject line : all("metros")) {
            for (JsonElement s : line.getAsJsonArray("stations")) {
                if (stationId.equals(str(s.getAsJsonObject(), "id"))) {
                    return new String[]{str(line, "id"), stationId, str(line, "name"), str(s.getAsJsonObject(), "name")};
                }
            }
        }
        return null;
    }

    private String url(String path) {
        return path == null || path.startsWith("http") ? path : base + path;
    }

    //----------行的格式（列表模型读的字段）----------

    private JsonObject saleRow(JsonObject s) {
        JsonObject c = find("communities", "rrjuId", str(s, "community"));
        JsonObject o = new JsonObject();
        o.addProperty("houseid", str(s, "houseid"));
        o.addProperty("housetitle", str(s, "housetitle"));
        o.addProperty("standardBuildId", str(c, "rrjuId"));
        o.addProperty("buildname", str(c, "buildname"));
        o.addProperty("areaname", areaName(str(c, "areaId")));
        o.addProperty("districtname", districtName(str(c, "areaId"), str(c, "districtId")));
        o.addProperty("addr", str(c, "adreess1"));
        o.addProperty("buildage", str(c, "buildage"));
        for (String k : new String[]{"fang", "ting", "wei", "streettop", "hasVideo", "isPanorama", "followTotal", "takeLookTotal"}) {
            o.addProperty(k, (int) num(s, k));
        }
        o.addProperty("builtarea", str(s, "builtarea"));
        o.addProperty("saletotal", str(s, "saletotal"));
        o.addProperty("saleprice", String.valueOf(Math.round(num(s, "saletotal") * 10000 / num(s, "builtarea"))));
        o.addProperty("coverurl", str(s, "coverurl"));
        o.addProperty("listUrl", str(s, "coverurl"));
        o.addProperty("housecx", label("houseMoreAppVoList", "housecx", str(s, "housecx")));
        o.addProperty("housezx", label("houseMoreAppVoList", "housezx", str(s, "housezx")));
        o.addProperty("houseuse", label("houseMoreAppVoList", "houseUse", str(s, "houseUse")));
        o.addProperty("floorState", label("houseMoreAppVoList", "floorState", str(s, "floorState")));
        List<String> tags = new ArrayList<>();
        for (JsonElement t : s.getAsJsonArray("tags")) {
            tags.add(label("houseMoreAppVoList", "characteristic", t.getAsString()));
        }
        o.addProperty("housebq", String.join(",", tags));
        String[] m = metro(str(s, "metro"));
        if (m != null) {
            o.addProperty("metrstation", m[2]);
            o.addProperty("metrname", m[3]);
        }
        o.addProperty("releaseTime", str(s, "releaseTime"));
        addAgent(o, str(s, "emplId"));
        return o;
    }

    private JsonObject rentRow(JsonObject s) {
        JsonObject c = find("communities", "rrjuId", str(s, "community"));
        JsonObject o = new JsonObject();
        o.addProperty("houseid", str(s, "houseid"));
        o.addProperty("housetitle", str(s, "housetitle"));
        o.addProperty("standardBuildId", str(c, "rrjuId"));
        o.addProperty("buildid", str(c, "rrjuId"));
        o.addProperty("buildname", str(c, "buildname"));
        o.addProperty("areaname", areaName(str(c, "areaId")));
        o.addProperty("districtname", districtName(str(c, "areaId"), str(c, "districtId")));
        o.addProperty("buildage", str(c, "buildage"));
        for (String k : new String[]{"fang", "ting", "wei", "hasVideo", "isPanorama"}) {
            o.addProperty(k, (int) num(s, k));
        }
        for (String k : new String[]{"builtarea", "zutotal", "streettop", "followTotal", "takeLookTotal", "releaseTime", "coverurl"}) {
            o.addProperty(k, str(s, k));
        }
        o.addProperty("listUrl", str(s, "coverurl"));
        o.addProperty("cZType", "1".equals(str(s, "cZType")) ? "整租" : "合租");
        o.addProperty("dealtype", str(s, "cZType"));
        o.addProperty("housecx", label("houseMoreAppVoList", "housecx", str(s, "housecx")));
        o.addProperty("housezx", label("houseMoreAppVoList", "housezx", str(s, "housezx")));
        o.addProperty("floorState", label("houseMoreAppVoList", "floorState", str(s, "floorState")));
        String[] m = metro(str(s, "metro"));
        if (m != null) {
            o.addProperty("metrstation", m[2]);
            o.addProperty("metrname", m[3]);
        }
        return o;
    }

    private JsonObject buildingRow(JsonObject b) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"rrjuId", "buildname", "listPic", "adreess1", "buildbq", "isZx", "propertyTypeStr", "zzsaletype", "zzsaleprice", "sysaleprice", "totalPrice"}) {
            o.addProperty(k, str(b, k));
        }
        o.addProperty("districtname", areaName(str(b, "areaId")) + " " + districtName(str(b, "areaId"), str(b, "districtId")));
        List<String> rooms = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("rooms")) {
            rooms.add(e.getAsString() + "室");
        }
        o.addProperty("salearea1", String.join("/", rooms));
        o.addProperty("salearea2", str(b, "minArea") + "-" + str(b, "maxArea") + "㎡");
        o.addProperty("salearea3", str(b, "minArea"));
        o.addProperty("salearea4", str(b, "maxArea"));
        o.addProperty("hasVideo", (int) num(b, "hasVideo"));
        return o;
    }

    private JsonObject communityRow(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"rrjuId", "buildname", "buildage", "houseClasses", "listPic", "adreess1", "zzsaleprice",
                "allbuilds", "allframily"}) {
            o.addProperty(k, str(c, k));
        }
        o.addProperty("areaname", areaName(str(c, "areaId")));
        o.addProperty("districtname", districtName(str(c, "areaId"), str(c, "districtId")));
        o.addProperty("salecount", String.valueOf(count("sales", c)));
        o.addProperty("rentcount", String.valueOf(count("rents", c)));
        return o;
    }

    private JsonObject agentRow(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"emplId", "url", "emplname", "positionName", "commentNum", "emplbq", "phone"}) {
            o.addProperty(k, str(a, k));
        }
        o.addProperty("rrjuId", str(a, "emplId"));
        o.addProperty("score", num(a, "score"));
        o.addProperty("dealNum", (int) num(a, "dealNum"));
        o.addProperty("dkNum", (int) num(a, "dkNum"));
        o.addProperty("areaName", areaName(str(a, "areaId")));
        o.addProperty("districtName", districtName(str(a, "areaId"), str(a, "districtId")));
        return o;
    }

    private void addAgent(JsonObject o, String emplId) {
        JsonObject a = find("agents", "emplId", emplId);
        if (a != null) {
            o.addProperty("emplId", emplId);
            o.addProperty("emplName", str(a, "emplname"));
            o.addProperty("emplPhone", str(a, "phone"));
            o.addProperty("emplIm", str(a, "imId"));
            o.addProperty("emplUrl", str(a, "url"));
        }
    }

    private int count(String kind, JsonObject community) {
        return where(kind, o -> str(community, "rrjuId").equals(str(o, "community"))).size();
    }

    /** 筛选条件里编码对应的名称 */
    String label(String list, String group, String code) {
        for (JsonElement g : seed.getAsJsonObject("conditions").getAsJsonArray(list)) {
            if (group.equals(str(g.getAsJsonObject(), "displayNameCondition"))) {
                for (JsonElement e : g.getAsJsonObject().getAsJsonArray("displayNameAppVoList")) {
                    if (code != null && code.equals(str(e.getAsJsonObject(), "displayNameCondition"))) {
                        return str(e.getAsJsonObject(), "displayName");
                    }
                }
            }
        }
        return null;
    }

    //----------启动页 / 首页----------

    /** /getPatchVersion：当前版本 patchCode 有补丁时给出补丁，否则 data 为 null */
    Object patchVersion(Request r) {
        String code = r.require("patchCode");
        String client = r.require("clientType");
        String app = r.require("appType");
        for (JsonObject p : all("patches")) {
            if (code.equals(str(p, "patchCode")) && client.equals(str(p, "clientType")) && app.equals(str(p, "appType"))) {
                JsonObject o = new JsonObject();
                o.addProperty("patchVersion", str(p, "patchVersion"));
                o.addProperty("patchUrl", url(str(p, "patchUrl")));
                return o;
            }
        }
        return null;
    }

    Object home(Request r) {
        JsonObject city = city(r, "select_city", "keyValueName");
        String code = str(city, "cityCode");
        JsonObject o = new JsonObject();
        o.add("homeAdvUrl_bak", banners(code, "top"));
        o.add("recommendTopic", banners(code, "topic"));
        JsonArray selected = new JsonArray();
        for (JsonObject s : inCity("sales", city)) {
            if (num(s, "selected") == 1) {
                JsonObject row = saleRow(s);
                JsonObject item = new JsonObject();
                item.addProperty("houseid", str(row, "houseid"));
                item.addProperty("listUrl", str(row, "listUrl"));
                item.addProperty("buildname", str(row, "buildname"));
                item.addProperty("saletotal", str(row, "saletotal"));
                item.addProperty("builtarea", str(row, "builtarea"));
                for (String k : new String[]{"fang", "ting", "wei", "hasVideo", "isPanorama"}) {
                    item.add(k, row.get(k));
                }
                selected.add(item);
            }
        }
        o.add("houseSelectedList", selected);
        JsonArray good = new JsonArray();
        for (JsonObject b : inCity("buildings", city)) {
            if (num(b, "good") == 1) {
                JsonObject item = new JsonObject();
                for (String k : new String[]{"rrjuId", "listPic", "buildname", "totalPrice", "zzsaleprice"}) {
                    item.addProperty(k, str(b, k));
                }
                good.add(item);
            }
        }
        o.add("buildingGoodList", good);
        o.add("nearbyMapList", nearby(city, r.get("jwd")));
        JsonArray lives = new JsonArray();
        for (JsonObject l : inCity("lives", city)) {
            JsonObject item = new JsonObject();
            for (String k : new String[]{"chatroomId", "title", "content", "liveStatu", "pillStream", "emplId"}) {
                item.add(k, l.get(k));
            }
            // 封面和回放给出完整地址（回放由 BackendFiles 提供），没有回放时为空
            item.addProperty("coverUrl", url(str(l, "coverUrl")));
            item.addProperty("playback", str(l, "playback").isEmpty() ? "" : url(str(l, "playback")));
            JsonObject a = find("agents", "emplId", str(l, "emplId"));
            item.addProperty("emplName", str(a, "emplname"));
            item.addProperty("emplPhone", str(a, "phone"));
            item.addProperty("emplImId", str(a, "imId"));
            item.addProperty("headUrl", str(a, "url"));
            lives.add(item);
        }
        o.add("liveOrderList", lives);
        o.addProperty("noticeList", str(city, "notice"));
        return o;
    }

    private JsonArray banners(String cityCode, String place) {
        List<JsonObject> list = where("banners", b -> cityCode.equals(str(b, "city")) && place.equals(str(b, "place")));
        list.sort(Comparator.comparingDouble(b -> num(b, "sort")));
        JsonArray array = new JsonArray();
        for (JsonObject b : list) {
            JsonObject item = new JsonObject();
            for (String k : new String[]{"url", "linkurl", "fristtitle", "secondtitle", "isLogin"}) {
                item.add(k, b.get(k));
            }
            array.add(item);
        }
        return array;
    }

    /** 周边小区：jwd（经度,纬度）5 公里内，由近到远；没有位置时为空 */
    private JsonArray nearby(JsonObject city, String jwd) {
        JsonArray array = new JsonArray();
        if (jwd == null) {
            return array;
        }
        String[] p = jwd.split(",");
        double lng, lat;
        try {
            lng = Double.parseDouble(p[0]);
            lat = Double.parseDouble(p[1]);
        } catch (RuntimeException e) {
            throw new ApiError(500, "参数错误：jwd=" + jwd);
        }
        List<JsonObject> list = inCity("communities", city);
        Map<JsonObject, Double> meters = new HashMap<>();
        for (JsonObject c : list) {
            meters.put(c, distance(lat, lng, num(c, "lat"), num(c, "lng")));
        }
        list.removeIf(c -> meters.get(c) > 5000);
        list.sort(Comparator.comparingDouble(meters::get));
        for (JsonObject c : list) {
            JsonObject item = new JsonObject();
            item.addProperty("dataId", str(c, "rrjuId"));
            item.addProperty("key", str(c, "buildname"));
            item.addProperty("saleCount", String.valueOf(count("sales", c)));
            item.addProperty("buildPrice", trim(num(c, "zzsaleprice") / 10000));
            double m = meters.get(c);
            item.addProperty("distance", m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000));
            array.add(item);
        }
        return array;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** homeLike：fromType 1 二手房、2 新房、3 租房，按关注数由高到低 */
    Object homeLike(Request r) {
        int type = r.requireInt("fromType", 1);
        JsonObject city = city(r, "select_city");
        JsonObject o = new JsonObject();
        o.addProperty("cityMianji", str(city, "cityName"));
        JsonArray list = new JsonArray();
        Comparator<JsonObject> byFollow = Comparator.comparingDouble(x -> -num(x, "followTotal"));
        if (type == 1) {
            List<JsonObject> sales = inCity("sales", city);
            sales.sort(byFollow);
            sales.forEach(s -> list.add(saleRow(s)));
            o.add("houseLikeList", list);
        } else if (type == 2) {
            List<JsonObject> buildings = inCity("buildings", city);
            buildings.sort(byFollow);
            buildings.forEach(b -> list.add(buildingRow(b)));
            o.add("buildingLikeList", list);
        } else if (type == 3) {
            List<JsonObject> rents = inCity("rents", city);
            rents.sort(byFollow);
            rents.forEach(s -> list.add(rentRow(s)));
            o.add("rentLikeList", list);
        } else {
            throw new ApiError(500, "参数错误：fromType=" + type);
        }
        return o;
    }

    Object menus(Request r) {
        int type = r.requireInt("type", 0);
        List<JsonObject> list = where("menus", m -> num(m, "type") == type);
        list.sort(Comparator.comparingDouble(m -> num(m, "sort")));
        JsonArray array = new JsonArray();
        for (JsonObject m : list) {
            JsonObject item = new JsonObject();
            for (String k : new String[]{"id", "type", "ctype", "cname", "url"}) {
                item.add(k, m.get(k));
            }
            array.add(item);
        }
        return array;
    }

    /** 启动页视频：该 type 没有时 data 为 null */
    Object appVideo(Request r) {
        JsonObject v = find("videos", "type", r.require("type"));
        if (v == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("url", url(str(v, "url")));
        o.addProperty("duration", str(v, "duration"));
        return o;
    }

    /** 城市列表：按首字母分组，siteFirstSpells 为有城市的字母（A 到 Z） */
    Object cityList(Request r) {
        TreeMap<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject c : all("cities")) {
            JsonObject item = new JsonObject();
            item.addProperty("rrjuId", str(c, "cityCode"));
            for (String k : new String[]{"cityCode", "cityName", "spell", "domain", "position"}) {
                item.add(k, c.get(k));
            }
            groups.computeIfAbsent(str(c, "spell"), k -> new JsonArray()).add(item);
        }
        JsonObject o = new JsonObject();
        JsonObject group = new JsonObject();
        JsonArray spells = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            group.add(e.getKey(), e.getValue());
            spells.add(e.getKey());
        }
        o.add("group", group);
        o.add("siteFirstSpells", spells);
        return o;
    }

    /** initConfigs：所选城市（select_city）的图片服务器等设置 */
    Object initConfigs(Request r) {
        JsonObject city = city(r, "select_city");
        String domain = str(city, "domain");
        if (domain == null) {
            throw new ApiError(500, "该站点暂未开放");
        }
        JsonObject config = seed.getAsJsonObject("config");
        JsonObject o = new JsonObject();
        o.addProperty("imageServer", base + "/" + domain + "/img");
        o.addProperty("imageServer2", base + "/" + domain + "/img2");
        o.addProperty("vrPath", base + "/vr/");
        o.addProperty("bucketDomain", base + "/bucket");
        o.addProperty("customerStoryImg", str(config, "customerStoryImg"));
        o.addProperty("domain", base + "/");
        o.add("quickInfoList", config.get("quickInfoList"));
        JsonObject online = new JsonObject();
        online.addProperty("imId", str(config, "onlineServiceImId"));
        o.add("onlineServic", online);
        return o;
    }

    /** api/room/switch：线上讲房（互动看房）开关，种子 config 的 roomSwitch */
    Object roomSwitch(Request r) {
        return seed.getAsJsonObject("config").get("roomSwitch");
    }

    /** getConditionInFoV2：城市（cityId 或 select_city）的全部筛选条件与热门搜索 */
    Object conditions(Request r) {
        JsonObject city = city(r, "cityId", "select_city");
        String code = str(city, "cityCode");
        JsonObject o = seed.getAsJsonObject("conditions").deepCopy();
        JsonArray regions = new JsonArray();
        JsonArray areas = new JsonArray();
        areas.add(node("", "不限", new JsonArray()));
        for (JsonObject a : where("areas", a -> code.equals(str(a, "city")))) {
            JsonArray districts = new JsonArray();
            districts.add(node("", "不限", null));
            for (JsonElement d : a.getAsJsonArray("districts")) {
                districts.add(node(str(d.getAsJsonObject(), "id"), str(d.getAsJsonObject(), "name"), null));
            }
            areas.add(node(str(a, "id"), str(a, "name"), districts));
        }
        regions.add(node("1", "区域", areas));
        JsonArray lines = new JsonArray();
        lines.add(node("", "不限", new JsonArray()));
        for (JsonObject m : where("metros", m -> code.equals(str(m, "city")))) {
            JsonArray stations = new JsonArray();
            stations.add(node("", "不限", null));
            for (JsonElement s : m.getAsJsonArray("stations")) {
                stations.add(node(str(s.getAsJsonObject(), "id"), str(s.getAsJsonObject(), "name"), null));
            }
            lines.add(node(str(m, "id"), str(m, "name"), stations));
        }
        if (lines.size() > 1) {
            regions.add(node("2", "地铁", lines));
        }
        o.add("displayNameFrAppVoList", regions);
        List<JsonObject> communities = inCity("communities", city);
        communities.sort(Comparator.comparingInt(c -> -count("sales", c)));
        o.add("esfHotSearch", titles(communities, "buildname"));
        o.add("xqHotSearch", titles(communities, "buildname"));
        communities.sort(Comparator.comparingInt(c -> -count("rents", c)));
        o.add("zfHotSearch", titles(communities, "buildname"));
        List<JsonObject> buildings = inCity("buildings", city);
        buildings.sort(Comparator.comparingDouble(b -> -num(b, "followTotal")));
        o.add("xfHotSearch", titles(buildings, "buildname"));
        return o;
    }

    private static JsonObject node(String condition, String name, JsonArray children) {
        JsonObject o = new JsonObject();
        o.addProperty("displayNameCondition", condition);
        o.addProperty("displayName", name);
        if (children != null) {
            o.add("displayNameAppVoList", children);
        }
        return o;
    }

    private static JsonArray titles(List<JsonObject> list, String key) {
        JsonArray array = new JsonArray();
        for (int i = 0; i < list.size() && i < 3; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("title", str(list.get(i), key));
            array.add(t);
        }
        return array;
    }

    /** 关键字下拉提示：fromType 1 二手房/租房、2 小区、3 新房；名称、全拼、首拼包含关键字 */
    Object keywordTips(Request r) {
        int type = r.requireInt("fromType", 1);
        if (type > 3) {
            throw new ApiError(500, "参数错误：fromType=" + type);
        }
        String key = r.require("keywords").toLowerCase(Locale.ROOT);
        JsonObject city = city(r, "select_city");
        String code = str(city, "cityCode");
        JsonArray array = new JsonArray();
        for (JsonObject a : where("areas", a -> code.equals(str(a, "city")))) {
            if (str(a, "name").contains(key)) {
                array.add(tip("1", str(a, "id"), str(a, "name"), str(city, "cityName"), area(a, null, type)));
            }
            for (JsonElement e : a.getAsJsonArray("districts")) {
                JsonObject d = e.getAsJsonObject();
                if (str(d, "name").contains(key)) {
                    array.add(tip("2", str(d, "id"), str(d, "name"), str(a, "name"), area(a, str(d, "id"), type)));
                }
            }
        }
        String kind = type == 3 ? "buildings" : "communities";
        for (JsonObject b : inCity(kind, city)) {
            if (str(b, "buildname").contains(key) || str(b, "quanping").contains(key) || str(b, "shouping").contains(key)) {
                JsonObject t = tip(type == 3 ? "6" : "3", str(b, "rrjuId"), str(b, "buildname"),
                        areaName(str(b, "areaId")) + " " + districtName(str(b, "areaId"), str(b, "districtId")), null);
                t.addProperty("quanping", str(b, "quanping"));
                t.addProperty("shouping", str(b, "shouping"));
                if (type == 3) {
                    t.addProperty("buildPrice", str(b, "zzsaleprice"));
                    t.addProperty("buildType", str(b, "zzsaletype"));
                } else {
                    t.addProperty("saleCount", String.valueOf(count("sales", b)));
                    t.addProperty("rentCount", String.valueOf(count("rents", b)));
                    t.addProperty("buildPrice", str(b, "zzsaleprice"));
                }
                array.add(t);
            }
        }
        return array;
    }

    private JsonObject tip(String tipType, String id, String key, String msg, int[] counts) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("dataId", id);
        t.addProperty("key", key);
        t.addProperty("tipType", tipType);
        t.addProperty("msgList", msg);
        if (counts != null) {
            t.addProperty("saleCount", String.valueOf(counts[0]));
            t.addProperty("rentCount", String.valueOf(counts[1]));
            t.addProperty("buildCount", String.valueOf(counts[2]));
        }
        return t;
    }

    /** 区域（或其中一个板块）内的二手房、租房、楼盘（fromType 3 为新楼盘，否则为小区）数 */
    private int[] area(JsonObject a, String districtId, int type) {
        Predicate<JsonObject> in = c -> str(a, "id").equals(str(c, "areaId"))
                && (districtId == null || districtId.equals(str(c, "districtId")));
        int sales = 0, rents = 0;
        for (JsonObject c : where("communities", in)) {
            sales += count("sales", c);
            rents += count("rents", c);
        }
        return new int[]{sales, rents, where(type == 3 ? "buildings" : "communities", in).size()};
    }

    /** 游客：每次生成一个新游客（imtoken 为 imid@tourist） */
    Object tourist(Request r) {
        touristCount++;
        JsonObject u = new JsonObject();
        u.addProperty("userId", "t" + touristCount);
        u.addProperty("nickname", "游客" + touristCount);
        u.addProperty("imid", "tourist_" + touristCount);
        u.addProperty("headimg", "/upload/head/tourist.png");
        u.addProperty("type", "0");
        seed.getAsJsonArray("users").add(u);
        JsonObject o = new JsonObject();
        o.addProperty("imid", str(u, "imid"));
        o.addProperty("imtoken", str(u, "imid") + "@tourist");
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("headimg", str(u, "headimg"));
        return o;
    }
    //----------列表：parameter 为筛选条件的 json，pageNo/pageSize 分页----------

    private static JsonObject parameter(Request r) {
        String text = r.require("parameter");
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // 落到下面的错误
        }
        throw new ApiError(500, "参数错误：parameter");
    }

    /** 取一页：{rows, total} */
    static JsonObject page(Request r, List<JsonObject> rows) {
        int pageNo = r.requireInt("pageNo", 1);
        int pageSize = r.requireInt("pageSize", 1);
        JsonArray array = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < rows.size() && i < pageNo * pageSize; i++) {
            array.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("rows", array);
        o.addProperty("total", String.valueOf(rows.size()));
        return o;
    }

    /** 编码表（逗号分隔，可带结尾逗号），空为不限 */
    private static List<String> codes(JsonObject p, String key) {
        List<String> list = new ArrayList<>();
        String v = str(p, key);
        if (v != null) {
            for (String c : v.split(",")) {
                if (!c.trim().isEmpty()) {
                    list.add(c.trim());
                }
            }
        }
        return list;
    }

    /** 区间编码 "a-b"（含 a 不含 b），开口的一端为空或 "*"（如 "300-*"），任一区间包含 value 即可 */
    private static boolean inRanges(List<String> ranges, double value) {
        if (ranges.isEmpty()) {
            return true;
        }
        for (String range : ranges) {
            String[] ab = range.split("-", -1);
            try {
                double a = ab[0].isEmpty() || ab[0].equals("*") ? Double.NEGATIVE_INFINITY : Double.parseDouble(ab[0]);
                double b = ab.length < 2 || ab[1].isEmpty() || ab[1].equals("*") ? Double.POSITIVE_INFINITY : Double.parseDouble(ab[1]);
                if (value >= a && value < b) {
                    return true;
                }
            } catch (NumberFormatException e) {
                throw new ApiError(500, "参数错误：" + range);
            }
        }
        return false;
    }

    /** 房型编码：n 室，最大的编码（4）表示 n 室及以上 */
    private static boolean inRooms(List<String> codes, int fang) {
        if (codes.isEmpty()) {
            return true;
        }
        for (String c : codes) {
            if (c.equals(String.valueOf(fang)) || (c.equals("4") && fang >= 4)) {
                return true;
            }
        }
        return false;
    }

    private static boolean inSet(List<String> codes, String value) {
        return codes.isEmpty() || codes.contains(value);
    }

    /** 区域、板块、地铁线（metrstation）、地铁站（metrname）的条件 */
    private boolean inPlace(JsonObject p, String areaId, String districtId, String stationId) {
        String area = str(p, "areaId");
        String district = str(p, "districtId");
        String line = str(p, "metrstation");
        String station = str(p, "metrname");
        String[] m = metro(stationId);
        return (area == null || area.isEmpty() || area.equals(areaId))
                && (district == null || district.isEmpty() || district.equals(districtId))
                && (line == null || line.isEmpty() || (m != null && line.equals(m[0])))
                && (station == null || station.isEmpty() || (m != null && station.equals(m[1])));
    }

    /**
     * 关键字：搜索页拼出的 "tipType,名称,...,id"（1 区域、2 板块、3 小区、6 楼盘，3/6 为 "tipType,id"），
     * 否则按文字匹配名称、全拼、首拼、区域和板块名
     */
    private boolean matchKeywords(JsonObject p, JsonObject building, String title) {
        String keywords = str(p, "keywords");
        if (keywords == null || keywords.isEmpty()) {
            return true;
        }
        String[] parts = keywords.split(",");
        if (parts.length >= 2) {
            String id = parts[parts.length - 1];
            switch (parts[0]) {
                case "1":
                    return id.equals(str(building, "areaId"));
                case "2":
                    return id.equals(str(building, "districtId"));
                case "3":
                case "6":
                    return id.equals(str(building, "rrjuId"));
                default:
                    break;
            }
        }
        String key = keywords.toLowerCase(Locale.ROOT);
        for (String text : new String[]{title, str(building, "buildname"), str(building, "quanping"), str(building, "shouping"),
                areaName(str(building, "areaId")), districtName(str(building, "areaId"), str(building, "districtId"))}) {
            if (text != null && text.toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }

    private static void sort(List<JsonObject> list, String code, Map<String, Comparator<JsonObject>> orders) {
        Comparator<JsonObject> order = code == null ? null : orders.get(code);
        if (order != null) {
            list.sort(order);
        }
    }

    private static Comparator<JsonObject> asc(String key) {
        return Comparator.comparingDouble(o -> num(o, key));
    }

    private static Comparator<JsonObject> desc(String key) {
        return Comparator.comparingDouble(o -> -num(o, key));
    }

    /** searchSale：二手房（searchSale2 的卡片字段见 BackendHouses） */
    Object searchSale(Request r) {
        JsonObject p = parameter(r);
        JsonObject city = city(r, "select_city");
        int year = LocalDate.now().getYear();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : inCity("sales", city)) {
            JsonObject c = find("communities", "rrjuId", str(s, "community"));
            boolean tags = true;
            for (String t : codes(p, "characteristicStr")) {
                tags &= s.getAsJsonArray("tags").toString().contains("\"" + t + "\"");
            }
            if (tags && matchKeywords(p, c, str(s, "housetitle"))
                    && inPlace(p, str(c, "areaId"), str(c, "districtId"), str(s, "metro"))
                    && inRanges(codes(p, "saletotal"), num(s, "saletotal"))
                    && inRanges(codes(p, "builtArea"), num(s, "builtarea"))
                    && inRooms(codes(p, "fang"), (int) num(s, "fang"))
                    && inSet(codes(p, "housecx"), str(s, "housecx"))
                    && inRanges(codes(p, "buildingAge"), year - num(c, "buildage"))
                    && inSet(codes(p, "floorState"), str(s, "floorState"))
                    && inSet(codes(p, "housezx"), str(s, "housezx"))
                    && inSet(codes(p, "houseUse"), str(s, "houseUse"))
                    && inSet(codes(p, "houseRight"), str(s, "houseRight"))) {
                list.add(saleRow(s));
            }
        }
        Map<String, Comparator<JsonObject>> orders = new HashMap<>();
        orders.put("1", Comparator.comparing((JsonObject o) -> str(o, "releaseTime")).reversed());
        orders.put("2", asc("saletotal"));
        orders.put("3", desc("saletotal"));
        orders.put("4", asc("saleprice"));
        orders.put("5", desc("saleprice"));
        orders.put("6", asc("builtarea"));
        orders.put("7", desc("builtarea"));
        orders.put("8", desc("takeLookTotal"));
        sort(list, str(p, "saleSort"), orders);
        JsonObject o = page(r, list);
        if (r.requireInt("pageNo", 1) == 1) {
            o.add("topTopicList", banners(str(city, "cityCode"), "top"));
            o.add("cecnterTopicList", banners(str(city, "cityCode"), "topic"));
        }
        return o;
    }

    /** searchLease：租房 */
    Object searchLease(Request r) {
        JsonObject p = parameter(r);
        JsonObject city = city(r, "select_city");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : inCity("rents", city)) {
            JsonObject c = find("communities", "rrjuId", str(s, "community"));
            if (matchKeywords(p, c, str(s, "housetitle"))
                    && inPlace(p, str(c, "areaId"), str(c, "districtId"), str(s, "metro"))
                    && inRanges(codes(p, "zutotal"), num(s, "zutotal"))
                    && inRooms(codes(p, "fang"), (int) num(s, "fang"))
                    && inSet(codes(p, "cZType"), str(s, "cZType"))) {
                JsonObject row = rentRow(s);
                row.addProperty("hasMetro", str(s, "metro").isEmpty() ? 0 : 1);
                list.add(row);
            }
        }
        Map<String, Comparator<JsonObject>> orders = new HashMap<>();
        orders.put("1", Comparator.comparing((JsonObject o) -> str(o, "releaseTime")).reversed());
        orders.put("2", asc("zutotal"));
        orders.put("3", desc("zutotal"));
        orders.put("4", asc("builtarea"));
        orders.put("5", desc("builtarea"));
        orders.put("6", desc("hasMetro"));
        sort(list, str(p, "LeaseSort"), orders);
        list.forEach(o -> o.remove("hasMetro"));
        return page(r, list);
    }

    /** searchNewBuild：新房 */
    Object searchNewBuild(Request r) {
        JsonObject p = parameter(r);
        JsonObject city = city(r, "select_city");
        String today = LocalDate.now().toString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : inCity("buildings", city)) {
            boolean rooms = codes(p, "room").isEmpty();
            for (JsonElement e : b.getAsJsonArray("rooms")) {
                rooms |= inRooms(codes(p, "room"), e.getAsInt());
            }
            String open = str(b, "openTime").compareTo(today) > 0 ? "1" : "2";
            if (rooms && matchKeywords(p, b, null)
                    && inPlace(p, str(b, "areaId"), str(b, "districtId"), str(b, "metro"))
                    && inRanges(codes(p, "zzsaleprice"), num(b, "zzsaleprice"))
                    && inSet(codes(p, "openTime"), open)
                    && inSet(codes(p, "propertyType"), str(b, "propertyType"))
                    && inSet(codes(p, "sellOut"), str(b, "zzsaletype"))) {
                list.add(b);
            }
        }
        Map<String, Comparator<JsonObject>> orders = new HashMap<>();
        orders.put("1", asc("zzsaleprice"));
        orders.put("2", desc("zzsaleprice"));
        orders.put("3", Comparator.comparing((JsonObject o) -> str(o, "openTime")));
        orders.put("4", Comparator.comparing((JsonObject o) -> str(o, "openTime")).reversed());
        sort(list, str(p, "newBuildSort"), orders);
        List<JsonObject> rows = new ArrayList<>();
        list.forEach(b -> rows.add(buildingRow(b)));
        JsonObject o = page(r, rows);
        if (r.requireInt("pageNo", 1) == 1) {
            o.add("topTopicList", banners(str(city, "cityCode"), "top"));
        }
        return o;
    }

    /** searchOldBuild：小区 */
    Object searchOldBuild(Request r) {
        JsonObject p = parameter(r);
        JsonObject city = city(r, "select_city");
        int year = LocalDate.now().getYear();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : inCity("communities", city)) {
            if (matchKeywords(p, c, null) && inPlace(p, str(c, "areaId"), str(c, "districtId"), null)
                    && inRanges(codes(p, "zzsaleprice"), num(c, "zzsaleprice"))
                    && inRanges(codes(p, "buildingAge"), year - num(c, "buildage"))) {
                list.add(c);
            }
        }
        Map<String, Comparator<JsonObject>> orders = new HashMap<>();
        orders.put("1", desc("deals30"));
        orders.put("3", asc("deals30"));
        orders.put("2", asc("zzsaleprice"));
        orders.put("4", desc("zzsaleprice"));
        sort(list, str(p, "oldBuildSort"), orders);
        List<JsonObject> rows = new ArrayList<>();
        list.forEach(c -> rows.add(communityRow(c)));
        return page(r, rows);
    }

    /** searchEmployee：经纪人 */
    Object searchEmployee(Request r) {
        JsonObject p = parameter(r);
        JsonObject city = city(r, "select_city");
        String keywords = str(p, "keywords");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : inCity("agents", city)) {
            boolean tags = true;
            for (String t : codes(p, "emplbq")) {
                tags &= a.getAsJsonArray("tags").toString().contains("\"" + t + "\"");
            }
            if (tags && (keywords == null || keywords.isEmpty() || str(a, "emplname").contains(keywords))
                    && inPlace(p, str(a, "areaId"), str(a, "districtId"), null)) {
                list.add(a);
            }
        }
        Map<String, Comparator<JsonObject>> orders = new HashMap<>();
        orders.put("1", desc("dealNum"));
        orders.put("2", desc("dkNum"));
        sort(list, str(p, "employeeSort"), orders);
        List<JsonObject> rows = new ArrayList<>();
        list.forEach(a -> rows.add(agentRow(a)));
        JsonObject o = page(r, rows);
        o.addProperty("zjcjdays", "30");
        return o;
    }

    //----------登录----------

    private final Map<String, String> tokens = new HashMap<>();
    private int tokenCount;

    JsonObject userByPhone(String phone) {
        return find("users", "phone", phone);
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String phone(Request r) {
        String phone = r.require("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(500, "手机号格式不正确");
        }
        return phone;
    }

    /** login/smsCode：type 1 登录、2 注册（手机号未注册）、3 找回密码（手机号已注册）；验证码只能由 smsCode(phone) 读到 */
    Object smsCode(Request r) {
        String phone = phone(r);
        String type = r.require("type");
        if (type.equals("2") && userByPhone(phone) != null) {
            throw new ApiError(500, "该手机号已注册");
        }
        if (type.equals("3") && userByPhone(phone) == null) {
            throw new ApiError(500, "该手机号未注册");
        }
        String code = String.format(Locale.ROOT, "%06d", new java.util.Random().nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("backend stand-in: sms code for " + phone + " is " + code);
        return null;
    }

    String smsCodeOf(String phone) {
        return smsCodes.get(phone);
    }

    /** login：type 2 短信验证码登录（新手机号即注册），其他为密码（md5）登录；data 为 token */
    Object login(Request r) {
        String phone = phone(r);
        JsonObject user = userByPhone(phone);
        if ("2".equals(r.require("type"))) {
            String code = r.require("smsCode");
            if (!code.equals(smsCodes.get(phone))) {
                throw new ApiError(500, "验证码错误");
            }
            smsCodes.remove(phone);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("userId", "u" + (seed.getAsJsonArray("users").size() + 1));
                user.addProperty("phone", phone);
                user.addProperty("nickname", "用户" + phone.substring(7));
                user.addProperty("imid", "user_" + str(user, "userId"));
                user.addProperty("headimg", "/upload/head/default.png");
                user.addProperty("type", "1");
                seed.getAsJsonArray("users").add(user);
            }
        } else if (user == null || str(user, "password") == null
                || !md5(str(user, "password")).equals(r.require("password"))) {
            throw new ApiError(500, "手机号或密码错误");
        }
        String token = "tk" + (++tokenCount) + Long.toHexString(System.nanoTime());
        tokens.put(token, str(user, "userId"));
        return token;
    }
    /** user/userInfo：token 对应的用户，imToken 为 imid@token */
    Object userInfo(Request r) {
        String userId = tokens.get(r.get("token"));
        JsonObject user = userId == null ? null : find("users", "userId", userId);
        if (user == null) {
            throw new ApiError(401, "当前用户未登录");
        }
        JsonObject o = new JsonObject();
        o.addProperty("rrjuId", userId);
        o.addProperty("nickName", str(user, "nickname"));
        o.addProperty("imNickName", str(user, "nickname"));
        o.addProperty("imId", str(user, "imid"));
        o.addProperty("imToken", str(user, "imid") + "@" + r.get("token"));
        o.addProperty("phone", str(user, "phone"));
        o.addProperty("head", str(user, "headimg"));
        o.addProperty("type", str(user, "type"));
        return o;
    }
}
