/*
 * One-argument function that takes a navigation item, does nothing with it and returns Unit; three
 * shared instances cover kinds 0, 1 and 2.
 */
package app.model;

import caldabex.reflex.widget.CurvedTopNavigationView;

public final class NoOpItemAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final NoOpItemAction NOOP_FIRST = new NoOpItemAction(0);
    public static final NoOpItemAction NOOP_SECOND = new NoOpItemAction(1);
    public static final NoOpItemAction NOOP_THIRD = new NoOpItemAction(2);

    /**
     * Kind only picks a branch in invoke, and all branches behave the same.
     */
    public final int kind;

    public NoOpItemAction(int kind) {
        super(1);
        this.kind = kind;
    }

    public final void requireItem(CurvedTopNavigationView.Model item) {
        // No action for any kind
    }

    @Override
    public final Object invoke(Object item) {
        switch (kind) {
            case 0:
                requireItem((CurvedTopNavigationView.Model) item);
                return kotlin.Unit.INSTANCE;
            case 1:
                requireItem((CurvedTopNavigationView.Model) item);
                return kotlin.Unit.INSTANCE;
            default:
                requireItem((CurvedTopNavigationView.Model) item);
                return kotlin.Unit.INSTANCE;
        }
    }
}
