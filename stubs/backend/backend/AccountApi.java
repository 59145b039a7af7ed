// The backend replacement's account calls: splash ad, update check, SMS codes, log-in by password
// or by SMS code, password reset, registration (account, transport enterprise, identity) and the
// account's own data.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.Backend.fail;
import static backend.Backend.ok;

public class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(Backend backend) {
        registerAccount(backend);
        Store store = backend.store;
        backend.on("getAD", call -> {
            Map<String, Object> ad = store.find("ads", "enabled", true);
            if (ad == null) {
                return fail("暂无广告");
            }
            return ok("ad", copy(ad, "img", backend.url(ad.get("img"))));
        });
        backend.on("versonUpLoad", call -> {
            Map<String, Object> latest = store.table("versions").get(store.table("versions").size() - 1);
            return ok("version", copy(latest, "url", backend.url(latest.get("url"))));
        });
        backend.on("getPhoneCode", call -> {
            String phone = call.text("phone");
            if (!phone.matches("1[3-9]\\d{9}")) {
                return fail("手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            store.smsCodes.put(phone, code);
            return ok("identifyCode", code);
        });
        backend.on("appLogin", call -> {
            Map<String, Object> user = store.find("users", "mobile", call.text("phone"));
            if (user == null) {
                return fail("账号不存在");
            }
            if (!call.text("password").equals(user.get("password"))) {
                return fail("密码错误");
            }
            return loginReply(store, user);
        });
        backend.on("loginIdentifyCode", call -> {
            String phone = call.text("phone");
            if (!checkCode(store, phone, call.text("code"))) {
                return fail("验证码错误");
            }
            Map<String, Object> user = store.find("users", "mobile", phone);
            return user == null ? fail("账号不存在") : loginReply(store, user);
        });
        backend.on("resetPassword", call -> {
            String phone = call.text("phone");
            Map<String, Object> user = store.find("users", "mobile", phone);
            if (user == null) {
                return fail("账号不存在");
            }
            if (!checkCode(store, phone, call.text("code"))) {
                return fail("验证码错误");
            }
            String password = call.text("password");
            if (password.length() < 6 || password.length() > 16) {
                return fail("请输入6-16位密码");
            }
            user.put("password", password);
            store.dropTokens(user);
            return ok();
        });
        registerSignUp(backend);
    }

    /**
     * Registration: the account (step 1), binding a transport enterprise for a plate, and the
     * identity check. Companies and the plates they run are the tables companies and
     * companyVehicles (id, vehicleNo, companyId).
     */
    private static void registerSignUp(Backend backend) {
        Store store = backend.store;
        backend.on("driverRegistered_one", call -> {
            String phone = call.text("phone");
            if (store.find("users", "mobile", phone) != null) {
                return fail("该手机号已注册");
            }
            if (!checkCode(store, phone, call.text("code"))) {
                return fail("验证码错误");
            }
            String password = call.text("password");
            if (password.length() < 6 || password.length() > 16) {
                return fail("请输入6-16位密码");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", store.nextId("users"));
            user.put("mobile", phone);
            user.put("password", password);
            user.put("name", "");
            user.put("nickName", phone);
            user.put("userType", (long) call.number("userType", 2));
            user.put("state", "0");
            user.put("userTypeState", "0");
            user.put("addRegion", call.text("region").isEmpty());
            user.put("isNeed", "0");
            user.put("blackCount", 0L);
            user.put("blackState", "0");
            user.put("points", 0L);
            user.put("account", 0L);
            user.put("companyId", 0L);
            user.put("region", call.text("region"));
            user.put("provinceId", (long) call.number("provinceId", 0));
            user.put("cityId", (long) call.number("cityId", 0));
            // The region's county code: the app's region picker stops at the city, so its city's.
            user.put("county", (long) call.number("cityId", 0));
            user.put("inviteCode", call.text("inviteCode"));
            store.table("users").add(user);
            return ok("token", store.newToken(user));
        });
        backend.on("getTeamList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> vehicle : store.where("companyVehicles", "vehicleNo", call.text("vehicleNo"))) {
                Map<String, Object> company = store.find("companies", "id", vehicle.get("companyId"));
                if (company != null) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("companyId", company.get("id"));
                    item.put("companyName", company.get("companyName"));
                    item.put("vehicleId", vehicle.get("id"));
                    list.add(item);
                }
            }
            return ok("list", list);
        });
        backend.on("driverRegistered_two", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> vehicle = null;
            for (Map<String, Object> row : store.where("companyVehicles", "vehicleNo", call.text("vehicleNo"))) {
                if (call.text("companyId").equals(Store.text(row.get("companyId")))) {
                    vehicle = row;
                }
            }
            Map<String, Object> company = vehicle == null ? null : store.find("companies", "id", vehicle.get("companyId"));
            if (company == null) {
                return fail("该车辆不属于所选运输企业");
            }
            for (String field : new String[]{"vehicleNo", "certificateImg", "cardImg", "licenseImg", "cardId", "name"}) {
                user.put(field, call.text(field));
            }
            user.put("vehicleId", vehicle.get("id"));
            user.put("companyId", company.get("id"));
            user.put("companyName", company.get("companyName"));
            user.put("companyAddress", company.get("companyAddress"));
            user.put("companyPhone", company.get("companyPhone"));
            user.put("state", "1");
            return ok();
        });
        backend.on("driverCheck", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            String userTypeState = call.text("userTypeState");
            if (!userTypeState.equals("1") && !userTypeState.equals("3")) {
                return fail("认证状态不正确");
            }
            int userType = call.number("userType", 2);
            for (String field : new String[]{"name", "cardImg", "cardId", userType == 1 ? "permitImg" : "licenseImg"}) {
                user.put(field, call.text(field));
            }
            if (!call.text("myImg").isEmpty()) {
                user.put("myImg", call.text("myImg"));
            }
            user.put("userType", (long) userType);
            user.put("userTypeState", userTypeState);
            user.put("refuseReason", "");
            user.put("remarks", "");
            return ok();
        });
    }

    /** The calls that change or show the logged-in user's own account. */
    private static void registerAccount(Backend backend) {
        Store store = backend.store;
        backend.on("appuserInfo", call -> {
            Map<String, Object> user = call.user();
            return user == null ? fail("请重新登录") : ok("appUser", appUser(backend, user));
        });
        backend.on("updateInfo", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            for (String field : new String[]{"myImg", "vehicleNo", "companyName", "companyAddress", "companyPhone",
                    "certificateImg", "cardImg", "licenseImg", "nickName", "cardId", "name"}) {
                if (call.get(field) != null) {
                    user.put(field, call.text(field));
                }
            }
            if (call.get("userType") != null) {
                user.put("userType", (long) call.number("userType", 2));
            }
            if (call.get("myRegion") != null) {
                user.put("region", call.text("myRegion"));
                user.put("provinceId", (long) call.number("myProvince", 0));
                user.put("cityId", (long) call.number("myCity", 0));
                user.put("county", (long) call.number("myCity", 0));
                user.put("addRegion", false);
            }
            return ok();
        });
        backend.on("quit", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            String companyId = Store.text(user.get("companyId"));
            if (companyId == null || companyId.equals("0")) {
                return fail("未加入运输企业");
            }
            // Leaving the enterprise ends the session: the app's notice only offers logging out.
            user.put("companyId", 0L);
            for (String field : new String[]{"companyName", "companyAddress", "companyPhone"}) {
                user.put(field, "");
            }
            user.put("state", "0");
            store.dropTokens(user);
            return ok();
        });
        backend.on("regout", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            store.dropTokens(user);
            store.table("users").remove(user);
            return ok();
        });
    }

    /** The user as appuserInfo shows it: every field but the password, pictures as addresses. */
    static Map<String, Object> appUser(Backend backend, Map<String, Object> user) {
        Map<String, Object> appUser = new java.util.LinkedHashMap<>(user);
        appUser.remove("password");
        appUser.put("account", user.get("account") == null ? 0 : user.get("account"));
        appUser.put("userTypeState", user.get("userTypeState"));
        MeApi.addCounts(backend.store, appUser);
        for (String picture : new String[]{"myImg", "cardImg", "licenseImg", "certificateImg", "permitImg", "carPhoto"}) {
            appUser.put(picture, user.get(picture) == null ? "" : backend.url(user.get(picture)));
        }
        return appUser;
    }

    /** A code sent to the phone and not used yet; it is used up by a match. */
    static boolean checkCode(Store store, String phone, String code) {
        boolean matches = !code.isEmpty() && code.equals(store.smsCodes.get(phone));
        if (matches) {
            store.smsCodes.remove(phone);
        }
        return matches;
    }

    /** What every log-in answers: a new token and the account's states. */
    static Map<String, Object> loginReply(Store store, Map<String, Object> user) {
        return ok("token", store.newToken(user), "id", user.get("id"), "mobile", user.get("mobile"),
                "state", user.get("state"), "userTpyeState", user.get("userTypeState"),
                "refuseReason", user.get("refuseReason"), "remarks", user.get("remarks"),
                "addRegion", user.get("addRegion"), "isNeed", user.get("isNeed"),
                "blackCount", user.get("blackCount"), "blackState", user.get("blackState"));
    }

    /** A copy of a row with one field replaced. */
    static Map<String, Object> copy(Map<String, Object> row, String field, Object value) {
        Map<String, Object> copy = new java.util.LinkedHashMap<>(row);
        copy.put(field, value);
        return copy;
    }
}
