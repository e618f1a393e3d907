/*
 * Draws a deck's waveform seek bar with cue, loop and silence markers on top, and turns mouse
 * input into seeks and marker jumps. The bar's value runs from 0 to 1000, so one unit is a tenth
 * of a percent; seekToPercent writes that value and passes the rounded percentage on to the
 * player. The marker state lives in the markers array. Player events and preference changes
 * rebuild it, either directly or through SearchFaderUpdateTask on one daemon worker thread, while
 * paintComponent, markerAt and the tooltips read it. Marker pixel bounds are fixed when each
 * CuePoint is built, so a resize schedules a rebuild.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public final class BarSearchSlider extends ValueProgressBar implements ComponentListener,
                                                                       MouseListener,
                                                                       MouseMotionListener,
                                                                       MouseWheelListener,
                                                                       PreferenceChangeListener, PlayerListener {

  private SoundPlayerPanel deck;
  private Logger logger;
  private int deckIndex;
  /**
   * The deck's player, which supplies sample counts, the play position and the current loop span;
   * it is separate from the AudioTrack arguments of the update methods.
   */
  private Player track;
  private String baseTooltip = "";
  // Slots: 0/1 silence start/end, 2-9 stored loops, 10 current loop, 11-18 stored cues, 19 current cue
  private CuePoint[] markers = new CuePoint[20];
  /**
   * Cleared when a press lands on a marker, so the drag that follows does not seek away from the
   * jump.
   */
  private boolean seekOnDrag = true;

  WaveformProgressBarUI waveform;
  private SkinManager skin;
  private ExecutorService executor;

  public BarSearchSlider(SoundPlayerPanel deck) {
    super();
    logger = Logger.getLogger(getClass().getName());
    skin = SkinManager.getInstance();
    setOrientation(SwingConstants.HORIZONTAL);
    setMinimum(0);
    setMaximum(1000);
    setBorderPainted(false);
    // A single daemon thread runs marker rebuilds one at a time in submission order, off the event
    // thread, and does not keep the JVM alive.
    executor = Executors.newFixedThreadPool(1, new ThreadFactory() {
      @Override
      public Thread newThread(Runnable r) {
        Thread t = Executors.defaultThreadFactory().newThread(r);
        t.setDaemon(true);
        return t;
      }
    });

    try {
      PlayerEventDispatcher.getInstance().addListener(this, 0, false);
    } catch (PrioException ex) {
      logger.log(Level.WARNING, "", ex);
    }

    this.deck = deck;
    this.track = deck.getPlayer();
    deckIndex = deck.getIndex();
    String sf = "p" + deckIndex + "_searchForward";
    String sr = "p" + deckIndex + "_searchBackward";
    this.setName("soundplayer, b_search_fader");

    // If the text lookup throws, the tooltip base stays empty and only the key hint is shown.
    try {
      baseTooltip = TextLookup.getInstance().getString("soundplayer/b_search_fader/tt");
    } catch (Exception e) {
    }

    this.setToolTipText(buildToolTip());
    setFocusable(false);
    addMouseWheelListener(this);
    addMouseListener(this);
    addMouseMotionListener(this);
    addComponentListener(this);

    setOpaque(true);
    SystemPreferences prefs = SystemPreferences.getInstance();
    prefs.setBPMRange(prefs.getBPMRange());
    // The waveform UI must exist before updateUI runs below, because updateUI installs it and
    // refreshColor reads its palette.
    waveform = new WaveformProgressBarUI(deck.getPlayer());
    prefs.addPreferencesChangeListener(this);
    updateUI();
  }

  /**
   * Deck 1 advertises Ctrl with the arrow keys; every other deck advertises Shift.
   */
  private String buildToolTip() {
    if (deckIndex == 1) {
      return baseTooltip + " (Ctrl+Left/Right)";
    } else {
      return baseTooltip + " (Shift+Left/Right)";
    }
  }

  /**
   * Returns the current value as a percentage of the maximum, e.g. a value of 375 out of 1000
   * gives 37.5.
   */
  public final double updateChangeListener() {
    return 100.0 * getValue() / getMaximum();
  }

  /**
   * Does nothing until a track is loaded. The clamped percent is stored on the bar first and then
   * read back, so the player gets the value after rounding to the bar's 1000 steps: 37.55 becomes
   * value 376, which reads back as 37.6.
   */
  public final void seekToPercent(double percent) {
    if (!track.isLoaded()) {
      return;
    }

    long samples = track.getSampleCount();
    percent = Math.max(0, Math.min(percent, 100));
    setPercent(percent);
    double newRate = updateChangeListener();

    track.setRateSmooth((float) newRate, true);

    BeatGrid beatGrid = WaveformPanel.getInstance()
      .getWaveform()
      .getBeatGrids()
      .getBeatGrid(deckIndex);

    beatGrid.isInLoop((long) (newRate * samples + 50) / 100);

    // After a seek on a player that is not running, the deck is set to paused and not cueing, and
    // is flagged as moved.
    if (!track.isPlayingNow()) {
      deck.setPlaying(false);
      deck.setCueing(false);
      deck.getPlayButton().pause();
      deck.setPositionChanged(true);
    }
  }

  public final void rewind(double lastRate) {
    setPercent(0);
  }

  /**
   * Marker rectangles depend on the component size, so every resize rebuilds them for the deck's
   * current track.
   */
  @Override
  public final void componentResized(ComponentEvent componentEvent) {
    if (deck != null) {
      refreshAsync((AudioTrack) null);
    }
  }

  @Override
  public final void componentMoved(ComponentEvent componentEvent) {
  }

  @Override
  public final void componentShown(ComponentEvent componentEvent) {
  }

  @Override
  public final void componentHidden(ComponentEvent componentEvent) {
  }

  @Override
  public final void mouseClicked(MouseEvent mouseEvent) {
  }

  /**
   * Right-button presses are left to mouseReleased for the popup. A press on a marker jumps to it,
   * and loops pass both start and end. A press anywhere else maps x linearly to a percent, e.g. x
   * 150 on a 400-pixel bar seeks to 37.5.
   */
  @Override
  public final void mousePressed(MouseEvent mouseEvent) {
    if (!SwingUtilities.isRightMouseButton(mouseEvent)) {
      CuePoint marker;
      if ((marker = markerAt(mouseEvent.getPoint())) != null) {
        if (marker.type == 3) {
          deck.jumpToLoop(marker.positions);
        } else {
          deck.jumpToCue(marker.positions[0]);
        }
      } else {
        seekToPercent((100.0 * mouseEvent.getX()) / getWidth());
      }

      seekOnDrag = (marker == null);
    }
  }

  /**
   * The context menu gets the marker under the pointer, or null when no marker is hit.
   */
  @Override
  public final void mouseReleased(MouseEvent mouseEvent) {
    if (SwingUtilities.isRightMouseButton(mouseEvent)) {
      CuePointLoopMenu popup;
      (popup = new CuePointLoopMenu(deck, markerAt(mouseEvent.getPoint()))).
        show(this, mouseEvent.getX(), mouseEvent.getY());
    }
  }

  @Override
  public final void mouseEntered(MouseEvent mouseEvent) {
  }

  @Override
  public final void mouseExited(MouseEvent mouseEvent) {
  }

  /**
   * Dragging keeps seeking only for presses that did not start on a marker.
   */
  @Override
  public final void mouseDragged(MouseEvent mouseEvent) {
    if (seekOnDrag && !SwingUtilities.isRightMouseButton(mouseEvent)) {
      seekToPercent((100.0 * mouseEvent.getX()) / getWidth());
    }
  }

  /**
   * Hovering a marker shows a hand cursor and a tooltip with the marker's label and its time or
   * loop range. Away from all markers, the keyboard-hint tooltip comes back.
   */
  @Override
  public final void mouseMoved(MouseEvent mouseEvent) {
    CuePoint cuePoint;
    if ((cuePoint = markerAt(mouseEvent.getPoint())) != null) {
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

      if (cuePoint.type == 3) {
        setToolTipText(
                cuePoint.getLabel() + ": " + CuePointLoopMenu.formatLoopRange(cuePoint.positions));
      } else {
        setToolTipText(cuePoint.getLabel() + ": " + CuePointLoopMenu.formatTime(cuePoint.positions[0]));
      }
    } else {
      setCursor(Cursor.getDefaultCursor());
      setToolTipText(buildToolTip());
    }
  }

  /**
   * Each wheel notch moves the position by one percent, forward for positive rotation.
   */
  @Override
  public final void mouseWheelMoved(MouseWheelEvent mouseWheelEvent) {
    seekToPercent(updateChangeListener() + 1 * mouseWheelEvent.getWheelRotation());
  }

  /**
   * For this deck's own events, type 0 schedules a background rebuild for the event's track, and
   * type 14 clears the bar, every marker and the waveform selection. Other events count only when
   * they concern the deck's current track; they rebuild just the cue, silence or loop markers and
   * repaint at once.
   */
  @Override
  public final void playerStateChanged(PlayerEvent event) {
    int i;
    if (event.playlist == this.deck) {
      i = event.eventType;
      switch (i) {
        case 0:
          refreshAsync(event.sample);
          return;
        case 14:
          setValue(0);
          // The clear takes the same lock as the cue and loop rebuilds, so a running worker
          // rebuild cannot interleave with it.
          synchronized (this) {
            Arrays.fill(markers, (CuePoint) null);
          }

          if (waveform != null) {
            waveform.setSelection(-1.0D, -1.0D);
            waveform.refresh();
          }
          return;
        default:
          break;
      }
    }

    if (deck.isCurrentTrack(event.sample)) {
      i = event.eventType;
      switch (i) {
        case 11:
          updateCueMarkers(event.sample, true);
          break;
        case 12:
          updateSilenceMarkers(event.sample, true);
          break;
        case 34:
          updateLoopMarkers(event.sample, true);
      }
    }
  }

  @Override
  public final void playerStateChangedNew(Listener listener) {
  }

  /**
   * Toggling silence detection recomputes the silence markers; a change to this deck's waveform
   * colour key repaints with the new colour.
   */
  @Override
  public final void preferenceChange(PreferenceChangeEvent preferenceChangeEvent) {
    if (preferenceChangeEvent.getKey().equals("audio.sd.enabled")) {
      updateSilenceMarkers((AudioTrack) null, true);
    } else if (preferenceChangeEvent.getKey()
      .equals("soundplayer.wf.color." + deckIndex)) {
      refreshColor();
    }
  }

  /**
   * Markers are painted in array order, so higher slots draw over lower ones, the mirror of
   * markerAt's reverse search. Only cue and loop types are drawn; silence markers of types 1 and 2
   * fall to the default branch and are skipped.
   */
  @Override
  protected final void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);

    if (waveform != null) {
      Graphics2D g = (Graphics2D) graphics;

      markerLoop:
      for (int i = 0; i < markers.length; ++i) {
        CuePoint marker;
        if ((marker = markers[i]) != null && marker.bounds != null) {
          switch (marker.type) {
            case 0:
              // Cue markers at position zero are not drawn.
              if (marker.positions[0] > 0L) {
                // Slot 19 holds the current cue; stored cues take the palette's cue colour.
                if (i == markers.length - 1) {
                  g.setPaint(null);
                } else {
                  g.setColor(waveform.getPalette().getCueColor());
                }
                break;
              }
              continue markerLoop;
            case 3:
              // A loop first gets a translucent band across its full pixel width, then the same
              // 2-pixel line as a cue at its start.
              g.setColor(waveform.getPalette().getLoopFillColor(32));
              g.fillRect(marker.bounds.x,
                         marker.bounds.y,
                         marker.pixelWidth,
                         marker.bounds.height);
              // markers.length / 2 is 10, the current-loop slot.
              if (i == markers.length / 2) {
                g.setPaint(null);
              } else {
                g.setColor(waveform.getPalette().getLoopColor());
              }
              break;
            default:
              continue markerLoop;
          }

          g.fillRect(marker.bounds.x,
                     marker.bounds.y,
                     marker.bounds.width,
                     marker.bounds.height);
        }
      }
    }
  }

  @Override
  public final void updateUI() {
    // The superclass constructor calls updateUI before skin is assigned, so skinning waits until
    // skin is non-null; the constructor calls it again once the waveform exists.
    if (skin == null) {
      return;
    }
    refreshColor();
    setUI(waveform);
    setBorder(null);
  }

  /**
   * The waveform is refreshed only when the preferred colour differs from the palette's, so
   * nothing is redrawn when the colour has not changed.
   */
  private void refreshColor() {
    Color color;
    if ((color = SystemPreferences.getInstance().sp_getWaveformColor(deckIndex)) != null && !color.equals(waveform.getPalette().getWaveformColor())) {
      waveform.getPalette().setWaveformColor(color);
      waveform.refresh();
    }

  }

  /**
   * Maps 0 to 100 onto the bar's range, rounding to the nearest step: 37.5 gives (37500 + 50) /
   * 100 = 375 in integer division. Values at or beyond either end pin to the minimum or maximum.
   */
  public final void setPercent(double percent) {
    if (percent <= 0.0D) {
      this.setValue(this.getMinimum());
    } else if (percent >= 100.0D) {
      this.setValue(this.getMaximum());
    } else {
      this.setValue((int) (percent * this.getMaximum() + 50.0D) / 100);
    }

  }

  /**
   * Each overload adds a relative amount in percent to the current position; seekToPercent clamps
   * the result to 0 to 100.
   */
  public final void seekRelative(float percent) {
    seekToPercent(updateChangeListener() + percent);
  }

  public final void seekRelative(int numbers) {
    seekToPercent(updateChangeListener() + numbers);
  }

  public final void seekRelative(double percent) {
    seekToPercent(updateChangeListener() + percent);
  }

  /**
   * Searches from the highest slot down, so a current or stored cue wins over a loop or silence
   * marker when their hit areas overlap. A marker without bounds can never be hit.
   */
  private CuePoint markerAt(Point point) {
    for (int i = markers.length - 1; i >= 0; --i) {
      CuePoint marker = markers[i];
      if (marker != null && marker.hitArea != null && marker.hitArea.contains(point)) {
        return marker;
      }
    }

    return (CuePoint) null;
  }

  /**
   * A null track makes each marker update use the deck's current track.
   */
  private void refreshAsync(AudioTrack track) {
    SearchFaderUpdateTask task = new SearchFaderUpdateTask(this, track);
    executor.submit(task);
  }

  /**
   * Silence markers appear only when there is a track, the silence-detection preference is on and
   * the feature check passes. Otherwise both positions stay -1, and the markers and the selection
   * are cleared.
   */
  final void updateSilenceMarkers(AudioTrack track, boolean repaint) {
    if (track == null) {
      track = deck.getTrack();
    }

    long oldStart = -1L;
    long oldEnd = -1L;
    long trackTime = 0L;
    if (track != null && SystemPreferences.getInstance().audio_isUseSilenceDetection()
      && FeatureFlags.isEnabled(20)) {
      oldStart = track.getBitRate();
      oldEnd = track.getMeasuredDuration();
      trackTime = track.getDuration();
    }

    // Marker x positions scale by the player's sample count, while the selection below uses the
    // track's duration: a start of 44100 and an end of 441000 with duration 882000 select 0.05 to
    // 0.5.
    markers[0] = oldStart < 0L ? null : new CuePoint(this, oldStart, this.track.getSampleCount(), 1);
    markers[1] = oldEnd < 0L ? null : new CuePoint(this, oldEnd, this.track.getSampleCount(), 2);

    if (waveform != null) {
      if (trackTime > 0L) {
        waveform.setSelection((double) oldStart / trackTime,
                              (double) oldEnd / trackTime);
      } else {
        waveform.setSelection(-1.0D, -1.0D);
      }

      if (repaint) {
        waveform.refresh();
      }
    }

  }

  /**
   * Repaints at once when called on the event thread; otherwise the repaint is queued there.
   */
  final void repaintOnEdt() {
    FaderRepaintTask task = new FaderRepaintTask(this);

    if (SwingUtilities.isEventDispatchThread()) {
      task.run();
    } else {
      SwingUtilities.invokeLater(task);
    }
  }

  /**
   * Synchronized with updateLoopMarkers and with the clear in playerStateChanged, because both the
   * worker thread and the event thread write the marker slots.
   */
  final synchronized void updateCueMarkers(AudioTrack track, boolean refresh) {
    if (track == null) {
      track = deck.getTrack();
    }

    HashMap cues = CueRegistry.getInstance().getCues(track);

    long trackDuration = this.track.getSampleCount();

    // The current cue in slot 19 exists only for a positive play position that lies after the
    // silence start marker, when one is set.
    if (this.track != null && this.track.getPlayPosition() > 0L
      && (markers[0] == null || this.track.getPlayPosition() > markers[0].positions[0])) {
      markers[19] = new CuePoint(this, this.track.getPlayPosition(),
                                 trackDuration, 0, -1);
    } else {
      markers[19] = null;
    }

    // Stored cues 0 to 7 fill slots 11 to 18. A stored cue at the current cue's position is
    // dropped, so the same point is not drawn or hit twice.
    for (int idx = 0; idx < 8; ++idx) {
      markers[idx + 11] = cues != null && cues.containsKey(idx) ?
                          new CuePoint(this, (Long) cues.get(idx), trackDuration, 0, idx) : null;
      if (markers[idx + 11] != null && markers[19] != null
        && markers[idx + 11].positions[0] == markers[19].positions[0]) {
        markers[idx + 11] = null;
      }
    }

    if (refresh) {
      repaintOnEdt();
    }

  }

  final synchronized void updateLoopMarkers(AudioTrack track, boolean refresh) {
    if (track == null) {
      track = deck.getTrack();
    }

    HashMap loops = CueRegistry.getInstance().getLoops(track);

    long trackDuration = this.track.getSampleCount();
    long[] currentLoop = null;
    // A current loop needs a non-negative start, start and end not both zero, and an end beyond
    // the start: start 1000 and end 5000 give a loop, while 0 and 0 give none.
    if (this.track != null && this.track.getPosition() >= 0L
      && (this.track.getPosition() > 0L || this.track.getDuration() > 0L)
      && this.track.getDuration() > this.track.getPosition()) {
      currentLoop = new long[]{this.track.getPosition(), this.track.getDuration()};
    }

    if (currentLoop != null) {
      markers[10] = new CuePoint(this, currentLoop, trackDuration, 3, -1);
    } else {
      markers[10] = null;
    }

    // Stored loops 0 to 7 fill slots 2 to 9, dropping any loop that starts where the current loop
    // starts.
    for (int idx = 0; idx < 8; ++idx) {
      markers[idx + 2] = loops != null && loops.containsKey(idx) ?
                         new CuePoint(this, (long[]) loops.get(idx), trackDuration, 3, idx) : null;
      if (markers[idx + 2] != null && markers[10] != null
        && markers[idx + 2].positions[0] == markers[10].positions[0]) {
        markers[idx + 2] = null;
      }
    }

    if (refresh) {
      repaintOnEdt();
    }

  }
}
