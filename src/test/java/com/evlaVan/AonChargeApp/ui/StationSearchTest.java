/*
 * Tests SiteSearchActivity with Robolectric. open starts it with the extras the station tab
 * passes, and search types a key word and fires the keyboard's search action. Ui.waitUntil then
 * runs the main looper until StubServer's answer fills the list or a toast shows. row and name
 * read laid-out children, so the tests call them only after the list has children.
 */
package com.evlaVan.AonChargeApp.ui;

import com.evlaVan.AppTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.bean.ChargeData;
import com.evlaVan.Ui;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

public class StationSearchTest extends AppTest {

    /** Opens the search as the station tab does ("statu" 1 car, 2 bicycle; "data" the tab's stations). */
    static SiteSearchActivity open(String statu) {
        // Gson builds the same ChargeData bean the tab passes, holding one station, so the
        // activity starts with a non-empty list.
        ChargeData data = new Gson().fromJson("{\"lists\":[{\"id\":\"1001\",\"name\":\"天河体育中心充电站\",\"num\":\"2\","
                + "\"state\":\"1\",\"lat\":23.1375,\"lng\":113.3245}]}", ChargeData.class);
        Intent intent = new Intent().putExtra("statu", statu).putExtra("data", data);
        // setup() takes the activity through create, start and resume, so its views exist when the
        // helpers look them up.
        return Robolectric.buildActivity(SiteSearchActivity.class, intent).setup().get();
    }

    /** Types the key word in the focused box and presses the keyboard's search key. */
    static RecyclerView search(SiteSearchActivity a, String key) {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(key);
        // The box is made the current focus before the action fires, as it is while a user types.
        shadowOf(a).setCurrentFocus(et);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return a.findViewById(R.id.recyclerview);
    }

    static android.view.View row(RecyclerView rv, int row) {
        return rv.getChildAt(row).findViewById(R.id.ll_item);
    }

    static String name(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void carSearchListsStationsOpensOneAndHasNoMapAppToNavigate() {
        SiteSearchActivity a = open("1");
        RecyclerView rv = search(a, "天河");
        Ui.waitUntil(() -> rv.getChildCount() > 0);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The order of the two hits is not assumed: zj is the index of the 珠江新城 station, 0 or 1,
        // and 1 - zj is the other row.
        int zj = name(rv, 0).equals("珠江新城地下停车场充电站") ? 0 : 1;
        assertEquals("天河体育中心充电站", name(rv, 1 - zj));
        row(rv, zj).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(SiteDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The clicked station's id goes in the "id" extra; 1002 is that station's id in the
        // server's data.
        assertEquals("1002", detail.getStringExtra("id"));

        // Robolectric has no map app installed, so tapping a row's distance shows the toast below
        // instead of starting navigation.
        rv.getChildAt(0).findViewById(R.id.tv_jl).performClick();
        assertEquals("手机未安装地图应用,无法导航", Ui.toast());

        search(a, "天河&体育"); // the whole text is the key word
        // No station name contains the text with '&', so the test waits for the no-stations toast
        // instead of rows.
        Ui.waitUntil(() -> "暂无站点".equals(Ui.toast()));
    }

    @Test
    public void bicycleSearchListsOnlyBicycleStationsAndOpensTheBicycleDetail() {
        SiteSearchActivity car = open("1");
        // In car mode the bicycle word finds nothing, so the rows below come from mode 2 alone.
        search(car, "电单车");
        Ui.waitUntil(() -> "暂无站点".equals(Ui.toast()));

        SiteSearchActivity a = open("2");
        RecyclerView rv = search(a, "电单车");
        Ui.waitUntil(() -> rv.getChildCount() > 0);
        assertEquals(3, rv.getAdapter().getItemCount());
        row(rv, 0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        // A bicycle row opens BicycleDetailActivity, not the SiteDetailActivity that a car row
        // opens.
        assertEquals(BicycleDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aLocationFixIsSentWithTheSearch() {
        SiteSearchActivity a = open("1");
        // The map's own location service needs AMap's network; hand its listener a fix as it would.
        Location fix = new Location("lbs");
        fix.setLongitude(113.3245);
        fix.setLatitude(23.1375);
        fix.setExtras(new Bundle());
        // The fix, at the same coordinates as the station, goes straight to the activity's
        // location listener; the search then carries it, so the distance shown is 0.00km.
        a.onMyLocationChange(fix);
        RecyclerView rv = search(a, "天河体育");
        Ui.waitUntil(() -> rv.getChildCount() > 0);
        assertEquals("0.00km", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_jl)).getText().toString());
    }
}
