/*
 * Tests the launch screen, WelecomeActivity: its consent dialog, the two links in it, and where
 * the app goes after agreeing, declining or having permissions refused. grantPermissions() runs
 * before each test and grants storage and location, and the refusal test denies them again.
 * launch() builds the screen fully. next() advances the main looper 600 ms so that delayed
 * navigation runs before the started Intent is read.
 */
package com.evlaVan.AonChargeApp;

import com.evlaVan.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.ui.WebViewActivity;
import com.evlaVan.appmodule.ui.view.GuildActivity;
import com.evlaVan.appmodule.ui.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTest {

    @Before
    public void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * Only the activity is returned and the controller is dropped, so the activity is never paused
     * or destroyed within a test.
     */
    private static WelecomeActivity launch() {
        ActivityController<WelecomeActivity> c = Robolectric.buildActivity(WelecomeActivity.class).setup();
        return c.get();
    }

    private static Intent next(android.app.Activity activity) {
        // Advances the clock 600 ms so a start posted with a delay inside that window has run;
        // returns null if nothing was started.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void consentThenGuideOnFirstRunThenMainOnTheNext() {
        WelecomeActivity welcome = launch();
        // The consent dialog is the latest dialog shown by the launch.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent guide = next(welcome);
        assertEquals(GuildActivity.class.getName(), guide.getComponent().getClassName());
        // Agreeing also finishes the welcome screen.
        assertTrue(welcome.isFinishing());

        GuildActivity guild = Robolectric.buildActivity(GuildActivity.class, guide).setup().get();
        guild.findViewById(R.id.btn_guild_start).performClick();
        assertEquals(MainActivity.class.getName(), next(guild).getComponent().getClassName());

        // Once agreed, the dialog does not come back, and the guide is skipped.
        ShadowDialog.reset();
        WelecomeActivity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // With consent already stored, the second launch goes straight to MainActivity, past the
        // guide.
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void declineFinishes() {
        WelecomeActivity welcome = launch();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(welcome.isFinishing());
        // Declining starts nothing.
        assertNull(next(welcome));
    }

    @Test
    public void permissionsRefusedForGoodThenCancelGoesOn() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION");
        WelecomeActivity welcome = launch();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        // Delivers the result by hand with the activity's own request code and four -1 values,
        // PERMISSION_DENIED, one for each permission asked.
        welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1, -1, -1});
        MaterialDialog refused = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(refused.getContentView().getText().toString().contains("请到设置中开启"));
        // Cancel on the refusal dialog still moves on, to the guide.
        refused.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(GuildActivity.class.getName(), next(welcome).getComponent().getClassName());
    }

    @Test
    public void eachLinkOpensItsOwnPage() {
        WelecomeActivity welcome = launch();
        TextView content = ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView();
        Spanned text = (Spanned) content.getText();
        String[] titles = {"“服务协议”", "“隐私条款”"};
        String[] pages = {welcome.getString(R.string.rule), welcome.getString(R.string.privacy)};
        String[] names = {"云充电用户协议", "云充电隐私政策"};
        for (int i = 0; i < 2; i++) {
            // Each title is found in the dialog text, and the ClickableSpan over its first
            // character is clicked.
            int at = text.toString().indexOf(titles[i]);
            ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
            spans[0].onClick(content);
            Intent page = shadowOf(welcome).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // The WebData parcel under Constant.DATA must carry the page URL from string resources
            // and the title for that link.
            WebData data = page.getExtras().getParcelable(Constant.DATA);
            assertEquals(pages[i], data.getUrl());
            assertEquals(names[i], data.getTitle());
        }
    }
}
