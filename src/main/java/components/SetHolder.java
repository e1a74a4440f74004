package components;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of values whose providers come in one by one: while values is null the providers wait in
 * providers; once values exists each new provider's value goes straight into it (CallbackTask,
 * type 4).
 */
public final class SetHolder {
    public volatile Set<Object> values;
    public final Set<Object> providers = new HashSet<>();
}
