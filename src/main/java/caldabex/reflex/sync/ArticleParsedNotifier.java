/*
 * Coroutine body that tells the saved-articles view model's listener that one article was updated.
 * SavedUrlParser launches one instance per article on the model's main scope, after it has tried
 * to fill in that article's page metadata. A null callback makes the body a no-op. invoke builds a
 * new instance with the same model and article and runs it at once with Unit, and create builds
 * one for a supplied continuation.
 */
package caldabex.reflex.sync;

import app.chart.ChartStyler;
import kotlin.jvm.functions.Function2;
import caldabex.reflex.Article;
import caldabex.reflex.viewmodel.ArticlesSavedViewModel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "caldabex.reflex.viewmodel.ArticlesSavedViewModel$parseSavedUrlData$1$1$1", f = "ArticlesSavedViewModel.kt", l = {}, m = "invokeSuspend")
public final class ArticleParsedNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Article article;
    public final ArticlesSavedViewModel viewModel;

    public ArticleParsedNotifier(ArticlesSavedViewModel articlesSavedViewModel, Article article, Continuation<? super ArticleParsedNotifier> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = articlesSavedViewModel;
        this.article = article;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        // The callback is read from the model when the body runs, not when the instance is built,
        // so a listener detached in between is not called.
        ArticleListener callback = viewModel.callback;
        if (callback != null) {
            callback.onArticleUpdated(article);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        ArticleParsedNotifier articleParsedNotifier = new ArticleParsedNotifier(viewModel, article, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        articleParsedNotifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ArticleParsedNotifier(viewModel, article, (Continuation) continuation);
    }
}
