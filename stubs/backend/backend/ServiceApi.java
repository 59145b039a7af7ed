// The backend replacement's calls of the "me" services (Area E): ETC cards and reminder settings.
package backend;

public class ServiceApi {
    static void register(Backend backend) {
    }
}
