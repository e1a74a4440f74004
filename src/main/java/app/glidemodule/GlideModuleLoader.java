package app.glidemodule;

import java.lang.reflect.InvocationTargetException;

import com.bumptech.glide.module.GlideModule;

import util.InvalidTagMessages;

@Deprecated
public final class GlideModuleLoader {

    /**
     * The named class needs a no-argument constructor that reflection can call, and it must
     * implement GlideModule.
     */
    public static GlideModule instantiateModule(String className) {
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
        // A class that loads but does not implement GlideModule is rejected with its
        // instance in the message.
        if (!(module instanceof GlideModule)) {
            throw new RuntimeException(
                    InvalidTagMessages.format("Expected instanceof GlideModule, but found: ", module));
        }
        return (GlideModule) module;
    }

    /**
     * Always throws, so the calling catch blocks never fall through with a null module.
     */
    public static void throwInstantiationError(Class<?> clazz, Exception e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz,
                e);
    }
}
