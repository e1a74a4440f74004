package caldabex.reflex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;

import com.titan.smartworld.R;

import app.bluetooth.comm.BluetoothCommManager;
import app.databinding.KeypadBinding;
import base.BaseActivity;
import caldabex.reflex.callbacks.DataActivityClickListener;
import caldabex.reflex.callbacks.DataActivityTask;

/**
 * The band test screen (activity_data). Its buttons' actions (notification, fast mode, watch face
 * upload and delete) report back through the toast callbacks; DataActivityTask reconnects the band
 * or clicks the action button.
 */
public final class DataActivity extends BaseActivity<KeypadBinding> {
    public static final int DEFAULT_FLAG = 0;
    public static final int NO_VALUE = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBinding(DataBindingUtil.setContentView(this, R.layout.activity_data));
        // The buttons' actions (DataActivityClickListener's codes): the call test's notification,
        // fast and slow transfer mode, connect, disconnect and reconnect, send and delete the
        // watch face, and the watch face file's test read.
        KeypadBinding binding = getBinding();
        binding.key1.setOnClickListener(new DataActivityClickListener(this, 0));
        binding.key7.setOnClickListener(new DataActivityClickListener(this, 1));
        binding.key10.setOnClickListener(new DataActivityClickListener(this, 2));
        binding.key4.setOnClickListener(new DataActivityClickListener(this, 5));
        binding.key6.setOnClickListener(new DataActivityClickListener(this, 6));
        binding.actionButton.setOnClickListener(new DataActivityClickListener(this, 7));
        binding.key5.setOnClickListener(new DataActivityClickListener(this, 8));
        binding.key12.setOnClickListener(new DataActivityClickListener(this, 9));
    }

    /** Connects to the paired band stored in the preferences, when the manager is set up. */
    public final void autoConnect() {
        BluetoothCommManager manager = BluetoothCommManager.instance;
        if (manager != null) {
            manager.connect();
        }
    }

    /** Runs DataActivityTask taskId three seconds from now on the main thread (0 reconnects). */
    public final void scheduleRetry(int taskId) {
        new Handler(Looper.getMainLooper()).postDelayed(new DataActivityTask(this, taskId), 3000L);
    }
}
