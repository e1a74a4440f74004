/*
 * Runnable that turns on the reflex games fragment's loading state and then reloads its game
 * event; both mode branches make the same two calls.
 */
package app.callbacks;

import caldabex.reflex.fragment.ReflexGamesFragment;

public final class ReflexGamesTask implements java.lang.Runnable {
        public final int mode;
        public final ReflexGamesFragment fragment;

        public ReflexGamesTask(ReflexGamesFragment reflexGamesFragment, int i) {
            this.mode = i;
            this.fragment = reflexGamesFragment;
        }

@Override
public final void run() {
            switch (this.mode) {
                case 0:
                    // The loading indicator is switched on before the load call.
                    this.fragment.toggleLoading(true);
                    this.fragment.loadGameEvent(true);
                    return;
                default:
                    this.fragment.toggleLoading(true);
                    this.fragment.loadGameEvent(true);
                    return;
            }
        }
}
