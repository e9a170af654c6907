/*
 * Tells whether a context may still be used. It returns false only when the context is, or
 * directly wraps, a finishing or destroyed activity.
 */
package com.cyvolio.common.utils.selectorimg;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    /**
     * A null context matches neither check and is reported as valid.
     */
    public static boolean assertValidRequest(Context context) {
        //先判断传入的context是不是Activity或者是ContextWrapper
        if (context instanceof Activity){
            return !isDestroy((Activity) context);
        }else if (context instanceof ContextWrapper){

            ContextWrapper contextWrapper = (ContextWrapper) context; //强转为ContextWrapper
            // Only one wrapper level is unwrapped, so a wrapper around another wrapper, or any
            // non-activity base, counts as valid.
            if (contextWrapper.getBaseContext() instanceof Activity) { //判断ContextWrapper实例的content是否是Activity的实例
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }else
                return true;
        }else
            return true;
    }

    private static boolean isDestroy(Activity mActivity){
        //判断传入的activity是否为空、正在结束或者已经被销毁，如果是就返回true，表示传递的Activity是无效的。
        if (mActivity == null) {
            return true;
        }
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return true;
        }
        return false;
    }

}
