package callbacks;

import tasks.TaskHolder;

/** A task as the Play libraries' copies hand it to their listeners (ListenerHolder). */
public class RefreshLayoutEvent extends TaskHolder {
}
