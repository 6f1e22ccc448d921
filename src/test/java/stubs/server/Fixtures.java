package stubs.server;

/**
 * Test set-up on the stand-in server's state (as a paid top-up would leave it), and read-outs of it.
 */
public final class Fixtures {

    public static void balance(String phone, double premain) {
        StubServer.byPhone(phone).premain = premain;
    }

    /** The user's avatar address, as changeTopImg stored it. */
    public static String avatar(String phone) {
        return StubServer.byPhone(phone).img;
    }

    /** The pictures of the user's latest feedback, as sent ("path;path"). */
    public static String feedbackImages(String phone) {
        java.util.List<java.util.Map<String, Object>> l = StubServer.byPhone(phone).feedback;
        return l.isEmpty() ? null : (String) l.get(l.size() - 1).get("img");
    }

    /** An uploaded file, by the path the upload answered. */
    public static byte[] uploaded(String path) {
        return StubServer.files.get(path);
    }
}
