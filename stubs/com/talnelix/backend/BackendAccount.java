// Stand-in for the app's backend server: the endpoints of one area of screens, registered into
// BackendServer's one table of endpoints.
// 我的/账号与贷款：注册、找回/修改密码、个人资料、登录时是否要填邀请码（user/isNotExistYqm）、专属经纪人
// （经纪公司、绑定、查看、更新、删除）、委托、贷款申请。改过的密码（客户端传来的 md5）、资料、经纪人、委托和申请
// 按 store 记在这里（内存）；密码登录与 user/userInfo 先查这里再交给 BackendStore。
package com.talnelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

final class BackendAccount {

    /** 每个 store 的 手机号 -> 新密码（md5） */
    private static final Map<BackendStore, Map<String, String>> PASSWORDS = new WeakHashMap<>();
    /** 每个 store 的 用户 id -> 贷款申请（新的在前） */
    private static final Map<BackendStore, Map<String, JsonArray>> LOANS = new WeakHashMap<>();
    /** 每个 store 的 用户 id -> 改过的资料（nickName、birth、sex） */
    private static final Map<BackendStore, Map<String, JsonObject>> PROFILES = new WeakHashMap<>();
    /** 每个 store 的 用户 id -> 绑定的专属经纪人 {emplId, code（城市）} */
    private static final Map<BackendStore, Map<String, JsonObject>> MY_AGENTS = new WeakHashMap<>();
    /** 每个 store 的 联系电话 -> 委托（新的在前） */
    private static final Map<BackendStore, Map<String, JsonArray>> ENTRUSTS = new WeakHashMap<>();

