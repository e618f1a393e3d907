/*
 * Contract for objects that supply an Icon when asked.
 */
package solvato;

import javax.swing.Icon;

public abstract interface IconProvider {
    public abstract Icon getIcon();
}
