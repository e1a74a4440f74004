/*
 * Abstract binding base for a list row with a flag image and a name text in a ConstraintLayout,
 * plus a nullable Language item that subclasses set through setItem(). It tracks 0 observed
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.Language;

public abstract class SettingsItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView flag;

    @NonNull
    public final TextView name;

    /**
     * The constructor does not set it, so it starts null.
     */
    @Nullable
    public Language item;

    public SettingsItemBinding(Object bindingComponent, View root,      ConstraintLayout   constraintLayout,
                                      ImageView     flag,
                                          TextView          name) {
        super(bindingComponent, root, 0);
        this.constraintLayout = constraintLayout;
        this.flag = flag;
        this.name = name;
    }
    public abstract void setItem(@Nullable Language item);

}
