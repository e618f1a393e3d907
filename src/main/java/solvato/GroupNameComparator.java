/*
 * Orders media folders by display name, ignoring case; when either argument is not a MediaFolder
 * it returns -1 whatever the order.
 */
package solvato;

import java.util.Comparator;

public final class GroupNameComparator implements Comparator
{
    public final int compare(final Object o1, final Object o2) {
        if (o1 instanceof MediaFolder && o2 instanceof MediaFolder) {
            final MediaFolder g1 = (MediaFolder)o1;
            final MediaFolder g2 = (MediaFolder)o2;
            return g1.getDisplayName().compareToIgnoreCase(g2.getDisplayName());
        }
        return -1;
    }
}
