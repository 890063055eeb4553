/* Stand-in for the media player (a renderer, not rebuilt; obfuscated member name kept): it only keeps play-when-ready. */
package com.google.android.exoplayer2;

public class ExoPlayer {
    public boolean playWhenReady;

    /** Sets play-when-ready. */
    public void y(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }
}
