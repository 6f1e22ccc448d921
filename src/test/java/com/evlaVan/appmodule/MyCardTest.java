/*
 * Robolectric tests of the screens that list coupons and bind, reset, unbind and cancel a user's
 * charging cards, run through the real activities against the stub server. Each test logs in with
 * its own phone number and counts only that user's rows. myCards builds MyCardActivity and list
 * finds each of its two pages. row forces a layout so a bound row can be read. answered,
 * toastAfter and Ui.waitUntil turn the server's asynchronous replies into waits. Cards are added
 * through bind, which drives BindRechargeCardActivity and returns the toast it shows.
 */
package com.evlaVan.appmodule;

import com.evlaVan.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaVan.AonChargeApp.ui.BindRechargeCardActivity;
import com.evlaVan.AonChargeApp.ui.RechargeCardDetailActivity;
import com.evlaVan.AonChargeApp.ui.RechargecardActivity;
import com.evlaVan.Ui;
import com.evlaVan.appmodule.ui.adapter.CardAdapter;
import com.evlaVan.appmodule.ui.view.MyCardActivity;
import com.evlaVan.appmodule.ui.view.ResetCardCodeActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

public class MyCardTest extends AppTest {

    private static MyCardActivity myCards(int page) {
        return myCards(Robolectric.buildActivity(MyCardActivity.class), page);
    }

    /**
     * Taking the controller lets a test keep it, so it can later pause and resume the same
     * activity, as resetCodeThenUnbind does.
     */
    private static MyCardActivity myCards(ActivityController<MyCardActivity> c, int page) {
        MyCardActivity a = c.setup().get();
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(page);
        return a;
    }

