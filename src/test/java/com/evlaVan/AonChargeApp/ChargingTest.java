/*
 * Walks the charging flow screen by screen under Robolectric against StubServer. A gun's details
 * show on PrepearchangingActivity, the amount is set on PrerechargeActivity, and the running
 * charge shows on IschangingActivity. The finished order then shows on OrderDetailActivity and in
 * both order lists. Each screen is built from the Intent the previous one started, taken by
 * next(), so extras such as orderId travel as the app sets them. Balances and orders are seeded
 * per phone through Fixtures before the screens load. List rows become clickable views only after
 * row() lays the list out.
 */
package com.evlaVan.AonChargeApp;

import com.evlaVan.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import com.evlaVan.AonChargeApp.ui.IschangingActivity;
import com.evlaVan.AonChargeApp.ui.MyorderActivity;
import com.evlaVan.AonChargeApp.ui.OrderDetailActivity;
import com.evlaVan.AonChargeApp.ui.PrepearchangingActivity;
import com.evlaVan.AonChargeApp.ui.PrerechargeActivity;
import com.evlaVan.AonChargeApp.ui.RechargeActivity;
import com.evlaVan.Ui;
import com.evlaVan.appmodule.ui.view.MyOrderListActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;

import stubs.server.Fixtures;
import stubs.server.StubServer;

/** The charging flow and the order screens, against the stand-in server. */
public class ChargingTest extends AppTest {

    /** ButterKnife takes clicks again only once the main looper ran; a test ending on a click would leave them off for the next. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Casts to TextView, so a wrong id throws instead of returning text.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the activity has started another and returns that Intent. The one-element array
     * lets the lambda store what it found, since a lambda can only capture effectively final
     * locals. Each call consumes one started Intent.
     */
    static Intent next(Activity a) {
        Intent[] i = new Intent[1];
        Ui.waitUntil(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    /**
     * The screen runs its whole setup with i as its starting Intent, so its extras are there in
     * onCreate.
     */
    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Row pos of the list, laid out so that it can be clicked. */
    static View row(RecyclerView rv, int pos) {
        // A RecyclerView makes row views only during layout, so the list is measured and laid out
        // at a fixed 1080 by 4000 first. A row outside that area has no view holder, and itemView
        // then throws a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Reads the private handler field by reflection and reports whether a message with what 0 is
     * queued, which the test takes as status polling being scheduled; renaming the field breaks
     * this with NoSuchFieldException.
     */
    static boolean polling(IschangingActivity a) throws Exception {
        Field f = IschangingActivity.class.getDeclaredField("handler");
        f.setAccessible(true);
        return ((Handler) f.get(a)).hasMessages(0);
    }

    @Test
    public void prepareStartChargeStopAndSeeTheOrderInBothLists() throws Exception {
        String phone = "13400000001";
        Ui.login(phone);
        // A balance of 100 covers the 20 charged below.
        Fixtures.balance(phone, 100);
        // the gun as a terminal list hands it on
        Intent gun = new Intent().putExtra("name", "A02").putExtra("ctype", "2").putExtra("num", "P100202")
                .putExtra("gl", "7").putExtra("interface", "2").putExtra("type", "1").putExtra("status", "0")
                .putExtra("gunid", "2005").putExtra("pillarCode", "P100202");
        PrepearchangingActivity prepare = open(PrepearchangingActivity.class, gun);
        // The service phone comes from the server, so waiting for it means the gun's details have
        // loaded before the other labels are read.
        Ui.waitUntil(() -> text(prepare, R.id.tv_fwdh).equals("020-80000002"));
        assertEquals("电费0.90元/度，服务费0.50元/度", text(prepare, R.id.tvFlsm));
        assertEquals("慢充", text(prepare, R.id.tv_ctype));
        assertEquals("空闲", text(prepare, R.id.tv_status));
        prepare.findViewById(R.id.button).performClick();

        PrerechargeActivity pre = open(PrerechargeActivity.class, next(prepare));
        // The wallet and the rate must both be loaded before typing, since the kWh field is worked
        // out from the entered amount.
        Ui.waitUntil(() -> text(pre, R.id.tv_wallet).equals("￥100.00") && text(pre, R.id.tv_fl).equals("0.9元/度"));
        ((EditText) pre.findViewById(R.id.et_money)).setText("20");
        // Matches 20 / (0.90 + 0.50) = 14.2857..., the two rates shown on the gun screen, rounded
        // to two places.
        assertEquals("14.29", text(pre, R.id.et_du));
        pre.findViewById(R.id.button).performClick();

        Intent running = next(pre);
        // The controller is kept so the screen can be taken down later and polling checked after
        // destroy.
        ActivityController<IschangingActivity> c = Robolectric.buildActivity(IschangingActivity.class, running).setup();
        IschangingActivity charging = c.get();
        Ui.waitUntil(() -> text(charging, R.id.tv_ycje).equals("¥20.00"));
        assertTrue(text(charging, R.id.tv_ljdl).endsWith("度"));
        // While charging, a status poll is queued on the screen's handler.
        assertTrue(polling(charging));
        charging.findViewById(R.id.button).performClick();
        Ui.waitUntil(() -> "停止充电成功".equals(Ui.toast()));
        // Advances the clock 2 seconds so work posted with a delay after the stop runs, including
        // finishing the screen and starting the detail.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(charging.isFinishing());
        Intent done = shadowOf(charging).getNextStartedActivity();
        String orderId = running.getStringExtra("orderId");
        // The detail is started with the same orderId the charging screen was given.
        assertEquals(orderId, done.getStringExtra("orderId"));
        c.pause().stop().destroy();
        // After destroy no poll is left queued, so the handler does not keep working for a screen
        // that is gone.
        assertFalse(polling(charging));

        OrderDetailActivity detail = open(OrderDetailActivity.class, done);
        Ui.waitUntil(() -> text(detail, R.id.tv_status).equals("已完成"));
        assertEquals("￥20.00", text(detail, R.id.tv_premain));
        assertEquals(orderId, text(detail, R.id.tv_ddh));

        // the program's list
        MyOrderListActivity list = open(MyOrderListActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // This phone has exactly one order, the one just finished.
        Ui.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        View r = row(rv, 0);
        assertEquals("已完成", ((TextView) r.findViewById(R.id.tv_order_status)).getText().toString());
        r.performClick();
        Intent fromList = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), fromList.getComponent().getClassName());
        assertEquals(orderId, fromList.getStringExtra("orderId"));

        // the older list
        MyorderActivity old = open(MyorderActivity.class, new Intent());
        RecyclerView orv = old.findViewById(R.id.recyclerview);
        Ui.waitUntil(() -> orv.getAdapter().getItemCount() == 1);
        View o = row(orv, 0);
        assertEquals("已完成", ((TextView) o.findViewById(R.id.tv_status)).getText().toString());
        // In the MyorderActivity list the click is taken by linear_all inside the row, not by the
        // row view itself.
        o.findViewById(R.id.linear_all).performClick();
        Intent fromOld = shadowOf(old).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), fromOld.getComponent().getClassName());
        assertEquals(orderId, fromOld.getStringExtra("orderId"));
    }

