package io.fotoapparat.result;

/**
 * Part of the replacement of Fotoapparat (not served): a photo as the camera gave it, a JPEG, and
 * how many degrees it is to be turned to stand upright.
 */
public class Photo {
    public final byte[] encodedImage;
    public final int rotationDegrees;

    public Photo(byte[] encodedImage, int rotationDegrees) {
        this.encodedImage = encodedImage;
        this.rotationDegrees = rotationDegrees;
    }
}
