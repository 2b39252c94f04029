// Stand-in for the app's backend server: the endpoints of one area of screens, registered into
// BackendServer's one table of endpoints.
// 我的合同（userDzht/*）：种子 backendcontracts.json。签约身份证号（甲方或乙方）验证、该身份证号的合同、
// 合同的收据与补充协议、合同/收据/协议的预览地址（dataId、vType、url）、按 dataId + vType 的房源证件。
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

final class BackendContracts {

    private static JsonObject seed;

    private BackendContracts() {
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        // userDzht/checkSmsCode：code 为签约身份证号，名下没有合同即验证失败
        endpoints.put("userDzht/checkSmsCode", (store, r) -> {
            if (contractsOf(r.require("code")).isEmpty()) {
                throw new BackendStore.ApiError(500, "未查询到该身份证号签署的合同");
            }
            return null;
        });
        // userDzht/getDzhtContract：该身份证号作为甲方或乙方的合同，新建的在前
        endpoints.put("userDzht/getDzhtContract", (store, r) -> {
            List<JsonObject> rows = contractsOf(r.require("IDCard"));
            rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            JsonArray list = new JsonArray();
            for (JsonObject o : rows) {
                list.add(row(o, "signatory1IdCard", "signatory2IdCard", "dataId", "vType", "url"));
            }
            return list;
        });
        // 合同的收据、补充协议
        endpoints.put("userDzht/getReceiptByContractId", (store, r) -> ofContract("receipts", r.require("contractId")));
        endpoints.put("userDzht/getAdditionalByContractId", (store, r) -> ofContract("additionals", r.require("contractId")));
        // 预览：PDF 地址与所属房源（dataId、vType，合同附件按它们取房源证件）
        endpoints.put("userDzht/viewContractUrl", (store, r) -> view("contracts", "contractId", r.require("contractId")));
        endpoints.put("userDzht/viewReceiptUrl", (store, r) -> view("receipts", "receiptId", r.require("receiptId")));
        endpoints.put("userDzht/viewAdditionalUrl", (store, r) -> view("additionals", "additionalId", r.require("additionalId")));
        // userDzht/getUploadAnnexByIdType：房源证件，按类别一组图片
        endpoints.put("userDzht/getUploadAnnexByIdType", (store, r) -> {
            String dataId = r.require("dataId");
            String vType = r.require("vType");
            JsonArray list = new JsonArray();
            for (JsonElement e : seed().getAsJsonArray("annexes")) {
                JsonObject o = e.getAsJsonObject();
                if (dataId.equals(o.get("dataId").getAsString()) && vType.equals(o.get("vType").getAsString())) {
                    JsonArray urls = new JsonArray();
                    for (JsonElement u : o.getAsJsonArray("urlList")) {
                        urls.add(BackendServer.getUrl() + u.getAsString());
                    }
                    JsonObject a = new JsonObject();
                    a.addProperty("title", o.get("title").getAsString());
                    a.add("urlList", urls);
                    list.add(a);
                }
            }
            return list;
        });
    }

    private static List<JsonObject> contractsOf(String idCard) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("contracts")) {
            JsonObject o = e.getAsJsonObject();
            if (idCard.equalsIgnoreCase(o.get("signatory1IdCard").getAsString())
                    || idCard.equalsIgnoreCase(o.get("signatory2IdCard").getAsString())) {
                rows.add(o);
            }
        }
        return rows;
    }

    private static JsonArray ofContract(String table, String contractId) {
        find("contracts", "contractId", contractId);
        JsonArray list = new JsonArray();
        for (JsonElement e : seed().getAsJsonArray(table)) {
            if (contractId.equals(e.getAsJsonObject().get("contractId").getAsString())) {
                list.add(row(e.getAsJsonObject(), "contractId", "url"));
            }
        }
        return list;
    }

    private static JsonObject view(String table, String key, String id) {
        JsonObject o = find(table, key, id);
        JsonObject contract = o.has("dataId") ? o : find("contracts", "contractId", o.get("contractId").getAsString());
        JsonObject v = new JsonObject();
        v.addProperty("dataId", contract.get("dataId").getAsString());
        v.addProperty("vType", contract.get("vType").getAsString());
        v.addProperty("url", BackendServer.getUrl() + o.get("url").getAsString());
        return v;
    }

    private static JsonObject find(String table, String key, String id) {
        for (JsonElement e : seed().getAsJsonArray(table)) {
            if (id.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendStore.ApiError(500, "记录不存在：" + key + "=" + id);
    }

    /** 去掉只在服务端用的字段 */
    private static JsonObject row(JsonObject o, String... hidden) {
        JsonObject copy = o.deepCopy();
        for (String key : hidden) {
            copy.remove(key);
        }
        return copy;
    }

    private static synchronized JsonObject seed() {
        if (seed == null) {
            try (InputStream in = BackendContracts.class.getResourceAsStream("backendcontracts.json")) {
                seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return seed;
    }
}
