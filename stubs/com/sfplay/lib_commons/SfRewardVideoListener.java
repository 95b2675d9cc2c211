package com.sfplay.lib_commons;

/** Stand-in for the sfplay platform SDK's listener, with the callbacks that its callers implement. */
public interface SfRewardVideoListener {
    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdReward();

    void onVideoAdSkip();

    void onVideoAdFailed(String errinfo);
}
