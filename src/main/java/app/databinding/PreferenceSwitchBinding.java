package app.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import app.settings.AlarmModel;

/**
 * Base for a row holding a single switch. Subclasses bind an AlarmModel through setPreference.
 */
public abstract class PreferenceSwitchBinding extends ViewDataBinding {
    public final Switch toggleSwitch;
    public AlarmModel preference;
    /** The view whose click opens the row's alarm for editing (the row itself in AlarmItemBinding). */
    public View deleteButton;

    public PreferenceSwitchBinding(Object bindingComponent, View root, Switch toggleSwitch) {
        // Zero observable fields are tracked by this binding.
        super(bindingComponent, root, 0);
        this.toggleSwitch = toggleSwitch;
    }

    public abstract void setPreference(AlarmModel alarmModel);
}
