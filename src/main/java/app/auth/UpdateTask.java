/*
 * Runs one update service call on the client's binder, picked by which constructor was used: the
 * first sets mode 0, requesting update info, and the second mode 1, asking to complete the update.
 * Replies go to a RequestInfoCallback or CompleteUpdateCallback built with taskSource. A
 * RemoteException is logged with the package name and passed to taskSource wrapped in a
 * RuntimeException.
 */
package app.auth;

import android.os.RemoteException;

import app.callbacks.ResultCallback;

import app.playcore.TaskBase;
import app.playcore.UpdateService;

public final class UpdateTask extends TaskBase {
    public final int mode;
    public final PlayCoreClient owner;
    public final String packageName;
    public final ResultCallback taskSource;

    /**
     * The two constructors differ only in argument order, which alone selects the mode; swapping
     * the last two arguments changes which call runs.
     */
    public UpdateTask(PlayCoreClient owner, ResultCallback source, String packageName, ResultCallback taskSource) {
        super(source);
        this.mode = 0;
        this.owner = owner;
        this.packageName = packageName;
        this.taskSource = taskSource;
    }

    public UpdateTask(PlayCoreClient owner, ResultCallback source, ResultCallback taskSource, String packageName) {
        super(source);
        this.mode = 1;
        this.owner = owner;
        this.taskSource = taskSource;
        this.packageName = packageName;
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                try {
                    // binder is cast to UpdateService and called directly, so it must be set
                    // before execute runs.
                    PlayCoreClient client = owner;
                    ((UpdateService) client.serviceHolder.binder).requestUpdateInfo(client.packageName, PlayCoreClient.buildRequest(client, packageName), new RequestInfoCallback(owner, taskSource, packageName));
                    return;
                } catch (RemoteException e) {
                    PlayCoreClient.logger.logError(e, "requestUpdateInfo(%s)", packageName);
                    taskSource.onError(new RuntimeException(e));
                    return;
                }
            // Every mode other than 0 runs completeUpdate, which takes the client's own package
            // name; packageName here only appears in the error log.
            default:
                try {
                    PlayCoreClient client = owner;
                    ((UpdateService) client.serviceHolder.binder).completeUpdate(client.packageName, PlayCoreClient.buildCompleteRequest(), new CompleteUpdateCallback(owner, taskSource));
                    return;
                } catch (RemoteException e) {
                    PlayCoreClient.logger.logError(e, "completeUpdate(%s)", packageName);
                    taskSource.onError(new RuntimeException(e));
                    return;
                }
        }
    }
}
