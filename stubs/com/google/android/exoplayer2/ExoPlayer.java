/* Stand-in for the media player (a renderer, not rebuilt): it only keeps play-when-ready. */
package com.google.android.exoplayer2;

public class ExoPlayer {
    public boolean playWhenReady;

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }
}
