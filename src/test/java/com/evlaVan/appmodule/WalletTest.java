/*
 * Robolectric tests of the wallet screen, its invoice screens and WalletModule, run against stub
 * server state that Fixtures seeds per phone number. The first test checks the shown balance and
 * sub-account total, the refetch on resume, and the screen each of six entries opens. The second
 * applies for an invoice and follows it into the history, its detail and the next application. The
 * third calls WalletModule directly and waits on its LiveData values. Each test logs in with its
 * own number, so its seeded balance and orders are its own.
 */
package com.evlaVan.appmodule;

import com.evlaVan.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaVan.AonChargeApp.ui.ApplyBackActivity;
import com.evlaVan.AonChargeApp.ui.OrderStreamActivity;
import com.evlaVan.AonChargeApp.ui.RechargeActivity;
import com.evlaVan.AonChargeApp.ui.SubDetailActivity;
import com.evlaVan.Ui;
import com.evlaVan.appmodule.ui.view.InvoiceHistoryActivity;
import com.evlaVan.appmodule.ui.view.InvoiceListActivity;
import com.evlaVan.appmodule.ui.view.MyWalletActivity;
import com.evlaVan.appmodule.ui.viewmodule.WalletModule;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Fixtures;
import stubs.server.StubServer;

public class WalletTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the intent the click started, or null if it started none.
     */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(); // lets the debouncing click listener take the next click
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void balanceAfterAChargeRefetchedOnReturnAndTheSixEntries() throws Exception {
        String phone = "13700007001";
        Ui.login(phone);
        Fixtures.balance(phone, 100);
        // Seeded 100, then a finished charge of 20: the wallet must show 100 - 20 = 80.00. The
        // 12.5 sub-account shows as 12.50.
        Fixtures.charge(phone, 20);
        Fixtures.sub(phone, "城市快充", 12.5);
        ActivityController<MyWalletActivity> c = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity w = c.get();
        Ui.waitUntil(() -> "80.00".equals(text(w, R.id.tv_wallet_balance)));
        assertEquals("12.50", text(w, R.id.tv_wallet_subaccount));
        assertTrue(!w.findViewById(R.id.view2).isShown() && w.findViewById(R.id.tv_main_title).isShown());

        Thread.sleep(500); // the first show fetches twice (initData, onResume): let both answers land
        ShadowLooper.idleMainLooper();
        // Changed only after both earlier answers have landed, so 50.00 can come only from the
        // fetch started by the resume below.
        Fixtures.balance(phone, 50);
        c.pause().resume();
        Ui.waitUntil(() -> "50.00".equals(text(w, R.id.tv_wallet_balance)));

        // Each entry goes through click, which idles the looper between clicks. The extras are
        // strings: the sub-account total travels as the text 12.50 and the top-up type as "1".
        Intent sub = click(w, R.id.re_walletsubaccount);
        assertEquals(SubDetailActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("12.50", sub.getStringExtra("total"));
        Intent topUp = click(w, R.id.btn_topup);
        assertEquals(RechargeActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals("1", topUp.getStringExtra("type"));
        assertEquals(OrderStreamActivity.class.getName(), click(w, R.id.tv_moneywater).getComponent().getClassName());
        assertEquals(ApplyBackActivity.class.getName(), click(w, R.id.btn_tuikuan).getComponent().getClassName());
        assertEquals(InvoiceListActivity.class.getName(), click(w, R.id.re_invoice).getComponent().getClassName());
        assertEquals(InvoiceHistoryActivity.class.getName(), click(w, R.id.re_kaipiao).getComponent().getClassName());
    }

    @Test
    public void invoiceAppliedThenInTheHistoryWithItsDetail() throws Exception {
        String phone = "13700007002";
        Ui.login(phone);
        Fixtures.balance(phone, 100);
        Fixtures.charge(phone, 20);
        InvoiceListActivity list = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        LinearLayout orders = list.findViewById(R.id.ll_invoice_orders);
        // One finished charge of 20 gives exactly one invoiceable order row.
        Ui.waitUntil(() -> orders.getChildCount() == 1);
        ((CheckBox) orders.getChildAt(0)).setChecked(true);
        // Checking that single order sets the amount to its 20.00.
        assertEquals("20.00", text(list, R.id.tv_invoice_money));
        ((EditText) list.findViewById(R.id.et_invoice_name)).setText("某某科技有限公司");
        ((EditText) list.findViewById(R.id.et_invoice_euil)).setText("a@b.example");
        list.findViewById(R.id.btn_invoice_apply).performClick();
        // The apply button finishes the screen once the server accepts, so the toast is read only
        // after that.
        Ui.waitUntil(list::isFinishing);
        assertEquals("申请成功", Ui.toast());

        InvoiceHistoryActivity history = Robolectric.buildActivity(InvoiceHistoryActivity.class).setup().get();
        LinearLayout rows = history.findViewById(R.id.ll_invoice_history);
        Ui.waitUntil(() -> rows.getChildCount() == 1);
        String row = ((TextView) rows.getChildAt(0)).getText().toString();
        // The new history row must carry the title, the amount with ￥ and the 审核中 state. Clicking
        // the row loads the detail text, which holds the email.
        assertTrue(row, row.contains("某某科技有限公司") && row.contains("￥20.00") && row.contains("审核中"));
        rows.getChildAt(0).performClick();
        Ui.waitUntil(() -> text(history, R.id.tv_invoice_detail).contains("邮箱：a@b.example"));

        // The next application starts from these details; the invoiced order is gone.
        InvoiceListActivity again = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        // The prefill arrives with the server's reply, so it is awaited rather than read at once.
        Ui.waitUntil(() -> "某某科技有限公司".equals(text(again, R.id.et_invoice_name)));
        assertEquals(0, ((LinearLayout) again.findViewById(R.id.ll_invoice_orders)).getChildCount());
    }

    @Test
    public void theOtherWalletCallsReachTheStandIn() {
        String phone = "13700007003";
        String userId = Ui.login(phone);
        Fixtures.balance(phone, 100);
        // Built directly on the Robolectric application, with no activity around it.
        WalletModule vm = new WalletModule(RuntimeEnvironment.getApplication());
        vm.getSubAccountLiveData();
        vm.getOrderrdInfoLiveData();
        vm.getRefundLiveData();
        vm.getOrderrdListLiveData();
        vm.getWalletLiveData();
        // This call runs against a seeded balance of 100 and is refused with a toast, which is
        // read at once with no wait.
        vm.Refund(userId, "150", "", "150", 1, "6222000000000000", "张三", "100");
        assertEquals("超出实际可提现金额", Ui.toast());
        vm.getSubAccountData();
        vm.getOrderrdInfo();
        // This call goes through. Its LiveData, with the sub-account and order-info ones, gets a
        // value once the replies arrive.
        vm.Refund(userId, "15", "", "15", 1, "6222000000000000", "张三", "100");
        Ui.waitUntil(() -> vm.getSubAccountLiveData().getValue() != null && vm.getOrderrdInfoLiveData().getValue() != null
                && vm.getRefundLiveData().getValue() != null);
        vm.myRefundList(userId, 1);
        vm.getWalletData();
        Ui.waitUntil(() -> vm.getOrderrdListLiveData().getValue() != null && vm.getWalletLiveData().getValue() != null);
        // 85.00 is the seeded 100 less the 15 of the call that went through.
        assertEquals("85.00", vm.getWalletLiveData().getValue().getPremain());
    }
}
