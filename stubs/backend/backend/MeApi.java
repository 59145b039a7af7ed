// The backend replacement's calls of the "me" area: sign-in and points tasks, invite code, my comments, likes, posts, feedback.
// Sign-ins are kept in signIns (id, userId, date "yyyy-MM-dd", points, seriesCount, createTime), shares of the
// app in appShares (id, userId, createTime), feedback in suggestions; the forum rows are ForumApi's tables.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.map;
import static backend.Store.now;
import static backend.Store.number;

public class MeApi {
    /** Points of the days of a sign-in week (the streak starts again after the seventh day). */
    static final long[] SIGN_IN_POINTS = {5, 5, 5, 10, 10, 10, 20};
    /** Points of a daily task (posting, commenting, sharing the app), the first time each day. */
    static final long TASK_POINTS = 5;
    private static final String CODE_DIGITS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("pointToday", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            List<Map<String, Object>> signIns = signIns(store, user);
            Map<String, Object> last = signIns.isEmpty() ? null : signIns.get(0);
            String today = LocalDate.now().toString();
            boolean signedToday = last != null && today.equals(last.get("date"));
            boolean streak = signedToday || last != null && LocalDate.now().minusDays(1).toString().equals(last.get("date"));
            long seriesCount = streak ? ((Number) last.get("seriesCount")).longValue() : 0;
            // The week shown: the sign-ins of the streak since its last seventh day, newest first.
            long inWeek = seriesCount == 0 || !signedToday && seriesCount % 7 == 0 ? 0 : (seriesCount - 1) % 7 + 1;
            List<Map<String, Object>> check = new ArrayList<>();
            for (int i = 0; i < Math.min(inWeek, signIns.size()); i++) {
                Map<String, Object> row = signIns.get(i);
                check.add(map("points", row.get("points"), "date", row.get("date"), "createTime", row.get("createTime")));
            }
            return ok("series", series(signedToday, seriesCount, signIns.size()), "check", check,
                    "forum", !today(store.where("posts", "userId", user.get("id"))).isEmpty(),
                    "comment", !today(store.where("comments", "userId", user.get("id"))).isEmpty()
                            || !today(store.where("replies", "userId", user.get("id"))).isEmpty(),
                    "share", !today(store.where("appShares", "userId", user.get("id"))).isEmpty());
        });
        backend.on("pointCheck", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            List<Map<String, Object>> signIns = signIns(store, user);
            Map<String, Object> last = signIns.isEmpty() ? null : signIns.get(0);
            if (last != null && LocalDate.now().toString().equals(last.get("date"))) {
                return fail("今日已签到");
            }
            long seriesCount = last != null && LocalDate.now().minusDays(1).toString().equals(last.get("date"))
                    ? ((Number) last.get("seriesCount")).longValue() + 1 : 1;
            long points = SIGN_IN_POINTS[(int) ((seriesCount - 1) % 7)];
            store.table("signIns").add(map("id", store.nextId("signIns"), "userId", user.get("id"),
                    "date", LocalDate.now().toString(), "points", points, "seriesCount", seriesCount, "createTime", now()));
            addPoints(store, user, points, "签到");
            return ok("point", points, "series", series(true, seriesCount, signIns.size() + 1));
        });
        backend.on("shareApp", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            boolean first = today(store.where("appShares", "userId", user.get("id"))).isEmpty();
            store.table("appShares").add(map("id", store.nextId("appShares"), "userId", user.get("id"), "createTime", now()));
            if (first) {
                addPoints(store, user, TASK_POINTS, "分享App");
            }
            return ok("point", first ? TASK_POINTS : 0L);
        });
        backend.on("myCode", call -> {
            Map<String, Object> user = call.user();
            return user == null ? fail("请重新登录") : ok("myCode", inviteCode(((Number) user.get("id")).longValue()));
        });
        registerForum(backend);
        backend.on("suggestion", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            if (call.text("content").isEmpty()) {
                return fail("反馈内容不能为空");
            }
            if (!call.text("phone").matches("1[3-9]\\d{9}")) {
                return fail("手机号格式不正确");
            }
            store.table("suggestions").add(map("id", store.nextId("suggestions"), "userId", user.get("id"),
                    "type", call.text("type"), "content", call.text("content"), "images", call.text("images"),
                    "videos", call.text("videos"), "phone", call.text("phone"), "createTime", now()));
            return ok();
        });
    }

    /** The user's comments, the comments and likes on the user's posts, the user's posts; and deleting them. */
    private static void registerForum(Backend backend) {
        Store store = backend.store;
        backend.on("myCommentList", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> comment : newestFirst(store.where("comments", "userId", user.get("id")))) {
                list.add(commentRow(backend, comment));
            }
            return ok("list", list);
        });
        backend.on("commentList", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            // Others' comments on the user's posts and others' replies to the user.
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : store.table("comments")) {
                Map<String, Object> post = store.find("posts", "id", comment.get("postId"));
                if (post != null && same(post.get("userId"), user.get("id")) && !same(comment.get("userId"), user.get("id"))) {
                    rows.add(commentRow(backend, comment));
                }
            }
            for (Map<String, Object> reply : store.where("replies", "toUserId", user.get("id"))) {
                Map<String, Object> comment = store.find("comments", "id", reply.get("commentId"));
                if (!same(reply.get("userId"), user.get("id")) && comment != null) {
                    Map<String, Object> author = store.find("users", "id", reply.get("userId"));
                    rows.add(map("id", reply.get("id"), "forumId", reply.get("postId"), "content", reply.get("content"),
                            "createTime", reply.get("createTime"), "createUserName", name(author),
                            "createUserImg", author == null ? "" : backend.url(author.get("myImg")),
                            "commentContent", comment.get("content"), "replyUserName", name(user)));
                }
            }
            return ok("list", newestFirst(rows));
        });
        backend.on("deleteComment", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            List<Map<String, Object>> comments = owned(store, "comments", call.text("commentIds"), user);
            if (comments == null) {
                return fail("评论不存在或已删除");
            }
            for (Map<String, Object> comment : comments) {
                store.table("comments").remove(comment);
                store.table("replies").removeAll(store.where("replies", "commentId", comment.get("id")));
            }
            return ok();
        });
        backend.on("thumbsUpList", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> like : likesReceived(store, user)) {
                Map<String, Object> post = store.find("posts", "id", like.get("postId"));
                Map<String, Object> liker = store.find("users", "id", like.get("userId"));
                rows.add(map("id", like.get("id"), "forumId", like.get("postId"), "createTime", like.get("createTime"),
                        "createUserName", name(liker), "createUserImg", liker == null ? "" : backend.url(liker.get("myImg")),
                        "forumContent", post.get("content")));
            }
            return ok("list", newestFirst(rows));
        });
        backend.on("myList", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> post : newestFirst(store.where("posts", "userId", user.get("id")))) {
                list.add(map("id", post.get("id"), "type", post.get("type"), "title", post.get("title"),
                        "content", post.get("content"), "imgUrl", String.join(",", images(backend, post)),
                        "createTime", post.get("createTime"), "createUserName", name(user),
                        "createUserImg", backend.url(user.get("myImg")), "views", number(post.get("readNum")),
                        "thumbsUps", (long) store.where("likes", "postId", post.get("id")).size(),
                        "comments", (long) store.where("comments", "postId", post.get("id")).size()));
            }
            return ok("page", map("list", list, "totalCount", (long) list.size()));
        });
        backend.on("deleteMyPost", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            List<Map<String, Object>> posts = owned(store, "posts", call.text("forumIds"), user);
            if (posts == null) {
                return fail("帖子不存在或已删除");
            }
            for (Map<String, Object> post : posts) {
                store.table("posts").remove(post);
                for (String table : new String[]{"comments", "replies", "likes"}) {
                    store.table(table).removeAll(store.where(table, "postId", post.get("id")));
                }
            }
            return ok();
        });
    }

    /** The counts the Me tab shows: the user's comments, the likes on the user's posts, the user's posts. */
    static void addCounts(Store store, Map<String, Object> appUser) {
        appUser.put("comments", (long) store.where("comments", "userId", appUser.get("id")).size());
        appUser.put("thumbsUps", (long) likesReceived(store, appUser).size());
        appUser.put("forums", (long) store.where("posts", "userId", appUser.get("id")).size());
    }

    /**
     * Gives the points of a daily task ("发布交流", "发布评论") the first time the user does it today:
     * for the forum's calls to use when a post or a comment is stored.
     */
    public static void rewardTask(Store store, Map<String, Object> user, String task) {
        String today = LocalDate.now().toString();
        for (Map<String, Object> record : store.where("pointRecords", "userId", user.get("id"))) {
            if (task.equals(record.get("content")) && String.valueOf(record.get("createTime")).startsWith(today)) {
                return;
            }
        }
        addPoints(store, user, TASK_POINTS, task);
    }

    /** Changes the user's points balance and records why. */
    static void addPoints(Store store, Map<String, Object> user, long points, String content) {
        user.put("points", number(user.get("points")) + points);
        store.table("pointRecords").add(map("id", store.nextId("pointRecords"), "userId", user.get("id"),
                "points", points, "content", content, "createTime", now()));
    }

    /** The user's invite code: the id as six characters, as the app's InviteUtils reads it. */
    static String inviteCode(long id) {
        char[] code = new char[6];
        for (int i = 5; i >= 0; i--, id /= CODE_DIGITS.length()) {
            code[i] = CODE_DIGITS.charAt((int) (id % CODE_DIGITS.length()));
        }
        return new String(code);
    }

    private static Map<String, Object> series(boolean todaySignIn, long seriesCount, long count) {
        return map("todaySignIn", todaySignIn, "seriesCount", seriesCount, "count", count);
    }

    private static List<Map<String, Object>> signIns(Store store, Map<String, Object> user) {
        List<Map<String, Object>> rows = store.where("signIns", "userId", user.get("id"));
        rows.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("date"))).reversed());
        return rows;
    }

    /** Others' likes on the user's posts. */
    private static List<Map<String, Object>> likesReceived(Store store, Map<String, Object> user) {
        List<Map<String, Object>> likes = new ArrayList<>();
        for (Map<String, Object> like : store.table("likes")) {
            Map<String, Object> post = store.find("posts", "id", like.get("postId"));
            if (post != null && same(post.get("userId"), user.get("id")) && !same(like.get("userId"), user.get("id"))) {
                likes.add(like);
            }
        }
        return likes;
    }

    /** The rows of the comma-joined ids, or null when one of them is not the user's own. */
    private static List<Map<String, Object>> owned(Store store, String table, String ids, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : ids.split(",")) {
            Map<String, Object> row = store.find(table, "id", id.trim());
            if (row == null || !same(row.get("userId"), user.get("id"))) {
                return null;
            }
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, Object> commentRow(Backend backend, Map<String, Object> comment) {
        Map<String, Object> post = backend.store.find("posts", "id", comment.get("postId"));
        Map<String, Object> author = backend.store.find("users", "id", comment.get("userId"));
        List<String> images = post == null ? new ArrayList<>() : images(backend, post);
        return map("id", comment.get("id"), "forumId", comment.get("postId"), "content", comment.get("content"),
                "commentContent", comment.get("content"), "createTime", comment.get("createTime"),
                "createUserName", name(author), "createUserImg", author == null ? "" : backend.url(author.get("myImg")),
                "forumContent", post == null ? "" : post.get("content"), "forumImg", images.isEmpty() ? "" : images.get(0));
    }

    private static List<String> images(Backend backend, Map<String, Object> post) {
        List<String> urls = new ArrayList<>();
        for (String image : String.valueOf(post.get("images") == null ? "" : post.get("images")).split(",")) {
            if (!image.trim().isEmpty()) {
                urls.add(backend.url(image.trim()));
            }
        }
        return urls;
    }

    private static String name(Map<String, Object> user) {
        if (user == null) {
            return "";
        }
        Object nickName = user.get("nickName");
        return nickName == null || String.valueOf(nickName).isEmpty() ? Store.text(user.get("name")) : String.valueOf(nickName);
    }

    private static List<Map<String, Object>> today(List<Map<String, Object>> rows) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get("createTime")).startsWith(LocalDate.now().toString())) {
                found.add(row);
            }
        }
        return found;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("createTime")))
                .thenComparing(row -> number(row.get("id"))).reversed());
        return rows;
    }

    private static boolean same(Object a, Object b) {
        return a != null && String.valueOf(Store.text(a)).equals(Store.text(b));
    }

}
