/*
 * Follows the request that toggles an article's like flag (action 0) or its save flag (any other
 * action). While loading it shows the activity's loading dialog. On success it flips the flag,
 * records the new state in ArticleStore and passes the article to the view model's updateArticle;
 * on error it shows a short toast. Both success and error close the loading dialog when one is
 * set.
 */
package caldabex.reflex.callbacks;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.titan.smartworld.R;

import app.datasave.Resource;
import app.settings.MultiTypeDialog;
import app.store.ArticleStore;
import caldabex.reflex.Article;
import caldabex.reflex.activity.ArticlesUrlActivity;

public final class LikeSaveObserver implements Observer<Resource<?>> {
	
	public final int action;
	public final Article article;
	public final ArticlesUrlActivity activity;
	
	public LikeSaveObserver(Article article, ArticlesUrlActivity activity, int action) {
		this.action = action;
		this.article = article;
		this.activity = activity;
	}
	
	@Override
	public final void onChanged(Resource<?> resource) {
		switch (action) {
			case 0: {
				int defaultValue = ArticlesUrlActivity.DEFAULT_VALUE;
				MultiTypeDialog dialog;
				switch (resource.status) {
					case SUCCESS:
						// The flag is flipped only once the server answers, so a liked article
						// becomes unliked and is removed from the liked store, and the reverse.
						article.setLiked(!article.getLiked());
						if (article.getLiked()) {
							ArticleStore.markLiked(article);
						} else {
							ArticleStore.unmarkLiked(article);
						}
						activity.getArticleViewModel().updateArticle(article);
						dialog = activity.loadingDialog;
						if (dialog != null) {
							// Breaking out of the switch reaches the dismissDialog call below; a
							// null dialog returns instead, so nothing is dismissed.
							break;
						}
						return;
					case ERROR:
						Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
						dialog = activity.loadingDialog;
						if (dialog != null) {
							break;
						}
						return;
					case LOADING:
						activity.showLoading();
						return;
					default:
						return;
				}
				dialog.dismissDialog();
				return;
			}
			// Same flow as the like branch, but for the saved flag and the saved store.
			default: {
				int defaultValue = ArticlesUrlActivity.DEFAULT_VALUE;
				MultiTypeDialog dialog;
				switch (resource.status) {
					case SUCCESS:
						article.setSaved(!article.getSaved());
						if (article.getSaved()) {
							ArticleStore.markSaved(article);
						} else {
							ArticleStore.unmarkSaved(article);
						}
						activity.getArticleViewModel().updateArticle(article);
						dialog = activity.loadingDialog;
						if (dialog != null) {
							break;
						}
						return;
					case ERROR:
						Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
						dialog = activity.loadingDialog;
						if (dialog != null) {
							break;
						}
						return;
					case LOADING:
						activity.showLoading();
						return;
					default:
						return;
				}
				dialog.dismissDialog();
				return;
			}
		}
	}
}
