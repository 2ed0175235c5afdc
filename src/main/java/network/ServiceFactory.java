package network;

import contacts2.ContactsService;
import data.remote.ContactApi;

/** Hands out the contact API; {@link ContactsService} is its one implementation. */
public final class ServiceFactory {
    private ServiceFactory() {
    }

    public static <T> T create(Class<T> api) {
        if (api != ContactApi.class) {
            throw new IllegalArgumentException("no service for " + api.getName());
        }
        return api.cast(new ContactsService());
    }

    public static <T> T createService(Class<T> api) {
        return create(api);
    }
}
