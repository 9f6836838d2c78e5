// Stand-in for the Unity engine's com.unity3d.player.UnityPlayerActivity (not served here): a
// plain Activity that records itself as UnityPlayer.currentActivity.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity the game's host extends. It draws nothing of its own.
 */
public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Unity's onCreate, no player view is created or shown.
        UnityPlayer.currentActivity = this;
    }
}
