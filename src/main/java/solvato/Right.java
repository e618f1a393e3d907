package solvato;

/**
 * Rights a user group can be given (checked by PlaylistManager.hasRight).
 */
public enum Right {

	/** May quit the application. */
	QUIT_SOLVATO
}
