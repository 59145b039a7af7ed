// The backend replacement's calls of the points mall: goods and their categories, orders
// and their payment (by points here; by Alipay or WeChat through the provider), the points detail,
// the balance with its history, and withdrawals.
//
// Tables: goodsTypes (id, name, image); goods (id, typeId: a goodsTypes id, or 0 for goods sold
// outside the mall such as the exam fee; title, showImg, infoImg: comma-joined file names, remark,
// payType 1 points / 2 cash / 3 cash + points, points, price, oldPrice, counts: the stock, limited:
// how many one user may buy, 0 for no limit, isSad: 1 when buying through a sharer's code pays the
// sharer commission per item); goodsAddresses (id, goodsId, name, phone, address: where the goods
// are collected); orders (id, userId, goodsId, number, points and money: the totals, payType,
// state 0 unpaid / 1 paid, to collect / 2 collected, addressId, receiver, receiverPhone,
// receiverAddress, sadId: the sharer, orderNum, createTime, payChannel, payTime); pointRecords
// and balanceRecords (signed changes of users.points and users.account); cashouts (withdrawals:
// type 0 WeChat / 1 Alipay, amount, cashName, account, state 0 to review / 1 paid out / 2
// rejected, reason, createTime, updateTime).
package backend;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.amount;
import static backend.Store.map;
import static backend.Store.now;
import static backend.Store.number;

