/*
 * Tests MainActivity's tabs, scan button and Me menu against StubServer, after Ui.login. main()
 * builds the activity and waits until MainFragment is in fl_container. The tabs are child
 * fragments of MainFragment, found by their class name as tag, and each tab switch is checked by
 * waiting on visibility and adapter row counts. The scan flows take the scanner intent started for
 * result and hand back a bundle built by scanned. A running order made with Fixtures turns the
 * scan button into a link to the live charge screen.
 */
package com.evlaVan.appmodule;

import com.evlaVan.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaVan.AonChargeApp.ui.CollectionActivity;
import com.evlaVan.AonChargeApp.ui.HtmlPageActivity;
import com.evlaVan.AonChargeApp.ui.IschangingActivity;
import com.evlaVan.AonChargeApp.ui.MineInfoActivity;
import com.evlaVan.AonChargeApp.ui.MyinfoActivity;
import com.evlaVan.AonChargeApp.ui.PrepearchangingActivity;
import com.evlaVan.AonChargeApp.ui.RefundActivity;
import com.evlaVan.AonChargeApp.ui.SuggestionReturnActivity;
import com.evlaVan.AonChargeApp.ui.fragment.CarChargeFragment;
import com.evlaVan.AonChargeApp.ui.fragment.NewsFragment;
import com.evlaVan.Ui;
import com.evlaVan.appmodule.ui.fragment.HomeFragmentNew;
import com.evlaVan.appmodule.ui.fragment.MainFragment;
import com.evlaVan.appmodule.ui.fragment.MineFragment;
import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.appmodule.ui.view.MainActivity;
import com.evlaVan.appmodule.ui.view.MoreSettingActivity;
import com.evlaVan.appmodule.ui.view.MyCarActivity;
import com.evlaVan.appmodule.ui.view.MyCardActivity;
import com.evlaVan.appmodule.ui.view.MyOrderListActivity;
import com.evlaVan.appmodule.ui.view.MyWalletActivity;
import com.evlaVan.appmodule.ui.view.VipActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Fixtures;
import stubs.server.StubServer;

public class MainTest extends AppTest {

