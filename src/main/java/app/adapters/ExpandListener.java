/*
 * Keeps a multi-sport row's adapter, position, holder, model and map so they are available to an
 * ExpandableLayout's expansion callbacks.
 */
package app.adapters;

import java.util.Map;

import api.request.MultiSport;
import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpandListener implements ExpandableLayout.OnExpansionUpdateListener {
    public final MultiSportAdapter adapter;
    public final int position;
    public final MultiSportAdapter.MultiSportViewHolder holder;
    public final MultiSport model;
    public final Map map;

    public ExpandListener(MultiSportAdapter multiSportAdapter, int i, MultiSportAdapter.MultiSportViewHolder multiSportViewHolder, MultiSport multiSport, Map map) {
        this.adapter = multiSportAdapter;
        this.position = i;
        this.holder = multiSportViewHolder;
        this.model = multiSport;
        this.map = map;
    }

    @Override // net.cachapa.expandablelayout.ExpandableLayout.OnExpansionUpdateListener
    public final void onExpansionUpdate(float expansionFraction, int state) {
    }
}
