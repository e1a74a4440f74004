package app.media;

import app.watch.Result;
import app.watch.ResultListener;
import ja.o8_2;

/**
 * Stateless singleton that serves both as a result listener and as a value supplier.
 */
public final class ConfigValueProvider implements ResultListener, ta.z_2 {
    public static final ConfigValueProvider INSTANCE = new ConfigValueProvider();

    public ConfigValueProvider() {
    }

    @Override
    public Object zza() {
        // Reads the flag holder before querying the value.
        ta.a0_2<Long> flag = ta.b0_2.b;
        // The long value is narrowed by an int cast, so values outside int range wrap.
        return Integer.valueOf((int) o8_2.A.zza().a());
    }

    public ConfigValueProvider(l8.f_2 builder) {
        // The built object is discarded.
        new l8.d_2(builder.a, builder.b, builder.e, builder.f, builder.g, builder.h, builder.i, builder.j, builder.k, builder.c, builder.l, builder.m);
    }

    @Override
    public void onResult(Result result) {
        boolean completed = result instanceof Result.Status2;
    }
}
