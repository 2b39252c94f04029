// Stand-in for the app's backend server (URLConstants.URL, https://api.app-backend.example), which
// can't be had: a small HTTP server on 127.0.0.1 (plain JDK com.sun.net.httpserver + gson) that
// answers the app's endpoints from the store in BackendStore (seed file backend-data.json beside
// this file). Every answer is the envelope {"status":..,"msg":..,"data":..} the app's parsing code
// reads; a missing or wrong parameter gets status 500 with a message, an unknown path HTTP 404
// with status 404.
// Uploaded files are served back under the path answered for them (BackendStore.keep); any other path
// ending in an image suffix is answered with a plain placeholder PNG; downloads (contract PDFs,
// patches, APKs) by BackendFiles.serve.
//
// Alone:      java -cp <classes>:<gson.jar> com.talnelix.backend.BackendServer [port]
// In process: String url = BackendServer.start(0); URLConstants.URL = url; ... BackendServer.stop();
package com.talnelix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {

    /** 一个接口：由请求参数从 store 算出 data */
    interface Endpoint {
        Object answer(BackendStore store, BackendStore.Request request);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, Endpoint> ENDPOINTS = new HashMap<>();

    static {
        // 启动页 / 首页
        ENDPOINTS.put("getPatchVersion", BackendStore::patchVersion);
        ENDPOINTS.put("home", BackendStore::home);
        ENDPOINTS.put("homeLike", BackendStore::homeLike);
        ENDPOINTS.put("appicon/findByType", BackendStore::menus);
        ENDPOINTS.put("appvideo/getAppVideo", BackendStore::appVideo);
        ENDPOINTS.put("city", BackendStore::cityList);
        ENDPOINTS.put("initConfigs", BackendStore::initConfigs);
        ENDPOINTS.put("api/room/switch", BackendStore::roomSwitch);
        ENDPOINTS.put("getConditionInFoV2", BackendStore::conditions);
        ENDPOINTS.put("homeXialatishi", BackendStore::keywordTips);
        ENDPOINTS.put("user/genratetourist", BackendStore::tourist);
        // 列表
        ENDPOINTS.put("searchSale", BackendStore::searchSale);
        ENDPOINTS.put("searchLease", BackendStore::searchLease);
        ENDPOINTS.put("searchNewBuild", BackendStore::searchNewBuild);
        ENDPOINTS.put("searchOldBuild", BackendStore::searchOldBuild);
        ENDPOINTS.put("searchEmployee", BackendStore::searchEmployee);
        // 登录
        ENDPOINTS.put("login/smsCode", BackendStore::smsCode);
        ENDPOINTS.put("login", BackendStore::login);
        ENDPOINTS.put("user/userInfo", BackendStore::userInfo);
        BackendHouses.register(ENDPOINTS);
        BackendAccount.register(ENDPOINTS);
        BackendAgents.register(ENDPOINTS);
        BackendMore.register(ENDPOINTS);
        BackendContracts.register(ENDPOINTS);
        BackendPlaza.register(ENDPOINTS);
        BackendNewHouses.register(ENDPOINTS);
        BackendRentMaps.register(ENDPOINTS);
        BackendMine.register(ENDPOINTS);
        BackendLive.register(ENDPOINTS);
        BackendRooms.register(ENDPOINTS);
        BackendViewers.register(ENDPOINTS);
        BackendFiles.register(ENDPOINTS);
    }

    private static HttpServer server;
    private static ExecutorService executor;
    private static BackendStore store;
    private static byte[] placeholderPng;

    private BackendServer() {
    }

    /** 在 127.0.0.1 的 port 端口启动（0 为任一空闲端口），返回地址如 http://127.0.0.1:38211 */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            return getUrl();
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = BackendStore.load("http://127.0.0.1:" + s.getAddress().getPort());
        s.createContext("/", BackendServer::handle);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.start();
        server = s;
        return getUrl();
    }

    public static String start() throws IOException {
        return start(0);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            store = null;
        }
    }

    /** 运行中的地址，未启动时为 null */
    public static synchronized String getUrl() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** 短信网关的替身：最近一次发给 phone 的验证码（没有时为 null） */
    public static synchronized String smsCode(String phone) {
        return store == null ? null : store.smsCodeOf(phone);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println("backend stand-in listening on " + start(port));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            // the request target as sent: getPath() would read "//user/..." as a host name
            String path = exchange.getRequestURI().toString().split("\\?", 2)[0];
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (BackendFiles.serve(exchange, path)) {
                return;
            }
            byte[] upload;
            synchronized (BackendServer.class) {
                upload = store == null ? null : store.uploaded(path);
            }
            if (upload != null) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(exchange, 200, type == null ? "application/octet-stream" : type, upload);
                return;
            }
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                    || lower.endsWith(".gif") || lower.endsWith(".webp")) {
                send(exchange, 200, "image/png", placeholder());
                return;
            }
            JsonObject envelope = new JsonObject();
            Endpoint endpoint = ENDPOINTS.get(path);
            int code = 200;
            if (endpoint == null) {
                code = 404;
                envelope.addProperty("status", 404);
                envelope.addProperty("msg", "路径访问失败");
                envelope.add("data", JsonNull.INSTANCE);
            } else {
                Map<String, byte[]> files = new HashMap<>();
                BackendStore.Request request = new BackendStore.Request(readParams(exchange, files));
                request.files.putAll(files);
                try {
                    Object data;
                    synchronized (BackendServer.class) {
                        data = endpoint.answer(store, request);
                    }
                    envelope.addProperty("status", 200);
                    envelope.addProperty("msg", "成功");
                    envelope.add("data", data == null ? JsonNull.INSTANCE
                            : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                } catch (BackendStore.ApiError e) {
                    envelope.addProperty("status", e.status);
                    envelope.addProperty("msg", e.getMessage());
                    envelope.add("data", JsonNull.INSTANCE);
                }
            }
            send(exchange, code, "application/json;charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** 查询串、表单和 json 请求体的参数合在一起；multipart 的文件部分的内容放进 files，参数里为其文件名 */
    private static Map<String, String> readParams(HttpExchange exchange, Map<String, byte[]> files) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json")) {
                JsonElement json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (!e.getValue().isJsonNull()) {
                            params.put(e.getKey(), e.getValue().isJsonPrimitive()
                                    ? e.getValue().getAsString() : e.getValue().toString());
                        }
                    }
                }
            } else if (type == null || type.contains("x-www-form-urlencoded")) {
                parseForm(text, params);
            } else if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                // 按字节切分（ISO-8859-1 一个字符一个字节），字段值再按 UTF-8 读
                String raw = new String(body, StandardCharsets.ISO_8859_1);
                for (String part : raw.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                    int end = part.indexOf("\r\n\r\n");
                    Matcher m = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(end > 0 ? part.substring(0, end) : "");
                    if (m.find()) {
                        byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                        if (m.group(2) != null) {
                            files.put(m.group(1), value);
                        }
                        params.put(m.group(1), m.group(2) == null ? new String(value, StandardCharsets.UTF_8) : m.group(3));
                    }
                }
            }
        }
        return params;
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    /** 占位图：160x120 的浅灰色 PNG（RGB，每行一个过滤字节） */
    private static synchronized byte[] placeholder() throws IOException {
        if (placeholderPng == null) {
            int w = 160, h = 120;
            byte[] raw = new byte[h * (1 + w * 3)];
            for (int y = 0, i = 0; y < h; y++) {
                raw[i++] = 0;
                for (int x = 0; x < w * 3; x++) {
                    raw[i++] = (byte) 0xDD;
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (!deflater.finished()) {
                idat.write(buffer, 0, deflater.deflate(buffer));
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
            chunk(png, "IHDR", ihdr);
            chunk(png, "IDAT", idat.toByteArray());
            chunk(png, "IEND", new byte[0]);
            placeholderPng = png.toByteArray();
        }
        return placeholderPng;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(int32(data.length));
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }
}
