/*
 * Paints one deck's track display and keeps the beat list that its grid is drawn from. onLevelData
 * stores each new beat list and finds its first flagged beat, which sets the bar phase for
 * paintBeats and getBeatQuad and is moved along when scaleBeats thins or doubles the list before
 * sending it back through PlayerNative. setSource is the paint pass: it lets each of the 32
 * WaveformRenderer slots paint, draws the cursor, beats, cues and selection, then moves one slot
 * to the nearest time no slot covers. setPitch sets the strip's top and height, setTempo sets the
 * zoom, and loadWaveform and cue open and close the waveform handle.
 */
package solvato;

import com.solvato.model.pn.BeatEvent;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.PlayerNative;

public final class BeatGrid extends Deck implements LevelListener {
	/**
	 * Translucent black used for the one-pixel shadows beside bars, cues and selection edges; its
	 * alpha is also reused for the translucent selection fill.
	 */
	protected final static Color SHADOW_COLOR = new Color(0x40000000, true);

	private MarkerPainter view;
	private Player track;
	private boolean mirrored;
	private String waveformPath;
	/**
	 * 0 means no waveform is open; loadWaveform and cue both test against 0.
	 */
	private long waveformHandle = 0;
	/**
	 * Fixed pool filled in the constructor; setSource moves existing slots to new times instead of
	 * creating renderers.
	 */
	private WaveformRenderer[] markers;
	private long position;
	/**
	 * Last pixel frame reported by isPlaying; -1 forces the next call to report a change, which is
	 * why setPitch and stop reset it.
	 */
	private long lastFrame = -1;
	private int top;
	private int height;
	private WaveformColors theme;
	/**
	 * -1 means not yet measured, in which case getScale reports 1; cue resets it for the next
	 * file.
	 */
	private float scale = -1.0F;
	/**
	 * Multiplies ms per pixel when placing beats, cues and the selection; setTempo keeps it
	 * between 1/3 and 2.
	 */
	private double zoom = 1.0D;
	private boolean windowEnabled = true;
	/**
	 * -1 marks an unset window bound; getWindowStart and getWindowEnd then fall back to 0 and the
	 * track's sample count.
	 */
	private long windowStart = -1;
	private long windowEnd = -1;
	/**
	 * BeatEvent list in ascending time order; the stepped search in paintBeats and the early exits
	 * in the scans rely on that order.
	 */
	private ArrayList beats = new ArrayList();
	/**
	 * Index of the beat that starts a bar, or -1; beat numbers counted from it that are multiples
	 * of 4 are drawn as bar lines.
	 */
	private int firstBeatIndex = -1;
	private boolean showCues = true;
	private ArrayList cues = new ArrayList();
	private boolean showSelection = true;
	private long selectionStart = -1;
	private long selectionEnd = -1;
	/**
	 * With trackedPosition, getPosition's record of when the current position was first seen
	 * during playback; -1 while not playing.
	 */
	private long stableSince = -1;
	private long trackedPosition = -1;
	private Logger log = Logger.getLogger(getClass().getName());

