package decoding

/** A camera frame that holds no readable QR code. */
class DecodeException(message: String?) : Exception(message)
