/*
 * Draws lyric lines, the contents of Sentence objects, centred on a Canvas, with lines around the
 * current one placed near the vertical middle. prepareLayout must run after construction and
 * before drawLyrics, because it configures the Paint and computes lineHeight, visibleLines and
 * lineCount, which drawLyrics relies on. setCurrentLine stores the given index minus 2. drawLyrics
 * then draws one pass upward from currentLine-2 and one pass downward from currentLine-1.
 */
package com.jaltenix.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.jaltenix.player.entity.Sentence;

import java.util.ArrayList;

public class TextUtil
{

    /**
     * Horizontal shift added to the x of every drawn line.
     */
    private int xOffset = 0;

    /**
     * Used only as the baseline of the no-lyrics message.
     */
    private int baselineY = 0;

    private int viewWidth = 0;

    private int viewHeight = 0;

    private int lineHeight = 0;

    private int visibleLines = 0; // 一个视图所能显示的行数

    private int scrollOffset = 0; // 滚动偏移

    private int textColor = 0; // 文本颜色

    private int alpha = 0;

    private int lineCount = 0; // 行数

    /**
     * With the starting value of -1, both drawing loops begin below index 0, so nothing is drawn
     * until setCurrentLine is called.
     */
    private int currentLine = -1; // 当前执行行

    private ArrayList sentences;

    private int textSize = 0; // 字号

    private Paint textPaint = null;

    public TextUtil(ArrayList sentences, int width, int height, int color,
            int textSize)
    {
        textPaint = new Paint();

        this.sentences = sentences;
        xOffset = 0;
        baselineY = 25;
        viewWidth = width;
        viewHeight = height;

        textColor = color;
        scrollOffset = 0;
        alpha = 0xff;
        // This second assignment wins, so the paint is half transparent.
        alpha = 125;

        this.textSize = textSize;

    }

    public final void prepareLayout()
    {
        textPaint.setAntiAlias(true);
        textPaint.setAlpha(alpha);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // top is negative, so descent - top is the full glyph height; for example, top -30.5 and
        // descent 7.2 give ceil(37.7) + 2 = 40.
        lineHeight = (int) (Math.ceil(metrics.descent - metrics.top) + 2);

        // 避免视图小于两行
        if (viewHeight < 200)
        {
            visibleLines = 2;
        } else
        {
            // For example, a height of 400 and a lineHeight of 40 give 10 visible lines.
            visibleLines = viewHeight / lineHeight;
        }

        // This count is taken once, so sentences added later are not drawn until prepareLayout
        // runs again.
        lineCount = sentences.size();

    }

    public final void drawLyrics(Canvas canvas)
    {
        try
        {
            if (sentences.size() == 0)
            {
                canvas
                        .drawText(
                                "暂时没有找到歌词",
                                viewWidth
                                        / 2
                                        - textPaint.measureText("暂时没有找到歌词") / 2
                                        + xOffset, baselineY, textPaint);
            } else
            {

                // With a viewHeight of 400 and a lineHeight of 40, this starts at 80; the first
                // upward line is drawn with its baseline at 40 + 40 - 20 = 60.
                int startY = viewHeight / 2 - lineHeight * 3;
                int temp = currentLine - 2;
                for (int h = temp; h >= 0; h--)
                {
                    startY -= lineHeight;
                    float startX = textPaint.measureText(((Sentence) sentences
                            .get(h)).getContent());
                    // The upward pass stops once a line would sit wholly above the top edge.
                    if ((startY + lineHeight) < 0)
                    {
                        break;
                    }
                    canvas.drawText(
                            ((Sentence) sentences.get(h)).getContent(),
                            viewWidth / 2 - startX / 2 + xOffset, startY
                                    + lineHeight - lineHeight / 2, textPaint);
                }
                int ac = 0;
                int b = currentLine - 1;
                // The downward pass stops at the end of the list, at lineCount, or after
                // visibleLines + 2 lines.
                while ((b >= 0) && (b < lineCount) && (b < sentences.size())
                        && (ac <= visibleLines + 1))
                {
                    float startX = textPaint.measureText(((Sentence) sentences
                            .get(b)).getContent());
                    // The line at ac is drawn at viewHeight / 2 + lineHeight * (ac - 2) - textSize
                    // / 2, so the first line drawn sits two line heights above the middle.
                    canvas
                            .drawText(((Sentence) sentences.get(b))
                                    .getContent(), viewWidth / 2 - startX / 2
                                    + xOffset, viewHeight / 2 + lineHeight
                                    * (ac - 2) - textSize / 2, textPaint);
                    ac++;
                    b++;
                }
            }
        } catch (Exception e)
        {
            // Any exception, such as an index past the end of sentences in the upward pass, is
            // logged and the rest of the frame is skipped.
            Log.e("TextUtil", e.getMessage(), e);
        }
    }

    public final int getCurrentLine()
    {
        return currentLine;
    }

    public final int getLineHeight()
    {
        return lineHeight;
    }

    public void setCurrentLine(int currentLine)
    {
        // The stored value is two less than the one given, so setCurrentLine(5) followed by
        // getCurrentLine() returns 3.
        this.currentLine = currentLine - 2;
    }
}
