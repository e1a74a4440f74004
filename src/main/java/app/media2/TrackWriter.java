package app.media2;

import c9.p_2;
import c9.x_2;

import e7.b_2;

import fc.q0_2;

import i7.j_2;
import i7.w_2;
import i7.y_2;

/** Splits received frame payloads into samples and writes them to a track output. */
public final class TrackWriter implements SampleSink {
    public final y_2 scratch;
    public final m8.e_2 config;
    public w_2 output;
    public long startTimestamp;
    public long timeOffset;
    public int pendingBytes;
    public long lastTimestamp;

    public TrackWriter(m8.e_2 flacConfig) {
        config = flacConfig;
        scratch = new y_2();
        // This value marks the start time as not yet set, which is what setStartTime checks for.
        startTimestamp = -9223372036854775807L;
    }

    @Override
    public final void setTimestamps(long startTimestamp, long timeOffset) {
        this.startTimestamp = startTimestamp;
        this.timeOffset = timeOffset;
    }

    @Override
    public final void setStartTime(long j) {
        q0_2.g(this.startTimestamp == -9223372036854775807L);
        this.startTimestamp = j;
    }

    @Override
    public final void createTrack(j_2 extractorOutput, int trackId) {
        this.output = extractorOutput.j(trackId, 1);
        this.output.c(config.c);
    }

    @Override
    public final void consume(p_2 i_data, long timestampUs, int chunkIndex, boolean sampleEnd) {
        long timeUs;
        int sampleHeader = i_data.t();
        // The low two bits pick the layout. 0 means whole frames; 1 to 3 carry pieces of one
        // sample that build up in pendingBytes.
        int headerContentType = sampleHeader & 3;
        // Masked so the byte reads as unsigned 0..255.
        int numFrames = i_data.t() & 255;
        // Elapsed time since startTimestamp, rescaled, plus timeOffset. Every sample from this
        // packet is stamped from this value.
        timeUs = timeOffset + x_2.O(timestampUs - startTimestamp, 1000000L, config.b);

        if (headerContentType != 0) {
            // Types 1 and 2 start a new sample, so bytes still pending from the previous one are
            // committed first.
            if (headerContentType == 1 || headerContentType == 2) {
                outputPendingSampleMetadata();
            } else if (headerContentType != 3) {
                throw new IllegalArgumentException(String.valueOf(headerContentType));
            }

            int dataSize = i_data.c - i_data.b;
            output.e(i_data, dataSize);
            pendingBytes += dataSize;
            lastTimestamp = timeUs;

            // Only type 3 with sampleEnd closes the sample here. Other pieces stay pending until
            // the next flush.
            if (sampleEnd && headerContentType == 3) {
                output.d(timeUs, 1, pendingBytes, 0, null);
                pendingBytes = 0;
            }
        } else {
            outputPendingSampleMetadata();

            // A single frame takes the rest of the packet as one sample.
            if (numFrames == 1) {
                int sampleSize = i_data.c - i_data.b;
                output.e(i_data, sampleSize);

                output.d(timeUs, 1, sampleSize, 0, null);
            } else {
                y_2 frameDataScratch = scratch;
                byte[] data = i_data.a_5;
                frameDataScratch.n(data, data.length);
                // Skips the two header bytes already read with t(), so the scratch position
                // matches the payload position.
                scratch.s(2);
                for (int index = 0; index < numFrames; index++) {
                    b_2.a_2 frame = b_2.b(scratch);
                    output.e(i_data, frame.d);

                    output.d(timeUs, 1, frame.d, 0, null);
                    timeUs += frame.e / frame.b * 1000000L;
                    scratch.s(frame.d);
                }
            }
        }
    }

    /** Outputs any pending sample metadata. */
    private void outputPendingSampleMetadata() {
        // Commits the gathered pieces as one sample at the time of the last piece, then clears the
        // count so they are not written twice.
        if (pendingBytes > 0) {
            output.d(lastTimestamp, 1, pendingBytes, 0, null);
            pendingBytes = 0;
        }
    }
}
