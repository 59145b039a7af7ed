// The backend replacement's calls of the "me" area (Area D): sign-in and points tasks, invite code, my comments, likes, posts, feedback.
package backend;

public class MeApi {
    static void register(Backend backend) {
    }
}