    public static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainFragment may not be in fl_container right after setup, so the looper is run until it
        // is.
        Ui.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        return main;
    }

    public static MainFragment mainFragment(MainActivity main) {
        return (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static int rows(Fragment f, int recyclerId) {
        RecyclerView list = f.getView().findViewById(recyclerId);
        return list.getAdapter().getItemCount();
    }

    private static Class<?> next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : toClass(intent);
    }

    private static Class<?> toClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // If a started class cannot be loaded, the test fails.
            throw new AssertionError(e);
        }
    }

    @Test
    public void eachTabShowsItsContent() {
        Ui.login("13990000001");
        MainActivity main = main();
        MainFragment tabs = mainFragment(main);
        // Each tab is a child fragment of MainFragment, tagged with its class name.
        Fragment home = tabs.getChildFragmentManager().findFragmentByTag(HomeFragmentNew.class.getName());
        Ui.waitUntil(() -> home.getView() != null && rows(home, R.id.recyclerview) > 0);

        tabs.getView().findViewById(R.id.tv_charge).performClick();
        Fragment charge = tabs.getChildFragmentManager().findFragmentByTag(CarChargeFragment.class.getName());
        // The server's data gives this tab four stations before any filter.
        Ui.waitUntil(() -> charge.isVisible() && rows(charge, com.evlaVan.AonChargeApp.R.id.recyclerview) == 4);
        // Switching tabs hides the home fragment rather than removing it.
        assertTrue(home.isHidden());
        charge.getView().findViewById(com.evlaVan.AonChargeApp.R.id.tv_choose).performClick();
        android.app.Dialog filter = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) filter.findViewById(com.evlaVan.AonChargeApp.R.id.rb_six)).setChecked(true);
        // Checking rb_six and confirming the filter dialog narrows the list from 4 rows to 2.
        filter.findViewById(com.evlaVan.AonChargeApp.R.id.yes).performClick();
        Ui.waitUntil(() -> rows(charge, com.evlaVan.AonChargeApp.R.id.recyclerview) == 2);

        tabs.getView().findViewById(R.id.tv_news).performClick();
        Fragment news = tabs.getChildFragmentManager().findFragmentByTag(NewsFragment.class.getName());
        Ui.waitUntil(() -> news.isVisible() && rows(news, com.evlaVan.AonChargeApp.R.id.recyclerview) == 4);

        tabs.getView().findViewById(R.id.tv_mine).performClick();
        Fragment mine = tabs.getChildFragmentManager().findFragmentByTag(MineFragment.class.getName());
        // The Me tab shows the logged-in phone once the profile has loaded.
        Ui.waitUntil(() -> mine.isVisible() && ((android.widget.TextView) mine.getView().findViewById(R.id.tv_mine_phone))
                .getText().toString().contains("13990000001"));
    }

    @Test
    public void aScannedCodeOpensTheChargeScreenForThatGun() {
        Ui.login("13990000002");
        // The camera permission is granted so that the scan button opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        MainActivity main = main();
        MainFragment tabs = mainFragment(main);
        Ui.waitUntil(() -> tabs.getView() != null);
        ShadowActivity.IntentForResult scanner = scanner(main, tabs.getView().findViewById(R.id.re_scan));
        // A code whose pillar the server does not know gives the invalid-code toast.
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK, scanned("pillarCode=P999999&gunNo=1"));
        Ui.waitUntil(() -> "无效的二维码".equals(Ui.toast()));
        ShadowLooper.idleMainLooper();

        // the charge tab's own scan button opens the scanner as the bottom bar's does
        tabs.getView().findViewById(R.id.tv_charge).performClick();
        Fragment chargeTab = tabs.getChildFragmentManager().findFragmentByTag(CarChargeFragment.class.getName());
        ShadowLooper.idleMainLooper();
        scanner = scanner(main, chargeTab.getView().findViewById(com.evlaVan.AonChargeApp.R.id.iv_scan));
        // A pillar the server knows, so the charge screen is started for the gun.
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK, scanned("pillarCode=P100401&gunNo=1"));
        // Peeking waits without taking the intent; getNextStartedActivity then takes it.
        Ui.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent charge = shadowOf(main).getNextStartedActivity();
        assertEquals(PrepearchangingActivity.class, toClass(charge));
        // The gun id comes from the server, since the scanned text holds only pillarCode and
        // gunNo.
        assertEquals("2008", charge.getStringExtra("gunid"));
        PrepearchangingActivity screen = Robolectric.buildActivity(PrepearchangingActivity.class, charge).setup().get();
        // The screen built from that intent shows the scanned pillar code.
        assertEquals("P100401", ((android.widget.TextView) screen.findViewById(com.evlaVan.AonChargeApp.R.id.tv_num)).getText().toString());
    }

    /** Taps a scan button; the scanner (started for its result, and seen as started too) is what opens. */
    private static ShadowActivity.IntentForResult scanner(MainActivity main, View button) {
        button.performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.uuzuche.lib_zxing.activity.CaptureActivity", scanner.intent.getComponent().getClassName());
        // The scanner is recorded both as started for result and as started; taking the plain
        // record as well keeps it from being seen by the next check of started activities.
        shadowOf(main).getNextStartedActivity();
        return scanner;
    }

    private static Intent scanned(String query) {
        Bundle result = new Bundle();
        result.putInt("result_type", 1);
        // The scanner's result bundle: the scanned text is a URL whose query carries pillarCode
        // and gunNo.
        result.putString("result_string", "http://www.charge-api.example:8010/scan?" + query);
        return new Intent().putExtras(result);
    }

    @Test
    public void aRunningOrderOpensItsLiveScreenInstead() throws Exception {
        String phone = "13990000003";
        Ui.login(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        Fixtures.balance(phone, 100);
        // Gives the user a balance and a running order on gun 2006 before the main screen starts.
        String orderId = Fixtures.startOrder(phone, "2006", 10);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The scan button's icon turning to morder marks that the running order was found.
        Ui.waitUntil(() -> mainFragment(main) != null && mainFragment(main).getView() != null && scanIcon(main) == R.mipmap.morder);
        View scan = mainFragment(main).getView().findViewById(R.id.re_scan);
        // With an order running, the button opens the live screen for that order instead of the
        // scanner.
        scan.performClick();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(IschangingActivity.class, toClass(live));
        assertEquals(orderId, live.getStringExtra("orderId"));

        // once the order has ended, back on the main screen the button scans again
        Fixtures.stopOrder(orderId);
        // Pausing and resuming brings the main screen back, and the test waits for the icon to
        // return to the scan one.
        controller.pause().resume();
        Ui.waitUntil(() -> scanIcon(main) == R.mipmap.icon_bar_scan);
        ShadowLooper.idleMainLooper();
        scanner(main, scan);
    }

    private static int scanIcon(MainActivity main) {
        // Reads which drawable resource the bottom bar's scan background was made from.
        return shadowOf(mainFragment(main).getView().findViewById(R.id.index_bottom_bar_scan).getBackground()).getCreatedFromResId();
    }

    @Test
    public void eachMeEntryOpensItsScreenOrTheLogin() {
        // Screens in the grid's cell order, 0 to 7, for a logged-in user.
        Class<?>[] menu = {MyinfoActivity.class, CollectionActivity.class, RefundActivity.class, MyCarActivity.class,
                VipActivity.class, HtmlPageActivity.class, SuggestionReturnActivity.class, MoreSettingActivity.class};
        int[] shortcuts = {R.id.con_mine1, R.id.lin_wallet, R.id.lin_order, R.id.lin_coupons};
        Class<?>[] shortcutScreens = {MineInfoActivity.class, MyWalletActivity.class, MyOrderListActivity.class, MyCardActivity.class};
        // The logged-out pass comes first, because Ui.login stores the user in preferences and
        // nothing here clears it.
        for (boolean loggedIn : new boolean[]{false, true}) {
            if (loggedIn) {
                Ui.login("13990000004");
            }
            MainActivity main = main();
            MainFragment tabs = mainFragment(main);
            tabs.getView().findViewById(R.id.tv_mine).performClick();
            Fragment mine = tabs.getChildFragmentManager().findFragmentByTag(MineFragment.class.getName());
            Ui.waitUntil(() -> mine.isVisible() && rows(mine, R.id.re_mine_menu) == 8);
            RecyclerView grid = mine.getView().findViewById(R.id.re_mine_menu);
            for (int i = 0; i < 8; i++) {
                View cell = grid.getLayoutManager().findViewByPosition(i);
                cell.performClick();
                // Logged out, each cell starts LoginActivity; logged in, it starts the screen at
                // the same index of menu.
                assertEquals(loggedIn ? menu[i] : LoginActivity.class, next(main));
            }
            for (int i = 0; i < shortcuts.length; i++) {
                mine.getView().findViewById(shortcuts[i]).performClick();
                ShadowLooper.idleMainLooper(); // ButterKnife takes the next click once the looper ran
                // The shortcuts likewise open their own screen, or LoginActivity when logged out.
                assertEquals(loggedIn ? shortcutScreens[i] : LoginActivity.class, next(main));
            }
        }
    }
}
