/*
 * A Callable, run on an executor, that returns the library version recorded for moduleName. The
 * kind only decides which loader class's static field is read first, which makes sure that class
 * is initialized. Every kind then makes the same LibraryVersion.getVersion call.
 */
package app.vision;

import app.annotations.ImmutableList;
import app.annotations.MenuModuleLoader;
import app.barcode2.DetectorHolder;
import com.google.android.gms.common.internal.LibraryVersion;

import java.util.concurrent.Callable;

public final class ModuleLoadTask
        implements Callable {
    public final int kind;
    public final String moduleName;

    public ModuleLoadTask(String moduleName, int kind) {
        this.kind = kind;
        this.moduleName = moduleName;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default: {
                String name = this.moduleName;
                ImmutableList immutableList = MenuModuleLoader.menus;
                return LibraryVersion.getInstance().getVersion(name);
            }
            case 1: {
                String name = this.moduleName;
                DetectorHolder detectorHolder = app.barcode2.BarcodeModuleLoader.sharedCache;
                return LibraryVersion.getInstance().getVersion(name);
            }
            // Kind 0, which BarcodeModuleLoader passes, leaves the switch and uses the lookup
            // below.
            case 0:
        }
        String name = this.moduleName;
        DailyOptimizerDao dailyOptimizerDao = BarcodeModuleLoader.MODULE_NAMES;
        return LibraryVersion.getInstance().getVersion(name);
    }
}
