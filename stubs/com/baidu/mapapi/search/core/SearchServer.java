// Part of the Baidu search stand-in (no such class in the SDK): the in-process "server" that the
// poi, geocode and bus line searches ask. It reads search-data.json (class path
// com/baidu/mapapi/search/search-data.json, else stubs/com/baidu/mapapi/search/search-data.json
// under the working directory, or the file named by the system property baidu.search.data):
// cities with their centres, points of interest and bus/metro lines. Answers reach the listeners
// on the main thread, as a server's answer would.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class SearchServer {

    private static final String FILE = "search-data.json";
    private static JSONObject data;

    private SearchServer() {
    }

    public static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static synchronized JSONObject data() {
        if (data == null) {
            try (InputStream in = open()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                data = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("search data not readable: " + FILE, e);
            }
        }
        return data;
    }

    private static InputStream open() throws Exception {
        String path = System.getProperty("baidu.search.data");
        if (path != null) {
            return new FileInputStream(path);
        }
        InputStream in = SearchServer.class.getResourceAsStream("/com/baidu/mapapi/search/" + FILE);
        if (in != null) {
            return in;
        }
        return new FileInputStream(new File(System.getProperty("user.dir"),
                "stubs/com/baidu/mapapi/search/" + FILE));
    }

    /** 城市名比较，忽略末尾的“市” */
    public static boolean sameCity(String a, String b) {
        return a != null && b != null && trimCity(a).equals(trimCity(b));
    }

    private static String trimCity(String city) {
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** 名称、地址或类别含关键字的兴趣点（city 为 null 时不限城市），按数据文件顺序 */
    public static List<PoiInfo> pois(String city, String keyword) {
        List<PoiInfo> list = new ArrayList<>();
        JSONArray pois = data().optJSONArray("pois");
        for (int i = 0; pois != null && i < pois.length(); i++) {
            JSONObject o = pois.optJSONObject(i);
            if (city != null && !sameCity(city, o.optString("city"))) {
                continue;
            }
            if (keyword == null || o.optString("name").contains(keyword)
                    || o.optString("address").contains(keyword) || o.optString("tag").contains(keyword)) {
                list.add(poi(o));
            }
        }
        return list;
    }

    public static PoiInfo poi(String uid) {
        JSONArray pois = data().optJSONArray("pois");
        for (int i = 0; pois != null && i < pois.length(); i++) {
            if (pois.optJSONObject(i).optString("uid").equals(uid)) {
                return poi(pois.optJSONObject(i));
            }
        }
        return null;
    }

    private static PoiInfo poi(JSONObject o) {
        PoiInfo info = new PoiInfo();
        info.uid = o.optString("uid");
        info.name = o.optString("name");
        info.address = o.optString("address");
        info.city = o.optString("city");
        info.location = new LatLng(o.optDouble("lat"), o.optDouble("lng"));
        return info;
    }

    /** 城市中心；未知城市返回 null */
    public static LatLng cityCenter(String city) {
        JSONArray cities = data().optJSONArray("cities");
        for (int i = 0; cities != null && i < cities.length(); i++) {
            JSONObject o = cities.optJSONObject(i);
            if (sameCity(city, o.optString("name"))) {
                return new LatLng(o.optDouble("lat"), o.optDouble("lng"));
            }
        }
        return null;
    }

    /** 线路（uid、name、city、stations[name, lat, lng]）；未找到返回 null */
    public static JSONObject line(String city, String uid) {
        JSONArray lines = data().optJSONArray("lines");
        for (int i = 0; lines != null && i < lines.length(); i++) {
            JSONObject o = lines.optJSONObject(i);
            if (o.optString("uid").equals(uid) && (city == null || sameCity(city, o.optString("city")))) {
                return o;
            }
        }
        return null;
    }
}
