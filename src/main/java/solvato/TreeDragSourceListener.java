/*
 * Gives drags started from the archive tree a source listener whose callbacks all do nothing; the
 * constructor does not keep its owner argument, so every drag source event is ignored.
 */
package solvato;

import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

final class TreeDragSourceListener implements DragSourceListener
{
	TreeDragSourceListener(TreeDragAndDrop treeDragAndDrop)
	{
	}

	public final void dragExit(DragSourceEvent event) { ; }
	public final void dropActionChanged(DragSourceDragEvent event) { ; }
	public final void dragOver(DragSourceDragEvent event) { ; }
	public final void dragEnter(DragSourceDragEvent event) { ; }
	public final void dragDropEnd(DragSourceDropEvent event) { ; }
}
