package solvato;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/** Sound files for the media tests. */
final class MediaFixture {

    private MediaFixture() {
    }

    /** A stereo WAV file of that many milliseconds, in a new temporary folder. */
    static File wav(String name, int ms) throws Exception {
        AudioFormat format = new AudioFormat(44100, 16, 2, true, false);
        byte[] pcm = new byte[ms * 441 / 10 * 4];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) (i * 7);
        }
        File file = new File(Files.createTempDirectory("media").toFile(), name);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length / 4), AudioFileFormat.Type.WAVE, file);
        return file;
    }
}
