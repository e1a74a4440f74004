/*
 * A WheelPicker subclass that only passes its context and attributes on to the parent constructor.
 */
package caldabex.reflex.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.LinkedHashMap;

public final class PersonalInfoWheelPicker extends WheelPicker {
    public PersonalInfoWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
    }
}
