/*
 * Drives the FileCut activity on MP3 files that the test builds byte by byte. Each file is a
 * 20-byte ID3v2 tag followed by frames whose known gains and sizes make the decoder's results
 * exact. Work done on worker threads reaches the UI through the main looper, so await polls and
 * idles until a condition holds. The first test checks the loaded numbers, moves the start marker,
 * saves, and sets the result as the default ringtone. The second checks that an unsupported
 * extension is refused.
 */
package com.jaltenix.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jaltenix.cut.SoundFile;
import com.jaltenix.stubs.MediaProviderStub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


import unnamed.AppConstants;

/**
 * The ringtone cutter, opened as PlaylistItemActionListener opens it, on MP3 files the test makes.
 */
@RunWith(RobolectricTestRunner.class)
public class FileCutTest {
    /**
     * At 1152 samples per frame and 44100 Hz, 40 frames last 40 × 1152 / 44100 ≈ 1.045 s, which
     * the end field shows as "1.04".
     */
    static final int FRAMES = 40;
    static final int FRAME_LENGTH = 417; // MPEG-1 Layer III, 128 kbit/s, 44100 Hz, no padding

    /** An ID3v2 tag, then FRAMES frames whose first granule has global_gain 100 + frame index. */
    static byte[] mp3(int frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Ten tag-header bytes whose last byte gives a tag body of 10, then that body as zeros, so
        // the first frame starts at offset 20.
        out.write(new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 10}, 0, 10);
        out.write(new byte[10], 0, 10);
        for (int i = 0; i < frames; i++) {
            byte[] frame = new byte[FRAME_LENGTH];
            frame[0] = (byte) 0xff;
            frame[1] = (byte) 0xfb;
            frame[2] = (byte) 0x90;
            frame[3] = 0x00; // stereo
            // side info after the 4-byte header: 9+3+8 bits, then part2_3_length (12), big_values (9), global_gain (8)
            int bit = 32 + 20;
            // Each write returns the next free bit, so the three fields lie end to end and
            // global_gain lands right after big_values.
            bit = putBits(frame, bit, 12, 100);
            bit = putBits(frame, bit, 9, 0);
            // Frame i carries gain 100 + i, so the last of the 40 frames has 139, as the test
            // asserts.
            putBits(frame, bit, 8, 100 + i);
            out.write(frame, 0, frame.length);
        }
        return out.toByteArray();
    }

    /**
     * Writes the lowest count bits of value into data, most significant bit first, starting at bit
     * index bit, and returns the bit index after them. Bits are only ORed in, so the target bits
     * must start out zero, as they do in a fresh frame. For example, bit 52 lands in byte 52 >> 3
     * = 6 under mask 0x80 >> (52 & 7) = 0x08.
     */
    private static int putBits(byte[] data, int bit, int count, int value) {
        for (int i = count - 1; i >= 0; i--, bit++) {
            if (((value >> i) & 1) != 0) {
                data[bit >> 3] |= (byte) (0x80 >> (bit & 7));
            }
        }
        return bit;
    }

    private static File writeSong(String name, byte[] bytes) throws IOException {
        File dir = new File(AppConstants.musicDir);
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(FRAMES * 26, 0));
        return file;
    }

    private static FileCut open(File song, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileCut.class);
        intent.putExtra("filename", song.getAbsolutePath());
        intent.putExtra("title", title);
        // setup() takes the activity through create, start and resume, so loading has started when
        // this returns.
        return Robolectric.buildActivity(FileCut.class, intent).setup().get();
    }

    /** Runs the main looper until the worker threads' result is there. */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.call());
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals text exactly;
     * returns null if there is none.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loadsMarksAndSavesASelectionThatBecomesTheRingtone() throws Exception {
        // Registered before the activity opens, so saving and the ringtone step have a media
        // provider to work against.
        MediaProviderStub.register();
        byte[] song = mp3(FRAMES);
        final FileCut cut = open(writeSong("song.mp3", song), "cut");
        // Waits for two things: the decoded file must reach the waveform, and the view must be
        // laid out, because markers are placed in pixels.
        await(() -> cut.waveform.hasSoundFile() && cut.viewHeight > 0);

        assertEquals(FRAMES, cut.soundFile.getNumFrames());
        assertEquals(44100, cut.soundFile.getSampleRate());
        assertEquals(1152, cut.soundFile.getSamplesPerFrame());
        assertEquals(139, cut.soundFile.getFrameGains()[39]);
        // the fields follow the markers: the whole song, 40 frames of 1152 samples
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("0.00", cut.startText.getText().toString());
        assertEquals(String.format(Locale.US, "%.2f", FRAMES * 1152 / 44100.0), cut.endText.getText().toString());

        // typing a start time moves the start marker to frame 10
        cut.startText.requestFocus();
        // 0.26 s × 44100 / 1152 ≈ 9.95 frames, and the marker ends at frame 10, which starts at 10
        // × 1152 / 44100 ≈ 0.261 s.
        cut.startText.setText("0.26");
        assertEquals(10, cut.waveform.pixelsToFrames(cut.startPos));

        // The button is found by its label, because the test looks it up through the window's view
        // tree.
        button(cut.getWindow().getDecorView(), "保存").performClick();
        AlertDialog saveDialog = ShadowAlertDialog.getLatestAlertDialog();
        saveDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The saved file's name comes from the "title" extra ("cut") inside the ringtone folder.
        final File saved = new File(AppConstants.ringtoneDir + "cut.mp3");
        // A dialog other than the save dialog must be showing and the file must exist, since
        // saving runs off the main thread.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != saveDialog
                && ShadowAlertDialog.getLatestAlertDialog().isShowing() && saved.exists());

        // The save keeps frames 10 to 39 byte for byte, without the 20-byte tag: the slice starts
        // at 20 + 10 × 417 = 4190 and ends at 20 + 40 × 417 = 16700.
        byte[] expected = Arrays.copyOfRange(song, 20 + 10 * FRAME_LENGTH, 20 + FRAMES * FRAME_LENGTH);
        assertArrayEquals(expected, Files.readAllBytes(saved.toPath()));
        // Decoding the cut again must give 40 − 10 = 30 frames.
        assertEquals(FRAMES - 10, SoundFile.create(saved.getPath(), null).getNumFrames());

        // after saving a ringtone: "设为默认铃声"
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Context context = RuntimeEnvironment.getApplication();
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        // The result Intent's data must be the URI that became the default ringtone, so the caller
        // gets back the same entry.
        assertEquals(shadowOf(cut).getResultIntent().getData(), ringtone);
        assertTrue(cut.isFinishing());
    }

    @Test
    public void unsupportedFileShowsTheBadExtensionError() throws Exception {
        // 100 zero bytes: only the extension matters here.
        final FileCut cut = open(writeSong("song.wav", new byte[100]), "wav");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is the resource string, a space, then the extension.
        assertEquals(cut.getString(R.string.bad_extension_error) + " wav", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cut.isFinishing());
    }
}
