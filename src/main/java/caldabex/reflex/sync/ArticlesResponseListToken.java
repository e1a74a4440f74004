package caldabex.reflex.sync;

import caldabex.reflex.api.model.ArticlesResponse;
import reflect.TypeHolder;

import java.util.List;

/**
 * Subclassing records the full generic type List<? extends ArticlesResponse> in the class
 * signature.
 */
public final class ArticlesResponseListToken extends TypeHolder<List<? extends ArticlesResponse>> {
}
