package app.camera2;

public final class CaptureRequestCallback extends z.f_2 {
    public final o0.b_2.a_2 completer;

    @Override
    public final void c(z.h_2 failure) {
        // Reported with code 2 and the failure reason appended to the message.
        String message = a.c_2.a("Capture request failed with reason ").append(failure.a).toString();
        this.completer.d(new y.g0_2(2, message, null));
    }

    public CaptureRequestCallback(o0.b_2.a_2 completer) {
        this.completer = completer;
    }

    @Override
    public final void a() {
        // Reported with code 3.
        this.completer.d(new y.g0_2(3, "Capture request is cancelled because camera is closed", null));
    }

    @Override
    public final void b(z.o_2 result) {
        // Success completes with null; the capture result is not passed on.
        this.completer.b(null);
    }
}
