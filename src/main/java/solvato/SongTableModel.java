/*
 * Supplies the cells of a Swing song table, reading each row's AudioTrack either from a main song
 * list or from a list of PlayHistoryEntry rows through their song field. The useMainRows flag
 * picks which list every row method reads. loadSource fills one of the two lists from the
 * CueRegistry according to the kind of MediaFolder, optionally through a per-key query cache that
 * preference changes switch on or clear. Edits made through setValueAt are written back to the
 * track, saved through the data source and announced when the track is in use. setSorter must be
 * called before row numbers come from the view or row updates are fired, because both read the
 * sorter.
 */
package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.awt.image.BufferedImage;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.SortOrder;

public final class SongTableModel extends BaseTableModel implements PreferenceChangeListener
{
	// Column names:
	private static String previewPlayerColumn, numberColumn;
	/**
	 * Column header texts, looked up once in the static block; these public ones can also be read
	 * by other classes.
	 */
	public static String artistColumn,bpmColumn,
		hitsColumn,genreColumn,albumColumn,
		yearColumn,dateColumn,meterColumn,danceStyleColumn,versionColumn,lastPlayedColumn,
		composerColumn,importTimeColumn,titleColumn,filePathColumn,ratingColumn,commentsColumn;
	private static String mpmColumn,replayGainColumn,
		bitrateColumn,mediaTypeColumn,trackColumn,lengthColumn,fileNameColumn;

	/**
	 * Source for all song queries, saves, history entries and first-song ids; set once in the
	 * constructor.
	 */
	private CueRegistry dataSource;
	/**
	 * Rows used while useMainRows is true. It may be a LazyTrackList, which setSortOrder can
	 * re-sort, and it is null until something is loaded.
	 */
	private ArrayList songs;
	private Logger logger=Logger.getLogger(this.getClass().getName());
	/**
	 * Table view used to turn model rows into view positions for row numbers and to bound fired
	 * row updates.
	 */
	private FileTable sorter;
	/**
	 * Query results keyed by MediaFolder key; created on the first cached load and emptied by
	 * clearCache.
	 */
	private HashMap queryCache;
	/**
	 * PlayHistoryEntry rows used while useMainRows is false.
	 */
	private ArrayList filteredRows;
	/**
	 * Switched by loadSource and setSongs; every row-reading method checks it before touching a
	 * list.
	 */
	private boolean useMainRows=true;
	/**
	 * Set from the preference in the constructor and kept in step with later changes of that
	 * preference by preferenceChange.
	 */
	private boolean useViewCaching=false;
	private SystemPreferences preferences;
	/**
	 * Id of the first song of the loaded folder. When set, a row's number is its song id minus
	 * this offset plus one. loadSource resets it on every call.
	 */
	private Long rowOffset=null;

	/**
	 * Looks up each column header text once, when the class is first loaded, so all instances
	 * share the same headers.
	 */
	static
	{
		IconCache iconCahce=IconCache.getInstance();
		iconCahce.getText("filearchive/tree/systemgroups/jlabel[@id='empty']/text");

		previewPlayerColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_previewplayer']");
		numberColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_nr']");
		artistColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_artist']");
		titleColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_title']");
		bpmColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_bpm']");
		lengthColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_length']");
		ratingColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_rating']");
		hitsColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_hits']");
		filePathColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_filepath']");
		genreColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_genre']");
		albumColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_album']");
		yearColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_year']");
		commentsColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_comments']");
		trackColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_track']");
		bitrateColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_bitrate']");
		dateColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_date']");
		replayGainColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_replaygain']");
		mediaTypeColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_mediatype']");
		meterColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_meter']");
		danceStyleColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_dancestyle']");
		mpmColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_mpm']");
		versionColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_version']");
		lastPlayedColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_lastplayed']");
		iconCahce.getText("soundplayer/playlist/jlabel[@id='col_cover']");
		composerColumn = iconCahce.getText("soundplayer/playlist/jlabel[@id='col_composer']");
		fileNameColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_filename']");
		importTimeColumn= iconCahce.getText("soundplayer/playlist/jlabel[@id='col_importtime']");
	}


