/*
 * Tests the older wallet screens (sub-accounts, money flow, recharge cards, refunds), mostly
 * reached by tapping a view in MyWalletActivity and building the screen from the intent it starts.
 * Fixtures seeds data per phone, and Ui.login selects the user. The helpers read RecyclerView
 * adapters, search dialog views and call SmartRefreshLayout's private load-more listener. Several
 * tests swap RxJava's io scheduler for trampoline or a TestScheduler, so answers come in the order
 * they were asked or are held back; each of those tests calls RxJavaPlugins.reset before it ends.
 */
package com.evlaVan.AonChargeApp;

import com.evlaVan.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaVan.AonChargeApp.bean.OrderStreamData;
import com.evlaVan.AonChargeApp.bean.RehargeCardData;
import com.evlaVan.AonChargeApp.ui.ApplyBackActivity;
import com.evlaVan.AonChargeApp.ui.OrderStreamActivity;
import com.evlaVan.AonChargeApp.ui.RechargeActivity;
import com.evlaVan.AonChargeApp.ui.RechargecardActivity;
import com.evlaVan.AonChargeApp.ui.RefundActivity;
import com.evlaVan.AonChargeApp.ui.SubDetailActivity;
import com.evlaVan.AonChargeApp.ui.WalletActivity;
import com.evlaVan.Ui;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.evlaVan.appmodule.ui.view.MyWalletActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.Fixtures;
import stubs.server.StubServer;

/** The old wallet screens, reached from the program's wallet as it joins them. */
public class WalletScreensTest extends AppTest {

    /**
     * Reads a TextView under any view, so it works on a decor view and on a list row alike.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The screen the program's wallet opens from the view id. */
    private static <T extends Activity> T fromWallet(int id, Class<T> cls) {
        // Waits until the balance label is non-empty so the wallet's data is in before the tap,
        // checks the started screen's class, and builds that screen with the same intent so its
        // extras carry over.
        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        Ui.waitUntil(() -> text(w.getWindow().getDecorView(), com.evlaVan.appmodule.R.id.tv_wallet_balance).length() > 0);
        tap(w.findViewById(id));
        Intent i = shadowOf(w).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** A click, then the main looper runs, so ButterKnife's debouncing lets the next click (in any test) through. */
    private static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Measures and lays out the list by hand at 720 by 4000 pixels so the layout manager places
     * rows; findViewByPosition gives null for a position that is not laid out.
     */
    private static View row(RecyclerView rv, int n) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.getLayoutManager().findViewByPosition(n);
    }

    private static List<?> rows(Activity a) {
        // Reads the adapter's data list, which counts the loaded rows whether or not they are laid
        // out.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter()).getData();
    }

    @Test
    public void subAccountsPerOperatorEachWithItsTopUp() {
        String phone = "13700007011";
        Ui.login(phone);
        // Two sub-accounts of 30 and 12.5 make the total label 42.50元.
        Fixtures.sub(phone, "城市快充", 30);
        Fixtures.sub(phone, "羊城电桩", 12.5);
        SubDetailActivity s = fromWallet(com.evlaVan.appmodule.R.id.re_walletsubaccount, SubDetailActivity.class);
        assertEquals("42.50元", text(s.getWindow().getDecorView(), R.id.tv_account));
        Ui.waitUntil(() -> rows(s).size() == 2);
        View second = row(s.findViewById(R.id.recyclerview), 1);
        assertEquals("羊城电桩", text(second, R.id.tv_title));
        assertEquals("￥12.50", text(second, R.id.tv_num));
        // The row's charge button starts top-up with type "2" and a non-empty bizId.
        second.findViewById(R.id.bt_charge).performClick();
        Intent topUp = shadowOf(s).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals("2", topUp.getStringExtra("type"));
        assertTrue(topUp.getStringExtra("bizId").length() > 0);
    }

    @Test
    public void moneyFlowFilterHoldsWhilePaging() throws Exception {
        String phone = "13700007012";
        Ui.login(phone);
        // Each pass seeds a type-3 row of -(i+10).00, so -10.00 to -21.00, and a type-1 row of
        // -1.00, giving 24 rows in all.
        for (int i = 0; i < 12; i++) {
            Fixtures.stream(phone, "-" + (i + 10) + ".00", "3");
            Fixtures.stream(phone, "-1.00", "1");
        }
        // The screen loads its first page twice on start; answers arrive in the order asked, so a late one can't undo the filter
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
        OrderStreamActivity o = fromWallet(com.evlaVan.appmodule.R.id.tv_moneywater, OrderStreamActivity.class);
        Ui.waitUntil(() -> rows(o).size() == 10);

        // 筛选 → 退款 → 确定
        o.findViewById(R.id.text_right).performClick();
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView kinds = find(picker, ListView.class);
        // Position 2 in the kinds list followed by the confirm button filters to pay type 3, so
        // the first page is ten rows all of type 3.
        kinds.performItemClick(null, 2, 2);
        click(picker, "确定");
        Ui.waitUntil(() -> kinds(o).equals("3333333333"));

        // The pull brings the last two type-3 rows for 12 in all; the first row is -21.00, the
        // last one seeded.
        pullUp(o.findViewById(R.id.refrshlayout));
        Ui.waitUntil(() -> rows(o).size() == 12);
        assertEquals("333333333333", kinds(o));
        assertEquals("-21.00", ((OrderStreamData.ListsBean) rows(o).get(0)).getJe());
        io.reactivex.plugins.RxJavaPlugins.reset();
    }

