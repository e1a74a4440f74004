/*
 * Holds one static HashMap shared process-wide, starting empty.
 */
package app.vision;

import java.util.HashMap;

public final class ModuleCache {
    public static final HashMap cache = new HashMap();
}
