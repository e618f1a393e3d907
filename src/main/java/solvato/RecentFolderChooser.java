package solvato;

import com.jidesoft.swing.FolderChooser;
import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 * Superclass for the folder chooser dialogs.
 */
public abstract class RecentFolderChooser extends FolderChooser {

  protected TextLookup resources;


  /**
   * Constructor, fetches the TextLookup instance and calls configure().
   */
  public RecentFolderChooser() {
    SystemPreferences preferences = SystemPreferences.getInstance();
    this.resources = TextLookup.getInstance( );
    // configure() runs inside the constructor, so a subclass override runs before that subclass's
    // own field initializers.
    configure( );
  }


  /**
   * Sets the locale, hides the navigation field and binds F5 to the refresh action.
   */
  protected void configure( ) {
    // This is called through the class, so the preference locale becomes a shared default for
    // FolderChooser rather than a setting of this instance.
    FolderChooser.setDefaultLocale( SystemPreferences.getInstance( ).getLocale( ) );
    setNavigationFieldVisible( false );
    InputMap inputMap = getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
    KeyStroke keyStroke = KeyStroke.getKeyStroke( "F5" );
    RefreshAction refreshAction = new RefreshAction( this );
    ActionMap actionMap = getActionMap( );
    inputMap.put( keyStroke, "refresh" );
    actionMap.put( "refresh", refreshAction );
  }



  /**
   * Adds a new folder to the recent folder list.
   * 
   * @param  path a File representing the new folder.
   */
  private void addRecentDirectory( File path ) {
    // Keeps at most 6 paths: the list is trimmed from the end to 5, then the new path goes in
    // front. For example, 8 entries lose 3 and end at 6. With fewer than 5 the count is negative
    // and nothing is removed. A path already present is added again. A null list saves nothing.
    List recentList = getRecentList( );
    if ( recentList != null ) {
      int removeCount = recentList.size( ) - 5;
      for ( int i = 0; i < removeCount; i++ ) {
        recentList.remove( recentList.size( ) - 1 );
      }
      recentList.add( 0, path.getAbsolutePath( ) );
      // Persists the same list object that getRecentList returned, after it was changed.
      SystemPreferences.getInstance( ).setLastOpenDirectories( recentList );
    }
  }



  /**
   * Opens a file chooser dialog that allows to choose multiple files.
   * 
   * @param  parent the parent frame for the dialog.
   * @return an array with the chosen files, or null if no files were chosen.
   */
  public File[] chooseFiles( JFrame parent ) {
    // Restoring first makes the dialog open at the most recent folder.
    restoreLastDirectory( );
    File[] selected = null;
    // stays unapproved for other dialog types
    int result = 128;
    if ( getDialogType( ) == JFileChooser.OPEN_DIALOG ) {
      result = showOpenDialog( parent );
    } else if ( getDialogType( ) == JFileChooser.SAVE_DIALOG ) {
      result = showSaveDialog( parent );
    }
    if ( result == JFileChooser.APPROVE_OPTION ) {
      selected = getSelectedFiles( );
    }
    if ( selected != null && selected.length > 0 )
      addRecentDirectory( selected[0] );
    return selected;
  }



  /**
   * Opens a file chooser dialog that allows to choose a single file.
   * 
   * @param  parent the parent frame for the dialog.
   * @return a File representing the chosen file, or null if no file was chosen.
   */
  public File chooseFile( JFrame parent ) {
    // Single selection is forced here; chooseFiles leaves the current selection mode as it is.
    setMultiSelectionEnabled( false );
    restoreLastDirectory( );
    File selected = null;
    // stays unapproved for other dialog types
    int result = 128;
    if ( getDialogType( ) == JFileChooser.OPEN_DIALOG ) {
      result = showOpenDialog( parent );
    } else if ( getDialogType( ) == JFileChooser.SAVE_DIALOG ) {
      result = showSaveDialog( parent );
    }
    if ( result == JFileChooser.APPROVE_OPTION ) {
      selected = getSelectedFile( );

    }
    // Only an existing file is recorded, so a new name typed in a save dialog is not added.
    if ( selected != null && selected.exists( ) ) {
      addRecentDirectory( selected );
    }
    return selected;
  }



  /**
   * Restores the last open folder.
   * 
   */
  private void restoreLastDirectory( ) {
    // Index 0 is the newest entry, matching the insert at 0 in addRecentDirectory. An empty list
    // leaves the current folder unchanged.
    List lastOpenDirectories = SystemPreferences.getInstance( ).getLastOpenDirectories( );
    if ( lastOpenDirectories.size( ) > 0 ) {
      String path = (String) lastOpenDirectories.get( 0 );
      File currentDirectory = new File( path );
      ensureFileIsVisible( currentDirectory );
      if ( currentDirectory.isDirectory( ) ) {
        setCurrentDirectory( currentDirectory );
        setSelectedFolder( currentDirectory );
      }
      else {
        // An entry that is not a directory, such as a file or a missing path, falls back to its
        // parent. getParentFile is null when the path has no parent.
        setCurrentDirectory( currentDirectory.getParentFile( ) );
        setSelectedFolder( currentDirectory.getParentFile( ) );
        ensureFileIsVisible( currentDirectory.getParentFile( ) );
      }
    }
  }



  /**
   * Reloads the recent list from the preferences.
   */
  public final void refreshRecentList( ) {
    setRecentList( SystemPreferences.getInstance( ).getLastOpenDirectories( ) );
  }

}
