/*
 * Task that removes a listener registration, found by its ListenerKey in a ClientHandle's
 * registrations map, and completes a Boolean TaskCompletionSource. isConnected and getFeatures
 * look the key up without removing it. unregister removes it; when found, it passes the client and
 * completion source to the holder's unregister and clears the holder's listener and key. When
 * absent, it completes the task with false at once.
 */
package app.connection;

import api.Api;
import common.Feature;
import tasks.TaskCompletionSource;

public final class PendingRemovalTask extends TaskBase<Boolean> {
    public final ListenerHolder.ListenerKey<?> key;

    @Override
    public final boolean isConnected(ClientHandle<?> handle) {
        OperationWrapper wrapper = (OperationWrapper) handle.registrations.get(this.key);
        return wrapper != null && wrapper.registration.connected;
    }

    @Override
    public final Feature[] getFeatures(ClientHandle<?> handle) {
        OperationWrapper wrapper = (OperationWrapper) handle.registrations.get(this.key);
        if (wrapper == null) {
            // No registration under this key returns null rather than an empty array.
            return null;
        } else {
            Feature[] features = wrapper.registration.features;
            return features;
        }
    }

    @Override
    public final void onAvailable(HistoryData data, boolean flag) {
    }

    @Override
    public final void unregister(ClientHandle<?> handle) {
        OperationWrapper wrapper = (OperationWrapper) handle.registrations.remove(this.key);
        if (wrapper != null) {
            RegistrationOperation operation = wrapper.operation;
            Api.Client client = handle.client;
            TaskCompletionSource<Boolean> source = this.completionSource;
            ((UnregisterOperation) operation).registration.holder.unregister(client, source);
            ListenerHolder holder = wrapper.registration.holder;
            // Cleared only after the unregister call, which drops the holder's references to the
            // listener and its key.
            holder.listener = null;
            holder.key = null;
        } else {
            TaskCompletionSource<Boolean> source = this.completionSource;
            source.setResult(Boolean.FALSE);
        }
    }

    public PendingRemovalTask(ListenerHolder.ListenerKey<?> key, TaskCompletionSource<Boolean> source) {
        super(4, source);
        this.key = key;
    }
}
