/*
 * Handles row clicks for several list adapters in one View.OnClickListener, picking behaviour by
 * kind and casting first and second to the objects that branch expects. Adapters build it with the
 * row's model or view holder, the adapter itself and the row position, and the two short
 * constructors fill kinds 2 and 3. Most branches update selected flags on models, static selection
 * fields or adapter bookkeeping, then refresh the affected rows and report the choice to the
 * adapter's listener. A handler whose first or second do not match its kind throws a
 * ClassCastException when clicked.
 */
package app.adapters;

import kotlin.text.StringsKt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.callbacks.GamesDayItem;
import app.callbacks.PermissionDisplayModel;
import app.callbacks.ResultCallback;
import app.callbacks.SettingsDetailsDisplayModel;
import com.titan.smartworld.R;
import app.dashboard.CalendarDateAdapter;
import app.dashboard.CalendarDisplayModel;
import app.dashboard.CalendarState;
import app.dashboard.DayAdapter;
import app.dashboard.MonthGridAdapter;
import app.dashboard.SelectedDate;
import app.dashboard.WomenHealthCalendarDisplayModel;
import app.dashboard.CalendarSelection;
import app.databinding.ContentBinding;
import caldabex.reflex.widget.swipe_view.SwipeLayout;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.model.BottomNavAdapter;
import app.model.NavMenuItem;
import app.model.SelectionListener;
import net.cachapa.expandablelayout.ExpandableLayout;
import caldabex.reflex.callbacks.CalendarEventType;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 7 each have a case, and any other value goes to the
     * bottom navigation branch.
     */
    public final int kind;
    /**
     * What first and second hold depends on kind: for most kinds first is the clicked row's model
     * or holder and second its adapter, while kind 3 has the adapter first and the row binding
     * second.
     */
    public final Object first;
    public final Object second;
    public final int position;

    /**
     * Argument order is first, second, position, kind.
     */
    public ItemClickHandler(Object val1, Object val2, int index, int viewKind) {
        this.kind = viewKind;
        this.first = val1;
        this.second = val2;
        this.position = index;
    }

    @Override
    public final void onClick(View v) {
        int selection;
        CalendarItemModel item;

        switch (kind) {
            case 0: {
                item = (CalendarItemModel) first;
                CalendarAdapter element = (CalendarAdapter) second;
                int index = position;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(element, "this$0");
                // Clicking the row that is already selected does nothing, so the listener only
                // hears about real changes.
                if (item.selected) {
                    return;
                }
                // Flags are updated before the listener runs, so the listener sees the new
                // selection.
                element.selectPosition(index);

                element.listener.onMonthSelected(index);
                break;
            }

            case 1: {
                GamesDayItem day = (GamesDayItem) first;
                DaysAdapter adapter = (DaysAdapter) second;
                int id = position;
                Intrinsics.checkNotNullParameter(day, "$item");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Days that are already selected or are disabled ignore the click.
                if (day.selected || !day.enabled) {
                    return;
                }
                // Same single-selection loop as CalendarAdapter.selectPosition: only the clicked
                // day keeps its selected flag.
                if (id >= 0) {
                    Iterator<GamesDayItem> it = adapter.daysList.iterator();
                    int i = 0;
                    while (it.hasNext()) {
                        Object obj = it.next();
                        int i2 = i + 1;
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ((GamesDayItem) obj).selected = i == id;
                        i = i2;
                    }
                    adapter.notifyDataSetChanged();
                }
                ResultCallback resultCallback = adapter.listener;
                // The clicked day is read back from the adapter's list by position and passed to
                // the result callback.
                Object obj2 = adapter.daysList.get(id);
                Intrinsics.checkNotNullExpressionValue(obj2, "daysList[position]");
                resultCallback.onResult((GamesDayItem) obj2);
                break;
            }

            case 2: {
                int index2 = position;
                MultiSportAdapter.MultiSportViewHolder holder = (MultiSportAdapter.MultiSportViewHolder) first;
                MultiSportAdapter multiSportAdapter = (MultiSportAdapter) second;
                MultiSportAdapter.Companion companion = MultiSportAdapter.Companion;

                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(multiSportAdapter, "this$0");

                // A click on the expanded row collapses it, any other row becomes the expanded one
                if (index2 == MultiSportAdapter.selectedPosition) {
                    selection = -1;
                    ((SwipeLayout) holder.itemView.findViewById(R.id.clSummaryView)).setSelected(false);
                    ((ExpandableLayout) holder.itemView.findViewById(R.id.clExpanded)).setExpanded(false, true);
                } else {
                    ((SwipeLayout) holder.itemView.findViewById(R.id.clSummaryView)).setSelected(true);
                    ((ExpandableLayout) holder.itemView.findViewById(R.id.clExpanded)).setExpanded(true, true);
                    selection = index2;
                }
                // selectedPosition is a static field on MultiSportAdapter, so every instance
                // shares one expanded row; the full refresh rebinds every row against the new
                // value.
                MultiSportAdapter.selectedPosition = selection;
                multiSportAdapter.notifyDataSetChanged();

                break;
            }

            case 3: {
                PermissionAdapter adapters = (PermissionAdapter) first;
                int ids = position;
                ContentBinding binding = (ContentBinding) second;
                Intrinsics.checkNotNullParameter(adapters, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$binding");
                // Keeps the previous click as the row that may need closing and records this
                // click. Example: clicking row 1 and then row 3 leaves previousExpandedPosition 1
                // and previousIndex 3.
                adapters.previousExpandedPosition = adapters.previousIndex;
                adapters.previousIndex = ids;
                Iterator<PermissionDisplayModel> it = adapters.permissions.iterator();
                int i = 0;
                while (it.hasNext()) {
                    Object obj = it.next();
                    int i2 = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Only the clicked row can end up selected, and its flag flips: when i equals
                    // ids the row still holds its old value, because earlier iterations only
                    // touched lower indices. Clicking an open row therefore closes it, and
                    // clicking a closed one opens it and clears all others.
                    adapters.permissions.get(i).selected = i == ids && !adapters.permissions.get(ids).selected;
                    i = i2;
                }

                // A second click on the same row needs no separate close step, because the toggle
                // below handles it.
                if (adapters.previousExpandedPosition == adapters.previousIndex) {
                    adapters.previousExpandedPosition = -1;
                }
                if (adapters.previousExpandedPosition != -1) {
                    // The earlier row is animated only when its binding is held; otherwise the
                    // adapter is asked to refresh that row.
                    if (adapters.bindingList.size() > adapters.previousExpandedPosition) {
                        if (adapters.permissions.get(adapters.previousExpandedPosition).selected) {
                            LinearLayout linearLayout = adapters.bindingList.get(adapters.previousExpandedPosition).description;
                            Intrinsics.checkNotNullExpressionValue(linearLayout, "bindingList[previousExpandedPosition].description");
                            ViewAnimations.expand(linearLayout);
                            ImageView imageView = adapters.bindingList.get(adapters.previousExpandedPosition).descriptionToggleBtn;
                            Intrinsics.checkNotNullExpressionValue(imageView, "bindingList[previousExpa\u2026ion].descriptionToggleBtn");
                            ViewAnimations.rotateArrow(imageView, true);
                        } else {
                            View view2 = adapters.bindingList.get(adapters.previousExpandedPosition).description;
                            Intrinsics.checkNotNullExpressionValue(view2, "bindingList[previousExpandedPosition].description");
                            // Collapses from the view's current measured height over 250
                            // milliseconds.
                            CollapseAnimation collapseAnimation = new CollapseAnimation(view2, view2.getMeasuredHeight());
                            collapseAnimation.setDuration(250L);
                            view2.startAnimation(collapseAnimation);
                            ImageView imageView2 = adapters.bindingList.get(adapters.previousExpandedPosition).descriptionToggleBtn;
                            Intrinsics.checkNotNullExpressionValue(imageView2, "bindingList[previousExpa\u2026ion].descriptionToggleBtn");
                            ViewAnimations.rotateArrow(imageView2, false);
                        }
                    } else {
                        adapters.refreshItem(adapters.previousExpandedPosition);
                    }
                    // Cleared so the next click starts with no pending close.
                    adapters.previousExpandedPosition = -1;
                }
                // Opens or closes the clicked row to match its new flag; only opening is reported
                // to the listener.
                if (adapters.permissions.get(ids).selected) {
                    LinearLayout linearLayout2 = binding.description;
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.description");
                    ViewAnimations.expand(linearLayout2);
                    ImageView imageView3 = binding.descriptionToggleBtn;
                    Intrinsics.checkNotNullExpressionValue(imageView3, "binding.descriptionToggleBtn");
                    ViewAnimations.rotateArrow(imageView3, true);
                    adapters.listener.onItemExpanded(ids);
                } else {
                    View view3 = binding.description;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.description");
                    CollapseAnimation collapseAnimation2 = new CollapseAnimation(view3, view3.getMeasuredHeight());
                    collapseAnimation2.setDuration(250L);
                    view3.startAnimation(collapseAnimation2);
                    ImageView imageView4 = binding.descriptionToggleBtn;
                    Intrinsics.checkNotNullExpressionValue(imageView4, "binding.descriptionToggleBtn");
                    ViewAnimations.rotateArrow(imageView4, false);
                }

                break;
            }

            case 4: {
                SettingsNavigation model = (SettingsNavigation) first;
                SettingsAdapter obj = (SettingsAdapter) second;
                int paramInt = position;
                Intrinsics.checkNotNullParameter(model, "$row");
                Intrinsics.checkNotNullParameter(obj, "this$0");
                // A settings row with no detail entries acts as a plain link and reports its id to
                // the listener.
                if (model.getSettingsParent().settingsDetails.isEmpty()) {
                    obj.listener.onSettingClick(model.getSettingsParent().id);

                } else {
                    // handled marks the row as expanded and flips on each click.
                    if (!model.handled) {
                        model.handled = true;
                        Object obj3 = obj.settingsModelList.get(paramInt);
                        Intrinsics.checkNotNullExpressionValue(obj3, "settingsModelList[position]");
                        SettingsNavigation model3 = (SettingsNavigation) obj3;
                        int mode = model3.mode;
                        // Only mode 1 rows insert children; mode 2 only reaches the refresh, and
                        // any other mode returns before it.
                        if (mode != 1) {
                            if (mode != 2) {
                                return;
                            }
                        } else {
                            for (SettingsDetailsDisplayModel.SettingsDisplayModel model4 : model3.getSettingsParent().settingsDetails) {
                                ArrayList<SettingsNavigation> list = obj.settingsModelList;
                                // The pre-increment puts the children right after the row, in
                                // their own order. Example: a row at 2 with three details gets
                                // them at 3, 4 and 5.
                                paramInt++;
                                list.add(paramInt, new SettingsNavigation(model4));
                            }
                        }
                        obj.notifyDataSetChanged();
                    } else {
                        model.handled = false;
                        Object obj4 = obj.settingsModelList.get(paramInt);
                        Intrinsics.checkNotNullExpressionValue(obj4, "settingsModelList[position]");
                        SettingsNavigation model5 = (SettingsNavigation) obj4;
                        int next = paramInt + 1;

                        // Removes the child rows up to the next parent row
                        if (model5.mode == 1) {
                            // Also stops at the end of the list, so the children of the last
                            // parent row are removed too.
                            while (next != obj.settingsModelList.size() && obj.settingsModelList.get(next).mode != 1) {
                                obj.settingsModelList.remove(next);
                            }
                            obj.notifyDataSetChanged();
                        }
                    }
                }
                break;
            }

            case 5: {
                CalendarDisplayModel item2 = (CalendarDisplayModel) first;
                DayAdapter adapter2 = (DayAdapter) second;
                int pos = position;
                int prevPos = DayAdapter.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(item2, "$item");
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                // With no date chosen yet, any day passes this first test; otherwise the day must
                // be enabled and carry an event type. The next test then lets through only days
                // with an event type or today, so a disabled day can be chosen only while nothing
                // is selected.
                if (CalendarState.selectedDate == null || item2.enabled && item2.type != CalendarEventType.NONE) {
                    if (item2.type != CalendarEventType.NONE || CommonUtils.isToday(CommonUtils.toDate(item2.date))) {
                        // CalendarState.selectedDate is static, so any code reading CalendarState
                        // sees this choice.
                        CalendarState.selectedDate = CommonUtils.toDate(item2.date);
                        Iterator<CalendarDisplayModel> it3 = adapter2.dates.iterator();
                        int i4 = 0;
                        while (it3.hasNext()) {
                            Object obj2 = it3.next();
                            int i3 = i4 + 1;
                            if (i4 < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            CalendarDisplayModel dateModel2 = (CalendarDisplayModel) obj2;
                            // Only rows that were selected are cleared and refreshed, through
                            // bindingList at the same index, so bindingList must line up with
                            // dates.
                            if (dateModel2.selected) {
                                dateModel2.selected = false;
                                adapter2.bindingList.get(i4).refresh();
                            }
                            i4 = i3;
                        }
                        item2.selected = true;
                        adapter2.listener.onDateSelected(item2.date);
                        // The clicked row is refreshed last so that it draws as selected.
                        adapter2.bindingList.get(pos).refresh();
                        break;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }

            case 6: {
                CalendarDisplayModel item3 = (CalendarDisplayModel) first;
                MonthGridAdapter adapter3 = (MonthGridAdapter) second;
                int pos2 = position;
                int prevPos2 = MonthGridAdapter.INITIAL_ID;
                Intrinsics.checkNotNullParameter(item3, "$item");
                Intrinsics.checkNotNullParameter(adapter3, "this$0");
                // Checks not same date or disabled dates
                if (SelectedDate.selectedDate == null || item3.enabled && !item3.selected && item3.type != CalendarEventType.NONE) {
                    // Unlike the day strip, this grid also ignores clicks on an already selected
                    // date and has no exception for today; the choice goes to the static
                    // SelectedDate field.
                    SelectedDate.selectedDate = CommonUtils.toDate(item3.date);
                    Iterator<CalendarDisplayModel> it4 = adapter3.months.iterator();
                    int i6 = 0;
                    while (it4.hasNext()) {
                        Object obj3 = it4.next();
                        int i5 = i6 + 1;
                        if (i6 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        CalendarDisplayModel dateModel3 = (CalendarDisplayModel) obj3;
                        if (dateModel3.selected) {
                            dateModel3.selected = false;
                            // bindings is read with the index into months, so the two lists must
                            // match in order.
                            adapter3.bindings.get(i6).refresh();
                        }
                        i6 = i5;
                    }
                    item3.selected = true;
                    adapter3.listener.onDateSelected(item3.date);
                    adapter3.bindings.get(pos2).refresh();
                    break;
                } else {
                    return;
                }
            }

            case 7: {
                WomenHealthCalendarDisplayModel item4 = (WomenHealthCalendarDisplayModel) first;
                CalendarDateAdapter adapter4 = (CalendarDateAdapter) second;
                int pos3 = position;
                int prevPosition3 = CalendarDateAdapter.defaultIndex;
                Intrinsics.checkNotNullParameter(item4, "$item");
                Intrinsics.checkNotNullParameter(adapter4, "this$0");
                if (item4.enabled) {
                    // Outside edit mode (compared ignoring case) dates behave as a single choice;
                    // in edit mode each click toggles only this date, so several can stay
                    // selected.
                    if (!StringsKt.equals(adapter4.action, "edit", true)) {
                        // A click on the selected date is ignored only once a current date exists.
                        if (item4.selected && CalendarSelection.currentDate != null) {
                            return;
                        } else {
                            CalendarSelection.currentDate = CommonUtils.toDate(item4.date);
                            Iterator<WomenHealthCalendarDisplayModel> it5 = adapter4.dates.iterator();
                            int i8 = 0;
                            while (it5.hasNext()) {
                                Object obj4 = it5.next();
                                int i7 = i8 + 1;
                                if (i8 < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                WomenHealthCalendarDisplayModel dateModel4 = (WomenHealthCalendarDisplayModel) obj4;
                                if (dateModel4.selected) {
                                    dateModel4.selected = false;
                                    adapter4.bindingList.get(i8).refresh();
                                }
                                i8 = i7;
                            }
                            item4.selected = true;
                            // The second listener argument is false when a date becomes selected
                            // and true when edit mode clears one.
                            adapter4.listener.onDateSelected(CommonUtils.toDate(item4.date), false);
                            adapter4.bindingList.get(pos3).refresh();
                            break;
                        }
                    } else if (item4.selected) {
                        item4.selected = false;
                        adapter4.listener.onDateSelected(CommonUtils.toDate(item4.date), true);
                        adapter4.bindingList.get(pos3).refresh();
                        break;
                    } else {
                        item4.selected = true;
                        adapter4.listener.onDateSelected(CommonUtils.toDate(item4.date), false);
                        adapter4.bindingList.get(pos3).refresh();
                        break;
                    }
                } else {
                    return;
                }
            }

            default: {
                NavMenuItem navMenu = (NavMenuItem) first;
                BottomNavAdapter navAdapter = (BottomNavAdapter) second;
                int position = this.position;
                Intrinsics.checkNotNullParameter(navMenu, "$navMenu");
                Intrinsics.checkNotNullParameter(navAdapter, "this$0");
                // Expandable menu entries go through the adapter's own selectItem; the others
                // clear the highlights below and hand the page to the listener.
                if (navMenu.canExpand) {
                    navAdapter.selectItem(position, true);
                    break;
                } else {
                    // Clears the highlight at the previous position, if there is one.
                    int previousPosition = navAdapter.getPreviousPosition();
                    boolean z = false;
                    if (previousPosition != -1) {
                        navAdapter.getMenuItems().get(previousPosition).selected = false;
                        navAdapter.refreshItem(navAdapter.getPreviousPosition());
                    }

                    int selectedPosition = navAdapter.getSelectedPosition();
                    // The selected row is cleared only when it differs from the previous one,
                    // which avoids refreshing the same row twice.
                    if (selectedPosition != -1 && navAdapter.getPreviousPosition() != selectedPosition) {
                        z = true;
                    }
                    if (z) {
                        navAdapter.getMenuItems().get(selectedPosition).selected = false;
                        navAdapter.refreshItem(navAdapter.getSelectedPosition());
                    }
                    // Both markers go back to -1, the value the checks above treat as none.
                    navAdapter.setSelectedPosition(-1);
                    navAdapter.setPreviousPosition(-1);
                    navAdapter.refreshItem(position);
                    SelectionListener listener = navAdapter.listener;
                    // The listener is optional; without one the click only updates the menu rows.
                    if (listener == null) {
                        break;
                    }
                    listener.onPageSelected(position);
                    break;
                }
            }
        }
    }

    /**
     * Short form for kind 2, with the view holder as first and the adapter as second.
     */
    public ItemClickHandler(int index, MultiSportAdapter.MultiSportViewHolder holder, MultiSportAdapter adapter) {
        this.kind = 2;
        this.position = index;
        this.first = holder;
        this.second = adapter;
    }

    /**
     * Short form for kind 3: the adapter is first and the row binding second, the reverse of most
     * kinds.
     */
    public ItemClickHandler(PermissionAdapter adapter, int index, ContentBinding binding) {
        this.kind = 3;
        this.first = adapter;
        this.position = index;
        this.second = binding;
    }
}
