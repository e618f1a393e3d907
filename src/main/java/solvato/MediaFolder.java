/*
 * Folder node of a tree that is itself a Vector of its children, which may be folders or tracks.
 * addChild and insertChild put an item in the list and then point the item back at this folder
 * through setContainer. For a child folder, setContainer also copies this folder's unique id into
 * the child's parentKey. Identity rests on the unique id: equals and hashCode use it, so Vector's
 * remove and indexOf find a folder by id.
 */
package solvato;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/**
 * MediaFolder.java
 * Container for tree items
 */
@SuppressWarnings({"SuspiciousToArrayCall", "SuspiciousMethodCalls"})
public class MediaFolder extends Vector implements Serializable, Comparable, TreeItem {


	private String name = "", parentKey, imagePath = null;
	private MediaFolder parent = null;
	protected String uniqueId = "null";
	private Color color = null;
	private int sortOrder = -1;
	private byte[] imageData = null;
	private boolean expanded = false;

	public final boolean isExpanded() {
		return expanded;
	}

	public final void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	// ----------------------- -------------METHODS ------------------------


	public MediaFolder() {
		// Every constructor chains here, so the placeholder "null" id is always replaced by a
		// random one.
		uniqueId = MixerUtils.newRandomId();
	}

	public MediaFolder(String name) {
		this();
		this.name = name;
	}

	public MediaFolder(MediaFolder parent, String name) {
		this(name);
		// Only stores the parent reference; the folder is not added to the parent's list and
		// parentKey stays unset, since only setContainer fills it.
		this.parent = parent;
	}

	public final Color getColor() {
		return color;
	}

	public final void setColor(Color color) {
		this.color = color;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	/** The name shown for the folder */
	public final String getDisplayName() {
		return getName();
	}


	/** A group holds subgroups */
	public final boolean isGroup() {
		// True as soon as the folder holds any child, whether a folder or a track.
		return hasChildren();
	}

	public final String getParentKey() {
		return parentKey;
	}

	public final void setParentKey(String parentKey) {
		this.parentKey = parentKey;
	}


	public final String getImagePath() {
		return imagePath;
	}


	public final void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}


	@Override
	public synchronized String toString() {
		return getName();
	}


	/**
	 * Compares the name with a String; any other object sorts as less.
	 */
	@Override
	public int compareTo(Object o) {
		if (o instanceof String) {
			return getName().compareTo((String) o);
		}
		// Any argument other than a String, including another folder, yields -1.
		return -1;
	}


	/** Two folders are equal if their unique ids are equal */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof MediaFolder) {
			return uniqueId.equals(((MediaFolder) obj).uniqueId);
		}
		// Against any other object, Vector's equals applies, which compares List contents element
		// by element.
		return super.equals(obj);
	}


	/** Hash code matching equals, based on the unique id */
	@Override
	public int hashCode() {
		// setKey changes this value, so the key must not change while the folder is held in a
		// hash-based collection.
		return uniqueId != null ? uniqueId.hashCode() : 0;
	}


	/**
	 * Tree-stuff
	 */
	@Override
	public final int getIndex() {
		return parent.indexOf(this);
	}


	@Override
	public final MediaFolder getContainer() {
		return parent;
	}


	public final void detach() {
		if (parent != null) {
			// Removes this folder from the parent's list by id; the parent reference and parentKey
			// are left unchanged.
			parent.remove(this);
		}
	}

	@Override
	public final void setContainer(MediaFolder folder) {
		parent = folder;
		if (parent != null) {
			parentKey = parent.uniqueId;
		} else {
			parentKey = null;
		}
	}


	public final void addChild(TreeItem child) {
		add(child);
		child.setContainer(this);
	}


	public final void insertChild(int index, TreeItem child) {
		add(index, child);
		child.setContainer(this);
	}


	public final MediaFolder clearChildren() {
		clear();
		return this;
	}


	public final String getColorString() {
		return color != null ? ColorHelper.formatColor(color, false) : null;
	}


	public final String getKey() {
		return uniqueId;
	}



	public final TreeItem getChild(int idx) {
		// An index out of range, or a child that is not a TreeItem, is logged and yields null.
		TreeItem result = null;
        try {
            result = (TreeItem) get(idx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
	}


	public final int getChildCount() {
		return size();
	}


	public final boolean hasChildren() {
		return !isEmpty();
	}


	public final boolean removeChild(int index) {
		try {
			// Returns false for an index out of range and also when the removed slot held null.
			if (remove(index) != null) {
				return true;

			}
		} catch (Exception ignored) {
		}
		return false;
	}


	public final void setColorFromString(String rgbaColorString) {
		if (rgbaColorString == null) {
			// A null string keeps the current color.
			return;
		}
		color = ColorHelper.parseColor(rgbaColorString);
	}


	public final void setKey(String key) {
		this.uniqueId = key;
	}


	public final int getSortOrder() {
		return sortOrder;
	}


	public final void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}


	public final byte[] getImageData() {
		return imageData;
	}


	public final void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}
}
