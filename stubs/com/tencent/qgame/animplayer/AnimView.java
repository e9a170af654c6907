// Stand-in for VAP's com.tencent.qgame.animplayer.AnimView (Tencent VAP, a native video-animation
// player): only the members this project calls. It decodes and draws nothing: startPlay reports to
// the listener, on the calling thread, what VAP reports for a file it can read (config ready, start,
// one rendered frame, complete, destroy), or onFailed for a file it cannot read.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

public class AnimView extends FrameLayout {

    /**
     * VAP's error type for a file that cannot be read.
     */
    public static final int REPORT_ERROR_TYPE_FILE_ERROR = 10007;

    private IAnimListener animListener;
    private ScaleType scaleType;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IAnimListener animListener) {
        this.animListener = animListener;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void startPlay(File file) {
        IAnimListener listener = animListener;
        if (listener == null) return;
        if (file == null || !file.isFile() || !file.canRead()) {
            listener.onFailed(REPORT_ERROR_TYPE_FILE_ERROR, "0x7 file can't read");
            return;
        }
        AnimConfig config = new AnimConfig();
        if (!listener.onVideoConfigReady(config)) {
            listener.onVideoDestroy();
            return;
        }
        listener.onVideoStart();
        listener.onVideoRender(0, config);
        listener.onVideoComplete();
        listener.onVideoDestroy();
    }
}
