package stubs.server;

import java.util.Map;

/**
 * Test set-up on the stand-in server's state, as a paid top-up would leave it.
 */
public final class Fixtures {

    public static void balance(String phone, double premain) {
        StubServer.byPhone(phone).premain = premain;
    }

    /** A finished charge that used up its prepaid money on gun 2008, as the charging screens leave it. */
    public static void charge(String phone, double money) throws Exception {
        synchronized (StubServer.class) {
            StubServer.Req r = new StubServer.Req();
            r.p.put("userId", StubServer.byPhone(phone).id);
            r.p.put("gunId", "2008");
            r.p.put("val", String.valueOf(money));
            r.p.put("orderId", (String) ((Map<?, ?>) StubServer.ROUTES.get("/wechatApi/mainStationStartingCharging").h(r)).get("orderId"));
            StubServer.order(r.p.get("orderId")).start -= 3600000;
            StubServer.ROUTES.get("/wechatApi/mainStationEndindCharging").h(r);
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
}
