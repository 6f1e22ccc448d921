/*
 * Tests LoginActivity and ForgetPassActivity against StubServer: password login, refused logins,
 * SMS-code login, the forgot-password flow, and a server error shown as a toast. type writes into
 * a field only after the looper has run and the field is shown with a non-zero width, so a test
 * fails if the field it fills is hidden. passwordLogin returns the next started intent, or null
 * when only a toast came. resetPassword fills the reset form from a given intent and submits it.
 */
package com.evlaVan.appmodule;

import com.evlaVan.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.library.util.PreferencesUtils;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.ui.ForgetPassActivity;
import com.evlaVan.Ui;
import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.appmodule.ui.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

public class LoginTest extends AppTest {

    /** Types into a field the user sees: shown, laid out and wider than nothing. */
    private static void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        // Running the looper first lets the field be laid out, so its width is real when it is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(field.isShown() && field.getWidth() > 0);
        field.setText(text);
    }

    private static Intent passwordLogin(String account, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_account, account);
        type(login, R.id.et_login_pwd, pwd);
        // The toast count taken before the click lets the wait below end on a new toast or on the
        // activity finishing, whichever comes first.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btn_login).performClick();
        Ui.waitUntil(() -> ShadowToast.shownToastCount() > toasts || login.isFinishing());
        // This is null when the login only showed a toast and started nothing.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void passwordLoginIsSeenByBothVersions() {
        Intent main = passwordLogin("13800000000", "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Built without setup, the activity serves only as a Context for reading preferences.
        Activity any = Robolectric.buildActivity(MainActivity.class).get();
        String userId = PreferencesUtils.getString(any, "USERID");
        assertTrue(userId.length() > 0);
        // The same user id is stored in both PreferencesUtils and ListDataSave.
        assertEquals(userId, ListDataSave.getData(any, "userId", ""));
    }

    @Test
    public void wrongPasswordIsRefused() {
        assertNull(passwordLogin("13800000000", "wrong1"));
        assertEquals("账号或密码错误", Ui.toast());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        assertNull(passwordLogin("", "123456"));
        assertEquals("账号不能为空", Ui.toast());
    }

    @Test
    public void codeLoginThenForgottenPasswordThenPasswordLogin() {
        String phone = "13900000002";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches to code login, which shows the phone and code fields that type needs to be
        // visible.
        login.findViewById(R.id.tv_login_switch).performClick();
        type(login, R.id.et_login_tel, phone);
        login.findViewById(R.id.tv_login_getcode).performClick();
        Ui.waitUntil(() -> "发送短信成功".equals(Ui.toast()));
        type(login, R.id.et_login_code, StubServer.sms.get(phone));
        login.findViewById(R.id.btn_login).performClick();
        Ui.waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The forgot-password link, end to end: SMS code, new password, then a password login.
        login.findViewById(R.id.tv_login_forget).performClick();
        Intent forget = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPassActivity.class.getName(), forget.getComponent().getClassName());
        // The new password contains '&', which is sent as part of the password.
        ForgetPassActivity reset = resetPassword(forget, phone, "abc&123");
        Ui.waitUntil(reset::isFinishing);
        assertNull(StubServer.sms.get(phone)); // the code went with the request, and is spent
        assertEquals(MainActivity.class.getName(), passwordLogin(phone, "abc&123").getComponent().getClassName());
    }

    @Test
    public void serverErrorReachesTheScreen() {
        // An empty intent, and a phone the server has no user for.
        ForgetPassActivity reset = resetPassword(new Intent(), "13700000009", "abc123");
        Ui.waitUntil(() -> "用户不存在".equals(Ui.toast()));
        assertTrue(!reset.isFinishing());
    }

    private static ForgetPassActivity resetPassword(Intent intent, String phone, String pwd) {
        ForgetPassActivity reset = Robolectric.buildActivity(ForgetPassActivity.class, intent).setup().get();
        type(reset, com.evlaVan.AonChargeApp.R.id.et_phone, phone);
        reset.findViewById(com.evlaVan.AonChargeApp.R.id.tv_send).performClick();
        // The send button is disabled once the send has gone through; after that the code can be
        // read from StubServer.sms.
        Ui.waitUntil(() -> !reset.findViewById(com.evlaVan.AonChargeApp.R.id.tv_send).isEnabled());
        String code = StubServer.sms.get(phone);
        // No log line of ForgetPassActivity may contain the code.
        assertFalse(ShadowLog.getLogsForTag("ForgetPassActivity").stream().anyMatch(l -> l.msg.contains(code)));
        type(reset, com.evlaVan.AonChargeApp.R.id.et_code, code);
        type(reset, com.evlaVan.AonChargeApp.R.id.et_yhm, "me");
        type(reset, com.evlaVan.AonChargeApp.R.id.et_pass, pwd);
        reset.findViewById(com.evlaVan.AonChargeApp.R.id.tv_commit).performClick();
        return reset;
    }
}
