package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the focus to the search field of the file archive.
 */
final class FocusQuickSearchAction extends AbstractAction {

  FocusQuickSearchAction( PlayerKeyBindings controller ) {
    super( );
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    FileArchivePanel.getInstance( ).getQueueModel( ).focusSearchField( );
  }
}
