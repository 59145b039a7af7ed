// The backend replacement's calls of the "me" services: ETC card applications, the
// reminder settings (the prompts table that the home screens read) and the user's orders (the
// orders table that the mall creates and pays; here they are listed, shown and collected).
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Backend.ok;

public class ServiceApi {
    private static final Random RANDOM = new Random();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String PLATE = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-HJ-NP-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]";
    /** An order's state (0 unpaid, 1 paid and to collect, 2 collected) as the order screens show it. */
    private static final String[] STATE_TEXT = {"下单成功，待付款", "支付成功，待领取", "已领取"};
    /** The same states as the code the list screen reads: 0 and 1 are the paid ones. */
    private static final long[] STATE_ID = {2, 0, 1};

    static void register(Backend backend) {
        registerEtc(backend);
        registerPrompts(backend);
        registerOrders(backend);
    }

    private static void registerEtc(Backend backend) {
        Store store = backend.store;
        backend.on("ETCTypeList", call -> {
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> type : store.table("etcTypes")) {
                names.add(type.get("name"));
            }
            return ok("type", names);
        });
        backend.on("ETCTSubmit", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            String error = call.text("name").isEmpty() ? "请输入姓名"
                    : !call.text("phone").matches("1[3-9]\\d{9}") ? "手机号格式不正确"
                    : store.find("etcTypes", "name", call.text("cardType")) == null ? "请选择卡片种类"
                    : !call.text("carNo").matches(PLATE) ? "车牌号格式不正确"
                    : call.text("area").isEmpty() ? "请选择地址"
                    : call.text("address").isEmpty() ? "请输入详细地址"
                    : images(call.text("livingLicenseImg")) < 1 ? "请上传至少一张行驶证照片"
                    : images(call.text("cardImg")) < 2 ? "请上传俩张身份证照片" : null;
            if (error != null) {
                return fail(error);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", store.nextId("etcApplications"));
            row.put("userId", user.get("id"));
            for (String field : new String[]{"name", "phone", "carNo", "cardType", "area", "address", "cardImg", "livingLicenseImg"}) {
                row.put(field, call.text(field));
            }
            row.put("createTime", LocalDateTime.now().format(TIME));
            store.table("etcApplications").add(row);
            return ok("id", row.get("id"));
        });
        backend.on("ETCList", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            return ok("list", newestFirst(store.where("etcApplications", "userId", user.get("id"))));
        });
        backend.on("ETCInfo", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> row = store.find("etcApplications", "id", call.text("id"));
            if (row == null || !Store.text(row.get("userId")).equals(Store.text(user.get("id")))) {
                return fail("申请记录不存在");
            }
            return ok("message", row);
        });
    }

    private static void registerPrompts(Backend backend) {
        Store store = backend.store;
        backend.on("getPrompt", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            return ok("prompt", store.where("prompts", "userId", user.get("id")));
        });
        backend.on("submitPrompt", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            List<Map<String, Object>> entries;
            try {
                entries = new Gson().fromJson(call.text("list"), new TypeToken<List<Map<String, Object>>>() {
                }.getType());
            } catch (RuntimeException e) {
                entries = null;
            }
            if (entries == null || entries.isEmpty()) {
                return fail("提醒数据有误");
            }
            Set<String> types = new HashSet<>();
            for (Map<String, Object> entry : entries) {
                long type = entry.get("type") instanceof Number ? ((Number) entry.get("type")).longValue() : 0;
                String time = Store.text(entry.get("promptTime"));
                String content = entry.get("promptContent") == null ? "" : Store.text(entry.get("promptContent")).trim();
                if (type < 1 || type > 4 || Store.text(entry.get("item")) == null || Store.text(entry.get("item")).trim().isEmpty()) {
                    return fail("提醒数据有误");
                }
                if (time != null && !time.isEmpty() && !isDate(time)) {
                    return fail("日期格式不正确");
                }
                if (type == 4 && !content.matches("\\d*")) {
                    return fail("里程数请填写整数");
                }
                types.add(String.valueOf(type));
            }
            // A screen sends every row of its own type: those replace the type's saved reminders.
            store.table("prompts").removeIf(row -> Store.text(row.get("userId")).equals(Store.text(user.get("id")))
                    && types.contains(Store.text(row.get("type"))));
            for (Map<String, Object> entry : entries) {
                String time = Store.text(entry.get("promptTime"));
                String content = entry.get("promptContent") == null ? "" : Store.text(entry.get("promptContent")).trim();
                if ((time == null || time.isEmpty()) && content.isEmpty()) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", store.nextId("prompts"));
                row.put("userId", user.get("id"));
                row.put("type", ((Number) entry.get("type")).longValue());
                row.put("item", Store.text(entry.get("item")).trim());
                row.put("promptContent", content);
                row.put("promptTime", time == null || time.isEmpty() ? null : time);
                store.table("prompts").add(row);
            }
            return ok("msg", "保存成功");
        });
    }

    private static void registerOrders(Backend backend) {
        Store store = backend.store;
        backend.on("orderHistoryList", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : newestFirst(store.where("orders", "userId", user.get("id")))) {
                list.add(orderView(backend, order));
            }
            return ok("list", list);
        });
        backend.on("orderHistoryDetail", call -> {
            Map<String, Object> order = ownOrder(store, call);
            return order == null ? fail(call.user() == null ? "请重新登录" : "订单不存在") : ok("order", orderView(backend, order));
        });
        backend.on("orderEnd", call -> {
            Map<String, Object> order = ownOrder(store, call);
            if (order == null) {
                return fail(call.user() == null ? "请重新登录" : "订单不存在");
            }
            int state = state(order);
            if (state == 0) {
                return fail("订单未支付,请先支付");
            }
            if (state != 1) {
                return fail("该订单已领取");
            }
            order.put("state", 2L);
            order.put("collectTime", LocalDateTime.now().format(TIME));
            return ok();
        });
    }

    /** The order the call's orderId names, if it is the logged-in user's. */
    private static Map<String, Object> ownOrder(Store store, Backend.Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> order = user == null ? null : store.find("orders", "id", call.text("orderId"));
        return order != null && Store.text(order.get("userId")).equals(Store.text(user.get("id"))) ? order : null;
    }

    /** An order as the order screens read it: its own fields with the goods' and the state's. */
    private static Map<String, Object> orderView(Backend backend, Map<String, Object> order) {
        Map<String, Object> goods = backend.store.find("goods", "id", order.get("goodsId"));
        if (goods == null) {
            goods = new LinkedHashMap<>();
        }
        int state = state(order);
        if (state > 0 && first(order, "orderCode") == null) {
            // A paid order gets the code the merchant checks on collection.
            order.put("orderCode", String.format("%08d", RANDOM.nextInt(100000000)));
        }
        long number = order.get("number") instanceof Number ? ((Number) order.get("number")).longValue() : 1;
        // The goods' own fields (title, pictures, prices...) and the order's, then the keys the
        // order screens and the payment screen read.
        Map<String, Object> view = new LinkedHashMap<>(goods);
        for (String picture : new String[]{"img", "showImg", "infoImg"}) {
            view.put(picture, backend.url(goods.get(picture)));
        }
        view.putAll(order);
        view.remove("userId");
        view.put("count", number);
        view.put("showImg", backend.url(first(goods, "showImg", "img")));
        view.put("orderState", STATE_TEXT[state]);
        view.put("orderStateId", STATE_ID[state]);
        view.put("productTitle", first(goods, "title", "name"));
        view.put("productImg", backend.url(first(goods, "img", "showImg", "image")));
        view.put("productPayType", amount(first(order, "payType") != null ? order.get("payType") : goods.get("payType")));
        view.put("productPoint", amount(goods.get("points")));
        view.put("productPrice", amount(first(goods, "money", "price")));
        view.put("totalPoint", amount(order.get("points") != null ? order.get("points") : times(goods.get("points"), number)));
        view.put("total", amount(order.get("money") != null ? order.get("money") : times(first(goods, "money", "price"), number)));
        view.put("endTime", first(order, "endTime") != null ? order.get("endTime") : goods.get("endTime"));
        // The merchant is the order's own pickup point, or the goods' first one.
        Map<String, Object> point = backend.store.find("goodsAddresses", "id", order.get("addressId"));
        if (point == null) {
            point = backend.store.find("goodsAddresses", "goodsId", goods.get("id"));
        }
        point = point == null ? new LinkedHashMap<>() : point;
        view.put("providerName", point.get("name"));
        view.put("providerShortName", point.get("name"));
        view.put("providerPhone", point.get("phone"));
        view.put("providerAddress", point.get("address"));
        view.put("orderNum", first(order, "orderNum") != null ? order.get("orderNum")
                : Store.text(order.get("createTime")).replaceAll("\\D", "") + order.get("id"));
        view.put("orderCode", state == 0 ? null : first(order, "orderCode"));
        view.put("receiver", first(order, "receiver", "contactName"));
        view.put("receiverPhone", first(order, "receiverPhone", "contactPhone"));
        view.put("receiverAddress", first(order, "receiverAddress", "address"));
        return view;
    }

    private static int state(Map<String, Object> order) {
        int state = order.get("state") instanceof Number ? ((Number) order.get("state")).intValue() : 0;
        return Math.max(0, Math.min(2, state));
    }

    /** The first of the fields that the row holds a value in, or null. */
    private static Object first(Map<String, Object> row, String... fields) {
        for (String field : fields) {
            Object value = row.get(field);
            if (value != null && !Store.text(value).isEmpty()) {
                return value;
            }
        }
        return null;
    }

    private static Object times(Object price, long number) {
        return price instanceof Number ? ((Number) price).doubleValue() * number : null;
    }

    /** A number as the app reads it: whole numbers without ".0". */
    private static Object amount(Object value) {
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) ? (Object) (long) d : (Object) (Math.round(d * 100) / 100.0);
        }
        return value;
    }

    private static int images(String joined) {
        int count = 0;
        for (String url : joined.split(",")) {
            count += url.trim().isEmpty() ? 0 : 1;
        }
        return count;
    }

    private static boolean isDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            return text.matches("\\d{4}-\\d{2}-\\d{2}") && format.parse(text) != null;
        } catch (ParseException e) {
            return false;
        }
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("createTime")))
                .thenComparing(row -> row.get("id") instanceof Number ? ((Number) row.get("id")).longValue() : 0L).reversed());
        return rows;
    }
}