    private static List<?> data(RecyclerView rv) {
        // Reads the rows the adapter holds, whatever their type; the cast fails if the list's
        // adapter is not a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** Runs action and waits for the list's next answer from the server. */
    private static void answered(RecyclerView rv, Runnable action) {
        // The check below compares by identity. The wait therefore ends only once the adapter
        // holds a different list object, not when rows change inside the same one.
        Object before = data(rv);
        action.run();
        Ui.waitUntil(() -> data(rv) != before);
    }

    /** The list of a MyCardActivity page: the coupons' (0) or the cards' (1). */
    private static RecyclerView list(Activity a, int page) {
        ViewGroup vp = a.findViewById(R.id.vp);
        // Pages are told apart by adapter type rather than by child index, because a ViewPager's
        // children need not follow page order. Any page other than 1 is taken as the coupons'
        // page. Each child must hold a recyclerview, or the lookup fails on null.
        for (int i = 0; i < vp.getChildCount(); i++) {
            RecyclerView rv = vp.getChildAt(i).findViewById(R.id.recyclerview);
            if ((page == 1) == rv.getAdapter() instanceof CardAdapter) {
                return rv;
            }
        }
        // Reached when no child holds the wanted list, such as when the pager has not created that
        // page.
        throw new AssertionError();
    }

    private static View row(RecyclerView rv, int position, int id) {
        // Measures and lays the list out by hand on a 720x1280 area so its view holders are bound
        // at once. findViewHolderForAdapterPosition gives null for a position with no bound
        // holder, so only rows that fit in that area can be read.
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static int rows(RecyclerView rv) {
        return data(rv).size();
    }

    private static boolean emptyShown(Activity a) {
        // True only while the reload button exists and is shown and the pager is hidden, so the
        // empty view must replace both pages.
        View reload = a.findViewById(R.id.btn_Reload);
        return reload != null && reload.isShown() && !a.findViewById(R.id.vp).isShown();
    }

    /** Clicks and waits for the toast it brings. */
    private static String toastAfter(View v) {
        // The count is taken before the click, so a toast left by an earlier step cannot end the
        // wait.
        int toasts = ShadowToast.shownToastCount();
        v.performClick();
        Ui.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        return Ui.toast();
    }

    private static String bind(Intent intent, String kh, String pwd) {
        // The intent carries whatever the launching screen put in it; tests with no launching
        // screen pass an empty Intent.
        BindRechargeCardActivity bind = Robolectric.buildActivity(BindRechargeCardActivity.class, intent).setup().get();
        ((EditText) bind.findViewById(R.id.et_num)).setText(kh);
        ((EditText) bind.findViewById(R.id.et_pwd)).setText(pwd);
        return toastAfter(bind.findViewById(R.id.button));
    }

    @Test
    public void couponsAndCardsAreListed() {
        // This user already has, on the server, a 5元 coupon ending 2030-12-31 and card 8800000001.
        Ui.login("13800000000");
        MyCardActivity a = myCards(0);
        RecyclerView coupons = list(a, 0);
        Ui.waitUntil(() -> rows(coupons) > 0);
        assertEquals("5元", ((TextView) row(coupons, 0, R.id.tvMoney)).getText().toString());
        // Only the shape of the start date is checked; the end date must be exactly 2030-12-31.
        assertTrue(((TextView) row(coupons, 0, R.id.tvContent)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d - 2030-12-31"));
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(1);
        RecyclerView cards = list(a, 1);
        Ui.waitUntil(() -> rows(cards) > 0);
        assertEquals("8800000001", ((TextView) row(cards, 0, R.id.tv_num)).getText().toString());
    }

    @Test
    public void addedCardShowsInBothCardLists() {
        Ui.login("13600000001");
        MyCardActivity a = myCards(1);
        // The sub-title opens BindRechargeCardActivity, and its intent is handed to bind, so the
        // bind screen gets what MyCardActivity put in it.
        a.findViewById(R.id.tv_sub_title).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(BindRechargeCardActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("提交成功", bind(add, "8800000601", "123456"));

        // A fresh MyCardActivity must load the new card from the server. RechargecardActivity then
        // shows the same card with a 卡号: prefix.
        RecyclerView cards = list(myCards(1), 1);
        Ui.waitUntil(() -> rows(cards) == 1);
        assertEquals("8800000601", ((TextView) row(cards, 0, R.id.tv_num)).getText().toString());
        RechargecardActivity old = Robolectric.buildActivity(RechargecardActivity.class).setup().get();
        RecyclerView oldCards = old.findViewById(R.id.recyclerview);
        Ui.waitUntil(() -> rows(oldCards) == 1);
        assertEquals("卡号:8800000601", ((TextView) row(oldCards, 0, R.id.tv_num)).getText().toString());
    }

    @Test
    public void resetCodeThenUnbind() {
        Ui.login("13600000002");
        // The card is bound before MyCardActivity is built, so the activity's first load already
        // holds it.
        assertEquals("提交成功", bind(new Intent(), "8800000602", "123456"));
        ActivityController<MyCardActivity> c = Robolectric.buildActivity(MyCardActivity.class);
        MyCardActivity a = myCards(c, 1);
        RecyclerView cards = list(a, 1);
        Ui.waitUntil(() -> rows(cards) == 1);

        row(cards, 0, R.id.tv_reset).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Built from the intent the row's reset button started, so the reset screen shows that
        // card's number.
        ResetCardCodeActivity reset = Robolectric.buildActivity(ResetCardCodeActivity.class, intent).setup().get();
        assertEquals("8800000602", ((TextView) reset.findViewById(R.id.tv_num)).getText().toString());
        ((EditText) reset.findViewById(R.id.et_pwd)).setText("654321");
        assertEquals("重置成功", toastAfter(reset.findViewById(R.id.button)));
        assertTrue(reset.isFinishing());
        // Pausing before the result is delivered repeats Android's order when a started screen
        // closes: onActivityResult, then onResume. The result must make the card list reload, and
        // the resume the coupon list; each reload is awaited through answered.
        c.pause();
        answered(cards, () -> shadowOf(a).receiveResult(intent, Activity.RESULT_OK, null));
        answered(list(a, 0), c::resume);
        assertEquals(1, rows(cards));
        assertFalse(emptyShown(a)); // no coupons, but the card page is shown

        // Unbinding asks for confirmation first; the card leaves the list only after
        // tv_dialog_sure is clicked. With no coupons and no cards left, the empty view then
        // replaces the pager.
        row(cards, 0, R.id.tv_unbound).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定解绑吗？", ((TextView) confirm.findViewById(R.id.tv_dialog_content)).getText().toString());
        confirm.findViewById(R.id.tv_dialog_sure).performClick();
        Ui.waitUntil(() -> rows(cards) == 0);
        assertTrue(emptyShown(a));

        // The new code is the card's: binding with the old one fails.
        assertEquals("卡密码错误", bind(new Intent(), "8800000602", "123456"));
        // Binding again succeeds with the code set by the reset, after the unbind.
        assertEquals("提交成功", bind(new Intent(), "8800000602", "654321"));
    }

    @Test
    public void cancelledCardOffersNoReset() {
        Ui.login("13600000003");
        assertEquals("提交成功", bind(new Intent(), "8800000603", "123456"));
        RechargecardActivity old = Robolectric.buildActivity(RechargecardActivity.class).setup().get();
        RecyclerView oldCards = old.findViewById(R.id.recyclerview);
        Ui.waitUntil(() -> rows(oldCards) == 1);
        // Before the cancel, the old list's reset button still opens ResetCardCodeActivity.
        row(oldCards, 0, R.id.tv_reset).performClick();
        assertEquals(ResetCardCodeActivity.class.getName(), shadowOf(old).getNextStartedActivity().getComponent().getClassName());

        row(oldCards, 0, R.id.linear_all).performClick();
        // The reset intent was already taken by getNextStartedActivity above, so the one read here
        // is the detail screen's.
        Intent intent = shadowOf(old).getNextStartedActivity();
        RechargeCardDetailActivity detail = Robolectric.buildActivity(RechargeCardDetailActivity.class, intent).setup().get();
        assertEquals("卡号:8800000603", ((TextView) detail.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("提交成功", toastAfter(detail.findViewById(R.id.button_cancel)));

        RecyclerView cards = list(myCards(1), 1);
        Ui.waitUntil(() -> rows(cards) == 1);
        // After the cancel, the card keeps its unbind button but its reset button is gone.
        assertEquals(View.GONE, row(cards, 0, R.id.tv_reset).getVisibility());
        assertEquals(View.VISIBLE, row(cards, 0, R.id.tv_unbound).getVisibility());
    }

    @Test
    public void noDataShowsTheEmptyViewOnEitherPage() {
        Ui.login("13600000004");
        MyCardActivity a = myCards(0);
        // This user has no coupons and no cards. The empty view must show on the coupon page, and
        // still show after the card page's load has answered.
        Ui.waitUntil(() -> emptyShown(a));
        answered(list(a, 1), () -> ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(1));
        assertTrue(emptyShown(a));
    }
}
