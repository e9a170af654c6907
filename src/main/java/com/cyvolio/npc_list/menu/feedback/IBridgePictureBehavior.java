package com.cyvolio.npc_list.menu.feedback;

import com.luck.picture.lib.basic.PictureCommonFragment;

/**
 * Receives the album result when picture selection finishes.
 */
public interface IBridgePictureBehavior {
    /**
     * call album result callback
     *
     * @param result Album callback
     */
    void onSelectFinish(PictureCommonFragment.SelectorResult result);
}
