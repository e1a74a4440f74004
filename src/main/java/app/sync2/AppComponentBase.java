package app.sync2;

/**
 * Has no members of its own. It only groups the interfaces for the application component.
 */
public abstract class AppComponentBase implements dagger.hilt.android.internal.managers.c_2.a_2, zi.a_2, CompletionListener {
}
