package app.ui;

import android.os.Bundle;

import androidx.lifecycle.q0_2;
import androidx.lifecycle.u0_2;

import device.protocol.r_2;

import java.util.Objects;

public abstract class InjectableActivity extends h.d_2 implements zi.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by ActivityInjector before injecting, so a repeated callback skips injection.
     */
    public boolean injected = false;

    public InjectableActivity() {
        this.p(new ActivityInjector(this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object b() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }

        return this.componentManager.b();
    }

    @Override
    public final u0_2.b_2 e() {
        u0_2.b_2 ret = super.e();
        xi.b_2 injector = ((xi.a_2) r_2.i(this, xi.a_2.class)).a();
        Objects.requireNonNull(injector);
        Bundle extras = this.getIntent() != null ? this.getIntent().getExtras() : null;
        // A new q0_2 factory is built only when the superclass returns null; extras are null
        // without an intent.
        return new xi.c_2(this, extras, injector.b, ret == null ? new q0_2(injector.a, this, extras) : ret, injector.c);

    }
}
