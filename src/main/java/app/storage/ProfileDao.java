package app.storage;

import androidx.lifecycle.LiveData;

import api.request.Badge2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Badge2 rows. deleteProfile takes a whole Badge2, while deleteProfileById needs only the int id.
 */
public interface ProfileDao {
    Object listAllProfiles(Continuation<? super List<Badge2>> continuation);

    LiveData<List<Badge2>> observeAllProfiles();

    Object insertProfile(Badge2 profile, Continuation<? super Unit> continuation);

    Object deleteProfile(Badge2 profile, Continuation<? super Unit> continuation);

    Object getProfileById(int id, Continuation<? super Badge2> continuation);

    Object deleteProfileById(int id, Continuation<? super Unit> continuation);
}
