/*
 * Checks the news tab's list and detail, and the feedback screen's picture picking and upload,
 * under Robolectric against StubServer. It reuses AccountTest's click, text and PickerRequest, so
 * taps drain the main looper first and picker answers go back through the activity's result path.
 * laidOut() gives a RecyclerView a fixed 1080 by 1920 layout so its rows exist as child views
 * before they are tapped. The Documents provider serves a content URI that has a display name and
 * nothing else.
 */
package com.evlaVan.AonChargeApp;

import com.evlaVan.AppTest;
import static com.evlaVan.AonChargeApp.AccountTest.click;
import static com.evlaVan.AonChargeApp.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.evlaVan.AonChargeApp.ui.NewsDetailActivity;
import com.evlaVan.AonChargeApp.ui.RechargeActivity;
import com.evlaVan.AonChargeApp.ui.SuggestionReturnActivity;
import com.evlaVan.AonChargeApp.ui.fragment.NewsFragment;
import com.evlaVan.AonChargeApp.view.PictureSelectWindow;
import com.evlaVan.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Fixtures;
import stubs.server.StubServer;

/** The news tab (old NewsFragment) and its detail; feedback with pictures. */
public class NewsFeedbackTest extends AppTest {

    /**
     * Drains the main looper after each test, as AccountTest does.
     */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Lays the list out as the screen would, so its rows exist as views. */
    static RecyclerView laidOut(RecyclerView list) {
        // getChildAt sees only rows created in layout, so without this the list has no children to
        // tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void newsOpensItsDetailAndItsRechargeButton() {
        Ui.login("13810000011");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewsFragment news = new NewsFragment();
        // commitNow creates the fragment's view at once, so getView on the next line is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        RecyclerView list = news.getView().findViewById(R.id.recyclerview);
        Ui.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // The first row's ll_content takes the click that opens the detail.
        laidOut(list).getChildAt(0).findViewById(R.id.ll_content).performClick();

        Intent detail = shadowOf(host).getNextStartedActivity();
        // The first item's id goes on as a string extra.
        assertEquals("1", detail.getStringExtra("id"));
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        Ui.waitUntil(() -> text(a, R.id.tv_title).equals("充值满100送20"));
        click(a, R.id.bt_add);
        Intent recharge = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("3", recharge.getStringExtra("type"));
    }

    @Test
    public void feedbackWithTwoPicturesReachesTheServer() throws Exception {
        String phone = "13810000012";
        Ui.login(phone);
        SuggestionReturnActivity a = Robolectric.buildActivity(SuggestionReturnActivity.class).setup().get();
        click(a, R.id.tv_commit);
        assertEquals("请输入反馈内容", Ui.toast());

        ((EditText) a.findViewById(R.id.et_content)).setText("充电桩屏幕看不清");
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Each pass adds one picture: tap the footer, choose the album, answer request 20001 with
        // a file URI. The list is laid out again on each pass because an added picture moves the
        // footer.
        for (int i = 0; i < 2; i++) {
            ((ViewGroup) laidOut(list).getChildAt(list.getChildCount() - 1)).getChildAt(0).performClick(); // the add-picture footer
            PictureSelectWindow window = (PictureSelectWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            window.getContentView().findViewById(R.id.tv_album).performClick();
            new AccountTest.PickerRequest(a, 20001).answer(new Intent().setData(Uri.fromFile(Ui.picture("fb" + i + ".jpg", Color.GREEN))));
        }
        // The counter shows the two pictures added.
        assertEquals("2/4", text(a, R.id.tv_num));

        click(a, R.id.tv_commit);
        // Waits until the server has a feedback record with images for this phone.
        Ui.waitUntil(() -> Fixtures.feedbackImages(phone) != null);
        // The image paths arrive joined by ';', and each must be a stored upload.
        String[] images = Fixtures.feedbackImages(phone).split(";");
        assertEquals(2, images.length);
        for (String path : images) {
            assertNotNull(Fixtures.uploaded(path));
        }
    }

    @Test
    public void aPickerAnswerWithoutAPicturePathAddsNone() throws Exception {
        Ui.login("13810000013");
        SuggestionReturnActivity a = Robolectric.buildActivity(SuggestionReturnActivity.class).setup().get();
        // no data at all, and a documents app's picture, which has no file path to read
        Robolectric.setupContentProvider(Documents.class, "documents.example");
        Uri shared = Uri.parse("content://documents.example/document/image%3A12");
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Two answers are tried: an Intent with no data, and one whose data is a content URI
        // served by Documents.
        for (Intent answer : new Intent[] {new Intent(), new Intent().setData(shared)}) {
            ((ViewGroup) laidOut(list).getChildAt(list.getChildCount() - 1)).getChildAt(0).performClick();
            PictureSelectWindow window = (PictureSelectWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            window.getContentView().findViewById(R.id.tv_album).performClick();
            new AccountTest.PickerRequest(a, 20001).answer(answer);
        }
        // Neither answer added a picture.
        assertEquals("0/4", text(a, R.id.tv_num));
    }

    /** A documents app's pictures: a name, but no file path. */
    public static class Documents extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns one row holding only DISPLAY_NAME, whatever the URI or
            // projection asks for.
            MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            c.addRow(new Object[] {"shared.jpg"});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes are not supported: insert returns null, and delete and update report 0 rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
