// Stand-in for the ad engine's error table (outside ad SDK): wraps a code into an AdError.
package ad.sdk.core.internal.util;

public class Logger2 {
    public static AdError fromCode(int code) {
        return new AdError(code, code == AdErrorCodes.NO_AD ? "no ad" : "ad error " + code);
    }

    public static final class AdErrorCodes {
        public static final int NO_AD = 5001;
    }
}
