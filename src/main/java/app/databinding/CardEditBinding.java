/*
 * Holds the views of the fragment_name layout under two sets of names: a generic one and the one
 * the name screen's code uses. The constructor assigns every view to both fields, so nameInput and
 * inputField are the same EditText, and a change made through one name shows through the other.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class CardEditBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;

    public final ImageView iconView;
    public final MaterialButton actionButton;
    public final TextView titleView;
    public final MotionLayout motionLayout;
    public final EditText inputField;
    public final ImageView clearView;
    public final TextView subtitleView;

    // The same views under the names the name screen's code reads them by (fragment_name's back
    // arrow, gender icon, title, input, error line and motion layout).
    public final ImageView backArrow;
    public final ImageView genderIcon;
    public final TextView titleText;
    public final EditText nameInput;
    public final TextView errorText;
    public final MotionLayout contentLayout;

    static {
        DEFAULT_FLAGS = 0;
    }

    public CardEditBinding(Object _bindingComponent, View _root, ImageView iconView,
            MaterialButton actionButton, TextView titleView, MotionLayout motionLayout, EditText inputField,
            ImageView clearView, TextView subtitleView) {
        // The 0 is the count of observable local fields, so no view here updates itself from an
        // observable.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.motionLayout = motionLayout;
        this.inputField = inputField;
        this.clearView = clearView;
        this.subtitleView = subtitleView;
        // The aliases do not follow the generic names: the title-text alias takes subtitleView and
        // the error line takes titleView, so check this block before reusing either name.
        this.backArrow = iconView;
        this.genderIcon = clearView;
        this.titleText = subtitleView;
        this.nameInput = inputField;
        this.errorText = titleView;
        this.contentLayout = motionLayout;
    }

  /**
   * Inflates fragment_name through DataBindingUtil; the layout's binding is returned as this
   * abstract type.
   */
  public static CardEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_name, parent, attachToParent);
  }
}
