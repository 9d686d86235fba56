/*
 * Base class for SDK plugins. SDKManager creates subclasses by name, and WDApplication calls the
 * OnApplication hooks. Every hook here is empty, so a plugin overrides only the events it needs.
 * Static helpers give plugins the shared activity and application from SDKManager. They also send
 * messages to Unity through the registered IUnity bridge, resolve resources and meta-data against
 * the main activity, and log under the tag "Unity".
 */
package com.mimetia.wdsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public abstract class ISDK {

    /**
     * RegisterSDK sets this to the name from the list, untrimmed. GetSDK matches on it, and the
     * Request methods record it.
     */
    public String SDKName;

    /**
     * Returns SDKManager.MainActivity, which WDActivity sets in onCreate. GetR and GetMetaData pass
     * this activity on, and WDUtility.GetR returns 0 when it is null.
     */
    public static Activity Activity() {
        return SDKManager.MainActivity;
    }

    /**
     * Null until WDApplication.onCreate sets it, and null in any process that skipped that setup.
     */
    public static Application Application() {
        return SDKManager.MainApplication;
    }

    // 游戏启动，首次创建
    public void OnApplicationCreate() {
    }

    public void OnApplicationConfigurationChanged(Configuration newConfig) {
    }

    public void OnApplicationLowMemory() {
    }

    public void OnApplicationTrimMemory(int level) {
    }

    public void OnApplicationTerminate() {
    }

    public void OnActivityCreate(Bundle savedInstanceState) {
    }

    /**
     * Only one name is held, so a later call from another plugin replaces this one.
     */
    public void RequestActivityResult() {
        SDKManager.ResultHandlerSDK = SDKName;
    }

    public void OnActivityResult(final int requestCode, final int resultCode, final Intent data) {
    }

    public void OnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Like RequestActivityResult, this keeps a single name, and the last caller wins.
     */
    public void RequestNewIntent() {
        SDKManager.IntentHandlerSDK = SDKName;
    }

    public void OnActivityNewIntent(final Intent data) {
    }

    public void OnActivityWillPause() {
    }

    public void OnActivityPause() {
    }

    public void OnActivityWillResume() {
    }

    public void OnActivityResume() {
    }


    public void OnActivityStart() {
    }

    public void OnActivityWillRestart() {

    }

    public void OnActivityRestart() {

    }


    public void OnActivityWillStop() {
    }

    public void OnActivityStop() {
    }

    public Boolean OnBackKeyPress() {
        return true;
    }

    public void OnActivityWillDestroy() {
    }

    public void OnActivityDestroy() {
    }

    public void HandleUnityMessage(String func, String args) {
    }

    /**
     * The shorter overloads fill in defaults: SendUnityMessage("LoginSuccess") sends method
     * LoginSuccess to object "Channel" with empty data.
     */
    public static void SendUnityMessage(String func) {
        SendUnityMessage(func, "");
    }

    public static void SendUnityMessage(String func, String args) {
        SendUnityMessage("Channel", func, args);
    }

    public static void SendUnityMessage(String object, String func, String args) {
        // SDKManager.Unity is set only in WDApplication.onCreate; calling this before that, or in
        // a process that skipped setup, throws NullPointerException.
        SDKManager.Unity.SendUnityMessage(object, func, args);
    }


    public static int GetR(String type, String name) {
        return WDUtility.GetR(ISDK.Activity(), type, name);
    }



    public static String GetMetaData(String key) {
        return WDUtility.getMetaData(ISDK.Activity(), key);
    }

    public static void LogInfo(String data) {
        ISDK.LogInfo("Unity", data);
    }

    public static void LogInfo(String tag, String data) {
        Log.i(tag, data);
    }

    public static void LogError(String data) {
        ISDK.LogError("Unity", data);
    }

    public static void LogError(String tag, String data) {
        Log.e(tag, data);
    }
}
