/*
 * Wraps a list of device records in a Serializable object so the whole list can be passed around
 * as one value.
 */
package contacts;

import com.wellaren.videocall.data.ContactsDeviceInfo;

import java.io.Serializable;
import java.util.List;

public class ContactDeviceListHolder implements Serializable
{
    private List<ContactsDeviceInfo> contactDeviceList;
    public ContactDeviceListHolder(List<ContactsDeviceInfo> contactDeviceList)
    {
        // Stores the caller's list reference itself, so later changes to that list show through
        // the getter.
        this.contactDeviceList = contactDeviceList;
    }
    public List<ContactsDeviceInfo> getContactDeviceList()
    {
        return contactDeviceList;
    }
    public void setContactDeviceList(List<ContactsDeviceInfo> contactDeviceList)
    {
        this.contactDeviceList = contactDeviceList;
    }
}
