package scanner

import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import decoding.DecodeException

/**
 * Reads QR codes from the camera's analysis frames: the frame's luminance (Y) plane is decoded
 * with ZXing and each code's text goes to [onCodeRead]. The frame is always closed, so the camera
 * hands on the next one.
 */
class QrCodeAnalyzer(private val onCodeRead: (String) -> Unit) {
    private val reader = QRCodeReader()

    fun analyze(image: ImageProxy) {
        try {
            val plane = image.planes[0]
            val buffer = plane.buffer
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            val text = try {
                decode(data, plane.rowStride, image.height)
            } catch (e: DecodeException) {
                null
            }
            if (text != null) onCodeRead(text)
        } finally {
            image.close()
        }
    }

    /** The text of the QR code in a luminance frame [rowStride] wide and [height] high. */
    fun decode(luminance: ByteArray, rowStride: Int, height: Int): String {
        val source = PlanarYUVLuminanceSource(luminance, rowStride, height, 0, 0, rowStride, height, false)
        try {
            return reader.decode(
                BinaryBitmap(HybridBinarizer(source)),
                mapOf(DecodeHintType.TRY_HARDER to true)
            ).text
        } catch (e: ReaderException) {
            throw DecodeException(e.toString())
        } finally {
            reader.reset()
        }
    }
}
