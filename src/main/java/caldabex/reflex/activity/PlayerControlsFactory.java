/*
 * Supplies the process-wide PlayerControls instance to MusicActivity's lazy field through one
 * shared INSTANCE. invoke throws NullPointerException with a message if that instance has not been
 * set yet.
 */
package caldabex.reflex.activity;

import app.sync2.PlayerControls;

import kotlin.jvm.functions.Function0;

import java.util.Objects;

import kotlin.jvm.internal.Lambda;

/* compiled from: MusicActivity.kt */
public final class PlayerControlsFactory extends Lambda implements Function0 {
    public static final PlayerControlsFactory INSTANCE = new PlayerControlsFactory();

    public PlayerControlsFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        PlayerControls instance = PlayerControls.instance;
        Objects.requireNonNull(instance, "Player controls is not initialized.");
        return instance;
    }
}
