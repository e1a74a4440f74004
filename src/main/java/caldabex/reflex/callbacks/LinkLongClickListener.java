/*
 * Long-click listener shared through two singletons, one per activity kind. Both branches return
 * true, which marks the long click as consumed so the view's default long-press handling does not
 * run.
 */
package caldabex.reflex.callbacks;

import android.view.View;

import caldabex.reflex.activity.ArticlesUrlActivity;
import caldabex.reflex.activity.UrlActivity;

public final class LinkLongClickListener implements View.OnLongClickListener {
	
	public static final LinkLongClickListener ARTICLE_LISTENER = new LinkLongClickListener(0);
	public static final LinkLongClickListener URL_LISTENER = new LinkLongClickListener(1);
	
	public final int kind;
	
	public LinkLongClickListener(int kind) {
		this.kind = kind;
	}
	
	@Override
	public final boolean onLongClick(View v) {
		switch (kind) {
			case 0: {
				int i = ArticlesUrlActivity.DEFAULT_VALUE;
				return true;
			}
			default: {
				int i = UrlActivity.DEFAULT_VALUE;
				return true;
			}
		}
	}
}
