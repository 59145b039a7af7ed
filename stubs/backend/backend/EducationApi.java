// The backend replacement's calls of the continuing education: plans, purchases, courses, progress and exams.
// Tables: eduTrains (id, title, img, price in yuan, info, startTime and closeTime "yyyy-MM-dd": the
// current plan is the latest one that has started and not closed, closeTime "" for none),
// eduCourses (id, trainId, title, img, month, eduHours, info, passScore), eduVideos (id, courseId,
// title, length in seconds, url), eduQuestions (id, courseId, question, type 0 single / 1 multiple
// choice, answer letters, worth, option1..6, info: the explanation), eduOrders (id, userId,
// trainId, orderNum, money, state 0 unpaid / 1 paid, payChannel, createTime, payTime), eduLearning
// (id, userId, videoId, learnState 0 not watched / 1 watching / 2 watched, photos handed in / 3
// watching again after that, progress: the furthest point reached in ms, imgs: the photos taken
// while watching, comma-joined, startTime, endTime), eduResults (id, userId, courseId, trainId,
// result: the exam's score, signImg, useTime, createTime).
// A plan's courses open only once the plan is paid: an order of it in state 1, which only the
// payment provider's notification (providerNotifiesPaid) makes so. A course's state for the user:
// 0 plan not paid, 1 videos still to watch, 2 ready for its exam, 3 passed, 4 failed (the best
// result counts); the plan has ended for the user ("end": 结业) once every course is passed.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.amount;
import static backend.Store.map;
import static backend.Store.now;
import static backend.Store.number;

