package app.callbacks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 (the value action) resets the cycle, and any other kind (the title action) starts a new
 * one. Both pass the currently selected date to the chart listener.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final CycleChartFragment fragment;

    public ActionClickListener(CycleChartFragment cycleChartFragment, int i) {
        this.kind = i;
        this.fragment = cycleChartFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CycleChartFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.listener.onDateReset(this$0.selectedDate);
                return;
            default:
                CycleChartFragment this$02 = this.fragment;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.listener.onDateSelected(this$02.selectedDate);
                return;
        }
    }
}
