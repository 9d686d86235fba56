/*
 * Robolectric tests of WDApplication. They check that launch loads the plugin list and starts
 * OneSignal, that ISDK messages reach Unity, that application callbacks reach every plugin, and
 * that a missing list is logged instead of thrown. The checks read Robolectric's captured log
 * under the tag Unity, where the library classes here write.
 */
package com.mimetia.wdgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;

import android.content.res.Configuration;

import com.mimetia.wdsdk.ISDK;
import com.mimetia.wdsdk.SDKManager;
import com.mimetia.wdsdk.wdsdk_onesignal;
import com.mimetia.wdsdk.wdsdk_probe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WDApplicationTest {

    @After
    public void tearDown() {
        wdsdk_probe.reset();
    }

    /**
     * Needs an exact match of the whole message against an entry logged under Unity; a partial
     * text never matches.
     */
    static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launchLoadsTheListAndStartsOneSignal() {
        // Building the splash makes Robolectric create the application first, which loads the
        // list.
        Robolectric.buildActivity(WDSplashActivity.class).setup();

        assertTrue(RuntimeEnvironment.getApplication() instanceof WDApplication);
        assertTrue(SDKManager.GetSDK("onesignal") instanceof wdsdk_onesignal);
        // This line comes from OneSignal's init, so it shows wdsdk_onesignal started it with
        // in-focus display Notification and unsubscribe set.
        assertTrue(logged("OneSignal init com.mimetia.wdgame inFocusDisplaying=Notification"
                + " unsubscribeWhenNotificationsAreDisabled=true"));
    }

    @Test
    public void sdkMessagesReachUnity() {
        ISDK.SendUnityMessage("LoginSuccess", "x");

        // The message goes to an object named Channel, with the method and argument as given.
        assertTrue(logged("UnitySendMessage Channel.LoginSuccess(x)"));
    }

    @Test
    public void applicationCallbacksReachEveryPlugin() {
        SDKManager.RegisterSDK("probe");
        WDApplication app = (WDApplication) RuntimeEnvironment.getApplication();

        app.onConfigurationChanged(new Configuration());
        app.onLowMemory();
        // TRIM_MEMORY_RUNNING_CRITICAL is 15 on Android, and the expected record below shows it
        // passed through unchanged.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        app.onTerminate();

        assertEquals(Arrays.asList("probe.OnApplicationConfigurationChanged", "probe.OnApplicationLowMemory",
                "probe.OnApplicationTrimMemory 15", "probe.OnApplicationTerminate"), wdsdk_probe.calls);
        // onTerminate leaves the registry as it was: onesignal is still loaded.
        assertTrue(SDKManager.GetSDK("onesignal") instanceof wdsdk_onesignal);
    }

    @Test
    public void missingSdkListIsLoggedNotThrown() {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        // Empties the process list the activity manager reports before this application's onCreate
        // runs.
        shadowOf((ActivityManager) base.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        // The initializer attaches the real base context, as attachBaseContext is protected. The
        // overridden package name has no resources, so the wdsdk_list lookup finds nothing and
        // onCreate logs the lack.
        WDApplication app = new WDApplication() {
            {
                attachBaseContext(base);
            }

            @Override
            public String getPackageName() {
                return "com.mimetia.absent";
            }
        };

        app.onCreate();

        assertTrue(logged("wdsdk_list not found"));
    }
}
