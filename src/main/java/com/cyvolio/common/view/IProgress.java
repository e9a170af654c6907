/*
 * Contract for a component with a settable maximum and current progress value.
 */
package com.cyvolio.common.view;

public interface IProgress {

    void setMax(int maxProgress);

    int getProgress();

    void setProgress(int progress);
}
