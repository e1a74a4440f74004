/*
 * Shows a title above a three-column grid of badges. The constructor inflates the layout, binds
 * the RecyclerView and title view, and attaches a BadgesAdapter that is built lazily. updateBadges
 * stores a badge list and a title and, once the binding exists, sorts the badges by value high to
 * low with ties in name order, then hands them to the adapter. Badge clicks from the adapter go
 * through internalClickListener to whatever listener setBadgeClickListener stored last.
 */
package app.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.request.Badge2;

import app.adapters.BadgesAdapter;
import app.adapters.SelectionCallback;

import androidx.viewbinding.ViewBindings;

import kotlin.collections.CollectionsKt;

import com.titan.smartworld.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import app.databinding.ViewBadgeListBinding;

import java.util.List;

/**
 * Custom view that displays a list of badges with a title.
 */
public final class BadgeListView extends ConstraintLayout {

    /**
     * Last title passed to updateBadges, or null until then, so the inflate that runs from the
     * constructor skips setting it.
     */
    public String title;
    /**
     * Last badge list passed to updateBadges, or null until then, so the inflate that runs from
     * the constructor skips sorting.
     */
    public List<Badge2> badges;
    public SelectionCallback badgeClickListener;
    /**
     * Built on the first getValue by BadgesAdapterFactory, which yields null when getContext() is
     * null; every use therefore checks the adapter for null.
     */
    public final Lazy badgesAdapterLazy;
    /**
     * Set by inflateView; updateBadges touches views only when it is non-null.
     */
    public ViewBadgeListBinding binding;

    /**
     * Constructor for programmatically creating the BadgeListView
     */
    public BadgeListView(Context context) {
        super(context);
        // Created before inflateView because inflateView calls getBadgesAdapter.
        // internalClickListener, a field initializer, is already set here because initializers run
        // right after super().
        this.badgesAdapterLazy = kotlin.LazyKt.lazy(new BadgesAdapterFactory(this));
        this.inflateView();
    }

    /**
     * Lazy delegate for BadgesAdapter.
     */
    private BadgesAdapter getBadgesAdapter() {
        return (BadgesAdapter) this.badgesAdapterLazy.getValue();
    }

    /**
     * Internal click listener that bridges the badge click to the external listener if one is set.
     */
    public final SelectionCallback internalClickListener = new SelectionCallback() {
        @Override
        public void onItemSelected(Badge2 badge) {
            // The listener is read at click time, so a listener set after the adapter was built
            // still gets clicks; with none set, the click is dropped.
            SelectionCallback listener = badgeClickListener;
            if (listener != null) {
                listener.onItemSelected(badge);
            }
        }
    };

    /**
     * Sets the external badge click listener
     */
    public final void setBadgeClickListener(SelectionCallback listener) {
        this.badgeClickListener = listener;
    }

    /**
     * Inflates the view and sets up binding
     */
    private void inflateView() {
        // Inflated with attachToRoot false and added by hand on the next line, so the returned
        // view is the layout's root rather than this view.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_badge_list, this, false);
        addView(view);
        // missingId holds the id of the lookup in progress, so if either lookup fails, the
        // exception below names the view that was not found.
        int missingId = R.id.recycle_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycle_view);
        if (recyclerView != null) {
            missingId = R.id.title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (titleView != null) {
                this.binding = new ViewBadgeListBinding((ConstraintLayout) view, recyclerView, titleView, 14);

                // Set up RecyclerView
                RecyclerView list = (RecyclerView) this.binding.firstChild;
                // Three badges per row.
                list.setLayoutManager(new GridLayoutManager(list.getContext(), 3));
                list.setAdapter(this.getBadgesAdapter());
                // Keeps the list out of nested scrolling with a scrolling parent.
                list.setNestedScrollingEnabled(false);

                // Set title if already present
                String titleCopy = this.title;
                if (titleCopy != null) {
                    ((TextView) this.binding.secondChild).setText(titleCopy);
                }

                // Sort and set badges if present
                List<Badge2> badgesCopy = this.badges;
                if (badgesCopy != null) {
                    // sortedWith is a stable sort, so sorting by name first and by value second
                    // leaves equal values in name order. For example, values 5, 9, 5 with names C,
                    // A, B come out as A(9), B(5), C(5).
                    List sortedBadges = CollectionsKt.sortedWith(badgesCopy, new NameComparator<Badge2>());
                    sortedBadges = CollectionsKt.sortedWith(sortedBadges, new RankComparator<Badge2>());
                    BadgesAdapter adapter = this.getBadgesAdapter();
                    if (adapter != null) {
                        adapter.setBadges(sortedBadges);
                    }
                }
                return;
            }
        }
        // Reached only when one of the two lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Updates the badges and title of the BadgeListView
     */
    public final void updateBadges(List<Badge2> badges, String title) {
        // Stored before the binding check, so the values are kept even when nothing can be shown
        // yet.
        this.badges = badges;
        this.title = title;

        // Update binding and sort if already inflated
        ViewBadgeListBinding binding = this.binding;
        if (binding != null) {
            ((TextView) binding.secondChild).setText(title);

            // Same two-pass stable sort as inflateView, here through BadgeNameComparator and
            // BadgeRankComparator, which compare the same fields as NameComparator and
            // RankComparator.
            List sortedBadges = CollectionsKt.sortedWith(badges, new BadgeNameComparator<Badge2>());
            sortedBadges = CollectionsKt.sortedWith(sortedBadges, new BadgeRankComparator<Badge2>());

            BadgesAdapter adapter = this.getBadgesAdapter();
            if (adapter != null) {
                adapter.setBadges(sortedBadges);
            }
        }
    }

    /**
     * Creates the BadgesAdapter instance lazily
     */
    private static final class BadgesAdapterFactory extends Lambda implements Function0 {
        private final BadgeListView owner;

        BadgesAdapterFactory(BadgeListView view) {
            super(0);
            this.owner = view;
        }

        @Override
        public Object invoke() {
            Context context = this.owner.getContext();
            // Returns null when the owner has no context, which is why callers of getBadgesAdapter
            // test for null.
            return context != null
                ? new BadgesAdapter(context, this.owner.internalClickListener)
                : null;
        }
    }
}
