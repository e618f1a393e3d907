package solvato;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import com.coremedia.iso.boxes.MetaBox;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.UserDataBox;
import com.coremedia.iso.boxes.apple.AppleItemListBox;
import com.googlecode.mp4parser.boxes.apple.Utf8AppleDataBox;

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

    /** An MP4 file of just its tags (moov/udta/meta/ilst) holding those items, in the folder. */
    static File taggedMp4(File dir, String name, Utf8AppleDataBox... items) throws Exception {
        AppleItemListBox itemList = new AppleItemListBox();
        for (Utf8AppleDataBox item : items) {
            itemList.addBox(item);
        }
        MetaBox meta = new MetaBox();
        meta.addBox(itemList);
        UserDataBox userData = new UserDataBox();
        userData.addBox(meta);
        MovieBox movie = new MovieBox();
        movie.addBox(userData);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            movie.getBox(out.getChannel());
        }
        return file;
    }

    /** The MP4 tag item with that value. */
    static <T extends Utf8AppleDataBox> T item(T item, String value) {
        item.setValue(value);
        return item;
    }
}
