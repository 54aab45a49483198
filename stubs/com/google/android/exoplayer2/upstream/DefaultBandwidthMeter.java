// Stand-in for the ExoPlayer video renderer (not served by any registry at this API): plays nothing.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
