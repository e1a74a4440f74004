/*
 * Holds the root layout and the single button of the layout that inflate() creates, with that
 * button exposed under two field names and no bound variables.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    public final ConstraintLayout root;

    public final Button button;

    // The button under the name the unable-to-unpair screen's code reads it by.
    public final Button actionButton;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ButtonBinding(Object _bindingComponent, View _root
        , ConstraintLayout root
        , Button button
    ) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.button = button;
        // actionButton and button are the same object, so a click listener set through either name
        // replaces one set through the other.
        this.actionButton = button;
    }

  public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil returns the binding registered for fragment_unable_to_unpair. With
    // attachToParent false, the parent only supplies layout parameters and the caller must add the
    // root view itself.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_unable_to_unpair, parent, attachToParent);
  }
}
