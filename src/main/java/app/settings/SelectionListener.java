package app.settings;

/**
 * Callback pair reporting when an AlarmModel is selected or deselected.
 */
public interface SelectionListener {
   void onSelect(AlarmModel alarm);

   void onDeselect(AlarmModel alarm);
}
