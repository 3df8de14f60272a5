/*
 * Builds the service's object graph by hand, with the config's context as the root. Each factory
 * receives the providers it depends on. A factory that is not already a CachingProvider is wrapped
 * in one, and singleton holders go through CachingProvider.wrap. Shared storage, session, executor
 * and API providers come first, and managers are composed from them. Two cycles, through
 * cacheProvider and listenerProvider, are broken by creating empty DelegatingProviders, handing
 * them to dependents, and setting their delegates later. Statement order matters: every provider
 * must be assigned before a factory receives it.
 */
package app.chunk;

import android.content.Context;

import java.util.concurrent.Executor;

import app.bundled.platform.delivery.core.api.ApiClient;
import app.bundled.platform.delivery.core.api.ApiClientHolder;
import app.bundled.platform.delivery.core.common.CachingProvider;
import app.bundled.platform.delivery.core.common.DelegatingProvider;
import app.bundled.platform.delivery.core.common.Provider;
import app.bundled.platform.delivery.core.messages.MessageSource;
import app.bundled.platform.delivery.core.support.MessageSourceFactory;

public final class ServiceComponent {

    public final AppConfig config;
    public Provider<Context> context;
    public Provider<SessionStore> sessionProvider;
    public Provider<Storage> storageProvider;
    public Provider<TaskRunner> taskProvider;
    public Provider<Clock> clockProvider;
    public Provider<Executor> threadPoolProvider;
    public Provider<Executor> mainExecutorProvider;
    public Provider<ChunkFiles> fileProvider;
    public Provider<Dispatcher> dispatcherProvider;
    public Provider<TaskExecutor> executorProvider;
    public Provider<SliceList> sliceListProvider;
    public Provider<SliceStore> sliceProvider;
    public Provider<ChunkManager> chunkProvider;
    public Provider<DataManager> dataProvider;
    public Provider<ApiClient> apiProvider;
    public Provider<ChunkCache> cacheProvider;
    public Provider<ServiceClient> dirProvider;
    public Provider<UpdateListener> listenerProvider;
    public Provider<CallbackHandler> callbackProvider;
    public Provider<RequestHandler> requestProvider;
    public Provider<MessageSource> messageProvider;
    public Provider<TransferManager> transferProvider;
    public Provider<StatusReceiver> receiverProvider;
    public Provider<SessionHandler> sessionHandlerProvider;
    public Provider<String> nameProvider;

