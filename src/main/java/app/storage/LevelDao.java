package app.storage;

import androidx.lifecycle.LiveData;

import api.request.Levels;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface LevelDao {
    Object getAll(Continuation<? super List<Levels>> continuation);

    /**
     * Unlike getAll, this returns a LiveData over the whole Levels table instead of a one-off
     * result.
     */
    LiveData<List<Levels>> observeAll();

    Object getById(int id, Continuation<? super Levels> continuation);

    Object insert(Levels levels, Continuation<? super Unit> continuation);

    Object update(Levels levels, Continuation<? super Unit> continuation);
}
