package app.components;

import java.util.Set;

/** A Request that also hands out every registered instance of a type. */
public interface Container extends Request {
    <T> Set<T> getSet(Class<T> type);
}
