/*
 * Gives Gson the WomenHealthLog type for parseLog; it has no generic arguments.
 */
package app.health.json;

import caldabex.reflex.db.entity.WomenHealthLog;
import com.google.gson.reflect.TypeToken;

public final class LogToken extends TypeToken<WomenHealthLog> {
    public LogToken() {
    }
}
