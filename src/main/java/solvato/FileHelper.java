package solvato;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * File operations: copying, listing, deleting and normalising paths.
 */
public class FileHelper {

	private static Logger logger = Logger.getLogger(FileHelper.class.getName());

	/**
	 * Copies the file; a directory as target receives a file of the same name.
	 *
	 * @return true if copied
	 */
	public static boolean copyFile(File source, File target) {
		try {
			if (target.isDirectory()) {
				FileUtils.copyFileToDirectory(source, target);
			} else {
				FileUtils.copyFile(source, target);
			}
			return true;
		} catch (IOException e) {
			logger.log(Level.WARNING, "Cannot copy " + source + " to " + target, e);
			return false;
		}
	}

	/** The absolute file with "." and ".." resolved. */
	public static File normalize(File file) {
		return file.toPath().toAbsolutePath().normalize().toFile();
	}

	public static File normalizeFile(File file) {
		return normalize(file);
	}

	public static File normalizePath(File file) {
		return normalize(file);
	}

	/** The file in the same directory with the given base name and the file's extension. */
	public static File resolveChild(File file, String name) {
		String extension = findExtension(file.getName());
		return new File(file.getParentFile(), extension.length() == 0 ? name : name + "." + extension);
	}

	/** The extension of the file name without the dot, lower case; "" if it has none. */
	public static String findExtension(String path) {
		String name = new File(path).getName();
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
	}

	/** Reads the stream as UTF-8 text and closes it; a stream that cannot be read gives "". */
	public static String readStream(InputStream in) {
		try (InputStream stream = in) {
			return IOUtils.toString(stream, StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * The files the filter accepts in the directory, or the file itself if it is one; with
	 * <code>recursive</code> also those in sub-directories.
	 */
	public static ArrayList collectFiles(File root, FileFilter filter, boolean recursive) {
		ArrayList files = new ArrayList();
		if (root.isFile()) {
			if (filter.accept(root)) {
				files.add(root);
			}
			return files;
		}
		File[] children = root.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					if (recursive) {
						files.addAll(collectFiles(child, filter, true));
					}
				} else if (filter.accept(child)) {
					files.add(child);
				}
			}
		}
		return files;
	}

	/**
	 * Deletes the files the filter accepts in the directory; with <code>recursive</code> also in
	 * sub-directories.
	 */
	public static void deleteFiles(File directory, FilenameFilter filter, boolean recursive) throws IOException {
		File[] children = directory.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				if (recursive) {
					deleteFiles(child, filter, true);
				}
			} else if (filter.accept(directory, child.getName())) {
				FileUtils.forceDelete(child);
			}
		}
	}

	/**
	 * URLs of the files in the given resource folder of the application's resources, which are a
	 * directory or a jar.
	 */
	public static ArrayList findBlurbUrls(File resources, String folder) {
		ArrayList urls = new ArrayList();
		try {
			if (resources.isDirectory()) {
				File[] files = new File(resources, folder).listFiles();
				if (files != null) {
					for (File file : files) {
						urls.add(file.toURI().toURL());
					}
				}
			} else {
				ZipFile zip = new ZipFile(resources);
				try {
					for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
						ZipEntry entry = entries.nextElement();
						if (!entry.isDirectory() && entry.getName().startsWith(folder + "/")) {
							urls.add(new URL("jar:" + resources.toURI().toURL() + "!/" + entry.getName()));
						}
					}
				} finally {
					zip.close();
				}
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "Cannot list " + folder + " in " + resources, e);
		}
		return urls;
	}
}
