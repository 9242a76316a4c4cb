/*
 * Stand-in for ExoPlayer's Timeline (com.google.android.exoplayer2), which no registry serves. The
 * app names only its Window, as a field type of WindowSnapshot, which nothing uses.
 */
package com.google.android.exoplayer2;

public abstract class Timeline {
    public static final class Window {
    }
}
