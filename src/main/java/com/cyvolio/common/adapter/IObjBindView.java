/*
 * Untyped binding hook; the recycler adapter passes each holder's model to onBindView.
 */
package com.cyvolio.common.adapter;

public interface IObjBindView {
    void onBindView(Object data);
}
