/*
 * A singleton service locator keyed by name, holding ready instances and lazy providers.
 * getService returns a stored instance when one exists. Otherwise it removes the matching
 * provider, creates the service and caches it, so later lookups reuse the same object. An instance
 * registered directly always wins over a provider under that name.
 */
package com.cyvolio.library.service;

import com.cyvolio.library.utils.LintUtils;

import java.util.HashMap;
import java.util.Map;

public class ServiceManager {
    private final Map<String, IService> serviceMap = new HashMap<>();
    private final Map<String, IServiceProvider> providerMap = new HashMap<>();

    private static volatile ServiceManager instance = null;

    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    public <T extends IService> T getService(String name, Class<T> clz) {
        IService service = serviceMap.get(name);
        if (service == null) {
            // Because the provider is removed, it runs at most once per registration, even when
            // create returns null.
            IServiceProvider provider = providerMap.remove(name);
            if (provider != null) {
                service = provider.create();
                serviceMap.put(name, service);
            }
        }

        return LintUtils.castTo(service);
    }

    public <T extends IService> T getService(Class<T> clz) {
        // This overload looks up by fully qualified class name, so registrations meant for it must
        // use clz.getName() as the name.
        String name = clz.getName();
        return getService(name, clz);
    }

    public void registerService(String name, IService service) {
        serviceMap.put(name, service);
    }

    public void registerService(String name, IServiceProvider provider) {
        providerMap.put(name, provider);
    }
}
