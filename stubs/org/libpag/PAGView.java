// Stand-in for libpag's org.libpag.PAGView (Tencent PAG, a native GL player): only the members this
// project calls. It draws nothing; play() runs each repeat as a zero-length animation on the main
// thread and reports start, repeats and end to the listeners as libpag does. A repeat count of 0 or
// less plays until stopped.
package org.libpag;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PAGFile composition;
    private int repeatCount = 1;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, EGLContext sharedContext) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public void setComposition(PAGFile composition) {
        this.composition = composition;
    }


    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (playing) return;
        playing = true;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
        runRepeat(1);
    }


    private void runRepeat(int done) {
        handler.post(() -> {
            if (!playing) return;
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationUpdate(this);
            if (repeatCount > 0 && done >= repeatCount) {
                playing = false;
                for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(this);
            } else if (repeatCount > 0) {
                for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationRepeat(this);
                runRepeat(done + 1);
            }
        });
    }
}
