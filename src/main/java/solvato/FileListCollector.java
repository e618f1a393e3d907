package solvato;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

/**
 * Execution thread that collects the files
 */
final class FileListCollector implements Runnable {


  /**
   * Several collectors may share one iterator and one results list; a shared latch counts each
   * finished collector.
   */
  private Iterator pending;
  private FileFilter filter;
  private ArrayList results;
  private CountDownLatch done;


  /***************************************
   *                                      
   * MANIPULATORS
   */

  /**
   * Constructor
   *
   * @param files an <code>Iterator</code> value
   * @param filter a <code>FileFilter</code> value
   * @param results an <code>ArrayList</code> value
   * @param done a <code>CountDownLatch</code> value
   */
  FileListCollector( Iterator files, FileFilter filter, ArrayList results, CountDownLatch done ) {
    this.pending = files;
    this.filter = filter;
    this.results = results;
    this.done = done;
  }


  /**
   * Execution method.
   */
  @Override
  public final void run( ) {
    File file = null;
    while ( true ) {
      // hasNext and next must happen under one lock, or two threads could both pass hasNext for
      // the last element.
      synchronized ( this.pending ) {
        if ( !this.pending.hasNext( ) ) {
          break;
        }
        file = (File) this.pending.next( );
      }

      File[] children = null;
      if ( this.filter != null ) {
        // Only direct children are listed, one level per input file.
        children = file.listFiles( this.filter );
      }
      else {
        children = file.listFiles( );
      }
      // listFiles returns null for non-directories and unreadable folders
      if ( children != null ) {
        // The results list is shared, so every addAll is synchronized; order across threads is
        // unspecified.
        synchronized ( this.results ) {
          this.results.addAll( Arrays.asList( children ) );
        }
      }
    }
    // Counted down once, after the shared iterator is exhausted.
    this.done.countDown( );
  }

}
