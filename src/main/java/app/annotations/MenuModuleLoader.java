/*
 * Records, when constructed, the app's package and process names along with the given listener and
 * module name. It also submits two lookups to the shared TaskRunner and keeps the returned Tasks
 * for later readers.
 */
package app.annotations;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import app.common.ProcessNames;
import app.common.TaskRunner;
import app.runtime.ComponentContainer;
import app.vision.ModuleLoadTask;
import app.vision.RemoteConfigSupplier;

/** A ML Kit logger of the third kind: its module's version and the instance id, looked up when made. */
public final class MenuModuleLoader {
    /**
     * An empty list shared by every instance.
     */
    public static final ImmutableList menus = new ImmutableList();

    public final String packageName;
    public final String processName;
    public final MenuListener listener;
    public final String moduleName;
    public final Task localVersionTask;
    public final Task remoteVersionTask;

    public MenuModuleLoader(Context context, ComponentContainer container, MenuListener listener, String moduleName) {
        this.packageName = context.getPackageName();
        this.processName = ProcessNames.of(context);
        this.listener = listener;
        this.moduleName = moduleName;
        // The constructor only submits these lookups and does not wait on either Task, so a reader
        // must check a Task's state before calling getResult.
        this.localVersionTask = TaskRunner.getInstance().submit(new ModuleLoadTask(moduleName, 2));
        this.remoteVersionTask = TaskRunner.getInstance().submit(new RemoteConfigSupplier(container, 1));
    }
}
