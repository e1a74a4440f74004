/*
 * Holds one shared sync-state object created when the class loads: a coroutine scope on the IO
 * dispatcher and a LiveData of strings that setValue updates. The nested WhenMappings table maps
 * SyncCommandType ordinals to fixed ints and is filled in a static block.
 */
package app.sync;

import kotlinx.coroutines.CoroutineScopeKt;

import androidx.lifecycle.MutableLiveData;
import app.sync2.SyncCommandType;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;

public final class SyncStateHolder {
    public enum SyncType {
        IS_STEPS,
        IS_HEARTRATE,
        IS_SPO2,
        IS_SLEEP,
        IS_TEMP,
        IS_MULTISPORT,
        NONE
    }

    public static final Companion Companion = new Companion();

    // Shared instance
    public static final SyncStateHolder instance = new SyncStateHolder();

    public final kotlinx.coroutines.internal.ContextScope repository;

    public MutableLiveData<String> liveData;

    public static final class Companion {
    }

    public SyncStateHolder() {
        // Coroutines launched in this scope run on the IO dispatcher's background pool rather than
        // the main thread.
        this.repository = (kotlinx.coroutines.internal.ContextScope) CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        SyncType syncType = SyncType.NONE;
        this.liveData = new MutableLiveData<>();
    }

    // Setter for the holder's liveData
    public static final void setValue(SyncStateHolder holder, String data) {
        // postValue can be called from any thread, and the value reaches observers on the main
        // thread. If several posts happen before that, only the last one is delivered.
        holder.liveData.postValue(data);
    }

    /**
     * The branch numbers of CommandQueue's switch over an ECG watch command's type; 0 for a type
     * that no branch takes.
     */
    public static final class WhenMappings {
        /**
         * The array is sized to the enum's value count, so any command type's ordinal is a valid
         * index.
         */
        public static final int[] commandTypeMap = new int[SyncCommandType.values().length];

        static {
            commandTypeMap[SyncCommandType.TIME.ordinal()] = 9;
            commandTypeMap[SyncCommandType.USER_INFO.ordinal()] = 12;
            commandTypeMap[SyncCommandType.DND.ordinal()] = 18;
            commandTypeMap[SyncCommandType.UNIT_SYSTEM.ordinal()] = 27;
        }
    }
}
