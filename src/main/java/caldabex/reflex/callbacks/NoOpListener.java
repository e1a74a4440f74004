package caldabex.reflex.callbacks;

import java.io.InputStream;

import app.watch.Result;
import app.watch.ResultListener;

/**
 * A shared, stateless instance. Every kl.r_2 method except l does nothing, and a() always returns
 * false.
 */
public class NoOpListener implements ResultListener, kl.r_2 {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public void b(int i) {
    }

    @Override
    public void c(int i) {
    }

    @Override
    public void d(int i) {
    }

    @Override
    public void e(jl.m_2 value) {
    }

    @Override
    public void f(jl.r_2 value) {
    }

    @Override
    public void flush() {
    }

    @Override
    public void h(String str) {
    }

    @Override
    public void i() {
    }

    @Override
    public void j(jl.z0_2 value) {
    }

    @Override
    public void k(jl.t_2 value) {
    }

    @Override
    public void l(ec.i_2 builder) {
        // The only kl.r_2 method with an effect: it passes "noop" to the builder.
        builder.z("noop");
    }

    @Override
    public void m(kl.s_2 listener) {
    }

    @Override
    public void n(InputStream inputStream) {
    }

    @Override
    public void o() {
    }

    @Override
    public void p(boolean enabled) {
    }

    @Override
    public void onResult(Result result) {
        if (result instanceof Result.Success) {
            // Assumes status is a Boolean. Another type throws ClassCastException, and null throws
            // NullPointerException on unboxing.
            boolean value = (Boolean) ((Result.Success) result).status;
            System.out.println(value);
        } else {
            boolean failed = result instanceof Result.Status2;
        }
    }

    @Override
    public boolean a() {
        return false;
    }
}
