package com.sfplay.lib_commons;

/** Stand-in for the sfplay platform SDK's listener, with the callbacks that its callers implement. */
public interface SfInsertAdListener {
    void onSucceed();

    void onFailed(String msg);
}
