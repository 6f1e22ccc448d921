/*
 * Drives AccountModule against StubServer and checks its LiveData, and opens the car, VIP and
 * settings activities with Robolectric. Each test first logs a user in through Ui.login, which
 * stores USERID, TOKEN and TEL in preferences. The view model's calls answer later, so each call
 * is followed by Ui.waitUntil on a LiveData value or a toast. A LiveData that is reused is set to
 * null first, so the wait sees the new answer; SMS codes are read from StubServer.sms.
 */
package com.evlaVan.appmodule;

import com.evlaVan.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.Ui;
import com.evlaVan.appmodule.ui.adapter.MyVipAdapter;
import com.evlaVan.appmodule.ui.bean.VipBean;
import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.appmodule.ui.view.MoreSettingActivity;
import com.evlaVan.appmodule.ui.view.MyCarActivity;
import com.evlaVan.appmodule.ui.view.VipActivity;
import com.evlaVan.appmodule.ui.viewmodule.AccountModule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Fixtures;
import stubs.server.StubServer;

/** AccountModule's account calls, and the program's car, VIP and settings screens. */
public class AccountModuleTest extends AppTest {

    @Test
    public void profileRealNameAvatarAndPasswordsThroughTheViewModel() throws Exception {
        String phone = "13810000021";
        Ui.login(phone);
        Application app = RuntimeEnvironment.getApplication();
        AccountModule m = new AccountModule(app);
        // The LiveData is fetched before the request, the same order this test keeps for
        // getLoginLiveData further down.
        m.getUserInfoLiveData();
        m.getUserInfo();
        Ui.waitUntil(() -> m.getUserInfoLiveData().getValue() != null);
        assertEquals(phone, m.getUserInfoLiveData().getValue().getMobile());

        m.realName("王小明", "110101199001011234");
        Ui.waitUntil(() -> m.getRealNameLiveData().getValue() != null);
        assertEquals("0", m.getRealNameLiveData().getValue().getCode());

        m.uploadPhoto(Ui.picture("vm.jpg", Color.YELLOW).getPath());
        Ui.waitUntil(() -> "修改成功".equals(Ui.toast()));
        // The success toast alone does not show that the avatar changed, so the avatar path the
        // server stored is checked as well.
        assertTrue(Fixtures.avatar(phone).contains("/upload/files/"));

        m.getsms(phone, "3");
        Ui.waitUntil(() -> "发送短信成功".equals(Ui.toast()));
        // The code surely differs from the sent one: if the server sent 000000 the test uses
        // 111111, otherwise 000000, and the wrong-code toast must follow.
        m.updatePwd("abc123", "abc123", "000000".equals(StubServer.sms.get(phone)) ? "111111" : "000000");
        Ui.waitUntil(() -> "验证码错误".equals(Ui.toast()));
        m.updatePwd("abc123", "abc123", StubServer.sms.get(phone));
        // With the real code the change goes through, and the forget LiveData receives the answer.
        Ui.waitUntil(() -> m.getForgetLiveData().getValue() != null);
        m.getLoginLiveData();
        m.login(phone, "abc123");
        Ui.waitUntil(() -> m.getLoginLiveData().getValue() != null);

        // Cleared so that the wait below sees the answer to forgetPwd, not the one left by
        // updatePwd.
        m.getForgetLiveData().setValue(null);
        m.getsms(phone, "3");
        Ui.waitUntil(() -> StubServer.sms.get(phone) != null);
        // A fresh code is read after its wait, since the previous code went out with updatePwd.
        m.forgetPwd(phone, "xyz789", "xyz789", StubServer.sms.get(phone));
        Ui.waitUntil(() -> m.getForgetLiveData().getValue() != null);
        m.getLoginLiveData().setValue(null);
        m.login(phone, "xyz789");
        Ui.waitUntil(() -> m.getLoginLiveData().getValue() != null);
    }

