// Stand-in for the ad engine's error type (outside ad SDK); it is the facades' ExpressError.
package ad.sdk.core.internal.util;

import ad.error.ExpressError;

public class AdError extends ExpressError {
    public AdError(int code, String message) {
        super(code, message);
    }
}
