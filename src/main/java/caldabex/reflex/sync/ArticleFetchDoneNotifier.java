/*
 * A one-shot coroutine body that tells the articles view model's listener that loading has ended.
 * ArticleMetaFetcher starts it on the view model's main scope after every article has been tried
 * and the list saved. create builds a fresh instance bound to the same view model, invoke runs
 * that instance's invokeSuspend at once, and invokeSuspend clears the loading flag when a callback
 * is set.
 */
package caldabex.reflex.sync;

import caldabex.reflex.viewmodel.ArticlesViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: ArticlesViewModel.kt */
@DebugMetadata(c = "caldabex.reflex.viewmodel.ArticlesViewModel$parseUrlData$1$2", f = "ArticlesViewModel.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class ArticleFetchDoneNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    // View model whose callback field is read when the body runs, not when the body is built.
    public final ArticlesViewModel this$0;

    public ArticleFetchDoneNotifier(ArticlesViewModel articlesViewModel, Continuation<? super ArticleFetchDoneNotifier> continuation) {
        // Arity 2 matches the Function2 shape of receiver plus continuation.
        super(2, (Continuation) continuation);
        this.this$0 = articlesViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new ArticleFetchDoneNotifier(this.this$0, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ArticleFetchDoneNotifier) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried in the resume value before doing any work.
        ResultKt.throwOnFailure(obj);
        ArticleListener articleListener = this.this$0.callback;
        // With no listener attached, the body does nothing and still completes.
        if (articleListener != null) {
            articleListener.setLoading(false);
        }
        return Unit.INSTANCE;
    }
}
