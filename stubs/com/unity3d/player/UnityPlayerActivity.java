// Stand-in for the Unity engine's host activity: a plain Activity. The engine itself (its player
// view and native library) is not rebuilt here.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {}
