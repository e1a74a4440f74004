package app.internal;

import android.os.Bundle;

/** The parameters measurement is started with: ids, version, whether enabled, and extras (consent defaults). */
public final class AppOptions {
    public String appId;
    public String gmpAppId;
    public String appVersion;
    public boolean enabled = true;
    public long sessionTimeout;
    public String instanceId;
    public Bundle extras;
}
