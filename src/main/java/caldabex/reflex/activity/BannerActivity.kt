/*
 * Shows a banner described by a JSON BannerConfiguration passed in the intent, and finishes when
 * the configuration cannot be read or has no theme. onCreate parses the configuration, derives the
 * banner's background and font colours, starts loading the banner image for the "image" theme and
 * collects the distinct alignments of its usable actions. When the bitmap arrives, imageTarget
 * places it, asks the view model to delete the banner by id and schedules addActionButtons. That
 * method builds an ImageView or Button for each action. It lays them out either in one shared row
 * or one by one by alignment. Back presses are ignored, so the close button is the way out.
 */
package caldabex.reflex.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import base.BaseActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.titan.smartworld.R
import dashboard.BannerImageView
import app.databinding.BannerBinding as ActivityBannerBinding
import caldabex.reflex.api.model.BannerConfiguration
import caldabex.reflex.api.model.BannerConfiguration.ImageConfiguration
import caldabex.reflex.viewmodel.BannerViewModel
import listener.ActionClickListener
import app.sync2.loadBitmap
import java.util.HashSet

class BannerActivity : BaseActivity<ActivityBannerBinding>() {
    private val viewModel: BannerViewModel by viewModels()
    var configuration: BannerConfiguration? = null
    private var actionItems: List<ImageConfiguration.ActionItem>? = null
    /**
     * Distinct align values of actions that have an image or a name; a size of exactly one makes
     * addActionButtons put every button in one row.
     */
    private var alignments: HashSet<String>? = null
    /**
     * Banner-wide colours, used for the close button and as fallbacks for buttons that carry no
     * colours of their own.
     */
    private var backgroundColor: Int = 0
    private var fontColor: Int = 0
    /**
     * Assigned only when the configuration parses; used for screen tracking and for deleting the
     * banner once its image is shown.
     */
    lateinit var bannerId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBannerBinding.inflate(layoutInflater)

        // A parse failure is caught and treated like a missing extra: configuration stays null and
        // the activity is finished.
        intent?.extras?.getString("BANNER")?.let {
            try {
                val value: BannerConfiguration? =
                    Gson().fromJson(it, object : TypeToken<BannerConfiguration>() {}.type)
                configuration = value
                bannerId = intent?.extras?.getString("BANNER_ID") ?: ""
            } catch (e: Exception) {
                configuration = null
            }
        }

        if (configuration == null) {
            finish()
        }

        configuration?.also {
            // Colours arrive without the leading hash, so "FF0000" becomes "#FF0000" before
            // Color.parseColor.
            backgroundColor = Color.parseColor("#${it.bgColor}")
            fontColor = Color.parseColor("#${it.fontColor}")
            val theme = it.theme
            if (theme.isNullOrEmpty()) finish()

            trackScreen("BANNER_${bannerId}")

            // Only the image theme has action buttons; any other theme clears actionItems and
            // alignments, so addActionButtons returns early.
            if (theme == "image") {
                configuration?.image?.let {
                    loadBitmap(this, it.url, imageTarget)

                    val actions = it.actions
                    actionItems = actions
                    if (!actions.isNullOrEmpty()) {
                        // Example: actions aligned "left" and "left" give {"left"} and share one
                        // row, while "left" and "right" give two entries and each button is placed
                        // on its own.
                        alignments = HashSet()
                        actionItems?.forEach {
                            if (it.image != null || it.name != null) {
                                alignments?.add(it.align)
                            }
                        }
                    }
                }
            } else {
                actionItems = null
                alignments = null
            }
        }

        setContentView(binding.root)

        // The close button is an oval in the banner colour with the close icon tinted in the font
        // colour. It is brought to the front so the image added later does not cover it.
        val shape = GradientDrawable()
        shape.setColor(backgroundColor)
        shape.shape = GradientDrawable.OVAL
        binding.closeBanner.background = shape

