package com.cyvolio.library.base.mvvm;

import androidx.lifecycle.ViewModel;

/**
 * Base of the modules' ViewModels.
 */
public class BaseViewModel extends ViewModel {

    public BaseViewModel() {
        super();
    }
}
