// Stand-in for Unity's engine player, which no registry serves: it only logs what the game would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    /**
     * This stub only logs; Unity's own call delivers the message to the named scene object.
     */
    public static void UnitySendMessage(String object, String method, String arg) {
        Log.i("Unity", "UnitySendMessage " + object + "." + method + "(" + arg + ")");
    }
}
