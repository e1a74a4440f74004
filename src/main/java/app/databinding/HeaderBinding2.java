package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding2 extends ViewDataBinding {
   public final View rootView;
   public final TextView titleView;
   public final TextView subtitleView;
   // The same separate view under the name the readings list's adapter reads: the row's divider.
   public final View divider;

   /**
    * The binding root is view, while rootView stores the separate view2 argument; no observable
    * fields are tracked.
    */
   public HeaderBinding2(Object obj, View view, View view2, TextView textView, TextView textView2) {
      super(obj, view, 0);
      this.rootView = view2;
      this.titleView = textView;
      this.subtitleView = textView2;
      this.divider = view2;
   }
}
