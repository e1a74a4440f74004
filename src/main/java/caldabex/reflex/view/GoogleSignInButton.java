/*
 * Button that shows its label in white 14sp text on a selector background; the label comes from
 * the first styled attribute in XML, with a string resource as fallback.
 */
package caldabex.reflex.view;


import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.titan.smartworld.R;

import app.sync2.UiStyleHolder;
import androidx.core.content.ContextCompat;

public class GoogleSignInButton extends AppCompatButton {
    public String text;
    public GoogleSignInButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if ( attrs != null) {
            // Reads only the attributes in UiStyleHolder.textAttrs, and takes index 0 as the
            // label.
            final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, UiStyleHolder.textAttrs, 0, 0);
            try {
                text = ta.getString(0);
            } catch (Exception e) { e.printStackTrace(); }
            finally { ta.recycle(); }
        }

        // keep the text's own case instead of the button's default transformation
        setTransformationMethod(null);
        // Text could have been set via XML for this view
        if ((text == null) || text.isEmpty()) {
            // Absent or empty XML text falls back to the default sign-in string.
            text = getContext().getString(R.string.google_sign_in);
        }
        setText(text);
        // The size is in scaled pixels, so it follows the user's font scale; this size and the
        // color below replace any set in XML.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        setBackgroundResource(R.drawable.dark_theme_google_icon_selector);
    }
}
