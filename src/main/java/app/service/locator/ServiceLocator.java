/*
 * Maps service interfaces to implementation classes and creates one instance per interface on
 * first request, caching it for later calls. The holder class builds the singleton on first
 * access. Because getService is a synchronized static method, concurrent first requests cannot
 * create two instances.
 */
package app.service.locator;

import com.ms.commonlibrary.modules.gifts.router.GiftDialogService;

import app.gift.service.GiftDialogServiceImpl;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {
    private Map<Class, Class> implementations;
    private Map<Class, Object> instances;
    public static ServiceLocator getInstance() {
        return ServiceLocator.Holder.instance;
    }

    public static synchronized <T> T getService(Class<T> aClass) {
        Object service = null;
        if (!getInstance().instances.containsKey(aClass)) {
            try {
                // An unregistered class makes get return null. The resulting exception, like any
                // failure of newInstance, is caught and printed, so the caller gets null and
                // nothing is cached.
                service = getInstance().implementations.get(aClass).newInstance();
                getInstance().instances.put(aClass, service);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            service = getInstance().instances.get(aClass);
        }
        return (T) service;
    }

    private ServiceLocator() {
        this.implementations = new HashMap<>();
        this.instances = new HashMap<>();
        this.init();
    }

    /**
     * Only the gift dialog service is registered, so it is the only class getService can build.
     */
    private void init() {
        //礼物
        implementations.put(GiftDialogService.class, GiftDialogServiceImpl.class);
    }

    static class Holder {
        static ServiceLocator instance = new ServiceLocator();
    }
}
