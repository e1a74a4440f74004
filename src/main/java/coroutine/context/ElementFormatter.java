/*
 * Fold step that joins element strings with a comma and a space; CombinedContext.toString uses it.
 */
package coroutine.context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class ElementFormatter extends Lambda<String> implements Function2<String, CoroutineContext.Element, String> {
    public static final ElementFormatter ELEMENT_FORMATTER = new ElementFormatter();

    public ElementFormatter() {
        super(2);
    }

    @Override
    public final String invoke(String acc, CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(element, "element");

        // An empty accumulator means this is the first element, so no separator is added. For
        // example, starting from "" and adding A then B gives "A, B".
        return acc.length() == 0 ? element.toString() : acc + ", " + element;
    }
}
