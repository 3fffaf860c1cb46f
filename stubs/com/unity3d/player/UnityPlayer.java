/*
 * Nothing here sets currentActivity, while in Unity the player assigns it itself.
 */
package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player (a host, not rebuilt): holds the game's current activity,
 * which the host sets.
 */
public class UnityPlayer {
  public static Activity currentActivity;
}
