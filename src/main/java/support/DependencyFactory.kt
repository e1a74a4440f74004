package support

import app.sync2.AppInjector
import caldabex.reflex.Reflex
import dagger.hilt.internal.GeneratedComponentManager

/** Hands a screen its dependency injector: the application's component (Reflex's). */
object DependencyFactory {
    fun create(): AppInjector = (Reflex.context as GeneratedComponentManager<*>).generatedComponent() as AppInjector
}
