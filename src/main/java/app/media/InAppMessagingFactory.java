/*
 * Builds an EventLogger on each get() call from the values of its six stored providers, plus a new
 * Clock and a transport channel. The channel comes from the client provider's instance, cast to
 * TransportProvider, under the name "FIREBASE_INAPPMESSAGING" with "proto" encoding. It is wrapped
 * in a TransportWrapper before the logger receives it.
 */
package app.media;

import app.session.TransportWrapper;

import components.ComponentContainer;

import java.util.concurrent.Executor;

import messaging.EventLogger;

import transportruntime.TransportProvider;

import util.MultiHandler;

public final class InAppMessagingFactory implements inject.ValueProvider {
    public final DelegateProvider impressionsProvider;
    public final inject.InstanceFactory clientProvider;
    public final providers.SingletonProvider cacheProvider;
    public final DelegateProvider imageProvider;
    public final providers.SingletonProvider metricsProvider;
    public final providers.SingletonProvider executorProvider;

    public InAppMessagingFactory(DelegateProvider impressions, inject.InstanceFactory client, providers.SingletonProvider cache, DelegateProvider image, providers.LazyProvider lazyProvider, providers.SingletonProvider metrics, providers.SingletonProvider executor) {
        this.impressionsProvider = impressions;
        this.clientProvider = client;
        this.cacheProvider = cache;
        this.imageProvider = image;
        this.metricsProvider = metrics;
        this.executorProvider = executor;
    }

    @Override
    public final Object get() {
        // The app instance is read straight from the owner's actualDelegate instead of through
        // get(), so that field must already hold a core.AppInstance or the cast fails.
        core.AppInstance app = (core.AppInstance) this.impressionsProvider.owner.actualDelegate;
        transport.TransportSource client = (transport.TransportSource) this.clientProvider.instance;
        storage.CacheClient cleanupService = (storage.CacheClient) this.cacheProvider.get();
        display.ImageLoader imageDownloader = (display.ImageLoader) this.imageProvider.get();
        clock.Clock memoryCache = new clock.Clock();
        messaging.ListenerManager singleTransportClient = (messaging.ListenerManager) this.metricsProvider.get();
        Executor executorService = (Executor) this.executorProvider.get();
        MultiHandler handler = new MultiHandler(7);
        // The client instance must implement both TransportSource and TransportProvider, or one of
        // the two casts throws ClassCastException.
        ComponentContainer transport = ((TransportProvider) client).getTransport("FIREBASE_INAPPMESSAGING", new transport.EncodingName("proto"), handler);
        return new EventLogger(new TransportWrapper(transport, 29), cleanupService, app, imageDownloader, memoryCache, singleTransportClient, executorService);
    }
}
