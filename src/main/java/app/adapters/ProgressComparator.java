/*
 * Orders tasks by their progress field through CommonUtils.compareNullable. Both arguments must be
 * Tasks, or the cast throws.
 */
package app.adapters;

import java.util.Comparator;

import app.sync.CommonUtils;

import api.request.Tasks;

public final class ProgressComparator<T> implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		return CommonUtils.compareNullable(((Tasks) o1).progress, ((Tasks) o2).progress);
	}
}
