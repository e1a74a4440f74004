package c1;

import caldabex.reflex.fragment.PermissionFragment;

/**
 * A step that the permission screen posts to run a little later. Kind 5: a permission row was
 * expanded; once it has grown, the list scrolls so that the row at {@code position} is in view.
 */
public final class DelayedRunnable implements Runnable {
    private final PermissionFragment fragment;
    private final int position;
    private final int kind;

    public DelayedRunnable(PermissionFragment fragment, int position, int kind) {
        this.fragment = fragment;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The view may be gone by the time the step runs.
        if (kind == 5 && fragment.viewBinding != null) {
            fragment.getBinding().recyclerView.smoothScrollToPosition(position);
        }
    }
}
