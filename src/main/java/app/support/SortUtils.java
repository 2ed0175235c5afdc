/*
 * Returns the map's entries in a new list sorted by key in String natural order, which is
 * case-sensitive with uppercase before lowercase. The map is left unchanged, and a null key
 * throws.
 */
package app.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SortUtils {

    public static <T> List<Map.Entry<String, T>> sortByKey(Map<String, T> map) {

        List<Map.Entry<String, T>> lstEntry = new ArrayList<Map.Entry<String, T>>(
                map.entrySet());

        Collections.sort(lstEntry, new Comparator<Map.Entry<String, T>>() {
            @Override
            public int compare(Map.Entry<String, T> obj1, Map.Entry<String, T> obj2) {
                return obj1.getKey().compareTo(obj2.getKey());
            }
        });

        return  lstEntry;
    }
}
