package media

import android.content.Context
import app.media.WatchFaceFileHelperKt
import java.io.File

/** Where a picked image is cropped to before it becomes a custom watch face: the one temp file the custom face screen previews and sends. */
fun getTempCustomWatchFaceImageLocation(context: Context): File =
    WatchFaceFileHelperKt.getTempWatchfaceFile(context)
