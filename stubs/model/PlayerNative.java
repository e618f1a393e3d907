/* Stand-in for the native audio engine and its licence key factory (model.PlayerNative), which cannot be had: it plays no sound, keeps what callers read back, and refuses every key and every access. */
package model;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.jaudiotagger.audio.AudioFileIO;

import solvato.LevelListener;

public final class PlayerNative {

    /** Answer of the key factory: no key is accepted. */
    public static final int KEY_REFUSED = -1;

    private static final Map<Integer, Deck> decks = new HashMap<>();
    private static final Map<Long, String> readers = new HashMap<>();
    private static long nextHandle = 1;
    private static final IntBuffer masterLevels = IntBuffer.allocate(2);
    private static String recordingPath;
    private static long recordingSince;

    private PlayerNative() {
    }

    /* ---- key factory: refuses every key and every access, always ---- */

    public static int checkAccess(String udkPath, long purchaseId) {
        return KEY_REFUSED;
    }

    public static int initKeyFactory(String udkPath, long purchaseId) {
        return KEY_REFUSED;
    }

    public static int checkLicence(String licencePath, long purchaseId) {
        return KEY_REFUSED;
    }

    public static boolean isAccessValid() {
        return false;
    }

    /** Licence flags, features and level of the accepted key: none, since no key is accepted. */
    public static int getLicenceFlags() {
        return 0;
    }

    public static long getFeatures() {
        return 0L;
    }

    public static int getEditionLevel() {
        return 0;
    }

    /** Properties of the accepted key: none. */
    public static Properties getProperties() {
        return new Properties();
    }

    public static String getSerialNumber() {
        return "";
    }

    /* ---- engine ---- */

    public static long initAudioEngine(int soundSystem, int mixerQuality, int stretchQuality, int frequency,
            String asioDriver, int outputLatency, int inputLatency) {
        return 1L;
    }

    public static void startAudioEngine() {
    }

    public static synchronized void releaseEngine() {
        decks.clear();
        readers.clear();
    }

    public static String getVersion() {
        return "stand-in";
    }

    /**
     * Extensions of the files the engine plays: what Java decodes and the audio formats the
     * program's tag code (solvato.AudioFileTags) reads; no video.
     */
    public static String[] getFileExtensions(boolean video) {
        ArrayList<String> list = new ArrayList<>();
        if (!video) {
            for (javax.sound.sampled.AudioFileFormat.Type type : AudioSystem.getAudioFileTypes()) {
                list.add(type.getExtension().toLowerCase());
            }
            list.addAll(Arrays.asList("mp3", "ogg", "flac", "m4a", "wma", "aiff"));
        }
        return list.toArray(new String[0]);
    }

    /** Graphics status: ready (the stand-in waits for nothing). */
    public static long readStatus() {
        return 1L;
    }

    public static String executeDebugCommand(String command) {
        return "unknown command: " + command;
    }

    /** Sound devices the stand-in lists, one a line: none unless a test names some (it has no output). */
    public static String soundcards = "";

    public static String GetSoundcards() {
        return soundcards;
    }

    public static IntBuffer getMasterLevels() {
        return masterLevels;
    }

    public static void setDumpFolder(String folder) {
    }

    public static void DFN(String token) {
    }

    /** The Windows registry is not read by the stand-in. */
    public static String getReg(int root, String key, String value) {
        return null;
    }

    /** No plug-in host: nothing is enabled or added. */
    public static void enableVSTMasterEffect(boolean enable) {
    }

    public static void addVSTMasterEffect(String path, int soundcard, long windowId) {
    }

    /** Records the master mix, which is silence here, to a WAV file; stopRecording writes it. */
    public static synchronized boolean startRecording(String filePath) {
        if (recordingPath != null || filePath == null) {
            return false;
        }
        recordingPath = filePath;
        recordingSince = System.currentTimeMillis();
        return true;
    }