    @Test
    public void cardListPagesByTenAndStartsOverOnReturn() throws Exception {
        String phone = "13700007016";
        Ui.login(phone);
        // Twelve cards are seeded; rows 9 to 11 are asserted to read the prefix followed by 10, 11
        // and 12.
        Fixtures.cards(phone, "88000070", 12);
        // answers arrive in the order asked: the start's two loads come before the pull's
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
        ActivityController<RechargecardActivity> c = Robolectric.buildActivity(RechargecardActivity.class).setup();
        RechargecardActivity a = c.get();
        // The first pass runs before any pause; the second, after resume, checks that paging
        // restarts from page one.
        tenThenAPullForTheRest(a);
        assertEquals("880000701088000070118800007012", cards(a, 9, 12));

        c.pause().resume(); // back on the screen: the first page again, and the next pull brings the rest
        tenThenAPullForTheRest(a);
        assertEquals("880000701088000070118800007012", cards(a, 9, 12));
        io.reactivex.plugins.RxJavaPlugins.reset();
    }

    /** A list of 12 shows its first page of 10, and a pull at its end brings the other 2. */
    private static void tenThenAPullForTheRest(Activity a) throws Exception {
        // Data-list sizes are awaited rather than laid-out children, so no layout pass is needed
        // here.
        Ui.waitUntil(() -> rows(a).size() == 10);
        pullUp(a.findViewById(R.id.refrshlayout));
        Ui.waitUntil(() -> rows(a).size() == 12);
    }

    private static String cards(Activity a, int from, int to) {
        StringBuilder b = new StringBuilder();
        for (Object r : rows(a).subList(from, to)) b.append(((RehargeCardData.ListsBean) r).getKh());
        return b.toString();
    }

    /** What a pull at the list's end does: the layout's load-more listener runs. */
    private static void pullUp(SmartRefreshLayout layout) throws Exception {
        // Reflection reads the private mLoadMoreListener and calls it directly instead of
        // simulating a drag; a field rename in the library breaks this with NoSuchFieldException.
        Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
    }

    private static String kinds(Activity a) {
        StringBuilder b = new StringBuilder();
        for (Object r : rows(a)) b.append(((OrderStreamData.ListsBean) r).getPayType());
        return b.toString();
    }