	public SongTableModel(CueRegistry dataSource)
	{
		super();
		Translator.getInstance();
		this.dataSource=dataSource;
		
		// The model registers itself as a listener, so the preferences object keeps a reference to
		// it while it stays registered.
		preferences= SystemPreferences.getInstance();
		
		//listen for FA-caching events
		preferences.addPreferencesChangeListener(this);
		useViewCaching= preferences.isUseFAViewCaching();
	}

	/**
	 * Overrides the preference value only until the caching preference next changes.
	 */
	public final void setViewCaching(boolean useCache) { this.useViewCaching=useCache; }

	public final void setSorter(FileTable sorter) { this.sorter=sorter; }

	/**
	 * Only two keys matter. The caching key rereads the caching flag. The group-and-subgroups key
	 * empties the query cache, because querySongs decides from that preference whether subgroups
	 * are included, so older cached lists were built under the other setting. All other keys are
	 * ignored.
	 */
	public final void preferenceChange(PreferenceChangeEvent event)
	{
		if(event.getKey().equals("fa.use_view_caching"))
		{
			this.useViewCaching= preferences.isUseFAViewCaching();
			return;
		}
		if(event.getKey().equals("fa.group_and_subgroups"))
		{
			clearCache();
			return;
		}
	}
	
	/**
	 * Counts whichever list useMainRows selects; a null list counts as zero rows.
	 */
	public final int getRowCount()
	{
		if(useMainRows)
		{
			if(this.songs!=null)
				return this.songs.size();
		}
		else
		{
			if(this.filteredRows!=null)
				return this.filteredRows.size();
		}
		return 0;
	}

	/**
	 * Column indices 0 to 25 are reported; getColumnName, getColumnClass and getValueAt map the
	 * same indices.
	 */
	public final int getColumnCount() { return 26; }

	/**
	 * Maps each column index to its header text; an index outside the switch yields an empty
	 * string.
	 */
	public final String getColumnName(int column)
	{
		switch(column)
		{
			case   0: return previewPlayerColumn;
			case   1: return numberColumn;
			case   2: return dateColumn;
			case   3: return artistColumn;
			case   4: return titleColumn;
			case   5: return bpmColumn;
			case   6: return lengthColumn;
			case   7: return ratingColumn;
			case   8: return hitsColumn;
			case   9: return genreColumn;
			case  10: return albumColumn;
			case  11: return yearColumn;
			case  12: return commentsColumn;
			case  13: return trackColumn;
			case  14: return bitrateColumn;
			case  15: return replayGainColumn;
			case  16: return mediaTypeColumn;
			case  17: return meterColumn;
			case  18: return danceStyleColumn;
			case  19: return mpmColumn;
			case  20: return versionColumn;
			case  21: return lastPlayedColumn;
			case  22: return composerColumn;
			case  23: return filePathColumn;
			case  24: return fileNameColumn;
			case  25: return importTimeColumn;
			case  26: return null;

		}

		return "";
	}

	/**
	 * Columns not listed here, such as artist, title and genre, are reported as String.
	 */
	public final Class getColumnClass(int column)
	{
		switch(column)
		{
			//Show these columns as doubles
			case   5:
			case   0:
			case   7:
			case   8:
			case  14:
			case  15:
			case  19:
				return Double.class;

			//Show these columns as longs
			case   1: 
			case  21:
			case  25:
				return Long.class;

			case   2: return Timestamp.class;

			case  16: return Integer.class;
			case  26: return BufferedImage.class;

			default: return String.class;
		}
	}

	/**
	 * Cells are editable only when the double-click action preference is inline tag editing. In
	 * that case the editable columns are 3, 4, 5, 7, 9 to 13, 17, 18, 20 and 22, which is exactly
	 * the set setValueAt writes.
	 */
	public final boolean isCellEditable(int rowIndex,int columnIndex)
	{
		TrackAction rowAction=preferences.fa_getTableDoubleClickAction();

		if(rowAction!=TrackAction.ACTION_ID3_INLINE) return false;

		switch(columnIndex)
		{
			case   0:
			case   1:
			case   2:
			case   6:
			case  23:
			case  24:
			case  16:
			case   8:
			case  14:
			case  15:
			case  19:
			case  21:
			case  25:
			case  26: return false;
			default : return true;
		}
	}

