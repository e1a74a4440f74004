/*
 * Function object that reads multi_sports_config.json from the manager's asset context and parses
 * it with Gson into a MultiSports object. Read and parse failures are replaced by exceptions with
 * fixed messages, which are then thrown from invoke without being declared.
 */
package app.bluetooth.comm;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import titan.core.bluetooth.MultiSports;

/* Config loader responsible for loading the multi sports json config */

public final class MultiSportConfigLoader extends Lambda implements Function0 {
    public final BluetoothCommManager band;

    public MultiSportConfigLoader(BluetoothCommManager band) {
        super(0);
        this.band = band;
    }

    @Override
    public final Object invoke() {
        try {
            try {
                InputStream inputStream = band.context.getAssets().open("multi_sports_config.json");
                // The buffer is sized from available() and filled with a single read call.
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                String jsonString = new String(buffer, Charsets.UTF_8);
                return new Gson().fromJson(jsonString, MultiSports.class);
            } catch (IOException exception) {
                // The original exception and its cause are dropped; callers see only the fixed
                // message.
                throw new IOException("Unable to load products json.");
            } catch (com.google.gson.JsonParseException exception) {
                throw new com.google.gson.JsonParseException("Unable to configure products.");
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the same object, so a checked IOException leaves invoke, which
            // cannot declare it, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /* rethrows checked exceptions, which invoke() cannot declare */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
