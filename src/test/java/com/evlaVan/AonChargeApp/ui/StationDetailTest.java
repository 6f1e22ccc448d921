/*
 * Exercises the car and bicycle station detail screens, the collections list and the messages
 * screen. Each detail screen opens with an intent from at, carrying the station id and a fixed
 * longitude and latitude. Tests wait for the name label, then check the info labels, the terminal
 * tab's list and the intents that taps start. Other tests hold RxJava's io scheduler to tap or
 * destroy screens before their data arrives, call the refresh layout's load-more listener through
 * reflection for paging, and recreate activities to count the tab fragments.
 */
package com.evlaVan.AonChargeApp.ui;

import com.evlaVan.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseFragment;
import com.evlaVan.Ui;
import butterknife.internal.DebouncingOnClickListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

public class StationDetailTest extends AppTest {

    static Intent at(String id) {
        // Every detail test starts from these three string extras; only the id varies.
        return new Intent().putExtra("id", id).putExtra("nowlng", "113.32").putExtra("nowlat", "23.13");
    }

    /**
     * A non-null pillarId adds a fourth extra, and the paging test below relies on it to open on
     * the terminal tab.
     */
    static <T extends Activity> T open(Class<T> screen, String id, String pillarId) {
        Intent intent = at(id);
        if (pillarId != null) {
            intent.putExtra("pillarId", pillarId);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitText(Activity a, int id, String text) {
        Ui.waitUntil(() -> text.equals(text(a, id)));
    }

    /** Shows the terminal tab and waits for its first page. */
    static RecyclerView terminals(Activity a) {
        // The terminal list exists only after the tab is clicked, so it is looked up after a wait
        // and awaited again until rows are laid out.
        a.findViewById(R.id.rb_terminal).performClick();
        Ui.waitUntil(() -> a.findViewById(R.id.recyclerview) != null);
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        Ui.waitUntil(() -> rv.getChildCount() > 0);
        return rv;
    }

    static Intent tapRow(Activity a, RecyclerView rv, int row) {
        // Takes a laid-out child by index, so the row must be on screen; every tap here is
        // expected to open PrepearchangingActivity.
        rv.getChildAt(row).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PrepearchangingActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void carStationShowsItsInfoAndTerminalsAndATerminalOpensCharging() {
        Ui.login("13500000001");
        SiteDetailActivity a = open(SiteDetailActivity.class, "1001", null);
        waitText(a, R.id.tv_name, "天河体育中心充电站");
        assertEquals("公用充电站", text(a, R.id.tv_xz));
        assertEquals("公共场所", text(a, R.id.tv_type));
        assertEquals("0.60元/度", text(a, R.id.tv_fwf));

        RecyclerView rv = terminals(a);
        assertEquals(3, rv.getAdapter().getItemCount());
        // gun 2003 is an AC gun ("cdjk" 2) on an AC pile ("zdlx" 1): the charge screen must say AC.
        Intent charge = tapRow(a, rv, 2);
        assertEquals("2003", charge.getStringExtra("gunid"));
        // Along with the gun id, the charge screen gets interface "2" and type "1".
        assertEquals("2", charge.getStringExtra("interface"));
        assertEquals("1", charge.getStringExtra("type"));
    }

    @Test
    public void collectingThenCancellingInMyCollections() {
        // A location is set through a system property before the collections list loads.
        System.setProperty("stub.location", "113.32,23.13");
        Ui.login("13500000002");
        SiteDetailActivity a = open(SiteDetailActivity.class, "1002", null);
        waitText(a, R.id.tv_name, "珠江新城地下停车场充电站");
        a.findViewById(R.id.iv_collection).performClick();
        Ui.waitUntil(() -> "收藏成功".equals(Ui.toast()));

        CollectionActivity c = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView rv = c.findViewById(R.id.recyclerview);
        Ui.waitUntil(() -> rv.getChildCount() > 0);
        assertEquals("珠江新城地下停车场充电站", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.ll_item).performClick();
        Intent detail = shadowOf(c).getNextStartedActivity();
        assertEquals(SiteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("id"));

        rv.getChildAt(0).findViewById(R.id.tv_cancle).performClick();
        Ui.waitUntil(() -> "取消收藏成功".equals(Ui.toast()));
        CollectionActivity again = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView empty = again.findViewById(R.id.recyclerview);
        // After cancelling, the list still has a child but it has no tv_name, so it is not a
        // station row.
        Ui.waitUntil(() -> empty.getChildCount() > 0 && empty.getChildAt(0).findViewById(R.id.tv_name) == null);
    }

    @Test
    public void aGuestCannotCollect() {
        // No login here, so the collect tap must be refused.
        SiteDetailActivity a = open(SiteDetailActivity.class, "1003", null);
        waitText(a, R.id.tv_name, "海珠广场公交充电站");
        a.findViewById(R.id.iv_collection).performClick();
        Ui.waitUntil(() -> "请先登录".equals(Ui.toast()));
    }

    @Test
    public void navigationOffersOnlyTheInstalledMapAppAndOpensIt() {
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Only this one map package is installed, so the dialog hides tv_baidu, and tapping
        // tv_gaode starts an intent for that package whose data carries dlat=23.101.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        SiteDetailActivity a = open(SiteDetailActivity.class, "1004", null);
        waitText(a, R.id.tv_name, "琶洲会展中心充电站");
        a.findViewById(R.id.iv_dh).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, choose.findViewById(R.id.tv_baidu).getVisibility());
        choose.findViewById(R.id.tv_gaode).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", map.getPackage());
        assertTrue(map.getData().toString().contains("dlat=23.101&"));
    }

    @Test
    public void bicycleStationShowsItsTypeAndFeeAndItsSocketsOpenCharging() {
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        BicycleDetailActivity a = open(BicycleDetailActivity.class, "1101", null);
        waitText(a, R.id.tv_name, "岗顶电单车充电点");
        assertEquals("公用充电站", text(a, R.id.tv_xz));
        assertEquals("居民小区", text(a, R.id.tv_type));
        a.findViewById(R.id.iv_dh).performClick(); // the installed map app navigates to the station's point
        assertTrue(shadowOf(a).getNextStartedActivity().getData().toString().contains("&lat=23.133&lon=113.34&"));
        assertEquals("0.00元/小时", text(a, R.id.tv_fwf));
        assertEquals("020-80000011", text(a, R.id.tv_fwdh));

        RecyclerView rv = terminals(a);
        assertEquals(3, rv.getAdapter().getItemCount());
        Intent charge = tapRow(a, rv, 0);
        assertEquals("2", charge.getStringExtra("interface"));
        assertEquals("yes", charge.getStringExtra("isFrombike"));
    }

    @Test
    public void aTapOrALeaveBeforeTheStationHasLoadedDoesNoHarm() {
        List<Throwable> crashes = new ArrayList<>(); // what an answer's handler throws ends the app
        RxJavaPlugins.setErrorHandler(crashes::add);
        TestScheduler io = new TestScheduler(); // requests wait until let through
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            ActivityController<BicycleDetailActivity> bike = Robolectric.buildActivity(BicycleDetailActivity.class, at("1102")).setup();
            bike.get().findViewById(R.id.iv_dh).performClick();
            // A navigation tap before the station has loaded starts nothing.
            assertNull(shadowOf(bike.get()).getNextStartedActivity());
            ActivityController<SiteDetailActivity> car = Robolectric.buildActivity(SiteDetailActivity.class, at("1002")).setup();
            // Both screens are destroyed while their requests are held; triggering the requests
            // afterwards runs their handlers on dead screens, and the error handler must have
            // collected nothing.
            bike.pause().stop().destroy();
            car.pause().stop().destroy();
            io.triggerActions();
            ShadowLooper.idleMainLooper();
            assertEquals("[]", crashes.toString());
        } finally {
            // Resetting in finally keeps a failed assert from leaving the swapped schedulers in
            // place for later tests.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void terminalsComeTenAPageUntilAShortPage() throws Exception {
        // Opened for one pillar, the bicycle detail starts on its terminal tab.
        BicycleDetailActivity a = open(BicycleDetailActivity.class, "1103", "B110301");
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // Ten rows come first, and a pull adds two for 12; a page shorter than ten turns load-more
        // off, so the second loadMore returns false.
        Ui.waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = a.findViewById(R.id.refrshlayout);
        assertTrue(loadMore(refresh));
        Ui.waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        assertFalse(loadMore(refresh));
    }

    /** Pulls up as the user does at the list's end (the kernel has no footer here to animate); false when load-more is off. */
    static boolean loadMore(SmartRefreshLayout layout) throws Exception {
        // The fields are read from the kernel class and applied to the layout passed in; Field.get
        // throws unless that layout is an instance of the kernel.
        Class<?> kernel = com.scwang.smart.refresh.layout.SmartRefreshLayout.class;
        Field enabled = kernel.getDeclaredField("mEnableLoadMore");
        Field listener = kernel.getDeclaredField("mLoadMoreListener");
        enabled.setAccessible(true);
        listener.setAccessible(true);
        // Reading mEnableLoadMore lets the caller check whether paging stopped without making a
        // request.
        if (!enabled.getBoolean(layout)) {
            return false;
        }
        ((OnLoadMoreListener) listener.get(layout)).onLoadMore(layout);
        return true;
    }

    @Test
    public void aRecreatedDetailShowsOneTabAndKeepsOneOfEach() {
        for (Class<? extends FragmentActivity> screen : Arrays.asList(SiteDetailActivity.class, BicycleDetailActivity.class)) {
            ActivityController<? extends FragmentActivity> c = Robolectric.buildActivity(screen, at(screen == SiteDetailActivity.class ? "1001" : "1101")).setup();
            c.get().findViewById(R.id.rb_terminal).performClick();
            c.recreate(); // as turning the phone does
            int tabs = 0, shown = 0;
            // Counts only BaseFragment instances among the fragment manager's fragments, so other
            // fragments do not affect the tab count.
            for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseFragment) {
                    tabs++;
                    shown += f.isHidden() ? 0 : 1;
                }
            }
            // After recreation there are exactly two tab fragments and one visible, so recreation
            // added no copies.
            assertEquals(2, tabs);
            assertEquals(1, shown);
        }
    }

    @Test
    public void myMessagesIsTheTitledEmptyScreenItIsWritten() {
        MyinfoActivity a = Robolectric.buildActivity(MyinfoActivity.class).setup().get();
        assertEquals("我的消息", text(a, R.id.title));
        // The messages list has no adapter set.
        assertEquals(null, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter());
    }
}
