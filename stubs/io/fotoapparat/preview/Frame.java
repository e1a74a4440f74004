package io.fotoapparat.preview;

import io.fotoapparat.parameter.Resolution;

/**
 * Part of the replacement of Fotoapparat (not served): one preview frame, as a frame processor
 * of the camera configuration receives it.
 */
public class Frame {
    public final Resolution size;
    public final byte[] image;
    public final int rotation;

    public Frame(Resolution size, byte[] image, int rotation) {
        this.size = size;
        this.image = image;
        this.rotation = rotation;
    }
}
