/*
 * Runs a dialog with its own lifecycle registry and back-press dispatcher, records why it was
 * dismissed, and lays itself out again on configuration changes. onCreate moves the lifecycle to
 * created and installs a back callback. onStart and onStop raise resume and stop and register or
 * unregister the dialog for component callbacks, which feed onConfigurationChanged. suspendShow
 * and suspend let a coroutine wait for the dismiss.
 */
package com.cyvolio.common.dialog

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.cyvolio.library.utils.LintUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class BaseDialog(context: Context, themeId: Int = 0) :
    AppCompatDialog(context, themeId), ComponentCallbacks2, LifecycleOwner {

    // AppCompatDialog of appcompat 1.3 has no lifecycle and no back dispatcher (ComponentDialog
    // came with activity 1.5), so the dialog keeps its own.
    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * The fallback runs the platform back handling, which cancels the dialog if it is cancelable.
     */
    private val onBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

    override fun onBackPressed() = onBackPressedDispatcher.onBackPressed()

    enum class DismissType (val typeName: String) {
        NULL("other"),
        RETURN("return"),
        BLANK("blank"),
        BTN_CLOSE("close"),
        BTN_CANCEL("cancel"),
        BTN_OK("ok")
    }

    private var _configContext: Context? = null

    var dismissType: DismissType = DismissType.NULL

    // Context built from the latest configuration, falling back to the dialog context
    protected val overrideContext: Context
        get() = _configContext ?: context

    protected val overrideResources: Resources
        get() = overrideContext.resources

    protected open fun configLayout(context: Context) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Set before re-dispatching, so if the fallback cancels the dialog, cancel() keeps
                // RETURN instead of writing BLANK.
                dismissType = DismissType.RETURN

                // Disabled during the re-dispatch so the press reaches the fallback rather than
                // this callback again, then re-enabled for the next press.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // Must stay paired with the unregister in onStop, which removes the dialog from
        // configuration callbacks.
        this@BaseDialog.context.registerComponentCallbacks(this@BaseDialog)
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        this@BaseDialog.context.unregisterComponentCallbacks(this@BaseDialog)
    }

    @CallSuper
    override fun onConfigurationChanged(newConfig: Configuration) {
        delegate.onConfigurationChanged(newConfig)
        // Stored so that overrideContext and overrideResources reflect the new configuration when
        // configLayout runs.
        _configContext = context.createConfigurationContext(newConfig)

        val activity = getActivityOrNull()
        // A finishing or destroyed activity dismisses the dialog instead of laying it out; with no
        // activity, layout failures are swallowed.
        when {
            activity == null -> kotlin.runCatching { configLayout(overrideContext) }
            activity.isDestroyed || activity.isFinishing -> {
                dismiss()
            }
            else -> configLayout(overrideContext)
        }
    }

    override fun onTrimMemory(level: Int) {
    }

    override fun onLowMemory() {
    }

    /**
     * Resumes with 0 on dismiss, or with the exception if show() throws; the isActive check skips
     * an already finished coroutine. It replaces any dismiss listener set before.
     */
    suspend fun suspendShow() = suspendCancellableCoroutine<Int> { continuation ->
        setOnDismissListener {
            if (continuation.isActive) continuation.resume(0)
        }
        runCatching {
            show()
        }.onFailure {
            continuation.resumeWithException(it)
        }
    }

    suspend fun suspend() = suspendCancellableCoroutine<Int> { continuation ->
        setOnDismissListener {
            if (continuation.isActive) continuation.resume(0)
        }
    }

    override fun <T : View> findViewById(@IdRes id: Int): T =
        LintUtils.castTo(super.findViewById<View>(id))

    override fun cancel() {
        // Keeps a reason already recorded and otherwise marks BLANK, as for a touch outside.
        if (dismissType == DismissType.NULL) {
            dismissType = DismissType.BLANK
        }
        super.cancel()
    }
}
