package io.fotoapparat.result;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import capture.CapturedPhoto;

/**
 * Part of the replacement of Fotoapparat (not served): a photo being taken, handed on as the JPEG
 * or decoded to a bitmap (the app's CapturedPhoto).
 */
public class PhotoResult {
    public final PendingResult<Photo> pendingResult;

    public PhotoResult(PendingResult<Photo> pendingResult) {
        this.pendingResult = pendingResult;
    }

    public PendingResult<CapturedPhoto> toBitmap() {
        return pendingResult.transform(photo -> {
            if (photo == null || photo.encodedImage == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(photo.encodedImage, 0, photo.encodedImage.length);
            return new CapturedPhoto(bitmap, photo.rotationDegrees);
        });
    }
}
