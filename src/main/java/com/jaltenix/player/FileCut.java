/*
 * A single activity that loads a song, shows it and cuts it. loadFromFile starts two threads, one
 * for the MediaPlayer and one that reads the SoundFile, and onLoadDone hands the frames to the
 * WaveformView, fits the zoom and selects the whole song. Marker drags, scrolling and playback
 * change startPos, endPos or offset and then call updateDisplay, which clamps them, redraws and
 * moves the marker views; while playing, a runnable repeats this every 50 ms. Saving goes through
 * a dialog, a message handler and saveRingtone, which starts a save thread, and onSaveDone
 * registers the written file with the media store and offers follow-up choices.
 */
package com.jaltenix.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltenix.cut.CutPrefs;
import com.jaltenix.cut.SoundFile;
import com.jaltenix.util.LogUtil;

import java.io.File;
import java.util.Locale;

import unnamed.AppConstants;

/**
 * 铃声剪辑: shows the waveform of the song given by the "filename" extra, lets the start and end
 * markers be dragged or typed, plays the selection, and saves it under AppConstants.ringtoneDir as
 * a ringtone, notification, alarm or music file.
 */
public class FileCut extends Activity {
    /**
     * The request code that onActivityResult matches for the contact picker.
     */
    private static final int REQUEST_CONTACT = 1;

    // Selection, in waveform pixels, and the values last written to the text fields.
    int startPos;
    int endPos;
    /**
     * Both start at -1, a value updateDisplay never leaves in startPos or endPos.
     */
    int lastStartPos = -1;
    int lastEndPos = -1;
    EditText startText;
    EditText endText;
    /** Kept off the window: the loader writes it from its own thread. */
    TextView errorText;
    /**
     * Created in onCreate; the runnables for the fields, the markers and the redraw are posted
     * through it.
     */
    Handler handler;
    Runnable fieldRefresher;
    boolean isPlaying;
    /**
     * Null until it is loaded, and togglePlayback does nothing while it is null.
     */
    MediaPlayer player;
    // Bounds of the part being played, in ms.
    int minPos;
    int maxPos;
    /**
     * Added to player.getCurrentPosition() wherever the playback time is read; togglePlayback
     * resets it to 0.
     */
    int startOffset;
    MarkerView startMarker;
    MarkerView endMarker;
    WaveformView waveform;
    int viewHeight;
    File inputFile;
    /**
     * A kind index from 0 to 3, whose radio button in the save dialog has id lastKind + 1.
     */
    int lastKind;
    SoundFile soundFile;
    ProgressDialog progressDialog;
    long lastProgressUpdate;
    /**
     * Set true before the load threads start, and set false by onCancelLoad and onDestroy.
     */
    boolean keepRunning;
    int saveKind;
    View warningView;
    String imagePath;

    private String title;
    /**
     * The pixel position of the waveform shown at the view's left edge.
     */
    private int offset;
    /**
     * 8 dp converted to pixels; markers are centred on their positions.
     */
    private int markerWidth;
    /**
     * The marker's position when a drag began; each move adds its total delta to this value.
     */
    private int touchStartPos;
    /**
     * Whether each marker is shown; updateDisplay hides a marker once when it scrolls out of view.
     */
    private boolean startVisible = true;
    private boolean endVisible = true;
    private Button playButton;
    /**
     * Set by pickContact and read in onActivityResult.
     */
    private Uri contactRingtoneUri;
    /**
     * Reposted every 50 ms by updateDisplay while playing.
     */
    private final Runnable redrawer = new RedrawRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        // The "filename" extra is required, since new File(null) throws NullPointerException.
        inputFile = new File(getIntent().getStringExtra("filename"));
        title = getIntent().getStringExtra("title");
        if (title == null) {
            // Drops only the last extension, so "a.b.mp3" becomes "a.b".
            title = inputFile.getName().replaceFirst("\\.[^.]*$", "");
        }
        setContentView(createLayout());

