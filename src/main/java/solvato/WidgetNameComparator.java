/*
 * Sorts widgets by name with String.compareTo, which is case-sensitive; returns 1 whenever either
 * widget or either name is null.
 */
package solvato;

import java.util.Comparator;

final class WidgetNameComparator implements Comparator
{
    public final int compare(final Object o1, final Object o2) {
        final AbstractWidget w1 = (AbstractWidget)o1;
        final AbstractWidget w2 = (AbstractWidget)o2;
        if (w1 == null || w2 == null || w1.getName() == null || w2.getName() == null) {
            return 1;
        }
        return w1.getName().compareTo(w2.getName());
    }
}