public class EducationApi {
    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("currentTrain", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> train = currentTrain(store);
            if (train == null) {
                return ok("train", new LinkedHashMap<>(), "courses", new ArrayList<>());
            }
            return ok("train", trainView(backend, user, train), "courses", courseViews(backend, user, train));
        });
        backend.on("trainInfo", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> train = store.find("eduTrains", "id", call.text("trainId"));
            if (train == null) {
                return fail("培训计划不存在");
            }
            if (!paid(store, user, train.get("id"))) {
                return fail("未购买该培训计划");
            }
            return ok("train", trainView(backend, user, train), "courses", courseViews(backend, user, train));
        });
        backend.on("courseInfo", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> course = course(store, call.text("courseId"), call.text("trainId"));
            if (course == null) {
                return fail("课程不存在");
            }
            boolean paid = paid(store, user, course.get("trainId"));
            Map<String, Object> view = courseView(backend, user, course);
            List<Map<String, Object>> videos = new ArrayList<>();
            for (Map<String, Object> video : store.where("eduVideos", "courseId", course.get("id"))) {
                Map<String, Object> learning = learning(store, user, video.get("id"));
                videos.add(map("id", video.get("id"), "title", video.get("title"), "length", video.get("length"),
                        "url", paid ? backend.url(video.get("url")) : "",
                        "learnState", learning == null ? 0L : learning.get("learnState")));
            }
            view.put("videos", videos);
            Map<String, Object> best = bestResult(store, user, course);
            return ok("course", view, "result", best == null ? map("result", "--", "endTime", "--")
                    : map("result", best.get("result"), "endTime", best.get("createTime")));
        });
        registerLearning(backend);
        registerExam(backend);
        registerPurchase(backend);
    }

    /** Watching a course's videos: starting, the position reached, the photos, starting again. */
    private static void registerLearning(Backend backend) {
        Store store = backend.store;
        backend.on("edu_learn", call -> {
            Map<String, Object> video = store.find("eduVideos", "id", call.text("id"));
            String problem = videoProblem(store, call.user(), video, call.text("trainId"));
            if (problem != null) {
                return fail(problem);
            }
            Map<String, Object> learning = learningOrNew(store, call.user(), video);
            if (number(learning.get("learnState")) == 0) {
                learning.put("learnState", 1L);
                learning.put("progress", 0L);
                learning.put("startTime", now());
            }
            return ok("learnState", learning.get("learnState"));
        });
        backend.on("edu_progress", call -> {
            Map<String, Object> video = store.find("eduVideos", "id", call.text("id"));
            String problem = videoProblem(store, call.user(), video, call.text("trainId"));
            if (problem != null) {
                return fail(problem);
            }
            Map<String, Object> learning = learning(store, call.user(), video.get("id"));
            if (learning == null || number(learning.get("learnState")) == 0) {
                return fail("请先开始学习");
            }
            long progress = call.number("progress", -1);
            if (progress < 0) {
                return fail("学习进度有误");
            }
            long reached = Math.min(Math.max(progress, number(learning.get("progress"))), number(video.get("length")) * 1000);
            learning.put("progress", reached);
            return ok("progress", reached);
        });
        backend.on("edu_relearn", call -> {
            Map<String, Object> video = store.find("eduVideos", "id", call.text("id"));
            String problem = videoProblem(store, call.user(), video, call.text("trainId"));
            if (problem != null) {
                return fail(problem);
            }
            Map<String, Object> learning = learningOrNew(store, call.user(), video);
            learning.put("learnState", number(learning.get("learnState")) == 2 ? 3L : 1L);
            learning.put("progress", 0L);
            learning.put("imgs", "");
            learning.put("startTime", now());
            return ok("learnState", learning.get("learnState"));
        });
        backend.on("videoImgs", call -> {
            Map<String, Object> video = store.find("eduVideos", "id", call.text("videoId"));
            String problem = videoProblem(store, call.user(), video, call.text("trainId"));
            if (problem != null) {
                return fail(problem);
            }
            Map<String, Object> learning = learning(store, call.user(), video.get("id"));
            if (learning == null || number(learning.get("learnState")) == 0) {
                return fail("请先开始学习");
            }
            if (number(learning.get("progress")) + 1000 < number(video.get("length")) * 1000) {
                return fail("请完整观看视频后再提交");
            }
            List<String> imgs = new ArrayList<>();
            for (String img : call.text("imgs").split(",")) {
                if (!img.trim().isEmpty()) {
                    if (!img.trim().startsWith(backend.fileUrl(""))) {
                        return fail("抓拍照片有误,请重新学习");
                    }
                    imgs.add(img.trim());
                }
            }
            if (imgs.isEmpty()) {
                return fail("未检测到抓拍照片,请检查拍照权限并重新进行学习");
            }
            learning.put("imgs", String.join(",", imgs));
            learning.put("learnState", 2L);
            learning.put("endTime", now());
            return ok();
        });
    }

    /** A course's exam: its questions once the videos are watched, and the signed result. */
    private static void registerExam(Backend backend) {
        Store store = backend.store;
        backend.on("edu_examList", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> course = course(store, call.text("courseId"), "");
            String problem = examProblem(store, user, course);
            if (problem != null) {
                return fail(problem);
            }
            List<Map<String, Object>> examList = new ArrayList<>();
            for (Map<String, Object> question : store.where("eduQuestions", "courseId", course.get("id"))) {
                Map<String, Object> row = new LinkedHashMap<>(question);
                row.remove("courseId");
                examList.add(row);
            }
            return ok("examList", examList);
        });
        backend.on("edu_submit", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> course = course(store, call.text("courseId"), call.text("trainId"));
            String problem = examProblem(store, user, course);
            if (problem != null) {
                return fail(problem);
            }
            long total = 0;
            for (Map<String, Object> question : store.where("eduQuestions", "courseId", course.get("id"))) {
                total += number(question.get("worth"));
            }
            String result = call.text("result");
            if (!result.matches("\\d{1,9}") || Long.parseLong(result) > total) {
                return fail("考试成绩有误");
            }
            if (call.text("signImg").isEmpty()) {
                return fail("请先签名");
            }
            store.table("eduResults").add(map("id", store.nextId("eduResults"), "userId", user.get("id"),
                    "courseId", course.get("id"), "trainId", course.get("trainId"), "result", Long.parseLong(result),
                    "signImg", call.text("signImg"), "useTime", call.text("useTime"), "createTime", now()));
            return ok("pass", Long.parseLong(result) >= number(course.get("passScore")));
        });
    }

    /** Buying a plan: its order, the providers' payment requests, and the plans bought. */
    private static void registerPurchase(Backend backend) {
        Store store = backend.store;
        backend.on("orderSubmit", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> train = store.find("eduTrains", "id", call.text("trainId"));
            if (train == null) {
                return fail("培训计划不存在");
            }
            if (paid(store, user, train.get("id"))) {
                return fail("您已购买该培训计划");
            }
            long id = store.nextId("eduOrders");
            String orderNum = "JY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
            store.table("eduOrders").add(map("id", id, "userId", user.get("id"), "trainId", train.get("id"),
                    "orderNum", orderNum, "money", train.get("price"), "state", 0L, "payChannel", "", "createTime", now()));
            return ok("orderId", id, "orderNum", orderNum, "money", train.get("price"));
        });
        backend.on("GetAliResult", call -> {
            Map<String, Object> order = store.find("eduOrders", "id", call.text("id"));
            String problem = payProblem(call.user(), order);
            if (problem != null) {
                return fail(problem);
            }
            order.put("payChannel", "alipay");
            return ok("date", map("aliEduResult", MallApi.alipayOrder(store.find("eduTrains", "id", order.get("trainId")).get("title"), order.get("orderNum"), order.get("money"))));
        });
        backend.on("GetWxResult", call -> {
            Map<String, Object> order = store.find("eduOrders", "id", call.text("id"));
            String problem = payProblem(call.user(), order);
            if (problem != null) {
                return fail(problem);
            }
            order.put("payChannel", "wxpay");
            return ok("map", map("data", map("signMap", MallApi.wxPayRequest(order.get("orderNum")))));
        });
        backend.on("buyList", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> order : store.where("eduOrders", "userId", user.get("id"))) {
                if (number(order.get("state")) == 1) {
                    orders.add(order);
                }
            }
            orders.sort(Comparator.comparing((Map<String, Object> order) -> String.valueOf(order.get("payTime")))
                    .thenComparing(order -> number(order.get("id"))).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : orders) {
                Map<String, Object> train = store.find("eduTrains", "id", order.get("trainId"));
                list.add(map("orderId", order.get("id"), "trainId", train.get("id"), "trainTitle", train.get("title"),
                        "trainImg", backend.url(train.get("img")), "money", order.get("money"), "payTime", order.get("payTime")));
            }
            return ok("list", list);
        });
    }

    /**
     * What the payment provider's notification does when a payment of an order's orderNum (its
     * out_trade_no) has gone through: the order, sent to that provider ("alipay" or "wxpay") by
     * GetAliResult or GetWxResult and still unpaid, is marked paid, and its plan's courses open.
     * No call of the app reaches this: here only a test's own call stands for the provider.
     * Returns whether the order was marked paid.
     */
    public static boolean providerNotifiesPaid(Backend backend, String channel, String orderNum) {
        synchronized (backend.store) {
            Map<String, Object> order = backend.store.find("eduOrders", "orderNum", orderNum);
            if (order == null || number(order.get("state")) != 0 || !channel.equals(order.get("payChannel"))) {
                return false;
            }
            order.put("state", 1L);
            order.put("payTime", now());
            return true;
        }
    }

    /** The latest plan that has started and not closed, or null. */
    private static Map<String, Object> currentTrain(Store store) {
        String today = now().substring(0, 10);
        Map<String, Object> current = null;
        for (Map<String, Object> train : store.table("eduTrains")) {
            String start = String.valueOf(train.get("startTime"));
            String close = train.get("closeTime") == null ? "" : String.valueOf(train.get("closeTime"));
            if (start.compareTo(today) <= 0 && (close.isEmpty() || close.compareTo(today) >= 0)
                    && (current == null || start.compareTo(String.valueOf(current.get("startTime"))) > 0)) {
                current = train;
            }
        }
        return current;
    }

    private static boolean paid(Store store, Map<String, Object> user, Object trainId) {
        for (Map<String, Object> order : store.where("eduOrders", "userId", user.get("id"))) {
            if (Store.text(order.get("trainId")).equals(Store.text(trainId)) && number(order.get("state")) == 1) {
                return true;
            }
        }
        return false;
    }

    /** A plan as the plan and record screens read it, with the user's purchase and completion. */
    private static Map<String, Object> trainView(Backend backend, Map<String, Object> user, Map<String, Object> train) {
        Map<String, Object> view = new LinkedHashMap<>(train);
        view.put("img", backend.url(train.get("img")));
        boolean paid = paid(backend.store, user, train.get("id"));
        String endTime = "";
        List<Map<String, Object>> courses = backend.store.where("eduCourses", "trainId", train.get("id"));
        boolean end = paid && !courses.isEmpty();
        for (Map<String, Object> course : courses) {
            Map<String, Object> passed = firstPass(backend.store, user, course);
            end = end && passed != null;
            if (passed != null && String.valueOf(passed.get("createTime")).compareTo(endTime) > 0) {
                endTime = String.valueOf(passed.get("createTime"));
            }
        }
        view.put("buy", paid);
        view.put("end", end);
        view.put("endTime", end ? endTime.substring(0, 10) : "");
        return view;
    }

    private static List<Map<String, Object>> courseViews(Backend backend, Map<String, Object> user, Map<String, Object> train) {
        List<Map<String, Object>> courses = new ArrayList<>();
        for (Map<String, Object> course : backend.store.where("eduCourses", "trainId", train.get("id"))) {
            courses.add(courseView(backend, user, course));
        }
        return courses;
    }

    private static Map<String, Object> courseView(Backend backend, Map<String, Object> user, Map<String, Object> course) {
        Map<String, Object> view = new LinkedHashMap<>(course);
        view.put("img", backend.url(course.get("img")));
        view.put("courseState", courseState(backend.store, user, course));
        return view;
    }

    private static long courseState(Store store, Map<String, Object> user, Map<String, Object> course) {
        if (!paid(store, user, course.get("trainId"))) {
            return 0;
        }
        Map<String, Object> best = bestResult(store, user, course);
        if (best != null) {
            return number(best.get("result")) >= number(course.get("passScore")) ? 3 : 4;
        }
        for (Map<String, Object> video : store.where("eduVideos", "courseId", course.get("id"))) {
            Map<String, Object> learning = learning(store, user, video.get("id"));
            if (learning == null || number(learning.get("learnState")) != 2) {
                return 1;
            }
        }
        return 2;
    }

    /** The user's highest result of the course (the earliest of equal ones), or null. */
    private static Map<String, Object> bestResult(Store store, Map<String, Object> user, Map<String, Object> course) {
        Map<String, Object> best = null;
        for (Map<String, Object> result : results(store, user, course)) {
            if (best == null || number(result.get("result")) > number(best.get("result"))) {
                best = result;
            }
        }
        return best;
    }

    /** The user's first passing result of the course, or null. */
    private static Map<String, Object> firstPass(Store store, Map<String, Object> user, Map<String, Object> course) {
        for (Map<String, Object> result : results(store, user, course)) {
            if (number(result.get("result")) >= number(course.get("passScore"))) {
                return result;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> results(Store store, Map<String, Object> user, Map<String, Object> course) {
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map<String, Object> result : store.where("eduResults", "userId", user.get("id"))) {
            if (Store.text(result.get("courseId")).equals(Store.text(course.get("id")))) {
                results.add(result);
            }
        }
        return results;
    }

    /** The course of that id, in that plan when one is named, or null. */
    private static Map<String, Object> course(Store store, String courseId, String trainId) {
        Map<String, Object> course = store.find("eduCourses", "id", courseId);
        return course == null || !trainId.isEmpty() && !trainId.equals(Store.text(course.get("trainId"))) ? null : course;
    }

    /** Why the user may not watch the video of a plan named by trainId, or null when they may. */
    private static String videoProblem(Store store, Map<String, Object> user, Map<String, Object> video, String trainId) {
        if (user == null) {
            return "请重新登录";
        }
        Map<String, Object> course = video == null ? null : course(store, Store.text(video.get("courseId")), trainId);
        if (course == null) {
            return "视频不存在";
        }
        return paid(store, user, course.get("trainId")) ? null : "请先购买培训计划";
    }

    /** Why the user may not take the course's exam, or null when they may. */
    private static String examProblem(Store store, Map<String, Object> user, Map<String, Object> course) {
        if (user == null) {
            return "请重新登录";
        }
        if (course == null) {
            return "课程不存在";
        }
        long state = courseState(store, user, course);
        return state == 0 ? "请先购买培训计划" : state == 1 ? "请先完成课程视频学习" : null;
    }

    private static Map<String, Object> learning(Store store, Map<String, Object> user, Object videoId) {
        for (Map<String, Object> learning : store.where("eduLearning", "userId", user.get("id"))) {
            if (Store.text(learning.get("videoId")).equals(Store.text(videoId))) {
                return learning;
            }
        }
        return null;
    }

    private static Map<String, Object> learningOrNew(Store store, Map<String, Object> user, Map<String, Object> video) {
        Map<String, Object> learning = learning(store, user, video.get("id"));
        if (learning == null) {
            learning = map("id", store.nextId("eduLearning"), "userId", user.get("id"), "videoId", video.get("id"),
                    "learnState", 0L, "progress", 0L, "imgs", "");
            store.table("eduLearning").add(learning);
        }
        return learning;
    }

    /** Why the order cannot be paid through a provider, or null when it can. */
    private static String payProblem(Map<String, Object> user, Map<String, Object> order) {
        if (user == null) {
            return "请重新登录";
        }
        if (order == null || !Store.text(order.get("userId")).equals(Store.text(user.get("id")))) {
            return "订单不存在";
        }
        return number(order.get("state")) == 0 ? null : "该订单已支付";
    }

}