        fieldRefresher = new FieldRefreshRunnable(this);
        // Removed again in onDestroy.
        handler.postDelayed(fieldRefresher, 100);
        loadFromFile();
    }

    private View createLayout() {
        float density = getResources().getDisplayMetrics().density;
        // At density 2.0 this gives 16 pixels.
        markerWidth = (int) (8 * density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView hint = new TextView(this);
        hint.setText("拖动两端的标记选择片段，剪辑的铃声保存在 " + AppConstants.ringtoneDir + " （点击关闭）");
        hint.setOnClickListener(new HideClickListener(this));
        warningView = hint;
        root.addView(hint);

        FrameLayout waveArea = new FrameLayout(this);
        waveform = new WaveformView(this);
        waveArea.addView(waveform, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        startMarker = new MarkerView(this, Color.rgb(0xff, 0x98, 0x00));
        endMarker = new MarkerView(this, Color.rgb(0x21, 0x96, 0xf3));
        // Gravity.LEFT makes leftMargin the marker's x position, which placeMarker sets.
        waveArea.addView(startMarker, new FrameLayout.LayoutParams(markerWidth,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
        waveArea.addView(endMarker, new FrameLayout.LayoutParams(markerWidth,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
        // A height of 0 with weight 1 gives the waveform all the height the other rows leave free.
        root.addView(waveArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout times = new LinearLayout(this);
        // One watcher serves both time fields.
        TimeTextWatcher timeWatcher = new TimeTextWatcher(this);
        startText = addTimeField(times, "开始(秒)", timeWatcher);
        endText = addTimeField(times, "结束(秒)", timeWatcher);
        root.addView(times);

        LinearLayout buttons = new LinearLayout(this);
        addButton(buttons, "<<", new RewindClickListener(this));
        playButton = addButton(buttons, "播放", new SaveClickListener(this));
        addButton(buttons, ">>", new ForwardClickListener(this));
        root.addView(buttons);
        LinearLayout buttons2 = new LinearLayout(this);
        addButton(buttons2, "设为开始", new SetStartClickListener(this));
        addButton(buttons2, "设为结束", new MarkerClickListener(this));
        addButton(buttons2, "重置", new ResetClickListener(this));
        addButton(buttons2, "保存", new UndoClickListener(this));
        root.addView(buttons2);

        errorText = new TextView(this);
        return root;
    }

    private EditText addTimeField(LinearLayout row, String label, TimeTextWatcher watcher) {
        TextView labelView = new TextView(this);
        labelView.setText(label);
        row.addView(labelView);
        EditText field = new EditText(this);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        field.addTextChangedListener(watcher);
        row.addView(field, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return field;
    }

    private Button addButton(LinearLayout row, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        // A width of 0 with weight 1 splits the row evenly among its children.
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void loadFromFile() {
        // Set before either thread starts, so both threads see it.
        keepRunning = true;
        lastProgressUpdate = System.currentTimeMillis();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在读取 " + inputFile.getName());
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new CancelListener(this));
        progressDialog.show();

        // Both threads run at the same time, so the player and the frames can finish in either
        // order.
        new PlayerLoadThread(this).start();
        new SoundFileLoadThread(this, new ProgressListenerImpl(this)).start();
    }

    @Override
    protected void onDestroy() {
        // The posted callbacks are removed so that none runs after destruction; the player is
        // stopped only if it is playing, but it is always released.
        keepRunning = false;
        handler.removeCallbacks(fieldRefresher);
        handler.removeCallbacks(redrawer);
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Clears the flag that loadFromFile set.
     */
    static void onCancelLoad(FileCut owner) {
        owner.keepRunning = false;
    }

    /**
     * The seconds at a waveform position, as the time fields show them ("12.34").
     */
    static String formatPixels(FileCut owner, int pixels) {
        // Returns an empty string until a sound file is set, because converting pixels to time
        // needs its timing.
        if (!owner.waveform.hasSoundFile()) {
            return "";
        }
        // Locale.US keeps the decimal separator a dot, as the numeric fields expect; a German
        // locale would give "12,34".
        return String.format(Locale.US, "%.2f", owner.waveform.pixelsToSeconds(pixels));
    }

    static void onLoadDone(FileCut owner) {
        owner.waveform.setSoundFile(owner.soundFile);
        // Before the first layout getWidth() is 0, so the screen width is used instead.
        int width = owner.waveform.getWidth() > 0 ? owner.waveform.getWidth()
                : owner.getResources().getDisplayMetrics().widthPixels;
        int zoomLevel = owner.waveform.zoomLevelToFit(width);
        // The zoom is set before resetMarkers, whose end position is maxPos at this zoom.
        owner.waveform.setZoomLevel(zoomLevel);
        owner.resetMarkers();
        resetRegion(owner);
        owner.handler.post(new SeekZoomRunnable(owner, zoomLevel));
        owner.updateDisplay();
    }

    static void resetRegion(FileCut owner) {
        owner.offset = 0;
    }

    void resetMarkers() {
        startPos = 0;
        // Selects the whole song.
        endPos = waveform.maxPos();
    }

    /**
     * Asks for a contact whose ringtone becomes ringtoneUri; onActivityResult finishes the job.
     */
    static void pickContact(FileCut owner, Uri ringtoneUri) {
        // Stored before the picker starts, because the picked contact only comes back in
        // onActivityResult.
        owner.contactRingtoneUri = ringtoneUri;
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        owner.startActivityForResult(intent, REQUEST_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CONTACT) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            ContentValues values = new ContentValues();
            // The contact's CUSTOM_RINGTONE column takes the uri as a string.
            values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, contactRingtoneUri.toString());
            getContentResolver().update(data.getData(), values, null, null);
            Toast.makeText(this, "已设为联系人的铃声", Toast.LENGTH_SHORT).show();
        }
        // Finishes the activity whether or not a contact was picked.
        finish();
    }

    /**
     * The play button: pauses while playing, else plays the selection from startPosition.
     */
    static void togglePlayback(FileCut owner, int startPosition) {
        if (owner.isPlaying) {
            owner.handlePause();
            return;
        }
        if (owner.player == null) {
            return;
        }
        // Plays from startPosition to endPos, both converted to ms; updateDisplay pauses once the
        // playback time reaches maxPos.
        owner.minPos = owner.waveform.pixelsToMillisecs(startPosition);
        owner.maxPos = owner.waveform.pixelsToMillisecs(owner.endPos);
        owner.startOffset = 0;
        owner.player.setOnCompletionListener(new CompletionListener(owner));
        owner.player.seekTo(owner.minPos);
        owner.player.start();
        owner.isPlaying = true;
        owner.playButton.setText("暂停");
        // Starts the 50 ms redraw cycle, because isPlaying is now true.
        owner.updateDisplay();
    }

    private void handlePause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        isPlaying = false;
        waveform.setPlayback(-1);
        playButton.setText("播放");
        // Removing the pending redraw ends the cycle.
        handler.removeCallbacks(redrawer);
        waveform.invalidate();
    }

    void onPlaybackComplete() {
        handlePause();
    }

    /**
     * "Set end here": while playing, the playback position becomes the end of the selection.
     */
    void markPosition() {
        if (isPlaying) {
            // Example: at 12500 ms the end marker moves to the pixel for 12.5 s.
            endPos = waveform.millisecsToPixels(player.getCurrentPosition() + startOffset);
            updateDisplay();
        }
    }

    /**
     * Scrolls the waveform so that the marker is in sight.
     */
    void selectMarker(MarkerView marker) {
        int pos = marker == startMarker ? startPos : endPos;
        // Example: with width 800, offset 200 and endPos 1500, the position lies past 1000, so
        // offset becomes 1100 and updateDisplay then clamps it.
        if (pos < offset || pos > offset + waveform.getWidth()) {
            offset = pos - waveform.getWidth() / 2;
        }
        updateDisplay();
    }

    void markerTouchStart(MarkerView marker) {
        touchStartPos = marker == startMarker ? startPos : endPos;
    }

    void markerTouchMove(MarkerView marker, int delta) {
        // The position is clamped to the waveform, and then the start may not pass the end nor the
        // end the start. For example, touchStartPos 100 with delta -150 gives 0.
        int pos = Math.max(0, Math.min(touchStartPos + delta, waveform.maxPos()));
        if (marker == startMarker) {
            startPos = Math.min(pos, endPos);
        } else {
            endPos = Math.max(pos, startPos);
        }
        updateDisplay();
    }

    void scrollWaveform(int newOffset) {
        offset = newOffset;
        updateDisplay();
    }

    void markStartVisible() {
        startVisible = true;
    }

    void markEndVisible() {
        endVisible = true;
    }

    /**
     * Redraws the waveform and puts the markers over their positions; while playing it follows
     * the playback and stops it at the end of the selection.
     */
    synchronized void updateDisplay() {
        // Returns early until onLoadDone has set the sound file.
        if (!waveform.hasSoundFile()) {
            return;
        }
        int width = waveform.getWidth();
        int max = waveform.maxPos();
        if (isPlaying) {
            int now = player.getCurrentPosition() + startOffset;
            int playbackPos = waveform.millisecsToPixels(now);
            waveform.setPlayback(playbackPos);
            // Keeps the playback line in view by centring it whenever it leaves the screen.
            if (playbackPos < offset || playbackPos > offset + width) {
                offset = playbackPos - width / 2;
            }
            // Stops at the end of the selection; maxPos is in ms, like now.
            if (now >= maxPos) {
                handlePause();
            }
        }
        startPos = Math.max(0, Math.min(startPos, max));
        endPos = Math.max(0, Math.min(endPos, max));
        // If the waveform is narrower than the view, max - width is negative and offset becomes 0.
        offset = Math.max(0, Math.min(offset, max - width));

        waveform.setParameters(startPos, endPos, offset);
        waveform.invalidate();

        // The marker's x centres it on its position: startPos 300, offset 100 and a 16 px marker
        // give 192.
        int startX = startPos - offset - markerWidth / 2;
        // A marker counts as visible when any part of it overlaps 0..width; hiding happens only
        // once because the flag is cleared.
        if (startX + markerWidth >= 0 && startX <= width) {
            if (!startVisible) {
                handler.post(new ScrollFadeRunnable(this));
            }
        } else if (startVisible) {
            startMarker.setAlpha(0);
            startVisible = false;
        }
        int endX = endPos - offset - markerWidth / 2;
        if (endX + markerWidth >= 0 && endX <= width) {
            if (!endVisible) {
                handler.post(new ScrollFadeRunnable2(this));
            }
        } else if (endVisible) {
            endMarker.setAlpha(0);
            endVisible = false;
        }
        placeMarker(startMarker, startX);
        placeMarker(endMarker, endX);

        if (isPlaying) {
            // Removing the callback first keeps at most one redraw pending.
            handler.removeCallbacks(redrawer);
            handler.postDelayed(redrawer, 50);
        }
    }

    private void placeMarker(MarkerView marker, int x) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) marker.getLayoutParams();
        // Setting layout params requests a new layout, so this is skipped when the margin is
        // unchanged.
        if (params.leftMargin != x) {
            params.leftMargin = x;
            marker.setLayoutParams(params);
        }
    }

    /**
     * The save button: asks for the name and the kind of the file to save.
     */
    static void showSaveDialog(final FileCut owner) {
        if (owner.isPlaying) {
            owner.handlePause();
        }
        LinearLayout layout = new LinearLayout(owner);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText nameText = new EditText(owner);
        nameText.setText(owner.title);
        layout.addView(nameText);
        final RadioGroup kinds = new RadioGroup(owner);
        // Same kinds, in the same order, as the ringtone dialog and RingManager: 0 ringtone, 1
        // notification, 2 alarm, 3 music.
        int[] labels = {R.string.ringtones, R.string.ringtonesnotice, R.string.ringtonesalarm, R.string.allringtones};
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(owner);
            button.setText(labels[i]);
            // Ids are kind + 1, so the checked id minus 1 gives the kind.
            button.setId(i + 1);
            kinds.addView(button);
        }
        kinds.check(owner.lastKind + 1);
        layout.addView(kinds);

        final Handler response = new SaveMessageHandler(owner);
        new AlertDialog.Builder(owner)
                .setTitle("保存铃声")
                .setView(layout)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name goes in obj and the kind in arg1, and both are delivered to
                        // SaveMessageHandler.
                        Message message = Message.obtain(response);
                        message.obj = nameText.getText().toString();
                        // With nothing checked the id is -1, and the resulting -2 is clamped to 0,
                        // ringtone.
                        message.arg1 = Math.max(kinds.getCheckedRadioButtonId() - 1, 0);
                        message.sendToTarget();
                    }
                })
                .setNegativeButton(R.string.cancle, null)
                .show();
    }

    /**
     * Saves the selection as title, of the kind in saveKind.
     */
    static void saveRingtone(FileCut owner, CharSequence title) {
        int kind = owner.saveKind;
        owner.lastKind = kind;
        // getPreferences is this activity's own store, and commit writes it before the method goes
        // on.
        owner.getPreferences(Context.MODE_PRIVATE).edit().putInt(CutPrefs.LAST_KIND, kind).commit();

        new File(AppConstants.ringtoneDir).mkdirs();
        // A '/' in the title would name a folder, so "AC/DC" becomes "AC_DC".
        String name = title.toString().replace('/', '_');
        String outPath = AppConstants.ringtoneDir + name + ".mp3";
        // Never overwrites an existing file: if "Song.mp3" exists, "Song1.mp3" is tried, then
        // "Song2.mp3".
        for (int i = 1; new File(outPath).exists(); i++) {
            outPath = AppConstants.ringtoneDir + name + i + ".mp3";
        }
        // The selection is converted from pixels to frame indexes for the save.
        int startFrame = owner.waveform.pixelsToFrames(owner.startPos);
        int endFrame = owner.waveform.pixelsToFrames(owner.endPos);

        owner.progressDialog = new ProgressDialog(owner);
        owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        owner.progressDialog.setMessage("正在保存...");
        owner.progressDialog.setIndeterminate(true);
        // The user cannot dismiss this dialog.
        owner.progressDialog.setCancelable(false);
        owner.progressDialog.show();
        new SaveThread(owner, outPath, startFrame, endFrame, title, kind).start();
    }

    /**
     * Puts the saved file in the media store as the chosen kind, then offers to make it the
     * default (ringtone, notification) or just closes (alarm, music).
     */
    static void onSaveDone(final FileCut owner, CharSequence title, String outPath, File outFile, int kind) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, outPath);
        values.put(MediaStore.MediaColumns.TITLE, title.toString());
        values.put(MediaStore.MediaColumns.SIZE, outFile.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        // The selection's duration in ms.
        values.put(MediaStore.Audio.Media.DURATION,
                owner.waveform.pixelsToMillisecs(owner.endPos) - owner.waveform.pixelsToMillisecs(owner.startPos));
        // Exactly one of the four flags is true, chosen by the kind index.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, kind == 0);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, kind == 1);
        values.put(MediaStore.Audio.Media.IS_ALARM, kind == 2);
        values.put(MediaStore.Audio.Media.IS_MUSIC, kind == 3);
        final Uri uri = owner.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(outPath), values);
        LogUtil.debug("FileCut", "saved " + outPath + " as " + uri);
        // A failed insert ends here with the write-error dialog.
        if (uri == null) {
            owner.showErrorDialog(owner.getResources().getText(R.string.write_error), null);
            return;
        }
        // The result carries the new media uri even if a later dialog is declined.
        owner.setResult(RESULT_OK, new Intent().setData(uri));

        if (kind == 0) {
            final Handler response = new RingtoneResultHandler(owner, uri);
            DialogInterface.OnClickListener choice = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Message message = Message.obtain(response);
                    // Positive and neutral map to R.id values and the negative button maps to 0,
                    // for RingtoneResultHandler.
                    message.arg1 = which == DialogInterface.BUTTON_POSITIVE ? R.id.button_make_default
                            : which == DialogInterface.BUTTON_NEUTRAL ? R.id.button_choose_contact : 0;
                    message.sendToTarget();
                }
            };
            new AlertDialog.Builder(owner)
                    .setTitle("保存成功")
                    .setMessage("已保存 " + outPath)
                    .setPositiveButton("设为默认铃声", choice)
                    .setNeutralButton("指定给联系人", choice)
                    .setNegativeButton("不用了", choice)
                    .setCancelable(false)
                    .show();
        } else if (kind == 1) {
            new AlertDialog.Builder(owner)
                    .setTitle("保存成功")
                    .setMessage("设为默认通知铃声？")
                    .setPositiveButton(R.string.ok, new SetRingtoneClickListener(owner, uri))
                    .setNegativeButton(R.string.cancle, new ExitClickListener2(owner))
                    .setCancelable(false)
                    .show();
        } else {
            // Alarm and music files need no further choice.
            Toast.makeText(owner, "已保存 " + outPath, Toast.LENGTH_SHORT).show();
            owner.finish();
        }
    }

    void showErrorDialog(CharSequence message, Exception ex) {
        // The exception is only logged; the dialog shows the message.
        if (ex != null) {
            LogUtil.error("FileCut", ex.toString());
        }
        // Not cancelable, so only the OK button closes it.
        new AlertDialog.Builder(this)
                .setTitle("错误")
                .setMessage(message)
                .setPositiveButton(R.string.ok, new ExitClickListener(this))
                .setCancelable(false)
                .show();
    }
}
