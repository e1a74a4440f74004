package media

import android.content.Context
import java.io.File

/** Where a picked image is cropped to before it becomes a custom watch face. */
fun getTempCustomWatchFaceImageLocation(context: Context): File =
    File(context.cacheDir, "temp_custom_watch_face.png")
