package app.support;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.account.AccountService;
import app.account.AccountServiceImpl;

/**
 * Hands out one shared implementation per service interface; AccountService is built on first
 * use.
 */
public class ServiceLocator {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getInstance(Class<T> type) {
        Object service = services.get(type);
        if (service == null && type == AccountService.class) {
            service = new AccountServiceImpl();
            services.put(type, service);
        }
        if (service == null) throw new IllegalStateException("no service registered for " + type.getName());
        return (T) service;
    }
}
