package app.core;

import eg.i_2;

import ja.m9_2;

import app.measure.a0_2;
import app.measure.b0_2;
import app.measure.z_2;

import ud.s_2;

public final class AnalyticsProvider implements ud.f_2, z_2 {

    public static AnalyticsProvider instance;
    public static final AnalyticsProvider primaryInstance = new AnalyticsProvider();
    public static final AnalyticsProvider secondaryInstance = new AnalyticsProvider();

    @Override
    public Object zza() {
        a0_2<Long> longFlag = b0_2.b;
        // Returns the flag value without converting it.
        return m9_2.A.zza().a();
    }

    @Override
    public Object b(ud.c_2 container) {
        // Wraps the container's e(i_2.class) result in a new eg.d_2 on every call.
        return new eg.d_2(((s_2) container).e(i_2.class));
    }
}
