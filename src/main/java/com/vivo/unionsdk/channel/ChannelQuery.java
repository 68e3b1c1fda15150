/*
 * Reads the app's channel marker from its own installed APK on a worker thread and passes the
 * channel string to a callback. The task picks a reader by the mode reported for the APK and keeps
 * a general reader's result otherwise. It reports an empty string when reading throws, or when the
 * result is invalid while the SDK is enabled.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;

import com.vivo.unionsdk.account.SdkStarter;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class ChannelQuery {
    public static void query(Context context, ChannelInfoCallback channelInfoCallback) {
        // The package of the given context is used, so the result describes the calling app's own
        // APK.
        ThreadUtils.runOnWorkerThread(new ChannelReadTask(context, context.getPackageName(), channelInfoCallback));
    }

    public static class ChannelReadTask extends SafetyTask {
        private final Context context;
        private final String packageName;
        private final ChannelInfoCallback callback;

        public ChannelReadTask(Context context, String packageName, ChannelInfoCallback channelInfoCallback) {
            this.context = context;
            this.packageName = packageName;
            this.callback = channelInfoCallback;
        }

        @Override
        public void doTask() {
            // With no callback the task does nothing and touches no files.
            if (this.callback != null) {
                try {
                    // sourceDir is the path of the installed base APK. An unknown package throws
                    // and lands in the catch, which reports an empty string.
                    File file = new File(this.context.getPackageManager().getApplicationInfo(this.packageName, 0).sourceDir);
                    int mode = ChannelReaderUtil.getMode(file, this.packageName);
                    ChannalInfo readChannel = ChannelReaderUtil.readChannel(file, this.packageName);
                    // The general read runs first and is kept for any mode other than 1 or 2.
                    // Modes 1 and 2 replace it with the scheme-specific reader.
                    if (mode == 1) {
                        readChannel = V1ChannelReader.readChannel(file, this.packageName);
                    } else if (mode == 2) {
                        readChannel = V2ChannelReader.readChannl(file, this.packageName);
                    }
                    // An invalid channel is reported as empty
                    String str = "";
                    // When the SDK is not enabled, an invalid result still reaches the else
                    // branch, so the callback gets whatever getChannel returns for it.
                    if (!readChannel.isRight() && SdkStarter.getInstance().isEnabled()) {
                        if (readChannel.mException != null) {
                            LOG.i(StringDecoder.decode(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 208), readChannel.mException);
                        } else {
                            LOG.i(StringDecryptor.decryptString(new byte[]{}, 10), StringDecryptor.decryptString(new byte[]{}, 142));
                        }
                    } else {
                        str = readChannel.getChannel();
                        LOG.i(StringDecoder.decode(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 218) + str);
                    }
                    this.callback.onReadResult(str);
                } catch (Exception e) {
                    LOG.e(StringDecryptor.decryptString(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 67), e);
                    this.callback.onReadResult("");
                }
            }
        }
    }
}
