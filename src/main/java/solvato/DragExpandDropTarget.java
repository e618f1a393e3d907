/*
 * Lets a drag that hovers over a wait-list or wish-list expand panel open that panel, then hands
 * the drop to that list's table. dragEnter saves the table's drop target and starts a one-shot
 * timer whose action clicks the panel. For any other owner, dragOver rejects the drag.
 */
package solvato;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JComponent;
import javax.swing.Timer;

public final class DragExpandDropTarget extends DropHandler
implements DropTargetListener {

	/**
	 * Shared with DragExpandTimerAction, which stops it and reads dropOwner when it fires.
	 */
	Timer expandTimer;

	ExpandablePanel dropOwner;

	private boolean rejectDrop = false;

	private DropTarget savedDropTarget;

	public DragExpandDropTarget(JComponent component) {
		super(component);
	}

	@Override
	public final void dragEnter(DropTargetDragEvent evt) {

		dropOwner = (ExpandablePanel) getComponent();

		AbstractWidget p = dropOwner.getParentWidget();
		if (p instanceof WaitListPanel) {
			rejectDrop = false;
			savedDropTarget = ((WaitListPanel) p).getPlaylist().getTable().getDropTarget();
		} else if (p instanceof WishListPanel) {
			rejectDrop = false;
			savedDropTarget = ((WishListPanel) p).getWishList().getTable().getDropTarget();
		} else {
			rejectDrop = true;
			return;
		}
		// Created once and then reused. With a 1000 ms initial delay and no repeat, it fires once,
		// one second after the latest entry; restart begins that second again on each re-entry.
		if (expandTimer == null) {
			expandTimer = new Timer(0, new DragExpandTimerAction(this));
			expandTimer.setInitialDelay(1000);
			expandTimer.setRepeats(false);
		}
		expandTimer.restart();
	}

	@Override
	public final void dragOver(DropTargetDragEvent evt) {

		if (rejectDrop) {
			evt.rejectDrag();
		} else {
			evt.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
		}
	}

	@Override
	public final void dragExit(DropTargetEvent evt) {
		if (expandTimer != null) {
			expandTimer.stop();
		}
	}

	@Override
	public final void drop(DropTargetDropEvent evt) {
		expandTimer.stop();
		evt.getTransferable();

		// The drop goes to the list table's saved drop target, with its dropAction set to -1
		// first.
		DropHandler handler = (DropHandler) savedDropTarget;
		handler.dropAction = -1;
		handler.drop(evt);
	}

}
