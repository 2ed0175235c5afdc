/*
 * Holds one link between two waypoints over a route, together with a reversed flag. Equality and
 * hashing use start, end and route through null-tolerant helpers, and a null end marks the link as
 * open-ended.
 */
package app.route;

import wl.Route;
import wl.Waypoint;

public final class RouteLink
{
    public final Waypoint start;
    public final Waypoint end;
    public final Route route;
    public final boolean reversed;

    public RouteLink(final Waypoint start, final Waypoint end, final Route route, final boolean reversed)
    {
        this.start = start;
        this.end = end;
        this.route = route;
        this.reversed = reversed;
    }

    // The reversed flag is not part of equality.
    @Override
    public boolean equals(final Object obj)
    {
        if (obj instanceof RouteLink)
        {
            final RouteLink other = (RouteLink) obj;
            return equalsSafe(start,other.start) && equalsSafe(end,other.end) && equalsSafe(route,other.route);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // XOR ignores order, so a link from A to B hashes the same as one from B to A, although
        // equals tells them apart; null parts contribute 0.
        return hashSafe(start) ^ hashSafe(end) ^ hashSafe(route);
    }

    /**
     * Two nulls count as equal; a null and a non-null do not.
     */
    public static boolean equalsSafe(final Object o1, final Object o2)
    {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    public static int hashSafe(final Object object)
    {
        return object == null ? 0 : object.hashCode();
    }

    public Route getRoute()
    {
        return route;
    }

    public Waypoint getStart()
    {
        return start;
    }

    public Waypoint getEnd()
    {
        return end;
    }

    public boolean isReversed()
    {
        return reversed;
    }

    /**
     * When this is true, toString prints null for the end.
     */
    public boolean isOpenEnded()
    {
        return end == null;
    }

    @Override
    public String toString()
    {
        // Shows the route by its id only, or null when there is no route.
        return "[ "
                + start
                + " , "
                + end
                + " : "
                + (route == null ? "null" : route.getId()) +
                " ]";
    }
}
