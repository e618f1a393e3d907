package solvato;

import java.sql.Timestamp;

/**
 * A session of the play history: the tracks played from one start of the program.
 */
public class ArchiveFolderNode extends MediaFolder {

	private Timestamp timestamp;

	public ArchiveFolderNode(String name, Timestamp timestamp) {
		super(name);
		this.timestamp = timestamp;
	}

	/** Start of the session */
	public final Timestamp getTimestamp() {
		return timestamp;
	}
}
