/*
 * Plugin loaded under the name onesignal. At application creation it initializes OneSignal with
 * the shared Application, shows pushes that arrive in focus as notifications, and unsubscribes
 * when notifications are disabled.
 */
package com.mimetia.wdsdk;

import com.onesignal.OneSignal;

public class wdsdk_onesignal extends ISDK {

    @Override
    public void OnApplicationCreate() {
        LogInfo("sdk onesignal on create");

        OneSignal.startInit(Application())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    @Override
    public void HandleUnityMessage(String func, String data) {

    }


}
