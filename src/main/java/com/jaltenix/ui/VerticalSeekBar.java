/*
 * A vertical slider that sets the device's music stream volume. It takes the measured sizes as
 * given, rotates the canvas a quarter turn before the inherited drawing, and swaps width and
 * height when passing size changes up, so the inherited horizontal bar runs up the view's height.
 * A touch maps the finger's height to progress and then to a stream volume set through
 * AudioManager. reSetVol reads the current volume back into progress, first during construction.
 * D-pad keys are remapped so that up and down act as the horizontal bar's right and left.
 */
package com.jaltenix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.AbsSeekBar;

import com.jaltenix.util.LogUtil;

public class VerticalSeekBar extends AbsSeekBar {

  private OnSeekBarChangeListener seekBarChangeListener;
  private int viewHeight;
  private int viewWidth;
  private int currentVolume = 0;
  private int maxVolume = 0;
  private int streamType = AudioManager.STREAM_MUSIC;
  /**
   * Passed to every setStreamVolume call made here.
   */
  private int volumeFlags = AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE;
  AudioManager audioManager;
  /**
   * Kept here because setThumb stores it, so onProgressRefresh can move it along the height.
   */
  private Drawable thumb;

  public VerticalSeekBar( Context context) {
    this(context, null);
  }

  public VerticalSeekBar( Context context,  AttributeSet attrs) {
    this(context, attrs,android.R.attr.seekBarStyle);
  }

  public VerticalSeekBar( Context context,  AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    audioManager =
        (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
   
    // audioManager must be assigned first, since reSetVol reads and writes the stream volume
    // through it.
    reSetVol();
  }

  private void attemptClaimDrag() {
    if (this.getParent() != null) {
      this.getParent().requestDisallowInterceptTouchEvent(true);
    }
  }

  /**
   * w is the view's height. Example: w 400, both paddings 10, thumb width 40, thumb offset 20
   * gives 400 - 40 + 40 = 400 of travel, so scale 0.5 puts the thumb's left edge at 200 in the
   * rotated canvas.
   */
  private void setThumbPos( int w,  Drawable thumb,  float scale, int gap) {
    int top, bottom;
    int available = w + this.getPaddingLeft() - this.getPaddingRight();
    final int thumbWidth = thumb.getIntrinsicWidth();
    final int thumbHeight = thumb.getIntrinsicHeight();
    available -= thumbWidth;

    // The extra space for the thumb to move on the track
    available += this.getThumbOffset() * 2;

    int thumbPos = (int) (scale * available);

    // Integer.MIN_VALUE means keep the thumb's current top and bottom.
    if (gap == Integer.MIN_VALUE) {
      final  Rect bounds = thumb.getBounds();
      top = bounds.top;
      bottom = bounds.bottom;
    } else {
      top = gap;
      bottom = gap + thumbHeight;
    }

    // Canvas will be translated, so 0,0 is where we start drawing
    thumb.setBounds(thumbPos, top, thumbPos + thumbWidth, bottom);
  }

  /**
   * Touches below the bottom padding clamp to 0 and touches above the top padding clamp to 1, so
   * dragging past either end pins the value. Example: height 500, paddings 20 each, y 250 gives
   * (480 - 250) / 460 = 0.5.
   */
  private void trackTouchEvent( MotionEvent event) {
   final int height = this.getHeight();
   final int available = height - this.getPaddingBottom() - this.getPaddingTop();
   final int y = (int)event.getY();
    float scale;
    float progress;
    if (y > height - this.getPaddingBottom()) {
      scale = 0.0f;
    } else if (y < this.getPaddingTop()) {
      scale = 1.0f;
    } else {
      scale = (float)(height - this.getPaddingBottom() - y) / (float)available;
    }

   final int max = this.getMax();
    progress = scale * max;
    this.setProgress((int)progress);
    // The framework's own refresh measures the bar across its width, so the thumb is placed along
    // the height here.
    onProgressRefresh(scale, true);
    // Example: progress 50 of max 100 with maxVolume 15 gives 7.5, truncated to 7.
    currentVolume = (int) (progress * 1.0 / max * maxVolume);
    
    audioManager.setStreamVolume(streamType, currentVolume, volumeFlags);
  }

  @Override
  public boolean dispatchKeyEvent( KeyEvent event) {
    LogUtil.debug("run", "dispatchKeyEvent==>KeyEvent.Action="+event.getAction());
    KeyEvent newEvent;
    boolean handled = false;
    // Only key presses are handled; releases and other actions return false.
    switch (event.getAction()) {
      case KeyEvent.ACTION_DOWN:
        switch (event.getKeyCode()) {
          // Each arrow is handed to the view's key callbacks as its rotated counterpart, up and
          // right swapped, down and left swapped. Other keys are passed on as a new press.
          case KeyEvent.KEYCODE_DPAD_UP:
            newEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
            handled = newEvent.dispatch(this);
            break;
          case KeyEvent.KEYCODE_DPAD_RIGHT:
            newEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
            handled = newEvent.dispatch(this);
            break;
          case KeyEvent.KEYCODE_DPAD_DOWN:
            newEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
            handled = newEvent.dispatch(this);
            break;
          case KeyEvent.KEYCODE_DPAD_LEFT:
            newEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
            handled = newEvent.dispatch(this);
            break;
          default:
            newEvent = new KeyEvent(KeyEvent.ACTION_DOWN, event.getKeyCode());
            handled = newEvent.dispatch(this);
            break;
        }
      break;
      default:
        break;
    }

    return handled;
  }

  @Override
  protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Sizes are taken regardless of the spec mode. onDraw uses viewHeight to shift the rotated
    // canvas.
    viewHeight =MeasureSpec.getSize(heightMeasureSpec); 
	viewWidth = MeasureSpec.getSize(widthMeasureSpec);
	setMeasuredDimension(viewWidth, viewHeight);
  }

