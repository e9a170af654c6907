/*
 * Fragment base that reports how long the page was visible and why it stopped being visible. A
 * VisibleRecorder constructed with this fragment calls back with a duration. The callback
 * classifies the cause from the host activity, the app's started-activity count and the parent
 * fragments. It then passes cause, parent depth and duration to the overridable three-argument
 * onRecordVisibleTime, which by default only logs.
 */
package com.cyvolio.library.base.mvvm;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.cyvolio.library.base.BaseApplication;
import com.cyvolio.library.base.trace.VisibleRecorder;
import com.cyvolio.library.utils.ThreadUtil;

import java.util.Map;

import timber.log.Timber;

public abstract class BaseFragment extends Fragment implements VisibleRecorder.OnRecordVisibleTimeCallback {
    /**
     * Cause codes passed as type to the three-argument onRecordVisibleTime.
     */
    protected static final int INVISIBLE_TYPE_PARENT = 2;
    protected static final int INVISIBLE_TYPE_HOST = 3;
    protected static final int INVISIBLE_TYPE_HOST_FINISH = 4;
    protected static final int INVISIBLE_TYPE_APP = 5;

    protected VisibleRecorder visibleRecorder = new VisibleRecorder(this, this);

    /**
     * 获取跟踪描述，默认取Fragment Tag或Class名称
     */
    public String getTraceName() {
        // Example: with no tag and class HomeFragment the result is Home; a non-empty tag is
        // returned unchanged.
        String subName = getTag();
        if (TextUtils.isEmpty(subName)) {
            subName = getClass().getSimpleName();
            if (subName.endsWith("Fragment")) {
                subName = subName.substring(0, subName.length() - "Fragment".length());
            }
        }
        return subName;
    }

    @Override
    public void onRecordVisibleTime(final long duration) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Classification runs later through ThreadUtil with a 200 ms argument, on the activity
        // captured here, so it reads state as it is then. Checks go in order: no started
        // activities gives APP even when the host is also paused; a live but not resumed host
        // gives HOST; a finishing or destroyed host gives HOST_FINISH; otherwise PARENT.
        ThreadUtil.runOnUIThread(200L, () -> {
            if (BaseApplication.getInstance().getStartedActivityCount() == 0) {
                onRecordVisibleTime(INVISIBLE_TYPE_APP, 0, duration);
                return;
            }

            if (!activity.isFinishing() && !activity.isDestroyed()) {
                if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    onRecordVisibleTime(INVISIBLE_TYPE_HOST, 0, duration);
                    return;
                }

                int parent = 0;
                // Counts consecutive resumed ancestors upward from the direct parent, stopping at
                // the first one not resumed; a resumed parent whose own parent is paused gives 1,
                // and no parent gives 0.
                for (Fragment parentFragment = getParentFragment(); parentFragment != null && parentFragment.isResumed(); parentFragment = parentFragment.getParentFragment()) {
                    parent++;
                }
                onRecordVisibleTime(INVISIBLE_TYPE_PARENT, parent, duration);
            } else {
                onRecordVisibleTime(INVISIBLE_TYPE_HOST_FINISH, 0, duration);
            }
        });
    }

    @Override
    public void onRecordPageToVisible() {
        // default do nothing
    }

    public VisibleRecorder getVisibleRecorder() {
        return visibleRecorder;
    }

    /**
     * 获取页面最后一次暂停的时间戳
     */
    protected long getLastPausedTime() {
        return visibleRecorder.getLastPausedTime();
    }

    /**
     * 记录页面实际可见时间时触发
     */
    protected void onRecordVisibleTime(int type, int parent, long duration) {
        Timber.d("%s.onRecordVisibleTime:%d type:%d parent:%d", getClass().getSimpleName(), duration, type, parent);
    }

    protected Map<String, Object> getTraceExt() {
        return null;
    }

}
