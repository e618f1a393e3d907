package solvato;

import com.solvato.id3.Id3DanceStyles;
import com.solvato.id3.Id3Genres;

/**
 * Id3AliasConfig.java
 * Registers the aliases for the genre and dance style classes
 */
public final class Id3AliasConfig extends AliasRegistryBase {


	@Override
	@SuppressWarnings({"unchecked"})
	protected final void registerAliases() {
		// The short names genres and dancestyles stand for these two classes.
		alias("genres", Id3Genres.class);
		alias("dancestyles", Id3DanceStyles.class);
	}


}
