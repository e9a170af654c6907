/*
 * BaseQuickAdapter subclass for data binding layouts. getItemView inflates each row through
 * DataBindingUtil and stores the binding in the root view's tag. convert then fetches that
 * binding, sets the item as the BR.data variable, and calls the three-argument convert hook for
 * subclass-specific work. Both constructors turn on stable ids and call the empty
 * setMultiTypeDelegate hook.
 */
package com.cyvolio.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.BR;
import com.cyvolio.common.utils.LogUtils;

public class SingleDataBindingNoPUseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public SingleDataBindingNoPUseAdapter(int layout) {
        super(layout, null);
        setHasStableIds(true);
        setMultiTypeDelegate();
    }

    public SingleDataBindingNoPUseAdapter() {
        super(null);
        setHasStableIds(true);
        setMultiTypeDelegate();
    }

    public void setMultiTypeDelegate() {
        
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item) {
        ViewDataBinding bind = getViewDataBinding(holder);
        bind.setVariable(BR.data, item);
       convert(holder,item ,bind);
    }

    public void convert(BaseViewHolder holder, T item, ViewDataBinding binding) {
        
    }


    /**
     * 重写是为了更好的支持 data binding
     */
    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        try {
            ViewDataBinding viewBind = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
            // A layout without data binding yields null, so it is inflated the plain way and
            // carries no binding tag.
            if (viewBind == null) {
                return super.getItemView(layoutResId, parent);
            }
            View view = viewBind.getRoot();
            view.setTag(R.id.BaseQuickAdapter_databinding_support, viewBind);
            return view;
        } catch (Exception e) {
            LogUtils.w(e.getMessage());
            // An inflation failure is passed on to the caller.
            throw e;
        }
    }

    public ViewDataBinding getViewDataBinding(BaseViewHolder baseViewHolder) {
        // Returns null for rows whose layout was not data-bound.
        return (ViewDataBinding) baseViewHolder.itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
    }
}
