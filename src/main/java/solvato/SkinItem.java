package solvato;

/**
 * A color scheme offered by a skin: its id in the skin.xml and its display name.
 */
public final class SkinItem {

	public final String id;
	public final String name;

	public SkinItem(String id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
