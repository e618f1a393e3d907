package solvato;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.solvato.model.pn.BeatEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Cached waveform data and beat events of a track, stored as compressed XML.
 */
public class WaveformCache {
	
	private static Logger LOG = Logger.getLogger(WaveformCache.class.getName());

	private static File cacheDirectory = new File(System.getProperty("java.io.tmpdir"));

	/**
	 * Allows to change the location of the waveform caches from the default temp dir.
	 * @param cacheDirectory The new directory.
	 */
	public static void setCacheDirectory(File cacheDirectory) {
		WaveformCache.cacheDirectory = cacheDirectory;
	}

	/**
	 * Cached waveform data, four bytes per sample.
	 */
	@XStreamAlias("waveform")
	public byte[] waveform;

	/**
	 * The beat annotations for this track.
	 */
	@XStreamAlias("beats")
	public ArrayList beats;

	/**
	 * The index of the first beat in the beat list.
	 */
	@XStreamAlias("firstBeat")
	public int firstBeat = -1;


	/**
	 * Version of schema.
	 */
	@XStreamAlias("version")
	private int version = 6;

	/**
	 * Signature to make sure the cache applies to the track.
	 */
	@XStreamAlias("filename")
	private String fileName;

	/**
	 * Signature to make sure the cache applies to the track.
	 */
	@XStreamAlias("length")
	private long length;

	/**
	 * The maximum sample value.
	 */
	@XStreamAlias("maximum")
	private int maxLevel = -1;

	/**
	 * The average sample value.
	 */
	@XStreamAlias("average")
	private int avgLevel = -1;

	private transient static XStream xstream;

	private transient boolean[] filled;


	/**
	 * @return	Length of waveform in samples.
	 */
	public final int getSampleCount() {
		if (waveform == null) {
			return 0;
		}
		return waveform.length / 4;
	}

	/**
	 * @return	Scaling factor for the WaveformCache's maximum sample value.
	 */
	public final float getMaxScale() {
		if (maxLevel > 0) {
			return 127f / maxLevel;
		}
		return 1;
	}

	/**
	 * @return	Scaling factor for the WaveformCache's average sample value.
	 */
	public final float getAvgScale() {
		if (avgLevel > 0) {
			return 127f / avgLevel;
		}
		return 1;
	}

	/**
	 * @param	fileName	The name of the audio file to compare.
	 *
	 * @return	<code>true</code> if the cache corresponds to the file given by <code>fileName</code>.
	 */
	public final boolean matchesFile(String fileName) {
		return (this.fileName != null) && (fileName != null) && (normalizePath(this.fileName).equals(normalizePath(fileName)));
	}

	public final void resetSamples(int sampleCount) {
		if ((waveform == null) || (waveform.length != (sampleCount << 2))) {
			waveform = new byte[sampleCount << 2];
		}

		maxLevel = -1;
		avgLevel = -1;
		firstBeat = -1;

		if ((filled == null) || (filled.length != sampleCount)) {
			filled = new boolean[sampleCount];
		} else {
			Arrays.fill(filled, false);
		}
	}

	private void finishLoad() {
		// Mark all samples as being filled to permit computeLevels()
		if (filled == null) {
			filled = new boolean[getSampleCount()];
		}
		if (waveform != null) {
			Arrays.fill(filled, true);

			if ((maxLevel < 0) || (avgLevel < 0)) {
				computeLevels(); // Metadata incomplete, recompute
			}
		}

		sortBeats(beats);
		if ((firstBeat >= 0) && (beats != null) && (firstBeat < beats.size())) {
			for (int i = 0; i < firstBeat; i++) {
				((BeatEvent) beats.get(i)).setFirstBeat(false);
			}
			((BeatEvent) beats.get(firstBeat)).setFirstBeat(true);
		}
	}

