package app.datasave;

import caldabex.reflex.api.ResourceError;

import java.util.List;

/**
 * This subclass records List<ResourceError> in its superclass signature, so the element type is
 * still known at runtime.
 */
public final class ResourceErrorListType extends uf.a_2<List<? extends ResourceError>> {
}
