package solvato;

/**
 * A group read from a hierarchy of groups, e.g. "house.deep": the hierarchy name locates the group,
 * the detail holds extra text read with it.
 */
public class HierarchyGroup extends MediaFolder {

	private String hierarchyName = "";
	private String detail = "";

	public HierarchyGroup() {
	}

	public HierarchyGroup(String hierarchyName, String name) {
		super(name);
		this.hierarchyName = hierarchyName;
	}

	public final String getHierarchyName() {
		return hierarchyName;
	}

	public final String getDetail() {
		return detail;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}
}
