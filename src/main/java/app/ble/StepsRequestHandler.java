package app.ble;

import app.bluetooth.comm.BluetoothCommManager;
import caldabex.reflex.callbacks.TextUtils2;
import kotlin.jvm.internal.Lambda;
import app.watch.KeyedCommand;
import app.watch.ResultListener;
import app.watch.TaskPackage;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import titan.commons.CoreSteps;

public final class StepsRequestHandler implements KeyedCommand
{
    public ResultListener<CoreSteps> callback;
    public int                     counter;

    public TreeMap<Integer, byte[]> chunks = new TreeMap();

    public final UUID uuid;

    @Override
    public final UUID getKey()
    {
        return this.uuid;
    }

    /**
     * Reports failure (false) to the listener, if one is set.
     */
    @Override
    public final void execute()
    {
        ResultListener<CoreSteps> listener = this.callback;
        if(listener != null)
        {
            TextUtils2.postResult(false, null, listener);
        }

    }

    /**
     * Writes {1, 64, requestValue} and returns this for chaining. The cast keeps only the low 8
     * bits of requestValue, so 300 becomes 44.
     */
    public final StepsRequestHandler sendRequest(int requestValue)
    {
        byte[] payload = new byte[]{(byte)1, (byte)64, (byte)requestValue};
        BluetoothCommManager manager = BluetoothCommManager.instance;
        // Throws NullPointerException with this message if BluetoothCommManager.instance has not
        // been set.
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.handleCharacteristicRequest(new StepsWriteTask(payload, this));
        System.out.println(payload);
        return this;
    }

    // sendRequest and the callback under the names Reflex3SyncHelper uses (a DailyStepsRequest).
    public final StepsRequestHandler setDayOffset(int dayOffset)
    {
        return sendRequest(dayOffset);
    }

    public final ResultListener<CoreSteps> getListener()
    {
        return this.callback;
    }

    public final void setListener(ResultListener<CoreSteps> listener)
    {
        this.callback = listener;
    }

    public StepsRequestHandler()
    {
        this.uuid = UUID.randomUUID();
    }

    /**
     * Tags the write with the owner's uuid, the same value the owner's getKey returns.
     */
    public static final class StepsWriteTask extends Lambda implements kotlin.jvm.functions.Function0
    {
        public final byte[] payload;
        public final StepsRequestHandler owner;

        @Override
        public final Object invoke()
        {
            return new TaskPackage(new kotlin.Pair<>("7658fd00-878a-4350-a93e-da553e719ed0", "7658fd01-878a-4350-a93e-da553e719ed0"), true, this.payload, this.owner.uuid);
        }

        public StepsWriteTask(byte[] payload, StepsRequestHandler owner)
        {
            super(0);
            this.payload = payload;
            this.owner = owner;
        }
    }
}
