package app.settings;

import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class EditTextUtils {
    /**
     * Returns the character count of the field's current text. expression is passed only to Intrinsics.checkNotNullExpressionValue.
     */
    public static int getTextLength(EditText editText, String expression) {
        CharSequence text = editText.getText();
        Intrinsics.checkNotNullExpressionValue(text, expression);
        return text.length();
    }
}
