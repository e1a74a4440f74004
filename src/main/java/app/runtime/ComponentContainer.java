/*
 * Returns a per-installation id from app-private shared preferences, creating and storing a random
 * UUID on the first call and returning the stored one afterwards.
 */
package app.runtime;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import app.common.ConfigSource;

/**
 * The ML Kit preferences ("com.google.mlkit.internal"): the installation's instance id, made once
 * and kept.
 */
public final class ComponentContainer implements ConfigSource {
    private final Context context;

    public ComponentContainer(Context context) {
        this.context = context;
    }

    @Override
    public synchronized String getInstanceId() {
        SharedPreferences prefs = context.getSharedPreferences("com.google.mlkit.internal", Context.MODE_PRIVATE);
        String id = prefs.getString("ml_sdk_instance_id", null);
        // Because the method is synchronized, two first calls cannot each make a different id;
        // after apply(), reads through these preferences already see the new value.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("ml_sdk_instance_id", id).apply();
        }
        return id;
    }
}
