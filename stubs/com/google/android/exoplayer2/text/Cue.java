/*
 * Stand-in for ExoPlayer's Cue, which no registry serves. The app names it only as the element type
 * of CueListener's list, which nothing calls.
 */
package com.google.android.exoplayer2.text;

public class Cue {
}
