// Stand-in for the ad engine's reward listener (outside ad SDK).
package ad.sdk.core.internal.listener;

import java.util.Map;

public interface RewardListener {
    void onReward(Map<String, Object> result);
}
