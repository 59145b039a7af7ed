// The backend replacement's calls of the news and forum: industry news, posts, likes, comments, replies, shares.
// Tables: news (id, title, content, images, isTop, releaseTime); posts (id, userId, type, title,
// content, images, createTime, readNum, shareNum); comments (id, postId, userId, content,
// createTime); replies (id, postId, commentId, userId, toUserId, content, createTime); likes (id,
// postId, userId, createTime). Pictures are comma-joined file names or addresses.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.number;

public class ForumApi {
    static final int PAGE_SIZE = 10;
    /** The sort fields of forumList, and the keys of the listed posts they compare. */
    private static final String[] ORDERS = {"create_time", "views", "thumbs_ups", "comments"};
    private static final String[] ORDER_KEYS = {"createTime", "views", "thumbsUps", "comments"};

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("informationList", call -> {
            List<Map<String, Object>> news = new ArrayList<>(store.table("news"));
            news.sort(Comparator.comparing((Map<String, Object> row) -> !"1".equals(Store.text(row.get("isTop"))))
                    .thenComparing(row -> Store.text(row.get("releaseTime")), Comparator.reverseOrder()));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : page(news, call.number("page", 1))) {
                list.add(information(backend, row));
            }
            return ok("page", page(list, news.size(), call.number("page", 1)));
        });
        backend.on("informationInfo", call -> {
            Map<String, Object> row = store.find("news", "id", call.text("informationId"));
            return row == null ? fail("资讯不存在") : ok("information", information(backend, row));
        });
        backend.on("forumList", call -> {
            int order = Arrays.asList(ORDERS).indexOf(call.get("order") == null ? "create_time" : call.text("order"));
            if (order < 0) {
                return fail("排序方式不正确");
            }
            String keyword = call.text("keyword");
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> post : store.table("posts")) {
                if ((call.get("type") == null || call.text("type").equals(Store.text(post.get("type"))))
                        && (Objects.toString(post.get("content"), "").contains(keyword) || Objects.toString(post.get("title"), "").contains(keyword))) {
                    posts.add(postItem(backend, post));
                }
            }
            String key = ORDER_KEYS[order];
            Comparator<Map<String, Object>> byKey = order == 0 ? Comparator.comparing(item -> Store.text(item.get(key)))
                    : Comparator.comparing(item -> (Long) item.get(key));
            posts.sort(byKey.thenComparing(item -> (Long) item.get("id")).reversed());
            int page = call.number("page", 1);
            return ok("page", page(page(posts, page), posts.size(), page));
        });
        backend.on("addForum", call -> {
            Map<String, Object> user = call.user();
            if (user == null) {
                return fail("请重新登录");
            }
            if (!"0".equals(Store.text(user.get("blackState")))) {
                return fail("您已被禁言，暂时不能发布");
            }
            int type = call.number("type", 0);
            if (type < 1 || type > 3) {
                return fail("请选择交流类型");
            }
            if (call.text("content").isEmpty()) {
                return fail("请输入要发布的文字");
            }
            String images = call.text("images");
            if (!images.isEmpty() && images.split(",").length > 9) {
                return fail("最多上传9张图片");
            }
            Map<String, Object> post = row(store, "posts", "userId", user.get("id"), "type", (long) type,
                    "title", call.text("title"), "content", call.text("content"), "images", images,
                    "readNum", 0L, "shareNum", 0L);
            MeApi.rewardTask(store, user, "发布交流");
            return ok("forumId", post.get("id"));
        });
        backend.on("forumInfo", call -> {
            Map<String, Object> post = store.find("posts", "id", call.text("forumId"));
            if (post == null) {
                return fail("该交流不存在或已删除");
            }
            post.put("readNum", number(post.get("readNum")) + 1);
            Map<String, Object> forum = postItem(backend, post);
            Map<String, Object> user = call.user();
            forum.put("isThumbsUp", user != null && liked(store, post, user) ? "1" : "0");
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> comment : store.where("comments", "postId", post.get("id"))) {
                Map<String, Object> item = author(backend, comment);
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Map<String, Object> reply : store.where("replies", "commentId", comment.get("id"))) {
                    Map<String, Object> replyItem = author(backend, reply);
                    Map<String, Object> to = store.find("users", "id", reply.get("toUserId"));
                    replyItem.put("commentId", reply.get("commentId"));
                    replyItem.put("replyUserId", reply.get("toUserId"));
                    replyItem.put("replyUserName", name(to));
                    replies.add(replyItem);
                }
                item.put("replies", replies);
                comments.add(0, item);
            }
            return ok("forum", forum, "comments", comments);
        });
        backend.on("forumThumbsUp", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> post = store.find("posts", "id", call.text("forumId"));
            if (user == null) {
                return fail("请重新登录");
            }
            if (post == null) {
                return fail("该交流不存在或已删除");
            }
            if (liked(store, post, user)) {
                return fail("您已经点过赞了");
            }
            row(store, "likes", "postId", post.get("id"), "userId", user.get("id"));
            return ok("count", (long) store.where("likes", "postId", post.get("id")).size());
        });
        backend.on("forumShare", call -> {
            Map<String, Object> post = store.find("posts", "id", call.text("forumId"));
            if (call.user() == null) {
                return fail("请重新登录");
            }
            if (post == null) {
                return fail("该交流不存在或已删除");
            }
            post.put("shareNum", number(post.get("shareNum")) + 1);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("forumId", post.get("id"));
            info.put("shares", post.get("shareNum"));
            return ok("info", info);
        });
        backend.on("forumAddComment", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> post = store.find("posts", "id", call.text("forumId"));
            String check = checkWriting(user, post, call.text("content"));
            if (check != null) {
                return fail(check);
            }
            Map<String, Object> comment = row(store, "comments", "postId", post.get("id"), "userId", user.get("id"),
                    "content", call.text("content"));
            MeApi.rewardTask(store, user, "发布评论");
            return ok("id", comment.get("id"));
        });
        backend.on("forumaddReply", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> post = store.find("posts", "id", call.text("forumId"));
            String check = checkWriting(user, post, call.text("content"));
            if (check != null) {
                return fail(check);
            }
            Map<String, Object> comment = store.find("comments", "id", call.text("commentId"));
            if (comment == null || !Store.text(comment.get("postId")).equals(Store.text(post.get("id")))) {
                return fail("该评论不存在或已删除");
            }
            Map<String, Object> to = store.find("users", "id", call.text("replyUserId"));
            if (to == null) {
                return fail("回复的用户不存在");
            }
            Map<String, Object> reply = row(store, "replies", "postId", post.get("id"), "commentId", comment.get("id"),
                    "userId", user.get("id"), "toUserId", to.get("id"), "content", call.text("content"));
            return ok("id", reply.get("id"));
        });
    }

    /** Why the user can't comment or reply on the post now, or null. */
    private static String checkWriting(Map<String, Object> user, Map<String, Object> post, String content) {
        if (user == null) {
            return "请重新登录";
        }
        if (!"0".equals(Store.text(user.get("blackState")))) {
            return "您已被禁言，暂时不能评论";
        }
        if (post == null) {
            return "该交流不存在或已删除";
        }
        return content.isEmpty() ? "请输入评论内容" : null;
    }

    /** A post as the lists and the detail show it (forumList, forumInfo; also myList's rows). */
    static Map<String, Object> postItem(Backend backend, Map<String, Object> post) {
        Store store = backend.store;
        Map<String, Object> item = author(backend, post);
        item.put("type", post.get("type"));
        item.put("title", post.get("title"));
        item.put("views", number(post.get("readNum")));
        item.put("thumbsUps", (long) store.where("likes", "postId", post.get("id")).size());
        item.put("comments", (long) store.where("comments", "postId", post.get("id")).size());
        item.put("shares", number(post.get("shareNum")));
        item.put("imgUrl", urls(backend, post.get("images")));
        return item;
    }

    /** The row's id, content and time with its writer's name and picture. */
    private static Map<String, Object> author(Backend backend, Map<String, Object> row) {
        Map<String, Object> user = backend.store.find("users", "id", row.get("userId"));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", row.get("id"));
        item.put("content", row.get("content"));
        item.put("createUserId", row.get("userId"));
        item.put("createUserName", name(user));
        item.put("createUserImg", user == null ? "" : backend.url(user.get("myImg")));
        item.put("createTime", row.get("createTime"));
        return item;
    }

    private static String name(Map<String, Object> user) {
        if (user == null) {
            return "已注销用户";
        }
        String nickName = Store.text(user.get("nickName"));
        return nickName == null || nickName.isEmpty() ? Store.text(user.get("name")) : nickName;
    }

    private static Map<String, Object> information(Backend backend, Map<String, Object> row) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("informationId", row.get("id"));
        item.put("isTop", Store.text(row.get("isTop")));
        item.put("informationTitle", row.get("title"));
        item.put("informationContent", row.get("content"));
        item.put("informationImg", urls(backend, row.get("images")));
        item.put("releaseTime", row.get("releaseTime"));
        return item;
    }

    private static boolean liked(Store store, Map<String, Object> post, Map<String, Object> user) {
        for (Map<String, Object> like : store.where("likes", "postId", post.get("id"))) {
            if (Store.text(like.get("userId")).equals(Store.text(user.get("id")))) {
                return true;
            }
        }
        return false;
    }

    /** Comma-joined pictures as comma-joined addresses. */
    private static String urls(Backend backend, Object pictures) {
        StringBuilder joined = new StringBuilder();
        for (String picture : String.valueOf(pictures == null ? "" : pictures).split(",")) {
            if (!picture.trim().isEmpty()) {
                joined.append(joined.length() == 0 ? "" : ",").append(backend.url(picture.trim()));
            }
        }
        return joined.toString();
    }

    /** The rows of the 1-based page (a page below 1 is the first). */
    static <T> List<T> page(List<T> rows, int page) {
        int from = Math.min(rows.size(), (Math.max(page, 1) - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    /** A paged list reply's "page": the rows of the page and where it stands. */
    static Map<String, Object> page(List<Map<String, Object>> list, int total, int page) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("list", list);
        reply.put("pageNum", (long) Math.max(page, 1));
        reply.put("pageSize", (long) PAGE_SIZE);
        reply.put("total", (long) total);
        reply.put("pages", (long) ((total + PAGE_SIZE - 1) / PAGE_SIZE));
        return reply;
    }

    /** Adds a row with a new id and the creation time. */
    private static Map<String, Object> row(Store store, String table, Object... namesAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", store.nextId(table));
        for (int i = 0; i < namesAndValues.length; i += 2) {
            row.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        row.put("createTime", Store.now());
        store.table(table).add(row);
        return row;
    }

}
