package sdk.bridge.core;

/** The pay channel's result callback. */
public class ResultCallback {
}
