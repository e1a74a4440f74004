package caldabex.reflex;

import an.a_2;

import app.sync2.PlayerControls;

import bn.j_2;

import java.util.Objects;

public final class PlayerControlsInitializer extends j_2 implements a_2 {
    public static final PlayerControlsInitializer INSTANCE = new PlayerControlsInitializer();

    /**
     * Throws NullPointerException with this message until Reflex.onCreate has set
     * PlayerControls.instance.
     */
    @Override
    public final Object d() {
        PlayerControls controls = PlayerControls.instance;
        Objects.requireNonNull(controls, "Player controls is not initialized.");
        return controls;
    }

    public PlayerControlsInitializer() {
        super(0);
    }
}
