/*
 * Lifecycle Observer for the temperature fragment; its type chooses which value it handles. Type 0
 * takes the unit flag, stores it as useCelsius, then refreshes the unit and the summary. Type 1
 * stores a non-null temperature summary and refreshes it. Any other type takes a busy flag: true
 * shows a processing dialog, false dismisses the held one.
 */
package app.callbacks;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.titan.smartworld.R;

import caldabex.reflex.sync.TemperatureModel2;
import app.databinding.ChartPagerBinding2;
import app.settings.MultiTypeDialog;
import caldabex.reflex.fragment.TemperatureFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TemperatureFragmentObserver implements Observer {
    // Selects which observed value this instance handles.
    public final int type;

    public final TemperatureFragment fragment;

    public TemperatureFragmentObserver(TemperatureFragment temperatureFragment, int i) {
        this.type = i;
        this.fragment = temperatureFragment;
    }

    @Override
    public final void onChanged(Object t) {
        int i = this.type;
        MultiTypeDialog newDialog = null;
        TemperatureFragment temperatureFragment = this.fragment;
        boolean z = false;
        switch (i) {
            case 0:
                Boolean bool2 = (Boolean) t;
                Intrinsics.checkNotNullParameter(temperatureFragment, "this$0");
                // A null unit flag throws NullPointerException here instead of reaching the
                // fragment.
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                temperatureFragment.useCelsius = bool2;
                temperatureFragment.updateUnit(bool2);
                temperatureFragment.updateSummary();
                return;
            case 1:
                TemperatureModel2 temperatureModel2 = (TemperatureModel2) t;
                Intrinsics.checkNotNullParameter(temperatureFragment, "this$0");
                // A null summary is ignored, leaving the fragment's previous summary in place.
                if (temperatureModel2 != null) {
                    temperatureFragment.setSummary(temperatureModel2);
                    temperatureFragment.updateSummary();
                    return;
                }
                return;
            default:
                Boolean bool3 = (Boolean) t;
                Intrinsics.checkNotNullParameter(temperatureFragment, "this$0");
                // A null busy flag is ignored.
                if (bool3 != null) {
                    boolean booleanValue = bool3.booleanValue();
                    MultiTypeDialog multiTypeDialog = temperatureFragment.summaryHelper;
                    if (multiTypeDialog != null && multiTypeDialog.isDialogShowing()) {
                        z = true;
                    }
                    // Nothing to do when asked to show while the dialog is already showing.
                    if (!z || !booleanValue) {
                        // Each show request builds a new MultiTypeDialog that replaces
                        // summaryHelper. True while no dialog shows creates and shows one, true
                        // while one shows does nothing, and false dismisses whatever summaryHelper
                        // holds.
                        if (booleanValue) {
                            Context context = temperatureFragment.getContext();
                            if (context != null) {
                                LinearLayout linearLayout = ((ChartPagerBinding2) temperatureFragment.getBinding()).container;
                                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.container");
                                newDialog = new MultiTypeDialog(context, linearLayout, 2);
                            }
                            // Without a context summaryHelper becomes null, so the message and
                            // show steps below are skipped.
                            temperatureFragment.summaryHelper = newDialog;
                            if (newDialog != null) {
                                newDialog.setTitle(null);
                            }
                            Context context2 = temperatureFragment.getContext();
                            if (context2 != null) {
                                String string = context2.getString(R.string.processing);
                                if (string != null) {
                                    // At this point summaryHelper is the dialog just built, so the
                                    // message goes on the new dialog.
                                    MultiTypeDialog multiTypeDialog2 = temperatureFragment.summaryHelper;
                                    if (multiTypeDialog2 != null) {
                                        multiTypeDialog2.setMessage(string);
                                    }
                                }
                            }
                            MultiTypeDialog multiTypeDialog3 = temperatureFragment.summaryHelper;
                            if (multiTypeDialog3 != null) {
                                multiTypeDialog3.showDialog();
                                return;
                            }
                            return;
                        }
                        // Reached only for false; dismisses the held dialog if there is one.
                        MultiTypeDialog multiTypeDialog4 = temperatureFragment.summaryHelper;
                        if (multiTypeDialog4 != null) {
                            multiTypeDialog4.dismissDialog();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
