package app.constraint;

import constraints.ConstraintStateListener;
import constraints.ConstraintsCallback;
import constraints.ConstraintsTracker;

import java.util.ArrayList;

import tracker.ConstraintTracker;

import work.Logger;

import workmodel.WorkSpec;

/**
 * Tracks the ids of WorkSpecs that depend on one constraint and reports them to the listener
 * whenever the tracker's state changes.
 */
public abstract class ConstraintController<T> implements ConstraintStateListener<T> {
    public ConstraintListener listener;
    public ConstraintTracker<T> tracker;
    public T value;
    /**
     * Holds the ids of relevant WorkSpecs and is rebuilt on every updateWorkSpecs call.
     */
    public final ArrayList matchingKeys = new ArrayList<>();

    public ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    /**
     * Called when the tracker has settled on the current state of the constraint.
     *
     * @param state The state from the tracker.
     */
    @Override
    public void onConstraintChanged(T state) {
        // The value is cached so that updateWorkSpecs can notify again with the last known state.
        value = state;
        notifyConstraints(listener, state);
    }

    /**
     * @param workSpec The {@link WorkSpec} to be checked
     * @return Whether this WorkSpec is relevant for this {@link ConstraintController}
     */
    public abstract boolean isRelevant(WorkSpec workSpec);

    /**
     * @param value The value to check Constraints against.
     * @return Whether the {@code value} is constrained
     */
    public abstract boolean isConstrained(T value);

    /**
     * Called when {@link WorkSpec}s change.
     *
     * @param workSpecs The list of new or updated {@link WorkSpec}s
     */
    public void updateWorkSpecs(Iterable<WorkSpec> workSpecs) {
        // The list is rebuilt from scratch, so a spec that is no longer relevant drops out.
        matchingKeys.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (isRelevant(workSpec)) {
                matchingKeys.add(workSpec.id);
            }
        }

        // When no spec matches, this controller stops listening to the tracker.
        if (matchingKeys.isEmpty()) {
            tracker.removeListener(this);
        } else {
            ConstraintTracker<T> current = tracker;
            // Holding the tracker lock makes registering this listener and starting the tracker
            // for the first listener a single step with respect to other listeners.
            synchronized (current.lock) {
                if (current.listeners.add(this)) {
                    // The first listener starts the tracking with a fresh initial state.
                    if (current.listeners.size() == 1) {
                        current.currentState = current.getInitialState();
                        Logger.get().debug(ConstraintTracker.TAG,
                                String.format("%s: initial state = %s", current.getClass().getSimpleName(),
                                        current.currentState));
                        current.startTracking();
                    }
                    // The current state is pushed only when add reports a new registration. The
                    // call also stores it in value.
                    onConstraintChanged(current.currentState);
                }
            }
        }
        // there is a possibility that this.value is not the latest state when this listener
        // is subscribed. Hence invoke this to provide the latest state.
        notifyConstraints(listener, value);
    }

    /**
     * Notifies the {@link ConstraintListener} about constrained {@link WorkSpec}s
     *
     * @param listener The listener to notify; nothing happens when it is null.
     * @param value    The latest value of the constraint.
     */
    public void notifyConstraints(ConstraintListener listener, T value) {
        // There is nothing to report when no spec matches or no listener is set.
        if (matchingKeys.isEmpty() || listener == null) {
            return;
        }
        // A null value, meaning no state yet, counts as constrained, so every matching id is
        // reported as not met.
        if (value != null && !isConstrained(value)) {
            // The listener must be a ConstraintsTracker. Any other implementation throws
            // ClassCastException.
            ConstraintsTracker constraintsTracker = (ConstraintsTracker) listener;
            synchronized (constraintsTracker.lock) {
                ArrayList<String> metIds = new ArrayList<>();
                for (String id : (ArrayList<String>) matchingKeys) {
                    // Only ids whose constraints are all met are passed on, so the list may be
                    // empty.
                    if (constraintsTracker.areAllConstraintsMet(id)) {
                        Logger.get().debug(ConstraintsTracker.TAG, String.format("Constraints met for %s", id));
                        metIds.add(id);
                    }
                }
                ConstraintsCallback callback = constraintsTracker.callback;
                if (callback != null) {
                    callback.onAllConstraintsMet(metIds);
                }
            }
        } else {
            ConstraintsTracker constraintsTracker = (ConstraintsTracker) listener;
            synchronized (constraintsTracker.lock) {
                ConstraintsCallback callback = constraintsTracker.callback;
                if (callback != null) {
                    callback.onAllConstraintsNotMet(matchingKeys);
                }
            }
        }
    }

    public interface ConstraintListener {
    }
}
