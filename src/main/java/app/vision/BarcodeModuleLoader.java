/*
 * Sets up loading of an optional barcode module. A static table maps module names to remote module
 * names. The constructor initializes runtime components with the context and queues two tasks on
 * the shared executor: a version lookup and a container task. It then queries the remote version
 * only for names found in that table.
 */
package app.vision;

import android.content.Context;

import app.runtime.ComponentContainer;
import app.runtime.ComponentInitializer;
import app.runtime.TaskExecutor;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.HashMap;
import java.util.Objects;

public final class BarcodeModuleLoader {
    public static final DailyOptimizerDao MODULE_NAMES;

    static {
        // The requireNonNull checks make class initialization fail if either entry is null.
        Object[] entries = new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        Objects.requireNonNull(entries[0]);
        Objects.requireNonNull(entries[1]);
        MODULE_NAMES = new DailyOptimizerDao(entries);
    }

    public BarcodeModuleLoader(Context context, ComponentContainer componentContainer, String moduleName) {
        new HashMap();
        new HashMap();
        context.getPackageName();
        ComponentInitializer.initialize(context);
        TaskExecutor.getInstance().execute(new ModuleLoadTask(moduleName, 0));
        TaskExecutor taskExecutor = TaskExecutor.getInstance();
        Objects.requireNonNull(componentContainer);
        taskExecutor.execute(new CalendarWeekGridAdapter(componentContainer, 0));
        // A name missing from MODULE_NAMES skips the remote query; a mapped name is looked up by
        // its mapped value.
        if (MODULE_NAMES.containsKey(moduleName)) {
            DynamiteModule.getRemoteVersion(context, (String)MODULE_NAMES.get(moduleName));
        }
    }
}
