/*
 * Abstract binding base that holds the image button, image, title, subtitle and time views of its
 * layout, plus a Badge2 data field that subclasses bind through setData.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import api.request.Badge2;

public abstract class ButtonTextBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public Badge2 data;
    public final ImageButton imageButton;
    public final ImageView imageView;
    public final TextView subtitleView;
    public final TextView timeView;
    public final TextView titleView;

    public ButtonTextBinding(Object obj, View view, ImageButton imageButton2, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
        // The 0 tells ViewDataBinding that no observable fields are tracked; the three TextView
        // arguments map in order to title, subtitle and time.
        super(obj, view, 0);
        this.imageButton = imageButton2;
        this.imageView = imageView2;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.timeView = textView3;
    }

    public abstract void setData(Badge2 badge2);
}
