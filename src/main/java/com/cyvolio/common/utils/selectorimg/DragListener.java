/*
 * Two boolean callbacks, one reporting whether a drag started and one whether deletion applies.
 */
package com.cyvolio.common.utils.selectorimg;

public interface DragListener {
    void dragState(boolean isStartDrag);
    void deleteState(boolean isDelete);
}
