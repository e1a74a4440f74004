/*
 * Handles the bind-code dialog's buttons, and the which value fixed at construction picks the
 * action. With which 0, the code the user typed is checked, the dialog is locked into its loading
 * state and the code is encoded into a bind packet. The packet goes out through the Bluetooth
 * communication manager, and a status parser whose callback is a BindingStateObserver for this
 * dialog is registered with WatchCommander. Every other which value calls the action listener's
 * onConfirm, if a listener is set, and closes the dialog.
 */
package app.settings;

import kotlin.collections.ArraysKt;

import android.view.View;

import com.titan.smartworld.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import app.bluetooth.comm.BluetoothCommManager;
import app.databinding.LoginFormBinding;
import app.watch.WatchCommander;
import device.protocol.BoundRequest;
import device.protocol.BoundStatusParser;

public final class BindCodeClickListener implements View.OnClickListener {
    /**
     * The value 0 submits the code; any other value confirms and closes.
     */
    public final int which;
    public final BindCodeAlertDialog dialog;

    public BindCodeClickListener(BindCodeAlertDialog bindCodeAlertDialog, int i) {
        this.which = i;
        this.dialog = bindCodeAlertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                {
                    BindCodeAlertDialog bindCodeAlertDialog = this.dialog;
                    Intrinsics.checkNotNullParameter(bindCodeAlertDialog, "this$0");
                    // An empty field shows the "not empty" error on the message view and sends
                    // nothing.
                    int length = EditTextUtils.getTextLength(((LoginFormBinding) bindCodeAlertDialog.getBinding()).messageView, "binding.messageView.text");
                    if (length > 0) {
                        // Both buttons are disabled so the user cannot submit again or cancel
                        // while the bind request is pending.
                        bindCodeAlertDialog.setLoading(true);
                        ((LoginFormBinding) bindCodeAlertDialog.getBinding()).submitButton.setEnabled(false);
                        ((LoginFormBinding) bindCodeAlertDialog.getBinding()).cancelButton.setEnabled(false);
                        WatchCommander watchCommander = WatchCommander.instance;
                        String code = ((LoginFormBinding) bindCodeAlertDialog.getBinding()).messageView.getText().toString();
                        BindingStateObserver observer = new BindingStateObserver(bindCodeAlertDialog);
                        Objects.requireNonNull(watchCommander);
                        Intrinsics.checkNotNullParameter(code, "code");
                        BoundStatusParser parser = new BoundStatusParser();
                        // Bind packet: fixed header, code length, then one byte per digit
                        kotlin.jvm.internal.Ref.ObjectRef packet = new kotlin.jvm.internal.Ref.ObjectRef<>();
                        // The packet layout is five fixed header bytes, one length byte, then one
                        // byte per digit. For example, the code "482" gives {4, 3, 2, 2, 0, 3, 4,
                        // 8, 2}.
                        byte[] header = {4, 3, 2, 2, 0};
                        packet.element = header;
                        packet.element = ArraysKt.plus(header, (byte) code.length());
                        for (int i = 0; i < code.length(); i++) {
                            char digit = code.charAt(i);
                            // Each character must be a decimal digit. A non-digit makes
                            // Integer.parseInt throw NumberFormatException before anything is
                            // sent, after the buttons are already disabled.
                            packet.element = ArraysKt.plus((byte[]) packet.element, (byte) Integer.parseInt(String.valueOf(digit)));
                        }
                        BluetoothCommManager manager = BluetoothCommManager.instance;
                        // If the manager singleton was never set, this throws NullPointerException
                        // with this message and no request goes out.
                        Objects.requireNonNull(manager, "Communication manager is not initialized.");
                        // The request receives the Ref holder itself, whose element is the
                        // finished byte array.
                        manager.handleCharacteristicRequest(new BoundRequest(packet, parser));
                        parser.callback = observer;
                        watchCommander.addResponseParser(parser);
                    } else {
                        ((LoginFormBinding) bindCodeAlertDialog.getBinding()).messageView.setError(bindCodeAlertDialog.context.getString(R.string.bind_code_not_empty));
                    }
                    return;
                }
            // Case 1 and the default branch run the same code, so any which value other than 0
            // behaves alike.
            case 1:
                {
                    BindCodeAlertDialog bindCodeAlertDialog = this.dialog;
                    Intrinsics.checkNotNullParameter(bindCodeAlertDialog, "this$0");
                    SettingsCallback callback = bindCodeAlertDialog.actionListener;
                    if (callback != null) {
                        callback.onConfirm();
                    }
                    bindCodeAlertDialog.closeDialog();
                    return;
                }
            default:
                {
                    BindCodeAlertDialog bindCodeAlertDialog = this.dialog;
                    Intrinsics.checkNotNullParameter(bindCodeAlertDialog, "this$0");
                    SettingsCallback callback = bindCodeAlertDialog.actionListener;
                    if (callback != null) {
                        callback.onConfirm();
                    }
                    bindCodeAlertDialog.closeDialog();
                    return;
                }
        }
    }
}
