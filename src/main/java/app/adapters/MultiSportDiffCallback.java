/*
 * Tells the list differ how to match multi-sport entries: the same date means the same entry, and
 * equal hash codes mean unchanged content.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;
import api.request.MultiSport;

public final class MultiSportDiffCallback extends DiffUtil.ItemCallback<MultiSport> {

    @Override
    public final boolean areItemsTheSame(MultiSport multiSport, MultiSport multiSport2) {
        return Intrinsics.areEqual(multiSport.date, multiSport2.date);
    }

    @Override
    public final boolean areContentsTheSame(MultiSport multiSport, MultiSport multiSport2) {
        return multiSport.hashCode() == multiSport2.hashCode();
    }
}
