/*
 * One check-change listener class covers eleven behaviours, chosen by the caseIndex passed in with
 * the target. Indexes 0 to 4 drive one exclusive group of five filter-dialog boxes on a
 * CustomWatchFaceFragment, and indexes 5 to 9 drive a second group. Each of these branches writes
 * a mode, two label views and one text field of the fragment's colorSettings. Any other index
 * treats the target as a MusicActivity and saves an autoplay flag. In the fragment branches only a
 * change to checked does work, because the branch for the box that became checked is the one that
 * clears the rest of its group.
 */
package app.callbacks;

import android.widget.CompoundButton;

import app.core.model.ConnectionState;
import app.databinding.ActivityMusicBinding;
import app.databinding.FilterDialogBinding;
import app.dashboard.data.ReflexPreferences;
import app.model.PlaylistFilter;
import app.settings.WallpaperData;
import app.util2.CommonUtils;

import prefs.PrefsStore;

import com.titan.smartworld.R;

import caldabex.reflex.activity.MusicActivity;
import caldabex.reflex.fragment.CustomWatchFaceFragment;

import java.util.Date;

/**
 * Implements Android's OnCheckedChangeListener, so onCheckedChanged runs each time the attached
 * button's checked state changes.
 */
public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
  /**
   * Chooses the branch in onCheckedChanged: 0 to 9 are the watch-face cases, and every other
   * value, negative ones included, goes to the music branch.
   */
  public final int caseIndex;
  /**
   * Cast on every call rather than at construction, to a CustomWatchFaceFragment for indexes 0 to
   * 9 and to a MusicActivity otherwise, so a mismatched pair only fails with ClassCastException
   * when the box changes.
   */
  public final Object target;

  /**
   * Arguments arrive as target then index, the reverse of the field order, and neither is checked
   * here.
   */
  public ToggleCheckListener(Object target, int caseIndex) {
    this.caseIndex = caseIndex;
    this.target = target;
  }

  /**
   * The view argument is unused; every decision depends only on caseIndex and isChecked.
   */
  @Override  // android.widget.CompoundButton.OnCheckedChangeListener
  public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
    // Both groups use the same set of modes, and picking a mode in one group disables the box for
    // that mode in the other: bottom optionSix, optionNine, optionSeven and optionTen pair with
    // top optionOne, optionFour, optionTwo and optionFive for date, sleep, heart rate and steps.
    // The none boxes, optionEight and optionThree, are never disabled by any branch.
    switch (caseIndex) {
      // Bottom group, none: optionEight becomes the only checked bottom box and every top box is
      // enabled again, so a top mode blocked by an earlier bottom choice can be picked.
      case 0:
        CustomWatchFaceFragment customWatchFaceFragment = (CustomWatchFaceFragment) this.target;
        if (isChecked) {
          ((FilterDialogBinding)customWatchFaceFragment.getBinding()).optionEight.setChecked(true);
          ((FilterDialogBinding)customWatchFaceFragment.getBinding()).optionSix.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment.getBinding()).optionNine.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment.getBinding()).optionSeven.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment.getBinding()).optionTen.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment.getBinding()).optionThree.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment.getBinding()).optionOne.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment.getBinding()).optionFour.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment.getBinding()).optionTwo.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment.getBinding()).optionFive.setEnabled(true);
          // previousMode holds the bottom group's mode. Visibility 4 is View.INVISIBLE, so
          // labelSeven and labelEight keep their layout space while hidden.
          customWatchFaceFragment.previousMode = ConnectionState.NONE;
          ((FilterDialogBinding)customWatchFaceFragment.getBinding()).labelSeven.setVisibility(4);
          ((FilterDialogBinding)customWatchFaceFragment.getBinding()).labelEight.setVisibility(4);
          // For the none choice bottomText is set to an empty string, not null.
          WallpaperData wallpaperData = customWatchFaceFragment.colorSettings;
          wallpaperData.bottomText = "";
          // Each branch returns instead of using break, so removing a return would let control
          // fall through into the next case.
          return;
        }
        // Unchecking does nothing. If the other boxes in the group carry listeners of this class,
        // the setChecked(false) calls from a sibling branch reach them with false and stop here.
        return;
      // Bottom group, date: optionSix is checked, the top date box optionOne is disabled, and
      // optionFour, optionTwo and optionFive are enabled again; optionThree is left as it was.
      case 1:
        CustomWatchFaceFragment fragment = (CustomWatchFaceFragment) this.target;
        if (isChecked) {
          ((FilterDialogBinding)fragment.getBinding()).optionEight.setChecked(false);
          ((FilterDialogBinding)fragment.getBinding()).optionSix.setChecked(true);
          ((FilterDialogBinding)fragment.getBinding()).optionNine.setChecked(false);
          ((FilterDialogBinding)fragment.getBinding()).optionSeven.setChecked(false);
          ((FilterDialogBinding)fragment.getBinding()).optionTen.setChecked(false);
          ((FilterDialogBinding)fragment.getBinding()).optionOne.setEnabled(false);
          ((FilterDialogBinding)fragment.getBinding()).optionFour.setEnabled(true);
          ((FilterDialogBinding)fragment.getBinding()).optionTwo.setEnabled(true);
          ((FilterDialogBinding)fragment.getBinding()).optionFive.setEnabled(true);
          // Visibility 0 is View.VISIBLE, and both labels show today's date in the
          // weekdayDayFormat pattern.
          fragment.previousMode = ConnectionState.DATE;
          ((FilterDialogBinding)fragment.getBinding()).labelSeven.setVisibility(0);
          ((FilterDialogBinding)fragment.getBinding()).labelEight.setVisibility(0);
          ((FilterDialogBinding)fragment.getBinding()).labelSeven.setText(CommonUtils.weekdayDayFormat().format(new Date()));
          ((FilterDialogBinding)fragment.getBinding()).labelEight.setText(CommonUtils.weekdayDayFormat().format(new Date()));
          // bottomText gets the same formatted date, built from its own new Date.
          WallpaperData wallpaperData1 = fragment.colorSettings;
          String dateFormat = CommonUtils.weekdayDayFormat().format(new Date());
          wallpaperData1.bottomText = dateFormat;
          return;
        }
        return;
      // Bottom group, sleep: optionNine is checked and the top sleep box optionFour is disabled.
      // For example, moving from sleep to steps runs case 4, which enables optionFour again and
      // disables optionFive instead.
      case 2:
        CustomWatchFaceFragment fragment2 = (CustomWatchFaceFragment) this.target;
        if (isChecked) {
          ((FilterDialogBinding)fragment2.getBinding()).optionEight.setChecked(false);
          ((FilterDialogBinding)fragment2.getBinding()).optionSix.setChecked(false);
          ((FilterDialogBinding)fragment2.getBinding()).optionNine.setChecked(true);
          ((FilterDialogBinding)fragment2.getBinding()).optionSeven.setChecked(false);
          ((FilterDialogBinding)fragment2.getBinding()).optionTen.setChecked(false);
          ((FilterDialogBinding)fragment2.getBinding()).optionOne.setEnabled(true);
          ((FilterDialogBinding)fragment2.getBinding()).optionFour.setEnabled(false);
          ((FilterDialogBinding)fragment2.getBinding()).optionTwo.setEnabled(true);
          ((FilterDialogBinding)fragment2.getBinding()).optionFive.setEnabled(true);
          // The labels and bottomText use the sleep string resource through the fragment's
          // getString, which needs the fragment to be attached to a context.
          fragment2.previousMode = ConnectionState.SLEEP;
          ((FilterDialogBinding)fragment2.getBinding()).labelSeven.setVisibility(0);
          ((FilterDialogBinding)fragment2.getBinding()).labelEight.setVisibility(0);
          ((FilterDialogBinding)fragment2.getBinding()).labelSeven.setText(fragment2.getString(R.string.sleep));
          ((FilterDialogBinding)fragment2.getBinding()).labelEight.setText(fragment2.getString(R.string.sleep));
          // bottomText takes the same sleep string shown in the two labels.
          WallpaperData wallpaperData2 = fragment2.colorSettings;
          String modeString = fragment2.getString(R.string.sleep);
          wallpaperData2.bottomText = modeString;
          return;
        }
        return;
      // Bottom group, heart rate: optionSeven is checked and the top heart rate box optionTwo is
      // disabled.
      case 3:
        CustomWatchFaceFragment customWatchFaceFragment4 = (CustomWatchFaceFragment) this.target;
        if (isChecked) {
          ((FilterDialogBinding)customWatchFaceFragment4.getBinding()).optionEight.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment4.getBinding()).optionSix.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment4.getBinding()).optionNine.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment4.getBinding()).optionSeven.setChecked(true);
          ((FilterDialogBinding)customWatchFaceFragment4.getBinding()).optionTen.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment4.getBinding()).optionOne.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment4.getBinding()).optionFour.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment4.getBinding()).optionTwo.setEnabled(false);
          ((FilterDialogBinding)customWatchFaceFragment4.getBinding()).optionFive.setEnabled(true);
          // previousMode becomes HEART_RATE, and the labels and bottomText use the heart_rate
          // string.
          customWatchFaceFragment4.previousMode = ConnectionState.HEART_RATE;
          ((FilterDialogBinding)customWatchFaceFragment4.getBinding()).labelSeven.setVisibility(0);
          ((FilterDialogBinding)customWatchFaceFragment4.getBinding()).labelEight.setVisibility(0);
          ((FilterDialogBinding)customWatchFaceFragment4.getBinding()).labelSeven.setText(customWatchFaceFragment4.getString(R.string.heart_rate));
          ((FilterDialogBinding)customWatchFaceFragment4.getBinding()).labelEight.setText(customWatchFaceFragment4.getString(R.string.heart_rate));
          WallpaperData wallpaperData3 = customWatchFaceFragment4.colorSettings;
          String heartRateString = customWatchFaceFragment4.getString(R.string.heart_rate);
          wallpaperData3.bottomText = heartRateString;
          return;
        }
        return;
      // Bottom group, steps: optionTen is checked and the top steps box optionFive is disabled.
      case 4:
        CustomWatchFaceFragment customWatchFaceFragment5 = (CustomWatchFaceFragment) this.target;
        if (isChecked) {
          ((FilterDialogBinding)customWatchFaceFragment5.getBinding()).optionEight.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment5.getBinding()).optionSix.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment5.getBinding()).optionNine.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment5.getBinding()).optionSeven.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment5.getBinding()).optionTen.setChecked(true);
          ((FilterDialogBinding)customWatchFaceFragment5.getBinding()).optionOne.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment5.getBinding()).optionFour.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment5.getBinding()).optionTwo.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment5.getBinding()).optionFive.setEnabled(false);
          // previousMode becomes STEPS, and the labels and bottomText use steps_capital.
          customWatchFaceFragment5.previousMode = ConnectionState.STEPS;
          ((FilterDialogBinding)customWatchFaceFragment5.getBinding()).labelSeven.setVisibility(0);
          ((FilterDialogBinding)customWatchFaceFragment5.getBinding()).labelEight.setVisibility(0);
          ((FilterDialogBinding)customWatchFaceFragment5.getBinding()).labelSeven.setText(customWatchFaceFragment5.getString(R.string.steps_capital));
          ((FilterDialogBinding)customWatchFaceFragment5.getBinding()).labelEight.setText(customWatchFaceFragment5.getString(R.string.steps_capital));
          WallpaperData wallpaperData4 = customWatchFaceFragment5.colorSettings;
          String stepsString = customWatchFaceFragment5.getString(R.string.steps_capital);
          wallpaperData4.bottomText = stepsString;
          return;
        }
        return;
      // Top group, none: the mirror of case 0 with the roles swapped. optionThree is checked and
      // every bottom box is enabled, and this group writes currentMode, labelFive, labelSix and
      // topText instead.
      case 5:
        CustomWatchFaceFragment customWatchFaceFragment6 = (CustomWatchFaceFragment) this.target;
        if (isChecked) {
          ((FilterDialogBinding)customWatchFaceFragment6.getBinding()).optionThree.setChecked(true);
          ((FilterDialogBinding)customWatchFaceFragment6.getBinding()).optionOne.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment6.getBinding()).optionFour.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment6.getBinding()).optionTwo.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment6.getBinding()).optionFive.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment6.getBinding()).optionEight.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment6.getBinding()).optionSix.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment6.getBinding()).optionNine.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment6.getBinding()).optionSeven.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment6.getBinding()).optionTen.setEnabled(true);
          // currentMode holds the top group's mode; NONE hides labelFive and labelSix with
          // INVISIBLE.
          customWatchFaceFragment6.currentMode = ConnectionState.NONE;
          ((FilterDialogBinding)customWatchFaceFragment6.getBinding()).labelFive.setVisibility(4);
          ((FilterDialogBinding)customWatchFaceFragment6.getBinding()).labelSix.setVisibility(4);
          // Only topText is emptied; bottomText is left unchanged.
          WallpaperData wallpaperData5 = customWatchFaceFragment6.colorSettings;
          wallpaperData5.topText = "";
          return;
        }
        return;
      // Top group, date: optionOne is checked and the bottom date box optionSix is disabled, while
      // optionEight keeps its enabled state.
      case 6:
        CustomWatchFaceFragment customWatchFaceFragment7 = (CustomWatchFaceFragment) this.target;
        if (isChecked) {
          ((FilterDialogBinding)customWatchFaceFragment7.getBinding()).optionThree.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment7.getBinding()).optionOne.setChecked(true);
          ((FilterDialogBinding)customWatchFaceFragment7.getBinding()).optionFour.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment7.getBinding()).optionTwo.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment7.getBinding()).optionFive.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment7.getBinding()).optionSix.setEnabled(false);
          ((FilterDialogBinding)customWatchFaceFragment7.getBinding()).optionNine.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment7.getBinding()).optionSeven.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment7.getBinding()).optionTen.setEnabled(true);
          // Both top labels and topText show today's date in weekdayDayFormat.
          customWatchFaceFragment7.currentMode = ConnectionState.DATE;
          ((FilterDialogBinding)customWatchFaceFragment7.getBinding()).labelFive.setVisibility(0);
          ((FilterDialogBinding)customWatchFaceFragment7.getBinding()).labelSix.setVisibility(0);
          ((FilterDialogBinding)customWatchFaceFragment7.getBinding()).labelFive.setText(CommonUtils.weekdayDayFormat().format(new Date()));
          ((FilterDialogBinding)customWatchFaceFragment7.getBinding()).labelSix.setText(CommonUtils.weekdayDayFormat().format(new Date()));
          WallpaperData wallpaperData6 = customWatchFaceFragment7.colorSettings;
          String dateFormat2 = CommonUtils.weekdayDayFormat().format(new Date());
          wallpaperData6.topText = dateFormat2;
          return;
        }
        return;
      // Top group, sleep: optionFour is checked and the bottom sleep box optionNine is disabled.
      case 7:
        CustomWatchFaceFragment customWatchFaceFragment8 = (CustomWatchFaceFragment) this.target;
        if (isChecked) {
          ((FilterDialogBinding)customWatchFaceFragment8.getBinding()).optionThree.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment8.getBinding()).optionOne.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment8.getBinding()).optionFour.setChecked(true);
          ((FilterDialogBinding)customWatchFaceFragment8.getBinding()).optionTwo.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment8.getBinding()).optionFive.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment8.getBinding()).optionSix.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment8.getBinding()).optionNine.setEnabled(false);
          ((FilterDialogBinding)customWatchFaceFragment8.getBinding()).optionSeven.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment8.getBinding()).optionTen.setEnabled(true);
          // currentMode becomes SLEEP, and the labels and topText use the sleep string.
          customWatchFaceFragment8.currentMode = ConnectionState.SLEEP;
          ((FilterDialogBinding)customWatchFaceFragment8.getBinding()).labelFive.setVisibility(0);
          ((FilterDialogBinding)customWatchFaceFragment8.getBinding()).labelSix.setVisibility(0);
          ((FilterDialogBinding)customWatchFaceFragment8.getBinding()).labelFive.setText(customWatchFaceFragment8.getString(R.string.sleep));
          ((FilterDialogBinding)customWatchFaceFragment8.getBinding()).labelSix.setText(customWatchFaceFragment8.getString(R.string.sleep));
          WallpaperData wallpaperData7 = customWatchFaceFragment8.colorSettings;
          String sleepText = customWatchFaceFragment8.getString(R.string.sleep);
          wallpaperData7.topText = sleepText;
          return;
        }
        return;
      // Top group, heart rate: optionTwo is checked and the bottom heart rate box optionSeven is
      // disabled.
      case 8:
        CustomWatchFaceFragment customWatchFaceFragment9 = (CustomWatchFaceFragment) this.target;
        if (isChecked) {
          ((FilterDialogBinding)customWatchFaceFragment9.getBinding()).optionThree.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment9.getBinding()).optionOne.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment9.getBinding()).optionFour.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment9.getBinding()).optionTwo.setChecked(true);
          ((FilterDialogBinding)customWatchFaceFragment9.getBinding()).optionFive.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment9.getBinding()).optionSix.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment9.getBinding()).optionNine.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment9.getBinding()).optionSeven.setEnabled(false);
          ((FilterDialogBinding)customWatchFaceFragment9.getBinding()).optionTen.setEnabled(true);
          // currentMode becomes HEART_RATE, with the heart_rate string for the labels and topText.
          customWatchFaceFragment9.currentMode = ConnectionState.HEART_RATE;
          ((FilterDialogBinding)customWatchFaceFragment9.getBinding()).labelFive.setVisibility(0);
          ((FilterDialogBinding)customWatchFaceFragment9.getBinding()).labelSix.setVisibility(0);
          ((FilterDialogBinding)customWatchFaceFragment9.getBinding()).labelFive.setText(customWatchFaceFragment9.getString(R.string.heart_rate));
          ((FilterDialogBinding)customWatchFaceFragment9.getBinding()).labelSix.setText(customWatchFaceFragment9.getString(R.string.heart_rate));
          WallpaperData wallpaperData8 = customWatchFaceFragment9.colorSettings;
          String heartRateText = customWatchFaceFragment9.getString(R.string.heart_rate);
          wallpaperData8.topText = heartRateText;
          return;
        }
        return;
      // Top group, steps: optionFive is checked and the bottom steps box optionTen is disabled.
      case 9:
        CustomWatchFaceFragment customWatchFaceFragment10 = (CustomWatchFaceFragment) this.target;
        if (isChecked) {
          ((FilterDialogBinding)customWatchFaceFragment10.getBinding()).optionThree.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment10.getBinding()).optionOne.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment10.getBinding()).optionFour.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment10.getBinding()).optionTwo.setChecked(false);
          ((FilterDialogBinding)customWatchFaceFragment10.getBinding()).optionFive.setChecked(true);
          ((FilterDialogBinding)customWatchFaceFragment10.getBinding()).optionSix.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment10.getBinding()).optionNine.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment10.getBinding()).optionSeven.setEnabled(true);
          ((FilterDialogBinding)customWatchFaceFragment10.getBinding()).optionTen.setEnabled(false);
          // currentMode becomes STEPS, with steps_capital for the labels and topText.
          customWatchFaceFragment10.currentMode = ConnectionState.STEPS;
          ((FilterDialogBinding)customWatchFaceFragment10.getBinding()).labelFive.setVisibility(0);
          ((FilterDialogBinding)customWatchFaceFragment10.getBinding()).labelSix.setVisibility(0);
          ((FilterDialogBinding)customWatchFaceFragment10.getBinding()).labelFive.setText(customWatchFaceFragment10.getString(R.string.steps_capital));
          ((FilterDialogBinding)customWatchFaceFragment10.getBinding()).labelSix.setText(customWatchFaceFragment10.getString(R.string.steps_capital));
          WallpaperData wallpaperData9 = customWatchFaceFragment10.colorSettings;
          String stepsText = customWatchFaceFragment10.getString(R.string.steps_capital);
          wallpaperData9.topText = stepsText;
          return;
        }
        return;
      // Every index outside 0 to 9 lands here, so the target must be a MusicActivity.
      default:
        MusicActivity activity = (MusicActivity) this.target;
        // The autoplay preference is stored separately for the "all" scope and for playlists.
        if (activity.getBinding().scopeSwitch.getScope() == PlaylistFilter.ALL) {
          // Saves the new checked state under the key for the ALL scope, then returns so the
          // playlist key is not written.
          PrefsStore.putBoolean(ReflexPreferences.prefs, "pref_all_autoplay", isChecked);
          return;
        }
        // Any scope other than ALL writes the playlist key.
        PrefsStore.putBoolean(ReflexPreferences.prefs, "pref_playlist_autoplay", isChecked);
        return;
    }
  }
}
