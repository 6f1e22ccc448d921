package stubs.server;

import java.util.Map;

/**
 * Test set-up on the stand-in server's state (as a paid top-up would leave it), and read-outs of it.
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

    /** n finished orders of the user at one gun, as if charged and stopped earlier. */
    public static void finishedOrders(String phone, int n) {
        for (int i = 0; i < n; i++) {
            StubServer.Order o = new StubServer.Order();
            o.id = StubServer.id();
            o.userId = StubServer.byPhone(phone).id;
            o.term = StubServer.terms.get("2004");
            o.state = "4";
            o.start = o.end = System.currentTimeMillis();
            o.created = StubServer.now();
            StubServer.orders.add(o);
        }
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

    /** An uploaded file, by the path or address the upload answered. */
    public static byte[] uploaded(String address) {
        return StubServer.files.get(address.substring(address.indexOf("/upload/")));
    }

    /** Starts charging on a gun as the app's start button does; gives the order id. */
    public static String startOrder(String phone, String gunId, double money) throws Exception {
        StubServer.Req r = new StubServer.Req();
        r.params.put("userId", StubServer.byPhone(phone).id);
        r.params.put("gunId", gunId);
        r.params.put("val", String.valueOf(money));
        return (String) ((Map<?, ?>) StubServer.ROUTES.get("/wechatApi/mainStationStartingCharging").handle(r)).get("orderId");
    }

    public static void stopOrder(String orderId) throws Exception {
        StubServer.Req r = new StubServer.Req();
        r.params.put("orderId", orderId);
        StubServer.ROUTES.get("/wechatApi/mainStationEndindCharging").handle(r);
    }

    /** A finished charge that used up its prepaid money on gun 2008, as the charging screens leave it. */
    public static void charge(String phone, double money) throws Exception {
        synchronized (StubServer.class) {
            String orderId = startOrder(phone, "2008", money);
            StubServer.order(orderId).start -= 3600000;
            stopOrder(orderId);
        }
    }

    /** A row of the money flow: payType 1 charge, 2 top-up, 3 refund, 4 arrears. */
    public static void stream(String phone, String je, String payType) {
        StubServer.stream(StubServer.byPhone(phone), je, payType);
    }

    public static void sub(String phone, String yys, double je) {
        StubServer.Sub s = new StubServer.Sub();
        s.id = StubServer.id();
        s.yys = yys;
        s.je = je;
        StubServer.byPhone(phone).subs.add(s);
    }

    /** n charging cards bound to the user, numbered 1..n after the card number prefix. */
    public static void cards(String phone, String prefix, int n) {
        for (int i = 1; i <= n; i++) {
            StubServer.Card c = new StubServer.Card();
            c.id = StubServer.id();
            c.kh = prefix + i;
            c.cardPwd = "123456";
            c.bizName = "城市快充";
            c.type = "储值卡";
            c.userId = StubServer.byPhone(phone).id;
            StubServer.cards.add(c);
        }
    }
}
