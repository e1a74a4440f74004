/*
 * Applies the Resource results of a like or save request to the article, the ArticleStore and the
 * adapter row. Action 0 handles likes and any other action handles saves. LOADING switches the
 * adapter listener's loading state on. ERROR shows a generic toast and switches it off. SUCCESS
 * flips the matching flag, records or clears the article in ArticleStore by the new value,
 * refreshes the row at the stored position and switches loading off. Other statuses are ignored,
 * and a null listener just skips the loading calls.
 */
package app.adapters;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.titan.smartworld.R;

import app.datasave.Resource;
import caldabex.reflex.sync.ArticleListener;
import app.sync2.ToastAndListUtils;
import app.store.ArticleStore;
import caldabex.reflex.Article;

public final class ArticleResultObserver implements Observer {
    public final Article article;
    public final ArticleAdapter owner;
    public final int position;
    public final int action;

    @Override
    public final void onChanged(Object ob) {
        switch (action) {
            case 0: {
                Article article = this.article;
                ArticleAdapter owner = this.owner;
                int position = this.position;
                Resource resource = (Resource) ob;
                switch (resource.status) {
                    case SUCCESS: {
                        // The flag is flipped rather than set from the request kind, because the
                        // click listener chose unlike for a liked article, so success means the
                        // opposite of the value held now; e.g. liked true becomes false and the
                        // article is unmarked.
                        article.setLiked(!article.getLiked());
                        // ArticleStore is told to add or remove the article according to the new flag
                        // value, so it follows the toggle.
                        if (article.getLiked()) {
                            ArticleStore.markLiked(article);
                        } else {
                            ArticleStore.unmarkLiked(article);
                        }

                        // The position was captured when the click listener was built; this
                        // redraws that row so it shows the new flag.
                        owner.notifyItemChanged(position);
                        ArticleListener listener = owner.listener;
                        if (listener != null) {
                            listener.setLoading(false);
                        }
                        break;
                    }
                    case ERROR: {
                        Context context = owner.context;
                        // On failure the flag and ArticleStore are left as they were; only the
                        // toast appears and loading is turned off.
                        ToastAndListUtils.showToast(context, R.string.something_went_wrong, context, 0);
                        ArticleListener listener = owner.listener;
                        if (listener != null) {
                            listener.setLoading(false);
                        }
                        break;
                    }
                    // LOADING changes no article state; it only shows progress until a SUCCESS or
                    // ERROR emission turns it off.
                    case LOADING: {
                        ArticleListener listener = owner.listener;
                        if (listener != null) {
                            listener.setLoading(true);
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            // Every action other than 0 is read as a save result, matching the save branch of the
            // click listener.
            default: {
                Article article = this.article;
                ArticleAdapter owner = this.owner;
                int position = this.position;
                Resource resource = (Resource) ob;
                switch (resource.status) {
                    case SUCCESS: {
                        // Same toggle, ArticleStore update and refresh as for likes, applied to the
                        // saved flag.
                        article.setSaved(!article.getSaved());
                        if (article.getSaved()) {
                            ArticleStore.markSaved(article);
                        } else {
                            ArticleStore.unmarkSaved(article);
                        }

                        owner.notifyItemChanged(position);
                        ArticleListener listener = owner.listener;
                        if (listener != null) {
                            listener.setLoading(false);
                        }
                        break;
                    }
                    case ERROR: {
                        Context context = owner.context;
                        ToastAndListUtils.showToast(context, R.string.something_went_wrong, context, 0);
                        ArticleListener listener = owner.listener;
                        if (listener != null) {
                            listener.setLoading(false);
                        }
                        break;
                    }
                    case LOADING: {
                        ArticleListener listener = owner.listener;
                        if (listener != null) {
                            listener.setLoading(true);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    public ArticleResultObserver(Article article, ArticleAdapter owner, int position, int action) {
        this.action = action;
        this.article = article;
        this.owner = owner;
        this.position = position;
    }
}
