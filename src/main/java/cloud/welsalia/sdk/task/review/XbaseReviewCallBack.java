package cloud.welsalia.sdk.task.review;

/**
 * Result of a review (second check) page: 0 when passed, with the page's credit key.
 */
public interface XbaseReviewCallBack {
    void onReview(int retCode, String retMsg, String creditKey);
}
