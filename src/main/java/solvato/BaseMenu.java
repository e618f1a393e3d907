/*
 * A popup menu type that adds nothing to JPopupMenu.
 */
package solvato;

import javax.swing.JPopupMenu;

public class BaseMenu extends JPopupMenu
{
}
