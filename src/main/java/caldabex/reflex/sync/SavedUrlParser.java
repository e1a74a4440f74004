/*
 * Coroutine body that fetches each saved article's web page with jsoup and reads its description,
 * og:image and og:title meta tags into ArticleMetaData. For every article it launches an
 * ArticleParsedNotifier on the main scope. After the loop it replaces the model's savedArticles
 * with the given list, and a ParsedListNotifier delivers that list and ends loading. The fetches
 * are blocking network calls made one after another, which Android does not allow on the main
 * thread.
 */
package caldabex.reflex.sync;

import app.chart.ChartStyler;
import app.sync2.ArticleMetaData;
import app.util2.CommonUtils;
import kotlin.jvm.functions.Function2;
import caldabex.reflex.Article;
import caldabex.reflex.viewmodel.ArticlesSavedViewModel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

@DebugMetadata(c = "caldabex.reflex.viewmodel.ArticlesSavedViewModel$parseSavedUrlData$1", f = "ArticlesSavedViewModel.kt", l = {}, m = "invokeSuspend")
public final class SavedUrlParser extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<Article> articles;
    public final ArticlesSavedViewModel model;

    public SavedUrlParser(List<Article> list, ArticlesSavedViewModel articlesSavedViewModel, Continuation<? super SavedUrlParser> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.articles = list;
        this.model = articlesSavedViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArticleMetaData articleMetaData;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        for (Article article : articles) {
            try {
                // Blocking HTTP GET of the article URL; a failure to connect or parse jumps to the
                // catch and leaves that article's metadata as it was.
                org.jsoup.nodes.Document document = ((org.jsoup.helper.HttpConnection) org.jsoup.Jsoup.connect(article.getUrl())).get();
                org.jsoup.nodes.Element metaTag = document.select("meta[name=description]").first();
                // A missing tag gives null for that field instead of failing; for example, a page
                // with og:title but no description yields a title and a null description.
                String description = metaTag != null ? metaTag.attr("content") : null;
                org.jsoup.nodes.Element imageTag = document.select("meta[property=og:image]").first();
                String imageUrl = imageTag != null ? imageTag.attr("content") : null;
                org.jsoup.nodes.Element titleTag = document.select("meta[property=og:title]").first();
                articleMetaData = new ArticleMetaData(titleTag != null ? titleTag.attr("content") : null, description, imageUrl);
                article.setArticleMetaData(articleMetaData);
            } catch (Exception ignored) {
            }
            // Launched after the try whether or not the fetch succeeded, so the listener hears
            // about every article, including those left unchanged.
            CommonUtils.startCoroutine(model.mainScope, null, new ArticleParsedNotifier(model, article, null), 3);
        }
        // Cleared and refilled with the same Article objects the notifiers hold, so the list
        // passed on later carries the parsed metadata.
        model.savedArticles.clear();
        model.savedArticles.addAll(articles);
        CommonUtils.startCoroutine(model.mainScope, null, new ParsedListNotifier(model, null), 3);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        SavedUrlParser savedUrlParser = new SavedUrlParser(articles, model, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        savedUrlParser.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SavedUrlParser(articles, model, (Continuation) continuation);
    }
}