        ContextCompat.getDrawable(this, R.drawable.ic_close_white)?.let {
            DrawableCompat.setTint(it, fontColor)
            binding.closeBanner.setImageDrawable(it)
        }
        binding.closeBanner.bringToFront()
        binding.closeBanner.setOnClickListener { finish() }
    }

    /**
     * Initialised when the activity is constructed, before onCreate runs, so it already exists
     * when onCreate passes it to loadBitmap.
     */
    private val imageTarget = object : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The close button appears only once the banner image has loaded.
            binding.closeBanner.visibility = View.VISIBLE

            // The banner is deleted as soon as its image is displayed, not when the user dismisses
            // it.
            viewModel.deleteBanner(bannerId)

            val param = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }

            val imageView = BannerImageView(this@BannerActivity)
            imageView.layoutParams = param
            imageView.setImageBitmap(resource)
            binding.actionContainer.addView(imageView)

            // Buttons are added 2 * 50 = 100 ms later on the current thread's looper; if the
            // thread has no looper, this returns and no buttons are added.
            android.os.Handler(Looper.myLooper() ?: return).postDelayed(
                { addActionButtons() },
                2 * 50L
            )
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }


    }

    /**
     * Relies on the actionItems, alignments and colours prepared in onCreate. Items with neither
     * an image nor a name are skipped, matching how alignments was built.
     */
    private fun addActionButtons() {
        val buttons: List<ImageConfiguration.ActionItem>? = actionItems
        if (buttons.isNullOrEmpty()) return
        for (item: ImageConfiguration.ActionItem in buttons) {
            if (item.image == null && item.name == null) continue
            // the alignment lookup below uses java.util.stream, available from API 24
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val viewGroup: ViewGroup
                var baseWrapper: View?
                val isFloating: Boolean = configuration?.floatingButtons ?: false
                var actionView: View? = null
                // An image takes precedence over a name; the ImageView starts empty and gets its
                // bitmap when its own load finishes.
                if (item.image != null) {
                    actionView = ImageView(this)
                    loadBitmap(this, item.image, object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            (actionView as? ImageView)?.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
                } else if (item.name != null) {
                    actionView = Button(this)
                    (actionView as Button).text = item.name
                    // Text colour and background fall back to the banner's fontColor and
                    // backgroundColor when the item gives none; corners are rounded by 20 pixels.
                    actionView.textSize = 14f
                    actionView.isAllCaps = false
                    //update the color of the text if we have color with us
                    actionView.setTextColor(if (item.fontColor != null) Color.parseColor("#${item.fontColor}") else fontColor)
                    val shape = GradientDrawable()
                    shape.cornerRadius = 20f
                    //set the background color of the button if we have a color
                    val bgColor =
                        if (item.bgColor != null) Color.parseColor("#${item.bgColor}") else backgroundColor
                    shape.setColor(bgColor)
                    actionView.background = shape
                }

                // Each view gets its own listener, bound to its item and this activity.
                actionView?.setOnClickListener(ActionClickListener(item, this))

                // Single-alignment case: each button is centred inside a shared horizontal row
                // instead of being placed directly in the container.
                if (alignments != null && alignments?.isNotEmpty() == true && alignments?.size == 1) {
                    actionView?.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                    baseWrapper = actionView
                    // reuse an existing button row if there is one, otherwise create it
                    viewGroup = if (isFloating && binding.floatingContainer.childCount > 1)
                        binding.floatingContainer.getChildAt(1) as LinearLayout
                    else if (binding.actionContainer.childCount > 2) binding.actionContainer.getChildAt(
                        2
                    ) as LinearLayout
                    else {
                        baseWrapper = LinearLayout(this).also {
                            it.orientation = LinearLayout.HORIZONTAL
                            val param = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            ).also { params ->
                                when {
                                    // The set has one element here, so findFirst yields that
                                    // single alignment. "right" anchors the row to the end, "left"
                                    // anchors it to the start and anything else centres it. The
                                    // row always sits on the bottom edge.
                                    alignments?.stream()?.findFirst()?.get().equals(
                                        "right", ignoreCase = true
                                    ) -> params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                    alignments?.stream()?.findFirst()?.get().equals(
                                        "left", ignoreCase = true
                                    ) -> params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                    else -> {
                                        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                    }
                                }
                                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            }
                            it.layoutParams = param
                            it.addView(actionView)
                        }
                        if (isFloating) binding.floatingContainer else binding.actionContainer
                    }
                } else {
                    // Mixed alignments: each button is constrained by its own align value with the
                    // same right, left or centre rule, kept on the bottom edge. It is added
                    // directly to the floating or action container, as floatingButtons selects.
                    baseWrapper = actionView
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).also {
                        when {
                            item.align.equals("right", ignoreCase = true) -> it.endToEnd =
                                ConstraintLayout.LayoutParams.PARENT_ID
                            item.align.equals("left", ignoreCase = true) -> it.startToStart =
                                ConstraintLayout.LayoutParams.PARENT_ID
                            else -> {
                                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            }
                        }
                        it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }.also { actionView?.layoutParams = it }
                    viewGroup =
                        if (isFloating) binding.floatingContainer else binding.actionContainer
                }
                viewGroup.addView(baseWrapper)
            }
        }
    }

    /**
     * Left empty, so the back key does not close the banner; the close button's listener calls
     * finish.
     */
    override fun onBackPressed() {
    }

    companion object {
        const val DISMISS = 0

        /** Lays out the banner's action buttons; the dispatch runnable posts it by this form. */
        @JvmStatic
        fun addActionButtons(activity: BannerActivity) = activity.addActionButtons()
    }
}
