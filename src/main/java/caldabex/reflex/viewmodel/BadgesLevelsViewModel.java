/*
 * Holds badge and level lists for a screen, backed by the shared AppDatabase. The constructor
 * takes two DAOs, launches BadgesLoader and LevelsLoader in viewModelScope on the main dispatcher,
 * and builds one BadgesObserver for each list. The badges and levels sources start null, and
 * removeObservers detaches each observer only from a source that has been set.
 */
package caldabex.reflex.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import caldabex.reflex.sync.BadgesLoader;
import caldabex.reflex.sync.BadgesObserver;
import caldabex.reflex.sync.LevelsLoader;

import app.storage.LevelDao;
import app.storage.ProfileDao;

import api.request.Badge2;
import api.request.Levels;

import caldabex.reflex.db.AppDatabase;

import java.util.List;

import androidx.lifecycle.ViewModelKt;

import app.util2.CommonUtils;

public final class BadgesLevelsViewModel extends BaseAndroidViewModel {
    public final ProfileDao badgeDao;
    public LiveData<List<Badge2>> badges;
    public final MutableLiveData<List<Badge2>> badgesLiveData;
    public final BadgesObserver badgesObserver;
    public LiveData<List<Levels>> levels;
    public final LevelDao levelDao;
    public final MutableLiveData<List<Levels>> levelsLiveData;
    public final BadgesObserver levelsObserver;

    public BadgesLevelsViewModel(Application app) {
        super(app);
        AppDatabase.Companion companion = AppDatabase.Companion;
        // badgeDao and levelDao are both taken from the single AppDatabase instance.
        this.badgeDao = companion.getInstance().appNotificationDao();
        this.levelDao = companion.getInstance().heartRateDao();
        this.badgesLiveData = new MutableLiveData<>();
        this.levelsLiveData = new MutableLiveData<>();
        // viewModelScope cancels both loaders when the ViewModel is cleared.
        CommonUtils.startCoroutine(ViewModelKt.getViewModelScope(this), kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, new BadgesLoader(this, null), 2);
        CommonUtils.startCoroutine(ViewModelKt.getViewModelScope(this), kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, new LevelsLoader(this, null), 2);
        // The two observers differ only by the index passed with this model: 0 for badgesObserver,
        // 1 for levelsObserver.
        this.badgesObserver = new BadgesObserver(this, 0);
        this.levelsObserver = new BadgesObserver(this, 1);
    }

    @Override // caldabex.reflex.viewmodel.BaseAndroidViewModel
    public final void removeObservers() {
        LiveData<List<Badge2>> liveData = this.badges;
        if (liveData != null) {
            liveData.removeObserver(this.badgesObserver);
        }
        LiveData<List<Levels>> liveData2 = this.levels;
        if (liveData2 != null) {
            liveData2.removeObserver(this.levelsObserver);
        }
    }
}
