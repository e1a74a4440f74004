package camera

/**
 * Part of the replacement of Fotoapparat (not served), whose pieces the tree copied in part: an
 * orientation of the device, the screen or the camera sensor, in clockwise degrees from upright.
 */
sealed class DeviceOrientation(@JvmField val degrees: Int) {
    sealed class Upright(degrees: Int) : DeviceOrientation(degrees) {
        object Normal : Upright(0)
        object UpsideDown : Upright(180)
    }

    sealed class Sideways(degrees: Int) : DeviceOrientation(degrees) {
        object Rotated90 : Sideways(90)
        object Rotated270 : Sideways(270)
    }

    override fun toString(): String = "DeviceOrientation($degrees)"
}
