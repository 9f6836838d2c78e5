// Stand-in for the Unity engine's com.unity3d.player.UnityPlayer (not served here): only the
// static current activity that the host code reads.
package com.unity3d.player;

import android.app.Activity;

/**
 * Holds the activity the game runs in; UnityPlayerActivity sets it in onCreate.
 */
public class UnityPlayer {
    public static Activity currentActivity;
}
