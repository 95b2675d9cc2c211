/*
 * Asks the Play in-app review API for a review flow and, only if that request succeeds, launches
 * the review dialog on the given activity. Both steps run asynchronously, and their outcomes are
 * only logged.
 */
package com.cocos.game;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class GoogleReviewHelper {

    private static final String TAG = "GoogleReviewHelper";


    public static void launchReviewDialog(Activity activity) {
        ReviewManager reviewManager = ReviewManagerFactory.create(activity);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {

                ReviewInfo reviewInfo = task.getResult();
                // The ReviewInfo from the request is handed straight to launchReviewFlow. The
                // completion listener only logs and reads no result about what the user did.
                reviewManager.launchReviewFlow(activity, reviewInfo)
                        .addOnCompleteListener(flowTask -> {
                            Log.d(TAG, "评价弹窗已关闭");
                        });
            } else {
                Log.e(TAG, "获取评价信息失败: " + task.getException());
            }
        });
    }
}
