package app.response

import app.bluetooth2.ProductInfo
import app.core.model.DeviceModel

/**
 * The first band family's products (Reflex 1, 2, Beat and 2C) and the apps whose notifications
 * they show: each key is the app's name and the id the band shows it under, each value the
 * packages the app is published under. The basic table is the one offered to the basic bands.
 */
class ProductRepository {
    companion object {
        private val products = listOf(DeviceModel.REFLEX_1, DeviceModel.REFLEX_2, DeviceModel.REFLEX_BEAT, DeviceModel.REFLEX_2C)

        /** The product for a code of this family; any other code throws. */
        @JvmStatic
        fun findProduct(code: String): ProductInfo {
            val model = products.firstOrNull { it.code == code } ?: throw Exception("$code is not supported")
            return ProductInfo(model.code)
        }

        val basicAppPackages: HashMap<Pair<String, Int>, Array<String>> = hashMapOf(
            Pair("WhatsApp", 8) to arrayOf("com.whatsapp", "com.whatsapp.w4b"),
            Pair("Facebook", 6) to arrayOf("com.facebook.katana", "com.facebook.lite"),
            Pair("Twitter", 7) to arrayOf("com.twitter.android", "com.twitter.android.lite"),
            Pair("Messenger", 9) to arrayOf("com.facebook.orca", "com.facebook.mlite"),
            Pair("Instagram", 10) to arrayOf("com.instagram.android"),
            Pair("Gmail", 20) to arrayOf("com.google.android.gm", "com.google.android.gm.lite")
        )

        val appPackages: HashMap<Pair<String, Int>, Array<String>> = HashMap(basicAppPackages).apply {
            put(Pair("LinkedIn", 11), arrayOf("com.linkedin.android", "com.linkedin.android.lite"))
            put(Pair("Calendar", 12), arrayOf("com.google.android.calendar"))
            put(Pair("Skype", 13), arrayOf("com.skype.raider", "com.microsoft.office.lync15"))
            put(Pair("Outlook", 21), arrayOf("com.microsoft.office.outlook"))
            put(Pair("Snapchat", 22), arrayOf("com.snapchat.android"))
            put(Pair("Telegram", 23), arrayOf("org.telegram.messenger"))
        }

        fun appPackages(): HashMap<Pair<String, Int>, Array<String>> = appPackages
    }
}
