// The backend replacement's calls of the exams (Area H): training videos, learning progress, exams and results.
package backend;

public class ExamApi {
    static void register(Backend backend) {
    }
}
