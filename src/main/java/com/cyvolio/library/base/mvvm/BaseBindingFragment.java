/*
 * Fragment base that inflates its view binding from the subclass's generic type argument and
 * returns the binding root as the fragment view, falling back to the parent's view creation when
 * no binding is produced.
 */
package com.cyvolio.library.base.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import timber.log.Timber;

public abstract class BaseBindingFragment<Binding extends ViewBinding> extends BaseFragment {
    protected Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = onBinding(inflater, container);
        if (binding != null) {
            // LiveData observed by the layout is tied to the view's lifecycle owner rather than
            // the fragment's, so observation ends when the view is destroyed.
            if(binding instanceof ViewDataBinding) {
                ((ViewDataBinding)binding).setLifecycleOwner(getViewLifecycleOwner());
            }
            return binding.getRoot();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    protected Binding onBinding(LayoutInflater inflater, ViewGroup container) {
        // The default path writes an error entry naming the subclass on each call before falling
        // back to reflection; overriding skips that entry.
        Timber.e(new UnsupportedOperationException(String.format("%s.onBinding", getClass().getSimpleName())));
        return BindingUtil.bindFragment(getViewBindingClass(), inflater, container);
    }

    protected Class<Binding> getViewBindingClass() {
        return BindingUtil.getClass(this);
    }
}
