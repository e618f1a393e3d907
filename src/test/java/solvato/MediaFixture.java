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
import com.googlecode.mp4parser.boxes.apple.AppleAlbumBox;
import com.googlecode.mp4parser.boxes.apple.AppleCommentBox;
import com.googlecode.mp4parser.boxes.apple.AppleGenreBox;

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

    /** An MP4 file of just its tags (moov/udta/meta/ilst) with that album, genre and comment, in the folder. */
    static File taggedMp4(File dir, String name, String album, String genre, String comment) throws Exception {
        AppleAlbumBox albumItem = new AppleAlbumBox();
        albumItem.setValue(album);
        AppleGenreBox genreItem = new AppleGenreBox();
        genreItem.setValue(genre);
        AppleCommentBox commentItem = new AppleCommentBox();
        commentItem.setValue(comment);
        AppleItemListBox items = new AppleItemListBox();
        items.addBox(albumItem);
        items.addBox(genreItem);
        items.addBox(commentItem);
        MetaBox meta = new MetaBox();
        meta.addBox(items);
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
}
