package solvato;

import java.io.File;

/**
 * An entry of the jingle player's list: a sample file, shown by its name.
 */
public final class MixerItem {

	public final File sample;

	public MixerItem(File sample) {
		this.sample = sample;
	}

	@Override
	public String toString() {
		return sample.getName();
	}
}
