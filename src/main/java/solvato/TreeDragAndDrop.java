package solvato;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;

import javax.swing.event.EventListenerList;

/**
 * Sets up Drag & Drop within the archive tree: the drag gesture,
 * the drop target and the autoscroll during the D&D operation.
 */

public final class TreeDragAndDrop
{
	ArchiveTree tree;
	EventListenerList listeners;
	DragSource dragSource;
	private DragGestureListener gestureListener;
	/**
	 * Set by the gesture listener each time a drag starts.
	 */
	TreeDragPayload dragPayload;


	/**
	 * Creates a new <code>TreeDragAndDrop</code> instance.
	 */
	public TreeDragAndDrop(ArchiveTree jtree)
	{
		// The gesture recognizer and the drop target attach themselves to the tree, so no
		// reference to either is kept here.
		this.tree=jtree;
		this.tree.setDoubleBuffered(true);
		this.listeners=new EventListenerList();
		this.dragSource=new DragSource();

		// Create default gesture listener.
		this.gestureListener=new TreeDragGestureListener(this);

		// Create the gesture recognizer.
		this.dragSource.createDefaultDragGestureRecognizer(this.tree,
			DnDConstants.ACTION_COPY_OR_MOVE,this.gestureListener);
		// Create an autoscroll drop target to scroll the tree when
		// dragging near the viewport's edges.
		new TreeAutoscrollTarget(this
			, this.tree,new TreeDropHandler(this,this.tree),this);
	}

}
