// Stand-in for VAP's com.tencent.qgame.animplayer.util.ScaleType (Tencent VAP, native): how the
// video fills the view.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    CENTER_CROP
}
