/*
 * Uploads a song over the "/websocket/sharebox" WebSocket and checks that an identical file lands
 * in a temporary archive folder. The test then stops and restarts the remote control and sends two
 * upload requests. It expects exactly one answer per request, in order.
 */
package solvato;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The song upload server ("sharebox") starts with the remote control; a client on this machine uploads a song,
 * which lands in the archive; after the remote control is switched off and on, each upload request is answered once.
 */
public class RemoteControlServerTest {

    @Test(timeout = 120000)
    public void uploadedSongIsTakenIntoTheArchive() throws Exception {
        File songs = Files.createTempDirectory("sharebox").toFile();
        RemoteControlServer.getInstance().setBaseDirectory(songs);
        RemoteControlService.getInstance().start3();
        // port is a private field of the server, so it is read by reflection each time a client
        // connects.
        Field port = RemoteControlServer.class.getDeclaredField("port");
        port.setAccessible(true);

        SocketClientFixture client = new SocketClientFixture(port.getInt(RemoteControlServer.getInstance()), "/websocket/sharebox");
        JSONObject upload = new JSONObject().put("key", "k1").put("filename", "song.wav")
            .put("artist", "Someone").put("title", "Uploaded");
        // Each message is built from a copy of upload, because JSONObject.put changes the object
        // it is called on and would otherwise leave cmd and key in the shared template.
        client.send(new JSONObject(upload.toString()).put("cmd", "request_for_upload").toString());
        JSONObject answer = client.next("response_for_upload");
        assertEquals("k1", answer.getString("key"));
        assertTrue(answer.getBoolean("accepted"));

        byte[] song = Files.readAllBytes(MediaFixture.wav("song.wav", 250).toPath());
        client.send(new JSONObject(upload.toString()).put("cmd", "start_upload").toString());
        client.send(song);
        client.send(new JSONObject().put("cmd", "upload_finished").toString());

        File stored = new File(songs, "song.wav");
        // Polls until the archive lists the stored path. The 120 s test timeout bounds the loop.
        while (CueRegistry.getInstance().findTrack(stored.getPath()) == null) {
            Thread.sleep(100);
        }
        assertArrayEquals(song, Files.readAllBytes(stored.toPath()));
        client.closeBlocking();

        // switched off and on again, each upload request is answered once
        RemoteControlService.getInstance().stop();
        RemoteControlService.getInstance().start3();
        // The port is read again after the restart, so the client connects wherever the restarted
        // server listens.
        SocketClientFixture again = new SocketClientFixture(port.getInt(RemoteControlServer.getInstance()), "/websocket/sharebox");
        again.send(new JSONObject(upload.toString()).put("key", "k2").put("cmd", "request_for_upload").toString());
        again.send(new JSONObject(upload.toString()).put("key", "k3").put("cmd", "request_for_upload").toString());
        // A second answer for k2 would be read here in place of k3's and fail the next assertion.
        assertEquals("k2", again.next("response_for_upload").getString("key"));
        assertEquals("k3", again.next("response_for_upload").getString("key"));
        again.closeBlocking();
    }
}