	/**
	 * Returns null for a row outside the active list. Otherwise it reads the track directly or
	 * through a history entry, whose played time feeds column 2.
	 */
	public final Object getValueAt(int rowIndex,int columnIndex)
	{
		if(rowIndex<0) return null;
		if(useMainRows)
		{
			if(songs==null) return null;
			if(rowIndex>=this.songs.size()) return null;
		}
		else
		{
			if(filteredRows==null) return null;
			if(rowIndex>=filteredRows.size()) return null;
		}

		AudioTrack song=null;
		PlayHistoryEntry second=null;

		if(useMainRows) song=(AudioTrack)songs.get(rowIndex);
		else
		{
			second=(PlayHistoryEntry)filteredRows.get(rowIndex);
			song=second.song;
		}

		// A null track from either list shows an empty string in every column.
		if(song==null) return "";

		switch(columnIndex)
		{
			case  0: //Preview
				// Only the row currently being previewed reports the playback position; every
				// other row reports 0.
				if(rowIndex== MixerPanelSwitcher.getInstance().getPreviewRow())
					return MixerPanelSwitcher.getInstance().getPreviewPosition();
				else return 0;
			case  1: //rownum
				if(useMainRows)
				{
					Long id=song.getId();
					// With an offset, numbering follows the song id: an offset of 500 and an id of
					// 503 give 4. Otherwise the number is the view position plus one, so it
					// changes with sorting.
					if(rowOffset!=null && id!=null) return id-rowOffset+1;
					return (long)sorter.convertRowIndexToView(rowIndex)+1;
				}
				// History rows are numbered by their model position.
				return (long)rowIndex+1;
			case  2: //time played
				{
					// Only history rows carry a played time; main rows show an empty cell.
					if(second!=null) return second.playedTime;
					return null;
				}
			case  3: return song.getArtist();    //Artist
			case  4: return song.getTitle();   //Title
			case  5:                        //bpm
			{
				// A bpm of zero or less shows an empty cell instead of a number.
				if(song.getBpm()>0) return song.getBpm();
				return null;
			}
			case  6: return song.getFormattedLength();
			case  7: return song.getRating(); //Rating
			case  8: return song.getHits();   //Hits
			case  9: return song.getGenre();   //Genre
			case 10: return song.getAlbum();   //Album
			case 11: return song.getYear();   //Year
			case 12: return song.getComments(); //Comments
			case 13: return song.getTrack();   //Track
			case 14: return song.getBitrate();
			case 15: return song.getReplayGain();
			case 16: return song.getMediaType();
			case 17:
			{
				String meter;

				// A missing meter makes this call throw, and the cell then shows an empty string.
				try { meter = song.getMeter().toString(); }
				catch(NullPointerException npe) { return ""; }

				if(meter!=null) return meter;
			}
			// a null meter text falls through to the dance style
			case 18:
			{
				String danceStyle = song.getDanceStyle();
				if (danceStyle!=null)
					return danceStyle;
				else
					return "";
			}
			case 19:
			{
				double mpm=song.getMpm();
				// An mpm of exactly 0 shows an empty cell.
				if(mpm==0) return null;
				return mpm;
			}
			case 20: return song.getVersion(); //Version
			case 21:
				{
					return song.getLastPlayed();
				}
			case 22: return song.getComposer(); //Composer
			// Columns 23 and 24 split the track's file into its parent directory and its name.
			case 24: return song.getFile().getName();
			case 23: return song.getFile().getParent();
			case 25: return song.getImportTime();
			case 26: return "";
		}

		return "";
	}

