package app.components;

/** Makes one component's instance from the Request it is asked through. */
public interface ComponentRegistrar {
    Object create(Request request);
}
