/*
 * Tracks the connectivity type across CONNECTIVITY_ACTION broadcasts and passes each change to two
 * kinds of observers, which are kept in separate collections. Objects implementing
 * OnNetworkStateChangeListener receive the new and the previous type strings. Any other object is
 * scanned once by reflection for public @NetWork methods, which are invoked with the new type when
 * it matches the annotation's type or is "null". Listeners are notified before annotated methods.
 * unRegisterAllObserver empties both collections and also unregisters this receiver from the
 * application held by NetworkManager, so it expects the receiver to have been registered there.
 */
package com.cyvolio.common.net.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class NetworkStateReceiver extends BroadcastReceiver {
    private String netType;

    /**
     * Maps each non-listener observer, matched by its equals/hashCode, to the annotated methods
     * found on it; an observer with none maps to an empty list.
     */
    private Map<Object, List<MethodManager>> networkList;

    private List<OnNetworkStateChangeListener> listeners;

    //构造函数
    public NetworkStateReceiver() {
        // Starting at "null" means the first broadcast reports "null" as the previous type.
        netType = "null";

        networkList = new HashMap<>();

        listeners = new LinkedList<>();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            Timber.d("intent or intent.getAction() is null");
            return;
        }
        // Other actions delivered to this receiver are ignored, and the action comparison ignores
        // case.
        if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Captured before netType is overwritten so that callbacks receive both the old and
            // the new value.
            String lastType = netType;

            //获取新的网络模式
            netType = NetworkHelper.getCurrentNetworkAlias();

            Timber.d("onReceive type:%s", netType);

            //发布网络状态改变通知
            post(netType, lastType);
        }
    }

    private void post(String netType, String lastType) {
        //通知所有的OnNetworkStateChangeListener
        for (OnNetworkStateChangeListener listener : listeners) {
            listener.onNetworkStateChange(netType, lastType);
        }

        // Iteration follows HashMap key order, so the order in which observers are called is not
        // fixed.
        Set<Object> set = networkList.keySet();
        for (Object o : set) {
            List<MethodManager> list = networkList.get(o);

            if (list != null) {
                for (MethodManager method : list) {
                    //判断方法参数是不是和网络状态字符串一致
                    if (method.getType().isAssignableFrom(netType.getClass())) {
                        // Dispatch by annotation value: a method marked "4g" runs when the new
                        // type is "4g" or "null", but not when it is "wifi". Annotation values
                        // other than the five cased here never match, so such methods are never
                        // called.
                        switch (method.getNetType()) {
                            case "wifi":
                                if (netType.equals("wifi") || netType.equals("null")) {
                                    invoke(method, o, netType);
                                }
                                break;
                            case "2g":
                                if (netType.equals("2g") || netType.equals("null")) {
                                    invoke(method, o, netType);
                                }
                                break;
                            case "3g":
                                if (netType.equals("3g") || netType.equals("null")) {
                                    invoke(method, o, netType);
                                }
                                break;
                            case "4g":
                                if (netType.equals("4g") || netType.equals("null")) {
                                    invoke(method, o, netType);
                                }
                                break;
                            case "5g":
                                if (netType.equals("5g") || netType.equals("null")) {
                                    invoke(method, o, netType);
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * Any exception, including one thrown inside the observer's own method, is printed and
     * swallowed, so the remaining observers still run.
     */
    private void invoke(MethodManager method, Object o, String netType) {
        Method execute = method.getMethod();
        try {
            execute.invoke(o, netType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 注册观察者，观察者中的方法（任意方法名称）需要添加注解@NetWork
     */
    public void registerObserver(Object observer) {
        // Each listener is stored once, compared by equals; annotation scanning is not applied to
        // listeners even if they also carry @NetWork methods.
        if (observer instanceof OnNetworkStateChangeListener) {
            if (!listeners.contains(observer)) {
                listeners.add((OnNetworkStateChangeListener) observer);
            }
        } else {
            // Scanning happens only the first time an observer is registered; later calls with an
            // equal observer reuse the stored list.
            List<MethodManager> list = networkList.get(observer);
            if (list == null) {
                list = findAnnotation(observer);
                networkList.put(observer, list);
            }
        }
    }

    private List<MethodManager> findAnnotation(Object observer) {
        List<MethodManager> list = new ArrayList<>();
        Class<?> clazz = observer.getClass();
        // getMethods returns public methods only, inherited ones included, so a non-public
        // annotated method is never found.
        Method[] methods = clazz.getMethods();
        for (Method method : methods) {
            NetWork network = method.getAnnotation(NetWork.class);
            if (network == null) {
                continue;
            }
            //获取函数返回类型
            Type type = method.getGenericReturnType();

            // A void return type prints as "void", so only void methods pass this check.
            if ("void".equals(type.toString())) {
                //获取参数类型
                Class<?>[] parameterTypes = method.getParameterTypes();
                //参数判断
                if (parameterTypes.length != 1) {
                    // The exception is thrown during registration, before the map is updated, so
                    // an observer with a malformed annotated method is not stored at all.
                    throw new RuntimeException(method.getName() + "Method can only have one parameter");
                }

                // Records the parameter type, the annotation's netType string and the Method,
                // which post later matches against the new type.
                MethodManager manager = new MethodManager(parameterTypes[0], network.netType(), method);
                list.add(manager);
            } else {
                throw new RuntimeException(method.getName() + "Method return must be void");
            }

        }
        return list;
    }

    public void unRegisterObserver(Object observer) {
        if (observer instanceof OnNetworkStateChangeListener) {
            // Removing an object that was never registered leaves both collections unchanged.
            listeners.remove(observer);
        } else {
            if (networkList != null) {
                if (networkList.size() <= 0) {
                    return;
                }
                networkList.remove(observer);
            }
        }
    }

    public void unRegisterAllObserver() {
        if (networkList != null && networkList.size() > 0) {
            networkList.clear();
        }
        listeners.clear();

        // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // currently registered, so this should run once per registration.
        if (NetworkManager.INSTANCE.getApplication() != null) {
            NetworkManager.INSTANCE.getApplication().unregisterReceiver(this);
        }
    }

}
