package app.sdk.pay.callback;

/** Hears the result of a subscription-pay query (PayManager.queryAliPaySubResult). */
public interface AliPaySubResultCallback {
}
