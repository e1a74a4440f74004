/*
 * Abstract holder for a Switch, an optional root ConstraintLayout and a label TextView, plus a
 * nullable AppInfo that subclasses receive through setState(). Arguments are stored by position:
 * the third fills toggle, the fourth rootLayout and the fifth labelText.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.AppInfo;

public abstract class ToggleSwitchBinding extends ViewDataBinding {
    @Nullable
    public AppInfo state;
    @NonNull
    public final Switch toggle;
    @Nullable
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView labelText;

    public ToggleSwitchBinding(@NonNull Object c, @NonNull View toggle, @NonNull Switch root,
                               @Nullable ConstraintLayout state, @NonNull TextView rootLayout) {
        // The 0 registers no observable fields.
        super(c, toggle, 0);
        this.toggle = root;
        this.rootLayout = state;
        this.labelText = rootLayout;
    }

    public abstract void setState(@Nullable AppInfo resource);
}
