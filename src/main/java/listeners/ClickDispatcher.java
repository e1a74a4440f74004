package listeners;

import android.view.View;

import api.request.MultiSport;
import app.adapters.MultiSportAdapter2;
import app.adapters.WatchFaceAdapter;
import caldabex.reflex.WatchFaceModel;

/**
 * A row's click handed on by kind to its adapter's listener: 6 is a session row of the calendar's
 * multi-sport list (target the MultiSportAdapter2, item its MultiSport), 10 a watch face row
 * (target the WatchFaceAdapter, item its WatchFaceModel). Other kinds do nothing.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final Object item;
    public final int kind;

    public ClickDispatcher(Object target, Object item, int kind) {
        this.target = target;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
                ((MultiSportAdapter2) target).listener.onItemClick((MultiSport) item);
                break;
            case 10:
                ((WatchFaceAdapter) target).listener.onWatchFaceClick((WatchFaceModel) item);
                break;
            default:
                break;
        }
    }
}
