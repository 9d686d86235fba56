// Stand-in for Unity's player activity, which no registry serves: a plain Activity with no engine view.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty in this stub, unlike Unity's activity, which creates and shows the engine view.
 */
public class UnityPlayerActivity extends Activity {
}
