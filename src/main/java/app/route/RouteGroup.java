/*
 * Holds an ordered list of route links with a count and a closed flag. Equality and hashing use
 * the links and the flag, while matches compares the links alone.
 */
package app.route;

import java.util.ArrayList;
import java.util.List;

public final class RouteGroup
{
    public final List<RouteLink> items;
    public final int count;
    public final boolean closed;

    public RouteGroup(final List<RouteLink> items, final int count, final boolean closed)
    {
        // Copies the list, so later changes to the caller's list do not show here; a null list
        // throws.
        this.items = new ArrayList<>(items);
        this.count = count;
        this.closed = closed;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (obj instanceof RouteGroup)
        {
            final RouteGroup other = (RouteGroup)obj;
            // count is left out of equality, so groups differing only in count are equal; hashCode
            // also ignores it, which keeps the two consistent.
            return items.equals(other.getItems()) && closed == other.closed;
        }
        return false;
    }

    public List<RouteLink> getItems()
    {
        return items;
    }

    public int getCount()
    {
        return count;
    }

    /**
     * Ignores closed, so an open group and a closed group with the same links both match.
     */
    public boolean matches(final List<RouteLink> items)
    {
        return this.items.equals(items);
    }

    public boolean isClosed()
    {
        return closed;
    }

    @Override
    public int hashCode()
    {
        return items.hashCode() ^ Boolean.valueOf(closed).hashCode();
    }

    @Override
    public String toString()
    {
        return "{ " + items + " }";
    }
}
