/*
 * Abstract binding for a row that shows a Country through two TextViews. Subclasses implement
 * setViewModel, and itemLayout is the same ConstraintLayout object as root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.Country;

public abstract class TitledDialogBinding extends ViewDataBinding {
    public Country viewModel;
    public final ConstraintLayout root;
    public final TextView firstText;
    public final TextView secondText;
    // The row under the name the country-code list's code reads it by.
    public final ConstraintLayout itemLayout;

    public TitledDialogBinding(Object _bindingComponent, View _root, ConstraintLayout root, TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.itemLayout = root;
    }

    public abstract void setViewModel(Country viewModel);
}