public class MallApi {
    /** The merchant's ids with the providers; no real merchant exists behind them here. */
    private static final String ALIPAY_APP_ID = "2021000000000001";
    /** The app's WeChat app id (ElectricApp), which a WeChat payment request must carry. */
    private static final String WX_APP_ID = "wx88888888";
    private static final String WX_MCH_ID = "1600000001";
    private static final String WX_API_KEY = "mallapikeyforwechatpaysignature1";
    private static PrivateKey alipayKey;

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("orderTypeList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> type : store.table("goodsTypes")) {
                list.add(AccountApi.copy(type, "image", backend.url(type.get("image"))));
            }
            return ok("list", list);
        });
        backend.on("orderList", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            String typeId = call.text("typeId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> goods : store.table("goods")) {
                boolean inMall = store.find("goodsTypes", "id", goods.get("typeId")) != null;
                if (inMall && (typeId.isEmpty() || typeId.equals(Store.text(goods.get("typeId"))))) {
                    list.add(goodsView(backend, goods));
                }
            }
            int size = call.number("size", 0);
            if (size > 0) {
                int from = Math.min(list.size(), (Math.max(call.number("page", 1), 1) - 1) * size);
                list = list.subList(from, Math.min(list.size(), from + size));
            }
            return ok("points", user.get("points"), "list", list);
        });
        backend.on("orderInfo", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> goods = store.find("goods", "id", call.text("productId"));
            if (goods == null) {
                return fail("商品不存在");
            }
            return ok("product", goodsView(backend, goods), "myCount", quota(store, user, goods),
                    "addressList", store.where("goodsAddresses", "goodsId", goods.get("id")));
        });
        backend.on("submitOrder", call -> submitOrder(store, call));
        backend.on("payForPoints", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> order = unpaidOrder(store, user, call.text("orderId"));
            if (order == null) {
                return fail(user == null ? "请重新登录" : "订单不存在或已支付");
            }
            if (number(order.get("payType")) != 1) {
                return fail("该订单需在线支付");
            }
            if (number(user.get("points")) < number(order.get("points"))) {
                return fail("积分不足");
            }
            markPaid(store, order, "points");
            return ok();
        });
        backend.on("aliPay", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> order = unpaidOrder(store, user, call.text("orderId"));
            String problem = onlinePayProblem(user, order);
            if (problem != null) {
                return fail(problem);
            }
            order.put("payChannel", "alipay");
            return ok("date", map("aliResult", alipayOrder(store.find("goods", "id", order.get("goodsId")).get("title"), order.get("orderNum"), order.get("money"))));
        });
        backend.on("wxPay", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> order = unpaidOrder(store, user, call.text("orderId"));
            String problem = onlinePayProblem(user, order);
            if (problem != null) {
                return fail(problem);
            }
            order.put("payChannel", "wxpay");
            return ok("map", map("data", map("signMap", wxPayRequest(order.get("orderNum")))));
        });
        registerBalance(backend);
    }

    /** The points detail, the balance and its history, and withdrawals. */
    private static void registerBalance(Backend backend) {
        Store store = backend.store;
        backend.on("pointList", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> record : newestFirst(store.where("pointRecords", "userId", user.get("id")))) {
                if (String.valueOf(record.get("createTime")).startsWith(call.text("date"))) {
                    list.add(record);
                }
            }
            return ok("points", user.get("points"), "list", list);
        });
        backend.on("cashoutIncomeList", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> record : newestFirst(store.where("balanceRecords", "userId", user.get("id")))) {
                double money = amount(record.get("money"));
                list.add(map("id", record.get("id"), "type", money < 0 ? "1" : "0", "content", record.get("content"),
                        "number", money(Math.abs(money)), "createTime", record.get("createTime")));
            }
            return ok("account", money(amount(user.get("account"))), "list", list);
        });
        backend.on("cashoutSubmit", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            String type = call.text("type");
            double amount;
            try {
                amount = Double.parseDouble(call.text("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (!type.equals("0") && !type.equals("1")) {
                return fail("提现方式不正确");
            }
            if (amount != 50 && amount != 100) {
                return fail("每次可提现50元或100元");
            }
            if (call.text("name").isEmpty()) {
                return fail("请输入姓名");
            }
            if (call.text("account").isEmpty()) {
                return fail("请输入账号");
            }
            double balance = amount(user.get("account"));
            if (balance < amount) {
                return fail("余额不足,无法提现");
            }
            user.put("account", money(balance - amount));
            addRecord(store, "balanceRecords", user.get("id"), "money", money(-amount), type.equals("0") ? "提现到微信" : "提现到支付宝");
            Map<String, Object> cashout = map("id", store.nextId("cashouts"), "userId", user.get("id"), "type", type,
                    "amount", money(amount), "cashName", call.text("name"), "account", call.text("account"), "state", 0L,
                    "reason", "", "createTime", now(), "updateTime", "");
            store.table("cashouts").add(cashout);
            return ok("account", user.get("account"));
        });
        backend.on("cashoutList", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            return ok("list", newestFirst(store.where("cashouts", "userId", user.get("id"))));
        });
    }

    /**
     * What the payment provider's notification does when a payment of an order's orderNum (its
     * out_trade_no) has gone through: the order, sent to that provider ("alipay" or "wxpay") by
     * aliPay or wxPay and still unpaid, is marked paid. No call of the app reaches this: here only
     * a test's own call stands for the provider. Returns whether the order was marked paid.
     */
    public static boolean providerNotifiesPaid(Backend backend, String channel, String orderNum) {
        synchronized (backend.store) {
            Map<String, Object> order = backend.store.find("orders", "orderNum", orderNum);
            if (order == null || number(order.get("state")) != 0 || !channel.equals(order.get("payChannel"))) {
                return false;
            }
            markPaid(backend.store, order, channel);
            return true;
        }
    }

    private static Map<String, Object> submitOrder(Store store, Backend.Call call) {
        Map<String, Object> user = call.user();
        if (user == null) {
            return fail("请重新登录");
        }
        Map<String, Object> goods = store.find("goods", "id", call.text("productId"));
        if (goods == null) {
            return fail("商品不存在");
        }
        long count = call.number("count", 0);
        long quota = quota(store, user, goods);
        if (count < 1) {
            return fail("商品个数不能少于1");
        }
        if (count > number(goods.get("counts"))) {
            return fail("库存不足");
        }
        if (count > quota) {
            return fail("当前商品限购" + quota + "件");
        }
        String addressId = call.text("addressId");
        Map<String, Object> address = store.find("goodsAddresses", "id", addressId);
        if (!addressId.isEmpty() && (address == null || !Store.text(address.get("goodsId")).equals(Store.text(goods.get("id"))))) {
            return fail("兑换地点不存在");
        }
        // A sharer's code pays commission only on goods sold that way, and never to the buyer.
        Map<String, Object> sharer = store.find("users", "id", call.text("sadId"));
        boolean shared = sharer != null && sharer != user && number(goods.get("isSad")) == 1;
        goods.put("counts", number(goods.get("counts")) - count);
        long id = store.nextId("orders");
        Map<String, Object> order = map("id", id, "userId", user.get("id"), "goodsId", goods.get("id"), "number", count,
                "points", number(goods.get("points")) * count, "money", money(amount(goods.get("price")) * count),
                "payType", number(goods.get("payType")), "state", 0L, "addressId", addressId,
                "receiver", call.text("receiver"), "receiverPhone", call.text("receiverPhone"),
                "receiverAddress", call.text("receiverAddress"), "sadId", shared ? sharer.get("id") : null,
                "orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id, "createTime", now());
        store.table("orders").add(order);
        return ok("orderId", id, "orderStateId", 0);
    }

    /** The user's own unpaid order of that id, or null. */
    private static Map<String, Object> unpaidOrder(Store store, Map<String, Object> user, String orderId) {
        Map<String, Object> order = store.find("orders", "id", orderId);
        if (user == null || order == null || !Store.text(order.get("userId")).equals(Store.text(user.get("id")))
                || number(order.get("state")) != 0) {
            return null;
        }
        return order;
    }

    /** Why an order cannot be paid through a provider, or null when it can. */
    private static String onlinePayProblem(Map<String, Object> user, Map<String, Object> order) {
        if (order == null) {
            return user == null ? "请重新登录" : "订单不存在或已支付";
        }
        if (number(order.get("payType")) == 1) {
            return "该订单为积分兑换";
        }
        if (number(user.get("points")) < number(order.get("points"))) {
            return "积分不足";
        }
        return null;
    }

    /** A paid order: its points are spent, and a sharer's commission goes to the sharer's balance. */
    private static void markPaid(Store store, Map<String, Object> order, String channel) {
        Map<String, Object> goods = store.find("goods", "id", order.get("goodsId"));
        Map<String, Object> user = store.find("users", "id", order.get("userId"));
        order.put("state", 1L);
        order.put("payChannel", channel);
        order.put("payTime", now());
        long points = number(order.get("points"));
        if (points > 0) {
            user.put("points", number(user.get("points")) - points);
            addRecord(store, "pointRecords", user.get("id"), "points", -points, "兑换商品：" + goods.get("title"));
        }
        Map<String, Object> sharer = store.find("users", "id", order.get("sadId"));
        double commission = amount(goods.get("commission")) * number(order.get("number"));
        if (sharer != null && commission > 0) {
            sharer.put("account", money(amount(sharer.get("account")) + commission));
            addRecord(store, "balanceRecords", sharer.get("id"), "money", money(commission), goods.get("title"));
        }
    }

    private static void addRecord(Store store, String table, Object userId, String field, Object change, Object content) {
        store.table(table).add(map("id", store.nextId(table), "userId", userId, field, change, "content", content, "createTime", now()));
    }

    /** How many more of the goods the user may buy: what the limit leaves, or the stock without one. */
    private static long quota(Store store, Map<String, Object> user, Map<String, Object> goods) {
        long limited = number(goods.get("limited"));
        if (limited <= 0) {
            return number(goods.get("counts"));
        }
        long bought = 0;
        for (Map<String, Object> order : store.where("orders", "userId", user.get("id"))) {
            if (Store.text(order.get("goodsId")).equals(Store.text(goods.get("id")))) {
                bought += number(order.get("number"));
            }
        }
        return Math.max(0, limited - bought);
    }

    /** Goods as the mall screens read them, with their pictures' addresses and first pickup point. */
    private static Map<String, Object> goodsView(Backend backend, Map<String, Object> goods) {
        Map<String, Object> view = new LinkedHashMap<>(goods);
        view.put("showImg", backend.url(goods.get("showImg")));
        List<String> images = new ArrayList<>();
        for (String image : String.valueOf(goods.get("infoImg")).split(",")) {
            if (!image.trim().isEmpty()) {
                images.add(backend.url(image.trim()));
            }
        }
        view.put("infoImg", String.join(",", images));
        Map<String, Object> address = backend.store.find("goodsAddresses", "goodsId", goods.get("id"));
        view.put("providerName", address == null ? "" : address.get("name"));
        view.put("providerPhone", address == null ? "" : address.get("phone"));
        view.put("providerAddress", address == null ? "" : address.get("address"));
        return view;
    }

    /**
     * Alipay's app payment order string for an order of the app (the mall's and the training
     * plans'), signed (RSA2) with the merchant's key.
     */
    static String alipayOrder(Object subject, Object orderNum, Object money) throws Exception {
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", ALIPAY_APP_ID);
        params.put("method", "alipay.trade.app.pay");
        params.put("charset", "utf-8");
        params.put("sign_type", "RSA2");
        params.put("timestamp", now());
        params.put("version", "1.0");
        params.put("biz_content", new Gson().toJson(map("out_trade_no", orderNum,
                "total_amount", String.format("%.2f", amount(money)), "subject", subject,
                "product_code", "QUICK_MSECURITY_PAY")));
        StringBuilder signed = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            signed.append(signed.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
            encoded.append(encoded.length() == 0 ? "" : "&").append(param.getKey()).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(alipayKey());
        signature.update(signed.toString().getBytes(StandardCharsets.UTF_8));
        return encoded + "&sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(signature.sign()), "UTF-8");
    }

    private static synchronized PrivateKey alipayKey() throws Exception {
        if (alipayKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            alipayKey = generator.generateKeyPair().getPrivate();
        }
        return alipayKey;
    }

    /** The request the app hands to WeChat for an order's prepayment, signed (MD5) with the API key. */
    static Map<String, Object> wxPayRequest(Object orderNum) throws Exception {
        Map<String, Object> request = new TreeMap<>();
        request.put("appid", WX_APP_ID);
        request.put("partnerid", WX_MCH_ID);
        request.put("prepayid", "wx" + orderNum);
        request.put("package", "Sign=WXPay");
        request.put("noncestr", new BigInteger(128, new SecureRandom()).toString(16));
        request.put("timestamp", System.currentTimeMillis() / 1000);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> field : request.entrySet()) {
            text.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest((text + "key=" + WX_API_KEY).getBytes(StandardCharsets.UTF_8));
        request.put("sign", String.format("%032X", new BigInteger(1, digest)));
        return request;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("createTime")))
                .thenComparing(row -> number(row.get("id"))).reversed());
        return rows;
    }

    /** A sum of money in yuan: a whole number as such, otherwise to the fen. */
    private static Object money(double yuan) {
        double rounded = Math.round(yuan * 100) / 100.0;
        return rounded == Math.rint(rounded) ? (Object) (long) rounded : (Object) rounded;
    }

}
