package stubs.server;

/**
 * Test set-up on the stand-in server's state, as a paid top-up would leave it.
 */
public final class Fixtures {

    public static void balance(String phone, double premain) {
        StubServer.byPhone(phone).premain = premain;
    }
}
