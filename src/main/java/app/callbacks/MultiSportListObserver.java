/*
 * Observes sport-type lists for a multi-sport fragment. Kind 0 rebuilds the fragment's sportTypes,
 * picks selectedIndex, shows or hides the previous and next arrows and asks the view model to
 * select that sport. Any other kind posts a CallbackTask holding the list and fragment to the
 * sports list view. sportTypes and selectedIndex are shared fragment state, and both are set
 * before the arrows and header use them. A null or empty list in kind 0 leaves all of it
 * unchanged.
 */
package app.callbacks;

import android.util.Log;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import app.sync2.AppHelpersKt;
import app.util.Builders;
import app.core.model.SportType;
import app.databinding.SettingsBinding2;
import base.BaseFragment;

import caldabex.reflex.fragment.MultiSportListFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import player.core.CallbackTask;

public final class MultiSportListObserver implements androidx.lifecycle.Observer {

    public final int kind;
    public final MultiSportListFragment fragment;

    public MultiSportListObserver(MultiSportListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                MultiSportListFragment multiSportListFragment = this.fragment;
                Collection sportsList = (List) obj;
                Lazy lazy = MultiSportListFragment.heartRateZonesLazy;
                Intrinsics.checkNotNullParameter(multiSportListFragment, "this$0");
                if (sportsList != null && !sportsList.isEmpty()) {
                    // The LinkedHashSet drops duplicates while keeping first-seen order, so [A, B,
                    // A] becomes [A, B]; this relies on the element type's equals.
                    LinkedHashSet uniqueSports = new LinkedHashSet<>(sportsList);
                    multiSportListFragment.sportTypes.clear();
                    multiSportListFragment.sportTypes.addAll(uniqueSports);
                    ArrayList sportTypes = multiSportListFragment.sportTypes;
                    if (sportTypes.size() > 1) {
                        // Sorting runs only when there are two or more entries.
                        CollectionsKt.sortWith(sportTypes, new ByNameComparator<>());
                    }
                    // MULTI_SPORT is appended after sorting and only when at least two sports
                    // remain, so it is always the last entry and a single sport gets no combined
                    // entry.
                    if (multiSportListFragment.sportTypes.size() > 1) {
                        multiSportListFragment.sportTypes.add(SportType.MULTI_SPORT);
                    }
                    // The header text decides the selection, and the match is case-sensitive.
                    // Example: for [A, B, MULTI_SPORT], a header containing MultiSport gives 2, a
                    // sportType of B gives 1, and a sportType not in the list gives 0.
                    CharSequence text = ((SettingsBinding2) multiSportListFragment.getBinding()).tvActivityType.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "binding.tvActivityType.text");
                    // The combined entry is last; otherwise select the current activity type, falling back to the first.
                    multiSportListFragment.selectedIndex = StringsKt.contains(text, "MultiSport", false) ? CollectionsKt.getLastIndex(multiSportListFragment.sportTypes)
                            : multiSportListFragment.sportTypes.indexOf(multiSportListFragment.sportType) == -1 ? 0
                            : multiSportListFragment.sportTypes.indexOf(multiSportListFragment.sportType);
                    Log.d("JORN", Builders.newBuilder("sportsTypeList").append(multiSportListFragment.selectedIndex).toString());
                    Log.d("JORN", "listOfSportsType" + multiSportListFragment.sportTypes.size());
                    ImageView icon;
                    // A single entry hides both arrows. Index 0 hides previous and shows next, the
                    // last index hides next and shows previous, and a middle index shows both.
                    if (multiSportListFragment.sportTypes.size() == 1) {
                        // With one entry both arrows are hidden.
                        ImageView nextIcon = ((SettingsBinding2) multiSportListFragment.getBinding()).nextIcon;
                        Intrinsics.checkNotNullExpressionValue(nextIcon, "binding.nextIcon");
                        AppHelpersKt.fadeOutOrHide(nextIcon, false);
                        icon = ((SettingsBinding2) multiSportListFragment.getBinding()).previousIcon;
                        Intrinsics.checkNotNullExpressionValue(icon, "binding.previousIcon");
                        AppHelpersKt.fadeOutOrHide(icon, false);
                    } else {
                        int index = multiSportListFragment.selectedIndex;
                        if (index != 0) {
                            if (index == multiSportListFragment.sportTypes.size() - 1) {
                                icon = ((SettingsBinding2) multiSportListFragment.getBinding()).nextIcon;
                                Intrinsics.checkNotNullExpressionValue(icon, "binding.nextIcon");
                                AppHelpersKt.fadeOutOrHide(icon, false);
                                ImageView previousIcon = ((SettingsBinding2) multiSportListFragment.getBinding()).previousIcon;
                                Intrinsics.checkNotNullExpressionValue(previousIcon, "binding.previousIcon");
                                AppHelpersKt.fadeInOrShow(previousIcon, false);
                            } else {
                                ImageView previousIcon = ((SettingsBinding2) multiSportListFragment.getBinding()).previousIcon;
                                Intrinsics.checkNotNullExpressionValue(previousIcon, "binding.previousIcon");
                                AppHelpersKt.fadeInOrShow(previousIcon, false);
                                ImageView nextIcon = ((SettingsBinding2) multiSportListFragment.getBinding()).nextIcon;
                                Intrinsics.checkNotNullExpressionValue(nextIcon, "binding.nextIcon");
                                AppHelpersKt.fadeInOrShow(nextIcon, false);
                            }
                        } else {
                            icon = ((SettingsBinding2) multiSportListFragment.getBinding()).previousIcon;
                            Intrinsics.checkNotNullExpressionValue(icon, "binding.previousIcon");
                            AppHelpersKt.fadeOutOrHide(icon, false);
                            ImageView nextIcon = ((SettingsBinding2) multiSportListFragment.getBinding()).nextIcon;
                            Intrinsics.checkNotNullExpressionValue(nextIcon, "binding.nextIcon");
                            AppHelpersKt.fadeInOrShow(nextIcon, false);
                        }
                    }
                    // selectedIndex is in bounds here because it is the last index, a found
                    // indexOf result or 0 on a non-empty list. The header and the view model
                    // receive the same sport.
                    multiSportListFragment.updateSportHeader(multiSportListFragment.sportTypes.get(multiSportListFragment.selectedIndex));
                    // The fragment's selectedDate is passed along with the chosen sport.
                    multiSportListFragment.getMultiSportViewModel().selectSport(multiSportListFragment.selectedDate, multiSportListFragment.sportTypes.get(multiSportListFragment.selectedIndex));
                }
                return;
            default:
                BaseFragment baseFragment = this.fragment;
                List sports = (List) obj;
                Lazy listLazy = MultiSportListFragment.heartRateZonesLazy;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                ((SettingsBinding2) baseFragment.getBinding()).sportsList.post(new CallbackTask(sports, baseFragment, 14));
                return;
        }
    }

}
