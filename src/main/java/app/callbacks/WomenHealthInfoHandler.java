/*
 * Callback contract with two methods: save a WomenHealthInfo together with a pair of booleans, and
 * set two flags.
 */
package app.callbacks;

import titan.commons.WomenHealthInfo;

import kotlin.Pair;

public interface WomenHealthInfoHandler {
    public abstract void saveHealthInfo(WomenHealthInfo womenHealthInfo, Pair<Boolean, Boolean> pair);

    public abstract void setFlags(boolean z, boolean z2);
}
