/*
 * Abstract base joining the sync step, listener and source contracts, with no members of its own.
 */
package app.sync2;

import app.listener.SyncListener;
import app.source.SyncSource;
import app.step.SyncStep;

public abstract class AbstractSyncTask implements SyncStep, SyncListener, SyncSource {
}
