package solvato;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

/**
 * <P> A reader that passes the first line of the wrapped reader through, drops the second line
 * and passes everything after it through.</P>
 */
public final class SkipFirstLineReader extends FilterReader {
	/**
	 * 0 while in the first line, 1 while dropping the second, 2 or more passes everything through.
	 */
	private int lineState = 0;

	public SkipFirstLineReader(final Reader is) {
		super(is);
	}

	@Override
	public final int read() throws IOException {
		int core = super.read();
		if (lineState > 1) return core;
		if (lineState <= 0) {
			if (core == 0x0a)
				lineState++;
			return core;
		} else {
			// Consumes the rest of the second line including its '\n'; at end of stream -1 is
			// returned.
			while (core != -1 && (char)core != '\n')
				core = super.read();
			lineState++;
			return super.read();
		}
	}

	@Override
	public final int read(final char[] cbuf) throws IOException {
		return read(cbuf, 0, cbuf.length);
	}

	@Override
	public final int read( char[] cbuf, int off, int len) throws IOException {
		if (lineState > 1) return super.read(cbuf, off, len);
		// Same size as cbuf so the same offsets can be used for both arrays.
		char[] core = new char[cbuf.length];
		int outBytes = 0;
		int outIndex = off;
		final int read = super.read(core, off, len);
		if (read < 0)
			return -1;
		for (int i = off; i < off + read; i++)
		{
			if (lineState <= 0) {
				cbuf[outIndex++] = core[i];
				outBytes++;
				if (core[i] == '\n')	// important that this be the last thing done for this state, to avoid chomping the 1st byte of the next line
					lineState++;
			} 
			else if (lineState > 1) {
				cbuf[outIndex++] = core[i];
				outBytes++;
			} else if (core[i] == '\n')
				lineState++;
		}
		// Can be 0 although len was positive, when every character read belonged to the dropped
		// line.
		return outBytes;
	}
}
