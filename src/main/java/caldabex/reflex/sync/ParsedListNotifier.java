/*
 * Coroutine body launched on the model's main scope after SavedUrlParser has refilled
 * savedArticles. It passes that list to the listener and then turns off the listener's loading
 * state. invoke builds a fresh instance for the same model and runs it at once with Unit, and
 * create binds a new instance to a given continuation.
 */
package caldabex.reflex.sync;

import app.chart.ChartStyler;
import kotlin.jvm.functions.Function2;
import caldabex.reflex.viewmodel.ArticlesSavedViewModel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "caldabex.reflex.viewmodel.ArticlesSavedViewModel$parseSavedUrlData$1$2", f = "ArticlesSavedViewModel.kt", l = {}, m = "invokeSuspend")
public final class ParsedListNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArticlesSavedViewModel viewModel;

    public ParsedListNotifier(ArticlesSavedViewModel articlesSavedViewModel, Continuation<? super ParsedListNotifier> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = articlesSavedViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(obj);
        // The list is handed over before loading is cleared, so the listener holds the new list
        // before it leaves the loading state.
        ArticleListener callback = viewModel.callback;
        if (callback != null) {
            callback.setArticles(viewModel.savedArticles);
        }
        // The callback is read again rather than reused, so a listener detached after setArticles
        // is not told to stop loading; a null callback skips this step.
        ArticleListener callback2 = viewModel.callback;
        if (callback2 != null) {
            callback2.setLoading(false);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        ParsedListNotifier parsedListNotifier = new ParsedListNotifier(viewModel, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        parsedListNotifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ParsedListNotifier(viewModel, (Continuation) continuation);
    }
}
