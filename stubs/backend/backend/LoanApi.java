// The backend replacement's calls of the small loan: the app backend's own loan record of
// each user (YX_save / YX_info, YX_orderSave / YX_orderInfo) and the lender's calls it passes on
// (agreements, admission, registration, limit application, state query, credit check, union
// log-in). The lender's replies are sealed as the app opens them: "data" is the JSON, AES/ECB/
// PKCS5Padding under a fresh 16-character key, and "key" is that key, RSA/ECB/PKCS1Padding under
// the public key yx_public_key.txt (the match of the app's yx_rsa_private_key), both Base64.
// The lender decides an application from its credit records (table yxCreditProfiles, by ID
// number); without one it stays under review (108) until one exists. A decided limit holds for
// 7 days after the audit; entering the lender's page through the union log-in takes it up.
// Also the phone-number segment lookup of the real-name check (GET mobile_tel_segment?tel=).
package backend;

import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static backend.Backend.fail;
import static backend.Backend.ok;

public class LoanApi {
    private static final long VALID_MS = 7L * 24 * 60 * 60 * 1000;
    private static final int REVIEWING = 108;
    private static final int APPROVED = 109;
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static PublicKey publicKey;

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("mobile_tel_segment", call -> {
            String tel = call.text("tel");
            Map<String, Object> segment = null;
            for (Map<String, Object> row : store.table("phoneSegments")) {
                String prefix = Store.text(row.get("prefix"));
                if (tel.startsWith(prefix) && (segment == null || prefix.length() > Store.text(segment.get("prefix")).length())) {
                    segment = row;
                }
            }
            if (!tel.matches("1\\d{10}") || segment == null) {
                return fail("未查询到该号码的归属地");
            }
            return ok("mts", tel.substring(0, 7), "province", segment.get("province"), "catName", segment.get("catName"),
                    "telString", tel);
        });
        backend.on("YX_save", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> record = store.find("yxUsers", "userId", user.get("id"));
            if (record == null) {
                record = row(store, "yxUsers", "userId", user.get("id"));
            }
            record.put("userName", call.text("userName"));
            record.put("cardNo", call.text("cardNo"));
            record.put("phone", call.text("phone"));
            record.put("isAccess", (long) call.number("isAccess", 2));
            record.put("isRegist", (long) call.number("isRegist", 2));
            return ok();
        });
        backend.on("YX_info", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> record = store.find("yxUsers", "userId", user.get("id"));
            return ok("user", record == null ? null : pick(record, "userName", "cardNo", "phone", "isAccess", "isRegist"));
        });
        backend.on("YX_orderSave", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            if (call.text("orderId").isEmpty()) {
                return fail("订单号不能为空");
            }
            row(store, "yxUserOrders", "userId", user.get("id")).put("orderId", call.text("orderId"));
            return ok();
        });
        backend.on("YX_orderInfo", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            List<Map<String, Object>> orders = store.where("yxUserOrders", "userId", user.get("id"));
            return ok("order", orders.isEmpty() ? null : pick(orders.get(orders.size() - 1), "orderId", "createTime"));
        });
        registerLender(backend);
    }

    /** The lender's calls, made for the logged-in user, whose lender id (openId) is the MD5 of the user id. */
    private static void registerLender(Backend backend) {
        Store store = backend.store;
        backend.on("YX_agreement", call -> {
            if (call.user() == null) {
                return fail("请重新登录");
            }
            List<Map<String, Object>> contracts = new ArrayList<>();
            for (Map<String, Object> contract : store.where("yxContracts", "contractType", call.number("contractType", 0))) {
                contracts.add(data("contractName", contract.get("contractName"), "contractUrl", backend.url(contract.get("contractUrl"))));
            }
            return sealed(data("contracts", contracts));
        });
        backend.on("YX_access", call -> {
            String openId = openId(call);
            if (openId == null) {
                return fail("请重新登录");
            }
            String userInfoMd5 = call.text("userInfoMd5").toLowerCase();
            for (Map<String, Object> profile : store.table("yxCreditProfiles")) {
                if (Boolean.TRUE.equals(profile.get("refused"))
                        && md5(profile.get("name") + Store.text(profile.get("identityId")).toUpperCase()).equals(userInfoMd5)) {
                    return sealed(data("status", 1, "reason", profile.get("reason")));
                }
            }
            Map<String, Object> customer = store.find("yxCustomers", "userInfoMd5", userInfoMd5);
            if (customer != null && !openId.equals(customer.get("openId"))) {
                return sealed(data("status", 2, "reason", "您已在其他账号注册宜信,请直接登录"));
            }
            return sealed(data("status", 0, "reason", "准入"));
        });
        backend.on("YX_register", call -> {
            String openId = openId(call);
            if (openId == null) {
                return fail("请重新登录");
            }
            if (!openId.equals(call.text("openId"))) {
                return fail("用户标识不符");
            }
            String name = call.text("userName");
            String identityId = call.text("identityId").toUpperCase();
            String phone = call.text("phone");
            if (store.find("yxCustomers", "openId", openId) != null) {
                return sealed(data("status", 2, "reason", "用户已注册"));
            }
            String reason = name.isEmpty() ? "请填写姓名" : !validIdentity(identityId) ? "身份证号不正确"
                    : !phone.matches("1[3-9]\\d{9}") ? "手机号格式不正确"
                    : store.find("yxCustomers", "identityId", identityId) != null ? "该身份证已注册"
                    : store.find("yxCustomers", "phone", phone) != null ? "该手机号已注册" : null;
            if (reason != null) {
                return sealed(data("status", 1, "reason", reason));
            }
            Map<String, Object> customer = row(store, "yxCustomers", "openId", openId);
            customer.put("userName", name);
            customer.put("identityId", identityId);
            customer.put("phone", phone);
            customer.put("userInfoMd5", md5(name + identityId));
            customer.put("phoneMd5", md5(phone));
            return sealed(data("status", 0, "reason", "注册成功"));
        });
        backend.on("YX_query", call -> {
            String openId = openId(call);
            if (openId == null) {
                return fail("请重新登录");
            }
            if (!openId.equals(call.text("openId"))) {
                return fail("用户标识不符");
            }
            Map<String, Object> customer = store.find("yxCustomers", "openId", openId);
            if (customer == null) {
                return sealed(data("applySatus", 1, "orderId", "", "reason", "您还未注册,请先完成实名认证"));
            }
            Map<String, Object> application = latest(store, customer);
            if (application == null) {
                return sealed(data("applySatus", 2, "orderId", "", "reason", "可申请"));
            }
            int result = ((Number) application.get("auditResult")).intValue();
            int state = result == REVIEWING ? 3 : application.get("loginTime") != null ? 5 : valid(application) ? 4 : 2;
            return sealed(data("applySatus", state, "orderId", application.get("orderId"),
                    "reason", state == 3 ? "审核中" : state == 2 ? "额度已过期,可重新申请" : "已出额度"));
        });
        backend.on("YX_apply", call -> {
            String openId = openId(call);
            if (openId == null) {
                return fail("请重新登录");
            }
            if (!openId.equals(call.text("openId"))) {
                return fail("用户标识不符");
            }
            Map<String, Object> customer = store.find("yxCustomers", "openId", openId);
            String orderId = call.text("orderId");
            if (customer == null) {
                return fail("您还未注册,请先完成实名认证");
            }
            if (orderId.isEmpty() || store.find("yxApplications", "orderId", orderId) != null) {
                return fail("订单号无效");
            }
            Map<String, Object> last = latest(store, customer);
            if (last != null && (((Number) last.get("auditResult")).intValue() == REVIEWING || last.get("loginTime") != null || valid(last))) {
                return fail("您已有借款申请,请勿重复提交");
            }
            Map<String, Object> application = row(store, "yxApplications", "orderId", orderId);
            application.put("openId", openId);
            application.put("auditResult", (long) REVIEWING);
            application.put("amount", 0L);
            application.put("applyTime", System.currentTimeMillis());
            decide(store, customer, application);
            return sealed(data("auditResult", application.get("auditResult"), "amount", Store.text(application.get("amount")),
                    "term", new SimpleDateFormat("yyyy-MM-dd").format(new Date(auditTime(application) + VALID_MS))));
        });
        backend.on("YX_applyCheck", call -> {
            String openId = openId(call);
            if (openId == null) {
                return fail("请重新登录");
            }
            Map<String, Object> application = store.find("yxApplications", "orderId", call.text("orderId"));
            if (application == null || !openId.equals(application.get("openId")) || !openId.equals(call.text("openId"))) {
                return fail("借款订单不存在");
            }
            decide(store, store.find("yxCustomers", "openId", openId), application);
            return sealed(data("auditResult", application.get("auditResult"), "amount", Store.text(application.get("amount")),
                    "auditTime", auditTime(application)));
        });
        backend.on("YX_unionLogin", call -> {
            if (call.user() == null) {
                return fail("请重新登录");
            }
            Map<String, Object> customer = store.find("yxCustomers", "phoneMd5", call.text("phoneMd5").toLowerCase());
            if (customer == null) {
                return fail("宜信用户不存在,请先注册");
            }
            Map<String, Object> application = latest(store, customer);
            if (application != null && ((Number) application.get("auditResult")).intValue() == APPROVED
                    && application.get("loginTime") == null && valid(application)) {
                application.put("loginTime", System.currentTimeMillis());
            }
            String ticket = UUID.randomUUID().toString().replace("-", "");
            customer.put("ticket", ticket);
            return sealed(data("url", backend.url("g_yx_loan.html") + "?ticket=" + ticket));
        });
    }

    /** The customer's latest application, decided first if it was under review and a credit record now exists. */
    private static Map<String, Object> latest(Store store, Map<String, Object> customer) {
        List<Map<String, Object>> applications = store.where("yxApplications", "openId", customer.get("openId"));
        Map<String, Object> last = applications.isEmpty() ? null : applications.get(applications.size() - 1);
        if (last != null) {
            decide(store, customer, last);
        }
        return last;
    }

    /** An application under review takes the outcome of the customer's credit record, if there is one. */
    private static void decide(Store store, Map<String, Object> customer, Map<String, Object> application) {
        Map<String, Object> profile = store.find("yxCreditProfiles", "identityId", customer.get("identityId"));
        if (((Number) application.get("auditResult")).intValue() != REVIEWING || profile == null || profile.get("auditResult") == null) {
            return;
        }
        application.put("auditResult", profile.get("auditResult"));
        application.put("amount", ((Number) profile.get("auditResult")).intValue() == APPROVED ? profile.get("amount") : 0L);
        application.put("auditTime", System.currentTimeMillis());
    }

    private static long auditTime(Map<String, Object> application) {
        Object time = application.get("auditTime") != null ? application.get("auditTime") : application.get("applyTime");
        return ((Number) time).longValue();
    }

    /** A decided limit holds for 7 days after its audit. */
    private static boolean valid(Map<String, Object> application) {
        return System.currentTimeMillis() < auditTime(application) + VALID_MS;
    }

    private static String openId(Backend.Call call) {
        Map<String, Object> user = call.user();
        return user == null ? null : md5(Store.text(user.get("id")));
    }

    /** An 18-digit mainland ID number with a right check digit. */
    private static boolean validIdentity(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static Map<String, Object> row(Store store, String table, String field, Object value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", store.nextId(table));
        row.put(field, value);
        row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.table(table).add(row);
        return row;
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> picked = new LinkedHashMap<>();
        for (String field : fields) {
            picked.put(field, row.get(field));
        }
        return picked;
    }

    private static Map<String, Object> data(Object... namesAndValues) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            data.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return data;
    }

    /** A lender reply: the data AES-encrypted under a fresh key, the key RSA-encrypted for the app. */
    static Map<String, Object> sealed(Map<String, Object> data) throws Exception {
        StringBuilder aesKey = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            aesKey.append("ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789".charAt(RANDOM.nextInt(56)));
        }
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.toString().getBytes(StandardCharsets.UTF_8), "AES"));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, publicKey());
        Base64.Encoder base64 = Base64.getEncoder();
        return ok("key", base64.encodeToString(rsa.doFinal(aesKey.toString().getBytes(StandardCharsets.UTF_8))),
                "data", base64.encodeToString(aes.doFinal(GSON.toJson(data).getBytes(StandardCharsets.UTF_8))));
    }

    private static synchronized PublicKey publicKey() throws Exception {
        if (publicKey == null) {
            String text = new String(Files.readAllBytes(new File("stubs/backend/yx_public_key.txt").toPath()), StandardCharsets.US_ASCII);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(text.trim())));
        }
        return publicKey;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
