/*
 * Keeps one shared in-memory contact list, filled through setContacts, and answers rlsFlag
 * questions about a contact by mobile number.
 */
package app.videocall.call;

import com.wellaren.videocall.data.ContactsResp;

import java.util.ArrayList;
import java.util.List;

/*
 *联系人
 */
public class ContactsCache {
    public static ContactsCache instance;
    public List<ContactsResp> contacts;

    public ContactsCache() {
        contacts = new ArrayList<>();
    }

    public static ContactsCache getInstance() {
        if (instance == null) {
            synchronized (ContactsCache.class) {
                if (instance == null) {
                    instance = new ContactsCache();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first contact whose mobile text equals the argument is checked. An unknown number
     * also gives false, so false does not prove the flag is nonzero.
     */
    public boolean isRlsFlagZero(String mobile) {
        for (ContactsResp contact : contacts) {
            if (String.valueOf(contact.mobile).equals(mobile)) {
                return contact.rlsFlag == 0;
            }
        }
        return false;
    }

    public boolean isRlsFlagOne(String mobile) {
        for (ContactsResp contact : contacts) {
            if (String.valueOf(contact.mobile).equals(mobile)) {
                return contact.rlsFlag == 1;
            }
        }
        return false;
    }

    public List<ContactsResp> getContacts() {
        return contacts;
    }

    /**
     * Replaces the list reference rather than copying it; a null list makes the flag lookups
     * throw.
     */
    public void setContacts(List<ContactsResp> contacts) {
        this.contacts = contacts;
    }
}
