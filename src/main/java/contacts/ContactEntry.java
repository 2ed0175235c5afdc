/*
 * Models one row of a contact list as a mutable record with public fields, plus groups of int
 * constants for contact types, selection modes and sort order. Two entries count as equal when
 * their number strings match, whatever the other fields hold.
 */
package contacts;

import androidx.annotation.RequiresApi;

import java.util.Objects;

public class ContactEntry {
    public int kind;
    public String name;
    public String number;
    public String avatarUrl;
    public int state;
    public boolean online;

    public boolean deleted;
    public int sortGroup;
    public int sortIndex;
    public String label;
    public boolean checked;
    public boolean selected;
    public int count;

    public interface ContactFlagType {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_PHONE = 1;
        public static final int TYPE_EMAIL = 2;
        public static final int TYPE_WORK = 3;
        public static final int TYPE_HOME = 4;
        public static final int TYPE_OTHER = 5;
        public static final int TYPE_MOBILE = 6;
        public static final int TYPE_FAX = 7;
    }

    public interface ContactSelectMode {
        public static final int MODE_SINGLE = 0;
        public static final int MODE_MULTI = 1;
        public static final int MODE_NONE = 2;
    }

    public interface ContactSortOrder {
        public static final int ASC = 0;
        public static final int DESC = 1;
    }

    public ContactEntry(int kind, String name, String number, String avatarUrl) {
        this.kind = kind;
        this.name = name;
        this.number = number;
        this.avatarUrl = avatarUrl;
        this.state = 0;
        this.checked = false;
        this.count = 0;
    }

    /**
     * Builds a label-only entry: the text goes into name rather than the label field, kind is set
     * to 2, and number stays null.
     */
    public ContactEntry(String label) {
        this.name = label;
        this.kind = 2;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, which looks only at number.
        return 0;
    }

    @RequiresApi(api = 19)
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        ContactEntry contact = (ContactEntry) obj;
        // Objects.equals treats two null numbers as equal, so any two label-only entries compare
        // equal.
        return Objects.equals(number, contact.number);
    }

}
