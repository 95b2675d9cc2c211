package com.sfplay.lib_commons;

/** Stand-in for the sfplay platform SDK's listener, with the callbacks that its callers implement. */
public interface SfPayCallListener {
    void onSucceed(String productId, String orderId, float price, String currencyCode, String purchaseToken);

    void onFailed(String msg);

    void onClose();
}
