package ad.error;

/**
 * Error reported by the template ad facade: a code and its message.
 */
public class ExpressError {
    private final int code;
    private final String message;

    public ExpressError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