    private BackendAccount() {
    }

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        BackendServer.Endpoint login = endpoints.get("login");
        endpoints.put("login", (store, r) -> {
            String saved = passwords(store).get(r.get("phone"));
            if ("2".equals(r.get("type")) || saved == null) {
                return login.answer(store, r);
            }
            if (!saved.equals(r.get("password"))) {
                throw new BackendStore.ApiError(500, "手机号或密码错误");
            }
            return smsLogin(store, r.get("phone"));
        });
        // user/isNotExistYqm：手机号还没有账号时（登录即注册，要填邀请码）答 200，已有账号答 500
        endpoints.put("user/isNotExistYqm", (store, r) -> {
            if (store.userByPhone(r.require("phone")) != null) {
                throw new BackendStore.ApiError(500, "该手机号已注册");
            }
            return null;
        });
        // user/register：校验 login/smsCode（type 2）发出的验证码，以短信登录建出该手机号的用户
        endpoints.put("user/register", (store, r) -> {
            String phone = checkCode(store, r);
            smsLogin(store, phone);
            passwords(store).put(phone, r.require("password"));
            return null;
        });
        // user/findPwd：校验 login/smsCode（type 3）发出的验证码后换密码
        endpoints.put("user/findPwd", (store, r) -> {
            passwords(store).put(checkCode(store, r), r.require("password"));
            return null;
        });
        // user/updatePwd：token 对应的用户，原密码对上才换
        endpoints.put("user/updatePwd", (store, r) -> {
            String phone = ((JsonObject) store.userInfo(r)).get("phone").getAsString();
            Map<String, String> check = new HashMap<>();
            check.put("type", "1");
            check.put("phone", phone);
            check.put("password", r.require("oldPwd"));
            try {
                endpoints.get("login").answer(store, new BackendStore.Request(check));
            } catch (BackendStore.ApiError e) {
                throw new BackendStore.ApiError(500, "原密码错误");
            }
            passwords(store).put(phone, r.require("newPwd"));
            return null;
        });
        // user/userInfo 带上改过的资料；user/updateUserInfo 记下新资料
        BackendServer.Endpoint userInfo = endpoints.get("user/userInfo");
        endpoints.put("user/userInfo", (store, r) -> {
            JsonObject o = (JsonObject) userInfo.answer(store, r);
            JsonObject changed = profiles(store).get(o.get("rrjuId").getAsString());
            if (changed != null) {
                changed.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                o.add("imNickName", changed.get("nickName"));
            }
            return o;
        });
        endpoints.put("user/updateUserInfo", (store, r) -> {
            String userId = userId(store, r);
            JsonObject o = new JsonObject();
            o.addProperty("nickName", r.require("nikeName"));
            o.addProperty("birth", r.get("birth"));
            o.addProperty("sex", r.get("sex"));
            profiles(store).put(userId, o);
            return null;
        });
        loan(endpoints, "api/mortgage/applyForHouse", r -> "房产抵押贷款 " + r.require("houseCommunity") + " " + r.require("houseArea") + "㎡");
        loan(endpoints, "api/mortgage/applyForCar", r -> "车辆抵押贷款 " + r.require("carCard"));
        loan(endpoints, "api/mortgage/applyForNoHouseNoCar", r -> {
            StringBuilder title = new StringBuilder("无房无车贷款");
            String[][] conditions = {{"isSb", "社保"}, {"isDk", "代发工资"}, {"isGjj", "公积金"}, {"isGwy", "公务员"}, {"isOtherDk", "信用贷款"}};
            for (String[] c : conditions) {
                if ("1".equals(r.get(c[0]))) {
                    title.append(title.length() > 6 ? "、" : " ").append(c[1]);
                }
            }
            if (title.length() == 6) {
                throw new BackendStore.ApiError(500, "请至少选择一项满足条件");
            }
            return title.toString();
        });
        loan(endpoints, "api/mortgage/applyForQuick", r -> "快速贷款 " + r.require("price") + "万元");
        endpoints.put("api/entrust/add", BackendAccount::entrust);
        // api/entrust/getBuilding：按名称在所选城市的小区里找
        endpoints.put("api/entrust/getBuilding", (store, r) -> {
            JsonObject keywords = new JsonObject();
            keywords.addProperty("keywords", r.require("buildName"));
            Map<String, String> p = new HashMap<>();
            p.put("parameter", keywords.toString());
            p.put("pageNo", "1");
            p.put("pageSize", "20");
            if (r.get("select_city") != null) {
                p.put("select_city", r.get("select_city"));
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : ((JsonObject) store.searchOldBuild(new BackendStore.Request(p))).getAsJsonArray("rows")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("rrjuId", c.get("rrjuId"));
                o.add("buildName", c.get("buildname"));
                o.add("areaName", c.get("areaname"));
                list.add(o);
            }
            return list;
        });
        // api/myagent/getCompanyList：所选城市（select_city）的经纪公司 {list}
        endpoints.put("api/myagent/getCompanyList", (store, r) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : BackendAgents.own("companies")) {
                JsonObject c = e.getAsJsonObject();
                if (r.get("select_city") == null || r.get("select_city").equals(c.get("city").getAsString())) {
                    JsonObject o = new JsonObject();
                    o.add("companyName", c.get("companyName"));
                    o.add("secretKey", c.get("secretKey"));
                    list.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        // api/myagent/insert：按经纪人 id（emplAcco）在所选城市找到后绑定；getAgent 查回，update 按所给城市重新查过，
        // delete 解除（rrjuId 为绑定的经纪人 id）
        endpoints.put("api/myagent/insert", (store, r) -> {
            String userId = userId(store, r);
            myAgent(endpoints, store, r.require("emplAcco"), r.get("select_city"));
            JsonObject bound = new JsonObject();
            bound.addProperty("emplId", r.get("emplAcco"));
            bound.addProperty("code", r.get("select_city"));
            myAgents(store).put(userId, bound);
            return null;
        });
        endpoints.put("api/myagent/getAgent", (store, r) -> {
            JsonObject bound = bound(store, r);
            return myAgent(endpoints, store, bound.get("emplId").getAsString(), bound.get("code").isJsonNull() ? null : bound.get("code").getAsString());
        });
        endpoints.put("api/myagent/update", (store, r) -> {
            JsonObject bound = bound(store, r);
            JsonObject o = myAgent(endpoints, store, r.require("emplId"), r.get("select_city"));
            bound.addProperty("emplId", r.get("emplId"));
            bound.addProperty("code", r.get("select_city"));
            return o;
        });
        endpoints.put("api/myagent/delete", (store, r) -> {
            if (!bound(store, r).get("emplId").getAsString().equals(r.require("rrjuId"))) {
                throw new BackendStore.ApiError(500, "专属经纪人不存在");
            }
            myAgents(store).remove(userId(store, r));
            return null;
        });
        // api/entrust/getList：token 用户手机号下的委托，按 pageNo/pageSize 分页
        endpoints.put("api/entrust/getList", (store, r) -> {
            String phone = ((JsonObject) store.userInfo(r)).get("phone").getAsString();
            JsonArray all;
            synchronized (BackendAccount.class) {
                all = ENTRUSTS.computeIfAbsent(store, s -> new HashMap<>()).getOrDefault(phone, new JsonArray());
            }
            int size = r.requireInt("pageSize", 1);
            JsonArray page = new JsonArray();
            for (int i = (r.requireInt("pageNo", 1) - 1) * size; i < all.size() && page.size() < size; i++) {
                page.add(all.get(i));
            }
            return page;
        });
        // api/mortgage/myApplyList：token 对应用户的申请
        endpoints.put("api/mortgage/myApplyList", (store, r) -> {
            JsonObject o = new JsonObject();
            o.add("mortgage_list", loans(store).getOrDefault(userId(store, r), new JsonArray()));
            return o;
        });
    }

    /** token 用户绑定的专属经纪人 {emplId, code} */
    private static JsonObject bound(BackendStore store, BackendStore.Request r) {
        JsonObject o = myAgents(store).get(userId(store, r));
        if (o == null) {
            throw new BackendStore.ApiError(500, "暂无专属经纪人");
        }
        return o;
    }

    /** 专属经纪人的资料：取自经纪人网店（api/employee/detail，城市 city），成交为最近 90 天，带看为最近 30 天 */
    private static JsonObject myAgent(Map<String, BackendServer.Endpoint> endpoints, BackendStore store, String emplId, String city) {
        Map<String, String> p = new HashMap<>();
        p.put("emplId", emplId);
        if (city != null) {
            p.put("select_city", city);
        }
        JsonObject a;
        try {
            a = (JsonObject) endpoints.get("api/employee/detail").answer(store, new BackendStore.Request(p));
        } catch (BackendStore.ApiError e) {
            throw new BackendStore.ApiError(500, "经纪人不存在");
        }
        JsonObject o = new JsonObject();
        o.add("rrjuId", a.get("emplId"));
        o.add("empId", a.get("emplId"));
        o.add("emplName", a.get("emplname"));
        o.add("empUrl", a.get("url"));
        o.add("positionName", a.get("positionname"));
        o.add("deptName", a.get("septName"));
        for (String k : new String[]{"phone", "emplbq", "point", "imId"}) {
            o.add(k, a.get(k));
        }
        o.addProperty("hisCount", String.valueOf(BackendAgents.deals(emplId, 90)));
        o.addProperty("nearCount", a.get("dkCount").getAsString());
        o.addProperty("code", city);
        return o;
    }

    /** 委托：代码对上，或 token 用户的手机号就是联系电话 */
    private static Object entrust(BackendStore store, BackendStore.Request r) {
        String phone = r.require("phone");
        if (r.get("code") != null ? !r.get("code").equals(store.smsCodeOf(phone))
                : !phone.equals(r.get("token") == null ? null : ((JsonObject) store.userInfo(r)).get("phone").getAsString())) {
            throw new BackendStore.ApiError(500, "验证码错误");
        }
        r.require("buildName");
        JsonObject o = new JsonObject();
        for (String key : new String[]{"dealType", "buildName", "dongzuoName", "danyuanName", "fanghaoName", "salePrice", "rentPrice"}) {
            o.addProperty(key, r.get(key));
        }
        // 选了小区（buildId）时记下它的区域和板块，手填的小区名没有
        JsonObject keywords = new JsonObject();
        keywords.addProperty("keywords", "3," + r.get("buildId"));
        Map<String, String> p = new HashMap<>();
        p.put("parameter", keywords.toString());
        p.put("pageNo", "1");
        p.put("pageSize", "1");
        if (r.get("select_city") != null) {
            p.put("select_city", r.get("select_city"));
        }
        JsonArray rows = r.get("buildId") == null ? new JsonArray()
                : ((JsonObject) store.searchOldBuild(new BackendStore.Request(p))).getAsJsonArray("rows");
        o.addProperty("areaName", rows.size() == 0 ? "" : rows.get(0).getAsJsonObject().get("areaname").getAsString());
        o.addProperty("districtName", rows.size() == 0 ? "" : rows.get(0).getAsJsonObject().get("districtname").getAsString());
        o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        synchronized (BackendAccount.class) {
            JsonArray list = new JsonArray();
            list.add(o);
            list.addAll(ENTRUSTS.computeIfAbsent(store, s -> new HashMap<>()).getOrDefault(phone, new JsonArray()));
            ENTRUSTS.get(store).put(phone, list);
        }
        return null;
    }

    /** 贷款申请：记下提交的各项，标题由 title 从它们写出（列表只显示标题、状态和日期），记在 token 对应的用户名下，状态为审核中 */
    private static void loan(Map<String, BackendServer.Endpoint> endpoints, String path, Function<BackendStore.Request, String> title) {
        endpoints.put(path, (store, r) -> {
            String userId = userId(store, r);
            r.require("name");
            r.require("phone");
            JsonObject o = new JsonObject();
            r.params.forEach(o::addProperty);
            o.remove("token");
            o.addProperty("title", title.apply(r));
            o.addProperty("status", "审核中");
            o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
            JsonArray list = new JsonArray();
            list.add(o);
            list.addAll(loans(store).getOrDefault(userId, new JsonArray()));
            loans(store).put(userId, list);
            return null;
        });
    }

    private static String userId(BackendStore store, BackendStore.Request r) {
        return ((JsonObject) store.userInfo(r)).get("rrjuId").getAsString();
    }

    private static synchronized Map<String, JsonObject> myAgents(BackendStore store) {
        return MY_AGENTS.computeIfAbsent(store, s -> new HashMap<>());
    }

    private static synchronized Map<String, JsonObject> profiles(BackendStore store) {
        return PROFILES.computeIfAbsent(store, s -> new HashMap<>());
    }

    private static synchronized Map<String, JsonArray> loans(BackendStore store) {
        return LOANS.computeIfAbsent(store, s -> new HashMap<>());
    }

    private static synchronized Map<String, String> passwords(BackendStore store) {
        return PASSWORDS.computeIfAbsent(store, s -> new HashMap<>());
    }

    private static String checkCode(BackendStore store, BackendStore.Request r) {
        String phone = r.require("phone");
        if (!r.require("msgCode").equals(store.smsCodeOf(phone))) {
            throw new BackendStore.ApiError(500, "验证码错误");
        }
        return phone;
    }

    /** 由 store 自己发一个登录验证码并用它登录（新手机号即建用户），返回 token */
    private static Object smsLogin(BackendStore store, String phone) {
        Map<String, String> p = new HashMap<>();
        p.put("type", "1");
        p.put("phone", phone);
        store.smsCode(new BackendStore.Request(p));
        p.put("type", "2");
        p.put("smsCode", store.smsCodeOf(phone));
        return store.login(new BackendStore.Request(p));
    }
}
