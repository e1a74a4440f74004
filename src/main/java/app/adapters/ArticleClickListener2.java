/*
 * Click handler that forwards an article to the listener of the ArticlesAdapter it was built with,
 * choosing the callback by an action code.
 */
package app.adapters;

import android.view.View;

import caldabex.reflex.Article;
import caldabex.reflex.sync.ArticleListener;

public final class ArticleClickListener2 implements View.OnClickListener {
    public final int action;
    public final ArticlesAdapter adapter;
    public final Article articleDetails;

    @Override
    public final void onClick(View view) {
        // Codes 0 and 1 both report a plain article click; any other value, such as 2, reports a
        // share click.
        switch (action) {
            case 0:
                {
                    // The listener is read at click time, not when the handler is built, and a
                    // null listener makes the click do nothing.
                    ArticleListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onArticleClicked(articleDetails);
                    }
                    return;
                }
            case 1:
                {
                    ArticleListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onArticleClicked(articleDetails);
                    }
                    return;
                }
            default:
                {
                    ArticleListener listener = adapter.listener;
                    if (listener != null) {
                        listener.onArticleShareClicked(articleDetails);
                    }
                    return;
                }
        }
    }

    public ArticleClickListener2(ArticlesAdapter adapter, Article articleDetails, int action) {
        this.action = action;
        this.adapter = adapter;
        this.articleDetails = articleDetails;
    }
}
