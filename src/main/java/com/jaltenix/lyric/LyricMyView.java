/*
 * Draws lyrics during playback and answers time queries about them. setSentenceText installs the
 * sentence list, builds a TextUtil that lays out and draws all lines, and creates the highlight
 * paint. setCurrentLine and updateView map a playback time in milliseconds to a line index for
 * TextUtil and request a redraw. onDraw lets TextUtil draw, then repaints one line clipped to a
 * width that grows with how much of it has played. getDestPos and getlinendTime map a time plus a
 * line offset to a nearby line's start or end.
 */
package com.jaltenix.lyric;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jaltenix.player.StyleableIds;
import com.jaltenix.player.entity.Sentence;
import com.jaltenix.util.LogUtil;
import com.jaltenix.util.TextUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class LyricMyView extends View {
	/*************************************************************	
	 * Declare View
	 *************************************************************/
	private int fontSize = 15;
	/**
	 * Reaches TextUtil only when setSentenceText rebuilds it; the highlight paint uses its own
	 * fixed colour.
	 */
	private int textColor = Color.WHITE;

	/*************************************************************	
	 * Declare Object
	 *************************************************************/
	private Paint lyricPaint;
	private TextUtil textUtil;
	private ArrayList<Sentence> sentences = new ArrayList<Sentence>();

	/**
	 * Set only by setSentenceText from its currentLine argument; onDraw measures the highlight
	 * progress against it.
	 */
	private long playbackTime = 0L;// 当前播放的时间
	/**
	 * False until initTextUtil runs; onDraw and updateView do nothing before then.
	 */
	private boolean textReady;

	/** 每行距离底部的距离 **/
	float bottomOffset;

	/** 视图宽度 **/
	private int viewWidth;

	/** 视图高度 **/
	private int viewHeight;

	/*************************************************************	
	 * Constructor
	 *************************************************************/
	//for layout inflation
	public LyricMyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray decorTypedArray = context.obtainStyledAttributes(attrs,
				StyleableIds.firstPairAttrIds);
		// The first two attributes of the styleable set give the left and top padding, and right
		// and bottom are always zero; recycle hands the TypedArray back after reading.
		int padLeft = (int) decorTypedArray.getDimension(0, 0);
		int padTop = (int) decorTypedArray.getDimension(1, 0);
		int padRight = 0;
		int padBottom = 0;
		setPadding(padLeft, padTop, padRight, padBottom);
		decorTypedArray.recycle();
	}

	/**
	 * @function 初始化画笔
	 */
	private void initPaint() {
		// Uses fontSize as it is at the time of the call, so a setText change reaches this paint
		// only through the next setSentenceText.
		lyricPaint = new Paint();
		lyricPaint.setAntiAlias(true);
		// 设置画笔的透明度
		lyricPaint.setAlpha(125);
		lyricPaint.setARGB(255, 0, 187, 236);
		// 设置画笔的字体大小
		lyricPaint.setTextSize(fontSize);
	}

	/**
	 * 初始化歌词绘画
	 * 
	 * @function
	 */
	private void initTextUtil(int currentLine) {
		// Built from viewWidth and viewHeight as they stand now, which come from setWidth,
		// setHeight or the last onDraw and are zero before any of these run.
		textUtil = new TextUtil(sentences, viewWidth, viewHeight, textColor, fontSize);//根据指定的属性，创建对象
		textUtil.prepareLayout();//进行布局
		textReady = true;
		if (sentences != null && sentences.size() > 0) {
			// textReady is set just above because updateView does nothing without it.
			updateView(currentLine);
		}
	}

	
	/**
	 * 
	 * @param currentLine 当前播放的时间
	 * @param move  要移动的行数
	 * @return 目标行的开始时间
	 */
	public int getDestPos(int currentLine,int move) {
		int ret=0;
		LogUtil.debug("tag", "mAllLyricList size --->" + sentences.size());
		if(sentences.size() == 0)
		{
			return ret;
		}
        
		boolean found = false;
		Sentence currentSeg = null; // 当前要播放的歌词
		int pos = 0;
		//通过当前时间 找到对应歌词所在的行
		for (Iterator<Sentence> iterator = sentences.iterator(); iterator
				.hasNext();) {
			currentSeg = iterator.next();
			// currentLine is a time in ms; the loop stops at the first sentence starting after it,
			// whose index is one past the line being played.
			if (currentLine < currentSeg.getFromTime()) {
				found = true;
				break;
			}
		}

		// When every sentence has already started, pos is the list size, so move 0 selects the
		// last line.
		if (!found) {
			pos = sentences.size();
		} else {
			pos = sentences.indexOf(currentSeg);
		}
		
        
		//要移动一行
		if(pos+move<=0){//可能超出最小界限了
			ret=0;
		}else if(pos+move > sentences.size()){//超出最大界限了
			Sentence seg=sentences.get(sentences.size()-1);
			ret=(int) seg.getFromTime();
		}else{
			Sentence seg=sentences.get(pos+move-1);
			ret=(int) seg.getFromTime();
		}

		return ret;
	}
	
	/**
	 * @function 获得歌词文字的高度
	 * @return 歌词文字的高度
	 */
	public int getFontHeight() {
		if (textUtil != null) {
			return textUtil.getLineHeight();
		} else {
			return 0;
		}
	}

	
	/**
	 * 当前时间所在的行的结束时间
	 * @param currentLine
	 * @param move
	 * @return 目标行的结束时间
	 */
	public int getlinendTime(int currentLine, int move) {
// Same lookup and clamping as getDestPos, but returns the chosen line's toTime; when end times are
// one less than the next start, as parseLyricText sets them, starts 0, 1000 and 2000 with time
// 1500 and move 0 give 1999.
int ret=0;
		
		LogUtil.debug("tag", "mAllLyricList size --->" + sentences.size());
		if(sentences.size() == 0)
		{
			return ret;
		}
        
		boolean found = false;
		Sentence currentSeg = null; // 当前要播放的歌词
		int pos = 0;
		//通过当前时间 找到对应歌词所在的行
		for (Iterator<Sentence> iterator = sentences.iterator(); iterator
				.hasNext();) {
			currentSeg = iterator.next();
			if (currentLine < currentSeg.getFromTime()) {
				found = true;
				break;
			}
		}

		if (!found) {
			pos = sentences.size();
		} else {
			pos = sentences.indexOf(currentSeg);
		}
		
        
		//要移动一行
		if(pos+move<=0){//可能超出最小界限了
			// Before the first line the result is 0, not the first line's end time.
			ret=0;
		}else if(pos+move > sentences.size()){//超出最大界限了
			Sentence seg=sentences.get(sentences.size()-1);
			ret=(int) seg.getToTime();
		}else{
			Sentence seg=sentences.get(pos+move-1);
			ret=(int) seg.getToTime();
		}

		return ret;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Both sizes are refreshed every frame, and the height leaves out bottomOffset; a later
		// TextUtil build uses these values.
		viewHeight = (int) (getHeight() - bottomOffset);
		viewWidth = getWidth();

		if (textReady) {
			// TextUtil draws all lines first; the code below draws one line over it in lyricPaint
			// to show progress.
			textUtil.drawLyrics(canvas);
			if (sentences.size() > 0) {
				// 得到要画的行的句子
				int lineText = textUtil.getCurrentLine() + 1;
				if (sentences.size() > lineText - 1) {
					try {
						Sentence sentence = sentences.get(lineText);

						String content = sentence.getContent();
						if (content == null) {
							return;
						}
						// numbers of ms of the duration of a whole lyric
						long timeTotal = sentence.getToTime()
								- sentence.getFromTime();
						// numbers of ms when play the lyric
						long timePlay = this.playbackTime
								- sentence.getFromTime();

						// A sentence with no positive duration gets no highlight, which also
						// avoids dividing by zero.
						if (timeTotal <= 0)
							return;
						// From 1000 to 3000 with playbackTime 2000, this gives 50.
						float currentTextfiling = (float) timePlay / timeTotal * 100;// 当前歌词播放的百分比
						float currentTextWidth = lyricPaint
								.measureText(content);// 当前这一行字的总宽度
						float mCurrentTextWidth = currentTextWidth
								+ sentences.get(lineText).getTextWidth()*2;
						// The clip width is that percentage of the text width plus twice
						// getTextWidth(): 50% of 200 + 2*10 = 220 is 110 px.
						float mPartOfFiling = (currentTextfiling
								* mCurrentTextWidth / 100);
						//开始推进效果
						if (mPartOfFiling > 0
								&& mPartOfFiling <= mCurrentTextWidth) {
							// Only the area from the left edge to the fill width, in the top half
							// of the view, is drawn, so the text is revealed left to right.
							canvas.clipRect(0, 0, mPartOfFiling,
									viewHeight / 2);
							// The text is centred horizontally, with its baseline half a font size
							// above the middle of the drawing height.
							float lineLen = lyricPaint
									.measureText(sentences.get(lineText)
											.getContent());
							//重新对这一行的歌词写入其长度正好与其相等的歌词
							canvas.drawText(
									content,
									viewWidth / 2 - lineLen / 2 ,
									(viewHeight / 2) - fontSize / 2,
									lyricPaint);
						}
					} catch (Exception e) {
						// Errors during the highlight are logged, and the frame keeps what
						// TextUtil drew.
						Log.e("LyricMyView", e.getMessage(), e);
					}
				}
			}
		}
	}

	/**
	 * @description 传入当前的播放时间 找到当前playbackTime所处的歌词句段的index
	 * @param playbackTime
	 */
	public void setCurrentLine(final long playbackTime) {
		// 判断sentences非null后，也就是有歌词文件后，再来设置CurrentLine，来判断歌词中是否有歌词
		if (playbackTime > 0) {
			// Only positive times are handled, and textUtil must already exist, so setSentenceText
			// has to be called first. When every sentence has already started, nothing changes.
			Sentence currentSeg = null;
			for (Iterator<Sentence> iterator = sentences.iterator(); iterator
					.hasNext();) {
				Sentence seg = iterator.next();
				if (playbackTime < seg.getFromTime()) {
					currentSeg = seg;
					break;
				}
			}
			// 没有找到开始时间大于当前时间的句段时不更新
			if (currentSeg == null) {
				return;
			}

			// Stores the index of the first sentence starting after the time; postInvalidate may
			// be called from a non-UI thread.
			textUtil.setCurrentLine(sentences.indexOf(currentSeg));
			postInvalidate();
		}
	}

	/**
	 * 设置歌词视图的高度
	 * 
	 * @function
	 * @param height
	 */
	public void setHeight(int height) {
		// Used only when TextUtil is next built; onDraw overwrites it from the view's height each
		// frame.
		this.viewHeight = height;
	}

	/**
	 * @function 设置歌词文字
	 * @param sentences
	 * @param currentLine
	 */
	public void setSentenceText(ArrayList<Sentence> sentences, int currentLine) {
		// Holds the caller's list by reference, so later changes to that list show in this view.
		this.sentences = sentences;
		this.playbackTime = currentLine;
		initTextUtil(currentLine);
		initPaint();

	}

	/**
	 * 设置歌词最终属性
	 */
	public void setText(int size, int color) {
		// Non-positive sizes keep the current size. The existing TextUtil and paint keep the old
		// size and colour until setSentenceText rebuilds them.
		if (size > 0) {
			this.fontSize = size;
		}
		this.textColor = color;
		invalidate();
	}

	/**
	 * 设置歌词视图的宽度
	 * 
	 * @function
	 * @param width
	 */
	public void setWidth(int width) {
		// Like setHeight, this is overwritten with getWidth() on the next onDraw.
		this.viewWidth = width;
	}

	/**
	 * @function 更新歌词视图 
	 * @description 核心的使用！
	 */
	public void updateView(int currentLine) {
		try{
			// 判断sentences非null后，也就是有歌词文件后，再来设置CurrentLine，来判断歌词中是否有歌词
			if (textReady) {// 前提
				// Same search as setCurrentLine, but past the last start the last line is shown.
				// Exceptions are logged, not thrown.
				if (currentLine > 0) { // 判断传入的时间 > 0，有时间进度
					Sentence currentSeg = null; // 当前要播放的歌词
					//通过当前时间 找到对应歌词所在的行
					for (Iterator<Sentence> iterator = sentences.iterator(); iterator
							.hasNext();) {
						Sentence seg = iterator.next();
						if (currentLine < seg.getFromTime()) {
							currentSeg = seg;
							break;
						}
					}
					// 没有找到开始时间大于当前时间的句段时，当前是最后一句
					textUtil.setCurrentLine(currentSeg == null ? sentences.size()
							: sentences.indexOf(currentSeg));
					postInvalidate();//核心内容！
				}
			}
		}catch(Exception e){
			Log.e("LyricMyView", e.getMessage(), e);
		}
		
	}
}
