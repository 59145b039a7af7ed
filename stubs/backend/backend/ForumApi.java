// The backend replacement's calls of the news and forum (Area C): industry news, posts, likes, comments, replies, shares.
package backend;

public class ForumApi {
    static void register(Backend backend) {
    }
}
