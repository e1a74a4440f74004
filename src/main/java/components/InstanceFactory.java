package components;

/** Makes an instance for the components that ask through [Request]. */
public interface InstanceFactory {
    Object create(Request request);
}
