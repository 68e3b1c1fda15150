package sdk.core.common.analytics.event.callback.request;

/** A login callback: cancelled, failed with a code, or succeeded with three account strings. */
public interface RequestParams {
    void ooOOooo0();

    void oO0oo(int code);

    void ooOoO(String s1, String s2, String s3);
}
