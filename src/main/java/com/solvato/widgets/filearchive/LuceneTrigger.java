/*
 * Turns changes to file rows in the database into search-index jobs through the HSQLDB trigger
 * callback. When the setting is on, the trigger name picks the action, an AudioTrack is built from
 * the row's path (plus artist and title for inserts and updates), and a LuceneJob is placed on the
 * shared SearchTaskQueue singleton. Any other trigger name only prints its arguments.
 */
package com.solvato.widgets.filearchive;

import java.util.logging.Logger;

import org.hsqldb.Trigger;

import solvato.Settings;
import solvato.AudioTrack;
import solvato.Debug;
import solvato.LuceneJob;
import solvato.SearchTaskQueue;

public class LuceneTrigger implements Trigger {
	/**
	 * Switches the lucene code on/off.
	 */
	private static final boolean useLucene=Settings.getBoolean("test.fa.use_lucene", false);
	private Logger logger=Logger.getLogger(getClass().getName());
	
	public void fire(int type, String name, String table, Object[] row1, Object[] row2)  {
		if(useLucene==false)
			return;
		
		// job actions: 0 = add, 1 = update, 2 = delete
		if(name.equals("REMOVE_FA_FILE")==true) {
			// A removal reads row1, the old row, where index 1 holds the path.
			String removedFilePath=(String)row1[1];
			AudioTrack track=new AudioTrack(removedFilePath);
			logger.info("Trigger REMOVE_FA_FILE: addLucenceJob ACTION_DELETE for "+track.getFilePath());
			// A delete job only needs the path, so no artist or title is set.
			SearchTaskQueue.getInstance().enqueue(new LuceneJob(2, track));
		}
		else if(name.equals("INSERT_FA_FILE")==true) {
			// Inserts and updates read the new row with the same layout: 1 path, 2 artist, 3
			// title.
			String insertedArtist=(String)row2[2];
			String insertedTitle=(String)row2[3];
			String insertedFilePath=(String)row2[1];
			AudioTrack track=new AudioTrack(insertedFilePath);
			track.setArtist(insertedArtist);
			track.setTitle(insertedTitle);
			SearchTaskQueue.getInstance().enqueue(new LuceneJob(0, track));
		}
		else if(name.equals("UPDATE_FA_FILE")==true) {
			String updatedArtist=(String)row2[2];
			String updatedTitle=(String)row2[3];
			String updatedFilePath=(String)row2[1];
			AudioTrack track=new AudioTrack(updatedFilePath);
			track.setArtist(updatedArtist);
			track.setTitle(updatedTitle);
			// Action 1 re-indexes the track with the values from the new row.
			SearchTaskQueue.getInstance().enqueue(new LuceneJob(1, track));
		}
		else {
			System.out.println("Calling Trigger = "+name);
			System.out.println("-----TRIGGER-------");
			System.out.println("typ = "+type);
			System.out.println("name = "+name);
			System.out.println("table = "+table);
			// Each row is checked for null because HSQLDB may pass only one of them, depending on
			// the event.
			if(row1!=null) {
				System.out.println("row1 = "+row1.getClass());
				Debug.printArray("Row1", row1);
			}
			if(row2!=null) {
				System.out.println("row2 = "+row2.getClass());
				Debug.printArray("Row2", row2);
			}
		}	
	}
}