  @Override
  protected void onDraw( Canvas canvas) {
    // After turning the canvas counterclockwise, shifting by the height puts the origin at the
    // bottom-left, so the horizontal drawing runs bottom to top.
    canvas.rotate(-90);
    canvas.translate(-viewHeight, 0);    
    super.onDraw(canvas);
  }

 @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh){
		 // Width and height are swapped so the superclass lays out its track along the view's
		 // height.
		 super.onSizeChanged(h, w, oldw, oldh);	
	  }

  @Override
  public boolean onTouchEvent( MotionEvent event) {
    LogUtil.debug("run", "onTouchEvent==>event.Action="+event.getAction());
    if (!this.isEnabled()) {
      return false;
    }

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        this.setPressed(true);
        this.onStartTrackingTouch();
        this.trackTouchEvent(event);
        break;
      case MotionEvent.ACTION_MOVE:
        this.trackTouchEvent(event);
        // Claimed after each move so a scrolling parent does not take over the drag.
        this.attemptClaimDrag();
        break;

      case MotionEvent.ACTION_UP:
        this.trackTouchEvent(event);
        // falls through to finish tracking
      case MotionEvent.ACTION_CANCEL:
        this.onStopTrackingTouch();
        this.setPressed(false);
        break;
    }
    // Every event is consumed while enabled, so the whole gesture stays with this view.
    return true;
  }

  void onProgressRefresh(float scale, boolean fromUser) {
    Drawable thumb = this.thumb;
    if (thumb != null) {
      // The thumb keeps its current top and bottom and moves only along the track.
      setThumbPos(this.getHeight(), thumb, scale, Integer.MIN_VALUE);
      this.invalidate();
    }
    if (this.seekBarChangeListener != null) {
      seekBarChangeListener.onProgressChanged(this, this.getProgress(), fromUser);
    }
  }

  void onStartTrackingTouch() {  
    if (this.seekBarChangeListener != null) {
      seekBarChangeListener.onStartTrackingTouch(this);
    }
  }

  void onStopTrackingTouch() {
    if (this.seekBarChangeListener != null) {
      seekBarChangeListener.onStopTrackingTouch(this);
    }
  }
  public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
    this.seekBarChangeListener = l;
  }


  @Override
  public void setThumb(Drawable thumb) {
    this.thumb = thumb;
    super.setThumb(thumb);
  }
  /**
   * Example: current volume 6 of 15 with getMax 100 gives scale 0.4 and progress 40. The listener
   * is told fromUser is false.
   */
  public void reSetVol(){  	
  	currentVolume = audioManager.getStreamVolume(streamType);
  	maxVolume = audioManager.getStreamMaxVolume(streamType);
  	audioManager.setStreamVolume(streamType, currentVolume, volumeFlags);
  	double scale = currentVolume * 1.0 / maxVolume;
  	this.setProgress((int)(scale*this.getMax()));
  	onProgressRefresh((float)scale, false);
  }  

  public interface OnSeekBarChangeListener {
    public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);
    public void onStartTrackingTouch(VerticalSeekBar seekBar);
    public void onStopTrackingTouch(VerticalSeekBar seekBar);
  }
  
}
