/*
 * Runs the quick search off the event thread. Text prefixed with youtube: or yt: goes to runSearch
 * as a URL; any other text is parsed as a search query against the file archive. On success, done
 * empties the search field.
 */
package solvato;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingWorker;

/**
 * Runs the quick search in the background.
 */
final class SearchWorker extends SwingWorker {

    private QuickSearchPanel owner;

    SearchWorker(QuickSearchPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground() {
        try {
            // The query is lowercased before parsing; any prefixed URL reaches the callee as typed.
            final String pathValue = owner.searchField.getText();

            String youtubeURL = null;
            if (pathValue != null) {
                final String pathLower = pathValue.toLowerCase();
                // The prefix check ignores case, but the URL is cut from the original text, so
                // YT:Abc yields Abc.
                if (pathLower.startsWith("youtube:")) {
                    youtubeURL = pathValue.substring(8);
                } else if (pathLower.startsWith("yt:")) {
                    youtubeURL = pathValue.substring(3);
                }
            }

            // Without a prefix, or in the free, basic or home edition, the whole text, prefix
            // included, goes through the normal archive search.
            if (youtubeURL == null || FeatureFlags.isFreeEdition() || FeatureFlags.isBasicEdition()
                    || FeatureFlags.isHomeEdition()) {

                SearchCriteria sq = SearchQuery.parse(pathValue.toLowerCase());
                // The third argument is true when the parsed query has no free text; the returned
                // value becomes the worker's result, which done reads as success.
                return owner.library.searchFileArchive(sq, false, sq.freeText == null);

            } else {
                owner.library.runSearch(youtubeURL);

            }


        } catch (Throwable e) {
            owner.logger.log(Level.WARNING, "", e);
            return false;
        }
        return true;
    }

    @Override
    protected final void done() {

        try {
            final Boolean succeeded = (Boolean) get();

            // Only a successful search empties the field; on failure the text is kept and the
            // error logged.
            if (succeeded) {
                owner.searchField.setText("");
            }
        } catch (InterruptedException ex) {

            owner.logger.log(Level.WARNING, "", ex);
        } catch (ExecutionException ex) {

            owner.logger.log(Level.WARNING, "", ex);
        }

    }
}
