/*
 * Wraps a list of contact responses in a Serializable holder; the constructor and setter keep the
 * caller's list reference rather than a copy.
 */
package contacts;

import com.wellaren.videocall.data.ContactsResp;

import java.io.Serializable;
import java.util.List;

public class ContactRespListHolder implements Serializable {
    private List<ContactsResp> contactsResps;

    public ContactRespListHolder(List<ContactsResp> contactsResps) {
        this.contactsResps = contactsResps;
    }

    public List<ContactsResp> getContactsResps() {
        return contactsResps;
    }

    public void setContactsResps(List<ContactsResp> contactsResps) {
        this.contactsResps = contactsResps;
    }
}
