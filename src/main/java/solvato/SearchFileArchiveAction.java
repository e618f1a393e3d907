package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shows the file archive and moves the focus to its search field.
 */
final class SearchFileArchiveAction extends AbstractAction {

  SearchFileArchiveAction( PlayerKeyBindings controller ) {
    super( );
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    if ( !MainPanel.getInstance( ).getFirstPanelToggle( ).isSelected( ) )
      MainPanel.getInstance( ).getFirstPanelToggle( ).doClick( 0 );
    FileArchivePanel.getInstance( ).getQueueModel( ).focusSearchField( );
  }
}
