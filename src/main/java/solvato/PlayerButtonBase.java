package solvato;

/**
 * Base of the skinned toggle buttons that belong to no deck; getPlayerID is the skin host's id.
 */
public abstract class PlayerButtonBase extends SkinnableButton {

	protected PlayerButtonBase() {
		super();
	}

	public int getPlayerID() {
		return (skinHost != null) ? skinHost.getId() : -1;
	}
}
