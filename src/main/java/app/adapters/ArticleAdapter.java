/*
 * Shows a list of articles as cards in a RecyclerView, one row per entry of the articles list.
 * onCreateViewHolder inflates a data-binding layout and wraps it in a BindingViewHolder.
 * onBindViewHolder fills that binding from the Article at the row's position and attaches click
 * handlers that each receive this adapter, the article and an action code. Callers fill or change
 * articles directly and must notify the adapter themselves.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import app.databinding.CardSummaryBinding;
import app.sync2.AppHelpersKt;
import app.sync2.ArticleMetaData;
import app.util2.CommonUtils;
import caldabex.reflex.Article;
import caldabex.reflex.api.router.ArticlesApi;
import caldabex.reflex.sync.ArticleListener;
import app.ui.BindingViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public final class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Starts null and is public so it can be assigned after construction.
     */
    public ArticleListener listener;

    public final Context context;

    /**
     * Backing data for the rows; getItemCount reports its size, and changes to it only appear
     * after a notify call on the adapter.
     */
    public final ArrayList<Article> articles;
    public final ArticlesApi articlesApi;

    public ArticleAdapter(Context context) {
        this.context = context;
        articles = new ArrayList<>();
        articlesApi = new ArticlesApi();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Article articleDetails = articles.get(position);

        // The holder always comes from onCreateViewHolder, so its binding is cast to the card
        // binding type.
        CardSummaryBinding adapterScanBinding = (CardSummaryBinding) ((BindingViewHolder) holder).binding;

        ArticleMetaData articleMetaData = articleDetails.getArticleMetaData();
        // Metadata may be missing, in which case a null URL is handed to the image loader.
        String imageUrl = articleMetaData != null ? articleMetaData.imageUrl : null;

        AppHelpersKt.loadArticleImage(adapterScanBinding.ivTitle, imageUrl);

        // Every view state is set in both branches because a recycled row keeps whatever the
        // previous article left on it.
        if (Objects.equals(articleDetails.getStatus(), "NEW"))
            adapterScanBinding.newBadge.setVisibility(View.VISIBLE);
        else
            adapterScanBinding.newBadge.setVisibility(View.GONE);

        // getPublishedDate is read as milliseconds since the epoch; the pattern gives short
        // weekday, two-digit day, short month and four-digit year, in that order.
        adapterScanBinding.date.setText(
                CommonUtils.newDateFormat("EEE dd MMM yyyy").format(new Date(articleDetails.getPublishedDate())));

        ArticleMetaData titleMetaData = articleDetails.getArticleMetaData();
        adapterScanBinding.artTitle.setText(titleMetaData != null ? titleMetaData.title : null);

        if (articleDetails.getLiked())
            adapterScanBinding.favImg.setImageResource(R.drawable.ic_favourite_saved);
        else adapterScanBinding.favImg.setImageResource(R.drawable.ic_favourite_unfilled);

        if (articleDetails.getSaved())
            adapterScanBinding.saveImg.setImageResource(R.drawable.ic_bookmark);
        else adapterScanBinding.saveImg.setImageResource(R.drawable.ic_bookmark_unfilled);

        // Action code 0 goes with the like icon and 1 with the bookmark icon, and the row position
        // is passed along too.
        adapterScanBinding.favImg.setOnClickListener(new ArticleActionListener(this, articleDetails, position, 0));

        adapterScanBinding.saveImg.setOnClickListener(new ArticleActionListener(this, articleDetails, position, 1));

        // A missing category hides the label with INVISIBLE rather than GONE, so it keeps its
        // space and the card layout does not shift.
        if (articleDetails.getCategory() != null) {
            adapterScanBinding.category.setText(articleDetails.getCategory());
            adapterScanBinding.category.setVisibility(View.VISIBLE);
        } else
            adapterScanBinding.category.setVisibility(View.INVISIBLE);

        // The share button, the in view and the title get click handlers with codes 0, 1 and 2
        // respectively.
        adapterScanBinding.shareButton.setOnClickListener(new ArticleClickListener(this, articleDetails, 0));

        adapterScanBinding.in.setOnClickListener(new ArticleClickListener(this, articleDetails, 1));

        adapterScanBinding.artTitle.setOnClickListener(new ArticleClickListener(this, articleDetails, 2));


        // Applies the binding at once so the row shows this article's data now instead of after a
        // deferred rebind.
        adapterScanBinding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.item_article_saved,
            parent,
            false,
            null
        );
        return new BindingViewHolder(viewDataBinding);
    }

    @Override
    public final int getItemCount() {
        return articles.size();
    }
}
