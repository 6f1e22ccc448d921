/*
 * Drives the profile screen (MineInfoActivity) and the screens its rows start, under Robolectric
 * against StubServer, and checks both what the screens show and what the server side recorded,
 * read through Fixtures. Each test logs in through Ui.login with a phone number no other test here
 * uses, builds the profile with profile(), and moves on through open(). open() taps a row, checks
 * which activity the tap started and builds that activity from the same Intent. Every tap goes
 * through click(), which drains the main looper first, and idle() drains it again after each test.
 * PickerRequest takes the intent a screen started for a result and sends back the answer.
 */
package com.evlaVan.AonChargeApp;

import com.evlaVan.AppTest;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.android.library.util.PreferencesUtils;
import com.blankj.utilcode.util.Utils;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.ui.CertificationActivity;
import com.evlaVan.AonChargeApp.ui.ChangphonesteponeActivity;
import com.evlaVan.AonChargeApp.ui.ChangphonesteptwoActivity;
import com.evlaVan.AonChargeApp.ui.MineInfoActivity;
import com.evlaVan.AonChargeApp.ui.ResetcodeActivity;
import com.evlaVan.AonChargeApp.ui.ResetusernameActivity;
import com.evlaVan.AonChargeApp.view.PictureSelectWindow;
import com.evlaVan.Ui;
import com.evlaVan.appmodule.MainTest;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.fragment.MainFragment;
import com.evlaVan.appmodule.ui.fragment.MineFragment;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.evlaVan.appmodule.ui.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubs.server.Fixtures;
import stubs.server.StubServer;

/** The profile (old MineInfoActivity) and the screens its rows open, against the stand-in. */
public class AccountTest extends AppTest {

    /** Runs what the last clicks left queued (ButterKnife re-enables clicks through the main looper). */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds the profile through its whole setup, then polls until the phone field is filled,
     * which marks that the profile reply has arrived; callers read fields only after this returns.
     */
    static MineInfoActivity profile() {
        MineInfoActivity a = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        Ui.waitUntil(() -> text(a, R.id.tv_phone).length() > 0);
        return a;
    }

