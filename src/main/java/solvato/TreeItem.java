package solvato;

/**
 * TreeItem.java  Interface
 * Objects contained in tree-nodes should implement this interface
 */

public interface TreeItem {

	public int getIndex();

	public String getName();

	public MediaFolder getContainer();

	public void setName(String name);

	/**
	 * MediaFolder.addChild and insertChild call this right after adding the item.
	 */
	public void setContainer(MediaFolder mediaFolder);

}
