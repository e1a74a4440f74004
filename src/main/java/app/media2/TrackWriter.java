/*
 * Turns depacketized audio payloads into track samples. Each payload starts with two header bytes:
 * the low two bits of the first choose how the rest is handled, and the second gives a frame
 * count. Complete frames are written as samples at once, split by AC-3 sync-frame parsing when
 * several share one payload. Fragments are appended to the track, and their byte count waits in
 * pendingBytes until a final continuation fragment or a later packet closes the sample.
 * createTrack must run before consume, because output is null until then.
 */
package app.media2;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.audio.Ac3Util;

import com.google.android.exoplayer2.util.Assertions;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.source.rtsp.RtpPayloadFormat;

/** Splits received frame payloads into samples and writes them to a track output. */
public final class TrackWriter implements SampleSink {
    public final ParsableBitArray scratch;
    public final RtpPayloadFormat config;
    public TrackOutput output;
    public long startTimestamp;
    public long timeOffset;
    /**
     * Bytes of a fragmented sample already passed to output whose metadata has not been written
     * yet; lastTimestamp holds the time used when they are committed.
     */
    public int pendingBytes;
    public long lastTimestamp;

    public TrackWriter(RtpPayloadFormat flacConfig) {
        config = flacConfig;
        scratch = new ParsableBitArray();
        // Starts as ExoPlayer's unset-time value (Long.MIN_VALUE + 1), which setStartTime checks
        // so the start can be set only once; setTimestamps overwrites it without that check.
        startTimestamp = -9223372036854775807L;
    }

    @Override
    public final void setTimestamps(long startTimestamp, long timeOffset) {
        this.startTimestamp = startTimestamp;
        this.timeOffset = timeOffset;
    }

    @Override
    public final void setStartTime(long j) {
        Assertions.checkState(this.startTimestamp == -9223372036854775807L);
        this.startTimestamp = j;
    }

    @Override
    public final void createTrack(ExtractorOutput extractorOutput, int trackId) {
        this.output = extractorOutput.track(trackId, 1);
        this.output.format(config.format);
    }

    @Override
    public final void consume(ParsableByteArray i_data, long timestampUs, int chunkIndex, boolean sampleEnd) {
        long timeUs;
        int sampleHeader = i_data.readUnsignedByte();
        int headerContentType = sampleHeader & 3;
        int numFrames = i_data.readUnsignedByte() & 255;
        // Rebases the RTP timestamp to microseconds: with clockRate 48000, a timestamp 48000 ticks
        // past startTimestamp gives timeOffset + 1,000,000.
        timeUs = timeOffset + Util.scaleLargeTimestamp(timestampUs - startTimestamp, 1000000L, config.clockRate);

        if (headerContentType != 0) {
            if (headerContentType == 1 || headerContentType == 2) {
                // A type 1 or 2 packet begins a new fragmented sample, so any sample left open by
                // earlier fragments is committed first.
                outputPendingSampleMetadata();
            } else if (headerContentType != 3) {
                throw new IllegalArgumentException(String.valueOf(headerContentType));
            }

            int dataSize = i_data.limit() - i_data.getPosition();
            output.sampleData(i_data, dataSize);
            pendingBytes += dataSize;
            lastTimestamp = timeUs;

            // Only a type 3 packet flagged as the end closes the sample here; otherwise the bytes
            // stay pending until a later packet flushes them.
            if (sampleEnd && headerContentType == 3) {
                // Flag 1 is the key-frame buffer flag, and each sampleMetadata call in this class
                // writes it with no offset and no encryption data.
                output.sampleMetadata(timeUs, 1, pendingBytes, 0, null);
                pendingBytes = 0;
            }
        } else {
            // Complete frames close any open fragmented sample before writing their own.
            outputPendingSampleMetadata();

            // A single frame fills the rest of the payload, so its size needs no parsing.
            if (numFrames == 1) {
                int sampleSize = i_data.limit() - i_data.getPosition();
                output.sampleData(i_data, sampleSize);

                output.sampleMetadata(timeUs, 1, sampleSize, 0, null);
            } else {
                ParsableBitArray frameDataScratch = scratch;
                byte[] data = i_data.getData();
                frameDataScratch.reset(data, data.length);
                // Skips the two header bytes already read with readUnsignedByte(), so the scratch position
                // matches the payload position.
                scratch.skipBytes(2);
                for (int index = 0; index < numFrames; index++) {
                    Ac3Util.SyncFrameInfo frame = Ac3Util.parseAc3SyncframeInfo(scratch);
                    output.sampleData(i_data, frame.frameSize);

                    output.sampleMetadata(timeUs, 1, frame.frameSize, 0, null);
                    // Each frame advances the time by its own duration: 1536 samples at 48000 Hz
                    // add 32000 us.
                    timeUs += frame.sampleCount * 1000000L / frame.sampleRate;
                    // Keeps the bit scratch in step with i_data, which sampleData has just
                    // advanced by the same frame size.
                    scratch.skipBytes(frame.frameSize);
                }
            }
        }
    }

    /** Outputs any pending sample metadata. */
    private void outputPendingSampleMetadata() {
        if (pendingBytes > 0) {
            output.sampleMetadata(lastTimestamp, 1, pendingBytes, 0, null);
            pendingBytes = 0;
        }
    }
}
