// Stand-in for the outside APK channel-reader library (not served as a jar): reads the channel of
// the named installed package from its APK file on a worker thread and hands it to the callback,
// through the SDK's own APK channel read.
package com.vivounion.ic.channelreader;

import android.content.Context;

import com.vivo.unionsdk.channel.ChannelQuery;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.ThreadUtils;

public class NetChannelReader {

    public static void getChannelInfo(Context context, String packageName, ChannelInfoCallback callback) {
        ThreadUtils.runOnWorkerThread(new ChannelQuery.ChannelReadTask(context, packageName, callback));
    }
}
