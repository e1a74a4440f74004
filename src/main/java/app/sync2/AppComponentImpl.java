/*
 * Builds Hilt's component chain from the application down to view models. retainedComponentBuilder
 * hands out an ActivityCImpl, whose build makes an ActivityRetainedCImpl; that object holds a
 * cached retained-lifecycle provider and returns ActivityCBuilder instances.
 * ActivityCBuilder.build yields a ViewModelCBuilder, whose factory call pairs the Application with
 * the two view-model keys and a FragmentCImpl. FragmentCImpl.build makes a ViewModelCImpl that
 * maps those same keys to providers. Every nested object carries the root AppComponentImpl, and
 * the view-model providers read its applicationContextModule to get the Application.
 */
package app.sync2;

import android.app.Activity;
import android.app.Application;

import caldabex.reflex.viewmodel.HomeViewModel;
import caldabex.reflex.viewmodel.MyHealthEditActivityViewModel;

import java.util.Map;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;

public final class AppComponentImpl extends AppComponentBase {
    /**
     * Self reference handed to every nested builder and component, so they all reach the same
     * application module.
     */
    public final AppComponentImpl appComponentImpl = this;
    /**
     * Set once in the constructor; the Application given to the view-model factory and to each
     * view model comes from this module.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * Builder step below the retained component; it carries the root and the retained component it
     * came from.
     */
    public final static class ActivityCBuilder implements ActivityComponentBuilder {
        public Activity activity;
        public final AppComponentImpl appComponentImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;


        public ActivityCBuilder(AppComponentImpl appComponentImpl2, ActivityRetainedCImpl activityRetainedCImpl2) {
           appComponentImpl = appComponentImpl2;
           activityRetainedCImpl = activityRetainedCImpl2;
        }

        @Override
        public final ActivityComponentBuilder activity(Activity activity2) {
           // Stores the activity and returns this, so calls can be chained before build.
           activity = activity2;
           return this;
        }

