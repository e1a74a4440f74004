/*
 * Handles a tap on a day in the current-week list. The CycleDay at the tapped position becomes the
 * fragment's selectedDate, which is then passed to the view model's refreshByDate and the
 * communication manager's notifyDateChanged.
 */
package app.callbacks;

import caldabex.reflex.fragment.MyCycleDashBoardFragment;

import java.util.List;

import app.adapters.CurrentWeekAdapter;
import api.request.CycleDay;

public final class CycleItemSelectListener implements CurrentWeekAdapter.OnDateClickListener {
    public final MyCycleDashBoardFragment fragment;
    public final List<CycleDay> items;

    public CycleItemSelectListener(MyCycleDashBoardFragment this$0, List<CycleDay> list) {
        super();
        this.fragment = this$0;
        this.items = list;
    }

    @Override
    public final void onDateClick(int position) {
        // position must be a valid index into items; otherwise get throws
        // IndexOutOfBoundsException.
        this.fragment.selectedDate = ((CycleDay) this.items.get(position)).date;
        this.fragment.getMyCycleViewModel().refreshByDate(this.fragment.selectedDate);
        this.fragment.getCommunicationManager().notifyDateChanged(this.fragment.selectedDate);
    }
}
