/*
 * Static helpers for Swing UI setup, platform detection, native NIO buffers, tap-tempo BPM
 * estimation, XML dumping and building command lines. Most methods stand alone. The links are:
 * calculateBpm delegates to calculateAverageInterval; the int and float buffer allocators build on
 * allocateNativeBuffer; expandVariables passes File values through normalizePath; and
 * addWeakAncestorListener combines weakWindowFocusListener with createAncestorListener. Several
 * checks read system properties at call time, so properties merged by loadSystemProperties only
 * affect calls made after it.
 */
package solvato;

import com.sun.jna.platform.win32.Shell32Util;
import com.sun.jna.platform.win32.ShlObj;
import com.solvato.model.pn.BeatEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowFocusListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorListener;
import javax.swing.tree.TreePath;

public class MixerUtils {

	public String text;

	/**
	 * Helper function that binds the enter key to an action.
	 */

	public static void bindEnterKey(JComponent comp, final int enterKey) {
		// The binding goes into the component's default input map, so it fires only while the
		// component itself has focus.
		final InputMap im = comp.getInputMap();
		final ActionMap am = comp.getActionMap();
		// A fresh Object as the action key cannot collide with any existing string-named entry in
		// the action map.
		final Object idkey = new Object();

		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), idkey);

		am.put(idkey, new EnterKeyAction(comp, KeyEvent.VK_ENTER));
	}
	

	public static double round(double d, int decimalPlace) {
		// new BigDecimal(double) takes the exact binary value, so round(2.675, 2) gives 2.67
		// because 2.675 is stored slightly below it. Ties round away from zero: round(-1.25, 1)
		// gives -1.3.
		BigDecimal bd = new BigDecimal(d);
		bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
		return bd.doubleValue();
	}

	public static int getProcessId() {
		final String jvm = ManagementFactory.getRuntimeMXBean().getName();
		// The runtime name usually reads "pid@host". A non-numeric prefix yields -1; a name
		// without '@' makes substring throw StringIndexOutOfBoundsException, which is not caught.
		final String pid = jvm.substring(0, jvm.indexOf("@"));
		try {
			return Integer.parseInt(pid);
		} catch (NumberFormatException e) {
			return -1;
		}
	}
	
	public static String formatCollection(Collection names) {
		String string = "";
		String title = "";
		Iterator iter = names.iterator();
        // The header is built from two empty strings, so it is always "-------  --------".
        // Elements are appended by toString with no separator: [a, b] gives "-------  --------ab".
        String text = string + "------- " + title + " --------";
		while (iter.hasNext()) 
			text += iter.next();
		return text;
	}

	public static void printArray(String name, Object[] counts) {
		System.out.println("------- "+ name +" --------");
		// Each element goes on its own line; a null element prints as "null".
		for (int i = 0; i < counts.length; i++)
			System.out.println(counts[i]);
	}
	
	public static Point centerPoint(int screenWidth, int screenHeight, int width, int height) {
		final Point offset;
		offset = new Point(screenWidth / 2, screenHeight / 2);
		// Example: a 1920x1080 screen and an 800x600 window give (960,540) shifted by (-400,-300),
		// which is (560,240). Integer division drops odd pixels.
		offset.translate(-width / 2, -height / 2);
		return offset;
	}
	
	/**
	 * Returns the first 32 characters of a newly generated id.
	 */
	public static String newRandomId() {
		final String rawId = new UniqueId(true).toString();
		// Throws StringIndexOutOfBoundsException if the generated id string is shorter than 32
		// characters.
		return rawId.substring(0, 32);
	}
		
	/**
	 * Only works if the root pane has not yet been realized; otherwise an
	 * IllegalArgumentException is thrown.
	 */
	public static void enableBrushedMetal(JRootPane rootPane) {
		// isValid stands in for "realized": once the pane has been laid out, it reports valid.
		if (rootPane.isValid()) {
			throw new IllegalArgumentException("This method only works if the" +
					"given JRootPane has not yet been realized.");
		}
		rootPane.putClientProperty("apple.awt.brushMetalLook", Boolean.TRUE);
	}
	
	public static JComponent createSpacer(final int pixels, final int min) {
		final JLabel emptyLabel = new JLabel();
		emptyLabel.setOpaque(false);
		// The preferred size is pixels wide and zero high; since the label is non-opaque and has
		// no text, it paints nothing.
		emptyLabel.setPreferredSize(new Dimension(pixels, 0));
		return emptyLabel;
	}
	
	public static JLabel setLabelGradient(final JLabel label, final Color topLeftColor, final Color bottomLeftColor, final Color textColor) {
		// Returns the same label for chaining. A later updateUI call, for example after a
		// look-and-feel change, reinstalls the UIManager delegate and drops the gradient.
		label.setUI(new GradientLabelUI(topLeftColor, bottomLeftColor, textColor));
		return label;
	}
	
	public static boolean isMacOs() {
		// Matches any os.name beginning "Mac OS", including "Mac OS X".
		return System.getProperty("os.name").startsWith("Mac OS");
	}					
	
	public static boolean isMacOsX105() {
		if (isMacOs()) {
			if (System.getProperty("os.version").startsWith("10.5"))
				return true;
		}
		return false;
	}					
	
	public static void selectPathLater(final JTree tree, final TreePath path) {
		// The task is queued on the event dispatch thread and runs after the events already
		// queued, so this may be called from any thread.
		SwingUtilities.invokeLater(new ExpandPathTask(tree, path));
	}
	
	public static boolean isWindowFocused(final Component comp) {
		final Window window = SwingUtilities.getWindowAncestor(comp);
		// Returns false when the component is not yet inside a window.
		if (window != null && window.isFocused())
			return true;
		return false;
	}
		
	public static WindowFocusListener weakWindowFocusListener(final WindowFocusListener l) {
		// The returned wrapper does not keep l reachable; a caller must hold a strong reference
		// elsewhere, or l can be collected and stop receiving events.
		final WeakReference<WindowFocusListener> ref = 
			new WeakReference<WindowFocusListener>(l);
		return new WeakWindowFocusListener(ref);
	}
	
	/**
	 * Installs an AncestorListener on the component that carries a weakly referenced
	 * window focus listener for that component.
	 * 
	 * @param comp	the component to add the weak window focus listener to
	 */
	public static void addWeakAncestorListener(final JComponent comp) {
		final WindowFocusListener listener = new ComponentFocusListener(comp);
		// The component keeps the listener strongly reachable for as long as it exists.
		comp.putClientProperty(ComponentFocusListener.class, listener);
		// The component's client property holds the only strong reference to the listener; the
		// ancestor listener receives the component and the listener only through weak references.
		comp.addAncestorListener(createAncestorListener(comp, weakWindowFocusListener(listener)));
	}

	public static AncestorListener createAncestorListener(final JComponent comp, final WindowFocusListener listener) {
		// Only the component is wrapped weakly here; the listener is passed on as given.
		final WeakReference<JComponent> ref = 
			new WeakReference<JComponent>(comp);
		return new WeakAncestorListener(ref, listener);
	}
		
	public static TrackHandle createMediaSource(final String path) throws Exception {
		// Yields null for a null path or when no extension is found. An extension equal to "mp4"
		// ignoring case gets an Mp4BoxTag over the file; any other extension gets AudioFileTags
		// built from the path string.
		if (path == null)
			return null;
		
		final String ext = MidiMapResolver.getExtension(path);
		if (ext != null) {
			if (ext.toLowerCase().equals("mp4"))
				return new Mp4BoxTag(new File(path));
			else
				return new AudioFileTags(path);
		}
		
		return null;
	}

	public static File getSpecialFolder(final int value) {
		// Uses the Windows shell through JNA; value is a CSIDL constant. A null path from the
		// shell becomes a null File.
		final String path = Shell32Util.getSpecialFolderPath(value, false);
		if (path != null)
			return new File(path);
		return null;
	}
	
	public static File getMyMusicFolder() {
		return getSpecialFolder(ShlObj.CSIDL_MYMUSIC);
	}
	
	public static Color blendColors(final Color a, final Color b) {
		// first convert the two colors to HSB
		final float[] aHSB = Color.RGBtoHSB(a.getRed(), a.getGreen(), a.getBlue(), null);
		final float[] bHSB = Color.RGBtoHSB(b.getRed(), b.getGreen(), b.getBlue(), null);
		
		// use the hue of the foreground if it has a value (white and black have no hue value)
		// or the hue of the original color
		final float h;
		// Grays and black report hue 0, so b's hue is used only when b has both saturation and
		// brightness.
		if ((bHSB[1] != 0) && (bHSB[2] != 0)) {
			h = bHSB[0];
		} else {
			h = aHSB[0];
		}
		
		// blend saturation so that both are represented
		final float s = (bHSB[1] * .1f) + (aHSB[1] * .9f);
		
		// lighten or darken the brightness
		final float b1 = aHSB[2];
		final float b2;
		// A dark color is lightened by 0.05 and a light one darkened by 0.05, which keeps the
		// result inside 0..1. In the gray example, 0.502 becomes 0.452.
		if (aHSB[2] < .5f) {
			b2 =  b1 + .05f;
		} else {
			b2 =  b1 + -.05f;
		}
		
		// getHSBColor returns an opaque color, so any alpha in a or b is dropped.
		final Color blend = Color.getHSBColor(h, s, b2);
		
		return blend;
	}
	
	public static boolean isModernJava() {
		final String version = System.getProperty("java.version");
		// Any other version string counts as modern, e.g. "1.8.0_x" or "11". Only a missing
		// property or a "1.5"/"1.6" prefix gives false.
		if (version != null && 
				!(version.startsWith("1.5") || version.startsWith("1.6")))
			return true;
		return false;
	}
	
	public static boolean usesAmPmClock() {
		// The locale comes from the user.language and user.country properties, falling back to the
		// default locale's parts.
		final DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT, new Locale(
				System.getProperty("user.language", Locale.getDefault().getLanguage()), 
				System.getProperty("user.country", Locale.getDefault().getCountry()))); 
		final String time = df.format(new Date());
		// Detection relies on the literal markers "AM" or "PM" appearing in the short time format
		// of the current time.
		if (time.contains("PM") || time.contains("AM"))
			return true;
		else
			return false;
	}
	
	public static void loadSystemProperties(final File propertiesFile) {
		// A null or missing file is ignored silently. Load errors are printed and not rethrown.
		if (propertiesFile != null && propertiesFile.exists()) {
			InputStream is = null;
			try {
				is = new FileInputStream(propertiesFile);
				final Properties props = new Properties();
				try {
					props.load(is);
					// Loaded entries overwrite system properties of the same name. Properties.load
					// on a stream reads ISO-8859-1.
					System.getProperties().putAll(props);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
			} finally {
				if (is != null) {
					try {
						// Closing in finally releases the stream even when loading fails.
						is.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}
	
	public static void loadNativeLibrary(final String libName) {
		// libName is given without prefix or suffix; System.mapLibraryName adds them. If the
		// library is not on java.library.path, UnsatisfiedLinkError is thrown.
		System.loadLibrary(libName);
	}

	public static String formatDecibels(final double linearValue) {
		final String formatedDecibels;
		if (linearValue <= 0) {
			formatedDecibels = "Mute";
		} else {
			// This treats linearValue as an amplitude ratio: 0.5 gives about -6.02, 2.0 about
			// +6.02, and 1.0 gives 0. Zero and negative inputs are caught above as "Mute".
			final double decibelValue = 20.0 * Math.log10(linearValue);
			
			// display decibels rounded to 1 digit (-0.34 => -0.3)
			final double rounded = ((int) ((decibelValue * 10) + (decibelValue < 0 ? -0.5 : 0.5))) / 10.0;
			
			formatedDecibels = rounded + " dB";
			// Zero gets "±0.0 dB" and positives get a leading "+"; negatives already carry "-" and
			// fall through to the final return.
			if (rounded == 0.0)
				return "\u00B1" + formatedDecibels;
			else if (rounded > 0.0)
				return "+" + formatedDecibels;
		}
		return formatedDecibels;
	}

	public static String getScreenResolution() {
		// Reports the primary screen, e.g. "1920x1080"; in a headless environment this throws
		// HeadlessException.
		final Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
		return size.width + "x" + size.height;
	}
	
	public static Frame getActiveFrame() {
		// The main frame is preferred once its static instance is set; before that, the dialog
		// helper's frame is used.
		if (MainFrame.instance == null) {
			return DialogFrameHelper.getFrame();
		} else {
			return MainFrame.instance;
		}
	}

	//* NIO

	// allocates a direct buffer in native byte order
	public static ByteBuffer allocateNativeBuffer(final int capacity) {
		final ByteBuffer buffer = ByteBuffer.allocateDirect(capacity);
		// Direct buffers start out big-endian on every platform, so the order is set explicitly to
		// match native code.
		buffer.order(ByteOrder.nativeOrder());
		return buffer;
	}

	public static IntBuffer allocateNativeIntBuffer(final int capacity) {
		// Four bytes per int: 256 ints need 1024 bytes. The view keeps native order. A capacity of
		// 2^29 or more overflows the shift to a negative value, and allocation throws
		// IllegalArgumentException.
		return allocateNativeBuffer(capacity<<2).asIntBuffer();
	}

	public static FloatBuffer allocateNativeFloatBuffer(final int capacity) {
		// Four bytes per float, with the same sizing and overflow limit as the int variant.
		return allocateNativeBuffer(capacity<<2).asFloatBuffer();
	}
	
	// reads maxlength bytes from the given position into a string
	// and leaves the buffer at its previous position
	public static String readFixedString(final ByteBuffer header, final int position, final int maxlength) {
		// Needs maxlength bytes after position, else BufferUnderflowException; the bytes are decoded with the
		// platform default charset.
		final byte[] data = new byte[maxlength];
		final int current = header.position();
		// Throws IllegalArgumentException if position is beyond the buffer's limit.
		header.position(position);
		header.get(data, 0, maxlength);
		header.rewind();
		// Restoring the saved position leaves the caller's read position unchanged even though get
		// advanced it.
		header.position(current);
		return new String(data);
	}

	//* BPM

	public static double calculateBpm(final ArrayList beatEvents) {
		// Passing -1 for both window values means no window, so every gap between consecutive
		// events is used.
		final double interval = calculateAverageInterval(beatEvents, -1, -1);
		// A 500 ms interval gives 120 BPM. Fewer than two events make the interval 0, and the
		// double division yields Infinity.
		final double bpm = 60000 / interval;
		return bpm;
	}

	public static double calculateAverageInterval(final ArrayList beatEvents, final long analyzedInterval, final long analyzedIntervalSize) {
		// collect all beat intervals
		final Map<Long, Integer> beatIntervals = new HashMap<Long, Integer>();
		
		long lastTime = -1;
		for (Iterator i = beatEvents.iterator(); i.hasNext();) {
			final BeatEvent beatEvent = (BeatEvent)i.next();
			// With a window, collection stops once the previous event reaches its end and at least
			// one gap is recorded.
			if (analyzedIntervalSize > 0 && lastTime >= (analyzedInterval + analyzedIntervalSize) && beatIntervals.size() > 0) 
				break;
			
			// A gap is recorded only when there is a previous event and the current press lies
			// after the window start.
			if (lastTime >= 0 && beatEvent.getKeyDown() > analyzedInterval) {
				final long length = beatEvent.getKeyDown() - lastTime;
				// A histogram keyed by exact millisecond gap. Example presses at 0, 500, 1000,
				// 1510 and 2600 give 500 twice, 510 once and 1090 once.
				beatIntervals.put(Long.valueOf(length), beatIntervals.containsKey(Long.valueOf(length)) ? beatIntervals.get(Long.valueOf(length)) + 1 : 1);
			}

			lastTime = beatEvent.getKeyDown();
		}

		// find the beat interval with most occurrences
		long highestBeatInterval = -1;
		int numOccurrences = 0;
		for (Iterator i = beatIntervals.keySet().iterator(); i.hasNext();) {
			final long beatInterval = ((Long)i.next()).longValue();
			// Strictly greater means ties keep whichever gap the HashMap iterates first, and that
			// order is unspecified.
			if (highestBeatInterval < 0 || beatIntervals.get(Long.valueOf(beatInterval)).intValue() > numOccurrences) {
				highestBeatInterval = beatInterval;
				numOccurrences = beatIntervals.get(Long.valueOf(beatInterval)).intValue();
			}
		}
		
		// If no gap repeats, there is no reliable mode, so every gap is averaged.
		boolean useAllIntervals = numOccurrences < 2;
		
		// take average over all; intervals within 21 ms of the most frequent one are valid
		long totalBeatIntervalTime = 0;
		int numBeatIntervals = 0;
		for (Iterator i = beatIntervals.keySet().iterator(); i.hasNext();) {
			final long beatInterval = ((Long)i.next()).longValue();
			// use all that are in the valid range
			if (useAllIntervals 
					|| (beatInterval >= highestBeatInterval - 21 && 
							beatInterval <= highestBeatInterval + 21)) {
				// The sum is weighted by occurrence count. In the example, 479..521 admits 500,
				// 500 and 510, for a total of 1510 over 3 gaps, or 503.33 ms, about 119.2 BPM;
				// 1090 is left out.
				totalBeatIntervalTime += beatInterval * beatIntervals.get(Long.valueOf(beatInterval)).intValue();
				numBeatIntervals += beatIntervals.get(Long.valueOf(beatInterval)).intValue();
			}
		}
		// mark beat intervals that are actually used for computation to be able to display them
		// (lastTime continues from the collecting loop above)
		if (WaveformColors.isDebugEnabled()) {
			for (Iterator i = beatEvents.iterator(); i.hasNext();) {
				final BeatEvent beatEvent = (BeatEvent)i.next();
				// Flags each event whose gap matches the window and tolerance, so a display can
				// highlight it. This only runs when debug output is enabled.
				beatEvent.debug = beatEvent.getKeyDown() > analyzedInterval && 
						(analyzedIntervalSize <= 0 || lastTime < (analyzedInterval + analyzedIntervalSize)) &&
						beatEvent.getKeyDown() - lastTime >= highestBeatInterval - 21 && 
						beatEvent.getKeyDown() - lastTime <= highestBeatInterval + 21; 
				lastTime = beatEvent.getKeyDown();
			}
		}

		final double beatInterval;
		// With zero gaps the result is 0, and with one gap it is that gap itself.
		if (numBeatIntervals > 1) {
			beatInterval = ((double)totalBeatIntervalTime / (double)numBeatIntervals);
		} else {
			beatInterval = totalBeatIntervalTime;
		}
		return beatInterval;
	}
	
	public static void dumpXml(final PrintStream out, final XmlNode element) {
		// A null stream skips output silently.
		if (out != null) {
			dumpXmlNode(out, "", element);
		}
	}

	@SuppressWarnings("unchecked")
	public static void dumpXmlNode(final PrintStream out, final String indent, final XmlNode element) {
		// Writes one tag per line with two spaces per depth. Attribute values and text are printed
		// unescaped.
		final StringBuffer line = new StringBuffer(indent)
			.append("<").append(element.getName());
		for (final XmlNode attr : (List<XmlNode>) element.getAttributes()) {
			line.append(" ").append(attr.getName())
				.append("='").append(attr.getText()).append("'");
		}
		line.append(">");
		out.print(line.toString());
		if (element.getText() != null)
			out.print(element.getText());
		
		boolean closeTagIdented = false;
		
		final int numChildren = element.getChildCount();
		// Leaf elements close on the same line. For a with attribute x=1, text t and child b, the
		// output is "<a x='1'>t\n  <b></b>\n</a>\n".
		if (numChildren > 0) {
			out.print("\n");
			for (Iterator i = element.getChildren().iterator(); i.hasNext();) {
				final XmlNode child = (XmlNode)i.next();
				dumpXmlNode(out, indent + "  ", child);
			}
			closeTagIdented = true;
		}
		
		if (closeTagIdented)
			out.print(indent);
		out.println(new StringBuffer("</").append(element.getName()).append(">").toString());
	}
		
	public static CommandLauncher createPlatformFactory() {
		// LauncherPlatform decides which launcher is built.
		if (LauncherPlatform.useExtendedLauncher())
			return new ExtendedCommandLauncher();
		return new DefaultCommandLauncher();
	}
	
	public static void handleException(final String message, final Exception ex) {
		final String debug = System.getProperty("org.apache.commons.exec.debug", "false");
		// Tracing is off unless the debug property is "true", ignoring case.
		if ("true".equalsIgnoreCase(debug)) {
			System.err.println(message);
			ex.printStackTrace();
		}
		final String lenient = System.getProperty("org.apache.commons.exec.lenient", "true");
		// Lenient is the default, so the exception is swallowed. Any other value rethrows: runtime
		// exceptions unchanged, checked ones wrapped in a RuntimeException that keeps only the
		// message, without the original as cause.
		if (!"true".equalsIgnoreCase(lenient)) {
			if (ex instanceof RuntimeException)
				throw (RuntimeException)ex;
			else
				throw new RuntimeException(ex.getMessage());
		}
	}

	public static StringBuffer expandVariables(final String command, final Map values, final boolean onlyString) {
		final StringBuffer buffer = new StringBuffer();
		if (command == null || command.length() == 0)
			return buffer;
		// With no values, the command is returned as is and no delimiter checks are made.
		if (values == null || values.size() == 0)
			return buffer.append(command);

		final int cnt = command.length();
		int i = 0;
		while (i < cnt) {
			final char ch = command.charAt(i);

			switch (ch) {

			case '$': {
				final StringBuffer variable = new StringBuffer();
				// A trailing '$' compares against itself, not '{', so it is copied literally.
				char next = i + 1 < cnt ? command.charAt(i + 1) : ch;
				if (next == '{') {
					i++; // bump up
					i++; // bump up

					// collect the variable name, stopping at the first other character
					while (i < command.length()) {
						next = command.charAt(i);
						// A name may contain letters, digits, '_', '.', '-' and '+'; the first
						// other character ends it.
						if (next == '_' || next == '.' || next == '-' || next == '+' || Character.isLetterOrDigit(next)) {
							variable.append(next);
							i++;
						} else {
							break;
						}
					}
					if (variable.length() >= 0) {
						Object value = values.get(variable.toString());
						// File values become normalized absolute paths, other objects use
						// toString, and unknown names stay as "${name}". With {name=demo}, "run
						// ${name} ${out}" becomes "run demo ${out}".
						if (value instanceof File)
							value = MixerUtils.normalizePath(((File)value).getAbsolutePath());
						else if (value != null)
							value = value.toString();

						if (value != null)
							buffer.append(value);
						else
							buffer.append("${").append(variable.toString()).append("}");

						/* Get the next '}' */
						next = i < cnt ? command.charAt(i) : ch;
						if (next != '}') {
							throw new RuntimeException("Delimiter not found for : " + variable);
						}
					}
					// Steps past the closing '}'.
					i++;
				} else {
					buffer.append(ch);
					i++;
				}

				break;
			}
			default: {
				buffer.append(ch);
				i++;
				break;
			}
			}
		}
		return buffer;
	}

	public static String normalizePath(final String path) {
		// Both separator kinds become the platform's: on Windows "a/b\c" becomes "a\b\c", and
		// elsewhere a backslash inside a name also turns into '/'.
		String normalized = path.replace('/', File.separatorChar);
		normalized = normalized.replace('\\', File.separatorChar);
		return normalized;
	}

	public static String joinArguments(final String[] arguments, final String fillchar) {
		final StringBuffer joined = new StringBuffer();
		for (int i = 0; i < arguments.length; i++) {
			// The separator goes only between items: {"a","b"} with " " gives "a b", and an empty
			// array gives "". Null items append as "null".
			if (i > 0) joined.append(fillchar);
			joined.append(arguments[i]);
		}
		return joined.toString();
	}

	public static String quoteArgument(final String argument) {
		// Trim all ' and " from the argument
		String cleanedArgument = argument.trim();

		// Strips any run of mixed quote characters from both ends, so "  'hello world'  " becomes
		// hello world.
		while (cleanedArgument.startsWith("'") || cleanedArgument.startsWith("\"")) {
			cleanedArgument = cleanedArgument.substring(1);
		}

		while (cleanedArgument.endsWith("'") || cleanedArgument.endsWith("\"")) {
			cleanedArgument = cleanedArgument.substring(0, cleanedArgument.length() - 1);
		}

		final StringBuffer buf = new StringBuffer();
		// Content with a double quote is wrapped in single quotes. Content holding both quote
		// kinds cannot be wrapped and is rejected.
		if (cleanedArgument.indexOf("\"") >= 0) {
			if (cleanedArgument.indexOf("'") >= 0) {
				throw new IllegalArgumentException("Can't handle single and double quotes in same argument");
			} else {
				return buf.append("'").append(cleanedArgument).append("'").toString();
			}
		} else if (cleanedArgument.indexOf("'") >= 0 || cleanedArgument.indexOf(" ") >= 0) {
			return buf.append("\"").append(cleanedArgument).append("\"").toString();
		} else {
			return cleanedArgument;
		}
	}

}
