/*
 * Lazily created singleton that records incoming MIDI short messages into a javax.sound.midi
 * Sequence, writes it to miditestfiles/<name>.mid under the working directory, and plays a
 * sequence back on a SwingWorker. While recording is on, each message goes into its own new track
 * with the current wall-clock millis as its tick. Playback sends the first event of each track to
 * the given device and then sleeps for the tick gap from the previous track. The volatile stop
 * flag and the shared oldTickTime link the worker to stopPlayingSequence().
 */
package com.solvato.midi.midi_learn.util;

import com.solvato.midi.midi_learn.MidiDeviceObject;
import com.solvato.midi.midi_learn.messages.MidiMessageObject_IN;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Track;
import javax.swing.SwingWorker;

public class SequenceManager {
	public static SequenceManager instance;
	private Sequencer sequencer;
	private Sequence currentSequence;
	long oldTickTime = -1;
	private boolean recordSequence = false;
	/**
	 * Read by the playback worker thread before each pause and set from the caller's thread.
	 */
	volatile boolean stopPlayingSequence = true;
	private long startRecordSequenceTime;
	private String midiFileName = "TestMidiFile";

	/**
	 * Synchronized, so concurrent first calls create only one instance.
	 */
	public synchronized static SequenceManager getInstance() {
		if (instance == null) {
			instance = new SequenceManager();
		}
		return instance;
	}

	private SequenceManager() {
		super();
	}

	public void addMidiEventToSequence(MidiMessageObject_IN midiMessageObject_IN) {
		if (currentSequence != null) {
			if (recordSequence) {
				Track current = currentSequence.createTrack();
				// The tick is an absolute wall-clock time, so the playback pauses below become the
				// real gaps between the recorded messages.
				current.add(new MidiEvent(midiMessageObject_IN.getShortMessage(), System.currentTimeMillis()));
			}
		}
	}

	public void startRecordSequence() {
		recordSequence = true;
		startRecordSequenceTime = System.currentTimeMillis();
		try {
			sequencer = MidiSystem.getSequencer();
			sequencer.open();
		} catch (MidiUnavailableException e1) {
			e1.printStackTrace();
			// If no sequencer is available, recording is switched back off and the sequencer stays
			// null, so stopRecordSequence returns before writing anything.
			recordSequence = false;
			sequencer = null;
			return;
		}
		try {
			currentSequence = new Sequence(Sequence.SMPTE_30, 30);
			sequencer.setSequence(currentSequence);
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		}
		// Enables recording on channel 0 into an extra empty track.
		sequencer.recordEnable(currentSequence.createTrack(), 0);
		sequencer.startRecording();
	}

	public void stopRecordSequence() {
		recordSequence = false;
		if (sequencer == null) {
			return;
		}

		sequencer.stopRecording();
		// Errors from creating or writing the file are printed, and the next step still runs.
		sequencer.close();

		File file = new File(new File("").getAbsolutePath(), "miditestfiles" + File.separator + midiFileName + ".mid");
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			// File type 1 is the multi-track standard MIDI file format.
			MidiSystem.write(currentSequence, 1, file);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void playSequence(final Sequence sequence, final MidiDeviceObject object) {
		// The flags are reset before the null check, so even a null sequence stops recording and
		// clears the stop request.
		stopPlayingSequence = false;
		recordSequence = false;
		if (sequence == null) {
			return;
		}
		final SwingWorker worker = new SwingWorker() {

			@Override
			protected Object doInBackground() {
				if (sequence != null) {
					for (Track track : sequence.getTracks()) {
						// Only the first event of each track is sent, which is the
						// one-message-per-track layout addMidiEventToSequence writes.
						MidiEvent midiEvent = track.get(0);
						long tick = midiEvent.getTick();
						object.getMidiInputDevice().send(midiEvent.getMessage(), tick);
						if (oldTickTime > 0) {
							// Example: ticks 1000, 1250, 1600 give no pause after the first send,
							// 250 ms after the second and 350 ms after the third.
							long timeWieSleeping = tick - oldTickTime;
							try {
								if (stopPlayingSequence) {
									return null;
								}
								Thread.sleep(timeWieSleeping);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						oldTickTime = tick;
					}
				}
				return null;
			}

			@Override
			protected void done() {
				// Resets the gap base so the next playback starts without an initial pause.
				oldTickTime = -1;
				super.done();
			}
		};
		worker.execute();

	}

	public void playSequence() {
	}

	public void playSequence(MidiDeviceObject object) {
		File file = new File(new File("").getAbsolutePath(), "miditestfiles" + File.separator + midiFileName + ".mid");
		Sequence sequence = null;
		try {
			// On a read error the sequence stays null, and the overload below only resets the
			// flags.
			sequence = MidiSystem.getSequence(file);
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		playSequence(sequence, object);
	}

	public void stopPlayingSequence() {
		stopPlayingSequence = true;
		// The worker sees the flag at its next pause, after sending the current track's message.
		oldTickTime = -1;
	}

	public String getMidiFileName() {
		return midiFileName;
	}

	public void setMidiFileName(String midiFileName) {
		this.midiFileName = midiFileName;
	}

	public boolean isRecordSequence() {
		return recordSequence;
	}

}
