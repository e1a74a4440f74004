/*
 * Shows the user's saved articles in a list and keeps that list in step with the view model.
 * onCreate wires one ArticleListener as both the view model's callback and the adapter's listener,
 * so changes from either side land in the same adapter list. It then turns the refresh spinner on
 * and asks the view model to load its current scopeFilter. In this code the empty label is set
 * only in showEmpty and the spinner only in updateLoading.
 */
package caldabex.reflex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.titan.smartworld.R;

import java.util.List;

import base.BaseActivity;

import app.adapters.ArticleAdapter;
import app.callback.CallbackAdapter;
import app.databinding.TimelineSwipeBinding;
import app.logging.Analytics;

import caldabex.reflex.Article;
import caldabex.reflex.callbacks.ArticlesSavedScopeListener;
import caldabex.reflex.callbacks.ClickHandler;
import caldabex.reflex.sync.ArticleListener;
import caldabex.reflex.viewmodel.ArticlesSavedViewModel;

/**
 * Lists the user's saved articles for the scope picked in the timeline switch (all, this week,
 * this month); the subtitle names the scope and pull-to-refresh reloads it.
 */
public final class ArticlesSavedActivity extends BaseActivity<TimelineSwipeBinding> {
    private ArticlesSavedViewModel viewModel;
    private ArticleAdapter adapter;

    public ArticlesSavedActivity() {
        super(null, 1);
    }

    /**
     * One listener serves both the view model and the adapter; each method edits adapter.articles
     * directly, then tells the adapter what changed.
     */
    public final ArticleListener articleListener = new ArticleListener() {
        @Override
        public void onArticleOpened(Article article) {
            Intent intent = new Intent(ArticlesSavedActivity.this, ArticlesUrlActivity.class);
            // The article travels as JSON under the "article" extra, which ArticlesUrlActivity
            // parses back with Gson.
            intent.putExtra("article", new Gson().toJson(article));
            startActivity(intent);
        }

        @Override
        public void onArticleRemoved(Article article) {
            // Removes only the first entry with a matching id, then stops; notifyItemRemoved(i)
            // must use the same index as the removal so the adapter's positions match the list.
            for (int i = 0; i < adapter.articles.size(); i++) {
                if (adapter.articles.get(i).getId() == article.getId()) {
                    adapter.articles.remove(i);
                    adapter.notifyItemRemoved(i);
                    break;
                }
            }
            // Runs even when no id matched, so the empty label always reflects the list as it now
            // stands.
            showEmpty(adapter.articles.isEmpty());
        }

        @Override
        public void onArticleUpdated(Article article) {
            // There is no break here, so every entry with that id is replaced and redrawn.
            for (int i = 0; i < adapter.articles.size(); i++) {
                if (adapter.articles.get(i).getId() == article.getId()) {
                    adapter.articles.set(i, article);
                    adapter.notifyItemChanged(i);
                }
            }
        }

        @Override
        public void onEmpty() {
            // An empty result goes through setArticles, which clears the list and shows the empty
            // label.
            setArticles(java.util.Collections.emptyList());
        }

        @Override
        public void setArticles(List<Article> list) {
            // The adapter's own list is cleared and refilled rather than swapped, so the adapter
            // keeps the same list object; notifyDataSetChanged then redraws every row.
            adapter.articles.clear();
            adapter.articles.addAll(list);
            adapter.notifyDataSetChanged();
            showEmpty(list.isEmpty());
        }

        @Override
        public void setLoading(boolean loading) {
            updateLoading(ArticlesSavedActivity.this, loading);
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (TimelineSwipeBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_articles_saved, null, false, null);
        setContentView(getBinding().getRoot());

        // The view model is fetched before the callback and API are attached, so both are in place
        // before the first load is asked for.
        viewModel = getViewModel();
        viewModel.callback = articleListener;
        bindViewModel(viewModel.articlesApi);

        adapter = new ArticleAdapter(this);
        adapter.listener = articleListener;
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(adapter);

        getBinding().imageView.setOnClickListener(new ClickHandler(this, 1));
        getBinding().timelineSwitch.setListener(new ArticlesSavedScopeListener(this));
        getBinding().refreshLayout.setOnRefreshListener(new CallbackAdapter(this, 0));

        getBinding().timeText.setText(getString(R.string.all_saved));
        // The spinner is turned on before the load starts; articleListener.setLoading is the path
        // through which it is switched again.
        updateLoading(this, true);
        viewModel.loadSavedArticles(viewModel.scopeFilter);
    }

    public final ArticlesSavedViewModel getViewModel() {
        if (viewModel == null) {
            // Created once and cached; a ViewModelProvider scoped to this activity hands back the
            // same instance while the activity's ViewModelStore lives, such as across a rotation.
            viewModel = new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(ArticlesSavedViewModel.class);
        }
        return viewModel;
    }

    public final TimelineSwipeBinding getViewBinding() {
        return getBinding();
    }

    /** Logs the time spent on the current scope and starts timing the next one. */
    public final void logViewDuration() {
        long now = System.currentTimeMillis();
        // The elapsed time is now minus the last mark: with lastEventTime at 1000 and now at 4000,
        // 3000 ms are logged under articles_saved_ followed by the scope constant's name in lower
        // case.
        Analytics.logDuration(lastEventTime, "articles_saved_" + getViewModel().scopeFilter.name().toLowerCase(), now - lastEventTime);
        // Resetting the mark makes the next call time only the scope that follows.
        lastEventTime = now;
    }

    private void showEmpty(boolean empty) {
        getBinding().labelText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    // Gives other classes access to the activity's binding.
    public static final TimelineSwipeBinding bindingOf(ArticlesSavedActivity activity) {
        return activity.getBinding();
    }

    /** Shows or hides the pull-to-refresh spinner while the saved list loads. */
    public static final void updateLoading(ArticlesSavedActivity activity, boolean loading) {
        activity.getBinding().refreshLayout.setRefreshing(loading);
    }
}