	/**
	 * Compute maximum and average of the sample data of this WaveformCache.
	 *
	 * @return	<code>true</code> if sample data was present.
	 */
	public final boolean computeLevels() {
		maxLevel = -1;
		avgLevel = -1;

		// sanity check for sample data.
		if ((waveform == null) || (filled == null)) {
			return false;
		}


		// Compute maximum using a moving average filter.
		final int[][] impulse = new int[4][3];
		final int[] sum = new int[impulse.length];
		final int SC = 4; // bytes per sample
		int level, index = 0;

		for (int i = 0; i < waveform.length; i += 4) {
			// Skip samples that are not filled yet
			if (!filled[i / SC]) {
				continue;
			}

			for (int j = 0; j < sum.length; j++) {
				// Compute moving average
				sum[j] -= impulse[j][index];
				impulse[j][index] = (j % 2 == 0) ? -waveform[i + j] - 1 : waveform[i + j];
				sum[j] += impulse[j][index];
				level = (int) Math.round(sum[j] / (double) impulse[0].length);
				// Find maximum in filter output
				if (j < 2) {
					if (level > maxLevel) {
						maxLevel = level;
					}
				} else if (level > avgLevel) {
					avgLevel = level;
				}
			}

			index = (index + 1) % impulse[0].length;
		}

		return true;
	}

	/**
	 * @param	index		A sample index.
	 *
	 * @return  <code>true</code> if the cache is filled at the specified index, else <code>false</code>.
	 */
	public final boolean isSampleFilled(int index) {
		return (filled != null) && (index < filled.length) && filled[index];
	}

