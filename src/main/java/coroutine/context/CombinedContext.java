/*
 * Context made of a left-leaning chain where left holds the older elements and element is the
 * newest. fold visits the oldest element first, while get searches from the newest backwards. plus
 * feeds the other context's elements through MinusKeyFold, which replaces equal keys. Through that
 * path and minusKey, the innermost left ends up a single element rather than EmptyContext. equals
 * relies on this.
 */
package coroutine.context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import app.sync2.StringBuilderUtils;

import app.util.Appenders;

import java.io.Serializable;

public final class CombinedContext implements CoroutineContext, Serializable {

    /**
     * Newest element of this node.
     */
    public final Element element;
    /**
     * Older part of the chain, either another CombinedContext or a single element.
     */
    public final CoroutineContext left;

    public CombinedContext(CoroutineContext left, Element element) {
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(element, "element");
        this.left = left;
        this.element = element;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // Folds the left part first. For ((A, B), C) the operation sees A, then B, then C.
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }

    @Override
    public final <E extends Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Walks from the newest element towards the oldest in a loop instead of recursing. The
        // innermost left is a plain element and answers the final lookup itself.
        CombinedContext current = this;
        CoroutineContext node;
        Element next;
        while (true) {
            next = current.element.get(key);
            if (next != null) {
                return (E) next;
            }
            node = current.left;
            if (!(node instanceof CombinedContext)) {
                return node.get(key);
            }
            current = (CombinedContext) node;
        }
    }

    @Override
    public int hashCode() {
        // A sum does not depend on order, which matches equals, since equals also ignores order.
        return this.left.hashCode() + this.element.hashCode();
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Keys are unique within a chain because plus removes an existing key before adding, so
        // dropping this element leaves exactly the left part.
        if (this.element.get(key) != null) {
            return this.left;
        }
        CoroutineContext newLeft = this.left.minusKey(key);
        // An unchanged left returns this node without copying. An emptied left leaves just the
        // element, so no node ever gets EmptyContext as its left.
        return newLeft == this.left ? this : (newLeft == EmptyContext.INSTANCE ? this.element : new CombinedContext(newLeft, this.element));
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Starts from this chain and adds each element of context in turn, oldest first.
        return context == EmptyContext.INSTANCE ? this : context.fold(this, MinusKeyFold.FOLD_INSTANCE);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CombinedContext)) {
            return false;
        }
        CombinedContext that = (CombinedContext) other;

        // both chains must hold the same number of elements
        int otherSize = 2;
        // Starting at 2 counts the first node's element plus the innermost left element. Each
        // further nested node adds one, so a chain of n nodes holds n + 1 elements.
        CombinedContext current = that;
        while (current.left instanceof CombinedContext) {
            current = (CombinedContext) current.left;
            otherSize++;
        }
        int size = 2;
        current = this;
        while (current.left instanceof CombinedContext) {
            current = (CombinedContext) current.left;
            size++;
        }
        if (otherSize != size) {
            return false;
        }

        // every element of this context must be found in the other one
        current = this;
        while (true) {
            Element next = current.element;
            // With equal sizes and unique keys, finding every element of this chain in the other
            // one proves both hold the same elements.
            if (!Intrinsics.areEqual(that.get(next.getKey()), next)) {
                return false;
            }
            CoroutineContext node = current.left;
            if (!(node instanceof CombinedContext)) {
                // The cast relies on the innermost left always being a single element.
                Element last = (Element) node;
                return Intrinsics.areEqual(that.get(last.getKey()), last);
            }
            current = (CombinedContext) node;
        }
    }

    @Override
    public String toString() {
        // The fold joins the elements oldest first using ElementFormatter. That text is handed to
        // the builder helper together with the bracket characters.
        return StringBuilderUtils.appendThenBuild(Appenders.fromChar('['), this.fold("", ElementFormatter.ELEMENT_FORMATTER), ']');
    }
}
