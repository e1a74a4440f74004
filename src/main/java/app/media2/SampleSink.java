package app.media2;

import com.google.android.exoplayer2.ParserException;

import com.google.android.exoplayer2.util.ParsableByteArray;

import com.google.android.exoplayer2.extractor.ExtractorOutput;

/** Receives payload packets and writes their samples to a track. */
public interface SampleSink {
    /** Sets the first received timestamp and the offset added to sample times. */
    void setTimestamps(long startTimestamp, long timeOffset);

    /** Consumes one payload packet received at the given timestamp. */
    void consume(ParsableByteArray data, long pesTimeUs, int flags, boolean pesScratchEndOfPacket) throws ParserException;

    /** Sets the first received timestamp; it may be set only once. */
    void setStartTime(long startTime);

    /** Creates the output track with the given id. */
    void createTrack(ExtractorOutput extractorOutput, int trackId);
}
