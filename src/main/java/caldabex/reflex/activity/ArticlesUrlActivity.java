package caldabex.reflex.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.titan.smartworld.R;

import base.BaseActivity;

import app.databinding.ArticleBinding;
import app.settings.MultiTypeDialog;
import app.settings.PermissionDialog;

import caldabex.reflex.Article;
import caldabex.reflex.api.router.ArticlesApi;
import caldabex.reflex.callbacks.ArticleActionListener;
import caldabex.reflex.callbacks.ArticleWebViewClient;
import caldabex.reflex.callbacks.ClickHandler;
import caldabex.reflex.callbacks.LinkLongClickListener;
import caldabex.reflex.viewmodel.ArticlesViewModel;

/**
 * Shows one article's page. The article comes as JSON under the "article" intent extra; its like,
 * save and share buttons act on it through articlesApi.
 */
public final class ArticlesUrlActivity extends BaseActivity<ArticleBinding> {
    public static final int DEFAULT_VALUE = 0;

    public PermissionDialog permissionDialog;
    public MultiTypeDialog loadingDialog;
    public final ArticlesApi articlesApi = new ArticlesApi();
    private ArticlesViewModel articleViewModel;

    public ArticlesUrlActivity() {
        super(null, 1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ArticleBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_articles_url, null, false, null);
        setContentView(getBinding().getRoot());
        bindViewModel(articlesApi);

        String json = getIntent().getStringExtra("article");
        Article article = json == null ? null : new Gson().fromJson(json, Article.class);
        if (article == null) {
            onBackPressed();
            return;
        }
        getBinding().setArticle(article);

        // The binding's fields follow its constructor's slots: coverImage holds the back_button
        // view, backButton the shareIcon view, avatarView the bookmark icon and shareButton the
        // like icon (see ArticleBinding2).
        getBinding().coverImage.setOnClickListener(new ClickHandler(this, 2));
        getBinding().backButton.setOnClickListener(new ArticleActionListener(this, article, 0));
        getBinding().avatarView.setOnClickListener(new ArticleActionListener(this, article, 1));
        getBinding().shareButton.setOnClickListener(new ArticleActionListener(this, article, 2));

        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().webView.getSettings().setLoadWithOverviewMode(true);
        getBinding().webView.getSettings().setUseWideViewPort(true);
        getBinding().webView.getSettings().setDomStorageEnabled(true);
        getBinding().webView.setLongClickable(false);
        getBinding().webView.setOnLongClickListener(LinkLongClickListener.ARTICLE_LISTENER);
        getBinding().webView.setWebViewClient(new ArticleWebViewClient(this));
        getBinding().webView.loadUrl(article.getUrl());
    }

    /** Keeps the stored articles in step with a like or save made here. */
    public final ArticlesViewModel getArticleViewModel() {
        if (articleViewModel == null) {
            articleViewModel = new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(ArticlesViewModel.class);
        }
        return articleViewModel;
    }

    /** Shows the processing dialog over the page while a like or save request runs. */
    public final void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        loadingDialog = new MultiTypeDialog(this, getBinding().rootLayout, 2);
        loadingDialog.setTitle(null);
        loadingDialog.setMessage(getString(R.string.processing));
        loadingDialog.showDialog();
    }

    // Gives other classes access to the activity's binding.
    public static final ArticleBinding getBinding(ArticlesUrlActivity activity) {
        return activity.getBinding();
    }
}
