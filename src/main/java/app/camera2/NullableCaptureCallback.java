package app.camera2;

/**
 * The only constructor leaves `completer` null, so the null checks make every callback do nothing.
 */
public final class NullableCaptureCallback extends z.f_2 {
    public final o0.b_2.a_2 completer;

    public NullableCaptureCallback() {
        completer = null;
    }

    @Override
    public final void a() {
        o0.b_2.a_2 current = this.completer;
        // Without this check a callback would throw on the null completer.
        if (current != null) {
            current.d(new y.j_2("Camera is closed"));
        }
    }

    @Override
    public final void b(z.o_2 result) {
        o0.b_2.a_2 current = this.completer;
        if (current != null) {
            current.b(result);
        }
    }

    @Override
    public final void c(z.h_2 failure) {
        o0.b_2.a_2 current = this.completer;
        if (current != null) {
            current.d(new z.u_2.b_2());
        }
    }
}
