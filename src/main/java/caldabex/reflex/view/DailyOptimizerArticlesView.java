/*
 * Shows Daily Optimizer articles in a horizontal ViewPager2, with a loading indicator and a
 * no-articles message; the next page peeks in from the right. The constructor inflates the
 * data-binding layout directly into this view and configures the pager around one lazily built
 * ArticlesAdapter. setArticles replaces the adapter's list and switches between content and the
 * no-articles message. updateArticle patches one stored item's metadata in place, and setListener
 * hands item events to the adapter.
 */
package caldabex.reflex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.ArticlesAdapter;

import caldabex.reflex.callbacks.ClickHandler;

import com.titan.smartworld.R;

import app.dashboard.PagerRefreshListener;
import app.dashboard.ViewFactory;

import app.databinding.ScreenPagerBinding;

import caldabex.reflex.Article;

import java.util.Iterator;
import java.util.List;

import caldabex.reflex.sync.ArticleListener;

import kotlin.Lazy;
import androidx.databinding.DataBindingUtil;

/**
 * Screen to show the articles for Daily Optimizer.
 *
 */
public final class DailyOptimizerArticlesView extends ConstraintLayout {
    /**
     * Created on the first getAdapter call and reused by every method that touches the list.
     */
    public final Lazy adapterHolder = kotlin.LazyKt.lazy(new ViewFactory(this, 6));

    public float pageOffset;

    public ScreenPagerBinding binding;

    public DailyOptimizerArticlesView(@NonNull final Context context, @NonNull final AttributeSet attrs) {
        super(context, attrs);
        // Pixel width reserved on the pager's right edge for the neighbouring page.
        pageOffset = getResources().getDimensionPixelOffset(R.dimen.articles_page_offset);

        binding = (ScreenPagerBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_daily_optimizer_articles, this, true, null);

        final ViewPager2 pager = binding.pager;
        pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        pager.setAdapter(getAdapter());
        // Keeps three pages on each side of the current one laid out, so the peeking neighbour is
        // already drawn.
        pager.setOffscreenPageLimit(3);
        // With clipping off for both padding and children, pages draw into the right padding set
        // below instead of being cut at the content edge.
        pager.setClipToPadding(false);
        pager.setClipChildren(false);
        pager.setPadding(0, 0, (int) pageOffset, 0);
        // Forcing left-to-right keeps the right-hand padding on the side where the next page
        // appears, under right-to-left locales as well.
        pager.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        pager.setPageTransformer(new PagerRefreshListener(pager));

        binding.messageText.setOnClickListener(new ClickHandler(this, 27));
    }

    /**
     * Set the articles to be shown on the screen.
     */
    public final void setArticles(@NonNull final List<Article> article) {
        final ArticlesAdapter adapter = getAdapter();
        if (adapter != null) {
            // The removal range uses the old size, so it must be sent before clear; it is skipped
            // when the list is already empty.
            if (!adapter.details.isEmpty()) {
                adapter.notifyItemRangeRemoved(0, adapter.details.size());
            }
            adapter.details.clear();
            adapter.details.addAll(article);
            adapter.notifyItemRangeInserted(0, adapter.details.size());
        }

        // These two toggles run even when the adapter is null, and depend only on the argument
        // list.
        binding.articleContentLayout.setVisibility(!article.isEmpty() ? VISIBLE : GONE);
        binding.noArticlesFound.setVisibility(!article.isEmpty() ? GONE : VISIBLE);
    }

    private ArticlesAdapter getAdapter() {
        return (ArticlesAdapter) adapterHolder.getValue();
    }

    /**
     * Set a listener for the article.
     */
    public final void setListener(@NonNull final ArticleListener handler) {
        final ArticlesAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.listener = handler;
        }
    }

    /**
     * Set the loading state for the articles screen.
     *
     * @param isLoading: A flag to note if the screen is loading or not.
     */
    public final void setLoading(final boolean isLoading) {
        if (isLoading) {
            binding.loadingIndicator.setVisibility(VISIBLE);
            binding.loadingIndicator.startLoading();
        } else {
            binding.loadingIndicator.setVisibility(GONE);
            binding.loadingIndicator.stopLoading();
        }
    }

    /**
     * Handle the article and update the adapter with the information in the updated article.
     */
    public final void updateArticle(@NonNull final Article article) {
        final ArticlesAdapter adapter = getAdapter();
        if (adapter != null) {
            // First pass: finds the first stored article whose id equals the incoming article's
            // id.
            Article articled = null;
            final Iterator<Article> iterator = adapter.details.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                final Article a = iterator.next();
                if (article.getId() == a.getId()) {
                    articled = a;
                    break;
                }
            } while (true);

            final Article m = articled;
            if (m != null) {
                // Only the metadata is copied onto the stored instance; the incoming object itself
                // is never put into the list.
                m.setArticleMetaData(article.getArticleMetaData());
                // Second pass: finds that article's position. For example, stored ids 7, 9, 12 and
                // incoming id 9 give index 1. Since the first pass already found a match, this
                // loop breaks at that same position.
                int index = -1;
                for (final Article a : adapter.details) {
                    index++;
                    if (article.getId() == a.getId()) {
                        break;
                    }
                }

                adapter.notifyItemChanged(index);
            }
        }
    }
}
