// The backend replacement's calls of the points mall (Area F): goods, orders, payment, points, balance and withdrawal.
package backend;

public class MallApi {
    static void register(Backend backend) {
    }
}
