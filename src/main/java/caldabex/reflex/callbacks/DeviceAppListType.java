package caldabex.reflex.callbacks;

import java.util.List;

import app.dashboard.Appreciation;

/**
 * Empty subclass whose only role is to fix the type argument List<? extends Appreciation> for
 * uf.a_2.
 */
public final class DeviceAppListType extends uf.a_2<List<? extends Appreciation>> {
}
