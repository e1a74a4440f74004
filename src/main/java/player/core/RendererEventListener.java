/*
 * Declares the callbacks a video renderer uses to report decoder lifecycle, dropped and skipped
 * frames, input format and video size changes, the first rendered frame and errors. ListenerHolder
 * pairs one listener with the Handler whose thread should receive its events.
 */
package player.core;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.Format;

import dispatch.ListenerDispatch;

public interface RendererEventListener {
    void onDecoderDisabled(DecoderCounters decoderCounters);

    void onDecoderEnabled(DecoderCounters decoderCounters);

    void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onDecoderReleased(String decoderName);

    void onDroppedFrames(long j, int i);

    void onError(Exception exc);

    void onInputFormatChanged(EventTime eventTime, Format format);

    void onRenderedFirstFrame(Object output, long renderTimeMs);

    @Deprecated
    void onRendererReady();

    void onSkippedFrames(int i, long j);

    void onVideoSizeChanged(VideoSize videoSize);

    public final class ListenerHolder {
        public final Handler handler;
        public final RendererEventListener listener;

        /**
         * The handler may be null; dispatchEvent then posts nothing.
         */
        public ListenerHolder(Handler handler, RendererEventListener rendererEventListener) {
            this.handler = handler;
            this.listener = rendererEventListener;
        }

        public final void dispatchEvent(Object obj) {
            if (this.handler != null) {
                // Each event is posted as a ListenerDispatch stamped with
                // SystemClock.elapsedRealtime() at the moment of posting, not when the handler
                // runs it.
                this.handler.post(new ListenerDispatch(this, obj, SystemClock.elapsedRealtime(), 1));
            }
        }
    }
}
