/*
 * One Function0 class that serves as a supplier for many objects, choosing a factory by an integer
 * kind fixed at construction. ConfigProvider, for example, passes 3 to obtain createConfig. Each
 * invoke calls its factory again, and this class keeps no cached result.
 */
package app.providers;

import com.onesignal.internal.b_2;

import features.FeatureProvider;

import kotlin.jvm.functions.Function0;

import models.ModelFactory;
import models.ModelLoader;

import results.Done;

import runtime.RuntimeFactory;

import services.ServiceFactory;
import services.ServiceLocator;

import startup.Startup;

import stores.StoreFactory;
import stores.StoreLoader;

import okio.Buffer;

public final class ServiceSupplier implements Function0 {

    /**
     * Values 0 through 28 select a specific factory. Any other value produces a new okio Buffer.
     */
    public final int kind;

    public ServiceSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> Config.createDefaults();
            case 1 -> Config.createOverrides();
            case 2 -> Config.createSettings();
            case 3 -> ConfigProvider.createConfig();
            // Kinds 4 to 6 use StateProvider and 7 to 13 use ManagerProvider, so the numbering
            // must stay in step with every caller that passes a kind.
            case 4 -> StateProvider.createState();
            case 5 -> StateProvider.createStateCopy();
            case 6 -> StateProvider.createStateHolder();
            case 7 -> ManagerProvider.createManager();
            case 8 -> ManagerProvider.createListener();
            case 9 -> ManagerProvider.createHandler();
            case 10 -> ManagerProvider.createQueue();
            case 11 -> ManagerProvider.createClient();
            case 12 -> ManagerProvider.createController();
            case 13 -> ManagerProvider.createProcessor();
            case 14 -> ComponentProvider.createComponent();
            case 15 -> FeatureProvider.createFeature();
            case 16 -> ServiceFactory.createService();
            case 17 -> ServiceFactory.createServiceClient();
            case 18 -> ServiceLocator.locateService();
            case 19 -> StoreFactory.createStore();
            case 20 -> StoreLoader.loadStore();
            case 21 -> ModelFactory.createModel();
            case 22 -> ModelFactory.createDefaultModel();
            case 23 -> ModelFactory.createEmptyModel();
            case 24 -> ModelFactory.createSharedModel();
            case 25 -> ModelLoader.loadModel();
            case 26 -> new b_2();
            case 27 -> RuntimeFactory.create();
            case 28 -> {
                // Reading the field makes sure its class is initialized.
                int state = Startup.state;
                // Returns Done.INSTANCE whatever the value of state is.
                yield Done.INSTANCE;
            }
            // Negative kinds and kinds above 28 land here and return a fresh, empty Buffer.
            default -> new Buffer();
        };
    }
}
