package app.storage;

import androidx.lifecycle.LiveData;

import api.request.Badge2;
import qm.n_2;
import tm.d_2;

import java.util.List;

/**
 * Badge2 rows. deleteProfile takes a whole Badge2, while deleteProfileById needs only the int id.
 */
public interface ProfileDao {
    Object listAllProfiles(d_2<? super List<Badge2>> continuation);

    LiveData<List<Badge2>> observeAllProfiles();

    Object insertProfile(Badge2 profile, d_2<? super n_2> continuation);

    Object deleteProfile(Badge2 profile, d_2<? super n_2> continuation);

    Object getProfileById(int id, d_2<? super Badge2> continuation);

    Object deleteProfileById(int id, d_2<? super n_2> continuation);
}
