// The backend replacement's calls of the exams: training videos, learning progress, exams and results.
// Tables: examVideos (id, title, info, img, url, length in seconds, month "yyyy-MM"), examQuestions
// (id, videoId, question, type 0 single / 1 multiple choice, answer letters, worth, option1..6),
// examLearning (id, userId, videoId, learnState 0 not started / 1 learning / 2 finished / 3 learning
// again after finishing, progress in ms, startTime, endTime), examResults (id, userId, videoId,
// score, photos, signImg, createTime).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.now;
import static backend.Store.number;

public class ExamApi {
    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("videoList", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            List<Map<String, Object>> videos = new ArrayList<>();
            for (Map<String, Object> video : store.table("examVideos")) {
                Map<String, Object> row = new LinkedHashMap<>(video);
                row.put("img", backend.url(video.get("img")));
                row.put("url", backend.url(video.get("url")));
                Map<String, Object> learning = learning(store, user, video.get("id"));
                row.put("learnState", learning == null ? 0L : learning.get("learnState"));
                videos.add(row);
            }
            return ok("videos", videos);
        });
        backend.on("learn", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> video = store.find("examVideos", "id", call.text("videoId"));
            if (video == null) {
                return fail("视频不存在");
            }
            Map<String, Object> learning = learning(store, user, video.get("id"));
            if (learning == null) {
                learning = new LinkedHashMap<>();
                learning.put("id", store.nextId("examLearning"));
                learning.put("userId", user.get("id"));
                learning.put("videoId", video.get("id"));
                learning.put("learnState", 0L);
                store.table("examLearning").add(learning);
            }
            if (number(learning.get("learnState")) == 0) {
                learning.put("learnState", 1L);
                learning.put("progress", 0L);
                learning.put("startTime", now());
            }
            return ok();
        });
        backend.on("relearn", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> learning = learning(store, user, call.text("videoId"));
            if (learning == null || number(learning.get("learnState")) != 2) {
                return fail("该视频尚未学完");
            }
            learning.put("learnState", 3L);
            learning.put("progress", 0L);
            learning.put("startTime", now());
            return ok();
        });
        backend.on("progress", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> video = store.find("examVideos", "id", call.text("videoId"));
            Map<String, Object> learning = video == null ? null : learning(store, user, video.get("id"));
            long state = learning == null ? 0 : number(learning.get("learnState"));
            if (state == 0) {
                return fail("请先开始学习");
            }
            long progress = call.number("progress", -1);
            if (progress < 0) {
                return fail("学习进度无效");
            }
            learning.put("progress", progress);
            if (progress >= number(video.get("length")) * 1000) {
                learning.put("learnState", 2L);
                learning.put("endTime", now());
            }
            return ok();
        });
        backend.on("examList", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> learning = learning(store, user, call.text("videoId"));
            if (learning == null || number(learning.get("learnState")) != 2) {
                return fail("请先完成视频学习");
            }
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Map<String, Object> question : store.where("examQuestions", "videoId", learning.get("videoId"))) {
                Map<String, Object> row = new LinkedHashMap<>(question);
                row.remove("videoId");
                questions.add(row);
            }
            return ok("examList", questions);
        });
        backend.on("submit", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            Map<String, Object> learning = learning(store, user, call.text("videoId"));
            if (learning == null || number(learning.get("learnState")) != 2) {
                return fail("请先完成视频学习");
            }
            long full = 0;
            for (Map<String, Object> question : store.where("examQuestions", "videoId", learning.get("videoId"))) {
                full += number(question.get("worth"));
            }
            long score = call.number("score", -1);
            if (score < 0 || score > full) {
                return fail("考试成绩无效");
            }
            if (call.text("signImg").isEmpty()) {
                return fail("请先签名");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", store.nextId("examResults"));
            result.put("userId", user.get("id"));
            result.put("videoId", learning.get("videoId"));
            result.put("score", score);
            result.put("photos", call.text("photos"));
            result.put("signImg", call.text("signImg"));
            result.put("createTime", now());
            store.table("examResults").add(result);
            return ok();
        });
        backend.on("resultList", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            List<Map<String, Object>> records = new ArrayList<>();
            List<Map<String, Object>> learnings = store.where("examLearning", "userId", user.get("id"));
            for (int i = learnings.size() - 1; i >= 0; i--) {
                Map<String, Object> learning = learnings.get(i);
                Map<String, Object> video = store.find("examVideos", "id", learning.get("videoId"));
                Object score = "";
                for (Map<String, Object> result : store.where("examResults", "userId", user.get("id"))) {
                    if (Store.text(result.get("videoId")).equals(Store.text(learning.get("videoId")))) {
                        score = result.get("score");
                    }
                }
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("id", learning.get("id"));
                record.put("vehicleNo", user.get("vehicleNo"));
                record.put("driverName", user.get("name"));
                record.put("title", video == null ? "" : video.get("title"));
                record.put("result", score);
                record.put("learnState", learning.get("learnState"));
                record.put("endTime", learning.get("endTime"));
                records.add(record);
            }
            return ok("resultList", records);
        });
    }

    /** The user's learning record of the video, or null when the user never started it. */
    private static Map<String, Object> learning(Store store, Map<String, Object> user, Object videoId) {
        for (Map<String, Object> row : store.where("examLearning", "userId", user.get("id"))) {
            if (Store.text(row.get("videoId")).equals(Store.text(videoId))) {
                return row;
            }
        }
        return null;
    }

}
