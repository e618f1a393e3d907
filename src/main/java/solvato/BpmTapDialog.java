/*
 * Dialog for estimating tempo in beats per minute by tapping the panel or pressing any key. Each
 * tap goes to onTap, which turns the gap since the previous tap into a BPM sample and averages the
 * non-zero samples in the shared SampleWindow. It then posts the average to the label, restarts
 * the auto-close timer and flashes the panel. Helper listener classes hold this dialog and work
 * directly on its package-private fields.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXPanel;

public final class BpmTapDialog extends BaseDialog
{

  private JXHyperlink resetLink;
  WrappingLabel   messageArea;
  IconCache translator;
  JXPanel tapPanel;
  CheckBox autoSaveBox;
  SampleWindow tapModel;
  /**
   * Null until AutoSaveItemListener first sees auto-save selected, so code that uses it checks for
   * null first.
   */
  Timer autoCloseTimer;
  MarkerSlider flasher;

  /*
   * Flash panel when BPM tapped
   */
  boolean tapped = false;
  /**
   * Reset to full opacity on every tap, just before the panel repaints.
   */
  float flashAlpha = 1f;

  public BpmTapDialog(SampleWindow sampleWindow)
  { // Call super

    super(MainFrame.getActiveWindow());

    tapModel = sampleWindow;
    translator = IconCache.getInstance();

    setTitle(translator.translate("soundplayer/dialogs/dialog[@id='bpm_tap']/title"));

    messageArea = new WrappingLabel("");
    messageArea.setHorizontalAlignment(SwingConstants.CENTER);
    messageArea.setLineWrap(true);

    resetLink = new JXHyperlink(new ResetTapAction(this, translator.translate(
        "soundplayer/dialogs/dialog[@id='bpm_tap']/jbutton[@id='reset']/text")));
    resetLink.setHorizontalAlignment(SwingConstants.CENTER);
    // Keeping the link and the Save button out of keyboard focus means a key press is taken as a
    // tap rather than as a button activation.
    resetLink.setFocusable(false);

    Button saveButton = new Button("Save");
    translator.bindButton(saveButton, "soundplayer/dialogs/dialog[@id='bpm_tap']/jbutton[@id='save']");
    saveButton.setFocusable(false);
    saveButton.addActionListener(new SaveButtonListener(this));

    autoSaveBox = new CheckBox("automatisch Speichern und Schlie\u00c3\u009fen");
    translator.bindCheckBox(autoSaveBox, "soundplayer/dialogs/dialog[@id='bpm_tap']/jcheckbox[@id='autoSave']");
    autoSaveBox.addItemListener(new AutoSaveItemListener(this));

    TapMouseListener tapMouseListener = new TapMouseListener(this);

    TapKeyListener keyListener = new TapKeyListener(this);

    // Gradient stops at 0, 0.9 and 1.0, paired one-to-one with the three colours below.
    float[] dist = new float[] {0.0f, .9f, 1.0f};
    Color[] colors = new Color[] {UiColors.backgroundColor, UIManager.getColor("Panel.background"),
        UiColors.backgroundColor};

    tapPanel = new RadialGlowPanel(this, dist, colors);
    tapPanel.addMouseListener(tapMouseListener);
    // Registered on the dialog itself, so a key press counts as a tap while the dialog has focus.
    addKeyListener(keyListener);

    tapPanel.setLayout(new MigLayout("ins 0", "[fill,grow]", "[fill,grow][]"));

    tapPanel.add(messageArea, "");
    tapPanel.add(resetLink, "newline, w pref!, center");

    tapPanel.setBorder(PanelBorders.createBorder(
        translator.translate("soundplayer/dialogs/dialog[@id='bpm_tap']/message[@id='border']"), tapPanel));

    // Dialog frame

    setLayout(new MigLayout("ins 20, h :200:, w :300:, flowy", "[grow]", "[grow][][]"));

    add(tapPanel, "center, w :250:, grow, h 200:250:");
    add(saveButton, "center");
    add(autoSaveBox, "center");

    flasher = new MarkerSlider(200, new FadeAnimationListener(this));
    flasher.setDuration(100);

    refreshContent();

    pack();
    setLocationRelativeTo(null);
  }


  /*
   * Functions
   */
  public final void selectAutoSave()
  {
    autoSaveBox.setSelected(true);
  }


  public final void deselectAutoSave()
  {
    autoSaveBox.setSelected(false);
  }


  public final void onTap()
  {

    SampleWindow tapModel = this.tapModel;
    // Milliseconds taken from the monotonic nano clock, so changes to the wall clock do not
    // distort the gap between taps.
    long currentTime = System.nanoTime() / 1000000;
    long deltaTime = currentTime - tapModel.lastTime;
    // A lastTime of 0 means no earlier tap, so that tap only records its time. Example: taps 500
    // ms apart give 60000 / 500 = 120 BPM.
    if (tapModel.lastTime != 0)
    {
      double bpmEstimate = 60000.0 / deltaTime;
      SampleWindow sampleWindow = tapModel;
      sampleWindow.window.addSample(bpmEstimate);
      if (sampleWindow.ready)
      {
        sampleWindow.ready = false;
      }
      RateEstimator rateEstimate = sampleWindow.window;
      double sum = 0;
      int count = 0;
      // Zero entries are skipped, so samples 120, 118 and 0 give 238 / 2 = 119, and
      // MixerUtils.round keeps one decimal.
      for (Double sample : rateEstimate.samples.values)
      {
        double value = sample;
        if (value != 0)
        {
          sum += value;
          count++;
        }
      }
      SampleWindow window = sampleWindow;
      double average = MixerUtils.round(sum / count, 1);
      window.average = average;
    }
    tapModel.lastTime = currentTime;
    tapModel.count++;
    // While ready is set, the label switches from the grey italic prompt style to bold black 20
    // pt.
    if (tapModel.ready)
    {
      SwingUtils.setFontStyleAndSize(messageArea, 20f, Font.BOLD);
      messageArea.setForeground(new Color(0x000000));
    }

    double bpmValue = tapModel.average;
    // The label text is set later on the event thread, using the model's current average.
    SwingUtilities.invokeLater(new DoubleTextUpdater(this, bpmValue));

    // Every tap pushes the auto-close back, so with auto-save on the dialog saves two seconds
    // after the last tap.
    if (autoSaveBox.isSelected() && autoCloseTimer != null)
    {
      autoCloseTimer.restart();
    }


    flasher.trigger();
    tapped = true;
    flashAlpha = 1f;
    tapPanel.repaint();
  }


  /**
   * Puts the label back into its grey italic 16 pt prompt state and sets the check box from the
   * stored preference. The constructor and ResetTapAction both call it.
   */
  final void refreshContent()
  {
    if (messageArea.isLineWrap() == false)
    {
      messageArea.setLineWrap(true);
    }

    SwingUtils.setFontStyleAndSize(messageArea, 16f, Font.ITALIC);
    messageArea.setForeground(new Color(0x777777));
    messageArea.setText(translator.translate("soundplayer/dialogs/dialog[@id='bpm_tap']/message[@id='tap_here']"));
    boolean autoSave = SystemPreferences.getInstance().gui_isBPMTapperUseAutoSave();
    autoSaveBox.setSelected(autoSave);
  }


  @Override
  public final void cancel()
  {

    dispose();
  }


  @Override
  public final void ok()
  {

    // The callback is optional and runs before the dialog is disposed, so whatever it saves
    // happens while the dialog is still open.
    if (callback != null)
    {
      callback.run();
    }

    cancel();
  }

  private Runnable callback;


  public final void setCallback(Runnable callback)
  {
    this.callback = callback;
  }
}
