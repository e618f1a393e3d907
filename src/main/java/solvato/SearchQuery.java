/*
 * Each constant pairs a keyword with its prefix, a SongTableModel column for the field searches,
 * and parse turns text such as "artist:Someone bpm:150-200" into a SearchCriteria. parse builds a
 * regex alternation of all keywords except the first two constants and splits the query around the
 * matches. It then gives the trimmed text after each keyword to the matching field, reading year,
 * bpm and rating as ranges. If no keyword occurs at all, the whole query becomes free text.
 */
package solvato;

import com.solvato.id3.MeterEnum;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Search Queries for advanced Search
 * 
 */
public enum SearchQuery
{
	
	NO_SEARCH_QUERY(0, "no query", ""),
	SEARCH_YOUTUBE(1, "youtube", "youtube"),
	SEARCHQUERY_ARTIST(2, "artist", SongTableModel.artistColumn),
	SEARCHQUERY_TITLE(3, "title", SongTableModel.titleColumn),
	SEARCHQUERY_ALBUM(4, "album", SongTableModel.albumColumn),
	SEARCHQUERY_YEAR(5, "year", SongTableModel.yearColumn),
	SEARCHQUERY_GENRE(6, "genre", SongTableModel.genreColumn),
	SEARCHQUERY_DANCESTYLE(7, "dancestyle", SongTableModel.danceStyleColumn),
	SEARCHQUERY_COMMENT(8, "comment", SongTableModel.commentsColumn),
	SEARCHQUERY_BPM(9, "bpm", SongTableModel.bpmColumn),
	SEARCHQUERY_RATING(10, "rating", SongTableModel.ratingColumn),
	SEARCHQUERY_FILENAME(11, "filename", SongTableModel.filePathColumn),
	SEARCHQUERY_METER(12, "meter", SongTableModel.meterColumn),
	SEARCHQUERY_COMPOSER(13, "composer", SongTableModel.composerColumn);
	
	/**
	 * Text the keyword is built from and the value toString returns; the nr and name arguments are
	 * not kept.
	 */
	private String prefix;
	private SearchQuery(int nr, String name, String prefix)
	{
		this.prefix = prefix;
	}
	
	/**
	 * Parses a query like "artist:Someone title:Something bpm:150-200"
	 * 
	 * @param query
	 * @return the parsed query
	 */
	public static SearchCriteria parse(String query) {
		SearchCriteria q = new SearchCriteria();
		if (query==null) return q;
		//build pattern
		String regex = "";
		// i counts every constant, the two skipped ones included, so the separator is left off
		// only after the last constant.
		int i=0, count = SearchQuery.values().length;
		for (SearchQuery sq : SearchQuery.values()) {
			if (sq.equals(SearchQuery.NO_SEARCH_QUERY) ||
					sq.equals(SearchQuery.SEARCH_YOUTUBE)) {
				i++;
				continue;
				//ignore these
			}
			regex += sq.keyword();
			if (i+1 < count)
				regex += "|";
			i++;
		}
		// Keywords are lowercased, so matching is case-sensitive: "Artist:" in a query is not
		// found.
		Pattern p = Pattern.compile(regex);
		//search query for keywords
		int pos=0;
		LinkedList<String> matches = new LinkedList<String>();
		Matcher m = p.matcher(query);
		// Splits the query into alternating text and keyword pieces: "artist:A title:B" gives "",
		// "artist:", "A ", "title:", "B".
		while (m.find()) {
			matches.add(query.substring(pos, m.start()));
			matches.add(m.group());
			pos = m.end();
		}
		matches.add(query.substring(pos,query.length()));
		// find values adjacent to their keywords
		String[] parts = matches.toArray(new String[matches.size()]);
		String actualKeyword = "";
		boolean noKeywordFound = true;
		// A text piece after a keyword becomes its value and clears the keyword, so text with no
		// keyword before it, like the leading piece, is ignored; "artist:title:x" gives artist an
		// empty value.
		for (String s : parts) {
			if (isKeyword(s)) {
				actualKeyword = s;
				noKeywordFound = false;
			} else {
				if (actualKeyword.length()>0) {
					String value = s.trim();
					if (actualKeyword.equals(SEARCHQUERY_ARTIST.keyword())) {
						q.artist = value;
					}
					else if (actualKeyword.equals(SEARCHQUERY_TITLE.keyword())) {
						q.title = value;
					}
					else if (actualKeyword.equals(SEARCHQUERY_ALBUM.keyword())) {
						q.album = value;
					}
					else if (actualKeyword.equals(SEARCHQUERY_YEAR.keyword())) {
						// Year and rating bounds are truncated to int and ordered, so "2000-1990"
						// gives min 1990 and max 2000.
						double tmp[] = parseRange(value);
						q.minYear = Math.min((int)tmp[0], (int)tmp[1]);
						q.maxYear = Math.max((int)tmp[0], (int)tmp[1]);
					}
					else if (actualKeyword.equals(SEARCHQUERY_GENRE.keyword())) {
						q.genre = value;
					}
					else if (actualKeyword.equals(SEARCHQUERY_DANCESTYLE.keyword())) {
						q.danceStyle = value;
					}
					else if (actualKeyword.equals(SEARCHQUERY_COMMENT.keyword())) {
						q.comment = value;
					}
					else if (actualKeyword.equals(SEARCHQUERY_COMPOSER.keyword())) {
						q.composer = value;
					}
					else if (actualKeyword.equals(SEARCHQUERY_BPM.keyword())) {
						double tmp[] = parseRange(value);
						q.minBpm = Math.min(tmp[0], tmp[1]);
						q.maxBpm = Math.max(tmp[0], tmp[1]);
					}
					else if (actualKeyword.equals(SEARCHQUERY_RATING.keyword())) {
						double tmp[] = parseRange(value);
						q.minRating = Math.min((int)tmp[0], (int)tmp[1]);
						q.maxRating = Math.max((int)tmp[0], (int)tmp[1]);
					}
					else if (actualKeyword.equals(SEARCHQUERY_FILENAME.keyword())) {
						q.fileName = value;
					}
					else if (actualKeyword.equals(SEARCHQUERY_METER.keyword())) {
						q.meter = MeterEnum.getMeterFromID3Value(value);
					}
				}
				actualKeyword = "";
			}
		}
		// When any keyword is present, text before the first keyword is dropped rather than used
		// as free text.
		if (noKeywordFound)
			q.freeText = query;
		
		return q;
	}
	
	/**
	 * parses a range like 150-180 into its two bounds;
	 * missing or invalid bounds stay 0
	 * 
	 * @param range
	 * @return
	 */
	private static double[] parseRange(String range) {
		double result[] = new double[2];
		//parse "200-250"
		String rangeParts[] = range.split("-", 2);
		int i = 0;
		for (String s : rangeParts) {
			try {
				result[i] = Double.valueOf(s);
			} catch (NumberFormatException e) {
				//ignore wrong values
			}
			i++;
		}
		return result;
	}
	
	private String keyword() {
		return (prefix+":").toLowerCase();
	}
	
	private static boolean isKeyword(String tocheck) {
		for (SearchQuery sq : SearchQuery.values()) {
			if (sq.keyword().equals(tocheck)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final String toString() {
		return prefix;
	}
}
