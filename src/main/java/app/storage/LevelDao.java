package app.storage;

import androidx.lifecycle.LiveData;

import api.request.Levels;
import qm.n_2;
import tm.d_2;

import java.util.List;

public interface LevelDao {
    Object getAll(d_2<? super List<Levels>> continuation);

    /**
     * Unlike getAll, this returns a LiveData over the whole Levels table instead of a one-off
     * result.
     */
    LiveData<List<Levels>> observeAll();

    Object getById(int id, d_2<? super Levels> continuation);

    Object insert(Levels levels, d_2<? super n_2> continuation);

    Object update(Levels levels, d_2<? super n_2> continuation);
}
