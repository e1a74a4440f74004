package app.rpc;

import java.util.concurrent.atomic.AtomicLong;

import com.google.common.base.Preconditions;

/**
 * An immutable identifier of a resource: a type name, optional debug information and an id.
 */
public final class UniqueId {
    /**
     * Returns a new UniqueId with the next id from a shared counter.
     *
     * @param typeName  Friendly name describing the type this UniqueId is referring to.  Must not be
     *                  null or empty.
     * @param debugInfo Additional information that helps providing debug information.  May be null.
     */
    public static UniqueId create(String typeName, String debugInfo) {
        // Ids come from one static AtomicLong, so they start at 1 and are unique across all type
        // names, even when created on several threads.
        return new UniqueId(typeName, debugInfo, nextId.incrementAndGet());
    }

    /**
     * Factory method to build a new UniqueId, derived from the class name of the given clazz.
     *
     * @param clazz     Will be used to generate typeName for this UniqueId.
     * @param debugInfo Additional information that helps providing debug information.  May be null.
     */
    public static UniqueId forClass(Class<?> clazz, String debugInfo) {

        String simpleName = clazz.getSimpleName();

        // Anonymous classes have an empty simple name. The package prefix and its dot are stripped
        // instead: "app.rpc.Foo$1" becomes "Foo$1".
        if (simpleName.isEmpty()) {

            String completeName = clazz.getName();

            simpleName = completeName.substring(clazz.getPackage().getName().length() + 1);
        }
        return create(simpleName, debugInfo);
    }

    public static final AtomicLong nextId = new AtomicLong();

    public final String typeName;

    public final String description;

    public final long id;

    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();
        // Formats as typeName<id>, then ": (description)" when a description exists. For example:
        // "Channel<3>: (main)".
        result.append(typeName + "<" + id + ">");

        if (description != null) {
            result.append(": (");
            result.append(description);
            result.append(')');
        }

        return result.toString();
    }

    /**
     * Takes id as given, without using the shared counter. typeName must be non-empty; description
     * may be null.
     */
    public UniqueId(String typeName, String description, long id) {
        super();
        Preconditions.checkNotNull(typeName, "typeName");
        Preconditions.checkArgument(!typeName.isEmpty(), "empty type");
        this.typeName = typeName;
        this.description = description;
        this.id = id;
    }
}
