/*
 * Base for API calls that carry a status code. Subclasses run against a ClientHandle and report
 * failures, exceptions and available history data.
 */
package app.connection;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallback {
    public final int statusCode;

    public ApiCallback(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Turns a remote failure into a Status with code 19 and the message "SimpleName: message". For
     * example, a DeadObjectException with message x gives "DeadObjectException: x", and a null
     * message appears as "null".
     */
    public static Status fromRemoteException(RemoteException exception) {
        String simpleName = exception.getClass().getSimpleName();
        String message = exception.getLocalizedMessage();
        StringBuilder builder = new StringBuilder();
        builder.append(simpleName);
        builder.append(": ");
        builder.append(message);
        String text = builder.toString();
        return new Status(19, text);
    }

    public abstract void setFailure(Status status);

    public abstract void onException(Exception exception);

    public abstract void execute(ClientHandle<?> handle) throws DeadObjectException;

    public abstract void onAvailable(HistoryData data, boolean flag);
}
