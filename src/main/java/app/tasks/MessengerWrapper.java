package app.tasks;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/** The bound service's binder as a Messenger; a binder of another interface is refused. */
public final class MessengerWrapper {
    public final Messenger messenger;

    public MessengerWrapper(IBinder binder) throws RemoteException {
        if (!"android.os.IMessenger".equals(binder.getInterfaceDescriptor())) {
            throw new RemoteException("Invalid interface descriptor: " + binder.getInterfaceDescriptor());
        }
        this.messenger = new Messenger(binder);
    }

    public void send(Message message) throws RemoteException {
        messenger.send(message);
    }
}
