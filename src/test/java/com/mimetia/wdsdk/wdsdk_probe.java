/*
 * A plugin that records each hook it receives into a static list and answers the back key from a
 * static flag. probe and probe2 instances share both, so their records interleave in call order.
 * Because SDKManager's registry and handler names are static too, reset must run after each test
 * that registers these plugins.
 */
package com.mimetia.wdsdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Test plug-in loaded by the list name probe: it records each hook it receives as
 * "SDKName.Hook".
 */
public class wdsdk_probe extends ISDK {
    /**
     * One list for all instances; entries are only ever added and are cleared by reset.
     */
    public static final List<String> calls = new ArrayList<String>();
    /**
     * Read by every instance's OnBackKeyPress; true lets the default back handling run.
     */
    public static Boolean backKey = true;

    /**
     * Puts the registry back as the app left it.
     */
    public static void reset() {
        // Removes only the test plugins, so onesignal stays loaded.
        SDKManager.SDKMap.remove("probe");
        SDKManager.SDKMap.remove("probe2");
        // Empty handler names mean results and intents reach no plugin until one asks again.
        SDKManager.ResultHandlerSDK = "";
        SDKManager.IntentHandlerSDK = "";
        calls.clear();
        backKey = true;
    }

    private void record(String hook) {
        // The tests expect SDKName to be the list name, which is how probe and probe2 records are
        // told apart.
        calls.add(SDKName + "." + hook);
    }

    @Override public void OnApplicationConfigurationChanged(Configuration newConfig) { record("OnApplicationConfigurationChanged"); }
    @Override public void OnApplicationLowMemory() { record("OnApplicationLowMemory"); }
    /**
     * The level is appended so a test can check the value passed, such as 15.
     */
    @Override public void OnApplicationTrimMemory(int level) { record("OnApplicationTrimMemory " + level); }
    @Override public void OnApplicationTerminate() { record("OnApplicationTerminate"); }
    @Override public void OnActivityCreate(Bundle savedInstanceState) { record("OnActivityCreate"); }
    @Override public void OnActivityResult(int requestCode, int resultCode, Intent data) { record("OnActivityResult " + requestCode); }
    @Override public void OnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { record("OnRequestPermissionsResult " + requestCode); }
    @Override public void OnActivityNewIntent(Intent data) { record("OnActivityNewIntent"); }
    @Override public void OnActivityWillPause() { record("OnActivityWillPause"); }
    @Override public void OnActivityPause() { record("OnActivityPause"); }
    @Override public void OnActivityWillResume() { record("OnActivityWillResume"); }
    @Override public void OnActivityResume() { record("OnActivityResume"); }
    @Override public void OnActivityStart() { record("OnActivityStart"); }
    @Override public void OnActivityWillRestart() { record("OnActivityWillRestart"); }
    @Override public void OnActivityRestart() { record("OnActivityRestart"); }
    @Override public void OnActivityWillStop() { record("OnActivityWillStop"); }
    @Override public void OnActivityStop() { record("OnActivityStop"); }
    /**
     * Not recorded: only the returned value matters to WDActivity.
     */
    @Override public Boolean OnBackKeyPress() { return backKey; }
    @Override public void OnActivityWillDestroy() { record("OnActivityWillDestroy"); }
    @Override public void OnActivityDestroy() { record("OnActivityDestroy"); }
}
