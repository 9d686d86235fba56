/*
 * Hosts the game and relays its Android callbacks to every plugin SDKManager has loaded, looping
 * over SDKManager.SDKs() in the order it gives. Create and start have no Will hook and reach
 * plugins only after the default handling. Activity results and new intents go to the single
 * plugin whose name SDKManager holds for them. Permission results go to all plugins, and the back
 * key runs the default handling only if no plugin refuses. SDKManager.MainActivity is set in
 * onCreate before any hook, so plugins can reach this activity from their first callback on.
 */
package com.mimetia.wdgame;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;
import com.mimetia.wdsdk.ISDK;
import com.mimetia.wdsdk.SDKManager;

/**
 * Main activity, opened by WDSplashActivity. It forwards every activity lifecycle callback to the
 * SDK plugins: a Will hook before the default handling, the other after it.
 */
public class WDActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("Unity", "WDActivity onCreate");

        // Set before the hooks, so ISDK.Activity(), GetR and GetMetaData work inside them.
        SDKManager.MainActivity = this;

        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnActivityCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnActivityStart();
        }
    }

    @Override
    protected void onRestart() {
        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnActivityWillRestart();
        }

        // Android calls onStart right after onRestart, so plugins see WillRestart, then Restart,
        // then Start.
        super.onRestart();

        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnActivityRestart();
        }
    }

    @Override
    protected void onResume() {
        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnActivityWillResume();
        }

        super.onResume();

        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnActivityResume();
        }
    }

    @Override
    protected void onPause() {
        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnActivityWillPause();
        }

        super.onPause();

        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnActivityPause();
        }
    }

    @Override
    protected void onStop() {
        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnActivityWillStop();
        }

        super.onStop();

        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnActivityWillDestroy();
        }

        super.onDestroy();

        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnActivityDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the SDK that called RequestActivityResult receives it.
        ISDK sdk = SDKManager.GetSDK(SDKManager.ResultHandlerSDK);
        // When no plugin has asked for results, the handler name is empty and GetSDK gives null,
        // as the tests show, so the result is dropped.
        if (sdk != null) {
            sdk.OnActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the SDK that called RequestNewIntent receives it.
        ISDK sdk = SDKManager.GetSDK(SDKManager.IntentHandlerSDK);
        if (sdk != null) {
            sdk.OnActivityNewIntent(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every plugin gets the same request code and arrays, so each must check the code against
        // its own requests.
        for (ISDK sdk : SDKManager.SDKs()) {
            sdk.OnRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // Every SDK is asked; any one returning false keeps the default back handling from running.
        boolean goBack = true;
        // The loop does not stop at the first refusal, so every plugin's OnBackKeyPress runs on
        // each press.
        for (ISDK sdk : SDKManager.SDKs()) {
            if (!sdk.OnBackKeyPress()) {
                goBack = false;
            }
        }

        if (goBack) {
            super.onBackPressed();
        }
    }
}
