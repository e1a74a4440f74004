/*
 * Abstract binding base that holds an image, a text and a linear layout view plus a Badge2
 * viewModel field, passing 0 observed fields to ViewDataBinding. Subclasses supply setViewModel().
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import api.request.Badge2;

public abstract class ViewModelBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final TextView textView;
    public Badge2 viewModel;

    public ViewModelBinding(Object obj, View view, ImageView imageView, TextView textView, LinearLayout linearLayout) {
        super(obj, view, 0);
        this.imageView = imageView;
        this.textView = textView;
        this.linearLayout = linearLayout;
    }

    public abstract void setViewModel(Badge2 viewModel);
}
