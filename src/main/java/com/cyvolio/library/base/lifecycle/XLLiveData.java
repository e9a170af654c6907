package com.cyvolio.library.base.lifecycle;

import androidx.lifecycle.MutableLiveData;

/**
 * MutableLiveData that starts with a value.
 */
public class XLLiveData<T> extends MutableLiveData<T> {

    public XLLiveData(T value) {
        super(value);
    }
}
