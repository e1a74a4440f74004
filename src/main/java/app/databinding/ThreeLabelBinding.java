/*
 * Abstract binding holding three text views set once in the constructor, plus a public TimeScale
 * field and an abstract setData that subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.TimeScale;

public abstract class ThreeLabelBinding extends ViewDataBinding {
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;

    public ThreeLabelBinding(@Nullable Object component, @NonNull View root,  TextView labelOne, TextView labelTwo, TextView labelThree
    ) {
        super(component, root, 0);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;

    }

    public static final int idToIndex  = 0;

/**
 * A plain field; assigning it directly does not trigger a rebind.
 */
public TimeScale data;

public abstract void setData(TimeScale data);

}
