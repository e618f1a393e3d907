/*
 * Loads the tracks of the group selected in the archive tree on a SwingWorker background thread,
 * then hands them to FileArchivePanel.distributeToTabs. doInBackground blocks desktop input and
 * picks a source by folder kind: the archive folder index, the play history, or the cue registry
 * sorted like the file table's current sort column. It stores the list in the tracks field and
 * returns a Boolean saying whether a list was obtained. done() reads that result through get(),
 * distributes only on true and re-enables input in its finally block. The tree, the controller and
 * the logger all come from the owning TreePopupMenu.
 */
package solvato;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SortOrder;
import javax.swing.SwingWorker;
import javax.swing.table.TableColumn;

/**
 * Lädt die Tracks der ausgewählten Gruppe im Hintergrund und verteilt
 * sie anschließend.
 */
final class LoadTracksWorker extends SwingWorker { 
	
	/**
	 * Filled by doInBackground and read by done(); it stays null when no source yields a list,
	 * which makes doInBackground return false.
	 */
	private ArrayList tracks;
	/**
	 * Passed unchanged as the second argument of FileArchivePanel.distributeToTabs;
	 * showSpreadDialog sets it to true for random spreading and false for even spreading.
	 */
	private boolean replace;
	/**
	 * Owning popup menu: source of the selected folder, of the table controller whose sort is
	 * copied, and of the logger used in done().
	 */
	private TreePopupMenu menu;
	
	LoadTracksWorker(final TreePopupMenu menu, final boolean replace) {
		
		super();
		
		this.menu = menu;
		this.replace = replace;

	} 
	
	@Override
	protected final Object doInBackground() {

		// Input stays disabled until the finally block of done() re-enables it, also when this
		// method returns false early.
		MainFrame.getInstance().getDesktopPanel().disableInput();
				
		MainFrame.getInstance().getDesktopPanel().showBusyIndicator();
		
		final MediaFolder folder = menu.tree.getSelectedFolder();
		
		if (folder == null) {
			// No selected folder: returning false makes done() skip distribution.
			return false;
		}
		
		if (folder instanceof ArchiveFolderNode) {
		
			final ArchiveFolderNode node = (ArchiveFolderNode) folder;
			
			// Archive folders are read from FolderTrackIndex by key, without the table sort.
			tracks = FolderTrackIndex.getInstance().getTracks(node.getKey(), true);
			
		} else {
		
			if (folder.getKey().equals(SystemGroup.PLAY_HISTORY.getId())) {
			
				tracks = CueRegistry.getInstance().getPlayHistory();
			
			} else {
			
				// Other folders are loaded in the order of the file table's current sort column,
				// if there is one.
				final TableColumn sortCol = menu.controller.getTableController().getSortedColumn();
			
				String sortField = null;
				String sortOrder = "ASC";
			
				if (sortCol != null) {
		
					//-- Spaltenindex des Tabellenmodells auf das Sortierfeld abbilden
					switch (sortCol.getModelIndex()) {
			            // Example: a sorted column with model index 5 yields "bpm"; indices
			            // without a case here, such as 0 to 2, 19, 20 or 24, leave sortField null,
			            // so the unsorted fallback below is used.
			            case 3: sortField = "artist"; break;
			            case 4: sortField = "title"; break;
			            case 5: sortField = "bpm"; break;
			            case 6: sortField = "length"; break;
			            case 7: sortField = "rating"; break;
			            case 8: sortField = "hits"; break;
			            case 9: sortField = "genre"; break;
			            case 10: sortField = "album"; break;
			            case 11: sortField = "year"; break;
			            case 12: sortField = "comment"; break;
			            case 13: sortField = "track"; break;
			            case 14: sortField = "bitrate"; break;
			            case 15: sortField = "replaygain"; break;
			            case 16: sortField = "mediatype"; break;
			            case 17: sortField = "meter"; break;
			            case 18: sortField = "dancestyle"; break;
			            case 21: sortField = "lastplayed"; break;
			            case 22: sortField = "composer"; break;
			            case 23: sortField = "src"; break;
			            case 25: sortField = "importtime"; break;
			            
					}
		
					// The direction is looked up by the column's identifier: a null order keeps
					// the default "ASC", ASCENDING gives "ASC" and any other order gives "DESC";
					// so index 5 sorted descending requests bpm DESC.
					final SortOrder order = menu.controller.getTableController().getSortOrder(sortCol.getIdentifier());
					
					if (order != null) {
					
						if (order.equals(SortOrder.ASCENDING)) {
							sortOrder = "ASC";
						} else {
							sortOrder = "DESC";
						}
						
					}
							
					if (sortField != null) {
				
						// Times the sorted query and prints the elapsed time together with the
						// number of tracks read.
						final Stopwatch watch = new Stopwatch(true);
						
						watch.start();
						tracks = CueRegistry.getInstance().getSortedTracks(folder, true, sortField, sortOrder);
						watch.printElapsed(
							String.format("%s files gelesen.", tracks.size())
						);
						
					}
				
				}
			
				// Fallback when there is no sort column or its index has no mapped field: the
				// folder's tracks unsorted.
				if (tracks == null) {
				
					tracks = CueRegistry.getInstance().getTracks(folder, true);
			        
				}		
			
			}
		
		}
				
		if (tracks == null) {
			return false;
        }
		
		return true;
    }
	
	@Override
	protected final void done() {
		
		try {	
			// get() returns the Boolean from doInBackground or rethrows its failure as
			// ExecutionException; once it returns, the tracks list written on the worker thread is
			// visible here.
			final Object result = get();
		
			if (!((Boolean) result).booleanValue()) {
			    return;
			}
		
			final FileArchivePanel controller = FileArchivePanel.getInstance();
			
			controller.distributeToTabs(tracks, replace);
			
		} catch (final InterruptedException e) {
			// Interrupted or failed loads are only logged, with an empty message, and nothing is
			// distributed.
			menu.logger.log(Level.WARNING, "", e);        
        } catch (final ExecutionException e) {
        	menu.logger.log(Level.WARNING, "", e);
        } finally {
        	// Runs on every path out of done(), so the input blocked at the start of
        	// doInBackground is released.
        	MainFrame.getInstance().getDesktopPanel().enableInput();
        }

	}
	
}
