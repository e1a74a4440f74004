/*
 * Helpers that show a toast and remove a list element counted from the end.
 */
package app.sync2;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

public final class ToastAndListUtils {
    public static void showToast(Context context, int resId, Context context2, int length) {
        Toast.makeText(context2, context.getString(resId), length).show();
    }

    public static void removeFromEnd(ArrayList arrayList, int index) {
        // Index 1 removes the last element; with size 5, index 2 removes position 3. Index 0, or
        // an index above the size, throws.
        arrayList.remove(arrayList.size() - index);
    }
}
