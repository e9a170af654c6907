/*
 * Walks from the page class up through its superclasses and, at each level, returns the first type
 * argument of the generic superclass that is a concrete ViewModel class; returns null if there is
 * none, as when an argument is still a type variable.
 */
package com.cyvolio.common.base.mvvm;

import androidx.lifecycle.ViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Finds the view model class a page names as its first type argument.
 */
class ViewModelTypes {

    @SuppressWarnings("unchecked")
    static <VM extends ViewModel> Class<VM> find(Class<?> pageClass) {
        Class<?> clz = pageClass;
        while (clz != null && clz != Object.class) {
            Type type = clz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<VM>) arg;
                    }
                }
            }
            clz = clz.getSuperclass();
        }
        return null;
    }
}
