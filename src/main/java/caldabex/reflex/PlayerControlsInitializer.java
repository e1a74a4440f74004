/*
 * Gives access to the shared PlayerControls singleton as a zero-argument Kotlin function, so it
 * can back a lazy property.
 */
package caldabex.reflex;

import kotlin.jvm.functions.Function0;

import app.sync2.PlayerControls;

import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class PlayerControlsInitializer extends Lambda implements Function0 {
    public static final PlayerControlsInitializer INSTANCE = new PlayerControlsInitializer();

    @Override
    public final Object invoke() {
        PlayerControls controls = PlayerControls.instance;
        // Throws NullPointerException with this message if the singleton is unset, so a lazy
        // holder never caches null.
        Objects.requireNonNull(controls, "Player controls is not initialized.");
        return controls;
    }

    public PlayerControlsInitializer() {
        super(0);
    }
}
