// Stand-in for VAP's com.tencent.qgame.animplayer.AnimConfig (Tencent VAP, a native video-animation
// player): the configuration of the file being played, passed to IAnimListener.
package com.tencent.qgame.animplayer;

public class AnimConfig {

    AnimConfig() {
    }
}
