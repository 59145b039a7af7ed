// The backend replacement's calls of the home: dashboard, vehicle position, expiry reminders, announcements, alarms, promotion.
package backend;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.map;
import static backend.Store.number;

public class HomeApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** A reminder shows on the dashboard from this many days before its date (and once overdue). */
    private static final int SOON_DAYS = 30;
    /** A vehicle whose last report is this old is offline. */
    private static final int OFFLINE_MINUTES = 10;
    /** The vehicle documents whose expiry dates the vehicles table holds: reply key, field (the dashboard shows the first three). */
    private static final String[][] DOCUMENTS = {{"compulsory", "compulsoryDate"}, {"beidou_service", "beidouServiceDate"},
            {"vehicle_license", "vehicleLicenseDate"}, {"taxi_License", "taxiLicenseDate"}};

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("homeIndexInfo", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> settings = companySettings(store, user);
            List<Object> activityList = new ArrayList<>();
            Map<String, Object> promotion = activePromotion(store);
            if (promotion != null) {
                activityList.add(map("url", backend.url(promotion.get("url"))));
            }
            List<Object> banners = new ArrayList<>();
            List<Map<String, Object>> bannerRows = new ArrayList<>(store.table("banners"));
            bannerRows.sort(Comparator.comparingLong(b -> number(b.get("sort"))));
            for (Map<String, Object> banner : bannerRows) {
                banners.add(map("id", banner.get("id"), "img", backend.url(banner.get("img")), "type", banner.get("type"),
                        "url", backend.url(banner.get("url")), "moduleNum", banner.get("moduleNum")));
            }
            List<Map<String, Object>> messages = new ArrayList<>();
            for (Map<String, Object> message : announcements(store, user)) {
                messages.add(map("msgType", 1, "messageId", message.get("id"), "messageTitle", message.get("messageTitle"),
                        "releaseTime", message.get("releaseTime")));
            }
            for (Map<String, Object> alarm : alarms(store, user)) {
                messages.add(map("msgType", 2, "id", alarm.get("id"), "title", alarm.get("title"), "createTime", alarm.get("startTime")));
            }
            messages.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.containsKey("releaseTime")
                    ? m.get("releaseTime") : m.get("createTime"))).reversed());
            return ok("activityList", activityList, "trainState", number(settings.get("trainState")),
                    "gvtaSet", map("dayTime", number(settings.get("dayTime")), "isOpen", number(settings.get("isOpen"))),
                    "now", LocalDateTime.now().format(TIME), "carNo", text(user.get("vehicleNo")),
                    "companyName", text(user.get("companyName")), "companyId", number(user.get("companyId")),
                    "banner", banners, "messagelist", messages.subList(0, Math.min(5, messages.size())),
                    "deadline", dashboardDeadlines(store, user));
        });
        backend.on("getPos", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> vehicle = vehicleOf(store, user);
            if (vehicle == null) {
                return fail("未绑定车辆");
            }
            LocalDateTime reported = time(vehicle.get("gpsTime"));
            if (reported == null) {
                Map<String, Object> reply = fail("未获取定位信息");
                reply.put("code", 501);
                return reply;
            }
            long minutes = Duration.between(reported, LocalDateTime.now()).toMinutes();
            String state = minutes >= OFFLINE_MINUTES ? "离线" : number(vehicle.get("speed")) > 0 ? "行驶" : "静止";
            List<Object> mileagePrompts = new ArrayList<>();
            for (Map<String, Object> prompt : store.where("prompts", "userId", user.get("id"))) {
                if ("4".equals(Store.text(prompt.get("type")))) {
                    mileagePrompts.add(map("item", prompt.get("item"), "promptContent", Store.text(prompt.get("promptContent"))));
                }
            }
            return ok("result", map("companyName", text(user.get("companyName")), "state", state,
                    "GpsTime", reported.format(TIME), "Speed", Store.text(vehicle.get("speed")),
                    "Mileage", Store.text(vehicle.get("mileage")), "MonthMile", Store.text(vehicle.get("monthMile")),
                    "DayMile", Store.text(vehicle.get("dayMile")), "Address", vehicle.get("address"),
                    "interval", span(minutes), "Latitude", Store.text(vehicle.get("latitude")),
                    "Longitude", Store.text(vehicle.get("longitude")), "user_prompt", mileagePrompts));
        });
        backend.on("deadLine", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> reply = ok();
            Map<String, Object> vehicle = vehicleOf(store, user);
            for (String[] document : DOCUMENTS) {
                reply.put(document[0], vehicle == null ? null : daysUntil(vehicle.get(document[1])));
            }
            for (int type = 1; type <= 4; type++) {
                List<Object> prompts = new ArrayList<>();
                for (Map<String, Object> prompt : store.where("prompts", "userId", user.get("id"))) {
                    if (String.valueOf(type).equals(Store.text(prompt.get("type")))) {
                        prompts.add(map("id", prompt.get("id"), "type", type, "item", prompt.get("item"),
                                "promptContent", Store.text(prompt.get("promptContent")), "promptTime", prompt.get("promptTime"),
                                "days", daysUntil(prompt.get("promptTime"))));
                    }
                }
                reply.put("prompt" + type, prompts);
            }
            return reply;
        });
        backend.on("messageList", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> message : announcements(store, user)) {
                list.add(announcement(store, user, message));
            }
            return ok("list", list);
        });
        backend.on("messageInfo", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> message = null;
            for (Map<String, Object> visible : announcements(store, user)) {
                if (Objects.equals(Store.text(visible.get("id")), call.text("messageId"))) {
                    message = visible;
                }
            }
            if (message == null) {
                return fail("公告不存在");
            }
            if (!isRead(store, user, message)) {
                store.table("messageReads").add(map("id", store.nextId("messageReads"), "userId", user.get("id"),
                        "messageId", message.get("id"), "readTime", LocalDateTime.now().format(TIME)));
            }
            return ok("message", announcement(store, user, message));
        });
        backend.on("alarmList", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> alarm : alarms(store, user)) {
                LocalDateTime start = time(alarm.get("startTime"));
                LocalDateTime end = time(alarm.get("endTime"));
                list.add(map("id", alarm.get("id"), "carNo", alarm.get("vehicleNo"), "title", alarm.get("title"),
                        "startPos", alarm.get("startPos"), "endPos", text(alarm.get("endPos")), "startTime", alarm.get("startTime"),
                        "endTime", text(alarm.get("endTime")),
                        "duration", start == null ? "" : span(Duration.between(start, end == null ? LocalDateTime.now() : end).toMinutes())));
            }
            return ok("alarmList", list);
        });
        backend.on("PromotionShare", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> promotion = activePromotion(store);
            if (promotion == null) {
                return fail("活动已结束");
            }
            store.table("promotionShares").add(map("id", store.nextId("promotionShares"), "userId", user.get("id"),
                    "promotionId", promotion.get("id"), "createTime", LocalDateTime.now().format(TIME)));
            int shares = 0;
            for (Map<String, Object> share : store.where("promotionShares", "userId", user.get("id"))) {
                if (Objects.equals(Store.text(share.get("promotionId")), Store.text(promotion.get("id")))) {
                    shares++;
                }
            }
            Map<String, Object> reply = ok();
            reply.put("msg", "分享成功，已获得" + shares + "次抽奖机会");
            return reply;
        });
    }

    /** The dashboard's reminders: those due within SOON_DAYS or overdue. */
    private static Map<String, Object> dashboardDeadlines(Store store, Map<String, Object> user) {
        List<Object> userPrompt = new ArrayList<>();
        for (Map<String, Object> prompt : store.where("prompts", "userId", user.get("id"))) {
            Long days = daysUntil(prompt.get("promptTime"));
            if (!"4".equals(Store.text(prompt.get("type"))) && days != null && days <= SOON_DAYS) {
                userPrompt.add(map("days", days, "item", prompt.get("item")));
            }
        }
        Map<String, Object> deadline = map("user_prompt", userPrompt);
        Map<String, Object> vehicle = vehicleOf(store, user);
        for (int i = 0; i < 3; i++) {
            Long days = vehicle == null ? null : daysUntil(vehicle.get(DOCUMENTS[i][1]));
            if (days != null && days <= SOON_DAYS) {
                deadline.put(DOCUMENTS[i][0], days);
            }
        }
        return deadline;
    }

    /** The row of settings of the user's company, or the platform's (companyId 0). */
    private static Map<String, Object> companySettings(Store store, Map<String, Object> user) {
        Map<String, Object> settings = store.find("companySettings", "companyId", number(user.get("companyId")));
        if (settings == null) {
            settings = store.find("companySettings", "companyId", 0);
        }
        return settings == null ? new LinkedHashMap<>() : settings;
    }

    /** The vehicle the user drives for a company, or null. */
    private static Map<String, Object> vehicleOf(Store store, Map<String, Object> user) {
        if (number(user.get("companyId")) == 0 || text(user.get("vehicleNo")).isEmpty()) {
            return null;
        }
        return store.find("vehicles", "vehicleNo", user.get("vehicleNo"));
    }

    /** The promotion running today (the latest started), or null. */
    private static Map<String, Object> activePromotion(Store store) {
        String today = LocalDate.now().toString();
        Map<String, Object> active = null;
        for (Map<String, Object> promotion : store.table("promotions")) {
            if (text(promotion.get("startDate")).compareTo(today) <= 0 && text(promotion.get("endDate")).compareTo(today) >= 0
                    && (active == null || text(promotion.get("startDate")).compareTo(text(active.get("startDate"))) > 0)) {
                active = promotion;
            }
        }
        return active;
    }

    /** The announcements the user sees (the platform's and the user's company's), pinned first, then newest first. */
    private static List<Map<String, Object>> announcements(Store store, Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> message : store.table("announcements")) {
            long companyId = number(message.get("companyId"));
            if (companyId == 0 || companyId == number(user.get("companyId"))) {
                list.add(message);
            }
        }
        list.sort(Comparator.comparing((Map<String, Object> m) -> text(m.get("isTop")).equals("1"))
                .thenComparing(m -> text(m.get("releaseTime"))).reversed());
        return list;
    }

    private static Map<String, Object> announcement(Store store, Map<String, Object> user, Map<String, Object> message) {
        return map("messageId", message.get("id"), "messageTitle", message.get("messageTitle"), "content", message.get("content"),
                "releaseTime", message.get("releaseTime"), "isTop", text(message.get("isTop")).equals("1") ? "1" : "0",
                "isRead", isRead(store, user, message) ? 1 : 0);
    }

    private static boolean isRead(Store store, Map<String, Object> user, Map<String, Object> message) {
        for (Map<String, Object> read : store.where("messageReads", "userId", user.get("id"))) {
            if (Objects.equals(Store.text(read.get("messageId")), Store.text(message.get("id")))) {
                return true;
            }
        }
        return false;
    }

    /** The alarms of the user's vehicle, newest first. */
    private static List<Map<String, Object>> alarms(Store store, Map<String, Object> user) {
        Map<String, Object> vehicle = vehicleOf(store, user);
        List<Map<String, Object>> list = vehicle == null ? new ArrayList<>() : store.where("alarms", "vehicleNo", vehicle.get("vehicleNo"));
        list.sort(Comparator.comparing((Map<String, Object> a) -> text(a.get("startTime"))).reversed());
        return list;
    }

    /** Days from today to a "yyyy-MM-dd" date (negative once past), or null without a date. */
    private static Long daysUntil(Object date) {
        try {
            return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(text(date)));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static LocalDateTime time(Object value) {
        try {
            return LocalDateTime.parse(text(value), TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** A span of minutes as days, hours and minutes: "2天3小时", "3小时5分钟", "5分钟". */
    private static String span(long minutes) {
        if (minutes >= 24 * 60) {
            return minutes / (24 * 60) + "天" + minutes % (24 * 60) / 60 + "小时";
        }
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : Math.max(minutes, 0) + "分钟";
    }

    private static String text(Object value) {
        return value == null ? "" : Store.text(value);
    }

}
