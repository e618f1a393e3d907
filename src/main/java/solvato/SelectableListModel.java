/*
 * A list model that can also report whether it is ready.
 */
package solvato;

import javax.swing.ListModel;

public interface SelectableListModel extends ListModel
{
	boolean isReady();
}