	/**
	 * Each renderer receives this grid and the view; the grid is passed to
	 * PlayerNative.addBeatTrackQueueListener under the track id only after the pool is filled.
	 */
	public BeatGrid(final MarkerPainter view, final Player track, final boolean mirrored, final WaveformColors theme) {
		super();
		this.view = view;
		this.track = track;
		this.mirrored = mirrored;
		this.theme = theme;

		markers = new WaveformRenderer[32];
		for (int i = 0; i < markers.length; i++) {
			markers[i] = new WaveformRenderer(this, view);
		}

		PlayerNative.addBeatTrackQueueListener(this.track.getId(), this);
	}
	@Override
    public Player getTrack() {
		return track;
	}
	public boolean isMirrored() {
		return mirrored;
	}
	protected String getWaveformPath() {
		return waveformPath;
	}
	protected long getWaveformHandle() {
		return waveformHandle;
	}
	@Override
	public StyleProvider getStyleSource() {
		return theme;
	}
	/**
	 * Refreshes the position field from the track's start position unless the track has ended, in
	 * which case the stored value is returned. While playing with shouldWait, the first call that
	 * sees a new position records it and the time, and a stop clears that record. Both returns
	 * give the same field; the wait branch only updates trackedPosition and stableSince.
	 */
	public long getPosition(boolean shouldWait) {
		if (!track.isEnded()) {
			position = track.getStartPosition();
			if (track.isPlayingNow() == false) {
				stableSince = -1;
			}
			else {
				if (shouldWait) {
					if (position == trackedPosition && stableSince >= 0) {
						long waitNanos;
						if ((waitNanos = System.nanoTime() - stableSince) > 0) {
							return position;
						}
					}
					else {
						trackedPosition = position;
						stableSince = System.nanoTime();
					}
				}
			}
		}
		return position;
	}
	/**
	 * Stores the given position and returns true only when it differs from the stored one;
	 * getPosition writes the same field.
	 */
	@Override
    public boolean isInLoop(long position) {
		if (this.position != position) {
			this.position = position;
			return true;
		}
		return false;
	}
	/**
	 * Derives the strip's top and height from the full height and the theme style. Example: 90
	 * with STYLE_INVERTED gives height 60, and when mirrored with view.width 100, top 40.
	 * STYLE_SPLITTED halves 90 to 45; when mirrored this becomes 100 - 45 - 1 = 54 with top 46.
	 * Other styles keep the full height at top 0.
	 */
	@Override
	public void setPitch(double newHeight) {
		top = 0;
		
		switch (theme.getStyle()) {
			case STYLE_INVERTED:
				newHeight = newHeight * 2.0 / 3.0;
				if (mirrored) {
					top = view.width - (int)newHeight;
				}
				break;
			case STYLE_SPLITTED:
				newHeight /= 2.0;
				if (mirrored) {
					newHeight = view.width - newHeight - 1.0;
					top = view.width - (int)newHeight;
				}
				break;
			default:
				break;
		}

		height = (int)newHeight;
		lastFrame = -1;
	}
	protected float getScale() {
		if (scale < 0.0F) {
			return 1.0F;
		}
		return scale;
	}
	/**
	 * Turns a peak level into a vertical scale of 127 / level * 0.94, capped at 8, or -1 for a
	 * level of 0 or below; level 100 gives 1.1938. Once set, only a smaller value, including -1,
	 * is accepted, and only if it is negative or changes the scaled height in whole pixels: height
	 * 60 at scale 1.0 with 0.99 gives (int)(59.4 + 0.5) = 59, so it is stored and every renderer
	 * is marked pending and repainted.
	 */
	protected void updateScale(int level) {
		float newScale;
		newScale = Math.min(8.0F, level <= 0 ? -1.0F : 127.0F / level * 0.94F);
		if (scale < 0.0F || newScale < scale) {
			BeatGrid c = this;
			float f = newScale;
			int i = (int)(c.height * f / (c.scale > 0.0F ? c.scale : 1.0F) + 0.5);
			if (f < 0.0F || i != c.height) {
				c.scale = f;
				BeatGrid c2 = c;
				for (WaveformRenderer r : c2.markers) {
					r.setPending();
					c2.view.repaintRenderer(r);
				}
			}
		}
	}
	protected float getRawScale() {
		return scale;
	}
	public double getZoom() {
		return zoom;
	}
	/**
	 * Takes a percentage: 150 gives zoom 1.5, while 20 is clamped up to 1/3 and 300 down to 2. The
	 * view repaints only when the zoom actually changes.
	 */
	@Override
	public void setTempo(double newZoom) {
		newZoom /= 100.0;
		BeatGrid c = this;
		if (newZoom < 1.0 / 3.0) {
			newZoom = 1.0 / 3.0;
		}
		else if (newZoom > 2) {
			newZoom = 2;
		}
		if (c.zoom != newZoom) {
			c.zoom = newZoom;
			c.view.repaint();
		}
	}
	/** The display follows the deck's tempo in percent. */
	public void setRate(double rate) {
		setTempo(rate);
	}
	/**
	 * Returns -1 while the window is disabled, otherwise the stored start or 0 when none was set.
	 */
	protected long getWindowStart() {
		if (!windowEnabled) {
			return -1;
		}
		else if (windowStart >= 0) {
			return windowStart;
		}
		else {
			return 0;
		}
	}
	/**
	 * Same rule as getWindowStart, falling back to the track's sample count for an unset end.
	 */
	protected long getWindowEnd() {
		if (!windowEnabled) {
			return -1;
		}
		else if (windowEnd >= 0) {
			return windowEnd;
		}
		else {
			return track.getSampleCount();
		}
	}
	/**
	 * Stores a window only when it differs. oldStart is the larger of the previous and new start;
	 * renderers positioned before it get paintEdges with the new bounds, and none are touched when
	 * that value is 0 or less.
	 */
	@Override
	public void setLoop(long start, long end) {
		if (windowStart != start || windowEnd != end) {
			long oldStart = Math.max(windowStart, start);
			windowStart = start;
			windowEnd = end;
			for (WaveformRenderer r : markers) {
				if (oldStart > 0 && r.getPosition() < oldStart) {
					r.paintEdges(start, end);
				}
			}
		}
	}
	/**
	 * Keeps the given list object itself and records the index of its first beat flagged
	 * isFirstBeat. A null list empties the current list and leaves firstBeatIndex at -1. The view
	 * repaints either way.
	 */
	@Override
	public void onLevelData(ArrayList beats, double bpm, boolean isMixOut) {
		firstBeatIndex = -1;
		if (beats != null) {
			this.beats = beats;
			
			for (int i = 0; i < beats.size(); i++) {
				if (((BeatEvent)beats.get(i)).isFirstBeat()) {
					firstBeatIndex = i;
					break;
				}
			}
		}
		else {
			this.beats.clear();
		}
		view.repaint();
	}
	@Override
    public void applySettings(HashMap settings) {
		// built aside and then swapped in: MIDI actions set cues off the event thread while it paints them
		ArrayList cues = new ArrayList();
		// The play position becomes a cue when positive and not equal to windowStart; null and
		// non-positive settings values are skipped. Example: play position 500 with values 3000, 0
		// and 1200 gives [500, 1200, 3000], ascending as paintCues' break at the right edge
		// requires.
		if (track != null && track.getPlayPosition() > 0 && track.getPlayPosition() != windowStart) {
			cues.add(track.getPlayPosition());
		}
		if (settings != null) {
			for (Object posobj : settings.values()) {
				Long pos;
				if ((pos = (Long)posobj) != null && pos.longValue() > 0) {
					cues.add(pos.longValue());
				}
			}
			Collections.sort(cues);
		}
		this.cues = cues;
		view.repaint();
	}
	public void setSelection(long start, long end) {
		selectionStart = start;
		selectionEnd = end;
		view.repaint();
	}
	/**
	 * Clears dirty flags and the frame through stop, then drops cues and selection; the waveform
	 * handle stays open.
	 */
	@Override
	public void pause() {
		stop();
		cues = new ArrayList();
		selectionStart = -1;
		selectionEnd = -1;
	}
	/**
	 * Reopens only when no handle is open or the track's path changed; a null path also takes this
	 * branch. cue closes the old handle first, and an exception while opening is logged, leaving
	 * the handle at 0 after a successful close. The result says whether a handle is open
	 * afterwards.
	 */
	protected boolean loadWaveform() {

		String path = track.getFilePath();

		if (waveformHandle == 0 || path == null || !path.equals(waveformPath)) {
			cue();
			waveformPath = path;

			if (waveformPath != null && waveformPath.length() > 0) {
				try {
					waveformHandle = FeatureFlags.openWaveform(waveformPath);
				}
				catch (Exception e) {
					log.log(Level.SEVERE, "Unexpected exception in waveform calculation!", e);
				}
			}
		}

		if (waveformHandle == 0) {
			return false;
		}

		return true;
	}
	/**
	 * Closes the handle and resets scale to -1 so updateScale measures afresh; if closing throws,
	 * handle and scale are kept and the error is logged.
	 */
	@Override
	public void cue() {
		if (waveformHandle != 0) {

			try {
				FeatureFlags.closeWaveform(waveformHandle);
				waveformHandle = 0;
				scale = -1.0F;
			}
			catch (Exception e) {
				log.log(Level.SEVERE, "Unexpected exception in waveform calculation!", e);
			}
		}
	}
	/**
	 * Resetting lastFrame makes the next isPlaying call report a change.
	 */
	@Override
	public void stop() {
		for (WaveformRenderer r : markers) {
			r.clearDirty();
		}
		lastFrame = -1;
	}
	/**
	 * Edits the beat list in place and pushes it through reregisterBeats; fewer than two beats, or
	 * any factor other than 0.5 and 2, returns false without changes.
	 */
	public boolean scaleBeats(double factor) {
		if (beats != null && beats.size() > 1) {
			// Halving needs a known first beat. Removal walks down in steps of two from the last
			// index, skipping it when it shares firstBeatIndex's parity. Example: 6 beats with
			// firstBeatIndex 1 removes indices 4, 2 and 0, leaving old 1, 3 and 5, and
			// firstBeatIndex becomes 0.
			if (factor == 0.5 && firstBeatIndex >= 0) {
				// drop every second beat, keeping those in phase with the first beat
				int i = beats.size() - 1;
				if (firstBeatIndex >= 0) {
					if (i % 2 == firstBeatIndex % 2) {
						i--;
					}
					firstBeatIndex /= 2;
				}
				else if (i % 2 == 0) {
					i--;
				}
				for (; i >= 0; i -= 2) {
					beats.remove(i);
				}
				return reregisterBeats();
			}
			else if (factor == 2) {
				// Doubling is refused when the tempo, taken as lastIndex * 60000 over the span
				// from first to last beat, reaches 250: 9 beats spanning 4000 give 8 * 60000 /
				// 4000 = 120, which is allowed.
				int lastIndex = beats.size() - 1;
				long nextBeatTime = ((BeatEvent)beats.get(lastIndex)).getKeyDown();
				double bpm;
				if ((bpm = (lastIndex * 60000.0D) / (nextBeatTime - ((BeatEvent)beats.get(0)).getKeyDown())) >= 250) {
					return false;
				}
				long beatTime;
				for (int i = beats.size() - 2; i >= 0; i--) {

					beatTime = ((BeatEvent)beats.get(i)).getKeyDown();
					// Midpoints are appended at the end, so WaveformCache.sortBeats must run
					// before the list is used; each old index i then sits at 2i, which is why
					// firstBeatIndex is doubled.
					beats.add(new BeatEvent((beatTime + nextBeatTime) / 2));
					nextBeatTime = beatTime;
				}
				WaveformCache.sortBeats(beats);
				if (firstBeatIndex > 0) {
					firstBeatIndex <<= 1;
				}
				return reregisterBeats();
			}
		}
		return false;
	}
	/**
	 * Removes this grid as listener for the track id, sends the list through
	 * PlayerNative.updateBeatList, then adds it back; only a return value of 1 counts as success.
	 */
	private boolean reregisterBeats() {
		int ret;
		int id;
		PlayerNative.removeBeatTrackQueueListener(id = track.getId(), this);
		ret = PlayerNative.updateBeatList(id, true, beats, 0.0);
		PlayerNative.addBeatTrackQueueListener(id, this);
		if (ret == 1) {
			return true;
		}
		return false;
	}
	/**
	 * For offsets of 1 or more, the scan stops at the first beat at or after the track's start
	 * position and, when that is not the first beat, starts the pair one beat earlier. Example
	 * with beats 0, 500, 1000, 1500: position 520 and offset 2 give {500, 1500}; position 1400
	 * gives 1000 and, past the list end, 1000 + 500 * 2 = 2000. No beat at or after the position
	 * yields null; offsets below 1 go to getBeatPairNear.
	 */
	public long[] getBeatPairAt(double offset) {
		if (track != null) {
			if (offset >= 1) {
				long playPosition;
				long beatTime = 0;
				playPosition = track.getStartPosition();
				double span = offset;
				BeatGrid c = this;
				long[] arrl = new long[2];
				for (int i = 0; i < c.beats.size(); i++) {
					if (((BeatEvent)c.beats.get(i)).getKeyDown() < playPosition) continue;
					if (i > 0 && ((BeatEvent)c.beats.get(i)).getKeyDown() + 20 > playPosition) {
						i--;
					}
					arrl[0] = ((BeatEvent)c.beats.get(i)).getKeyDown();
					if ((int)span > 0 && i + (int)span < c.beats.size()) {
						arrl[1] = ((BeatEvent)c.beats.get(i + (int)span)).getKeyDown();
					}
					else if (span > 0 && i + 1 < c.beats.size()) {
						beatTime = arrl[0];
						arrl[1] = beatTime + (long)((((BeatEvent)c.beats.get(i + 1)).getKeyDown() - beatTime) * span);
					}
					return arrl;
				}
				return null;
			}
			return getBeatPairNear(track.getStartPosition(), offset);
		}
		return null;
	}
	/**
	 * Stops at the first beat at or after near that has a predecessor, and keeps whichever of the
	 * two is closer, ties going to the later one. The second element is the beat offset whole
	 * beats on or, failing that, a point offset times the way to the next beat: 0.5 between 1000
	 * and 1500 gives 1250. It stays 0 for offset 0 or when no later beat exists, and fewer than
	 * two beats return null.
	 */
	public long[] getBeatPairNear(long near, double offset) {
		int i;
		double d = offset;
		long[] arrl = null;
		long l = -1;
		i = 0;
		while (i < beats.size()) {
			arrl = new long[2];
			arrl[0] = ((BeatEvent)beats.get(i)).getKeyDown();
			if (l >= 0 && arrl[0] >= near) {
				if (Math.abs(near - l) < Math.abs(arrl[0] - near)) {
					i--;
					arrl[0] = l;
				}
				if ((int)d > 0 && i + (int)d < beats.size()) {
					arrl[1] = ((BeatEvent)beats.get(i + (int)d)).getKeyDown();
				}
				else if (d > 0 && i + 1 < beats.size()) {
					arrl[1] = arrl[0] + (long)((((BeatEvent)beats.get(i + 1)).getKeyDown() - arrl[0]) * d);
				}
				return arrl;
			}
			l = arrl[0];
			++i;
		}
		return null;
	}
	/**
	 * Finds the first beat at or after currentPos, then returns the first later beat at or after
	 * afterTime, so the start beat itself is never returned. Example: beats 0, 500, 1000,
	 * currentPos 400, afterTime 300: the start is 500 and 1000 is returned. -1 means none.
	 */
	@Override
	public long findNearestBeat(long afterTime, long currentPos) {
		int startIdx = -1;
		for (int i = 0; i < beats.size(); i++) {
			long beatTime = ((BeatEvent)beats.get(i)).getKeyDown();
			if (startIdx < 0) {
				if (beatTime >= currentPos) {
					startIdx = i;
				}
			}
			else {
				if (beatTime >= afterTime) {

					int diff;
					if ((diff = i - startIdx) > 0) {
						return beatTime;
					}
				}
			}
		}
		return -1;
	}
	/**
	 * Returns the four-beat bar around the track's start position from getBeatQuad, or null
	 * without a track.
	 */
	public long[] getBeatPairNow() {
		if (track != null) {
			long playPosition;
			playPosition = track.getStartPosition();
			BeatGrid beatGrid = this;
			return beatGrid.getBeatQuad(playPosition);
		}
		return null;
	}
	/**
	 * Steps from firstBeatIndex in bars of four and returns the bar just before the first downbeat
	 * later than time. Example: beats every 500 from 0, firstBeatIndex 1, time 2600: index 5
	 * (2500) is not later, index 9 (4500) is, so beats 5 to 8 are returned. A time before the
	 * second downbeat yields the first bar; null when no first beat is known or no later downbeat
	 * exists.
	 */
	public long[] getBeatQuad(long time) {
		if (firstBeatIndex < 0) {
			return null;
		}
		for (int i = firstBeatIndex + 4; i < beats.size(); i += 4) {

			if (((BeatEvent)beats.get(i)).getKeyDown() > time) {
				return new long[]{((BeatEvent)beats.get(i - 4)).getKeyDown(), ((BeatEvent)beats.get(i - 3)).getKeyDown(), ((BeatEvent)beats.get(i - 2)).getKeyDown(), ((BeatEvent)beats.get(i - 1)).getKeyDown()};
			}
		}
		return null;
	}
	/**
	 * Needs a positive interval from MixerUtils.calculateAverageInterval. Beats from 'from' on are
	 * grouped by their phase within that interval, and the cutoff at from + duration (5000 for a
	 * non-positive duration) applies only once a group exists. The largest group, or all beats
	 * when it holds fewer than two, fixes the result.
	 */
	public TempoInfo estimateBeat(long from, long duration) {
		double bpm = -1;
		long beatTime = -1;
		if ((bpm = MixerUtils.calculateAverageInterval(beats, from, duration)) > 0) {
			double bpm2 = bpm;

			long timeLimit;
			if (duration <= 0) {
				duration = 5000;
			}
			timeLimit = from + duration;

			HashMap matches = new HashMap();

			for (Object beatobj : beats) {
				BeatEvent beat;
				if ((beat = (BeatEvent)beatobj).getKeyDown() > timeLimit && matches.size() > 0) {
					break;
				}
				if (beat.getKeyDown() < from) {
					continue;
				}
				// Phases fall into 21-wide buckets: interval 500, beats 1000, 1502 and 2498 give
				// buckets 0, 0 and 504.
				long offset = ((long)(beat.getKeyDown() % bpm2) + 10) / 21 * 21;
				if (!matches.containsKey(offset)) {
					matches.put(offset, new ArrayList());
				}
				((ArrayList)matches.get(offset)).add(beat);
			}

			ArrayList bestMatch = new ArrayList();
			for (ArrayList list : (Collection<ArrayList>)matches.values()) {
				ArrayList result;
				if ((result = list).size() > bestMatch.size()) {
					bestMatch = result;
				}
			}

			if (bestMatch.size() < 2) {
				bestMatch = new ArrayList();
				for (ArrayList list : (Collection<ArrayList>)matches.values()) {
					bestMatch.addAll(list);
				}
			}

			if (bestMatch.size() > 0) {
				BeatEvent beat;
				long base;
				long offset;

				if (WaveformColors.isCustomized()) {
					for (Object beatobj : beats) {
						(beat = (BeatEvent)beatobj).debug = false;
					}
				}

				// Result is the first chosen beat plus the mean signed offset of each chosen beat,
				// wrapped into plus or minus half an interval: for 1000 and 1502 the offsets are 0
				// and 2, giving 1001. With a customized theme, only the chosen beats keep their
				// debug flag, which paintBeats draws as an 11-pixel band.
				base = ((BeatEvent)bestMatch.get(0)).getKeyDown();
				offset = 0;
				for (Object beatobj : bestMatch) {
					offset += ((beat = (BeatEvent)beatobj).getKeyDown() - base + bpm2 / 2.0D) % bpm2 - bpm2 / 2.0D;
					if (WaveformColors.isCustomized()) {
						beat.debug = true;
					}
				}
				beatTime = base + Math.round(offset / (double)bestMatch.size());
			}

			if (beatTime >= 0) {
				return new TempoInfo(beatTime, bpm);
			}
		}

		return null;
	}
	/**
	 * Converts the position to a pixel frame by dividing by ms per pixel and rounding, e.g. 1000
	 * at 2 ms gives 500; it returns true and stores the frame only when the frame changed.
	 */
	@Override
	public boolean isPlaying() {
		long currentFrame = (long)(getPosition(true) / view.getMsPerPixel() + 0.5);
		if (currentFrame == lastFrame) {
			return false;
		}
		lastFrame = currentFrame;
		return true;
	}
	/**
	 * Paint pass. Among renderers whose paint returns false, the one nearest the position in time
	 * becomes the candidate; among those that painted, the farthest one is the fallback.
	 */
	@Override
	public void setSource(Object g) {
		Graphics2D g2d = (Graphics2D)g;

		long minTimeDist = Long.MAX_VALUE;
		long cursorPosTimeDist = 0;
		long position = getPosition(true);

		WaveformRenderer pendingMarker = null;
		WaveformRenderer playingMarker = null;
		for (WaveformRenderer tempMarker : markers) {
			long timeDist = tempMarker.getDistance(position);
			if (!tempMarker.paint(g2d, position, top, height)) {
				if (timeDist < minTimeDist) {
					minTimeDist = timeDist;
					pendingMarker = tempMarker;
				}
			}
			else if (timeDist > cursorPosTimeDist) {
				cursorPosTimeDist = timeDist;
				playingMarker = tempMarker;
			}
		}

		// Two-pixel cursor line ending at cursorX.
		g2d.setColor(theme.getHighlightColor());
		g2d.fillRect(view.cursorX - 2, top, 2, height);

		if (track.isLoaded()) {
			// draw beat grid
			paintBeats(g2d,position);
			// draw cue markers
			paintCues(g2d,position);
			// draw selection markers
			paintSelm(g2d,position);
		}

		// Two probes: one walks forward from the cursor, the other starts 512 pixels' worth of
		// time behind it.
		long refMarkerPos = position;
		long readMarkerPos = position - (long)(512 * view.getMsPerPixel() + 0.5);
		boolean curPosFinished = false;
		boolean oldMarkerFinished = false;
		// Repeats until a pass moves neither probe: each dirty renderer accepted by coversTime
		// pushes the forward probe to its end, and each accepted by coversPrevious pulls the
		// backward probe to its start, so the probes pass over chains of renderers.
		while (!curPosFinished || !oldMarkerFinished) {

			oldMarkerFinished = true;
			curPosFinished = oldMarkerFinished;

			for (WaveformRenderer tempMarker : markers) {
				if (tempMarker == null || !tempMarker.isDirty()) {
					continue;
				}
				if (tempMarker.coversTime(refMarkerPos)) {
					refMarkerPos = tempMarker.getEnd();
					curPosFinished = false;
				}
				if (tempMarker.coversPrevious(readMarkerPos)) {
					readMarkerPos = tempMarker.getStart();
					oldMarkerFinished = false;
				}
			}

		}

		// When no renderer covers the cursor time, renderers placed after it lose their dirty
		// flag.
		if (refMarkerPos == position) {
			for (WaveformRenderer tempMarker : markers) {
				if (tempMarker.getPosition() > position) {
					tempMarker.clearDirty();
				}
			}
		}
		// The nearest unpainted renderer is reused, or else the farthest painted one once it is
		// out of view at this position.
		WaveformRenderer activeMarker = pendingMarker;
		if (pendingMarker == null && playingMarker != null && !playingMarker.isInView(position)) {
			activeMarker = playingMarker;
		}
		// The forward gap takes priority when it falls within the view or up to 512 / zoom pixels
		// left of it, then the backward gap; otherwise nothing moves this pass, so at most one
		// renderer is moved per paint.
		boolean readMarkerInView = isNearView(refMarkerPos, position);
		boolean pastMarkerInView = isNearView(readMarkerPos, position);
		if (readMarkerInView) {
			pendingMarker = activeMarker;
		}
		else if (pastMarkerInView) {
			pendingMarker = activeMarker;
			refMarkerPos = readMarkerPos;
		}
		else {
			pendingMarker = null;
		}
		
		if (pendingMarker != null) {
			pendingMarker.updatePosition(refMarkerPos);
			view.repaintRenderer(pendingMarker);
		}
	}
	/**
	 * Bar lines (beat numbers that are multiples of 4) are 2 pixels wide in the grid color, other
	 * beats 1 pixel in its translucent form, each with an optional one-pixel shadow.
	 */
	private void paintBeats(Graphics2D g2d, long position) {
		Color barColor = theme.getGridColor();
		Color beatColor = theme.getTranslucentGridColor(191);
		g2d.setColor(theme.getGridColor());
		int beatNumber = 0;
		if (firstBeatIndex >= 0) {
			beatNumber = -firstBeatIndex;
		}
		else if (windowStart > 0 && beats.size() > 1) {
			// derive the bar phase from the average beat interval
			long firstBeatTime = ((BeatEvent)beats.get(0)).getKeyDown();
			int lastIndex = beats.size() - 1;
			long interval = (((BeatEvent)beats.get(lastIndex)).getKeyDown() - firstBeatTime) / lastIndex;
			// The derived phase is kept in firstBeatIndex, raised by 4 until non-negative.
			// Example: beats 1000 to 5000 over 8 intervals give 500; windowStart 2200 gives -(1200
			// + 500) / 500 = -3, so firstBeatIndex 3.
			beatNumber = -(int)((windowStart - firstBeatTime + interval) / interval);
			firstBeatIndex = -beatNumber;
			while (firstBeatIndex < 0) {
				firstBeatIndex += 4;
			}
		}
		// Zoom stretches ms per pixel, so the left edge lies cursorX zoomed pixels of time before
		// the position.
		double msPerPixel = view.getMsPerPixel() * zoom;
		long viewStart = position - (long)(view.cursorX * msPerPixel);
		// binary search for the first beat at the left edge of the view
		int index = 0;
		// Steps halve from size / 2 and are taken only while the target beat is before viewStart,
		// so index ends on such a beat or 0 and never passes the last index; remaining off-screen
		// beats are skipped by the x test below.
		for (int step = beats.size() >> 1; step > 0; step >>= 1) {
			if (((BeatEvent)beats.get(index + step)).getKeyDown() < viewStart) {
				index += step;
			}
		}
		beatNumber += index;
		for (; index < beats.size(); index++) {
			BeatEvent beat = (BeatEvent)beats.get(index);
			long beatTime = beat.getKeyDown();
			long delta = beatTime - position;
			// Rounds half away from zero so both sides of the cursor match: delta 5 at 2 ms per
			// pixel gives +3, delta -5 gives -3.
			int x = view.cursorX + (int)(delta / msPerPixel + (delta < 0 ? -0.5 : 0.5));
			// Stops at the right edge or past a positive windowEnd.
			if (x >= view.endX || windowEnd > 0 && beatTime > windowEnd) {
				break;
			}
			// Beats before the counted first beat, with negative numbers, appear only from
			// windowStart on.
			if (x >= -1 && (beatNumber >= 0 || beatTime >= windowStart)) {
				if (beatNumber >= 0 && beatNumber % 4 == 0) {
					// first beat of a bar
					if (view.isShadowVisible()) {
						g2d.setColor(SHADOW_COLOR);
						g2d.fillRect(x, top, 1, height);
					}
					g2d.setColor(barColor);
					g2d.fillRect(x - 2, top, 2, height);
				}
				else {
					if (view.isShadowVisible()) {
						g2d.setColor(SHADOW_COLOR);
						g2d.fillRect(x, top, 1, height);
					}
					g2d.setColor(beatColor);
					g2d.fillRect(x - 1, top, 1, height);
				}
			}
			if (WaveformColors.isCustomized() && beat.debug) {
				g2d.setColor(new Color(0x7FFF00FF, true));
				g2d.fillRect(x - 1 - 5, top, 11, height);
			}
			beatNumber++;
		}
	}
	/**
	 * Cues must be ascending for the break at the right edge. Each is a 2-pixel line starting 2
	 * pixels left of its rounded x, with 8-pixel caps at top and bottom.
	 */
	private void paintCues(Graphics2D g2d,long position) {
		if (showCues) {
			g2d.setColor(theme.getBeatColor());
			for (Object cueobj : cues) {
				long pos = ((Long)cueobj).longValue() - position;
				int x;
				if ((x = view.cursorX + (int)(pos / view.getMsPerPixel() / zoom + (pos < 0 ? -0.5 : 0.5)) - 2) >= view.endX) break;
				if (x < -1) continue;

				if (view.isShadowVisible()) {
					// displaying slightly darker shadow side
					g2d.setColor(SHADOW_COLOR);
					g2d.fillRect(x - 1, top, 4, height);
					g2d.setColor(theme.getBeatColor());
				}
				// drawing horizontal edges to make the cue stand out
				g2d.fillRect(x - 3, top, 8, 1);
				g2d.fillRect(x - 3, top + height - 1, 8, 1);
				// normal main line
				g2d.fillRect(x, top, 2, height);
			}
		}
	}
	/**
	 * Drawn only for a selection with end after start whose end maps to x of -1 or more and whose
	 * start lies left of endX; the width is clipped on the right only. Without shadows it is a
	 * 2-pixel bar at the strip bottom when top is positive, else at y 0; with shadows it becomes a
	 * translucent fill with shadow bands at both ends.
	 */
	private void paintSelm(Graphics2D g2d, long position) {
		if (showSelection && selectionStart >= 0 && selectionEnd > selectionStart) {
			long endDelta = selectionEnd - position;
			int endX;
			if ((endX = view.cursorX + (int)(endDelta / view.getMsPerPixel() / zoom + (endDelta < 0 ? -0.5 : 0.5))) >= -1) {
				long startDelta = selectionStart - position;
				int startX;
				if ((startX = view.cursorX + (int)(startDelta / view.getMsPerPixel() / zoom + (startDelta < 0 ? -0.5 : 0.5))) < view.endX) {
					int width = Math.min(endX, view.endX) - startX;
					if (!view.isShadowVisible()) {
						g2d.setColor(theme.getSelectionColor());
						g2d.fillRect(startX, top > 0 ? top + height - 2 : 0, width, 2);
					}
					else {
						g2d.setColor(theme.getTranslucentSelectionColor(SHADOW_COLOR.getAlpha()));
						g2d.fillRect(startX, top, width, height);
						g2d.setColor(SHADOW_COLOR);
						g2d.fillRect(startX - 3, top, 4, height);
						g2d.fillRect(endX - 3, top, 4, height);
					}
					// bracket shaped edges at both ends of the selection
					g2d.setColor(theme.getSelectionColor());
					g2d.fillRect(startX, top, 3, 1);
					g2d.fillRect(startX, top + height - 1, 3, 1);
					g2d.fillRect(endX - 2 - 3, top, 3, 1);
					g2d.fillRect(endX - 2 - 3, top + height - 1, 3, 1);
					g2d.fillRect(startX - 2, top, 2, height);
					g2d.fillRect(endX - 2, top, 2, height);
				}
			}
		}
	}
	/**
	 * True when pos maps to an x inside the view or up to 512 / zoom pixels left of it; zoom 2
	 * accepts x above -256.
	 */
	private boolean isNearView(long pos, long cursorPos) {
		long viewDelta = pos - cursorPos;
		int viewPos = view.cursorX + (int)(viewDelta / view.getMsPerPixel() / zoom + (viewDelta < 0 ? -0.5 : 0.5));
		if (viewPos > -(int)(512.0D / zoom) && viewPos < view.endX) {
			return true;
		}
		return false;
	}
}
