package app.core;

import eg.h_2;

import fc.p_2;

import ja.ab_2;

import app.measure.a0_2;
import app.measure.b0_2;
import app.measure.z_2;

import ud.s_2;

public final class SessionFactory implements ud.f_2, p_2, z_2 {

    public static final SessionFactory primaryInstance = new SessionFactory();
    public static final SessionFactory secondaryInstance = new SessionFactory();
    public static final SessionFactory tertiaryInstance = new SessionFactory();

    @Override
    public Object zza() {
        a0_2<Long> longFlag = b0_2.b;
        // Returns the flag value without converting it.
        return ab_2.A.z.zza().zza();
    }

    @Override
    public int a(int value) {
        // Identity mapping: every value is returned unchanged.
        return value;
    }

    @Override
    public Object b(ud.c_2 container) {
        h_2 dependency = ((s_2) container).b(h_2.class);
        // Builds a new cg.a_2 on every call.
        return new cg.a_2();
    }
}
