/*
 * Base activity that receives visible-time reports from its VisibleRecorder and, after a short
 * delay, classifies why the page became hidden. It also stamps each Intent launched through
 * startActivityForResult with the caller's title and trace name, which the started page reads
 * back. setActivityResult both sets the result and keeps a copy in activityResult.
 */
package com.cyvolio.library.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.cyvolio.library.base.trace.VisibleRecorder;
import com.cyvolio.library.utils.ThreadUtil;

import java.util.Map;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity implements VisibleRecorder.OnRecordVisibleTimeCallback, IActivityResult {
    public static final String INTENT_EXTRA_CALLER_TITLE = "_CALLER_TITLE";
    public static final String INTENT_EXTRA_CALLER_TRACE_NAME = "_CALLER_TRACE_NAME";
    protected static final int INVISIBLE_TYPE_HOST = 3;
    protected static final int INVISIBLE_TYPE_HOST_FINISH = 4;
    protected static final int INVISIBLE_TYPE_APP = 5;
    protected ActivityResult activityResult;
    protected VisibleRecorder visibleRecorder = new VisibleRecorder(this, this);

    /**
     * Strips a trailing "Activity" from the local class name, e.g. "ui.LoginActivity" becomes
     * "ui.Login". A name without that suffix is returned unchanged.
     */
    public String getTraceName() {
        String localClassName = getLocalClassName();
        if (localClassName.endsWith("Activity")) {
            localClassName = localClassName.substring(0, localClassName.length() - "Activity".length());
        }
        return localClassName;
    }

    @Override
    public void onRecordVisibleTime(long visibleTime) {
        Timber.tag("BaseActivity").i("%s.onRecordVisibleTime:%d", this.getClass().getSimpleName(), visibleTime);
        // After 200 ms on the UI thread, the checks run in order and the first match wins. No
        // started activity gives INVISIBLE_TYPE_APP, a finishing or destroyed host gives
        // INVISIBLE_TYPE_HOST_FINISH, and a host below RESUMED gives INVISIBLE_TYPE_HOST. A host
        // that is still resumed reports nothing.
        ThreadUtil.runOnUIThread(200, () -> {
            if (BaseApplication.getInstance().getStartedActivityCount() == 0) {
                onRecordVisibleTime(INVISIBLE_TYPE_APP, visibleTime);
                return;
            }
            if (isFinishing() || isDestroyed()) {
                onRecordVisibleTime(INVISIBLE_TYPE_HOST_FINISH, visibleTime);
                return;
            }
            Lifecycle.State currentState = getLifecycle().getCurrentState();
            if (!currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                onRecordVisibleTime(INVISIBLE_TYPE_HOST, visibleTime);
                return;
            }
        });
    }

    /**
     * Subclass hook that receives one of the INVISIBLE_TYPE_* codes. The default only logs.
     */
    protected void onRecordVisibleTime(int invisibleType, long visibleTime) {
        Timber.d("%s.onRecordVisibleTime:%d type:%d", this.getClass().getSimpleName(), visibleTime, invisibleType);
    }

    @Override
    public void onRecordPageToVisible() {
        Timber.tag("BaseActivity").i("%s.onRecordVisibleTime", this.getClass().getSimpleName());
    }

    protected long getLastPausedTime() {
        return visibleRecorder.getLastPausedTime();
    }

    @Override
    public void setActivityResult(int resultCode, Intent data) {
        setResult(resultCode, data);
        activityResult = new ActivityResult(resultCode, data);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Extras already on the intent are kept, so a caller title or trace name set explicitly is
        // not overwritten.
        if (!intent.hasExtra(INTENT_EXTRA_CALLER_TITLE)) {
            intent.putExtra(INTENT_EXTRA_CALLER_TITLE, getTitle());
        }
        if (!intent.hasExtra(INTENT_EXTRA_CALLER_TRACE_NAME)) {
            intent.putExtra(INTENT_EXTRA_CALLER_TRACE_NAME, this.getTraceName());
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Returns null when the launching page did not add this extra.
     */
    public String getCallerTitle() {
        return getIntent().getStringExtra(INTENT_EXTRA_CALLER_TITLE);
    }

    public String getCallerTraceName() {
        return getIntent().getStringExtra(INTENT_EXTRA_CALLER_TRACE_NAME);
    }

    /**
     * By default no extra trace fields are supplied; subclasses may override this.
     */
    protected Map<String, Object> getTraceExt() {
        return null;
    }
}
