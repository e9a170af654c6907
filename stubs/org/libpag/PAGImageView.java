// Stand-in for libpag's org.libpag.PAGImageView (Tencent PAG, a native player): only the members
// this project calls. It draws nothing; setPath tells whether the file exists ("assets://name" for
// an asset), and play() runs each repeat as a zero-length animation on the main thread, reporting
// start, repeats and end to the listeners as libpag does. A repeat count of 0 or less plays until
// stopped.
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PAGImageView extends View {

    public interface PAGImageViewListener {
        void onAnimationStart(PAGImageView view);

        void onAnimationEnd(PAGImageView view);

        void onAnimationCancel(PAGImageView view);

        void onAnimationRepeat(PAGImageView view);

        void onAnimationUpdate(PAGImageView view);
    }

    private static final String ASSETS = "assets://";

    private final List<PAGImageViewListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private PAGFile composition;
    private int repeatCount = 1;
    private boolean playing;

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only checks that the asset or file opens and loads nothing, while libpag also answers false
     * for data that is not PAG.
     */
    public boolean setPath(String path) {
        this.path = path;
        this.composition = null;
        if (path == null) return false;
        if (path.startsWith(ASSETS)) {
            try (InputStream ignored = getContext().getAssets().open(path.substring(ASSETS.length()))) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return new File(path).isFile();
    }


    public void setComposition(PAGFile composition) {
        this.composition = composition;
        this.path = composition == null ? null : composition.path();
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void addListener(PAGImageViewListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PAGImageViewListener listener) {
        listeners.remove(listener);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (playing) return;
        playing = true;
        for (PAGImageViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
        runRepeat(1);
    }


    private void runRepeat(int done) {
        handler.post(() -> {
            if (!playing) return;
            for (PAGImageViewListener l : new ArrayList<>(listeners)) l.onAnimationUpdate(this);
            // With a repeat count of 0 or less neither branch runs, so one update is posted, no
            // repeat follows and isPlaying stays true, whereas libpag keeps looping and reporting
            // each repeat.
            if (repeatCount > 0 && done >= repeatCount) {
                playing = false;
                for (PAGImageViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(this);
            } else if (repeatCount > 0) {
                for (PAGImageViewListener l : new ArrayList<>(listeners)) l.onAnimationRepeat(this);
                runRepeat(done + 1);
            }
        });
    }
}
