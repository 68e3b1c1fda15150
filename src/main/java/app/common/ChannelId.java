/*
 * Groups five distinct int codes, 1001 through 1005, as an IntDef so that annotated ints and
 * parameters accept only these values.
 */
package app.common;

import androidx.annotation.IntDef;

@IntDef({ChannelId.CHANNEL_OPPO, ChannelId.CHANNEL_VIVO,
        ChannelId.CHANNEL_HUAWEI,ChannelId.CHANNEL_XIAOMI,
        ChannelId.CHANNEL_HONOR})
public @interface ChannelId {
    int CHANNEL_OPPO = 1001;
    int CHANNEL_VIVO = 1002;
    int CHANNEL_HUAWEI = 1003;
    int CHANNEL_XIAOMI = 1004;
    int CHANNEL_HONOR = 1005;
}
