// The backend replacement's calls of the home (Area B): dashboard, vehicle position, expiry reminders, announcements, alarms, promotion.
package backend;

public class HomeApi {
    static void register(Backend backend) {
    }
}