    /**
     * Casts to TextView, so an id that is not a TextView throws ClassCastException, and an id
     * missing from the layout gives a NullPointerException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Replaces the field's whole text in one setText call, so a TextWatcher on the field sees a
     * single change.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Taps a profile row and starts the screen it opens, with its extras. */
    static <T extends Activity> T open(Activity from, int row, Class<T> cls) {
        // Goes through click() so pending main-looper work runs before the tap.
        click(from, row);
        // getNextStartedActivity consumes the oldest unread started Intent, so an Intent left
        // unread by an earlier tap would be checked here instead; a tap that started nothing gives
        // null and fails on getComponent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Building from the started Intent rather than a new one carries the row's extras; for
        // example, the reset-password screen shows the logged-in phone from them.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** ButterKnife takes one click per main-looper turn: let the turn pass first. */
    static void click(Activity a, int id) {
        // If the queue still held work from the previous tap, performClick could be ignored and
        // the test would then wait for a change that never comes.
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    /**
     * Used where the toast follows a server reply and so appears after the click has returned;
     * checks on local input errors read Ui.toast() at once instead.
     */
    static void waitToast(String text) {
        Ui.waitUntil(() -> text.equals(Ui.toast()));
    }

    /**
     * Sets the avatar twice. The album pick is checked on the stored path, the shown image and the
     * uploaded bytes; the camera pick is checked only on the stored avatar changing.
     */
    @Test
    public void avatarByAlbumThenByCamera() throws Exception {
        String phone = "13810000001";
        Ui.login(phone);
        MineInfoActivity a = profile();

        click(a, R.id.view);
        // The picture window is read from the application shadow as the latest popup; the cast
        // fails if another popup was shown after it.
        PictureSelectWindow window = (PictureSelectWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        window.getContentView().findViewById(R.id.tv_album).performClick();
        // The album option must have started a request with code 20001; PickerRequest fails on any
        // other code.
        PickerRequest album = new PickerRequest(a, 20001);
        File picked = Ui.picture("album.jpg", Color.RED);
        album.answer(new Intent().setData(Uri.fromFile(picked)));
        // Waits until the server-side avatar for this phone points under /upload/files/, which
        // marks that the upload was recorded.
        Ui.waitUntil(() -> Fixtures.avatar(phone).contains("/upload/files/"));
        String first = Fixtures.avatar(phone);
        ImageView head = a.findViewById(R.id.iv_imagehead);
        Ui.waitUntil(() -> head.getDrawable() != null); // shown right after the upload
        // The stored upload equals the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Fixtures.uploaded(first));

        // CAMERA is granted before the camera option is chosen, and the next request for a result
        // is then expected to carry code 20002.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(a, R.id.view);
        window.getContentView().findViewById(R.id.tv_camera).performClick();
        PickerRequest camera = new PickerRequest(a, 20002);
        // Writes a picture to the file the window named, as a camera app would; the camera answer
        // below carries no data, so only that file holds the picture.
        Files.copy(Ui.picture("camera.jpg", Color.BLUE).toPath(), window.getFile().toPath());
        camera.answer(null);
        // Only a change from the first path is checked.
        Ui.waitUntil(() -> !Fixtures.avatar(phone).equals(first));
    }

    /** The picker's request as started, answered as the album or camera app would. */
    static class PickerRequest {
        final Activity a;
        final Intent request;

        /**
         * Reads the next activity started for a result and checks its request code; it must run
         * right after the tap that opened the picker, or it reads an earlier request or null.
         */
        PickerRequest(Activity a, int code) {
            this.a = a;
            org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(code, r.requestCode);
            request = r.intent;
        }

        void answer(Intent data) {
            // receiveResult delivers RESULT_OK and data to the activity, matched by the stored
            // request Intent; data may be null, as in the camera case.
            shadowOf(a).receiveResult(request, Activity.RESULT_OK, data);
        }
    }

    @Test
    public void theOldMeTabTakesItsViewBeingMadeAgain() {
        // A plain AppCompatActivity hosts the AonChargeApp MineFragment on its own.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        com.evlaVan.AonChargeApp.ui.fragment.MineFragment old = new com.evlaVan.AonChargeApp.ui.fragment.MineFragment();
        FragmentManager fm = host.get().getSupportFragmentManager();
        // Each commitNow finishes before the next line. Detach then attach destroys the fragment's
        // view and creates it again, and the label is read from that new view.
        fm.beginTransaction().add(android.R.id.content, old).commitNow();
        fm.beginTransaction().detach(old).commitNow();
        fm.beginTransaction().attach(old).commitNow();
        assertEquals("立即认证", ((TextView) old.getView().findViewById(R.id.tv_real)).getText().toString());
        // Takes the host down so the fragment does not outlive the test.
        host.pause().stop().destroy();
    }

    /**
     * Sets a nickname on ResetusernameActivity and a real name on CertificationActivity. A newly
     * built profile must show both, and the appmodule MineFragment on the main tab must pick both
     * up.
     */
    @Test
    public void nicknameAndRealNameShowOnTheProfile() {
        Ui.login("13810000002");
        MainFragment tabs = MainTest.mainFragment(MainTest.main());
        tabs.getView().findViewById(R.id.tv_mine).performClick();
        // The tab fragment is found in MainFragment's child manager, tagged with its class name;
        // its view is kept and watched at the end of the test.
        View me = tabs.getChildFragmentManager().findFragmentByTag(MineFragment.class.getName()).getView();
        TextView nickname = me.findViewById(R.id.tv_mine_nickname);
        // The starting nickname is awaited first, so the later check sees a real change.
        Ui.waitUntil(() -> "用户0002".equals(nickname.getText().toString()));
        MineInfoActivity a = profile();
        ResetusernameActivity name = open(a, R.id.view1, ResetusernameActivity.class);
        click(name, R.id.button);
        // The empty-name toast is read at once, since it appears before the click returns.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        // The & in the name checks that the name comes back whole from the server.
        type(name, R.id.et_username, "小王&小李");
        click(name, R.id.button);
        waitToast("修改成功");

        CertificationActivity cert = open(a, R.id.view3, CertificationActivity.class);
        // Only the ID number is filled, so the missing name is reported first.
        type(cert, R.id.et_num, "110101199001011234");
        click(cert, R.id.button);
        assertEquals("请输入真实姓名", Ui.toast());
        type(cert, R.id.et_name, "王小明");
        click(cert, R.id.button);
        // A successful certification finishes the screen; that, not a toast, is the signal here.
        Ui.waitUntil(cert::isFinishing);

        // A new profile loads the updated name and verified state from the server.
        MineInfoActivity again = profile();
        assertEquals("小王&小李", text(again, R.id.tv_name));
        assertEquals("已认证", text(again, R.id.tv_real));
        // back on the "me" tab: the new nickname, and the verified mark no longer asks to verify
        Ui.waitUntil(() -> "小王&小李".equals(nickname.getText().toString()) && !me.findViewById(R.id.iv_mine_person).isClickable());
    }

    @Test
    public void newPhoneNeedsTheSmsCodeSentToIt() {
        Ui.login("13810000003");
        ChangphonesteponeActivity one = open(profile(), R.id.view2, ChangphonesteponeActivity.class);
        ChangphonesteptwoActivity two = open(one, R.id.button, ChangphonesteptwoActivity.class);
        type(two, R.id.et_phone, "13810000033");
        click(two, R.id.tv_sendsms);
        // The send button turns disabled once the code was requested, so StubServer.sms holds the
        // code after this wait.
        Ui.waitUntil(() -> !two.findViewById(R.id.tv_sendsms).isEnabled());
        // Types a code that cannot match: 000000, unless that is the real code, then 111111.
        type(two, R.id.et_sms, "000000".equals(StubServer.sms.get("13810000033")) ? "111111" : "000000");
        click(two, R.id.button);
        assertEquals("您输入的验证码有误", Ui.toast());

        // StubServer.sms maps a phone number to the code last sent to it.
        type(two, R.id.et_sms, StubServer.sms.get("13810000033"));
        click(two, R.id.button);
        waitToast("修改成功");
        assertEquals("13810000033", text(profile(), R.id.tv_phone));
    }

    @Test
    public void passwordWithSmsCodeThenLogin() {
        String phone = "13810000004";
        Ui.login(phone);
        ResetcodeActivity reset = open(profile(), R.id.view4, ResetcodeActivity.class);
        // The phone field is filled from the extras the profile row passed on.
        assertEquals(phone, text(reset, R.id.et_phone));
        click(reset, R.id.tv_sendsms);
        Ui.waitUntil(() -> !reset.findViewById(R.id.tv_sendsms).isEnabled());
        type(reset, R.id.et_newcode, "pass&88");
        type(reset, R.id.et_sms, StubServer.sms.get(phone));
        click(reset, R.id.button);
        waitToast("修改成功");
        assertNull(StubServer.sms.get(phone)); // the code went with the request, and is spent

        // The new password logs in (through the program's layer, whose view-model factory would keep
        // an earlier test's Application).
        ApiService api = RetrofitUtils.getInstance().create(ApiService.class);
        // blockingFirst waits for the first login reply; a non-empty id means the new password was
        // accepted.
        assertFalse(api.loginApp(phone, "pass&88").blockingFirst().getId().isEmpty());
    }

    @Test
    public void logoutClearsTheLoginForBothVersions() {
        Ui.login("13810000005");
        MineInfoActivity a = profile();
        click(a, R.id.tv_loginout);
        // Takes the confirm button of the SweetAlert dialog the logout row shows.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The user id is cleared in both stores, PreferencesUtils' USERID and ListDataSave's
        // userId.
        assertEquals("", PreferencesUtils.getString(a, "USERID"));
        assertEquals("", ListDataSave.getData(a, "userId", ""));

        // A profile built with nobody logged in shows a toast and leaves the phone field empty.
        MineInfoActivity after = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        waitToast("请先登录");
        assertFalse(text(after, R.id.tv_phone).length() > 0);
        click(after, R.id.view2); // no profile: the rows that need it do nothing
        click(after, R.id.view4);
        // Null: neither tap started any activity.
        assertNull(shadowOf(after).getNextStartedActivity());
    }
}
