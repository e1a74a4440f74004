/*
 * Lets the user pick a gender from a three-icon carousel, with the choice in the middle and its
 * neighbours on each side. setupViews styles the subtitle, loads the starting choice from the host
 * activity's user info, draws the carousel and wires the click listeners. updateGenderViews maps
 * selectedGender to icons, the title from R.array.genders, and the prevGender/nextGender pair that
 * the listeners can step to. The same screen serves onboarding and the dashboard summary, and the
 * host type picks both the data source and the action button's label.
 */
package caldabex.reflex.fragment

import app.adapters.TouchHandler
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import base.BaseFragment
import app.callbacks.GenderClickListener
import com.titan.smartworld.R
import app.databinding.GenderSelectionBinding as FragmentGenderBinding
import caldabex.reflex.Gender
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import app.dashboard.data.SecurePrefs
import app.media.StyledTypefaceSpan
import app.sync2.resolveThemeAttribute

class GenderFragment : BaseFragment<FragmentGenderBinding>() {
    /**
     * Lazy because resources are only readable once the fragment is attached; the array needs at
     * least three entries, since indexes 0 to 2 are read.
     */
    val list by lazy { resources.getStringArray(R.array.genders) }
    /**
     * Placeholder until setupViews replaces it from the host's user info.
     */
    var selectedGender = Gender.FEMALE
    var prevGender = Gender.FEMALE
    var nextGender = Gender.FEMALE

    /**
     * Each branch sets the icons, the title index and the neighbours, so stepping by nextGender
     * cycles MALE to FEMALE to OTHER and back. For example, FEMALE shows list[1] with MALE on the
     * left and OTHER on the right.
     */
    fun updateGenderViews() {
        when (selectedGender) {
            Gender.FEMALE -> {
                // When no context is attached, each background is set to null instead.
                binding.iconViewOne.background = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_gender_male) }
                binding.iconViewTwo.background = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_gender_female_selected) }
                binding.iconViewThree.background = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_gender_other) }
                binding.titleView.text = list[1]
                prevGender = Gender.MALE
                nextGender = Gender.OTHER
            }

            Gender.MALE -> {
                binding.iconViewOne.background = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_gender_other) }
                binding.iconViewTwo.background = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_gender_male_selected) }
                binding.iconViewThree.background = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_gender_female) }
                binding.titleView.text = list[0]
                prevGender = Gender.OTHER
                nextGender = Gender.FEMALE
            }

            else -> {
                binding.iconViewOne.background = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_gender_female) }
                binding.iconViewTwo.background = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_gender_other_selected) }
                binding.iconViewThree.background = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_gender_male) }
                binding.titleView.text = list[2]
                prevGender = Gender.FEMALE
                nextGender = Gender.MALE
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGenderBinding.inflate(inflater, container, false)
        binding.root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        setupViews()
        // The progress step is reported only during onboarding; under other hosts this is skipped.
        if (context is OnboardingActivity) (context as OnboardingActivity).updateProgress(2)
    }

    override fun setupViews() {
        // The styling is skipped when detached. The spans cover fixed character ranges [0,11) and
        // [12,18), so they depend on the select_your_gender text as written, and the second range
        // gets both the medium font and the theme colour.
        context?.let {
            val subtitle = SpannableString(getString(R.string.select_your_gender))
            subtitle.setSpan(
                StyledTypefaceSpan(ResourcesCompat.getFont(it, R.font.poppins_regular)),
                0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            subtitle.setSpan(
                StyledTypefaceSpan(ResourcesCompat.getFont(it, R.font.poppins_medium)),
                12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            subtitle.setSpan(
                ForegroundColorSpan(resolveThemeAttribute(it, R.attr.onBoardingSpecialColor)),
                12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.subtitleView.text = subtitle
        }

        // Onboarding reads the saved user info, the dashboard summary reads the pending temp copy,
        // and any other host starts at MALE.
        selectedGender = when (context) {
            is OnboardingActivity -> SecurePrefs.userInfo.gender
            is DashboardSummaryActivity -> SecurePrefs.tempUserInfo.gender
            else -> Gender.MALE
        }
        // Must run after selectedGender is set, because it derives the neighbours and icons from
        // it.
        updateGenderViews()
        binding.rootLayout.setOnClickListener(GenderClickListener(this, 0))
        binding.contentLayout.setOnClickListener(GenderClickListener(this, 1))
        binding.actionButton.setOnClickListener(GenderClickListener(this, 2))
        binding.imageView.setOnClickListener(GenderClickListener(this, 3))
        // Under the dashboard summary the action button is relabelled as saving changes and not as
        // an onboarding step.
        if (context is DashboardSummaryActivity) binding.actionButton.text = getString(R.string.save_changes)
    }
}

/** The carousel's first icon (the previous option) under the name the screen gives it. */
private val FragmentGenderBinding.iconViewOne: android.widget.ImageView get() = iconView
