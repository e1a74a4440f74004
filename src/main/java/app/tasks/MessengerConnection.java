/*
 * enqueue takes requests: it binds on first use (state 0 to 1), queues while binding, and once
 * connected hands the connection to a MessengerTask on the executor. onServiceConnected passes the
 * binder to a DispatchRunnable on the executor. sendQueued moves each queued request into
 * pendingRequests, keyed by requestId, and sends it as a Message. When nothing is queued or
 * pending the connection unbinds. A disconnect or a failed send goes to fail, which ends every
 * request.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import ipc.RequestException;

/**
 * One binding to a messenger service. State 0 is idle, 1 binding, 2 connected, 3 unbinding and 4
 * failed. Requests wait in the queue until the connection is up, then stay pending until they are
 * answered, time out (30 s) or the connection fails.
 */
public final class MessengerConnection implements ServiceConnection {
    public final MessengerClient config;
    public final Intent serviceIntent;
    public int state;
    public MessengerWrapper messenger;
    public final Queue<PendingRequest> queue = new ArrayDeque<>();
    public final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();

    public MessengerConnection(MessengerClient config, Intent serviceIntent) {
        this.config = config;
        this.serviceIntent = serviceIntent;
    }

    public synchronized boolean enqueue(PendingRequest request) {
        switch (state) {
            case 0:
                queue.add(request);
                state = 1;
                // The request is queued before binding so it is waiting when the connection comes
                // up. A failed bind fails it at once with code 0, yet enqueue still returns true.
                if (!config.context.bindService(serviceIntent, this, android.content.Context.BIND_AUTO_CREATE)) {
                    fail(0, "Unable to bind to service");
                }
                return true;
            case 1:
                queue.add(request);
                return true;
            case 2:
                queue.add(request);
                config.executor.execute(new MessengerTask(this, 1));
                return true;
            // In states 3 and 4 the request is not taken and false is returned.
            default:
                return false;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        config.executor.execute(new DispatchRunnable(this, service, 0));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // fail changes the state and both collections, so it is called with the lock held here and
        // at every other call site in this class.
        synchronized (this) {
            fail(2, "Service disconnected");
        }
    }

    /** Sends what is queued while connected, each request then pending with its timeout. */
    public void sendQueued() {
        while (true) {
            PendingRequest request;
            synchronized (this) {
                // Stops when the connection left state 2, for example after a failed send in an
                // earlier pass.
                if (state != 2) {
                    return;
                }
                if (queue.isEmpty()) {
                    unbindIfIdle();
                    return;
                }
                request = queue.poll();
                pendingRequests.put(request.requestId, request);
                // The timeout is scheduled per request. The lock is released before sending, so a
                // slow remote call does not hold up enqueue.
                config.executor.schedule(new DispatchRunnable(this, request, 1), 30, TimeUnit.SECONDS);
            }
            Message message = Message.obtain();
            message.what = request.what;
            // arg1 carries the id that keys pendingRequests.
            message.arg1 = request.requestId;
            message.setData(request.data);
            try {
                messenger.send(message);
            } catch (RemoteException e) {
                synchronized (this) {
                    // The loop continues, but the state check at its top then returns, since fail
                    // leaves state 4.
                    fail(2, e.getMessage());
                }
            }
        }
    }

    /** Unbinds once connected with nothing queued or pending. */
    public void unbindIfIdle() {
        // Only the connected state unbinds. The resulting state 3 makes fail skip a second
        // unbindService.
        if (state == 2 && queue.isEmpty() && pendingRequests.size() == 0) {
            state = 3;
            config.context.unbindService(this);
        }
    }

    /** Fails every queued and pending request with the code and leaves the connection failed. */
    public void fail(int code, String message) {
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            Log.d("MessengerIpcClient", "Disconnected: " + message);
        }
        // fail is only valid after a bind attempt; from state 0 it throws.
        if (state == 0) {
            throw new IllegalStateException();
        }
        // Once failed, repeat calls return here, so each request is failed at most once.
        if (state == 4) {
            return;
        }
        // State 3 has already unbound in unbindIfIdle.
        if (state != 3) {
            config.context.unbindService(this);
        }
        state = 4;
        RequestException error = new RequestException(code, message, null);
        for (PendingRequest request : queue) {
            request.fail(error);
        }
        queue.clear();
        for (int i = 0; i < pendingRequests.size(); i++) {
            pendingRequests.valueAt(i).fail(error);
        }
        pendingRequests.clear();
    }
}
