/*
 * Static helpers for plugins and the game. They read device and build facts from Build, system
 * services and files under /proc and /sys, and manifest meta-data. They also read and write the
 * clipboard, post and cancel local notifications, restart the app, open an APK for installing, and
 * look up resource ids by name. Many take an Activity as context. Several catch their exceptions
 * and return null, 0 or "N/A" instead of throwing.
 */
package com.mimetia.wdsdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class WDUtility {


    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }


    public static String getDeviceModel() {
        return Build.MODEL;
    }


    public static String getDeviceSerial() {
        return Build.SERIAL;
    }

    /**
     * Any failure, such as a SecurityException for a missing permission or a null service, is
     * caught, and the method returns null.
     */
    public static String getDeviceIMEI(Activity activity) {
        String ret = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    activity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

            ret = telephonyManager.getDeviceId();
        } catch (Exception e) {
            ret = null;
        }

        return ret;
    }

    /**
     * Returns null on any exception, including a null service or connection info.
     */
    public static String getDeviceMac(Activity activity) {
        String ret = null;
        try {
            WifiManager wifiManager = (WifiManager)
                    activity.getBaseContext().getSystemService(Context.WIFI_SERVICE);
            ret = wifiManager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            ret = null;
        }

        return ret;
    }

    /**
     * Result is in kB, as the file reports it. For example, "MemTotal:   3809040 kB" is cut
     * between ':' and 'k' to "   3809040 ", and trimming and parsing give 3809040.
     */
    public static long getDeviceMemoryTotal() {
        long totalMemorySize = 0;
        String path = "/proc/meminfo";
        BufferedReader br = null;
        try {
            FileReader fr = new FileReader(path);
            br = new BufferedReader(fr, 8);
            String memoryLine = br.readLine();
            // First line looks like "MemTotal:   123456 kB"
            String subMemoryLine = memoryLine.substring(memoryLine.indexOf(':') + 1, memoryLine.indexOf('k'));
            totalMemorySize = Integer.parseInt(subMemoryLine.trim());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A return from a catch still runs the finally block, so the reader is closed before 0
            // is returned.
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return totalMemorySize;

    }

    /**
     * Reads the system-wide available memory through ActivityManager. For example, availMem of
     * 2147483648 bytes divided by 1024 gives 2097152 KB. Any exception gives 0.
     */
    public static long getDeviceMemoryAvaliable(Activity activity) {
        long available = 0;
        try {
            ActivityManager activityManager = (ActivityManager)
                    activity.getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);

            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);
            // 返回可用内存大小，单位KB
            available = memInfo.availMem / 1024;
        } catch (Exception e) {
            available = 0;
        }


        return available;
    }

    /**
     * Private dirty memory of this process. getTotalPrivateDirty reports kB, so integer division
     * by 1024 gives whole MB: 150000 kB becomes 146. Any exception gives 0.
     */
    public static int getProcessMemoryMB(Activity activity) {
        int size = 0;

        try {
            ActivityManager activityManager = (ActivityManager)
                    activity.getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
            int pid = android.os.Process.myPid();
            int[] pids = new int[]{pid};
            Debug.MemoryInfo[] procMemInfo = activityManager.getProcessMemoryInfo(pids);
            size = procMemInfo[0].getTotalPrivateDirty() / 1024;

        } catch (Exception e) {
            size = 0;
        }
        return size;
    }

    /**
     * Returns the first line of cpu0's current scaling frequency file, trimmed, as text. If the
     * file is missing or cannot be read, the result stays "N/A".
     */
    public static String getCPUFreq() {

        String result = "N/A";
        try {
            FileReader fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
            BufferedReader br = new BufferedReader(fr);
            String text = br.readLine();
            result = text.trim();
            fr.close();
            br.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Returns the value part of the first line of /proc/cpuinfo. A missing file or read error
     * gives null.
     */
    public static String getCPUName() {
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text = br.readLine();
            // The pattern eats the colon and the whitespace after it. Limit 2 keeps later colons
            // in the value, so "name: a: b" gives "a: b".
            String[] array = text.split(":\\s+", 2);
            fr.close();
            br.close();
            return array[1];
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first line of the file at path, trimmed, or null if the file is missing or
     * cannot be read.
     */
    public static String getSystemInfo(String path) {
        try {
            FileReader fr = new FileReader(path);
            BufferedReader br = new BufferedReader(fr);
            String result = br.readLine();
            fr.close();
            br.close();
            return result.trim();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads a manifest meta-data entry. String.valueOf turns an absent key, or no meta-data at all,
     * into the text "null", not a null reference.
     */
    public static String getMetaData(Activity activity, String key) {
        String value = null;
        try {
            ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Object object = ai.metaData == null ? null : ai.metaData.get(key);
            value = String.valueOf(object);
        } catch (PackageManager.NameNotFoundException e) {
            // A real null comes back only here, when the package lookup fails.
            value = null;
        }

        return value;
    }

    /**
     * Returns the text of the first primary clip item, or null when the clipboard is empty. A clip
     * without text makes getText return null; the resulting exception is caught and ret stays
     * null.
     */
    public static String getClipboard(Activity activity) {
        String ret = null;
        try {
            // HONEYCOMB is API 11, so API 12 and above use ClipData, and API 11 and below use the
            // older text ClipboardManager.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = clipboard.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item != null) {
                        ret = item.getText().toString();
                    }
                }
            } else {
                android.text.ClipboardManager c = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ret = c.getText().toString();
            }
        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * The write is posted to the UI thread and this method returns at once, so the clipboard may
     * not hold content yet when the caller continues. Errors inside the Runnable are dropped.
     */
    public static void setClipboard(final Activity activity, final String content) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                                activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText(null, content);
                        clipboard.setPrimaryClip(clipData);
                    } else {
                        android.text.ClipboardManager c = (android.text.ClipboardManager)
                                activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        c.setText(content);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * date must parse with the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone;
     * otherwise the error is logged and nothing is posted. Posting again with an id already in use
     * replaces that notification.
     */
    public static void AddLocalNotification(Activity activity, int id, String title, String content, String ticker, String date) {

        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        Long when = System.currentTimeMillis();
        try {
            DateFormat simpdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            when = simpdate.parse(date).getTime();
        } catch (Exception e) {
            Log.e("Unity", "local notification time error : " + date);
            return;
        }

        Notification.Builder builder = new Notification.Builder(activity.getBaseContext());
        builder.setSmallIcon(activity.getApplicationInfo().icon);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setTicker(ticker);
        // setWhen only sets the time shown on the notification; notify below posts it immediately.
        builder.setWhen(when);

        notificationManager.notify(id, builder.build());
    }

    /**
     * id must be the one given to AddLocalNotification for that notification.
     */
    public static void CancelLocalNotification(Activity activity, int id) {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /**
     * Removes every notification this app has posted.
     */
    public static void ClearLocalNotification(Activity activity) {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Starts the package's launch activity. FLAG_ACTIVITY_CLEAR_TOP finishes the activities above
     * an existing instance of it in the task. The process itself keeps running.
     */
    public static void RestartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

    }

    public static void InstallApk(Activity activity, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }


    /**
     * Looks up a resource id by name and type in the app's own package. GetR(activity, "layout",
     * "wdsplash") returns the id of that layout; an absent name or a null activity gives 0.
     */
    public static int GetR(Activity activity, String type, String name) {
        if (activity != null) {
            return activity.getResources().getIdentifier(name, type, activity.getPackageName());
        }
        return 0;
    }

    /**
     * Works before any activity exists, as in WDApplication.onCreate, where ISDK.GetR would
     * receive a null activity.
     */
    public static int GetR(Application application, String type, String name) {
        if (application != null) {
            return application.getResources().getIdentifier(name, type, application.getPackageName());
        }
        return 0;
    }
}
