// Stand-in for RtpPayloadFormat of ExoPlayer's RTSP module (com.google.android.exoplayer:exoplayer-rtsp,
// which is not served): an RTP payload's format, clock rate and FMTP parameters, as
// app.media2.TrackWriter reads them.
package com.google.android.exoplayer2.source.rtsp;

import com.google.android.exoplayer2.Format;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public final class RtpPayloadFormat {
    public final int rtpPayloadType;
    /** The clock rate in Hertz of the RTP timestamps. */
    public final int clockRate;
    public final Format format;
    public final ImmutableMap<String, String> fmtpParameters;
    public final String mediaEncoding;

    public RtpPayloadFormat(Format format, int rtpPayloadType, int clockRate, Map<String, String> fmtpParameters, String mediaEncoding) {
        this.rtpPayloadType = rtpPayloadType;
        this.clockRate = clockRate;
        this.format = format;
        this.fmtpParameters = ImmutableMap.copyOf(fmtpParameters);
        this.mediaEncoding = mediaEncoding;
    }
}
