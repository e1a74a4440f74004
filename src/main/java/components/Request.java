package components;

/** What an InstanceFactory is asked through. */
public interface Request {
}
