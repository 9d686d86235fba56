/*
 * Robolectric tests of how WDActivity relays callbacks to plugins. They cover the hand-off from
 * the splash, the order of lifecycle hooks, the routing of results and intents to a single
 * requesting plugin, and a plugin refusing the back key. SDKManager's registry and handler names
 * are static, so setUp registers the recording plugin probe and tearDown undoes that through
 * wdsdk_probe.reset. Without the reset, one test's plugins and records would carry into the next.
 */
package com.mimetia.wdgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mimetia.wdsdk.ISDK;
import com.mimetia.wdsdk.SDKManager;
import com.mimetia.wdsdk.wdsdk_probe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WDActivityTest {

    @Before
    public void setUp() {
        // Registered before any activity is built, so probe also records the OnActivityCreate of
        // setup().
        SDKManager.RegisterSDK("probe");
    }

    @After
    public void tearDown() {
        wdsdk_probe.reset();
    }

    @Test
    public void splashHandsOffToWDActivity() {
        WDSplashActivity splash = Robolectric.buildActivity(WDSplashActivity.class).setup().get();
        // Runs the main looper's pending tasks, so any start the splash queued has happened before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(WDActivity.class.getName(), started.getComponent().getClassName());
        // Builds the main activity from the splash's own intent and checks that it becomes the
        // activity plugins see.
        WDActivity main = Robolectric.buildActivity(WDActivity.class, started).setup().get();
        assertSame(main, ISDK.Activity());
    }

    @Test
    public void lifeReachesThePluginsWillHooksFirst() {
        ActivityController<WDActivity> controller = Robolectric.buildActivity(WDActivity.class).setup();
        WDActivity activity = controller.get();

        assertSame(activity, ISDK.Activity());
        // Resource and meta-data lookups through ISDK work once onCreate has set MainActivity.
        assertEquals("onesignal", activity.getString(ISDK.GetR("string", "wdsdk_list")));
        assertEquals("onesignal-app-id", ISDK.GetMetaData("onesignal_app_id"));

        // Called directly, since setup() makes no permission request; the 7 shows up in the
        // record.
        activity.onRequestPermissionsResult(7, new String[0], new int[0]);
        controller.pause().stop().restart().resume().pause().stop().destroy();
        // setup() gives Create, Start, WillResume and Resume. The second cycle shows Start again
        // after Restart, because Android calls onStart after onRestart.
        assertEquals(Arrays.asList("probe.OnActivityCreate", "probe.OnActivityStart",
                "probe.OnActivityWillResume", "probe.OnActivityResume",
                "probe.OnRequestPermissionsResult 7",
                "probe.OnActivityWillPause", "probe.OnActivityPause",
                "probe.OnActivityWillStop", "probe.OnActivityStop",
                "probe.OnActivityWillRestart", "probe.OnActivityRestart", "probe.OnActivityStart",
                "probe.OnActivityWillResume", "probe.OnActivityResume",
                "probe.OnActivityWillPause", "probe.OnActivityPause",
                "probe.OnActivityWillStop", "probe.OnActivityStop",
                "probe.OnActivityWillDestroy", "probe.OnActivityDestroy"), wdsdk_probe.calls);
    }

    @Test
    public void resultsAndIntentsReachOnlyTheRequestingPlugin() {
        SDKManager.RegisterSDK("probe2");
        ActivityController<WDActivity> controller = Robolectric.buildActivity(WDActivity.class).setup();
        // Drops setup()'s lifecycle records, so only the routed calls are compared below.
        wdsdk_probe.calls.clear();

        // No plugin has asked yet, so both calls reach no plugin and nothing is recorded.
        shadowOf(controller.get()).callOnActivityResult(1, 0, null);
        controller.newIntent(new Intent());
        assertTrue(wdsdk_probe.calls.isEmpty());

        // probe takes results and probe2 takes intents, so each call reaches only one of the two
        // registered plugins; the prefix of each record tells which.
        SDKManager.GetSDK("probe").RequestActivityResult();
        SDKManager.GetSDK("probe2").RequestNewIntent();
        shadowOf(controller.get()).callOnActivityResult(2, 0, null);
        controller.newIntent(new Intent());
        assertEquals(Arrays.asList("probe.OnActivityResult 2", "probe2.OnActivityNewIntent"), wdsdk_probe.calls);
    }

    @Test
    public void aPluginCanKeepBackFromFinishing() {
        WDActivity activity = Robolectric.buildActivity(WDActivity.class).setup().get();

        // Only probe is registered, so its refusal alone keeps super.onBackPressed from running
        // and the activity from finishing.
        wdsdk_probe.backKey = false;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        wdsdk_probe.backKey = true;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
