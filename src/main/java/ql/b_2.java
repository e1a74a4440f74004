package ql;

import app.rpc.h0_2;
import app.rpc.i0_2;
import app.rpc.r0_2;

// Provider for the "round_robin" policy
public final class b_2 extends i0_2 {
    public static final int b;

    static
    {
        b = 0;
    }

    @Override
    public final String b()
    {
        return "round_robin";
    }

    @Override
    public final h0_2 a(h0_2.d_2 helper)
    {
        // Each call builds a new a_2 around the given helper.
        return new a_2(helper);
    }

    @Override
    public final r0_2.b_2 e()
    {
        // Takes no argument and always returns a new "no service config" value.
        return new r0_2.b_2("no service config");
    }

    @Override
    public final void c()
    {
    }

    @Override
    public final void d()
    {
    }
}
