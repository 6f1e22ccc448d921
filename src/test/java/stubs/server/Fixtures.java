package stubs.server;

/**
 * Test set-up on the stand-in server's state, as a paid top-up would leave it, and what a test reads of it.
 */
public final class Fixtures {

    public static void balance(String phone, double premain) {
        StubServer.byPhone(phone).premain = premain;
    }

    /** The states of the user's top-up payments, oldest first ("unpaid" until a payment service confirms). */
    public static java.util.List<Object> payments(String phone) {
        java.util.List<Object> l = new java.util.ArrayList<>();
        for (java.util.Map<String, Object> p : StubServer.byPhone(phone).payments) l.add(p.get("state"));
        return l;
    }
}
