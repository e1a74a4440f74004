/*
 * Builds a module loader from a config object, choosing the branch by kind. Kind 1 builds the
 * app.barcode2 loader around an EventDispatcher, kind 0 builds this package's BarcodeModuleLoader
 * from HistoryData, and any other kind builds a MenuModuleLoader around a CompositeMenuListener.
 * Every branch takes its context and ComponentContainer from the ComponentRuntime singleton, so
 * that runtime must be ready before create is called.
 */
package app.vision;

import android.content.Context;

import app.annotations.CompositeMenuListener;
import app.annotations.MenuConfig;
import app.annotations.MenuModuleLoader;
import app.barcode2.EventConfig;
import app.barcode2.EventDispatcher;
import app.runtime.ComponentContainer;
import app.runtime.ComponentRuntime;

import java.util.ArrayList;

public final class ComponentFactory
extends app.function.BaseComponent {
    public final int kind;

    public ComponentFactory(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object create(Object input) {
        switch (this.kind) {
            default: {
                // Every kind other than 0 and 1 lands here, so the input must be a MenuConfig or
                // the cast throws ClassCastException.
                MenuConfig menuConfig = (MenuConfig)input;
                Object menus = MenuModuleLoader.menus;
                ComponentRuntime runtime = ComponentRuntime.getInstance();
                Context context = ComponentRuntime.getInstance().getContext();
                CompositeMenuListener menuListener = new CompositeMenuListener(context, menuConfig);
                String moduleName = menuConfig.getModuleName();
                Context runtimeContext = runtime.getContext();
                ComponentContainer componentContainer = runtime.get(ComponentContainer.class);
                return new MenuModuleLoader(runtimeContext, componentContainer, menuListener, moduleName);
            }
            case 1: {
                EventConfig eventConfig = (EventConfig)input;
                // Reading this static field makes sure the app.barcode2 loader class is
                // initialized before the loader is built.
                Object sharedCache = app.barcode2.BarcodeModuleLoader.sharedCache;
                ComponentRuntime runtime = ComponentRuntime.getInstance();
                Context context = ComponentRuntime.getInstance().getContext();
                EventDispatcher eventDispatcher = new EventDispatcher(context, eventConfig);
                String moduleName = eventConfig.getModuleName();
                Context runtimeContext = runtime.getContext();
                ComponentContainer componentContainer = runtime.get(ComponentContainer.class);
                return new app.barcode2.BarcodeModuleLoader(runtimeContext, componentContainer, eventDispatcher, moduleName);
            }
            // Kind 0 leaves the switch and runs the HistoryData branch below, so for kind 0 the
            // input must be a HistoryData.
            case 0:
        }
        HistoryData historyData = (HistoryData)input;
        Object moduleNames = BarcodeModuleLoader.MODULE_NAMES;
        ComponentRuntime runtime = ComponentRuntime.getInstance();
        Context context = ComponentRuntime.getInstance().getContext();
        ArrayList registrars = new ArrayList();
        // A TransportRegistrar is built only when the history data is enabled; building one
        // initializes the transport runtime and registers encodings.
        if (historyData.isEnabled()) {
            registrars.add(new TransportRegistrar(context));
        }
        String moduleName = historyData.getModuleName();
        Context runtimeContext = runtime.getContext();
        ComponentContainer componentContainer = runtime.get(ComponentContainer.class);
        return new BarcodeModuleLoader(runtimeContext, componentContainer, moduleName);
    }
}
