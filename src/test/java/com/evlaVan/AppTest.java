package com.evlaVan;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import stubs.server.StubServer;

/**
 * Base of the tests: the stand-in server runs, and what libraries keep in statics across tests is
 * made fresh: ButterKnife takes clicks again (a re-enable message an earlier test left queued is
 * lost) and utilcode works with this test's Application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void freshStatics() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Utils.init(RuntimeEnvironment.getApplication());
    }
}
