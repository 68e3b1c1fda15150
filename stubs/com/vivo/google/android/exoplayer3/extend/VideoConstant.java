// Stand-in for the embedded video player library's constants (not in the source, not served anywhere):
// only the player-type enum that VideoPlayer names.
package com.vivo.google.android.exoplayer3.extend;

public class VideoConstant {
    public enum PlayerType {
        EXO
    }
}
