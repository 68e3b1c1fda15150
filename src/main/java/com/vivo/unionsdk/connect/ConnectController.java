/*
 * Manages a connection to a service app. connect chooses between PluginServiceClient and
 * LegacyConnectTask from the installed app's version code and the channel, then starts the chosen
 * task. The task reports back through onStateChanged. Each state change passes through applyState,
 * which stores the new value, forwards it to UnionSdkManager, may show a toast and sends a report.
 */
package com.vivo.unionsdk.connect;

import android.content.Context;
import android.widget.Toast;

import com.vivo.unionsdk.UrlConfig;
import com.vivo.unionsdk.account.ConfigManager;
import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.check.SdkChecker;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class ConnectController implements ConnectTask.ConnectListener {
    private Context appContext;
    private String appKey;
    private int channel;
    private ConnectTask task;
    /**
     * Starts at 1. start sets 2, and every later value comes through applyState.
     */
    private int state = 1;
    private boolean useVersionedTask = false;

    public ConnectController(Context context, String appKey, int channel) {
        this.appContext = context.getApplicationContext();
        this.appKey = appKey;
        this.channel = channel;
    }

    public int getState() {
        return this.state;
    }

    public ConnectTask getTask() {
        return this.task;
    }

    public void start() {
        // Because state stays 2 after connect, repeated start calls only log until a task callback
        // or connect(false) changes it.
        if (this.state == 2) {
            LOG.w(StringDecoder.decode(new byte[]{}, 228), StringDecryptor.decryptString(new byte[]{}, 129));
            return;
        }
        this.state = 2;
        connect(true);
    }

    private void applyState(int state) {
        this.state = state;
        UnionSdkManager.getInstance().onSecretaryCallback(this.state);
        // The toast appears only for states 3 and 4, and only when the device check fails.
        if ((state == 3 || state == 4) && !Helpers.isVivoMobile()) {
            Toast.makeText(this.appContext, UrlConfig.getText(StringDecoder.decode(new byte[]{}, 107)), Toast.LENGTH_SHORT).show();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 252));
        hashMap.put(StringDecoder.decode(new byte[]{}, 60), String.valueOf(this.state));
        ReportHelper.reportMapWithIds(hashMap, this.appContext, this.channel, this.appContext.getPackageName(), null);
    }

    public void connect(boolean check) {
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 246), StringDecryptor.decryptString(new byte[]{}, 157) + check);
        // With check false, no task is created and state 5 is applied directly.
        if (!check) {
            applyState(5);
            return;
        }
        // The previous task is stopped before it is replaced, so two tasks never report to this
        // listener at once.
        if (this.task != null) {
            this.task.stop();
        }
        int appVersionCode = Helpers.getAppVersionCode(this.appContext, StringDecryptor.decryptString(new byte[]{}, 32));
        // The versioned task needs a sufficiently recent installed service app for the channel
        if (appVersionCode < 0) {
            this.useVersionedTask = false;
        } else if (this.channel == 0 && appVersionCode < 9) {
            this.useVersionedTask = false;
        } else {
            // For example, channel 2 with version 500 gives the legacy task, channel 2 with 600
            // the versioned one, and channel 0 with 9 the versioned one.
            this.useVersionedTask = this.channel != 2 || appVersionCode >= 600;
        }
        // This package override forces the legacy task below version 600 on every channel.
        if (this.appContext.getPackageName().equals(StringDecryptor.decryptString(new byte[]{}, 250)) && appVersionCode < 600) {
            this.useVersionedTask = false;
        }
        if (this.useVersionedTask) {
            this.task = new PluginServiceClient(this.appContext, this.appKey, this.channel, appVersionCode, this);
            SdkChecker.startAsync(this.appContext);
        } else {
            this.task = new LegacyConnectTask(this.appContext, this.appKey, this.channel, this);
            SdkChecker.startAsync(this.appContext);
        }
        this.task.start();
    }

    @Override // com.vivo.unionsdk.connect.ConnectTask.ConnectListener
    public void onStateChanged(int state) {
        // Any nonzero state drops the task and starts ConfigManager. State 0 is only applied.
        if (state != 0) {
            if (this.task != null) {
                this.task.stop();
            }
            this.task = null;
            ConfigManager.getInstance().start();
        }
        applyState(state);
    }
}
