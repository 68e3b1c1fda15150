// Stand-in for the ad engine's error table (outside ad SDK): wraps a code into the facades' error type.
package ad.sdk.core.internal.util;

import ad.error.ExpressError;

public class Logger2 {
    public static ExpressError fromCode(int code) {
        return new ExpressError(code, code == AdErrorCodes.NO_AD ? "no ad" : "ad error " + code);
    }

    public static final class AdErrorCodes {
        public static final int NO_AD = 5001;
    }
}