    /** The scan path: what the scanned gun's sender hands on is shown as is, and num goes on as the pile code. */
    @Test
    public void aScannedGunIsShownAndHandedOn() {
        Ui.login("13400000005");
        Intent scanned = new Intent().putExtra("scan", "pillarCode=P100101&gunNo=1").putExtra("fwsm", "电费0.85元/度")
                .putExtra("phone", "020-80000001").putExtra("num", "P100101").putExtra("gunid", "2001")
                .putExtra("name", "1号桩A枪").putExtra("ctype", "1").putExtra("gl", "60").putExtra("interface", "1")
                .putExtra("type", "2").putExtra("status", "0");
        PrepearchangingActivity prepare = open(PrepearchangingActivity.class, scanned);
        // Fee text and service phone are shown as they came in the extras, without a server round
        // trip.
        assertEquals("电费0.85元/度", text(prepare, R.id.tvFlsm));
        assertEquals("020-80000001", text(prepare, R.id.tv_fwdh));
        assertEquals("直流桩", text(prepare, R.id.tv_type));
        prepare.findViewById(R.id.button).performClick();
        Intent pre = shadowOf(prepare).getNextStartedActivity();
        // The gunid extra goes on under the key gunId.
        assertEquals("2001", pre.getStringExtra("gunId"));
        assertEquals("P100101", pre.getStringExtra("pillarCode"));
    }