    public ServiceComponent(AppConfig config) {
        super();
        this.config = config;
        AppContextProvider appContext = new AppContextProvider(config);
        context = appContext;
        // The session store depends only on the application context.
        Provider session = new SingleFactory((Provider) appContext, (char[]) null);
        Object uninitialized = CachingProvider.UNINITIALIZED;
        // Wrapping is skipped for a factory that is already a CachingProvider, so no provider is
        // wrapped twice.
        if (!(session instanceof CachingProvider)) {
            session = new CachingProvider<>(session);
        }
        sessionProvider = session;
        Provider storage = new PairFactory(context, session, (short[]) null);
        storageProvider = !(storage instanceof CachingProvider) ? new CachingProvider<>(storage) : storage;
        Provider executor = executorProvider = CachingProvider.wrap(TaskExecutorHolder.INSTANCE);
        Provider dir = new PairFactory(context, executor, (char[]) null);
        dirProvider = !(dir instanceof CachingProvider) ? new CachingProvider<>(dir) : dir;
        Provider name = new NameFactory(context);
        nameProvider = !(name instanceof CachingProvider) ? new CachingProvider<>(name) : name;
        // Starts empty so the files, callbacks, chunks, data and session-handler factories can
        // capture it before the listener exists. The listener needs requestProvider, which is
        // built near the end.
        listenerProvider = new DelegatingProvider<>();
        Provider threadPool = threadPoolProvider = CachingProvider.wrap(ExecutorHolder.executor);
        Provider files = new MultiFactory(storageProvider, listenerProvider, executorProvider, threadPool);
        fileProvider = !(files instanceof CachingProvider) ? new CachingProvider<>(files) : files;
        // Also an empty delegate. callbackProvider needs it, and the real cache factory needs
        // taskProvider, which is built from callbackProvider.
        DelegatingProvider cache = new DelegatingProvider<>();
        cacheProvider = cache;
        Provider callbacks = new MultiFactory(storageProvider, listenerProvider, (Provider) cache, executorProvider, (byte[]) null);
        callbackProvider = !(callbacks instanceof CachingProvider) ? new CachingProvider<>(callbacks) : callbacks;
        Provider slices = new SingleFactory(storageProvider, (short[]) null);
        sliceProvider = !(slices instanceof CachingProvider) ? new CachingProvider<>(slices) : slices;
        Provider sliceList = new SingleFactory(storageProvider);
        sliceListProvider = !(sliceList instanceof CachingProvider) ? new CachingProvider<>(sliceList) : sliceList;
        Provider api = apiProvider = CachingProvider.wrap(ApiClientHolder.INSTANCE);
        Provider chunks = new ManagerFactory(storageProvider, listenerProvider, fileProvider, threadPoolProvider, executorProvider, api);
        chunkProvider = !(chunks instanceof CachingProvider) ? new CachingProvider<>(chunks) : chunks;
        Provider data = new PairFactory(storageProvider, listenerProvider, (int[]) null);
        dataProvider = !(data instanceof CachingProvider) ? new CachingProvider<>(data) : data;
        SingleFactory sessionHandlerFactory = new SingleFactory(listenerProvider, (byte[]) null);
        // Written in the reverse form of the other checks, but with the same effect: a factory
        // that is already caching is used as is, otherwise it is wrapped.
        Provider sessionHandler = (Object) sessionHandlerFactory instanceof CachingProvider ? sessionHandlerFactory : new CachingProvider<>(sessionHandlerFactory);
        sessionHandlerProvider = sessionHandler;
        MultiFactory dispatcherFactory = new MultiFactory(fileProvider, storageProvider, sessionHandler, apiProvider, (char[]) null);
        Provider dispatcher = (Object) dispatcherFactory instanceof CachingProvider ? dispatcherFactory : new CachingProvider<>(dispatcherFactory);
        dispatcherProvider = dispatcher;
        Provider tasks = new CoordinatorFactory(fileProvider, listenerProvider, callbackProvider, sliceProvider, sliceListProvider, chunkProvider, dataProvider, dispatcher);
        taskProvider = !(tasks instanceof CachingProvider) ? new CachingProvider<>(tasks) : tasks;
        clockProvider = CachingProvider.wrap(ClockHolder.INSTANCE);
        Provider mainExecutor = mainExecutorProvider = CachingProvider.wrap(MainExecutorHolder.INSTANCE);
        // This cache factory needs taskProvider, which closes the cycle through the cache delegate
        // handed to the callbacks factory.
        Provider cacheFactory = new CoordinatorFactory(context, fileProvider, taskProvider, listenerProvider, executorProvider, clockProvider, threadPoolProvider, mainExecutor, null);
        if (!(cacheFactory instanceof CachingProvider)) {
            cacheFactory = new CachingProvider<>(cacheFactory);
        }
        // The delegates were created empty above; each may be filled in only once.
        DelegatingProvider cacheDelegate = (DelegatingProvider) cacheProvider;
        if (cacheDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        // Until this assignment the cache delegate has no target, so nothing is resolved through
        // it while the graph is built.
        cacheDelegate.delegate = cacheFactory;
        // requestProvider needs the cache delegate, so it is built only after that delegate is
        // set.
        Provider requests = new ManagerFactory(nameProvider, cacheProvider, executorProvider, context, sessionProvider, threadPoolProvider, null);
        if (!(requests instanceof CachingProvider)) {
            requests = new CachingProvider<>(requests);
        }
        requestProvider = requests;
        // The listener needs requests, and through it the cache, which is why listenerProvider had
        // to be a delegate.
        Provider listener = new ListenerFactory(context, dirProvider, requests);
        if (!(listener instanceof CachingProvider)) {
            listener = new CachingProvider<>(listener);
        }
        DelegatingProvider listenerDelegate = (DelegatingProvider) listenerProvider;
        if (listenerDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        // Completes the second cycle, after which every factory holding listenerProvider reaches
        // this listener.
        listenerDelegate.delegate = listener;
        MessageSourceFactory messageFactory = new MessageSourceFactory(context, (short[]) null);
        Provider messages = (Object) messageFactory instanceof CachingProvider ? messageFactory : new CachingProvider<>(messageFactory);
        messageProvider = messages;
        // The transfer manager draws on most shared providers, including both delegates, which are
        // set by this point.
        Provider transfer = new TransferManagerFactory(storageProvider, listenerProvider, cacheProvider, messages, fileProvider, executorProvider, clockProvider, threadPoolProvider, apiProvider);
        if (!(transfer instanceof CachingProvider)) {
            transfer = new CachingProvider<>(transfer);
        }
        transferProvider = transfer;
        // Built and discarded; only its constructor runs.
        if ((Object) new PairFactory(transfer, context) instanceof CachingProvider) {
        }
        // The status receiver depends only on the context and storage.
        Provider receiver = new PairFactory(context, storageProvider, (byte[]) null);
        receiverProvider = !(receiver instanceof CachingProvider) ? new CachingProvider<>(receiver) : receiver;
    }
}
