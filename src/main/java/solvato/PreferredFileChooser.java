package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Superclass for the file chooser dialogs.
 */
public abstract class PreferredFileChooser extends JFileChooser {

  /** Reference to the SystemPreferences singleton. */
  protected SystemPreferences prefs;
  
  /**
   * The logger is named after the runtime subclass, so each subclass logs under its own name.
   */
  private Logger log = Logger.getLogger( this.getClass( ).getName( ) );


  /***************************************
   *                                      
   * MANIPULATORS
   */

  /**
   * Constructor.
   * 
   * @param currentDirectory a File that denotes the directory that the
   *        JFileChooser should start in.
   */
  public PreferredFileChooser( File currentDirectory ) {
    super( currentDirectory );
    this.prefs = SystemPreferences.getInstance( );
    // This runs inside the constructor, before subclass field initializers, so implementations
    // must not rely on their own instance fields.
    this.setUpDialog( );
  }


  /**
   * Constructor.
   */
  public PreferredFileChooser( ) {
    // Starts in the last directory stored in the preferences.
    this( SystemPreferences.getInstance( ).getLastDirectory( ) );
  }


  /**
   * Opens a file chooser dialog that allows to choose multiple files.
   * 
   * @return an array with the chosen files, or null if no files were chosen.
   */
  public final File[] chooseFiles( ) {
    File[] selected = null;
    this.setMultiSelectionEnabled( true );

    // stays neither cancelled nor failed for other dialog types
    int result = 128;
    if ( this.getDialogType( ) == JFileChooser.OPEN_DIALOG )
      result = this.showOpenDialog( MainFrame.getInstance( ) );
    else if ( this.getDialogType( ) == JFileChooser.SAVE_DIALOG )
      result = this.showSaveDialog( MainFrame.getInstance( ) );

    // Any result except cancel or error counts as chosen. For other dialog types no dialog is
    // shown and the current selection is returned.
    if ( result == JFileChooser.CANCEL_OPTION || result == JFileChooser.ERROR_OPTION )
      ;
    else
      selected = this.getSelectedFiles( );

    if ( selected != null && selected.length > 0 )
      this.prefs.setLastLoadDirectory( selected[0] );
    return selected;
  }


  /**
   * Opens a file chooser dialog that allows to choose a single file.
   * 
   * @return a File representing the chosen file, or null if no file was chosen.
   */
  public File chooseFile( ) {
    MainFrame parent = MainFrame.getInstance( );
    File selected = null;
    this.setMultiSelectionEnabled( false );
    // stays neither cancelled nor failed for other dialog types
    int result = 128;
    if ( this.getDialogType( ) == JFileChooser.OPEN_DIALOG )
      result = this.showOpenDialog( parent );
    else if ( this.getDialogType( ) == JFileChooser.SAVE_DIALOG )
      result = this.showSaveDialog( parent );
    if ( result == JFileChooser.CANCEL_OPTION || result == JFileChooser.ERROR_OPTION )
      ;
    else
      selected = this.getSelectedFile( );
    // This records the file even if it does not exist yet, unlike RecentFolderChooser.chooseFile.
    if ( selected != null )
      this.prefs.setLastLoadDirectory( selected );
    return selected;
  }


  /**
   * Callback function where subclass can set up required properties of the
   * dialog, such as file filters, special options, etc.
   */
  protected abstract void setUpDialog( );


  /**
   * Asks whether an existing file should be kept; on a No answer another file is
   * chosen instead.
   */
  public final File confirmOverwrite( File file ) {
    String message = TextLookup.getInstance( ).getValue( "general/dialogs/dialog[@id='filechooser_file_exists']/jlabel[@id='message']" );
    String caption = TextLookup.getInstance( ).getValue( "general/dialogs/dialog[@id='filechooser_file_exists']/title" );
    log.info("file exists");
    // A No answer reopens the chooser and returns its result, which may be null and is not checked
    // again. Any other answer keeps the given file.
    int answer = DialogHelper.showConfirm( MainFrame.getInstance( ), message, caption, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE );
    if ( answer == JOptionPane.NO_OPTION ) {
      return this.chooseFile( );
    }
    return file;
  }

}
