/*
 * Routes broadcast messages to listeners registered under a type string, using one process-wide
 * instance. Callers add listeners with addListener, then call register with a type that already
 * has listeners; that registers one shared ActionReceiver with the context from AdContextManager.
 * Each received intent becomes a BroadcastMessage, and its payload is matched against the listener
 * keys. While ActivityTracker reports a pause, matching messages are kept in a cache keyed by
 * payload and replayed on the next foreground event. Removing the last listener calls release,
 * which unregisters the receiver, empties the maps and drops the singleton, so the next
 * getInstance builds a fresh manager.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.manager.AdContextManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.codec.StringDecoder;

public class BroadcastManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     * release sets it back to null.
     */
    private static volatile BroadcastManager instance;

    private BroadcastManager() {

    }

    public static BroadcastManager getInstance() {
        if (instance == null) {
            synchronized (BroadcastManager.class) {
                if (instance == null) {
                    instance = new BroadcastManager();
                }
            }
        }
        return instance;
    }

    /**
     * Acts as a registered flag. registerReceiver skips its work while the value is 1 and
     * otherwise raises it from 0. release skips its work while the value is 0 and otherwise lowers
     * it.
     */
    private final AtomicInteger retainCount = new AtomicInteger(0);

    // listeners keyed by message type
    private Map<String, List<BroadcastListener>> listeners = new ConcurrentHashMap<>();
    /**
     * Holds the latest message per payload type that arrived while paused, and is created on the
     * first paused delivery. Because it is keyed by payload, a later message of the same type
     * replaces an earlier one. For example, codes 1 then 2 arriving while paused leave only code
     * 2, which onForeground expands back into 1 and 2.
     */
    private Map<String, BroadcastMessage> cache;

    /**
     * Created on the first registerReceiver and reused afterwards, including after release has
     * unregistered it.
     */
    private ActionReceiver receiver;

    /**
     * Compares by identity (==), not equals, so an equal but distinct listener object is reported
     * as absent. An empty type or a null listener gives false.
     */
    public boolean hasListener(String type, BroadcastListener listener) {
        if (TextUtils.isEmpty(type) || listener == null) {
            return false;
        }
        if (listeners == null) {
            return false;
        }
        List<BroadcastListener> listeners = this.listeners.get(type);
        if (listeners != null && listeners.size() > 0) {
            for (BroadcastListener listener1 : listeners) {
                if (listener1 == listener) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does not check for duplicates: adding the same listener twice to one type stores it twice,
     * so it receives each message twice. Adding a listener does not start receiving broadcasts;
     * register must still be called for the type afterwards.
     */
    public void addListener(String type, BroadcastListener listener) {
        if (TextUtils.isEmpty(type) || listener == null) {
            return;
        }
        if (listeners == null) {
            return;
        }
        List<BroadcastListener> listeners;
        if (!this.listeners.containsKey(type)) {
            listeners = new CopyOnWriteArrayList<>();
            listeners.add(listener);
            this.listeners.put(type, listeners);
        } else {
            listeners = this.listeners.get(type);
            if (listeners != null) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Removes the listener from every type it appears under. A type left with no listeners is
     * dropped, and once no types remain the whole manager is released. The ConcurrentHashMap
     * iterator tolerates entries being removed during the loop.
     */
    public void removeListener(BroadcastListener listener) {
        if (listener == null) {
            return;
        }

        if (listeners != null && listeners.size() > 0) {
            Iterator<Map.Entry<String, List<BroadcastListener>>> it = listeners.entrySet()
                .iterator();
            while (it.hasNext()) {
                Map.Entry<String, List<BroadcastListener>> entry = (Map.Entry<String, List<BroadcastListener>>) it.next();
                if (entry == null) {
                    continue;
                }
                List<BroadcastListener> item = entry.getValue();
                if (item == null || item.size() <= 0) {
                    continue;
                }
                boolean contains = item.contains(listener);
                if (contains) {
                    item.remove(listener);
                    if (item.size() == 0) {
                        listeners.remove(entry.getKey());
                        if (listeners.size() == 0) {
                            release();
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops every listener of one type at once. As with removeListener, emptying the map triggers
     * release.
     */
    public void removeListeners(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (listeners == null) {
            return;
        }
        if (listeners.containsKey(type)) {
            listeners.remove(type);
            if (listeners.size() == 0) {
                release();
            }
        }
    }

    /**
     * Only registers the receiver if listeners for this key were added beforehand. Called first,
     * it does nothing and does not remember the key.
     */
    public void register(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (listeners == null) {
            return;
        }
        if (listeners.containsKey(key)) {
            registerReceiver();
        }
    }

    /**
     * Does nothing while the receiver does not count as registered. Afterwards this object is no
     * longer the singleton: getInstance creates a new manager, while holders of the old reference
     * keep an object with empty maps.
     */
    private void release() {

        if (retainCount.get() == 0) {
            return;
        }

        retainCount.decrementAndGet();

        if (receiver != null) {
            if (AdContextManager.getInstance()
                .getContext() != null) {
                AdContextManager.getInstance()
                    .getContext()
                    .unregisterReceiver(receiver);
            }
        }
        if (cache != null) {
            cache.clear();
        }
        instance = null;

        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * Builds the intent filter, creates the shared ActionReceiver whose callback dispatches by
     * payload, registers it with the context, and installs the foreground listener that flushes
     * the cache.
     */
    private void registerReceiver() {
        if (retainCount.get() == 1) {
            return;
        }
        retainCount.incrementAndGet();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, 84));
        if (receiver == null) {
            // Each message is matched against every listener type. A message with an empty payload
            // is dropped, and one whose payload matches no key reaches no listener and is not
            // cached.
            receiver = new ActionReceiver(new BroadcastListener() {
                @Override
                public void onMessage(BroadcastMessage message) {
                    if (listeners == null) {
                        return;
                    }
                    if (message == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(message.getPayload()) == true) {
                        return;
                    }

                    Set<Map.Entry<String, List<BroadcastListener>>> set = listeners.entrySet();
                    for (Map.Entry<String, List<BroadcastListener>> entry : set) {
                        if (entry == null) {
                            continue;
                        }
                        if (!message.getPayload()
                            .equals(entry.getKey())) {
                            continue;
                        }
                        // The pause check comes before the listener list is examined, so while
                        // paused a message is cached even if its type's list is empty.
                        if (ActivityTracker.getInstance()
                            .isPaused() == true) {
                            // keep the message until the listener returns to the foreground
                            if (cache == null) {
                                cache = new ConcurrentHashMap<>();
                            }
                            cache.put(message.getPayload(), message);
                            continue;
                        }

                        if (entry.getValue() == null) {
                            continue;
                        }
                        if (entry.getValue()
                            .size() <= 0) {
                            continue;
                        }

                        for (BroadcastListener listener : entry.getValue()) {
                            if (listener == null) {
                                continue;
                            }

                            listener.onMessage(message);
                        }
                    }
                }
            });
        }
        Context context = AdContextManager.getInstance()
            .getContext();
        if (context != null) {
            // From API 26, registerReceiver accepts flags; RECEIVER_NOT_EXPORTED asks Android not
            // to expose the receiver to other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, intentFilter);
            }
        }
        // setListener is called on every registration, and the installed listener reads this
        // instance's cache and listeners.
        ActivityTracker.getInstance()
            .setListener(new ActivityTracker.ActivityListener() {

                @Override
                public void onForeground() {
                    if (cache == null) {
                        return;
                    }
                    Set<Map.Entry<String, BroadcastMessage>> set = cache.entrySet();
                    for (Map.Entry<String, BroadcastMessage> entry : set) {
                        if (entry == null || TextUtils.isEmpty(entry.getKey())) {
                            continue;
                        }
                        if (listeners == null) {
                            continue;
                        }
                        if (listeners.get(entry.getKey()) == null) {
                            continue;
                        }
                        if (listeners.get(entry.getKey())
                            .size() <= 0) {
                            continue;
                        }
                        List<BroadcastListener> listenerList = listeners.get(entry.getKey());
                        for (BroadcastListener listener : listenerList) {
                            BroadcastMessage broadcastMessage = entry.getValue();
                            String type = entry.getKey();
                            if (listener == null || broadcastMessage == null || TextUtils.isEmpty(type)) {
                                continue;
                            }
                            // replay the earlier codes before the cached one
                            int code = broadcastMessage.getCode();
                            // Replays the steps leading up to the cached code, so a listener that
                            // missed them while paused still sees them in order. Code 2 gives 1
                            // then 2, and code 3 gives 1, 2, 3. Any other code, such as 0 from an
                            // intent lacking the extra, is not delivered.
                            switch (code) {
                                case 1:
                                    listener.onMessage(broadcastMessage);
                                    break;
                                case 2:
                                    listener.onMessage(new BroadcastMessage(1, broadcastMessage.getPayload()));
                                    listener.onMessage(broadcastMessage);
                                    break;
                                case 3:
                                    listener.onMessage(new BroadcastMessage(1, broadcastMessage.getPayload()));
                                    listener.onMessage(new BroadcastMessage(2, broadcastMessage.getPayload()));
                                    listener.onMessage(broadcastMessage);
                                    break;
                            }

                            // Removes the type from the cache after delivery, so a later
                            // foreground event does not replay it again.
                            if (cache != null) {
                                cache.remove(type);
                            }
                        }
                    }
                }

                @Override
                public void onBackground() {

                }
            });
    }

    /**
     * Receives the registered broadcasts and turns each intent carrying the expected action into a
     * BroadcastMessage for the wrapped listener. Intents with any other action are ignored.
     */
    public static class ActionReceiver extends BroadcastReceiver {

        private BroadcastListener listener;

        public ActionReceiver(BroadcastListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (StringDecoder.decode(new byte[]{}, 82)
                .equals(action)) {
                if (listener != null) {
                    BroadcastMessage broadcastMessage = new BroadcastMessage(intent);
                    listener.onMessage(broadcastMessage);
                }
            }
        }
    }
}
