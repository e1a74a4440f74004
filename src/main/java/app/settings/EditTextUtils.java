package app.settings;

import android.widget.EditText;

import a0.l_2;

public final class EditTextUtils {
    /**
     * Returns the character count of the field's current text. expression is passed only to l_2.e.
     */
    public static int getTextLength(EditText editText, String expression) {
        CharSequence text = editText.getText();
        l_2.e(text, expression);
        return text.length();
    }
}
