package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Test set-up on the stand-in server's state, as a paid top-up would leave it.
 */
public final class Fixtures {

    public static void balance(String phone, double premain) {
        StubServer.byPhone(phone).premain = premain;
    }

    /** Starts charging on a gun as the app's start button does; gives the order id. */
    public static String startOrder(String phone, String gunId) {
        return post("/wechatApi/mainStationStartingCharging", "userId=" + StubServer.byPhone(phone).id
                + "&gunId=" + gunId + "&pillarCode=&type=1&val=10").getAsJsonObject("data").get("orderId").getAsString();
    }

    public static void stopOrder(String orderId) {
        post("/wechatApi/mainStationEndindCharging", "orderId=" + orderId + "&stopRe=1");
    }

    private static JsonObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.PORT + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
