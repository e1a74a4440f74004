/*
 * Coroutine body that hands one article, after its metadata was set, to the articles view model's
 * listener. ArticleMetaFetcher posts one of these per parsed article on the main scope. create
 * copies the view model and article into a fresh instance, invoke runs it at once, and
 * invokeSuspend calls onArticleUpdated only when a callback is present.
 */
package caldabex.reflex.sync;

import caldabex.reflex.Article;
import caldabex.reflex.viewmodel.ArticlesViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: ArticlesViewModel.kt */
@DebugMetadata(c = "caldabex.reflex.viewmodel.ArticlesViewModel$parseUrlData$1$1$1", f = "ArticlesViewModel.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class ArticleUpdateNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    // The article captured at posting time; it is the same object the fetcher holds in its list.
    public final Article $article;
    public final ArticlesViewModel this$0;

    public ArticleUpdateNotifier(ArticlesViewModel articlesViewModel, Article article, Continuation<? super ArticleUpdateNotifier> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = articlesViewModel;
        this.$article = article;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new ArticleUpdateNotifier(this.this$0, this.$article, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ArticleUpdateNotifier) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The callback is read at run time, so a listener removed before this runs receives
        // nothing.
        ArticleListener articleListener = this.this$0.callback;
        if (articleListener != null) {
            articleListener.onArticleUpdated(this.$article);
        }
        return Unit.INSTANCE;
    }
}
