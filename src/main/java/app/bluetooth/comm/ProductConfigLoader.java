/*
 * Function object that reads the product catalogue asset and parses it with Gson into a
 * ProductConfig. IO and JSON parse failures become exceptions with fixed messages and are rethrown
 * from invoke without being declared.
 */
package app.bluetooth.comm;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import titan.core.bluetooth.ProductConfig;

public final class ProductConfigLoader extends Lambda implements Function0 {
    public final BluetoothCommManager band;
    /**
     * The asset name is set once in the constructor and cannot change afterwards.
     */
    public final String productConfigFile;

    public ProductConfigLoader(BluetoothCommManager band) {
        super(0);
        this.band = band;
        this.productConfigFile = "titan_products.json";
    }

    @Override
    public final Object invoke() {
        try {
            try {
                InputStream inputStream = band.context.getAssets().open(productConfigFile);
                // The buffer size comes from available() and the data from a single read before
                // the stream is closed.
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                String jsonString = new String(buffer, Charsets.UTF_8);
                // An empty asset makes Gson return null, so invoke returns null rather than
                // throwing.
                return new Gson().fromJson(jsonString, ProductConfig.class);
            } catch (IOException exception) {
                throw new IOException("Unable to load products json.");
            } catch (com.google.gson.JsonParseException exception) {
                throw new com.google.gson.JsonParseException("Unable to configure products.");
            }
        } catch (Throwable thrown) {
            // Rethrows the exception unchanged, so a checked IOException escapes without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /* rethrows checked exceptions, which invoke() cannot declare */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
