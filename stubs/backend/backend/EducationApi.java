// The backend replacement's calls of the continuing education (Area I): plans, purchases, courses, progress and exams.
package backend;

public class EducationApi {
    static void register(Backend backend) {
    }
}
