// Stand-in for the outside APK channel-reader library (not served as a jar): reads the channel of
// the named installed package from its APK file on a worker thread and hands it to the callback.
package com.vivounion.ic.channelreader;

import android.content.Context;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public class NetChannelReader {

    public static void getChannelInfo(final Context context, final String packageName,
            final ChannelInfoCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String channel = "";
                try {
                    File file = new File(context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir);
                    ChannalInfo info = ChannelReaderUtil.readChannel(file, packageName);
                    if (info.isRight()) {
                        channel = info.getChannel();
                    }
                } catch (Exception ignored) {
                }
                if (callback != null) {
                    callback.onReadResult(channel);
                }
            }
        }).start();
    }
}
