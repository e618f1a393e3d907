package solvato;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Background task that inserts the given files into the deck's playlist model, reports progress
 * per input file and returns the list of added tracks.
 */
public final class PlaylistAddTask extends CancellableWorker
{
  private PlaylistModel playlist;

  private List files;

  private int insertIndex;

  private Runnable[] callbacks;

  private boolean expandPlaylists;

  /**
   * Overall number files to insert. Used for progress bar.
   */
  private int fileCount;

  /**
   * Contains the added tracks.
   */
  private ArrayList addedTracks;

  private DeckContents parent;

  /**
   * Returns the number of input files, used as the total of the progress bar.
   */
  @Override
  public final int getTotalSteps()
  {
    // fileCount comes from files.size(), so a directory or playlist file counts as one step, not
    // as the tracks it holds.
    return fileCount;
  }

  /**
   * Task for adding a list of files (tracks and playlists) to the playlist model. Playlist files are expanded into their tracks if
   * expandPlaylists is set, directories are skipped. The tracks are inserted starting at the given index.
   * 
   * @param insertIndexToStart
   *          start index to insert tracks; a negative value appends them at the end
   */
  public PlaylistAddTask(DeckContents parent, List files, int insertIndexToStart,
      boolean expandPlaylists, Runnable ...callbacks)
  {
    super();
    this.parent = parent;
    this.playlist = parent.getPlaylistModel();
    this.files = files;
    this.insertIndex = insertIndexToStart;
    this.callbacks = callbacks;
    this.fileCount = files.size();
    this.expandPlaylists = expandPlaylists;
    this.cueRegistry = CueRegistry.getInstance();

    this.addedTracks = new ArrayList();

    // set index to last track
    if (insertIndexToStart < 0)
    {
      // A negative start index becomes the current track count, so the new tracks are appended
      // after the last one.
      this.insertIndex = parent.getTracks().size();
    }
  }

  private Logger logger = Logger.getLogger(this.getClass().getName());

  private CueRegistry cueRegistry;

  protected final Object doInBackground() throws IOException
  {
    int progressValue = 0;

    logger.info("add files " + this.fileCount + " to playlist " + playlist.getName());
    firePropertyChange(
        "progress_max"
        , 0
        , this.fileCount);
    // An empty list skips the loop and returns the empty addedTracks list.
    if (files != null && fileCount > 0)
    {
      PlaylistWriter playlistWriter = new PlaylistWriter();
      for (Iterator i = this.files.iterator(); i.hasNext();)
      {
        if (isCancelRequested())
        {
          // Cancelling returns Boolean.TRUE instead of a track list, so the cast in done() fails
          // and no callbacks run.
          return Boolean.TRUE;
        }
        File f = (File) i.next();
        this.firePropertyChange("state_update", null, new ProgressUpdate(f, progressValue));

        if (!f.isDirectory())
        {
          if (PlaylistWriter.isPlaylist(f))
          {
            // expand playlist file
            ArrayList trackFiles = null;
            // A playlist file is read only when expandPlaylists is set; otherwise, or when
            // readEntries returns null, it adds nothing.
            if (this.expandPlaylists && (trackFiles = playlistWriter.readEntries(f)) != null)
            {      
              // add tracks to playlist model
              CuePointSource cpSrc;
              for (Iterator it = trackFiles.iterator(); it.hasNext();)
              {
                try
                {
                  cpSrc = new CuePointSource((String) it.next());
                  
                  cueRegistry.register(cpSrc);
                  this.playlist.insertTrack(cpSrc, this.insertIndex);
                  
                  // remember added track
                  this.addedTracks.add(cpSrc);
                  // insertIndex advances only after a successful insert, so tracks keep their
                  // input order and a skipped entry leaves no gap.
                  this.insertIndex++;
                }
                catch (FileNotFoundException e)
                {
                  // A missing entry is logged and skipped, and the rest of the playlist is still
                  // added.
                  logger.log(Level.WARNING, "", e);
                }
              }
            }
            // clear object references
            trackFiles = null;
          }
          else
          {
            // regular audio file
            try
            {
              CuePointSource cpSrc = new CuePointSource(f);

              cueRegistry.register(cpSrc);
              this.playlist.insertTrack(cpSrc, this.insertIndex);
              
              // remember added track
              this.addedTracks.add(cpSrc);
              this.insertIndex++;
            }
            catch (FileNotFoundException e)
            {
              logger.log(Level.WARNING, "", e);
            }
          }
        }
        // Progress counts every input file, including directories and skipped files, to match
        // fileCount.
        progressValue++;
      }
    }
    return addedTracks;
  }

  protected final void done()
  {
    ArrayList addedTracks = null;
    
    try
    {
      // get() rethrows failures from doInBackground, and the cast fails after a cancel; both leave
      // the result null.
      addedTracks = (ArrayList) this.get();
    }
    catch (Exception e)
    {
      // result stays null
    }

    if (addedTracks == null)
    {
      return;
    }

    // run attached callbacks
    for (Runnable r : this.callbacks)
    {
      // Callbacks run before the table model is updated, and only when the task produced a track
      // list.
      r.run();
    }

    // Create the row indices to update. They do not necessarily start at 0.
    ArrayList indices = new ArrayList(addedTracks.size());
    for (int i = 0; i < addedTracks.size(); i++)
    {
      indices.add(this.insertIndex - addedTracks.size() + i);
    }
    try
    {
      parent.getTableModel().addAll(this.addedTracks, indices);
    }
    catch (IndexOutOfBoundsException ign)
    {
      // If the table model rejects the indices, the whole table is refreshed instead.
      parent.getTableModel().fireTableDataChanged();
    }
    parent.repaint();
    parent.notifyChanged();
  }
}