	/**
	 * The values are cast to String for text columns, Integer for rating and MeterEnum for meter;
	 * a value of another type throws ClassCastException.
	 */
	public final void setValueAt(Object aValue,int rowIndex,int columnIndex)
	{
		AudioTrack song=null;

		if(rowIndex<0) return;
		if(songs!=null && useMainRows && rowIndex>=0 && rowIndex<songs.size())
		{
			try { song=(AudioTrack)this.songs.get(rowIndex); }
			catch(IndexOutOfBoundsException ioobe) { logger.log(Level.WARNING,"",ioobe); }
		}
		else
		{
			if(filteredRows!=null)
			{
				if(rowIndex>=0 && rowIndex<filteredRows.size())
				{
					PlayHistoryEntry second=(PlayHistoryEntry)filteredRows.get(rowIndex);
					if(second!=null) song=second.song;
				}
			}
		}

		// The steps after the switch run for any column index, including ones the switch ignores,
		// so every call saves the track once.
		if(song!=null)
		{
			switch(columnIndex)
			{
				case  3: song.setArtist((String)aValue); break; //Artist
				case  4: song.setTitle((String)aValue); break; //Title
				case  5: song.setBpmFromText((String)aValue); break; //bpm
				case  7: song.setRating(((Integer)aValue).intValue()); break; //rating
				case  9: song.setGenre((String)aValue); break; //Genre
				case 10: song.setAlbum((String)aValue); break; //album
				case 11: song.setYear((String)aValue); break; //Year
				case 12: song.setComments((String)aValue); break; //Comments
				case 13: song.setTrack((String)aValue); break; //Track
				case 17: song.setMeter((MeterEnum)aValue); break; //Meter
				case 18: song.setDanceStyle((String)aValue); break; //Dance Style
				case 20: song.setVersion((String)aValue); break;
				case 22: song.setComposer((String)aValue); break; //Composer
			}
			
			//rebuild the file name from the rename pattern
			if(SystemPreferences.getInstance().fa_getRenameFilesToArtistMinusTitle())
			{
				// The switch has already applied the edit, so an artist or title change is
				// reflected in the rebuilt name before the track is saved.
				String newFileName= FileRenamer.buildFileName(SystemPreferences.getInstance().fa_getRenamePattern(),
						                                    song.getArtist(), song.getTitle(),song.getExtension());
				FileRenamer.renameFile(song,newFileName,true);
			}
			// The track is always saved through the data source; writing the metadata into the
			// file as well depends on a separate preference.
			dataSource.saveSong(song);
			if(SystemPreferences.getInstance().isSaveMetaInformationToFile()) // save in file only when set.
				MetaFileWriter.getInstance().write(song,true);
			CueRegistry.getInstance();
			if(CueRegistry.isInUse(song))
			{
				//Notify listeners that the sample has changed
				PlayerEvent pe=new PlayerEvent(31);
				pe.sample=song;
				PlayerEventDispatcher.getInstance().dispatch(pe);
			}
		}
	}

	/**
	 * Empties the cached query results, so the next cached load queries the data source again. It
	 * reports true even when no cache exists yet.
	 */
	public final boolean clearCache()
	{
		if(queryCache!=null) queryCache.clear();
		return true;
	}

	/**
	 *  Updates a song in the table model and, if fireUpdated is set,
	 *  notifies the view that the row showing the song has changed.
	 */
	public final void updateSong(AudioTrack song,boolean fireUpdated)
	{
		if(song==null) return;

		try
		{
			int rowNum=-1;
			// History rows are searched when no main list exists or history mode is active, and
			// the first entry whose song equals the argument is used.
			if(this.songs==null || !useMainRows)
			{
				if(filteredRows==null) return;
				int counter =0;
				Iterator iterator=filteredRows.iterator();
				while(iterator.hasNext())
				{
					PlayHistoryEntry second=(PlayHistoryEntry)iterator.next();
					if(second.song!=null && second.song.equals(song))
					{
						rowNum=counter;
						break;
					}
					counter=counter+1;
				}

				if(rowNum!=-1)
				{
					PlayHistoryEntry second=(PlayHistoryEntry)filteredRows.get(rowNum);
					// Values are copied into the stored track rather than replacing the list
					// entry.
					second.song.updateFrom(song);
				}
			}
			else
			{
				//find the song in table model
				rowNum=songs.indexOf(song);
				// indexOf compares with equals, so the stored track may be a different object from
				// the argument; it is updated from it.
				if(rowNum>=0)
				{
					AudioTrack clone=(AudioTrack)songs.get(rowNum);
					clone.updateFrom(song);
				}
			}

			// Only a row that was found is refreshed, and only when the caller asks for it. Any
			// exception is logged and swallowed.
			if(rowNum!=-1)
				if(fireUpdated)	fireTableRowsUpdated(rowNum,rowNum);
		}
		catch(Exception e) { logger.log(Level.WARNING,"",e); }
	}

	/**
	 * Rows at or past the sorter's row count are logged and dropped. With a sorter of 10 rows,
	 * rows 10 to 10 are dropped and rows 4 to 4 fire a row update. A -1 passes that check and
	 * triggers a full data change instead.
	 */
	public final void fireTableRowsUpdated(int firstRow,int lastRow)
	{
		if(firstRow>=sorter.getRowCount() || lastRow>=sorter.getRowCount())
		{
			logger.info("row-index out of row count! firstRow="+firstRow+" - lastrow="+lastRow);
			return;
		}

		if(firstRow==-1 || lastRow==-1) super.fireTableDataChanged();
		else super.fireTableRowsUpdated(firstRow,lastRow);
	}												                                               

