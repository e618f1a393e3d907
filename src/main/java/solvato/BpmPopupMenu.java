/*
 * Context menu for a player's BPM display that builds its items from a translated menu definition,
 * acts on each click by the clicked item's component name, and hides itself after every click.
 * Range choices go to SystemPreferences and are mirrored as check marks. BPM values go through
 * TempoSettings via setBpm, which the tap dialog's callback also reaches. Other items halve or
 * double the waveform's beats, switch on beat tracking, or toggle whether TPM is shown in the
 * display.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.plaf.ProgressBarUI;

public final class BpmPopupMenu extends JPopupMenu implements ActionListener {

  /**
   * Supplies both the sound player and the BPM value that this menu reads and writes.
   */
  private TempoSettings timing;

  public BpmPopupMenu(TempoSettings soundplayertiming) {
	  timing = soundplayertiming;
	  buildMenu();
	  addPopupMenuListener(new NoOpPopupMenuListener(this));
	}

	public final void actionPerformed(ActionEvent actionevent) {

		// Items are told apart by component name, as given by the translated menu definition; the
		// popup still hides when no name matches.
		Component c = (Component) actionevent.getSource();
		String name = c.getName();
		SoundPlayerPanel player=timing.getSoundPlayer();
		// Range items act only while a sound player is attached; after storing the range,
		// syncRangeChecks updates both check marks.
		if(name.equals("limited_range")&&player!=null) {
			SystemPreferences.getInstance().setBPMRange(BpmRange.BPM_STANDARD);
			syncRangeChecks();
		} else if (name.equals("full_range")&&player!=null) {
			SystemPreferences.getInstance().setBPMRange(BpmRange.BPM_FULL_RANGE);
			syncRangeChecks();
		} else if (name.equals("save_bpm")) {
		  // Passes the BPM currently held by the timing settings back through setBpm.
		  setBpm(timing.getBpm());
		} else if (name.equals("adjust_bpm_double")||name.equals("adjust_bpm_half")) {
		  WaveformView waveformView;
		  // Halves for "adjust_bpm_half", otherwise doubles; repaints only when scaleBeats returns
		  // true.
		  if((waveformView=WaveformPanel.getInstance().getWaveform().getView()).getPlayerWaveform(timing.getSoundPlayer().getPlayerId()).scaleBeats(name.equals("adjust_bpm_half")?0.5:2.0)) {
		   waveformView.repaint();
		  }
		} else if (name.equals("recalculate_bpm")) {
		  ProgressBarUI progressBarUI;
			// Beat tracking is switched on only when the progress bar uses WaveformProgressBarUI;
			// with any other UI this item has no effect.
			if((progressBarUI=timing.getSoundPlayer().getProgressBar().getUI()) instanceof WaveformProgressBarUI) {
			  ((WaveformProgressBarUI)progressBarUI).setBeatTracking(true);
			}
		} else if(name.equals("bpm_tapper")) {
			BpmPopupMenu _this=this;
		  SampleWindow sampleWindow=new SampleWindow();
		  BpmTapDialog bpmTapperDialog=new BpmTapDialog(sampleWindow);
			// When the dialog runs its callback, the sample window's average is passed to setBpm.
			bpmTapperDialog.setCallback(new BpmTapperRunnable(_this,sampleWindow));
			bpmTapperDialog.setVisible(true);
		} else if (name.equals("switch_bpm_tpm")) {
			SystemPreferences.getInstance().sp_setShowTPMInLCD(!SystemPreferences.getInstance().sp_isShowTPMInLCD());
		}
		
		setVisible(false);
	}

	/**
	 * Single write path for BPM values, shared with the tap dialog's callback.
	 */
	final void setBpm(double bpmValue) {
		timing.setBpm(bpmValue);
	}

	private void buildMenu() {
	  TextLookup translator=Translator.getInstance();
		// The item names that actionPerformed compares against come from this translated menu
		// definition.
		translator.populateMenu("soundplayer/lcd/popupmenu[@id='bpm']",this,this);
		JMenuItem jmenuitem=translator.getMenuItem(this,"adjust_bpm_range");
		BpmRange[] ranges=BpmRange.copyValues();
		BpmRange bpmRange=SystemPreferences.getInstance().getBPMRange();
		int i=ranges.length;
		// The button group keeps at most one range item checked at a time.
		ButtonGroup rangeGroup=new ButtonGroup();
		for(int j=0;j<i;j++) {
			JCheckBoxMenuItem checkmenu;
			(checkmenu=new JCheckBoxMenuItem((ranges[j]).toString())).addItemListener(new BpmRangeItemListener(this,ranges[j]));
			jmenuitem.add(checkmenu);
			rangeGroup.add(checkmenu);
			// The item listener is attached before this call, so checking the stored range fires
			// it and writes that same range back to preferences.
			checkmenu.setSelected(ranges[j].equals(bpmRange));
		}
		syncRangeChecks();
	}

	private void syncRangeChecks() {
		// Any range other than full range counts as limited for these two check marks.
		boolean isFullRange=SystemPreferences.getInstance().getBPMRange()==BpmRange.BPM_FULL_RANGE;
		JMenuItem jmenuitem;
		// Either item may be absent from the menu definition, hence the null checks.
		if((jmenuitem=Translator.getInstance().getMenuItem(this,"limited_range"))!=null) {
		  jmenuitem.setSelected(!isFullRange);
		}
		if((jmenuitem=Translator.getInstance().getMenuItem(this,"full_range"))!=null) {
		  jmenuitem.setSelected(isFullRange);
		}
	}

	@Override
  protected final void firePopupMenuCanceled() {
	  super.firePopupMenuCanceled();
	}
	
	@Override
  protected final void firePopupMenuWillBecomeInvisible() {
     super.firePopupMenuWillBecomeInvisible();
	}
	
	@Override
  protected final void firePopupMenuWillBecomeVisible() {
     super.firePopupMenuWillBecomeVisible();
	}


}
