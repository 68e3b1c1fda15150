// Stand-in for the outside APK channel-reader library (not served as a jar): picks the mode the
// APK file carries its channel in (2 signing block, 1 zip comment, 0 none) and reads it.
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.io.IOException;

public class ChannelReaderUtil {

    public static int getMode(File file, String packageName) {
        try {
            if (V2ChannelReader.readValue(file, V2ChannelReader.CHANNEL_ID) != null) {
                return 2;
            }
            if (V1ChannelReader.readComment(file) != null) {
                return 1;
            }
        } catch (IOException ignored) {
        }
        return 0;
    }

    public static ChannalInfo readChannel(File file, String packageName) {
        int mode = getMode(file, packageName);
        if (mode == 2) {
            return V2ChannelReader.readChannl(file, packageName);
        }
        if (mode == 1) {
            return V1ChannelReader.readChannel(file, packageName);
        }
        return new ChannalInfo(null, null);
    }
}
