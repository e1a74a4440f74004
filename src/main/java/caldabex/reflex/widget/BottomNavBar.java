/*
 * Shows navigation items as one horizontal row in a RecyclerView. Its adapter is created lazily
 * and receives both the item list and the item widths. setItems computes the widths from the
 * screen size, refills the bar's own list and hands that list to the adapter before redrawing. The
 * selected position starts at -1 for none. clearSelection passes the reset to the adapter, while
 * setSelectedPosition only stores the value.
 */
package caldabex.reflex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.ViewFactory;

import app.model.BottomNavAdapter;
import app.model.BottomNavClickHandler;
import app.model.IndexListener;
import app.model.NavMenuItem;

import java.util.ArrayList;
import java.util.List;

public final class BottomNavBar extends RecyclerView {
    public final ArrayList<NavMenuItem> items = new ArrayList<NavMenuItem>();
    public final kotlin.Lazy navAdapter$delegate = kotlin.LazyKt.lazy(new ViewFactory(this, 10));
    public IndexListener navSelectListener;
    public int selectedPosition = -1;

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final IndexListener getNavSelectListener() {
        return this.navSelectListener;
    }

    public BottomNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        BottomNavClickHandler handler = new BottomNavClickHandler(this);
        this.setHasFixedSize(true);
        this.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
        // This first getNavAdapter call creates the lazy adapter, and the click handler is then
        // attached to that same instance.
        this.setAdapter(this.getNavAdapter());
        this.getNavAdapter().listener = handler;
    }

    public final void setItems(List<NavMenuItem> items, int screenWidth, int screenHeight) {
        float floatHeight = (float)screenHeight;
        // For example, a height of 100 gives 95 here, then 1 + 95 × 0.66 × 0.85 ≈ 54.3 for the
        // selected width.
        float indictorWeight = floatHeight - 0.05F * floatHeight;
        this.getNavAdapter().selectedWidth = (float)1 + indictorWeight * 0.66F * 0.85F;
        float floatWidth = (float)screenWidth;
        // On screens narrower than 1080px, at most four items fit into 92% of the width
        if (items.size() <= 5) {
            // With five items or fewer, only exactly five on a screen under 1080px use the
            // 92%-over-four width, e.g. 720px gives 662.4 / 4 = 165.6. Otherwise the full width is
            // split evenly, e.g. 1080px with three items gives 360 each.
            if (floatWidth < 1080.0F && items.size() >= 5) {
                floatWidth = (float) 92 * floatWidth / 100.0F;
                this.getNavAdapter().normalWidth = floatWidth / (float) 4;
            } else {
                this.getNavAdapter().normalWidth = floatWidth / (float) items.size();
            }
        } else {
            float scaledWidth = (float) 92 * floatWidth / 100.0F;
            if (floatWidth < 1080.0F) {
                // Here the count is above five, so the under-five case cannot occur. Narrow
                // screens use a quarter of the scaled width, and wide screens use a fifth.
                if (items.size() < 5) {
                    this.getNavAdapter().normalWidth = scaledWidth / (float) items.size();
                } else {
                    this.getNavAdapter().normalWidth = scaledWidth / (float) 4;
                }
            } else {
                this.getNavAdapter().normalWidth = scaledWidth / (float) 5;
            }
        }
        List indicatorList = (List)this.items;
        indicatorList.clear();
        this.items.addAll(items);
        BottomNavAdapter adapter = this.getNavAdapter();
        // The adapter shares this list instance rather than a copy.
        adapter.items = this.items;
        adapter.notifyDataSetChanged();
    }

    private final BottomNavAdapter getNavAdapter() {
        return (BottomNavAdapter)this.navAdapter$delegate.getValue();
    }

    public final void clearSelection() {
        this.selectedPosition = -1;
        this.getNavAdapter().selectItem(this.selectedPosition, false);
    }

    public final void setNavSelectListener(IndexListener listener) {
        this.navSelectListener = listener;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
