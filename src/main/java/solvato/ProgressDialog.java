package solvato;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JProgressBar;
import javax.swing.SwingWorker;
import javax.swing.Timer;

/**
 * This class implements a progress dialog for performing a task given by a
 * SwingWorker thread.
 */
public abstract class ProgressDialog extends BaseDialog implements PropertyChangeListener {


  protected JProgressBar progressBar;
  private SwingWorker worker;


  private Window owner = null;


  /**
   * The dialog appears only after 300 ms, so tasks that finish sooner never show it.
   */
  private static int showDelayMs = 300;
  private Timer delayTimer;
  /**
   * Package-visible because ShowDelayListener reads it.
   */
  boolean finished = false;
  private Runnable[] completionTasks = null;


  /**
   * Constructor.
   * 
   * @param worker a SwingWorker task that should be executed while the
   *        dialog is shown.
   */
  public ProgressDialog( SwingWorker worker ) {
    super( );
    this.worker = worker;
  }


  /**
   * Constructor.
   * 
   * @param worker a SwingWorker task that should be executed while the
   *        dialog is shown.
   * @param owner the component that the dialog should be shown over, may be
   *        null.
   */
  public ProgressDialog( SwingWorker worker, Window owner ) {
    super( owner );
    this.worker = worker;
    this.owner = owner;
  }


  /**
   * Callback function for the implementation of the UI setup.
   */
  protected abstract void buildUi( );


  /**
   * Builds the UI and registers the listeners on the dialog and the worker.
   */
  protected final void showDialog( ) {
    // buildUi must assign progressBar, because line 378 dereferences it.
    this.buildUi( );
    this.addWindowListener( new ProgressDialogCloseListener( this ) );
    this.setLocationRelativeTo( this.owner );
    this.worker.addPropertyChangeListener( this );
    this.progressBar.setIndeterminate( true );
  }


  public final SwingWorker startWorker( ) {
    this.worker.execute( );
    // A single-shot timer: it fires once after 300 ms and shows the dialog only if the worker has
    // not finished.
    this.delayTimer = new Timer( ProgressDialog.showDelayMs, new ShowDelayListener( this ) );
    this.delayTimer.setInitialDelay( ProgressDialog.showDelayMs );
    this.delayTimer.setRepeats( false );
    this.delayTimer.start( );
    return this.worker;
  }


  @Override
  public void propertyChange( PropertyChangeEvent event ) {
    // Custom property names fired by the worker. For example, value 3 with maximum 10 shows "3 /
    // 10 items".
    if ( "progress_value".equals( event.getPropertyName( ) ) ) {
      int value = (Integer) event.getNewValue( );
      this.progressBar.setValue( value );
      this.progressBar.setString( value + " / " + this.progressBar.getMaximum( ) + " items" );
    }
    else if ( "precalc_done".equals( event.getPropertyName( ) ) ) {
      this.progressBar.setIndeterminate( false );
    }
    else if ( "progress_max".equals( event.getPropertyName( ) ) ) {
      int value = (Integer) event.getNewValue( );
      this.progressBar.setMaximum( value );
    }
    else if ( "task_done".equals( event.getPropertyName( ) ) ) {
      this.onFinished( );
    }
    // This is not chained to the else-if above. A worker that fires task_done and then reaches
    // DONE calls onFinished twice, and onFinished ignores the second call.
    if ( event.getPropertyName( ).equals( "state" ) ) {
      SwingWorker.StateValue state = (SwingWorker.StateValue) event.getNewValue( );
      if ( state.equals( SwingWorker.StateValue.DONE ) )
        this.onFinished( );
    }
  }


  private void onFinished( ) {
    if ( this.finished )
      return;
    // The flag is set before dispose so a pending delay timer will not show the dialog again.
    this.finished = true;
    if ( this.completionTasks != null )
      for ( Runnable runnable : this.completionTasks ) {
        runnable.run( );
      }
    this.dispose( );
  }


  public void closeDialog( ) {
    this.dispose( );
  }


  public void setValue( int value ) {
    this.progressBar.setValue( value );
  }


  /**
   * Shows a note on what the worker is doing, as the text of the progress bar.
   */
  public void setNote( String note ) {
    this.progressBar.setStringPainted( true );
    this.progressBar.setString( note );
  }


  /**
   * SwingWorker runs only once, so this and startWorker are alternatives and a second execute has
   * no effect.
   */
  public final void runAndShow( Runnable... completionTasks ) {
    this.completionTasks = completionTasks;
    this.setVisible( true );
    this.worker.execute( );
  }

}
