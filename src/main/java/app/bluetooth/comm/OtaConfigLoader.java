/*
 * Function object that opens the asset chosen for this manager, parses it with Gson as a
 * DeviceConfig and returns only its OTA section. Like the other config loaders, it replaces IO and
 * JSON parse failures with exceptions carrying fixed messages and rethrows them from invoke
 * without declaring them.
 */
package app.bluetooth.comm;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import titan.core.bluetooth.DeviceConfig;

/* Config loader responsible for loading the ota json config */

public final class OtaConfigLoader extends Lambda implements Function0 {
    public final BluetoothCommManager band;

    public OtaConfigLoader(BluetoothCommManager band) {
        super(0);
        this.band = band;
    }

    @Override
    public final Object invoke() {
        try {
            try {
                // The asset name is chosen by BluetoothCommManager.configFileName for this
                // manager.
                InputStream inputStream = band.context.getAssets().open(band.configFileName());
                // The whole file is read through one buffer sized by available() and a single
                // read.
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                String jsonString = new String(buffer, Charsets.UTF_8);
                DeviceConfig deviceConfig = new Gson().fromJson(jsonString, DeviceConfig.class);
                // Everything in DeviceConfig except the OTA config is discarded. An empty asset
                // makes Gson return null, so this call throws NullPointerException, which gets no
                // fixed message.
                return deviceConfig.getOtaConfig();
            } catch (IOException exception) {
                // The message mentions products even though this loader reads the OTA config, and
                // the original cause is not kept.
                throw new IOException("Unable to load products json.");
            } catch (com.google.gson.JsonParseException exception) {
                throw new com.google.gson.JsonParseException("Unable to configure products.");
            }
        } catch (Throwable thrown) {
            // Rethrows the exception unchanged, so checked exceptions pass out of invoke without
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /* rethrows checked exceptions, which invoke() cannot declare */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
