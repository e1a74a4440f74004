package app.camera3;

import io.fotoapparat.parameter.ScaleType;

// Ordinal lookup table for switches over the preview scale type.
public final class ScaleTypeMap {
    /**
     * Values 1 and 2 are case labels; any other scale type maps to 0.
     */
    public static final int[] $SwitchMap$io$fotoapparat$parameter$ScaleType = new int[ScaleType.values().length];

    static {
        $SwitchMap$io$fotoapparat$parameter$ScaleType[ScaleType.CenterInside.ordinal()] = 1;
        $SwitchMap$io$fotoapparat$parameter$ScaleType[ScaleType.CenterCrop.ordinal()] = 2;
    }
}
