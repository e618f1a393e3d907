package solvato;

/**
 * A group read from a hierarchy of groups, e.g. "house.deep": the hierarchy name locates the group,
 * the detail is the folder the group stands for (stored as the group's folder).
 */
public class HierarchyGroup extends MediaFolder {

	private String hierarchyName = "";

	public HierarchyGroup() {
	}

	public HierarchyGroup(String name, String hierarchyName) {
		super(name);
		this.hierarchyName = hierarchyName;
	}

	public final String getHierarchyName() {
		return hierarchyName;
	}

	public final String getDetail() {
		return getImagePath();
	}

	public final void setDetail(String detail) {
		setImagePath(detail);
	}
}
