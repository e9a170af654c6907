/*
 * Checks ServiceManager's registry, which maps a name either to a ready service or to an
 * IServiceProvider that builds the service on first lookup and then keeps it. Nothing here touches
 * Android, so plain JUnit runs it.
 */
package com.cyvolio.library.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ServiceManagerTest {

    interface GreetService extends IService {
    }

    interface CountService extends IService {
    }

    @Test
    public void returnsRegisteredServicesAndCreatesAProvidersServiceOnce() {
        ServiceManager manager = ServiceManager.getInstance();
        GreetService greet = new GreetService() {
        };
        manager.registerService(GreetService.class.getName(), greet);
        assertSame(greet, manager.getService(GreetService.class));

        // A one-element array lets the lambda count its calls; two lookups must leave the count at
        // 1.
        int[] created = {0};
        manager.registerService(CountService.class.getName(), (IServiceProvider) () -> {
            created[0]++;
            return new CountService() {
            };
        });
        CountService first = manager.getService(CountService.class);
        assertSame(first, manager.getService(CountService.class));
        assertEquals(1, created[0]);

        // Looking up an unregistered name returns null rather than throwing.
        assertNull(manager.getService("unknown", CountService.class));
    }
}
