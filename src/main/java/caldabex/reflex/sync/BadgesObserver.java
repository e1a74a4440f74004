/*
 * One Observer class serves two streams, chosen by the id given at construction: id 0 copies each
 * emitted list into the view model's badgesLiveData, and any other id copies it into
 * levelsLiveData.
 */
package caldabex.reflex.sync;

import androidx.lifecycle.Observer;

import caldabex.reflex.viewmodel.BadgesLevelsViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BadgesObserver implements Observer {
    /**
     * Selects the branch in onChanged. Only 0 is special; every other value, for example 1 or 5,
     * goes to levels.
     */
    public final int $r8$classId;
    public final BadgesLevelsViewModel this$0;

    public BadgesObserver(BadgesLevelsViewModel badgesLevelsViewModel, int classId) {
        this.$r8$classId = classId;
        this.this$0 = badgesLevelsViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                BadgesLevelsViewModel badgesLevelsViewModel = this.this$0;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(badgesLevelsViewModel, "this$0");
                // setValue must run on the main thread, which holds here because LiveData notifies
                // its observers there.
                badgesLevelsViewModel.badgesLiveData.setValue(list);
                return;
            default:
                BadgesLevelsViewModel badgesLevelsViewModel2 = this.this$0;
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(badgesLevelsViewModel2, "this$0");
                badgesLevelsViewModel2.levelsLiveData.setValue(list2);
                return;
        }
    }
}
