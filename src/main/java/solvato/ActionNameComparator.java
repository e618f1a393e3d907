/*
 * Orders SwingX column visibility actions by name using String.compareTo, which is case-sensitive;
 * any other element type fails with ClassCastException.
 */
package solvato;

import java.util.Comparator;

import org.jdesktop.swingx.table.ColumnControlButton;

final class ActionNameComparator implements Comparator
{
    @Override
    public final int compare(Object o1, Object o2)
    {
    	ColumnControlButton.ColumnVisibilityAction action1 = (ColumnControlButton.ColumnVisibilityAction) o1;
    	ColumnControlButton.ColumnVisibilityAction action2 = (ColumnControlButton.ColumnVisibilityAction) o2;

        String s1 = action1.getName();
        String s2 = action2.getName();
        return s1.compareTo(s2);
    }
}
