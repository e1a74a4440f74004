/*
 * Describes one level by an id, a name and a point range, and reports how far the stored points
 * have progressed through that range. getProgress reads the current points from ReflexPreferences
 * on every call, so its result follows later changes to the points. equals and hashCode cover all
 * five fields in the same order.
 */
package api.request;

import app.dashboard.data.ReflexPreferences;


import hash.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class Levels {
    public final int id;
    public final String name;
    public int min;
    public int max;
    public boolean shown;

    @Override
    public final int hashCode() {
        final int n = 31;
        // The id, name, min, max and shown fields are mixed in that order with multiplier 31, and
        // shown adds 1 or 0 last.
        final int n2 = this.id * 31;
        final int n3 = ((HashUtils.mix(this.name, n2, n) + this.min) * n + this.max) * n;
        final int n4 = this.shown ? 1 : 0;
        return n3 + n4;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Levels(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", min=");
        sb.append(this.min);
        sb.append(", max=");
        sb.append(this.max);
        sb.append(", shown=");
        return sb.append(this.shown).append(')').toString();
    }

    public Levels(final int id, final String name, final int min, final int max, final boolean shown) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.min = min;
        this.max = max;
        this.shown = shown;
    }

    /** @return float of progress that is between 0 and 1
     * based on the current value of [points] in the preferences
     */
    public final float getProgress() {
        // Points below min give 0 and points above max give 1; in between the share is linear. For
        // example, min 100, max 300 and 250 points give (250 - 100) / 200 = 0.75.
        final int points = ReflexPreferences.INSTANCE.getPoints();
        float n;
        if (points < this.min) {
            n = 0.0f;
        } else if (points > this.max) {
            n = 1.0f;
        } else {
            // Multiplying by 1.0f makes the subtraction and division use float, so 150 / 200
            // yields 0.75 rather than integer 0.
            n = (points * 1.0f - min) / (max - min);
        }
        return n;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Levels)) {
            return false;
        }
        final Levels levels = (Levels)o;
        if (this.id != levels.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, levels.name)) {
            return false;
        }
        if (this.min != levels.min) {
            return false;
        }
        if (this.max != levels.max) {
            return false;
        }
        if (this.shown != levels.shown) {
            return false;
        }
        return true;
    }
}
