/*
 * Walks a context's wrapper chain down to the Activity behind it, and returns null if the chain
 * ends without one.
 */
package com.cyvolio.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper

fun Dialog.getActivityOrNull(): Activity? {
    return context.getActivityOrNull()
}

fun Context.getActivityOrNull(): Activity? {
    if (this is Activity) return this
    if (this is ContextWrapper) {
        return baseContext.getActivityOrNull()
    }
    return null
}
