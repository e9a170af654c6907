/*
 * Reflection helpers that find a ViewBinding class from a generic type argument and call its
 * static inflate factory. getClass supplies the class, then bindActivity or bindFragment invokes
 * inflate; any lookup or invocation failure is logged and yields null, so callers must handle a
 * null binding.
 */
package com.cyvolio.library.base.mvvm;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import timber.log.Timber;

public class BindingUtil {

    public static <T extends ViewBinding> T bindActivity(Class<T> tClass, LayoutInflater layoutInflater) {
        try {
            Timber.d("bindActivity tClass:%s", tClass);
            if (tClass == null) {
                return null;
            }

            // 执行inflate方法
            Method inflate = tClass.getMethod("inflate", LayoutInflater.class);
            // Generated bindings expose a static inflate(LayoutInflater), hence the null receiver;
            // a class without it throws NoSuchMethodException, caught below.
            return unCheckCast(inflate.invoke(null, layoutInflater));
        } catch (Exception e) {
            Timber.e(e);
            e.printStackTrace();
        }
        return null;
    }

    public static <T extends ViewBinding> T bindFragment(Class<T> tClass, LayoutInflater inflater, ViewGroup container) {
        try {
            Timber.d("bindFragment tClass:%s", tClass);
            if (tClass == null) {
                return null;
            }

            // 执行inflate方法
            Method method = tClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // false leaves the view unattached because the fragment host adds the returned view to
            // the container itself; the container still supplies layout parameters.
            return unCheckCast(method.invoke(null, inflater, container, false));
        } catch (Exception e) {
            Timber.e(e);
            e.printStackTrace();
        }
        return null;
    }

    public static <T extends ViewBinding> Class<T> getClass(Object object) {
        Timber.d("getClass Object:%s", object);
        // Walks upward only while the superclass is a plain Class: for Sub extends MyActivity
        // extends BaseBindingActivity<MainBinding>, Sub's superclass MyActivity is plain, so the
        // loop moves to MyActivity's generic superclass and returns MainBinding.class.
        Type genericSuperclass = object.getClass().getGenericSuperclass();
        Timber.d("getClass superclass:%s", genericSuperclass);
        while (genericSuperclass != null) {
            if (genericSuperclass instanceof ParameterizedType) {
                Type[] types = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
                for (Type type : types) {
                    // Only a concrete class type argument can be a binding class.
                    if (!(type instanceof Class)) {
                        continue;
                    }
                    Class clz = (Class) unCheckCast(type);
                    Timber.d("getClass type:%s clz:%s", type, clz);
                    if (ViewBinding.class.isAssignableFrom(clz)) {
                        return (Class<T>) type;
                    }
                }
            }
            // Stops after the first parameterized superclass even when no argument matched, so an
            // argument that is a type variable such as T yields null.
            if (!(genericSuperclass instanceof Class)) {
                break;
            }

            genericSuperclass = ((Class<?>) genericSuperclass).getGenericSuperclass();
        }
        return null;
    }

    private static <T> T unCheckCast(Object object) {
        return (T) object;
    }
}