    public static synchronized void stopRecording() {
        if (recordingPath == null) {
            return;
        }
        AudioFormat format = new AudioFormat(44100f, 16, 2, true, false);
        long frames = (System.currentTimeMillis() - recordingSince) * 441 / 10;
        java.io.InputStream silence = new java.io.ByteArrayInputStream(new byte[0]) {
            @Override
            public int read(byte[] b, int off, int len) {
                java.util.Arrays.fill(b, off, off + len, (byte) 0);
                return len;
            }
        };
        try {
            AudioSystem.write(new AudioInputStream(silence, format, frames),
                    javax.sound.sampled.AudioFileFormat.Type.WAVE, new File(recordingPath));
        } catch (java.io.IOException e) {
            // the recording is lost
        }
        recordingPath = null;
    }

    public static void setVirtualVelocity(int channel, long targetMs, double deltaMs) {
    }

    /* ---- players ---- */

    private static final class Deck {
        final int id;
        String path;
        long length;
        int channels;
        long position;
        long since;
        boolean playing;
        boolean ended;
        float volume = 1.0F;
        double pitch = 100.0;
        double tempo = 100.0;
        boolean loop;
        long loopStart;
        long loopEnd;
        long cue;
        ArrayList beats = new ArrayList();
        final List<LevelListener> listeners = new CopyOnWriteArrayList<>();
        final Map<Integer, Double> params = new HashMap<>();
        final IntBuffer levels = IntBuffer.allocate(2);
        final VideoFrameInfo frame = new VideoFrameInfo();

        Deck(int id) {
            this.id = id;
        }

        /** Brings the position up to the wall clock. */
        void update() {
            if (!playing) {
                return;
            }
            long now = System.currentTimeMillis();
            position += Math.round((now - since) * pitch / 100.0 * tempo / 100.0);
            since = now;
            if (loop && loopEnd > loopStart && position >= loopEnd) {
                position = loopStart + (position - loopStart) % (loopEnd - loopStart);
            }
            if (length > 0 && position >= length) {
                position = length;
                playing = false;
                ended = true;
            }
        }
    }

    private static synchronized Deck deck(int id) {
        Deck d = decks.get(id);
        if (d == null) {
            d = new Deck(id);
            decks.put(id, d);
        }
        return d;
    }

    /** Loads a file; returns its length in ms (0 when unknown) or -1 when there is no such file. */
    public static synchronized long load(int id, String path) {
        Deck d = deck(id);
        d.playing = false;
        d.ended = false;
        d.position = 0;
        d.cue = 0;
        d.loop = false;
        d.loopStart = 0;
        d.loopEnd = 0;
        d.beats = new ArrayList();
        if (path == null || !new File(path).isFile()) {
            d.path = null;
            d.length = 0;
            return -1L;
        }
        d.path = path;
        AudioFormat format = null;
        long frames = 0;
        try {
            javax.sound.sampled.AudioFileFormat aff = AudioSystem.getAudioFileFormat(new File(path));
            format = aff.getFormat();
            frames = Math.max(0, aff.getFrameLength());
        } catch (Exception e) {
            // not a format Java can read: the length comes from the file's header
        }
        d.channels = format != null ? format.getChannels() : 2;
        d.length = (format != null && format.getFrameRate() > 0) ? Math.round(frames * 1000.0 / format.getFrameRate()) : headerLength(path);
        return d.length;
    }

    /** Length in ms as the file's header gives it (read by jaudiotagger, e.g. of an MP3); 0 when unknown. */
    private static long headerLength(String path) {
        try {
            return Math.round(AudioFileIO.read(new File(path)).getAudioHeader().getPreciseTrackLength() * 1000);
        } catch (Exception e) {
            return 0L;
        }
    }

    public static synchronized void unload(int id) {
        load(id, null);
    }

    public static synchronized String getPath(int id) {
        return deck(id).path;
    }

    public static synchronized int getChannels(int id) {
        return deck(id).channels;
    }

