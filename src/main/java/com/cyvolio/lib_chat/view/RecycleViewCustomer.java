/*
 * A RecyclerView subclass that adds no behaviour. Its three constructors only pass their arguments
 * on, so it acts exactly as a RecyclerView wherever a layout names it.
 */
package com.cyvolio.lib_chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat screens' message list.
 */
public class RecycleViewCustomer extends RecyclerView {

    public RecycleViewCustomer(@NonNull Context context) {
        super(context);
    }

    public RecycleViewCustomer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleViewCustomer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
