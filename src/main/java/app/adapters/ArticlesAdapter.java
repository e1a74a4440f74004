/*
 * Shows the articles in details as data-bound rows and wires each row's controls to click handlers
 * that share this adapter's api, context and listener. Save and like taps go through
 * ArticleActionClickListener, which later redraws the row by its position. The favourite, footer
 * and bookmark controls get ArticleClickListener2 with kinds 0, 1 and 2.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import app.databinding.ArticleBinding3;
import app.sync2.AppHelpersKt;
import app.sync2.ArticleMetaData;
import app.util2.CommonUtils;
import app.ui.BindingViewHolder;
import caldabex.reflex.Article;
import caldabex.reflex.api.router.ArticlesApi;
import caldabex.reflex.sync.ArticleListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public final class ArticlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArticlesApi api;
    public final Context context;
    public final ArrayList<Article> details;
    /**
     * This is null until a caller assigns it; the click and status handlers check it for null
     * before each use.
     */
    public ArticleListener listener;

    public ArticlesAdapter(Context context) {
        this.context = context;
        this.details = new ArrayList<>();
        this.api = new ArticlesApi();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Each position is its own view type, so RecyclerView keeps a separate pool per position
        // and never reuses a holder across rows.
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.details.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(viewGroup, "parent", R.layout.adapter_articles, viewGroup, false, null);
        return new BindingViewHolder(viewDataBinding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final Article article = this.details.get(i);
        ArticleBinding3 articleBinding3 = (ArticleBinding3) ((BindingViewHolder) holder).binding;
        articleBinding3.setArticle(article);
        // Objects.equals keeps a null status from throwing; a null status just hides the title
        // text.
        if (Objects.equals(article.getStatus(), "NEW")) {
            articleBinding3.titleText.setVisibility(View.VISIBLE);
        } else {
            articleBinding3.titleText.setVisibility(View.GONE);
        }
        // The published date is taken as epoch milliseconds and shown as weekday, day, month and
        // year.
        articleBinding3.dateText.setText(CommonUtils.newDateFormat("EEE dd MMM yyyy").format(new Date(article.getPublishedDate())));
        articleBinding3.favoriteButton.setOnClickListener(new ArticleClickListener2(this, article, 0));
        articleBinding3.footerText.setOnClickListener(new ArticleClickListener2(this, article, 1));
        // The thumbnail toggles the saved state (kind 0), and the banner, bound below, toggles the
        // liked state (kind 1).
        articleBinding3.thumbnail.setOnClickListener(new ArticleActionClickListener(this, article, i, 0));
        ImageView favoriteButton = articleBinding3.favoriteButton;
        ArticleMetaData articleMetaData = article.getArticleMetaData();
        // A missing metadata object passes a null URL to the image loader.
        AppHelpersKt.loadArticleImage(favoriteButton, articleMetaData == null ? null : articleMetaData.imageUrl);
        articleBinding3.banner.setOnClickListener(new ArticleActionClickListener(this, article, i, 1));
        articleBinding3.bookmarkButton.setOnClickListener(new ArticleClickListener2(this, article, 2));
        // This applies the bindings now, so the row is complete before it is drawn rather than on
        // the next frame.
        articleBinding3.executePendingBindings();
    }
}
