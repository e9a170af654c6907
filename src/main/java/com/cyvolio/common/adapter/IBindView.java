/*
 * Contract for a view that fills itself from one typed data value.
 */
package com.cyvolio.common.adapter;

public interface IBindView<T> {
    void bindView(T data);
}