    @Test
    public void aShortBalanceSendsTheUserToTopUp() {
        String phone = "13400000002";
        Ui.login(phone);
        // A balance of 5 is less than the 20 asked for below.
        Fixtures.balance(phone, 5);
        PrerechargeActivity pre = open(PrerechargeActivity.class,
                new Intent().putExtra("gunId", "2004").putExtra("pillarCode", "P100201"));
        Ui.waitUntil(() -> text(pre, R.id.tv_wallet).equals("￥5.00"));
        ((EditText) pre.findViewById(R.id.et_money)).setText("20");
        pre.findViewById(R.id.button).performClick();
        assertEquals("余额不足，请立即充值", Ui.toast());
        // The short balance starts no activity.
        assertNull(shadowOf(pre).getNextStartedActivity());
        ShadowLooper.idleMainLooper(); // ButterKnife takes a click again once the main looper ran
        pre.findViewById(R.id.bt_charge).performClick();
        Intent topUp = shadowOf(pre).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), topUp.getComponent().getClassName());
        // Top-up from here carries type 1; the news detail in NewsFeedbackTest sends type 3.
        assertEquals("1", topUp.getStringExtra("type"));
    }

    /** A "." alone, in the amount or the kWh field, reads as no amount. */
    @Test
    public void aDotAloneIsNoAmount() {
        Ui.login("13400000008");
        PrerechargeActivity pre = open(PrerechargeActivity.class,
                new Intent().putExtra("gunId", "2004").putExtra("pillarCode", "P100201"));
        Ui.waitUntil(() -> text(pre, R.id.tv_wallet).length() > 0 && text(pre, R.id.tv_fl).length() > 0);
        EditText money = pre.findViewById(R.id.et_money), du = pre.findViewById(R.id.et_du);
        money.setText("20");
        // Focus decides which field drives the other: text typed into the focused kWh field
        // rewrites the amount, and text typed into the amount rewrites kWh.
        du.requestFocus();
        du.setText(".");
        // A dot alone in kWh empties the amount, even though 20 was in it.
        assertEquals("", text(pre, R.id.et_money));
        money.requestFocus();
        money.setText(".");
        assertEquals("", text(pre, R.id.et_du));
        pre.findViewById(R.id.button).performClick();
        // With both fields empty, the start button stops with the missing-amount toast.
        assertEquals("请输入金额", Ui.toast());
    }

    /** Each status code of an order row shows its label, in both versions' lists. */
    @Test
    public void eachOrderStatusShowsItsLabel() {
        // Gson reads this leniently, so the unquoted keys and single-quoted values parse.
        String json = "{list:[{status:'-1'},{status:'1'},{status:'2'},{status:'3'},{status:'4'},{status:'5'}]}";
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        BaseQuickAdapter old = new com.evlaVan.AonChargeApp.adapter.MyorderAdapter(R.layout.item_myorder,
                new Gson().fromJson(json, com.evlaVan.AonChargeApp.bean.MyorderData.class).getList());
        com.evlaVan.appmodule.ui.adapter.MyorderAdapter now = new com.evlaVan.appmodule.ui.adapter.MyorderAdapter(R.layout.item_myorder);
        now.setNewData(new Gson().fromJson(json, com.evlaVan.appmodule.ui.bean.MyorderData.class).getList());
        // Codes -1 to 5 map in order. The two adapters differ only on -1, and codes 2 and 3 share
        // a label in both.
        assertEquals("[启动中, 充电中, 结算中, 结算中, 已完成, 异常结束]", labels(a, old, R.id.tv_status));
        assertEquals("[生成订单, 充电中, 结算中, 结算中, 已完成, 异常结束]", labels(a, now, R.id.tv_order_status));
    }

    /**
     * Binds every item by laying out a new RecyclerView through row() and joins the label texts
     * with List.toString, giving the form [a, b].
     */
    static String labels(Activity a, BaseQuickAdapter adapter, int id) {
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(adapter);
        java.util.List<String> l = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            l.add(((TextView) row(rv, i).findViewById(id)).getText().toString());
        }
        return l.toString();
    }

    /** The program's list asks for page 1, then the next page on loading more, and page 1 again on a pull. */
    @Test
    public void orderListPages() {
        String phone = "13400000006";
        Ui.login(phone);
        // Twelve finished orders make a first page of 10 and a second page of 2.
        Fixtures.finishedOrders(phone, 12);
        MyOrderListActivity list = open(MyOrderListActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = list.findViewById(R.id.swipeLayout);
        Ui.waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        refresh.autoLoadMore();
        // Advances the clock 2 seconds so the load-more's delayed work runs.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Ui.waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        refresh.autoRefresh();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // A pull loads page 1 again and replaces the 12 items with 10 instead of adding to them.
        Ui.waitUntil(() -> rv.getAdapter().getItemCount() == 10);
    }
}
