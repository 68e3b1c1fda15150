/*
 * Process-wide holder that obtains an app's channel string once and hands a result to registered
 * callbacks. init must run first: it keeps the application context and either loads a stored
 * channel, marking it ready, or starts a ChannelQuery with this object as callback. When
 * onReadResult receives a channel, it saves and reports it and, if callbacks are waiting, checks
 * it through DataRequester. The outcome sets channelState and is posted to every waiting callback
 * on the main thread, after which the list is emptied.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientHelper;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.LOG;
import com.vivounion.ic.channelreader.NetChannelReader;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class ChannelInfoManager implements ChannelInfoCallback {
    private String channel;
    private Context context;
    /**
     * Vector's methods are individually synchronized; the list holds callbacks waiting for the
     * next notification round and is cleared after each one.
     */
    private List<ChannelInfoCallback> callbacks = new Vector<>();
    private AtomicBoolean channelReady = new AtomicBoolean(false);
    private AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * 2 when DataRequester answered 0, 1 when it answered 1 (also saved to ChannelStore), and 0
     * initially or for any other code.
     */
    private int channelState = 0;
    private String pendingResult = null;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ResultCallback {
        void onResult(int i, String str);
    }

    private ChannelInfoManager() {
    }

    public static class SingletonHolder {
        private static final ChannelInfoManager INSTANCE = new ChannelInfoManager();

        public static ChannelInfoManager getInstance() {
            return INSTANCE;
        }
    }

    public static ChannelInfoManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public String getChannel() {
        return this.channel;
    }

    /**
     * Does nothing once a channel is known, before init has set a context, or while a read is
     * under way. Otherwise it clears the ready flag so the next onReadResult is accepted, then
     * asks NetChannelReader with this object as callback.
     */
    public void fetchChannel() {
        if (!TextUtils.isEmpty(this.channel)) {
            return;
        }
        if (this.context == null) {
            return;
        }
        if (this.requesting.get()) {
            return;
        }
        this.channelReady.set(false);
        this.requesting.set(true);
        NetChannelReader.getChannelInfo(this.context, this.context.getPackageName(), this);
    }

    /**
     * With no channel, the callbacks get an empty string and no request is made. Otherwise the
     * code DataRequester returns sets channelState: 0 gives 2; 1 gives 1, which is also persisted;
     * another code such as 3 gives 0 and sends a report carrying that code. The returned text is
     * then posted to the callbacks.
     */
    private void requestChannel() {
        if (TextUtils.isEmpty(this.channel)) {
            notifyCallbacks(null);
        } else {
            DataRequester.request(this.context.getPackageName(), this.channel, new ResultCallback() {
                @Override
                public void onResult(int i, String str) {
                    if (i != 0) {
                        if (i == 1) {
                            ChannelInfoManager.this.channelState = 1;
                            ChannelStore.getInstance(ChannelInfoManager.this.context).setChannelState(1);
                        } else {
                            ChannelInfoManager.this.channelState = 0;
                            ReportHelper.reportWithParams(ChannelInfoManager.this.context, StringDecryptor.decrypt(new byte[0], 155), new String[]{String.valueOf(i)});
                        }
                    } else {
                        ChannelInfoManager.this.channelState = 2;
                    }
                    ChannelInfoManager.this.notifyCallbacks(str);
                }
            });
        }
    }

    /**
     * The application context is kept because the static singleton outlives any activity. A stored
     * channel also restores the saved channelState, so a state of 1 from an earlier run lets later
     * registrations skip DataRequester.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.channel = ChannelStore.getInstance(this.context).getChannel();
        if (TextUtils.isEmpty(this.channel)) {
            ChannelQuery.query(this.context, this);
            return;
        }
        LOG.d(StringDecoder.decode(new byte[0], 120), StringDecryptor.decrypt(new byte[0], 104));
        this.channelReady.set(true);
        this.channelState = ChannelStore.getInstance(this.context).getChannelState();
    }

    @Override
    public void onReadResult(String str) {
        LOG.d(StringDecryptor.decrypt(new byte[0], 37), StringDecoder.decode(new byte[0], 85) + this.callbacks.size());
        // Only the first result after the ready flag was cleared is taken; later ones are logged
        // and ignored, so they cannot overwrite the channel. With no callbacks waiting, the
        // channel is only stored and reported until one registers.
        if (!this.channelReady.get()) {
            this.channelReady.set(true);
            this.channel = str;
            ChannelStore.getInstance(this.context).saveChannel(str);
            reportChannel();
            if (this.callbacks.size() > 0) {
                requestChannel();
                return;
            }
            return;
        }
        LOG.d(StringDecryptor.decrypt(new byte[0], 56), StringDecoder.decode(new byte[0], 152));
    }

    /**
     * Registering before the channel is ready only queues the callback for onReadResult. After
     * that, state 1 posts at once without a request, and any other state runs requestChannel again
     * for the whole queue.
     */
    public void registerCallback(ChannelInfoCallback channelInfoCallback) {
        this.callbacks.add(channelInfoCallback);
        if (this.channelReady.get()) {
            if (this.channelState == 1) {
                notifyCallbacks(this.pendingResult);
            } else {
                requestChannel();
            }
        } else {
            LOG.d(StringDecoder.decode(new byte[0], 91), StringDecryptor.decrypt(new byte[0], 206));
        }
    }

    private void reportChannel() {
        if (!TextUtils.isEmpty(this.channel) && !DynamicClientHelper.getInstance().isRemoteMode()) {
            SendChannelInfoCommand sendChannelInfoCommand = new SendChannelInfoCommand();
            sendChannelInfoCommand.setParams(this.channel);
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), sendChannelInfoCommand);
            LOG.d(StringDecoder.decode(new byte[0], 48), StringDecryptor.decrypt(new byte[0], 213) + this.channel);
        }
    }

    /**
     * Posting to the main looper runs the callbacks on the main thread in registration order. In
     * the posted task, null becomes an empty string and state 1 replaces the result with the
     * channel itself. Callbacks added between the post and its run are served in the same round,
     * then cleared with the rest.
     */
    private void notifyCallbacks(final String str) {
        if (this.callbacks.size() == 0) {
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String str2 = str;
                if (str2 == null) {
                    str2 = "";
                }
                if (ChannelInfoManager.this.channelState == 1) {
                    str2 = ChannelInfoManager.this.channel;
                }
                for (int i = 0; i < ChannelInfoManager.this.callbacks.size(); i++) {
                    ChannelInfoManager.this.callbacks.get(i).onReadResult(str2);
                }
                ChannelInfoManager.this.callbacks.clear();
                LOG.d(StringDecryptor.decrypt(new byte[0], 7), StringDecoder.decode(new byte[0], 194) + str2);
            }
        });
    }
}
