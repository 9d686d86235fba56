/*
 * Static registry of SDK plugins, shared across the process. Load splits a space-separated list of
 * names and clears the registry. It then instantiates com.mimetia.wdsdk.wdsdk_<name> for each name
 * by reflection and stores it in SDKMap under that name. SDKs exposes the instances for event
 * forwarding. The same static fields hold the main activity, the application, the Unity bridge,
 * and the names of the plugins that asked for activity results and new intents.
 */
package com.mimetia.wdsdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SDKManager {

    public static Activity MainActivity;
    public static Application MainApplication;

    /**
     * Empty means no plugin has asked; ISDK.RequestActivityResult sets it.
     */
    public static String ResultHandlerSDK = "";
    public static String IntentHandlerSDK = ""; // intent
    public static IUnity Unity;


    public static Map<String, ISDK> SDKMap =
            new HashMap<String, ISDK>();


    /**
     * Returns the live values view, so later changes to SDKMap show through it.
     */
    public static Collection<ISDK> SDKs() {
        return SDKMap.values();
    }

    /**
     * The last list given to Load, kept so that a repeat call with the same text can skip
     * reloading.
     */
    private static String sdkList = null;


    public static void Load(String sdklist) {
        Load(sdklist,false);
    }

    public static void Load(String sdklist,Boolean forceReload) {

        // Load("onesignal") twice keeps the first instance. Load("onesignal", true) replaces it
        // with a new one.
        if(sdkList != null && sdkList.equals(sdklist) && !forceReload) {
            return;
        }
        sdkList = sdklist;

        // The list is split on single spaces, and trailing empty parts are dropped. A list of only
        // spaces gives zero parts, so the next check returns and the previously loaded plugins
        // stay. An empty string gives one empty part, so the registry is cleared.
        String[] split = sdklist.split(" ");
        if (split.length == 0) {
            return;
        }
        RemoveAllSDKs();
        for (String sdkName : split) {
            RegisterSDK(sdkName);
        }

    }


    public static void RegisterSDK(String type) {
        if (type == null || type.trim().equals("")) {
            Log.e("Unity", "sdk name can not be empty");
            return;
        }

        // For example, "onesignal" loads com.mimetia.wdsdk.wdsdk_onesignal. The class needs a
        // public no-argument constructor.
        String fullClassName = "com.mimetia.wdsdk.wdsdk_" + type.trim();
        Class<?> sdkClass = null;
        try {
            sdkClass = Class.forName(fullClassName);
        } catch (Exception e) {
            Log.e("Unity", "sdk class not found : " + fullClassName);
            return;
        }

        ISDK sdkObject = null;

        try {
            sdkObject = (ISDK) sdkClass.newInstance();
        } catch (Exception e) {
            Log.e("Unity", "sdk class object create failed : " + fullClassName);
            return;
        }
        // The map key and SDKName keep the name as given, while the class name uses the trimmed
        // form. A name repeated in the list replaces the earlier instance.
        sdkObject.SDKName = type;

        SDKManager.SDKMap.put(type, sdkObject);

        Log.i("Unity", "sdk " + type.trim() + " registed successfully");

    }

    /**
     * Linear scan that matches SDKName exactly and case-sensitively, skipping blank names. Returns
     * null for a blank type or when nothing matches.
     */
    public static ISDK GetSDK(String type) {

        if (type == null || type.trim().equals("")) {
            return null;
        }

        ISDK ret = null;

        for (ISDK sdk : SDKs()) {
            if (sdk.SDKName == null || sdk.SDKName.trim().equals("")) {
                continue;
            }

            if (sdk.SDKName.equals(type)) {
                ret = sdk;
                break;
            }
        }

        return ret;
    }


    public static void RemoveAllSDKs() {
        SDKMap.clear();
    }


}
