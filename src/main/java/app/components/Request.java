package app.components;

/** What a ComponentRegistrar is asked through when it makes its instance. */
public interface Request {
}
