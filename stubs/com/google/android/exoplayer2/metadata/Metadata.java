/*
 * Stand-in for ExoPlayer's Metadata, which no registry serves. The app names it only as the
 * parameter type of MetadataListener, which nothing calls.
 */
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