	/**
	 * Returns null for a row outside the active list, a missing list, or a history entry without a
	 * song.
	 */
	public final AudioTrack getSongAt(int row)
	{
		AudioTrack song=null;

		if(useMainRows)
		{
			if(songs!=null)
				if(row<this.songs.size())
					if(row>=0)
					{
						song=(AudioTrack)songs.get(row);
						return song;
					}
		}
		else
			if(filteredRows!=null)
				if(row<this.filteredRows.size())
					if(row>=0)
					{
						PlayHistoryEntry second=(PlayHistoryEntry)filteredRows.get(row);
						if(second!=null) song=second.song;
					}

		return song;
	}

	/**
	 * In main mode the list itself is returned, so changes the caller makes to it affect the
	 * model. In history mode a new list is built from the non-null songs of the entries.
	 */
	public final ArrayList getSongs()
	{
		if(useMainRows) return this.songs;
		else
		{
			ArrayList retval= new ArrayList();
			if(filteredRows==null) return retval;
			for( java.util.Iterator iter= this.filteredRows.iterator();iter.hasNext();)
			{
				PlayHistoryEntry e=(PlayHistoryEntry)iter.next();
				if(e.song!=null)
					retval.add(e.song);
			}
			return retval;
		}
	}

	/**
	 * Drops the main list without changing the mode or notifying the table; in main mode
	 * getRowCount then reports 0.
	 */
	public final void clearSongs()
	{
		this.songs=null;
	}

	/**
	 * Loads the songs of the given source into the model. startFrom and
	 * nOfSongs limit the query when view caching is not used.
	 */
	public final boolean loadSource(MediaFolder seachQuery,int startFrom,int nOfSongs)
	{
		// Checks the folder type in this order: the play-history group, an ArchiveFolderNode, a
		// LastImportLabel, a NamedItem, then any other folder through the cache or a direct query.
		// Only the NamedItem path fires a data change itself. The method returns false only when
		// no folder is given and no main list exists.
		ArrayList queryResult=null;

		// Cleared first so that a previous folder's offset never numbers the new rows; only the
		// generic folder path below sets it again.
		rowOffset=null;

		if(seachQuery!=null)
		{
			// The play-history group switches to history mode with filteredRows set to null, so
			// the table shows no rows.
			if(seachQuery.getKey().equals(SystemGroup.PLAY_HISTORY.getId()))
			{
				filteredRows=null;
				useMainRows=false;
				return true;
			}

			if(seachQuery instanceof ArchiveFolderNode)
			{
				ArchiveFolderNode folder=(ArchiveFolderNode)seachQuery;
				filteredRows=dataSource.getHistoryEntries(folder.getKey());
				useMainRows=false;
				return true;
			}

			if(seachQuery instanceof LastImportLabel)
			{
				queryResult=dataSource.getLastImported();
				// If the thread was interrupted during the query, the result is dropped and the
				// previous rows stay.
				if(!Thread.currentThread().isInterrupted())
				{
					songs=queryResult;
					useMainRows=true;
				}
				return true;
			}

			if(seachQuery instanceof NamedItem)
			{
				// The old list is emptied in place. If neither branch below applies, songs keeps
				// that emptied list.
				if(songs!=null) songs.clear();

				String command=((NamedItem)seachQuery).getCommand();

				// A non-null command loads songs by group name. Without one, all songs are loaded
				// only when subgroups are shown.
				if(command!=null)
				{
					String itemGroupName=((NamedItem)seachQuery).getGroupName();
					songs= dataSource.getSongsOfGroup(itemGroupName);
					useMainRows=true;
				}
				else if(preferences.fa_isShowGroupAndSubgroups())
				{
					songs= dataSource.getSongStore().getSongs(null,null);
					useMainRows=true;
				}

				this.fireTableDataChanged();
				return true;
			}

	
			// Caching applies only when the preference is on and the test read-buffer setting is
			// off. The cached path loads whole lists and ignores startFrom and nOfSongs.
			if(useViewCaching && !Settings.getBoolean("test.fa.use_read_buffer",false))
			{
				if(queryCache==null) queryCache=new HashMap();

				//if query somehow is already in cache, use cached version
				if(queryCache.containsKey(seachQuery.getKey()) && !preferences.fa_isMultiInstanceMode())
				{
					queryResult=(ArrayList)queryCache.get(seachQuery.getKey());
					if(queryResult==null) queryResult= loadCached(seachQuery);
				}
				else
				{
					//need to load from database
					queryResult= loadCached(seachQuery);
				}
			}
			else //avoid caching
			{
				queryResult= querySongs(seachQuery,startFrom,nOfSongs);
			}

			// A group shown together with its subgroups gets no row offset, so its rows are
			// numbered by view position.
			if(!(preferences.fa_isShowGroupAndSubgroups() && seachQuery.isGroup()))
				rowOffset = dataSource.getFirstSongId(seachQuery);

			if(!Thread.currentThread().isInterrupted())
			{
				songs= queryResult;
				useMainRows=true;
			}
		}
		else
		{
			// With no folder, the current rows are emptied in place and the mode is left
			// unchanged.
			if(songs==null) return false;
			songs.clear();
		}

		return true;
	}