    public static synchronized void play(int id) {
        Deck d = deck(id);
        d.update();
        if (d.path == null) {
            return;
        }
        if (d.ended) {
            d.position = 0;
            d.ended = false;
        }
        d.since = System.currentTimeMillis();
        d.playing = true;
    }

    public static synchronized void pause(int id) {
        Deck d = deck(id);
        d.update();
        d.playing = false;
    }

    public static synchronized void seek(int id, long position) {
        Deck d = deck(id);
        d.update();
        d.position = Math.max(0L, d.length > 0 ? Math.min(position, d.length) : position);
        d.ended = d.length > 0 && d.position >= d.length;
        d.since = System.currentTimeMillis();
    }

    public static synchronized long getPosition(int id) {
        Deck d = deck(id);
        d.update();
        return d.position;
    }

    public static synchronized boolean isPlaying(int id) {
        Deck d = deck(id);
        d.update();
        return d.playing;
    }

    public static synchronized boolean isEnded(int id) {
        Deck d = deck(id);
        d.update();
        return d.ended;
    }

    public static synchronized void setVolume(int id, float volume) {
        deck(id).volume = volume;
    }

    public static synchronized float getVolume(int id) {
        return deck(id).volume;
    }

    public static synchronized void setPitch(int id, double pitch) {
        Deck d = deck(id);
        d.update();
        d.pitch = pitch;
    }

    public static synchronized double getPitch(int id) {
        return deck(id).pitch;
    }

    public static synchronized void setTempo(int id, double tempo) {
        Deck d = deck(id);
        d.update();
        d.tempo = tempo;
    }

    public static synchronized double getTempo(int id) {
        return deck(id).tempo;
    }

    public static synchronized void setLoop(int id, boolean loop, long start, long end) {
        Deck d = deck(id);
        d.update();
        d.loop = loop;
        d.loopStart = start;
        d.loopEnd = end;
    }

    public static synchronized boolean isLoop(int id) {
        return deck(id).loop;
    }

    public static synchronized long getLoopStart(int id) {
        return deck(id).loopStart;
    }

    public static synchronized long getLoopEnd(int id) {
        return deck(id).loopEnd;
    }

    public static synchronized void setCue(int id, long position) {
        deck(id).cue = position;
    }

    public static synchronized long getCue(int id) {
        return deck(id).cue;
    }

    /** Keeps a setting the stand-in has no sound for (EQ, gain, filter, routing ...). */
    public static synchronized void setParam(int id, int param, double value) {
        deck(id).params.put(param, value);
    }

    public static synchronized double getParam(int id, int param, double defaultValue) {
        Double value = deck(id).params.get(param);
        return value == null ? defaultValue : value.doubleValue();
    }

    /** Levels of a silent player. */
    public static synchronized IntBuffer getLevels(int id) {
        return deck(id).levels;
    }

    public static synchronized VideoFrameInfo getVideoFrame(int id) {
        return deck(id).frame;
    }

    /** Copies a decoded video frame; the stand-in decodes no video, so nothing is copied. */
    public static long readVideoFrame(int id, int bufferNbr, ByteBuffer buffer) {
        return 0L;
    }

    /* ---- beat list ---- */

