package solvato;

import com.solvato.id3.MeterEnum;

/**
 * The criteria of an archive search as parsed by SearchQuery.parse. Text fields left null and
 * ranges left 0 are not searched for; freeText is set only when the query has no keyword.
 */
public final class SearchCriteria {

	public String artist, title, album, genre, danceStyle, comment, composer, fileName, freeText;
	public int minYear, maxYear, minRating, maxRating;
	public double minBpm, maxBpm;
	public MeterEnum meter;
}
