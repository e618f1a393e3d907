/*
 * Clicks the preview button of the sample player panel given at construction, queued on the Swing
 * event thread, so the call returns before the click happens; the player number is not read.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.SwingUtilities;

import solvato.SamplePlayerPanel;

final class SamplePlayerPreviewButtonAction
  extends SimpleAction
{
  final SamplePlayerPanel samplePlayerWidget;
  
  SamplePlayerPreviewButtonAction(String name, SamplePlayerPanel widget)
  {
    super(name);
    
    this.samplePlayerWidget = widget;
  }
  
  public final void actionPerformed(int playerId)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        SamplePlayerPreviewButtonAction.this.samplePlayerWidget.getPreviewButton().doClick();
      }
    });
  }
}
