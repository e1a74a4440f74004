/*
 * Supplies one shared Kotlin no-argument function that does nothing and returns Unit, used as the
 * default click action for navigation cells.
 */
package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultCellAction extends Lambda implements Function0 {
    public static final DefaultCellAction INSTANCE = new DefaultCellAction();

    public DefaultCellAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
