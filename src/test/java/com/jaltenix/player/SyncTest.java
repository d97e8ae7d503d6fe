/*
 * Drives sync end to end: the 同步 button on MainView opens Synchronous, the ftp address it shows is
 * parsed, and a commons-net FTPClient logs in as a computer would and uploads two MP3s, whose
 * bytes are then checked in the sync folder. Closing the screen must leave the port refusing
 * connections. A second test covers the text shown when Wi-Fi has no address.
 */
package com.jaltenix.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.jaltenix.Device;
import com.jaltenix.ftp.Globals;
import com.jaltenix.stubs.MusicServerStub;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import unnamed.AppConstants;

/**
 * Wi-Fi sync: 同步 opens the Synchronous screen, which runs the FTP server a computer uploads songs to
 * while the screen is open.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The port may not be listening yet when the address is shown, so this makes up to 101
     * attempts 50 ms apart, each with a 2 s connect timeout, and rethrows the last failure.
     */
    private static FTPClient connect(String host, int port) throws Exception {
        FTPClient client = new FTPClient();
        client.setConnectTimeout(2000);
        for (int i = 0; ; i++) {
            try {
                client.connect(host, port);
                return client;
            } catch (IOException e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
    }

    @Test
    public void computerUploadsTwoSongsUntilTheScreenCloses() throws Exception {
        Device device = new Device();
        MusicServerStub server = Device.musicServer();
        try {
            View main = device.launch(new Intent(app, MainView.class)).getWindow().getDecorView();
            device.idle();
            ArrayList<View> found = new ArrayList<View>();
            // Finds the button by the text a user sees and clicks the first match.
            main.findViewsWithText(found, app.getString(R.string.synchronization), View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            Synchronous screen = (Synchronous) device.launchStarted();
            device.idle();

            String shown = ((TextView) screen.findViewById(R.id.synchronous_ip)).getText().toString();
            Matcher url = Pattern.compile("^ftp://([0-9.]+):(\\d+)/").matcher(shown);
            assertTrue(shown, url.find());
            assertTrue(shown.endsWith(app.getString(R.string.pst_userandpwd)));
            String host = url.group(1);
            int port = Integer.parseInt(url.group(2));

            FTPClient client = connect(host, port);
            assertTrue(client.login("anonymous", "pc@localhost"));
            // Binary type keeps the MP3 bytes unchanged, where ASCII mode may rewrite line
            // endings; passive mode has the client open the data connection to the server.
            client.setFileType(FTP.BINARY_FILE_TYPE);
            client.enterLocalPassiveMode();
            byte[] first = FileCutTest.mp3(3);
            byte[] second = FileCutTest.mp3(5);
            assertTrue(client.storeFile("first.mp3", new ByteArrayInputStream(first)));
            assertTrue(client.storeFile("second.mp3", new ByteArrayInputStream(second)));
            client.logout();
            client.disconnect();
            // Each upload lands byte for byte under the sync library folder, under the name it was
            // sent with.
            assertArrayEquals(first, Files.readAllBytes(new File(AppConstants.syncLibraryDir, "first.mp3").toPath()));
            assertArrayEquals(second, Files.readAllBytes(new File(AppConstants.syncLibraryDir, "second.mp3").toPath()));

            // 关闭: the screen finishes, and its end stops the server
            screen.findViewById(R.id.synchronous_btn).performClick();
            device.idle();
            try {
                // A refused connection on a closed port fails without waiting, so no timeout is
                // set here.
                new FTPClient().connect(host, port);
                fail("the server still takes connections");
            } catch (IOException expected) {
            }
        } finally {
            // Shut down even when an assert fails, so no activity or server is left for the next
            // test.
            device.shutDown();
            server.stop();
        }
    }

    @Test
    public void withoutWifiTheScreenSaysSo() throws Exception {
        // a Wi-Fi connection without an address; the context as the 同步 button sets it
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(ShadowWifiInfo.newInstance());
        Globals.setContext(app);
        // setup() alone runs the screen's start; with no address it shows cant_get_url in place of
        // the ftp address.
        Synchronous screen = Robolectric.buildActivity(Synchronous.class).setup().get();
        assertEquals(screen.getString(R.string.cant_get_url),
                ((TextView) screen.findViewById(R.id.synchronous_ip)).getText().toString());
    }
}
