/*
 * User group with a name, which toString also returns, and a list of rights.
 */
package solvato;

import java.util.ArrayList;

/**
 * A user group and the rights its members have.
 */
public final class Group {

	private String name;
	private ArrayList<Right> rights = new ArrayList<Right>();

	public Group(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final ArrayList getRights() {
		return rights;
	}

	/**
	 * Copies the given list, so later changes to the caller's list don't reach the group, while
	 * getRights hands out the group's own live list.
	 */
	public final void setRights(ArrayList rights) {
		this.rights = new ArrayList<Right>(rights);
	}

	@Override
	public final String toString() {
		return name;
	}
}
