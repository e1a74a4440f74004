/*
 * Reacts to each Resource emitted by an article API call started in ArticleActionClickListener.
 * Both kinds follow the same steps for their own flag. LOADING turns the adapter listener's
 * loading state on, and ERROR shows a generic toast and turns it off. SUCCESS flips the flag on
 * the shared Article, records the new state in ArticleStore, redraws the row at the stored
 * position and turns loading off. Any other status is ignored.
 */
package app.adapters;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.titan.smartworld.R;

import app.datasave.Resource;
import app.store.ArticleStore;
import app.sync2.ToastAndListUtils;
import caldabex.reflex.Article;
import caldabex.reflex.sync.ArticleListener;

public final class ArticleStatusObserver implements Observer {
    // 0 handles a like/unlike response, any other value a save/unsave response
    public final int kind;
    public final Article article;
    public final ArticlesAdapter adapter;
    /**
     * This is the adapter index captured when the row was bound. The redraw on success targets
     * this index even if the list has changed since.
     */
    public final int position;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ArticleListener articleListener;
        switch (this.kind) {
            case 0:
                Article article = this.article;
                ArticlesAdapter articlesAdapter = this.adapter;
                int i = this.position;
                // The emitted value must be a Resource; anything else makes this cast throw
                // ClassCastException.
                Resource resource = (Resource) obj;
                Resource.Status2 status2 = resource.status;
                switch (status2) {
                    case SUCCESS:
                        // The flag is flipped only on SUCCESS, and before the store call, so the
                        // branch below reads the new value. For example, a liked article becomes
                        // unliked here and goes to unmarkLiked.
                        article.setLiked(!article.getLiked());
                        if (article.getLiked()) {
                            ArticleStore.markLiked(article);
                        } else {
                            ArticleStore.unmarkLiked(article);
                        }
                        // notifyItemChanged rebinds only this row, so the control shows the new
                        // flag without a full list refresh.
                        articlesAdapter.notifyItemChanged(i);
                        articleListener = articlesAdapter.listener;
                        if (articleListener == null) {
                            return;
                        }
                        articleListener.setLoading(false);
                        return;
                    case ERROR:
                        Context context = articlesAdapter.context;
                        // On failure the flag and the store are left untouched, so a later tap
                        // sends the same request again.
                        ToastAndListUtils.showToast(context, R.string.something_went_wrong, context, 0);
                        articleListener = articlesAdapter.listener;
                        if (articleListener == null) {
                            return;
                        }
                        articleListener.setLoading(false);
                        return;
                    case LOADING:
                        articleListener = articlesAdapter.listener;
                        if (articleListener == null) {
                            return;
                        }
                        // Every other branch that reaches the listener sets loading back to false,
                        // so the indicator is cleared after SUCCESS or ERROR.
                        articleListener.setLoading(true);
                        return;
                    default:
                        return;
                }
            default:
                Article article2 = this.article;
                ArticlesAdapter articlesAdapter2 = this.adapter;
                int i2 = this.position;
                Resource resource2 = (Resource) obj;
                Resource.Status2 status22 = resource2.status;
                switch (status22) {
                    case SUCCESS:
                        // This follows the same order as the like branch. For example, an unsaved
                        // article becomes saved here and then goes to markSaved.
                        article2.setSaved(!article2.getSaved());
                        if (article2.getSaved()) {
                            ArticleStore.markSaved(article2);
                        } else {
                            ArticleStore.unmarkSaved(article2);
                        }
                        articlesAdapter2.notifyItemChanged(i2);
                        articleListener = articlesAdapter2.listener;
                        if (articleListener == null) {
                            return;
                        }
                        articleListener.setLoading(false);
                        return;
                    case ERROR:
                        Context context2 = articlesAdapter2.context;
                        ToastAndListUtils.showToast(context2, R.string.something_went_wrong, context2, 0);
                        articleListener = articlesAdapter2.listener;
                        if (articleListener == null) {
                            return;
                        }
                        articleListener.setLoading(false);
                        return;
                    case LOADING:
                        articleListener = articlesAdapter2.listener;
                        if (articleListener == null) {
                            return;
                        }
                        articleListener.setLoading(true);
                        return;
                    default:
                        return;
                }
        }
    }

    public ArticleStatusObserver(Article article, ArticlesAdapter articlesAdapter, int position, int kind) {
        this.kind = kind;
        this.article = article;
        this.adapter = articlesAdapter;
        this.position = position;
    }
}
