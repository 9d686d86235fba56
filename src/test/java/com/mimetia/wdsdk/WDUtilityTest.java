/*
 * Robolectric tests of WDUtility's static helpers, run against shadows of the system managers.
 * They cover device details, the clipboard, local notifications, the restart and install intents,
 * and resource and meta-data lookup. setUp builds WDActivity and takes the activity from
 * ISDK.Activity(), so every call gets the activity that SDKManager holds.
 */
package com.mimetia.wdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.mimetia.wdgame.R;
import com.mimetia.wdgame.WDActivity;
import com.mimetia.wdgame.WDSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WDUtilityTest {
    private Activity activity;

    @Before
    public void setUp() {
        Robolectric.buildActivity(WDActivity.class).setup();
        activity = ISDK.Activity();
    }

    /**
     * Fetches a system manager from the activity's base context, so that its shadow can be set up.
     */
    private Object service(String name) {
        return activity.getBaseContext().getSystemService(name);
    }

    @Test
    public void deviceInfo() throws Exception {
        TelephonyManager telephony = (TelephonyManager) service(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("356938035643809");
        // Without the read-phone-state permission, getDeviceIMEI gives null instead of throwing;
        // with it, the set device id comes back.
        shadowOf(telephony).setReadPhoneStatePermission(false);
        assertNull(WDUtility.getDeviceIMEI(activity));
        shadowOf(telephony).setReadPhoneStatePermission(true);
        assertEquals("356938035643809", WDUtility.getDeviceIMEI(activity));

        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("02:1a:2b:3c:4d:5e");
        shadowOf((WifiManager) service(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        assertEquals("02:1a:2b:3c:4d:5e", WDUtility.getDeviceMac(activity));

        // Reads the running machine's own /proc/meminfo and expects its first line to be MemTotal.
        // getDeviceMemoryTotal must then return that kB figure unchanged.
        try (BufferedReader meminfo = new BufferedReader(new FileReader("/proc/meminfo"))) {
            Matcher total = Pattern.compile("MemTotal:\\s+(\\d+) kB").matcher(meminfo.readLine());
            assertTrue(total.matches());
            assertEquals(Long.parseLong(total.group(1)), WDUtility.getDeviceMemoryTotal());
        }

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = 1073741824L;
        shadowOf((ActivityManager) service(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        // 1073741824 bytes / 1024 = 1048576, so the available memory comes back in kB.
        assertEquals(1048576L, WDUtility.getDeviceMemoryAvaliable(activity));

        boolean hasFreq = new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq").exists();
        // The expected result depends on the running machine: digits when the cpu0 frequency file
        // exists, otherwise the text N/A.
        assertTrue(hasFreq ? WDUtility.getCPUFreq().matches("\\d+") : WDUtility.getCPUFreq().equals("N/A"));

        File file = File.createTempFile("sysinfo", ".txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("  1800000 \nsecond line\n");
        }
        // Only the first line is read, with blanks trimmed: "  1800000 " gives 1800000. Once the
        // file is deleted, the result is null.
        assertEquals("1800000", WDUtility.getSystemInfo(file.getPath()));
        file.delete();
        assertNull(WDUtility.getSystemInfo(file.getPath()));
    }

    @Test
    public void clipboard() {
        // An empty clipboard gives null, not an empty string.
        assertNull(WDUtility.getClipboard(activity));

        WDUtility.setClipboard(activity, "gift code 42");
        assertEquals("gift code 42", WDUtility.getClipboard(activity));
    }

    @Test
    public void localNotifications() {
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));

        WDUtility.AddLocalNotification(activity, 1, "Energy", "Your energy is full", "ticker", "2030-01-02 03:04:05");
        Notification posted = notifications.getNotification(1);
        assertEquals("Energy", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your energy is full", posted.extras.getString(Notification.EXTRA_TEXT));
        // The date string is read as yyyy-MM-dd HH:mm:ss in the default time zone, the same zone
        // the calendar here uses.
        assertEquals(new GregorianCalendar(2030, Calendar.JANUARY, 2, 3, 4, 5).getTimeInMillis(), posted.when);
        assertEquals(R.drawable.app_icon, posted.getSmallIcon().getResId());

        WDUtility.AddLocalNotification(activity, 2, "Bad", "date", "ticker", "02/01/2030");
        // 02/01/2030 does not fit that pattern, so nothing is posted and only notification 1
        // remains.
        assertEquals(1, notifications.size());

        WDUtility.AddLocalNotification(activity, 3, "Other", "text", "ticker", "2030-01-02 03:04:05");
        // Cancelling by id removes only that notification; 3 stays posted.
        WDUtility.CancelLocalNotification(activity, 1);
        assertNull(notifications.getNotification(1));
        assertNotNull(notifications.getNotification(3));

        WDUtility.ClearLocalNotification(activity);
        assertEquals(0, notifications.size());
    }

    @Test
    public void restartAndInstallStartActivities() {
        WDUtility.RestartApp(activity);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(WDSplashActivity.class.getName(), restart.getComponent().getClassName());
        // The restart goes to the splash activity with FLAG_ACTIVITY_CLEAR_TOP set.
        assertNotEquals(0, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        WDUtility.InstallApk(activity, "/sdcard/update.apk");
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The path becomes a file: URI, viewed with the APK MIME type.
        assertEquals("file:///sdcard/update.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void resourcesAndSettings() {
        Application application = RuntimeEnvironment.getApplication();
        assertEquals(R.layout.wdsplash, WDUtility.GetR(activity, "layout", "wdsplash"));
        assertEquals(R.string.wdsdk_list, WDUtility.GetR(application, "string", "wdsdk_list"));
        // An unknown name gives 0, and so does a null activity.
        assertEquals(0, WDUtility.GetR(activity, "layout", "missing"));
        assertEquals(0, WDUtility.GetR((Activity) null, "layout", "wdsplash"));

        assertEquals("onesignal-app-id", WDUtility.getMetaData(activity, "onesignal_app_id"));
        // A missing key gives the text "null", not a null reference. A null metaData bundle gives
        // the same text.
        assertEquals("null", WDUtility.getMetaData(activity, "missing"));
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = null;
        assertEquals("null", WDUtility.getMetaData(activity, "onesignal_app_id"));
    }
}