    private static <T> T find(View v, Class<T> cls) {
        // A depth-first search that checks the view itself before its children and returns the
        // first match, or null when there is none.
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void click(View v, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively on text; get(0) throws when no view carries
        // the text.
        v.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void refundAppliedThenListed() {
        String phone = "13700007013";
        Ui.login(phone);
        Fixtures.balance(phone, 100);
        ApplyBackActivity a = fromWallet(com.evlaVan.appmodule.R.id.btn_tuikuan, ApplyBackActivity.class);
        View v = a.getWindow().getDecorView();
        Ui.waitUntil(() -> "100.00".equals(text(v, R.id.tv_refundableAmount)));
        ((EditText) a.findViewById(R.id.et_money)).setText("50");
        // Typing 50 shows a fee of 0.5 and 49.5 back, so one percent is taken.
        assertEquals("0.5", text(v, R.id.tv_sxf));
        assertEquals("49.5", text(v, R.id.tv_sjtk));
        ((EditText) a.findViewById(R.id.et_more)).setText("不用了");
        tap(a.findViewById(R.id.button));
        Ui.waitUntil(() -> "提交成功".equals(Ui.toast()));
        ((EditText) a.findViewById(R.id.et_money)).setText("20"); // still typed into until it closes
        assertEquals("0.2", text(v, R.id.tv_sxf));
        // Two seconds of looper time let the close that follows success run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(a.isFinishing());

        RefundActivity list = Robolectric.buildActivity(RefundActivity.class).setup().get();
        Ui.waitUntil(() -> rows(list).size() == 1);
        View row = row(list.findViewById(R.id.recyclerview), 0);
        // The new refund is listed as pending with 50.00 asked and 49.5 to be returned, matching
        // the fee shown before sending.
        assertEquals("待审核", text(row, R.id.tv_status));
        assertEquals("50.00", text(row, R.id.tv_je));
        assertEquals("退回49.5", text(row, R.id.tv_acount));
        tap(list.findViewById(R.id.button));
        assertEquals(ApplyBackActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refundOverTheRefundableSumOrUnderTheMinimumIsRefused() {
        String phone = "13700007014";
        Ui.login(phone);
        Fixtures.balance(phone, 30);
        ApplyBackActivity a = Robolectric.buildActivity(ApplyBackActivity.class).setup().get();
        Ui.waitUntil(() -> "30.00".equals(text(a.getWindow().getDecorView(), R.id.tv_refundableAmount)));
        EditText money = a.findViewById(R.id.et_money);
        // 30.01 is just over the 30.00 refundable sum, and 9.99 is just under the 10 minimum that
        // the toast names.
        money.setText("30.01");
        tap(a.findViewById(R.id.button));
        assertEquals("退款金额不足", Ui.toast());
        money.setText("9.99");
        tap(a.findViewById(R.id.button));
        assertEquals("请输入退款金额大于10元", Ui.toast());
        // A lone dot gives a fee of 0 and the enter-an-amount toast.
        money.setText(".");
        assertEquals("0", text(a.getWindow().getDecorView(), R.id.tv_sxf));
        tap(a.findViewById(R.id.button));
        assertEquals("请输入退款金额", Ui.toast());
        // Three seconds of looper time show that no refusal closed the screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(a.isFinishing());
    }

    @Test
    public void typingAndSendingBeforeTheOrderInfoHasComeDoNothing() {
        String phone = "13700007016";
        Ui.login(phone);
        Fixtures.balance(phone, 30);
        io.reactivex.schedulers.TestScheduler held = new io.reactivex.schedulers.TestScheduler(); // holds the answer back
        // The TestScheduler holds the order-info request, so the typing and the send happen before
        // any answer. The plugins are reset before triggerActions, and once the answer lands a
        // typed 30 still yields a fee of 0.3.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> held);
        ApplyBackActivity a = Robolectric.buildActivity(ApplyBackActivity.class).setup().get();
        EditText money = a.findViewById(R.id.et_money);
        money.setText("20");
        tap(a.findViewById(R.id.button));
        io.reactivex.plugins.RxJavaPlugins.reset();
        held.triggerActions();
        Ui.waitUntil(() -> "30.00".equals(text(a.getWindow().getDecorView(), R.id.tv_refundableAmount)));
        money.setText("30");
        assertEquals("0.3", text(a.getWindow().getDecorView(), R.id.tv_sxf));
    }

    @Test
    public void aListReturnedToAfterPagingPagesOnFromItsFirstPage() throws Exception {
        String phone = "13700007017";
        String userId = Ui.login(phone);
        Fixtures.balance(phone, 120);
        ApiService api = RetrofitUtils.getInstance().create(ApiService.class);
        for (int i = 0; i < 12; i++) api.doRefund(userId, "10", "", "", 1, "", "").blockingFirst(); // 12 refunds, 12 money-flow rows
        // Trampoline keeps each screen's first loads and pulls in the order they were asked.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
        // Both list screens must show ten rows, then 12 after a pull, and again after a pause and
        // resume.
        for (Class<? extends Activity> screen : Arrays.asList(RefundActivity.class, OrderStreamActivity.class)) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup();
            tenThenAPullForTheRest(c.get());
            c.pause().resume(); // back from another screen: the first page again
            tenThenAPullForTheRest(c.get());
        }
        io.reactivex.plugins.RxJavaPlugins.reset();
    }

    @Test
    public void olderWalletShowsItsValuesAndOpensTheScreens() {
        String phone = "13700007015";
        Ui.login(phone);
        Fixtures.balance(phone, 60);
        Fixtures.sub(phone, "城市快充", 12.5);
        WalletActivity w = Robolectric.buildActivity(WalletActivity.class).setup().get();
        View v = w.getWindow().getDecorView();
        // A balance of 60 and a sub-account of 12.5 show as ￥60.00 and ￥12.50; with no cards the
        // count reads 0张.
        Ui.waitUntil(() -> "￥60.00".equals(text(v, R.id.tv_wallet)));
        assertEquals("￥12.50", text(v, R.id.tv_account));
        assertEquals("0张", text(v, R.id.tv_recard));
        assertTrue(w.findViewById(R.id.view2).isShown());
        // view2 is shown while the module's main title stays hidden on this screen.
        assertFalse(w.findViewById(com.evlaVan.appmodule.R.id.tv_main_title).isShown());

        tap(w.findViewById(R.id.view1));
        Intent sub = shadowOf(w).getNextStartedActivity();
        assertEquals(SubDetailActivity.class.getName(), sub.getComponent().getClassName());
        // The sub-account screen receives the total as the string "12.50".
        assertEquals("12.50", sub.getStringExtra("total"));
        tap(w.findViewById(R.id.view2));
        assertEquals(RechargecardActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        tap(w.findViewById(R.id.view5));
        // view5 starts a screen with type "1"; only that extra is checked.
        assertEquals("1", shadowOf(w).getNextStartedActivity().getStringExtra("type"));
        tap(w.findViewById(R.id.view6));
        assertEquals(ApplyBackActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        tap(w.findViewById(R.id.tv_stream));
        assertEquals(OrderStreamActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }
}
