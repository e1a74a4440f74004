package io.fotoapparat.parameter;

/**
 * Part of the replacement of Fotoapparat (not served): how a preview fills its view, cropped to
 * fill it or fitted inside it.
 */
public enum ScaleType {
    CenterCrop,
    CenterInside
}
