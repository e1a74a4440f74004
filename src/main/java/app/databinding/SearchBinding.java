/*
 * Holds a search layout's icon, action row, root, text input and label for a subclass to fill, and
 * inflate() creates it from fragment_search through DataBindingUtil. It declares no bound
 * variables.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    public final ImageView icon;

    public final LinearLayout actionRow;

    public final ConstraintLayout root;

    public final EditText input;

    public final TextView label;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public SearchBinding(Object _bindingComponent, View _root
        , ImageView icon
        , LinearLayout actionRow
        , ConstraintLayout root
        , EditText input
        , TextView label
    ) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.actionRow = actionRow;
        this.root = root;
        this.input = input;
        this.label = label;
    }

  public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil returns the binding registered for fragment_search, typed as SearchBinding.
    // If that layout maps to any other binding class, the return throws ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_search, parent, attachToParent);
  }
}
