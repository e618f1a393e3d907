package solvato;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;

import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

 /**
  * Drop target that scrolls the enclosing viewport while the pointer is near its edges.
  */
 final class TreeAutoscrollTarget extends DropTarget
{
	private Point lastPoint;
	private JViewport viewport;
	private int rowHeight;
	private JTree tree;

	TreeDragAndDrop owner;

	/**
	 * Creates a new <code>TreeAutoscrollTarget</code> instance.
	 *
	 * @param jtree the tree to scroll
	 * @param listener the drop target listener
	 */
	TreeAutoscrollTarget(TreeDragAndDrop dndTree,JTree jtree,DropTargetListener listener
		,TreeDragAndDrop owner)
	{
		super(jtree,DnDConstants.ACTION_COPY_OR_MOVE,listener);
		this.lastPoint=new Point(0,0);
		this.owner=owner;
		this.viewport=(JViewport)SwingUtilities.getAncestorOfClass(
			JViewport.class,jtree);
		// Hardcode but try to use current row height.
		this.rowHeight=Math.max(jtree.getRowHeight(),16);
		this.tree=jtree;
	}

	protected final void updateAutoscroll(Point point)
	{
		// Scrolls only when the pointer has moved, so holding still does not keep scrolling.
		if(this.lastPoint.equals(point)) return;
		this.lastPoint.setLocation(point);
		autoscrollTo(point);
	}

	protected final void initializeAutoscrolling(Point point)
	{
		autoscrollTo(point);
	}

	protected final void clearAutoscroll() { ; }

	private void autoscrollTo(Point point)
	{
		// A tree outside a viewport is never scrolled.
		if(this.viewport==null) return;

		final int scrollInset=16;
		Point p=this.viewport.getViewPosition();
		int height=viewport.getExtentSize().height;
		int width=viewport.getExtentSize().width;
		Point top=null;
		// Only one direction is scrolled per call, checked in the order up, down, left, right. For
		// example, with the view at y 200, a height of 300 and the pointer at y 490, the pointer
		// is 10 from the bottom edge, so the view moves to min(200 + rowHeight, treeHeight - 300).
		if(point.y-p.y<scrollInset)
			top=new Point(p.x,Math.max(p.y-this.rowHeight,0));
		else if(p.y+height-point.y<scrollInset)
			top=new Point(p.x,Math.min(p.y+this.rowHeight,tree.getHeight()-height));
		else if(point.x-p.x<scrollInset)
			top=new Point(Math.max(p.x-scrollInset,0),p.y);
		else if(p.x+width-point.x<scrollInset)
			top=new Point(Math.min(p.x+scrollInset,tree.getWidth()-width),p.y);
		if(top!=null)
			this.viewport.setViewPosition(top);
	}
}
