// Stand-in for the app's backend server: the endpoints of one area of screens, registered into
// BackendServer's one table of endpoints.
// 版本与文件：getAppVersion（versionCode 为本机版本名；种子 backendfiles.json 的 releases 里同 clientType、
// appType 且比本机新的最新版本 {versionName, downUrl, content, forceUpdate}，本机低于它的 minVersion 时
// forceUpdate 为 "1"（强制）否则 "0"；已是最新时 data 为 null）。
// 下载的文件（BackendServer.handle 交给 serve）：整份或按 Range 区间（206）答复，由记下它地址的记录生成：
//   contract/*.pdf        合同、收据、补充协议（backendcontracts.json）：最小的 PDF，每节一页、一个书签，
//                         写着类型、编号、时间与甲乙双方（收据：交款人与金额）
//   upload/patch/*.patch  热更新补丁（backend-data.json 的 patches）
//   upload/apk/*.apk      新版安装包（releases）
//   upload/video/*.mp4    启动页视频（backend-data.json 的 videos）
//   upload/live/*.mp4     直播回放（backend-data.json 的 lives 的 playback）
//   后四者为说明文字（版本、更新内容）后接按文件名生成的字节，共 BINARY_SIZE 字节。
package com.talnelix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class BackendFiles {

    private static final int BINARY_SIZE = 48 * 1024;

    private BackendFiles() {
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("getAppVersion", (store, r) -> {
            String local = r.require("versionCode");
            String client = r.require("clientType");
            String app = r.require("appType");
            JsonObject latest = null;
            for (JsonObject o : records("backendfiles.json", "releases")) {
                if (client.equals(str(o, "clientType")) && app.equals(str(o, "appType"))
                        && compare(str(o, "versionName"), local) > 0
                        && (latest == null || compare(str(o, "versionName"), str(latest, "versionName")) > 0)) {
                    latest = o;
                }
            }
            if (latest == null) {
                return null;
            }
            JsonObject v = new JsonObject();
            v.addProperty("versionName", str(latest, "versionName"));
            v.addProperty("downUrl", BackendServer.getUrl() + str(latest, "url"));
            v.addProperty("content", str(latest, "content"));
            v.addProperty("forceUpdate", compare(local, str(latest, "minVersion")) < 0 ? "1" : "0");
            return v;
        });
    }

    /** 答复 path 所指的文件；path 不是这里的文件时返回 false */
    static boolean serve(HttpExchange exchange, String path) throws IOException {
        String url = "/" + path;
        byte[] body = null;
        String type = "application/octet-stream";
        if (path.startsWith("contract/") && path.endsWith(".pdf")) {
            body = contractPdf(url);
            type = "application/pdf";
        } else if (path.startsWith("upload/patch/")) {
            for (JsonObject p : records("backend-data.json", "patches")) {
                if (url.equals(str(p, "patchUrl"))) {
                    body = binary("patch " + str(p, "patchCode") + " -> " + str(p, "patchVersion") + " "
                            + str(p, "clientType") + " " + str(p, "appType") + "\n", path);
                }
            }
        } else if (path.startsWith("upload/apk/")) {
            for (JsonObject a : records("backendfiles.json", "releases")) {
                if (url.equals(str(a, "url"))) {
                    body = binary(str(a, "appType") + " " + str(a, "versionName") + "\n" + str(a, "content") + "\n", path);
                    type = "application/vnd.android.package-archive";
                }
            }
        } else if (path.startsWith("upload/video/")) {
            for (JsonObject v : records("backend-data.json", "videos")) {
                if (url.equals(str(v, "url"))) {
                    body = binary("video " + str(v, "type") + " " + str(v, "duration") + " ms\n", path);
                    type = "video/mp4";
                }
            }
        } else if (path.startsWith("upload/live/") && path.endsWith(".mp4")) {
            for (JsonObject l : records("backend-data.json", "lives")) {
                if (url.equals(str(l, "playback"))) {
                    body = binary("replay " + str(l, "chatroomId") + " " + str(l, "title") + "\n", path);
                    type = "video/mp4";
                }
            }
        } else {
            return false;
        }
        int code = 200;
        if (body == null) {
            code = 404;
            body = new byte[0];
        } else {
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range != null && range.startsWith("bytes=")) {
                String[] se = range.substring("bytes=".length()).split("-", 2);
                int from = Integer.parseInt(se[0].trim());
                int to = se[1].trim().isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(se[1].trim()), body.length - 1);
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                body = Arrays.copyOfRange(body, from, Math.max(from, to + 1));
                code = 206;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
        return true;
    }

    /** 合同、收据或补充协议的 PDF；没有记录这个地址时为 null */
    private static byte[] contractPdf(String url) {
        for (String table : new String[]{"contracts", "receipts", "additionals"}) {
            for (JsonObject o : records("backendcontracts.json", table)) {
                if (!url.equals(str(o, "url"))) {
                    continue;
                }
                JsonObject c = o;
                for (JsonObject k : records("backendcontracts.json", "contracts")) {
                    if (k.get("contractId").equals(o.get("contractId"))) {
                        c = k;
                    }
                }
                Map<String, List<String>> pages = new LinkedHashMap<>();
                if (table.equals("receipts")) {
                    pages.put(str(o, "receiptTypeValue"), Arrays.asList("收据编号：" + str(o, "receiptNo"),
                            "合同编号：" + str(c, "contractNo"), "交款人：" + str(o, "signerName"),
                            "收款金额：￥" + str(o, "billAmount") + "（" + str(o, "billTypeValue") + "）",
                            "开具时间：" + str(o, "createTime")));
                    return pdf(str(o, "receiptNo"), pages);
                }
                String no = table.equals("contracts") ? str(o, "contractNo") : str(o, "additionalNo");
                pages.put(str(o, "templateTypeValue"), new ArrayList<>(Arrays.asList("合同编号：" + str(c, "contractNo"),
                        "签订时间：" + str(o, "createTime"), "完成时间：" + str(o, "finishTime"))));
                if (o != c) {
                    pages.get(str(o, "templateTypeValue")).add(0, "协议编号：" + no);
                }
                pages.put("甲方", Arrays.asList("甲方：" + str(c, "signatory1Name"), "电话：" + str(c, "signatory1Phone")));
                pages.put("乙方", Arrays.asList("乙方：" + str(c, "signatory2Name"), "电话：" + str(c, "signatory2Phone")));
                return pdf(no, pages);
            }
        }
        return null;
    }

    /**
     * 最小的 PDF 1.4：目录、页树、大纲、宋体（UniGB-UCS2-H）、文档信息，每页一页对象、一个内容流、一个书签，
     * 末尾是交叉引用表
     */
    private static byte[] pdf(String title, Map<String, List<String>> pages) {
        int n = pages.size();
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) {
            kids.append(8 + 3 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R /Outlines 3 0 R /PageMode /UseOutlines >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>");
        objects.add("<< /Type /Outlines /First 10 0 R /Last " + (7 + 3 * n) + " 0 R /Count " + n + " >>");
        objects.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [5 0 R] >>");
        objects.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light"
                + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 6 0 R >>");
        objects.add("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [0 -200 1000 900]"
                + " /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>");
        objects.add("<< /Title <FEFF" + hex(title) + "> >>");
        int i = 0;
        for (Map.Entry<String, List<String>> page : pages.entrySet()) {
            int p = 8 + 3 * i;
            StringBuilder text = new StringBuilder("BT /F1 16 Tf 72 770 Td 24 TL <" + hex(page.getKey()) + "> Tj /F1 12 Tf\n");
            for (String line : page.getValue()) {
                text.append("T* <").append(hex(line)).append("> Tj\n");
            }
            text.append("ET\n");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents "
                    + (p + 1) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "endstream");
            objects.add("<< /Title <FEFF" + hex(page.getKey()) + "> /Parent 3 0 R /Dest [" + p + " 0 R /Fit]"
                    + (i > 0 ? " /Prev " + (p - 1) + " 0 R" : "") + (i < n - 1 ? " /Next " + (p + 5) + " 0 R" : "") + " >>");
            i++;
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int k = 0; k < objects.size(); k++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(k + 1).append(" 0 obj\n").append(objects.get(k)).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R /Info 7 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** UTF-16BE 的十六进制 */
    private static String hex(String s) {
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) {
            sb.append(String.format("%04X", (int) ch));
        }
        return sb.toString();
    }

    /** 说明文字后接按文件名生成的字节 */
    private static byte[] binary(String text, String name) {
        byte[] head = text.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[Math.max(BINARY_SIZE, head.length)];
        new Random(name.hashCode()).nextBytes(out);
        System.arraycopy(head, 0, out, 0, head.length);
        return out;
    }

    /** 版本名逐段按数字比较："1.10" 比 "1.9" 新 */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** 类路径上种子文件 file 里 table 的记录 */
    private static List<JsonObject> records(String file, String table) {
        List<JsonObject> list = new ArrayList<>();
        try (InputStream in = BackendFiles.class.getResourceAsStream(file)) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : seed.getAsJsonArray(table)) {
                list.add(e.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return list;
    }
}
