/*
 * Draws a SoundFile as a vertical-line waveform for FileCut and converts between pixel positions,
 * frames, seconds and milliseconds at the current zoom. setSoundFile normalises the frame gains,
 * and recomputeHeights turns them into half-heights in pixels; onSizeChanged repeats that whenever
 * the height changes. onDraw paints from offset, colouring lines inside the selection and marking
 * the playback pixel. The owner sets state through setZoomLevel, setParameters and setPlayback,
 * none of which redraws the view. Drags go back to the owner through scrollWaveform, and the
 * height goes to owner.viewHeight.
 */
package com.jaltenix.player;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.jaltenix.cut.SoundFile;

/**
 * The cutter's waveform: one line per pixel, as high as the gain of the frame under it. Positions
 * are in pixels; at zoom level z a frame is 2^(z-6) pixels wide.
 */
final class WaveformView extends View {
    static final int MAX_ZOOM_LEVEL = 8;

    WaveformView(FileCut owner) {
        super(owner);
        this.owner = owner;
        linePaint.setColor(Color.GRAY);
        selectedPaint.setColor(Color.rgb(0x4c, 0xaf, 0x50));
        playbackPaint.setColor(Color.WHITE);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Takes the frame gains of the file, scaled to 0..1 between the smallest and the largest gain
     * of frames that hold sound.
     */
    void setSoundFile(SoundFile soundFile) {
        numFrames = soundFile.getNumFrames();
        sampleRate = soundFile.getSampleRate();
        samplesPerFrame = soundFile.getSamplesPerFrame();
        int[] frameGains = soundFile.getFrameGains();
        // Frames with gain 0 are kept out of the range, so silence never pulls min down to 0.
        int min = 255;
        int max = 0;
        for (int i = 0; i < numFrames; i++) {
            if (frameGains[i] > 0) {
                min = Math.min(min, frameGains[i]);
                max = Math.max(max, frameGains[i]);
            }
        }
        gains = new double[numFrames];
        for (int i = 0; i < numFrames; i++) {
            if (frameGains[i] > 0) {
                // With min 20 and max 120, gain 70 gives 0.1 + 0.9 * 50 / 100 = 0.55. Zero-gain
                // frames keep 0.0 and draw as a one-pixel line, and if all sounding frames share
                // one gain they all get 1.0.
                gains[i] = max > min ? 0.1 + 0.9 * (frameGains[i] - min) / (max - min) : 1.0;
            }
        }
        // getHeight is 0 before layout, which gives all-zero heights until onSizeChanged
        // recomputes them.
        recomputeHeights(getHeight());
    }

    boolean hasSoundFile() {
        return gains != null;
    }

    void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    /**
     * The largest zoom level at which the whole file fits in width pixels.
     */
    int zoomLevelToFit(int width) {
        int level = MAX_ZOOM_LEVEL;
        // For 1000 frames and width 300, levels 8 to 5 give 4000, 2000, 1000 and 500 pixels, and
        // level 4 gives 250, so 4 is returned; level 0 is returned even when it still does not
        // fit.
        while (level > 0 && numFrames * Math.pow(2, level - 6) > width) {
            level--;
        }
        return level;
    }

    void recomputeHeights(int viewHeight) {
        if (gains == null) {
            return;
        }
        lineHeights = new int[numFrames];
        // Height 100 gives half 49 and middle 50, so a full-gain line runs from 1 to 100 and stays
        // inside the view.
        int half = Math.max(viewHeight / 2 - 1, 0);
        for (int i = 0; i < numFrames; i++) {
            lineHeights[i] = (int) (gains[i] * half);
        }
    }

    private double pixelsPerFrame() {
        return Math.pow(2, zoomLevel - 6);
    }

    int maxPos() {
        return (int) (numFrames * pixelsPerFrame());
    }

    int secondsToPixels(double seconds) {
        // The added 0.5 rounds instead of truncating: at 44100 Hz, 1152 samples per frame and zoom
        // 6, one second is about 38.28 frames, which gives 38 pixels.
        return (int) (seconds * sampleRate / samplesPerFrame * pixelsPerFrame() + 0.5);
    }

    double pixelsToSeconds(int pixels) {
        return pixels / pixelsPerFrame() * samplesPerFrame / sampleRate;
    }

    int millisecsToPixels(int msecs) {
        return secondsToPixels(msecs / 1000.0);
    }

    int pixelsToMillisecs(int pixels) {
        return (int) (pixelsToSeconds(pixels) * 1000 + 0.5);
    }

    int pixelsToFrames(int pixels) {
        // Capped at numFrames, so positions past the end map to the end of the file.
        return Math.min((int) (pixels / pixelsPerFrame() + 0.5), numFrames);
    }

    void setParameters(int selectionStart, int selectionEnd, int offset) {
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        this.offset = offset;
    }

    /**
     * pos is the playback position in pixels, or -1 when nothing plays.
     */
    void setPlayback(int pos) {
        playbackPos = pos;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Also passes the new height to the owner before the line heights are rebuilt for it.
        owner.viewHeight = h;
        recomputeHeights(h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dragging the waveform scrolls it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The target is the offset at touch-down plus how far the finger moved left, so a
                // 30-pixel drag left from offset 100 asks for 130; the owner decides what to do
                // with it.
                owner.scrollWaveform(touchStartOffset + (int) (touchStartX - event.getX()));
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lineHeights == null) {
            return;
        }
        int middle = getHeight() / 2;
        double pixelsPerFrame = pixelsPerFrame();
        for (int x = 0; x < getWidth(); x++) {
            int pos = offset + x;
            // Truncation picks the frame, and the loop stops at the first pixel past the last
            // frame, leaving the rest of the view as background.
            int frame = (int) (pos / pixelsPerFrame);
            if (frame >= numFrames) {
                break;
            }
            // The selection is half-open: the pixel at selectionStart is drawn selected and the
            // pixel at selectionEnd is not.
            Paint paint = pos >= selectionStart && pos < selectionEnd ? selectedPaint : linePaint;
            canvas.drawLine(x, middle - lineHeights[frame], x, middle + lineHeights[frame] + 1, paint);
            // The playback line is drawn over the waveform line at that pixel; -1 matches no pixel
            // while offset is not negative.
            if (pos == playbackPos) {
                canvas.drawLine(x, 0, x, getHeight(), playbackPaint);
            }
        }
    }

    private final FileCut owner;
    private final Paint linePaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private final Paint playbackPaint = new Paint();
    private double[] gains;
    private int[] lineHeights;
    private int numFrames;
    private int sampleRate;
    private int samplesPerFrame;
    private int zoomLevel;
    private int selectionStart;
    private int selectionEnd;
    private int offset;
    private int playbackPos = -1;
    private float touchStartX;
    private int touchStartOffset;
}
