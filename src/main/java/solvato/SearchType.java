package solvato;

/**
 * What typing in the archive search field does.
 */
public enum SearchType {
	SEARCH_TYPE_SEARCH,
	SEARCH_TYPE_FILTER,
	SEARCH_TYPE_HIGHLIGHTER,
	SEARCH_TYPE_LIVE_SEARCH
}
