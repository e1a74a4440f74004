package app.sync2;

/**
 * The application component's injector for Reflex (Hilt's generated injector of the
 * {@code @HiltAndroidApp} class); it carries no result.
 */
public interface AppInjector {
   void inject();
}
