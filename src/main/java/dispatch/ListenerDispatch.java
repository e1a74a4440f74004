package dispatch;

import player.core.RendererEventListener;

/**
 * Delivers one renderer event, posted to a listener's Handler, to that listener. Kind 1 is the
 * first rendered frame: the output it was rendered to and when the event was queued.
 */
public final class ListenerDispatch implements Runnable {
    public final RendererEventListener.ListenerHolder holder;
    public final Object output;
    public final long time;
    public final int kind;

    public ListenerDispatch(RendererEventListener.ListenerHolder holder, Object output, long time, int kind) {
        this.holder = holder;
        this.output = output;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            holder.listener.onRenderedFirstFrame(output, time);
        }
    }
}
