package app.glidemodule;

import java.lang.reflect.InvocationTargetException;

import text.InvalidTagMessages;

@Deprecated
public final class GlideModuleLoader {

    /**
     * The named class needs a no-argument constructor that reflection can call, and it must
     * implement LegacyGlideModule.
     */
    public static LegacyGlideModule instantiateModule(String className) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module = null;
        try {
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            // Every reflective failure becomes a RuntimeException that names the class and keeps
            // the cause.
            throwInstantiationError(clazz, e);
        } catch (IllegalAccessException e) {
            throwInstantiationError(clazz, e);
        } catch (NoSuchMethodException e) {
            throwInstantiationError(clazz, e);
        } catch (InvocationTargetException e) {
            throwInstantiationError(clazz, e);
        }
        // A class that loads but does not implement LegacyGlideModule is rejected with its
        // instance in the message.
        if (!(module instanceof LegacyGlideModule)) {
            throw new RuntimeException(
                    InvalidTagMessages.concat("Expected instanceof GlideModule, but found: ", module));
        }
        return (LegacyGlideModule) module;
    }

    /**
     * Always throws, so the calling catch blocks never fall through with a null module.
     */
    public static void throwInstantiationError(Class<?> clazz, Exception e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz,
                e);
    }
}