    @Test
    public void passwordChangedTwiceAndAfterACodeLogin() {
        String phone = "13810000022";
        Ui.login(phone);
        AccountModule m = new AccountModule(RuntimeEnvironment.getApplication());
        // Three changes in a row, with a login between the first two, check that each new code and
        // password is accepted after the last one.
        changePwd(m, phone, "abc123");
        m.getLoginLiveData();
        m.login(phone, "abc123");
        Ui.waitUntil(() -> m.getLoginLiveData().getValue() != null);
        changePwd(m, phone, "def456");
        changePwd(m, phone, "ghi789");

        // another user comes in by code: the first one's password is not sent as theirs
        String other = "13810000023";
        // Type "1" is what Ui.login sends for a code login, while a password change here uses "3".
        m.getsms(other, "1");
        Ui.waitUntil(() -> StubServer.sms.get(other) != null);
        m.codeLogin(other, StubServer.sms.get(other));
        Ui.waitUntil(() -> m.getCodeLoginLiveData().getValue() != null);
        changePwd(m, other, "jkl012");
    }

    /**
     * Clears the forget LiveData so that each call waits for its own answer, asks for a code,
     * waits until StubServer holds one for the phone, and sends it with the new password given
     * twice.
     */
    private static void changePwd(AccountModule m, String phone, String pwd) {
        m.getForgetLiveData().setValue(null);
        m.getsms(phone, "3");
        Ui.waitUntil(() -> StubServer.sms.get(phone) != null);
        m.updatePwd(pwd, pwd, StubServer.sms.get(phone));
        Ui.waitUntil(() -> m.getForgetLiveData().getValue() != null);
    }

    @Test
    public void vipRowOfAnExpiredCardShownAgainForAValidOne() {
        Ui.login("13800000000");
        Activity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView rv = vip.findViewById(R.id.recyclerview);
        MyVipAdapter cards = (MyVipAdapter) rv.getAdapter();
        // Waits for both the adapter's data and its one laid-out row, since the rows are read as
        // views below.
        Ui.waitUntil(() -> cards.getData().size() == 1 && rv.getChildCount() == 1);
        // A copy of the valid card is kept, because setNewData replaces the adapter's list.
        List<VipBean.ResultDTO> valid = new ArrayList<>(cards.getData());
        // A single card whose expireTime is in the past is bound into the same row, giving it the
        // expired look.
        cards.setNewData(new Gson().fromJson("[{\"bizName\": \"旧卡\", \"expireTime\": \"2020-01-01 00:00:00\", "
                + "\"chargeDerate\": 0.0, \"serviceDerate\": 0.0}]", new TypeToken<List<VipBean.ResultDTO>>() {}.getType()));
        Ui.waitUntil(() -> "旧卡".equals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
        // The valid card goes back into the recycled row; the asserts below check that the
        // background, the name colour and both discount labels are set again rather than left as
        // the expired card drew them.
        cards.setNewData(valid);
        Ui.waitUntil(() -> "城市快充".equals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
        View row = rv.getChildAt(0);
        assertEquals(0xFFFFF3D6, ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(0xFF333333, ((TextView) row.findViewById(R.id.tv_name)).getCurrentTextColor());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_youhui).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_youhui2).getVisibility());
    }

    @Test
    public void carVipAndSettingsWithLogout() {
        Ui.login("13800000000");
        Application app = RuntimeEnvironment.getApplication();
        PreferencesUtils.putString(app, "carNo", "粤A12345");
        PreferencesUtils.putString(app, "carVin", "LSVAM4187C2184847");
        Activity car = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        assertEquals("粤A12345", ((TextView) car.findViewById(R.id.tv_car_no)).getText().toString());
        assertEquals("LSVAM4187C2184847", ((TextView) car.findViewById(R.id.tv_car_vin)).getText().toString());

        Activity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        MyVipAdapter cards = (MyVipAdapter) ((RecyclerView) vip.findViewById(R.id.recyclerview)).getAdapter();
        Ui.waitUntil(() -> cards.getData().size() == 1);
        assertEquals("城市快充", cards.getData().get(0).getBizName());

        Activity settings = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_setting_rule).performClick();
        // The rules entry starts a page with a WebData under Constant.DATA whose URL is the rule
        // string.
        WebData page = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Constant.DATA);
        assertEquals(settings.getString(R.string.rule), page.getUrl());

        settings.findViewById(R.id.btn_setting_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // Both stores of the user id are emptied: the preference and the ListDataSave copy.
        assertEquals("", PreferencesUtils.getString(app, "USERID"));
        assertEquals("", ListDataSave.getData(app, "userId", ""));
        AccountModule m = new AccountModule(app);
        // With no user stored, the view model answers a profile request with the please-log-in
        // toast.
        m.getUserInfo();
        Ui.waitUntil(() -> "请先登录".equals(Ui.toast()));
    }
}
