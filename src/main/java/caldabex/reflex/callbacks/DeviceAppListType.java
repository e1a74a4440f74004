package caldabex.reflex.callbacks;

import com.google.gson.reflect.TypeToken;
import java.util.List;

import app.dashboard.Appreciation;

/**
 * Empty subclass whose only role is to fix the type argument List<? extends Appreciation> for
 * TypeToken.
 */
public final class DeviceAppListType extends TypeToken<List<? extends Appreciation>> {
}
