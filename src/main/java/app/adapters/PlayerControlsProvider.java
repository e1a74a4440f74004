/*
 * Kotlin Function0 singleton that serves as a lazy initializer. invoke returns the global
 * PlayerControls.instance and throws NullPointerException with a message while it is unset.
 */
package app.adapters;

import app.sync2.PlayerControls;

import java.util.Objects;

public final class PlayerControlsProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final PlayerControlsProvider INSTANCE = new PlayerControlsProvider();

    public PlayerControlsProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        PlayerControls playerControls = PlayerControls.instance;
        Objects.requireNonNull(playerControls, "Player controls is not initialized.");
        return playerControls;
    }
}
