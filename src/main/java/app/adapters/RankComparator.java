/*
 * Orders tasks by their points field through CommonUtils.compareNullable. An argument that is not
 * a Tasks fails the cast.
 */
package app.adapters;

import java.util.Comparator;

import app.sync.CommonUtils;

import api.request.Tasks;

public final class RankComparator<T> implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		return CommonUtils.compareNullable(((Tasks) o1).points, ((Tasks) o2).points);
	}
}
