/*
 * Drives the top-up screen under Robolectric: a user logs in, RechargeActivity opens with intent
 * extras, views are clicked, and the test waits on toasts or on the payment statuses Fixtures
 * records for that phone. The coupon test follows the intent from the top-up screen into
 * HtmlPageActivity and feeds its WebView client finished-page URLs to see which one hands a choice
 * back. The @After hook idles the main looper so the next test's clicks get through; open, row and
 * text come from ChargingTest.
 */
package com.evlaVan.AonChargeApp;

import com.evlaVan.AppTest;
import static com.evlaVan.AonChargeApp.ChargingTest.open;
import static com.evlaVan.AonChargeApp.ChargingTest.row;
import static com.evlaVan.AonChargeApp.ChargingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.evlaVan.AonChargeApp.ui.HtmlPageActivity;
import com.evlaVan.AonChargeApp.ui.RechargeActivity;
import com.evlaVan.Ui;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import stubs.server.Fixtures;
import stubs.server.StubServer;

/** Top-up: both payment services leave the order unpaid here; the coupon page and its hand-back. */
public class TopUpTest extends AppTest {

    /** ButterKnife takes clicks again only once the main looper ran; a test ending on a click would leave them off for the next. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void topUpByAlipayOrWeChatEndsUnpaid() throws Exception {
        String phone = "13400000003";
        Ui.login(phone);
        RechargeActivity top = open(RechargeActivity.class, new Intent().putExtra("statu", "1").putExtra("type", "1"));
        // The zero balance label shows the account answer has arrived, and only then do the clicks
        // start.
        Ui.waitUntil(() -> text(top, R.id.tv_balance).equals("￥0.00"));
        // Row 2 of the preset amount list fills et_money with 100.
        row(top.findViewById(R.id.rv_money), 2).performClick();
        assertEquals("100", text(top, R.id.et_money));
        ((RadioButton) top.findViewById(R.id.rb_alipay)).setChecked(true);
        top.findViewById(R.id.tv_commit).performClick();
        // The rb_alipay option ends on this cancelled-payment toast; idling afterwards lets the
        // next commit click through the debouncer.
        Ui.waitUntil(() -> "支付失败！用户取消".equals(Ui.toast()));
        ShadowLooper.idleMainLooper();
        ((RadioButton) top.findViewById(R.id.rb_wechat)).setChecked(true);
        top.findViewById(R.id.tv_commit).performClick();
        // The second option posts no new toast, so the recorded payments reaching two entries is
        // the only sign that both orders were made.
        Ui.waitUntil(() -> Fixtures.payments(phone).size() == 2);
        // The sleep and the idle let any late answer land first, so an error toast from the second
        // option would fail the check two lines below.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("unpaid", "unpaid"), Fixtures.payments(phone));
        assertEquals("支付失败！用户取消", Ui.toast()); // WeChat answered nothing, and no error came
        assertFalse(top.isFinishing());
    }

    @Test
    public void couponPageOpensAndHandsItsChoiceBackToTopUp() {
        Ui.login("13400000004");
        RechargeActivity top = open(RechargeActivity.class, new Intent().putExtra("type", "1"));
        ((EditText) top.findViewById(R.id.et_money)).setText("50");
        top.findViewById(R.id.view_bg2).performClick();
        // Tapping view_bg2 only starts an intent, whose url ends with the typed amount as
        // nowMoney=50.
        Intent page = shadowOf(top).getNextStartedActivity();
        assertTrue(page.getStringExtra("url").endsWith("nowMoney=50"));

        HtmlPageActivity html = open(HtmlPageActivity.class, page);
        WebView web = webView(html);
        assertEquals(page.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // A finished URL whose fragment carries bizId and artId query values makes the page start
        // RechargeActivity with statu "1", artId "7" and an empty bizId, and then finish.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.charge-web.example/build/#/zhcz?userId=9&bizId=&artId=7");
        Intent back = shadowOf(html).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("statu"));
        assertEquals("7", back.getStringExtra("artId"));
        assertEquals("", back.getStringExtra("bizId"));
        assertTrue(html.isFinishing());

        HtmlPageActivity other = open(HtmlPageActivity.class, page);
        WebView web2 = webView(other);
        // A URL ending in #/back closes the page without starting any screen.
        shadowOf(web2).getWebViewClient().onPageFinished(web2, "http://www.charge-web.example/build/#/back");
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void anAmountThatIsNoNumberOrZeroIsRefused() {
        String phone = "13400000007";
        Ui.login(phone);
        RechargeActivity top = open(RechargeActivity.class, new Intent().putExtra("statu", "1").putExtra("type", "1"));
        ((RadioButton) top.findViewById(R.id.rb_alipay)).setChecked(true);
        ((EditText) top.findViewById(R.id.et_money)).setText(".");
        // A lone dot counts as no amount at all and gets the enter-an-amount toast.
        top.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入充值金额", Ui.toast());
        // Idling lets the second commit click through the debouncer.
        ShadowLooper.idleMainLooper();
        ((EditText) top.findViewById(R.id.et_money)).setText("0.00");
        top.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入金额大于0元", Ui.toast());
        // Neither refused amount recorded a payment.
        assertTrue(Fixtures.payments(phone).isEmpty());
    }

    static WebView webView(HtmlPageActivity a) {
        // The WebView is the first child of the first child of R.id.container; this helper depends
        // on that nesting.
        ViewGroup frame = (ViewGroup) ((ViewGroup) a.findViewById(R.id.container)).getChildAt(0);
        return (WebView) frame.getChildAt(0);
    }
}
