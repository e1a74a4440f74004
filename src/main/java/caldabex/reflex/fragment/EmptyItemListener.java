/*
 * An ItemDeleteListener that adds no body of its own, handed to the sport list adapter.
 */
package caldabex.reflex.fragment;

import app.adapters.MultiSportAdapter;

public final class EmptyItemListener implements MultiSportAdapter.ItemDeleteListener {
    public EmptyItemListener() {
    }
}
