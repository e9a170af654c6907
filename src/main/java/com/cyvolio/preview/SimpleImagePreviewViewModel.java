/*
 * Stateless view model that the preview activity creates and binds to its layout.
 */
package com.cyvolio.preview;

import com.cyvolio.library.base.mvvm.BaseViewModel;

/**
 * 图片预览 ViewModel
 */
public class SimpleImagePreviewViewModel extends BaseViewModel {
    public SimpleImagePreviewViewModel() {
        super();
    }
}
