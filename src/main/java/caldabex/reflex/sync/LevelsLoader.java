/*
 * Coroutine body that starts watching all level rows from the database for the badges-and-levels
 * view model. It keeps the DAO's LiveData in the view model's levels field, then attaches
 * levelsObserver with observeForever. Updates therefore arrive with no lifecycle owner and keep
 * arriving until that observer is removed. Nothing in this body removes it.
 */
package caldabex.reflex.sync;

import androidx.lifecycle.LiveData;

import caldabex.reflex.viewmodel.BadgesLevelsViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: BadgesLevelsViewModel.kt */
@DebugMetadata(c = "caldabex.reflex.viewmodel.BadgesLevelsViewModel$retrieveLevelsFromDB$1", f = "BadgesLevelsViewModel.kt", i = {}, l = {}, m = "invokeSuspend", n = {}, s = {})
public final class LevelsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BadgesLevelsViewModel this$0;

    public LevelsLoader(BadgesLevelsViewModel badgesLevelsViewModel, Continuation<? super LevelsLoader> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = badgesLevelsViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new LevelsLoader(this.this$0, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LevelsLoader) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Assigned before observing, so the field and the observed source are the same object.
        this.this$0.levels = this.this$0.levelDao.observeAll();
        LiveData liveData = this.this$0.levels;
        // If the DAO returns null, no observer is attached and the body still completes.
        if (liveData != null) {
            liveData.observeForever(this.this$0.levelsObserver);
        }
        return Unit.INSTANCE;
    }
}
