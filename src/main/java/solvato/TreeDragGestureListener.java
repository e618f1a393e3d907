package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.image.BufferedImage;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Starts a drag for a tree node. Dragging is refused when the preference disables it, for the
 * root, and for system groups.
 */
final class TreeDragGestureListener implements DragGestureListener
{
	private TreeDragAndDrop owner;

	TreeDragGestureListener(TreeDragAndDrop treeDragAndDrop)
	{
		this.owner=treeDragAndDrop;
	}

	public final void dragGestureRecognized(DragGestureEvent event)
	{
		TreePath path=null;
				
		if(SystemPreferences.getInstance().fa_isDisableDnDInFATree())
			return;

		

		// The closest path is used, so pressing beside a row still drags the nearest row.
		path=this.owner.tree.getClosestPathForLocation(event.getDragOrigin().x,
			event.getDragOrigin().y);
		if(path==null) return;

		//Ensure that node is not the root node
		DefaultMutableTreeNode node=(DefaultMutableTreeNode)path.getLastPathComponent();
		if(node.getParent()==null) return;
		if(!(node.getParent() instanceof MutableTreeNode)) return;

		node=(DefaultMutableTreeNode)path.getLastPathComponent();
		MediaFolder tnObj= (MediaFolder) node.getUserObject();
		if(SystemGroup.existsWithId(tnObj.getKey())) 
			return;

		// Disable editing of the tree
		this.owner.tree.setEditable(false);

		// Determine what the transferable's data will be.
		this.owner.dragPayload=new TreeDragPayload(this.owner.tree,node,this.owner.tree.isExpanded(path));

		// Draw "ghost" of thing being dragged.
		TreeCellRenderer r=this.owner.tree.getCellRenderer();
		Rectangle bounds=this.owner.tree.getPathBounds(path);

		Component ghost=r.getTreeCellRendererComponent(this.owner.tree,
			node,false,this.owner.tree.isExpanded(path),node.isLeaf(),0,false);

		// Determine location of click relative to item being dragged.
		Point abs=event.getDragOrigin();

		/* Calculate the hotspot point using absolute coordinates:
		   The bounds' (x,y) coordinates are the location the of dragged
		   item.  Subtracting this from "click" coordinates (in absolute
		   space) gives the location of the hotspot in relative (image-
		   based) coordinates.
		*/
		Point hotspot=new Point(abs.x-bounds.x,abs.y-bounds.y);
		ghost.setSize(bounds.width,bounds.height);

		BufferedImage image=new BufferedImage(bounds.width,bounds.height,
			BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2=image.createGraphics();
		// The ghost image is painted at 75% opacity.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC,0.75f));
		ghost.paint(g2);
		g2.dispose();

		// Where the platform has no drag images, the drag starts without the ghost.
		if(DragSource.isDragImageSupported())
			this.owner.dragSource.startDrag(event,null,image,hotspot
				, this.owner.dragPayload,new TreeDragSourceListener(this.owner));
		else
			this.owner.dragSource.startDrag(event,null,this.owner.dragPayload,new TreeDragSourceListener(this.owner));
	}
}
