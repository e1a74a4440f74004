package app.media2;

import app.callback.s0_2;

import c9.p_2;

import i7.j_2;

/** Receives payload packets and writes their samples to a track. */
public interface SampleSink {
    /** Sets the first received timestamp and the offset added to sample times. */
    void setTimestamps(long startTimestamp, long timeOffset);

    /** Consumes one payload packet received at the given timestamp. */
    void consume(p_2 data, long pesTimeUs, int flags, boolean pesScratchEndOfPacket) throws s0_2;

    /** Sets the first received timestamp; it may be set only once. */
    void setStartTime(long startTime);

    /** Creates the output track with the given id. */
    void createTrack(j_2 extractorOutput, int trackId);
}
