/*
 * Activity base that inflates a view binding found from its own generic type argument, makes the
 * binding's root the content view, and turns the toolbar home button into a back press. Subclasses
 * either rely on the reflective lookup or override onBinding to build the binding themselves.
 */
package com.cyvolio.library.base.mvvm;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.cyvolio.library.base.BaseActivity;

public class BaseBindingActivity<Binding extends ViewBinding> extends BaseActivity {
    protected Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null binding, such as from a failed lookup, leaves no content view set, so a subclass
        // returning null must call setContentView itself.
        binding = onBinding();
        if (binding != null) {
            setContentView(binding.getRoot());

            if(binding instanceof ViewDataBinding) {
                ((ViewDataBinding)binding).setLifecycleOwner(this);
            }
        }
    }

    protected Binding onBinding() {
        return BindingUtil.bindActivity(getViewBindingClass(), getLayoutInflater());
    }

    protected Class<Binding> getViewBindingClass() {
        return BindingUtil.getClass(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            return onOptionHomeItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    protected boolean onOptionHomeItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
