package app.sync2;

/**
 * Has no members of its own. It only groups the interfaces listed.
 */
public abstract class HiltViewModelBaseComponent implements vi.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, zi.a_2 {
}
