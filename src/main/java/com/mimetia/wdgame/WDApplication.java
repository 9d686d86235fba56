/*
 * Application subclass that, in the app's main process, registers itself in SDKManager as both the
 * shared Application and the Unity message bridge. It then loads the SDK plugins named in a string
 * resource and forwards each application lifecycle callback to every loaded plugin. Plugins send
 * messages back to the game through SendUnityMessage, which passes them to UnityPlayer. MultiDex
 * is installed in attachBaseContext, which runs before onCreate.
 */
package com.mimetia.wdgame;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.mimetia.wdsdk.ISDK;
import com.mimetia.wdsdk.IUnity;
import com.mimetia.wdsdk.SDKManager;
import com.mimetia.wdsdk.WDUtility;

import java.util.List;

public class WDApplication extends Application implements IUnity {

    /**
     * Scans the running app processes for the given pid and returns that entry's name, or null
     * when the list is unavailable or nothing matches.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        int pid = android.os.Process.myPid();
        String processName = getProcessName(this, pid);
        Log.i("Unity", "application process name : " + processName);

        // If getPackageName throws, pkName stays empty, so any non-null process name differs from
        // it and setup is skipped below.
        String pkName = "";
        try {
            pkName = getPackageName();
        } catch (Exception e) {
            Log.e("Unity", "get package name error");
        }

        // Only the main process sets up the SDKs
        if (processName != null && !processName.equals(pkName)) {
            return;
        }

        // A null process name falls through to here, so setup still runs when the process cannot
        // be identified. These statics must be set before the plugins' OnApplicationCreate runs,
        // because plugins reach them through ISDK.Application() and ISDK.SendUnityMessage.
        SDKManager.MainApplication = this;
        SDKManager.Unity = this;

        // SDK names come from the string resource wdsdk_list, separated by spaces. GetR returns 0
        // when the resource is absent, and then no SDK is loaded.
        int metaId = WDUtility.GetR(this, "string", "wdsdk_list");
        String sdklist = metaId == 0 ? "" : getString(metaId);
        if (metaId == 0 || sdklist == null) {
            Log.e("Unity", "wdsdk_list not found");
        } else {
            Log.i("Unity", "wdsdk_list : " + sdklist);
        }

        // An empty list splits into one empty name, which RegisterSDK rejects with a log, so no
        // plugin is loaded.
        SDKManager.Load(sdklist);

        // HashMap iteration order decides the call order, not the order of names in the list.
        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnApplicationCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // In a process that returned early from onCreate, SDKMap stays empty, so this loop and the
        // similar ones below call nothing.
        super.onConfigurationChanged(newConfig);

        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnApplicationConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnApplicationLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnApplicationTrimMemory(level);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnApplicationTerminate();
        }
    }

    @Override
    public void SendUnityMessage(String object, String func, String data) {
        // object is the name of the Unity game object, func the method called on it, and data its
        // single string argument.
        UnityPlayer.UnitySendMessage(object, func, data);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installing here makes classes in secondary dex files loadable by the time onCreate looks
        // up plugin classes by name.
        MultiDex.install(this);
    }
}
