/*
 * Coroutine body that fills each article with a title, description and image read from the page's
 * meta tags, then saves the list and signals the view model. Without a network connection it only
 * clears the listener's loading flag. With one, it downloads each article URL in order with Jsoup,
 * stores the parsed metadata on the article, and posts one ArticleUpdateNotifier per article to
 * the main scope. After the loop it saves the whole list, sets preferCache and posts
 * ArticleFetchDoneNotifier. The list is changed in place, so the saved list carries whatever
 * metadata was set.
 */
package caldabex.reflex.sync;

import app.sync2.ArticleMetaData;
import app.sync2.AppHelpersKt;
import caldabex.reflex.Article;
import caldabex.reflex.viewmodel.ArticlesViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import app.dashboard.data.ReflexPreferences;
import app.util2.CommonUtils;

import java.util.List;

/* compiled from: ArticlesViewModel.kt */
@DebugMetadata(c = "caldabex.reflex.viewmodel.ArticlesViewModel$parseUrlData$1", f = "ArticlesViewModel.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class ArticleMetaFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArticlesViewModel this$0;
    // Articles to enrich; the same list object is both updated and saved.
    public final List<Article> $articles;

    public ArticleMetaFetcher(ArticlesViewModel articlesViewModel, List<Article> list, Continuation<? super ArticleMetaFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = articlesViewModel;
        this.$articles = list;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new ArticleMetaFetcher(this.this$0, this.$articles, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ArticleMetaFetcher) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Offline path: nothing is fetched or saved and preferCache keeps its value; only the
        // loading flag is cleared.
        if (!AppHelpersKt.isNetworkConnected(this.this$0.getContext())) {
            ArticleListener articleListener = this.this$0.callback;
            if (articleListener != null) {
                articleListener.setLoading(false);
            }
        } else {
            for (Article article : this.$articles) {
                try {
                    // Blocking HTTP GET. Any exception here or in parsing skips only this article,
                    // which keeps its earlier metadata and gets no update notice.
                    Document doc = Jsoup.connect(article.getUrl()).get();
                    Element select = doc.select("meta[name=description]").first();
                    Element select2 = doc.select("meta[property=og:image]").first();
                    Element select3 = doc.select("meta[property=og:title]").first();
                    // Each missing tag gives a null field, and the argument order is title,
                    // description, image. For example, a page with og:title and og:image but no
                    // description stores (title, null, image).
                    article.setArticleMetaData(new ArticleMetaData(select3 != null ? select3.attr("content") : null, select != null ? select.attr("content") : null, select2 != null ? select2.attr("content") : null));
                    // The listener is told on the main scope, once per parsed article, while this
                    // loop keeps running here.
                    CommonUtils.startCoroutine(this.this$0.mainScope, null, new ArticleUpdateNotifier(this.this$0, article, null), 3);
                } catch (Exception unused) {
                }
            }
            // Saved even if every fetch failed; in that case the stored list holds the articles as
            // they were given.
            ReflexPreferences.INSTANCE.setArticles(this.$articles);
            this.this$0.preferCache = true;
            CommonUtils.startCoroutine(this.this$0.mainScope, null, new ArticleFetchDoneNotifier(this.this$0, null), 3);
        }
        return Unit.INSTANCE;
    }
}