        @Override
        public final ActivityComponent build() {
           // Each build returns a new ViewModelCBuilder that shares the same root and retained
           // component.
           return new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl);
        }
    }

    /**
     * Builder for the retained component; each build makes a fresh ActivityRetainedCImpl, so two
     * builds share nothing but the root.
     */
    public final static class ActivityCImpl implements ActivityRetainedComponentBuilder {
        public final AppComponentImpl appComponentImpl;

           public ActivityCImpl(AppComponentImpl appComponentImpl2) {
              appComponentImpl = appComponentImpl2;
           }

           @Override
           public final ActivityRetainedComponent build() {
              return new ActivityRetainedCImpl(appComponentImpl);
           }
    }

    /**
     * Retained component: it owns the retained-lifecycle provider and is the source of
     * activity-level builders.
     */
    public static final class ActivityRetainedCImpl extends HiltViewModelBaseComponent {
        public javax.inject.Provider provider;
        public final AppComponentImpl appComponentImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl = this;



         public ActivityRetainedCImpl(AppComponentImpl appComponentImpl2) {
              appComponentImpl = appComponentImpl2;
              // initialize must run here, before any getActivityRetainedLifecycle call, or
              // provider would still be null.
              initialize();
           }

               @Override
               public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
                  // Because provider is a DoubleCheck, the first get creates the lifecycle and
                  // every later get on this component returns that same instance.
                  return (ActivityRetainedLifecycle) provider.get();
               }

               @Override
               public final ActivityComponentBuilder activityComponentBuilder() {
                  return new ActivityCBuilder(appComponentImpl, activityRetainedCImpl);
               }

               private void initialize() {
                  javax.inject.Provider switchingProvider = new SwitchingProvider<>();
                  // The provider is wrapped in DoubleCheck unless it already is one, so it is never
                  // wrapped twice.
                  provider = DoubleCheck.provider(switchingProvider);
               }

        /**
         * Every get asks the lifecycle factory for a new instance, which is why the provider is
         * wrapped in DoubleCheck above.
         */
        public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {

           @Override
           public final T get() {
              return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
           }
        }
    }

    /**
     * Builder for the view-model component; a fresh one is created for each factory request.
     */
    public final static class FragmentCImpl implements ViewModelComponentBuilder {

        public SavedStateHandle viewModelLifecycle;
        public final AppComponentImpl appComponentImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;

      public FragmentCImpl(AppComponentImpl appComponentImpl2, ActivityRetainedCImpl activityRetainedCImpl2) {
           appComponentImpl = appComponentImpl2;
           activityRetainedCImpl = activityRetainedCImpl2;
        }

        @Override
        public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
           // Returns this, so the handle can be set and build called in one chain.
           viewModelLifecycle = handle;
           return this;
        }

        @Override
        public final ViewModelComponent build() {
           return new ViewModelCImpl(appComponentImpl, activityRetainedCImpl);
        }
    }

    public final static class ViewModelCBuilder extends AbstractSyncTask {

        public final AppComponentImpl appComponentImpl;
          public final ActivityRetainedCImpl activityRetainedCImpl;

          public ViewModelCBuilder(AppComponentImpl appComponentImpl2, ActivityRetainedCImpl activityRetainedCImpl2) {
             appComponentImpl = appComponentImpl2;
             activityRetainedCImpl = activityRetainedCImpl2;
          }

              @Override
              public final void inject() {
              }

              @Override
              public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                 Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule);
                 // These keys must match the keys ViewModelCImpl puts in its map; ImmutableSet.of
                 // drops a duplicate key without error.
                 java.util.Set<String> viewModelKeys = ImmutableSet.of("caldabex.reflex.viewmodel.HomeViewModel", "caldabex.reflex.viewmodel.MyHealthEditActivityViewModel");
                 // A new FragmentCImpl is made on each call, so each factory builds its own
                 // view-model components.
                 FragmentCImpl fragmentCImpl = new FragmentCImpl(appComponentImpl, activityRetainedCImpl);
                 return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelKeys, fragmentCImpl);
              }
    }

    public static final class ViewModelCImpl extends ViewModelComponentBase {
        public SwitchingProvider homeProvider;
        public SwitchingProvider myHealthEditProvider;

        /**
         * Keyed provider: id 0 builds HomeViewModel and id 1 builds MyHealthEditActivityViewModel,
         * each from the Application. It keeps no instance, so every get builds a new view model.
         */
        public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
             public final AppComponentImpl appComponentImpl;
             public final int id;


           @Override
           public final T get() {
              switch(this.id) {
              case 0:
                 return (T)(new HomeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponentImpl.applicationContextModule)));
              case 1:
                 return (T)(new MyHealthEditActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponentImpl.applicationContextModule)));
              default:
                 // Any id other than 0 or 1 throws an AssertionError that carries that id.
                 throw new AssertionError(this.id);
                          }
           }

               public SwitchingProvider(AppComponentImpl appComponentImpl2, int id) {
                  this.appComponentImpl = appComponentImpl2;
                  this.id = id;
               }

        }

        public ViewModelCImpl(AppComponentImpl appComponentImpl2, ActivityRetainedCImpl activityRetainedCImpl2) {
           // The ids 0 and 1 given here must agree with the cases in SwitchingProvider.get.
           homeProvider = new SwitchingProvider<>(appComponentImpl2, 0);
           myHealthEditProvider = new SwitchingProvider<>(appComponentImpl2, 1);
        }

        @Override
        public final Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
           SwitchingProvider home = homeProvider;
           SwitchingProvider myHealthEdit = myHealthEditProvider;
           // Maps each class-name key to its provider; ImmutableMap.of throws
           // IllegalArgumentException if the two keys were ever the same.
           return ImmutableMap.of(
                   "caldabex.reflex.viewmodel.HomeViewModel", (javax.inject.Provider) home,
                   "caldabex.reflex.viewmodel.MyHealthEditActivityViewModel", (javax.inject.Provider) myHealthEdit);
        }
    }

    public AppComponentImpl(ApplicationContextModule applicationContextModule2) {
        applicationContextModule = applicationContextModule2;
    }

    @Override
    public final void inject() {
        // Reflex declares no injected members.
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder bound to this root.
        return new ActivityCImpl(appComponentImpl);
    }
}
