package app.sync2;

import android.app.Activity;
import android.app.Application;

import caldabex.reflex.viewmodel.HomeViewModel;
import caldabex.reflex.viewmodel.MyHealthEditActivityViewModel;

import java.util.Map;

/**
 * Wires the application context module into the activity, fragment and view model components. It
 * holds no other state.
 */
public final class AppComponentImpl extends AppComponentBase {
    /**
     * A self reference handed to child components, so they all share this one instance.
     */
    public final AppComponentImpl appComponentImpl = this;
    public final yi.a_2 applicationContextModule;

    public final static class ActivityCBuilder implements wi.a_2 {
        public Activity activity;
        public final AppComponentImpl appComponentImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;


        public ActivityCBuilder(AppComponentImpl appComponentImpl2, ActivityRetainedCImpl activityRetainedCImpl2) {
           appComponentImpl = appComponentImpl2;
           activityRetainedCImpl = activityRetainedCImpl2;
        }
    }

    public final static class ActivityCImpl implements wi.b_2 {
        public final AppComponentImpl appComponentImpl;

           public ActivityCImpl(AppComponentImpl appComponentImpl2) {
              appComponentImpl = appComponentImpl2;
           }
    }

    public static final class ActivityRetainedCImpl extends HiltViewModelBaseComponent {
        public javax.inject.Provider provider;
        public final AppComponentImpl appComponentImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl = this;



         public ActivityRetainedCImpl(AppComponentImpl appComponentImpl2) {
              appComponentImpl = appComponentImpl2;
              // Runs in the constructor, so provider is set before a() is first called.
              initialize();
           }

               @Override
               public final ui.a_2 a() {
                  return (ui.a_2) provider.get();
               }

               @Override
               public final wi.a_2 b() {
                  return new ActivityCBuilder(appComponentImpl, activityRetainedCImpl);
               }

               private void initialize() {
                  javax.inject.Provider switchingProvider = new SwitchingProvider<>();
                  Object uninitialized = aj.a_2.c;
                  // The provider is wrapped in aj.a_2 unless it already is one, so it is never
                  // wrapped twice.
                  provider = !(switchingProvider instanceof aj.a_2) ? new aj.a_2<>(switchingProvider) : switchingProvider;
               }

        public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {

           @Override
           public final T get() {
              // Each call builds a new instance. Any reuse depends on the wrapper set in
              // initialize.
              return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
           }
        }
    }

    public final static class FragmentCImpl implements wi.c_2 {

        public androidx.lifecycle.p0_2 viewModelLifecycle;
        public final AppComponentImpl appComponentImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;

      public FragmentCImpl(AppComponentImpl appComponentImpl2, ActivityRetainedCImpl activityRetainedCImpl2) {
           appComponentImpl = appComponentImpl2;
           activityRetainedCImpl = activityRetainedCImpl2;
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
              public final void b() {
              }

              @Override
              public final xi.b_2 a() {
                 Application application = yi.b_2.a(appComponentImpl.applicationContextModule);
                 // These names must match the keys of the map built in ViewModelCImpl.a().
                 tc.d0_2 viewModelKeys = tc.d0_2.A("caldabex.reflex.viewmodel.HomeViewModel", "caldabex.reflex.viewmodel.MyHealthEditActivityViewModel");
                 // A new FragmentCImpl is built on every call.
                 FragmentCImpl fragmentCImpl = new FragmentCImpl(appComponentImpl, activityRetainedCImpl);
                 return new xi.b_2(application, viewModelKeys, fragmentCImpl);
              }
    }

    public static final class ViewModelCImpl extends ViewModelComponentBase {
        public SwitchingProvider homeProvider;
        public SwitchingProvider myHealthEditProvider;

        public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
             public final AppComponentImpl appComponentImpl;
             /**
              * id selects what get builds: 0 gives HomeViewModel and 1 gives
              * MyHealthEditActivityViewModel. Any other value throws AssertionError.
              */
             public final int id;


           @Override
           public final T get() {
              switch(this.id) {
              case 0:
                 // Every call builds a new view model, each handed the Application taken from the
                 // context module.
                 return (T)(new HomeViewModel(yi.b_2.a(this.appComponentImpl.applicationContextModule)));
              case 1:
                 return (T)(new MyHealthEditActivityViewModel(yi.b_2.a(this.appComponentImpl.applicationContextModule)));
              default:
                 throw new AssertionError(this.id);
                          }
           }

               public SwitchingProvider(AppComponentImpl appComponentImpl2, int id) {
                  this.appComponentImpl = appComponentImpl2;
                  this.id = id;
               }

        }

        public ViewModelCImpl(AppComponentImpl appComponentImpl2, ActivityRetainedCImpl activityRetainedCImpl2) {
           // These ids must match the cases in SwitchingProvider.get.
           homeProvider = new SwitchingProvider<>(appComponentImpl2, 0);
           myHealthEditProvider = new SwitchingProvider<>(appComponentImpl2, 1);
        }

        @Override
        public final Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> a() {
           SwitchingProvider home = homeProvider;
           SwitchingProvider myHealthEdit = myHealthEditProvider;
           tc.j0_2.b("caldabex.reflex.viewmodel.HomeViewModel", home);
           tc.j0_2.b("caldabex.reflex.viewmodel.MyHealthEditActivityViewModel", myHealthEdit);
           // The array alternates a view model name and its provider for the two view models. The
           // names match those listed in ViewModelCBuilder.a().
           return tc.t0_2.i(2,
                   new Object[]{"caldabex.reflex.viewmodel.HomeViewModel", home,
                   "caldabex.reflex.viewmodel.MyHealthEditActivityViewModel", myHealthEdit});
        }
    }

    public AppComponentImpl(yi.a_2 applicationContextModule2) {
        applicationContextModule = applicationContextModule2;
    }

    @Override
    public final void inject() {
        // Reflex declares no injected members.
    }

    @Override
    public final wi.b_2 b() {
        // Returns a new ActivityCImpl on each call, bound to this component.
        return new ActivityCImpl(appComponentImpl);
    }
}
