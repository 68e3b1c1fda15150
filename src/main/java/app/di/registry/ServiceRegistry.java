/*
 * Holds one process-wide reference per service interface, forty in all, as public static fields of
 * ServiceRegistry. The static initializer fetches each one from the AgeGateProvider singleton by
 * passing the interface's Class object to getService, so callers read a field here instead of
 * querying the provider themselves. All lookups happen together, in declaration order, when the
 * class is first initialized, and nothing in this file looks them up again afterwards.
 */
package app.di.registry;

import app.core.lib.common.registry.callback.ActivityResultHandler;
import app.bridge.callback.ActivityStatsApi;
import app.bridge.callback.AppEventListener;
import app.bridge.callback.AppLifecycleApi;
import app.bridge.callback.AppLifecycleListener;
import app.core.lib.common.registry.callback.Analytics;
import app.core.lib.common.registry.callback.AuthToken;
import app.bridge.callback.BridgeMarker;
import sdk.core.api.module.service.provider.BridgeService;
import app.core.lib.common.registry.callback.CallbackRegistry;
import app.core.lib.common.registry.callback.ClockSource;
import app.bridge.callback.ComponentKey;
import app.core.lib.common.registry.callback.ConfigLoader;
import app.bridge.callback.ContextCallback;
import app.core.lib.common.registry.callback.DatabaseHelper;
import app.core.lib.common.registry.callback.DecoderConfig;
import app.core.lib.common.registry.callback.Encoder;
import app.core.lib.common.registry.callback.EventBus;
import app.core.lib.common.registry.callback.FileStore;
import app.core.lib.common.registry.callback.ImageCache;
import app.bridge.callback.InitCallback2;
import app.bridge.callback.LifecycleCallbacks;
import app.core.lib.common.registry.callback.LogSink;
import app.core.lib.common.registry.callback.ModuleLoader;
import app.bridge.callback.NativeBridge;
import app.core.lib.common.registry.callback.NetworkMonitor;
import app.core.lib.common.registry.callback.NotificationBridge;
import app.core.lib.common.registry.callback.PermissionGate;
import app.core.lib.common.registry.callback.PreferenceStore;
import app.core.lib.common.registry.callback.ProxyGate;
import app.core.lib.common.registry.callback.ResourceLoader;
import app.bridge.callback.ResultDispatcher;
import app.bridge.callback.ServiceContract;
import app.core.lib.common.registry.callback.SessionTracker;
import app.core.lib.common.registry.callback.SocketClient;
import app.core.lib.common.registry.callback.TaskScheduler;
import app.core.lib.common.registry.callback.ThreadPool;
import app.core.lib.common.registry.callback.TimerHelper;
import app.core.lib.common.registry.callback.UpdateChecker;
import app.core.lib.common.registry.callback.ViewBinder;

/**
 * Only static members are declared, so the class is used without instances; the JVM runs the
 * static block once per class loader before the first use of any field, which means reading a
 * single field resolves all forty services at that moment.
 */
public class ServiceRegistry {

