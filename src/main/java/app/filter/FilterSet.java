package app.filter;

import java.util.LinkedHashSet;

/**
 * A named set of filter entries; AppUtils.mergeByNames joins the sets of several names into one,
 * keeping the order in which entries were first added.
 */
public final class FilterSet extends LinkedHashSet<Object> {
}