	/**
	 * @return	<code>true</code> if the waveform in this cache is empty.
	 */
	public final boolean isWaveformEmpty() {
		if (this.waveform != null) {
			for (byte i : this.waveform) {
				if (i != 0) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Sets the four values stored for a sample and marks the sample as filled.
	 *
	 * @param	index		The sample index.
	 */
	public final void setSample(int index, int LMin, int LMax, int rMin, int rMax) {
		byte _LMin = (byte) LMin;
		byte _LMax = (byte) LMax;
		byte _rMin = (byte) rMin;
		byte _rMax = (byte) rMax;

		if (filled != null && index < filled.length) {
			filled[index] = true;
		}
		if (waveform != null && (index << 2) + 3 < waveform.length) {
			waveform[index << 2 ] = _LMin;
			waveform[(index << 2) + 1] = _LMax;
			waveform[(index << 2) + 2] = _rMin;
			waveform[(index << 2)+3] = _rMax;
		}
	}

	/**
	 * Sets the beat event list and extracts the first beat.
	 *
	 * @param	beats		The new beat event list.
	 */
	public final void setBeats(ArrayList beats) {
		this.beats = beats;
		firstBeat = -1;

		if (beats != null) {
			// Scan for first beat.
			for (int i = 0; i < beats.size(); i++) {
				if (((BeatEvent) beats.get(i)).isFirstBeat()) {
					firstBeat = i;
					break;
				}
			}
		}
	}


// Static

	/**
	 * Sorts the specified list of beats for ascending order of key down time.
	 *
	 * @param	beats		The list to sort.
	 */
	public static void sortBeats(ArrayList beats) {
		if (beats != null) {
			Collections.sort(beats, new BeatKeyComparator());
		}
	}

	private static synchronized XStream getXStream() {
		if (xstream == null) {
			// Use the default driver if the MXParser is on the classpath, else fall back to the DomDriver.
			try {
				Class.forName("org.xmlpull.mxp1.MXParser", false, WaveformCache.class.getClassLoader());
			} catch (ClassNotFoundException ex) {
				xstream = new XStream(new DomDriver());
			}

			if (xstream == null) {
				// MXParser available: use default driver
				xstream = new XStream();
			}

			xstream.alias("cache", WaveformCache.class);
			xstream.alias("beat", BeatEvent.class);
			xstream.processAnnotations(WaveformCache.class);
			xstream.processAnnotations(BeatEvent.class);
			xstream.allowTypes(new Class[] { WaveformCache.class, BeatEvent.class });
		}

		return xstream;
	}

	private static File cacheFile(String path) {
		File cacheDir = cacheDirectory;
		if (cacheDir == null || cacheDir.getPath().length() == 0) {
			return null;
		}

		path = normalizePath(path);
		if (path == null || path.length() == 0) {
			return null;
		}

		int hash = path.hashCode();
		File cacheFile = new File(cacheDir, String.format("Track_%08X.cache", hash));
		return cacheFile;
	}

	private static String normalizePath(String path) {
		if (path == null || path.length() <= 0) {
			return null;
		}
		
		try {
			path = new File(path).getCanonicalPath();
		} catch (IOException e) {
			// keep the path as given
		}

		// Remove drive letters
		if (path.length() > 2 && path.charAt(1) == ':') {
			path = path.substring(2);
		}
		
		return path;
	}

	/** Clears the cache directory of all cache files. */
	public static boolean clearCache() {
		Pattern pattern = Pattern.compile("(?i)Track_\\w*\\.cache");

		try {
			FileHelper.deleteFiles(cacheDirectory, new PatternFileFilter(pattern), false);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static WaveformCache load(String filePath, long length) {
		File file = cacheFile(filePath);
		WaveformCache cache = readCache(file);

		if (cache != null) {
			// Check length data to make sure cache only applies to a single file
			if (length > 0) {
				if (cache.length <= 0) {
					cache.length = length;
				} else if (cache.length != length) {
					cache = null;
				}
			}

			if (cache != null) {
				// Make sure cache file path matches requested file path
				if (!cache.matchesFile(filePath)) {
					cache = null;
				}
			}
		}

		return cache;
	}

	private static WaveformCache readCache(File file) {
		WaveformCache cache = null;

		if (file != null && file.exists()) {
			FileInputStream fileInputStream = null;
			InputStream in = null;

			try {
				fileInputStream = new FileInputStream(file);
				in = new GZIPInputStream(fileInputStream);
				cache = (WaveformCache) getXStream().fromXML(in);

				// Only accept caches of the current schema version
				if (cache != null && cache.version >= 6) {
					cache.finishLoad();
				} else {
					cache = null;
				}
			} catch (Exception e) {
				cache = null;
				LOG.warning("Can not read from cache \"" + file.getAbsolutePath() + "\": " + e);
			} finally {
				try {
					if (in != null) in.close();
				} catch (IOException e) {}
				try {
					if (fileInputStream != null) fileInputStream.close();
				} catch (IOException e) {}
			}
		}

		return cache;
	}

	public final boolean saveForTrack(Player track) {
		return saveTo(track.getFilePath(), track.getSampleCount());
	}

	public final boolean saveTo(String filePath, long length) {
		fileName = filePath;
		this.length = length;
		File file = cacheFile(filePath);
		return writeCache(file);
	}

	private boolean writeCache(File file) {
		if (file == null) return false;

		boolean success = true;

		this.version = 6;

		synchronized (this) {
			byte[] tmpWaveform = null;

			// Temporarily remove waveform data if it did not get filled completely.
			if (!isComplete()) {
				tmpWaveform = waveform;
				waveform = null;
			}

			// Write the cache file; failures are logged and reported by the return value.
			file.getParentFile().mkdirs();
			FileOutputStream fileOutputStream = null;
			DeflaterOutputStream out = null;
			try {
				fileOutputStream = new FileOutputStream(file);
				out = new GZIPOutputStream(fileOutputStream);
				OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
				getXStream().toXML(this, writer);
			} catch (Exception e) {
				LOG.severe("Can not write to cache \"" + file.getAbsolutePath() + "\": " + e);
				success = false;
			} finally {
				// Restore waveform so it doesn't get lost
				if (tmpWaveform != null) {
					waveform = tmpWaveform;
				}

				try {
					if (out != null) out.close();
				} catch (IOException ex) {}
				try {
					if (fileOutputStream != null) fileOutputStream.close();
				} catch (IOException ex) {}
			}
		}

		return success;
	}

	private boolean isComplete() {
		if (filled != null) {
			for (int i = filled.length - 1; i >= 0; i--) {
				if (!filled[i]) {
					return false;
				}
			}
			return true;
		}

		return false;
	}
}
