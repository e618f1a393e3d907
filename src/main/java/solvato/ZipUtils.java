/*
 * Streams bytes between files and zip archives with java.util.zip, copying through IOUtils.copy.
 * Every stream is closed in a finally block, so a failed copy still releases its file.
 */
package solvato;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

/**
 * Packs files into and unpacks them from zip archives.
 */
public final class ZipUtils {

	private ZipUtils() {
	}

	/** Unpacks the zip file into the directory, creating its folders */
	public static void unzip(File zipFile, File targetDir) throws IOException {
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
		try {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				File target = new File(targetDir, entry.getName());
				// An entry whose canonical path lies outside the target directory, such as one
				// named ../x, stops the whole unpack with an IOException.
				if (!target.getCanonicalFile().toPath().startsWith(targetDir.getCanonicalFile().toPath())) {
					throw new IOException("Entry is outside the target directory: " + entry.getName());
				}
				if (entry.isDirectory()) {
					target.mkdirs();
				} else {
					// File entries can come before any entry for their folder, so the parent
					// folders are made here.
					target.getParentFile().mkdirs();
					OutputStream out = new FileOutputStream(target);
					try {
						// The copy ends at the end of the current entry, because the zip stream
						// reports end of data there.
						IOUtils.copy(in, out);
					} finally {
						out.close();
					}
				}
			}
		} finally {
			in.close();
		}
	}

	/** Packs the existing files, each under its own name, into the zip file */
	public static void zip(File[] files, File zipFile) throws IOException {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
		try {
			for (File file : files) {
				if (!file.isFile()) {
					continue;
				}
				// Only the file name is stored, so two files with the same name make
				// ZipOutputStream throw a ZipException for a duplicate entry.
				out.putNextEntry(new ZipEntry(file.getName()));
				InputStream in = new FileInputStream(file);
				try {
					IOUtils.copy(in, out);
				} finally {
					in.close();
				}
				out.closeEntry();
			}
		} finally {
			out.close();
		}
	}
}
