package app.sync2;

/**
 * Has no members of its own. It only groups the interfaces for the view model component.
 */
public abstract class ViewModelComponentBase implements xi.c_2.b_2, zi.a_2 {
}