	/**
	 * Subgroups are included only for group folders while the preference asks for them. loadCached
	 * passes -1 for both startFrom and nOfSongs.
	 */
	private ArrayList querySongs(MediaFolder node,int startFrom,int nOfSongs)
	{
		boolean recursive=false;
		if(node.isGroup() && preferences.fa_isShowGroupAndSubgroups())
			recursive=true;



 		ArrayList queryResult= dataSource.getSongs(node,recursive,startFrom,nOfSongs);
		return queryResult;
	}

	/**
	 * Stores the result under the folder key, replacing any earlier entry. queryCache must already
	 * exist, which loadSource ensures before calling this.
	 */
	private ArrayList loadCached(MediaFolder seachQuery)
	{
		ArrayList queryResult;
		//load the song list from database
		queryResult= querySongs(seachQuery,-1,-1);

		//..and place it to query results
		queryCache.put(seachQuery.getKey(),queryResult);
		return queryResult;
	}

	/**
	 * Passes the sort columns, mapped to their database field names, and
	 * the sort directions to a lazily loaded song list.
	 */
	public final void setSortOrder(ArrayList sortCol,ArrayList sortOrder)
	{
		// Only lazily loaded lists are re-sorted; a plain list or a missing list is left as it is.
		if(songs==null) return;
		if(!(songs instanceof LazyTrackList)) return;

		//used to pass sorting info to lazy song list
		ArrayList command=null;
		ArrayList order=null;

		//create list of sql commands
		command= new ArrayList();
		order= new ArrayList();

		// Index into sortOrder, advanced once per sort column so that the two lists pair up by
		// position; sortOrder needs at least as many entries as sortCol.
		int sortOrderNumber=0;

		// column 0 keeps the previous column name
		String sqlColumnName=null;

		//construct sql-sort command
		Iterator iterator=sortCol.iterator();
		while(iterator.hasNext())
		{
			String sqlOrder;

			int view=((Integer)iterator.next()).intValue();
			switch(view)
			{
				// Column 0 has no database field and reuses the previous name, which is null when
				// it is the first key. Unmapped columns such as 2 or 9 sort by title. For example,
				// columns [3, 0] with [ASCENDING, DESCENDING] give names [artist, artist] and
				// orders [ASC, DESC].
				case  0: break;
				case  1: sqlColumnName="id"; break;
				case  3: sqlColumnName= "artist"; break;
				case  4: sqlColumnName= "title"; break;
				case  5: sqlColumnName= "bpm"; break;
				case  6: sqlColumnName= "length"; break;
				case  7: sqlColumnName= "rating"; break;
				case  8: sqlColumnName= "hits"; break;
				case 16: sqlColumnName= "mediatype"; break;

				default:
					sqlColumnName= "title";
			}
	
			// Anything other than DESCENDING, including UNSORTED, becomes ASC.
			if(((SortOrder)sortOrder.get(sortOrderNumber)).equals(SortOrder.DESCENDING))
				sqlOrder="DESC";
			else sqlOrder="ASC";

			command.add(sqlColumnName);
			order.add(sqlOrder);
			++sortOrderNumber;
		}

		((LazyTrackList)songs).setItems(command,order);
	}

	/**
	 * Replaces the rows, switches to main mode and reports a full data change; the row offset from
	 * the last loadSource call is kept.
	 */
	public final void setSongs(ArrayList songs)
	{ 
		this.songs=songs;
		useMainRows=true;
		fireTableDataChanged();
	}
}
