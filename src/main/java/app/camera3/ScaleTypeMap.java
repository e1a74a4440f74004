package app.camera3;

import uk.g_2;

// Ordinal lookup table for switches over the preview scale type.
public final class ScaleTypeMap {
    /**
     * Values 1 and 2 are case labels; any other scale type maps to 0.
     */
    public static final int[] $SwitchMap$uk$g_2 = new int[g_2.values().length];

    static {
        $SwitchMap$uk$g_2[g_2.CenterInside.ordinal()] = 1;
        $SwitchMap$uk$g_2[g_2.CenterCrop.ordinal()] = 2;
    }
}