   /**
    * Every field is public, static and not final: an assignment from anywhere replaces the value
    * for all readers, and the static block never runs again to restore it. Each field's type is
    * also the key passed to getService, so a field and its lookup line must change together.
    */
   public static LifecycleCallbacks lifecycleCallbacks;
   public static ModuleLoader moduleLoader;
   public static AppLifecycleApi appLifecycleApi;
   public static ConfigLoader configLoader;
   public static AppLifecycleListener appLifecycleListener;
   public static ResourceLoader resourceLoader;
   public static ServiceContract serviceContract;
   public static ComponentKey componentKey;
   public static ActivityResultHandler activityResultHandler;
   public static PermissionGate permissionGate;
   public static NetworkMonitor networkMonitor;
   public static FileStore fileStore;
   public static LogSink logSink;
   public static InitCallback2 initCallback2;
   public static Analytics analytics;
   public static DecoderConfig decoderConfig;
   public static AppEventListener appEventListener;
   public static CallbackRegistry callbackRegistry;
   public static ClockSource clockSource;
   public static ActivityStatsApi activityStatsApi;
   public static NotificationBridge notificationBridge;
   public static ResultDispatcher resultDispatcher;
   public static UpdateChecker updateChecker;
   public static TimerHelper timerHelper;
   public static PreferenceStore preferenceStore;
   public static Encoder encoder;
   public static ThreadPool threadPool;
   public static ContextCallback contextCallback;
   public static SessionTracker sessionTracker;
   public static EventBus eventBus;
   /**
    * BridgeService comes from the sdk.core.api package rather than the app packages, yet it is
    * resolved through the same provider call as the rest.
    */
   public static BridgeService bridgeService;
   public static NativeBridge nativeBridge;
   public static TaskScheduler taskScheduler;
   public static DatabaseHelper databaseHelper;
   public static ViewBinder viewBinder;
   public static ImageCache imageCache;
   public static BridgeMarker bridgeMarker;
   public static AuthToken authToken;
   public static SocketClient socketClient;
   public static ProxyGate proxyGate;

   // Resolves each service from the shared provider
   static {
      // The provider singleton is read once into a local so the forty calls below share it;
      // reading INSTANCE also triggers AgeGateProvider's own class initialization if that has not
      // yet run.
      AgeGateProvider get = AgeGateProvider.INSTANCE;
      // If any getService call throws, the remaining assignments are skipped, the first access
      // fails with ExceptionInInitializerError, and later uses of ServiceRegistry in the same
      // class loader fail with NoClassDefFoundError.
      lifecycleCallbacks = get.getService(LifecycleCallbacks.class);
      moduleLoader = get.getService(ModuleLoader.class);
      appLifecycleApi = get.getService(AppLifecycleApi.class);
      configLoader = get.getService(ConfigLoader.class);
      appLifecycleListener = get.getService(AppLifecycleListener.class);
      resourceLoader = get.getService(ResourceLoader.class);
      serviceContract = get.getService(ServiceContract.class);
      componentKey = get.getService(ComponentKey.class);
      activityResultHandler = get.getService(ActivityResultHandler.class);
      permissionGate = get.getService(PermissionGate.class);
      networkMonitor = get.getService(NetworkMonitor.class);
      fileStore = get.getService(FileStore.class);
      logSink = get.getService(LogSink.class);
      initCallback2 = get.getService(InitCallback2.class);
      analytics = get.getService(Analytics.class);
      decoderConfig = get.getService(DecoderConfig.class);
      appEventListener = get.getService(AppEventListener.class);
      callbackRegistry = get.getService(CallbackRegistry.class);
      clockSource = get.getService(ClockSource.class);
      activityStatsApi = get.getService(ActivityStatsApi.class);
      notificationBridge = get.getService(NotificationBridge.class);
      resultDispatcher = get.getService(ResultDispatcher.class);
      updateChecker = get.getService(UpdateChecker.class);
      timerHelper = get.getService(TimerHelper.class);
      preferenceStore = get.getService(PreferenceStore.class);
      encoder = get.getService(Encoder.class);
      threadPool = get.getService(ThreadPool.class);
      contextCallback = get.getService(ContextCallback.class);
      sessionTracker = get.getService(SessionTracker.class);
      eventBus = get.getService(EventBus.class);
      bridgeService = get.getService(BridgeService.class);
      nativeBridge = get.getService(NativeBridge.class);
      taskScheduler = get.getService(TaskScheduler.class);
      databaseHelper = get.getService(DatabaseHelper.class);
      viewBinder = get.getService(ViewBinder.class);
      imageCache = get.getService(ImageCache.class);
      bridgeMarker = get.getService(BridgeMarker.class);
      authToken = get.getService(AuthToken.class);
      socketClient = get.getService(SocketClient.class);
      // A new service needs both a field above and a matching line here; a field without one keeps
      // its default null.
      proxyGate = get.getService(ProxyGate.class);
   }
}
