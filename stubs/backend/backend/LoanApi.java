// The backend replacement's calls of the small loan (Area G): the encrypted loan calls.
package backend;

public class LoanApi {
    static void register(Backend backend) {
    }
}
