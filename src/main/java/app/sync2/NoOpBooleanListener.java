package app.sync2;

public final class NoOpBooleanListener implements cp.b_2<Boolean> {

    @Override
    public final void g(cp.d_2<Boolean> emitter) {}
}
