/*
 * Builds a bottom sheet dialog that touching outside or pressing back cannot cancel, and sizes it
 * to about nine tenths of the screen height. It fills its message, title and subtitle views from
 * three ordered string sets. The constructor does all the work in order: it measures the display,
 * sets the content view at that height, then gives the sheet behavior the same peek height. The
 * close button dismisses the dialog.
 */
package app.settings

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.titan.smartworld.R
import app.databinding.CloseHeaderBinding
import java.util.Date

class GamesEventAlert(
    context: Context,
    viewGroup: ViewGroup,
    message: java.util.LinkedHashSet<String?>?,
    private val titles: java.util.LinkedHashSet<String?>?,
    private val descriptions: java.util.LinkedHashSet<String?>?
) :
    BaseBottomSheetDialog<CloseHeaderBinding>() {
    init {
        val logTimeStamp = Date().time
        bottomSheetBuilder = BottomSheetDialog(context)
        builderDialog.setCanceledOnTouchOutside(false)
        builderDialog.setCancelable(false)
        val inflate = LayoutInflater.from(context)
        binding =  CloseHeaderBinding.inflate(inflate,viewGroup,false)
        var display: Display?
        val metrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = context.display
            display?.getRealMetrics(metrics)
        } else {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(metrics)
        }
        // Both branches fill the same metrics. Before Android R the context must be an Activity,
        // because the else branch casts it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = context.display
            display?.getRealMetrics(metrics)
            // Integer division rounds the tenth down: 2400 px gives 2400 - 24*10 = 2160, and 2350
            // px gives 2350 - 23*10 = 2120.
            val maxHeight = metrics.heightPixels - metrics.heightPixels / 100 * 10
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, maxHeight
            )
            builderDialog
                .setContentView(binding.root, params)
        } else {
            (context as Activity).windowManager
                .defaultDisplay.getMetrics(metrics)
            val maxHeight = metrics.heightPixels - metrics.heightPixels / 100 * 10
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, maxHeight
            )
            builderDialog
                .setContentView(binding.root, params)
        }
        // The parent exists only after setContentView, which places the root inside the dialog's
        // sheet container, and BottomSheetBehavior.from reads the behavior from that container.
        val parent = binding.root.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        val maxHeight = metrics.heightPixels - metrics.heightPixels / 100 * 10
        // Setting the peek height to the full content height stops the sheet from opening half
        // collapsed.
        bottomSheetBehavior.peekHeight = maxHeight

        binding.closeButton.setOnClickListener {

            builderDialog.dismiss()
        }

        // Entries are joined in the set's insertion order with a blank line between them. A null
        // set leaves the view unchanged, an empty set clears it, and a null entry is appended as
        // the text null.
        message?.let {
            val sb = StringBuilder()
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                sb.append(iterator.next())
                if (iterator.hasNext()) sb.append("\n\n")
            }
            binding.messageView.text = sb.toString()
        }

        titles?.let {
            val sb = StringBuilder()
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                sb.append(iterator.next())
                if (iterator.hasNext()) sb.append("\n\n")
            }
            binding.titleView.text = sb.toString()
        }

        descriptions?.let {
            val sb = StringBuilder()
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                sb.append(iterator.next())
                if (iterator.hasNext()) sb.append("\n\n")
            }
            binding.subtitleView.text = sb.toString()
        }
    }
}