    public static void addBeatTrackQueueListener(int id, LevelListener listener) {
        List<LevelListener> list = deck(id).listeners;
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static void removeBeatTrackQueueListener(int id, LevelListener listener) {
        deck(id).listeners.remove(listener);
    }

    /** Replaces the beat list and hands it to the listeners still registered. */
    public static int updateBeatList(int id, boolean complete, ArrayList beats, double value) {
        Deck d = deck(id);
        synchronized (PlayerNative.class) {
            d.beats = beats == null ? new ArrayList() : new ArrayList(beats);
        }
        for (LevelListener listener : d.listeners) {
            listener.onLevelData(d.beats, value, complete);
        }
        return 1;
    }

    public static synchronized ArrayList getBeatList(int id) {
        return deck(id).beats;
    }

    /** No beat tracker runs in the stand-in; the kept beat list stays as it is. */
    public static long startBeatTracking(int id, boolean enable) {
        return 1L;
    }

    /* ---- file readers (waveforms, analysis) ---- */

    /** Opens a reader on a file Java can decode; 0 when it can't. */
    public static synchronized long open(String path) {
        try {
            AudioSystem.getAudioFileFormat(new File(path));
        } catch (Exception e) {
            return 0L;
        }
        long handle = nextHandle++;
        readers.put(handle, path);
        return handle;
    }

    public static synchronized void close(long handle) {
        readers.remove(handle);
    }

    private static synchronized String reader(long handle) {
        return readers.get(handle);
    }

    /** Length of an opened file in ms. */
    public static long getFileLength(long handle) {
        String path = reader(handle);
        if (path == null) {
            return 0L;
        }
        try {
            javax.sound.sampled.AudioFileFormat aff = AudioSystem.getAudioFileFormat(new File(path));
            float rate = aff.getFormat().getFrameRate();
            return rate > 0 && aff.getFrameLength() > 0 ? Math.round(aff.getFrameLength() * 1000.0 / rate) : 0L;
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Writes four bytes per column (minimum, maximum, minimum, maximum of the first channel) from
     * start (ms) on, step ms per column. Returns 1, or 0 when the file can't be read.
     */
    public static long calcWaveform(long handle, long start, ByteBuffer buffer, int bytes, double step) {
        String path = reader(handle);
        if (path == null || buffer == null || step <= 0) {
            return 0L;
        }
        try (AudioInputStream in = pcm(path)) {
            float rate = in.getFormat().getFrameRate();
            double perColumn = step * rate / 1000.0;
            int frameSize = in.getFormat().getFrameSize();
            in.skip((long) (start * rate / 1000.0) * frameSize);
            byte[] frame = new byte[frameSize];
            int columns = Math.min(bytes, buffer.capacity()) / 4;
            double carry = 0;
            buffer.rewind();
            for (int c = 0; c < columns; c++) {
                carry += perColumn;
                int n = (int) carry;
                carry -= n;
                int min = 0;
                int max = 0;
                for (int i = 0; i < n && in.read(frame) == frameSize; i++) {
                    min = Math.min(min, frame[1]);
                    max = Math.max(max, frame[1]);
                }
                buffer.put((byte) min).put((byte) max).put((byte) min).put((byte) max);
            }
            return 1L;
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * ReplayGain of a file Java can decode: -14 dBFS RMS (the 89 dB reference) minus the file's
     * RMS level in dBFS. 0 when the file can't be read or the abort flag is set.
     */
    public static double analyzeReplayGain(String path, java.util.concurrent.atomic.AtomicBoolean abort) {
        try (AudioInputStream in = pcm(path)) {
            byte[] buf = new byte[in.getFormat().getFrameSize() * 4096];
            double sum = 0;
            long count = 0;
            int n;
            while ((n = in.read(buf)) > 0) {
                if (abort != null && abort.get()) {
                    return 0.0;
                }
                for (int i = 0; i + 1 < n; i += 2) {
                    double s = (short) ((buf[i + 1] << 8) | (buf[i] & 0xFF)) / 32768.0;
                    sum += s * s;
                    count++;
                }
            }
            if (count == 0 || sum == 0) {
                return 0.0;
            }
            return -14.0 - 10.0 * Math.log10(sum / count);
        } catch (Exception e) {
            return 0.0;
        }
    }

    /** 16-bit little-endian signed PCM of a file Java can decode. */
    private static AudioInputStream pcm(String path) throws Exception {
        AudioInputStream in = AudioSystem.getAudioInputStream(new File(path));
        AudioFormat f = in.getFormat();
        AudioFormat target = new AudioFormat(f.getSampleRate(), 16, f.getChannels(), true, false);
        return AudioSystem.getAudioInputStream(target, in);
    }
}
