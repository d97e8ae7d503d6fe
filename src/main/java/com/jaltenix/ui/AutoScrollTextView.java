/*
 * Shows a rotating series of strings in a TextView by drawing one queued string per frame while
 * scrolling is true. onDraw requests the next frame with invalidate, so frames keep coming until
 * the queue is empty or stopScroll clears the flag. Since onDraw never calls the TextView's own
 * drawing, nothing appears while scrolling is false.
 */
package com.jaltenix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

public class AutoScrollTextView extends TextView
{

	 private float textLength = 0f;  
     private float viewWidth = 0f;  
     private float textX = 0f;  
     private float textY = 0f;  
     private float scrollDistance = 0f;
     private float scrollStep = 0f;
     public boolean scrolling = false;
     private Paint paint = null;
     private String text = "";
     private int currIndex = 0;
     private ArrayList texts = new ArrayList(3);
     private String initText = "";
     
     public AutoScrollTextView(Context context) {  
         super(context);  
         // The welcome text is captured from the text present at construction, and later setText
         // calls leave it unchanged.
         initText = "欢迎使用" + (String) getText();
         init();
     }  
     
     public AutoScrollTextView(Context context, AttributeSet attrs) {  
         super(context, attrs);  
         initText = "欢迎使用" + (String) getText();
         init();
     }  
     public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {  
         super(context, attrs, defStyle);  
         initText = "欢迎使用" + (String) getText();
         init();
     } 
     
    public void AddText(String text){
 		 texts.add(text);
 	
    }
    
    public void RemoveAllText(){
    	texts.clear();
    	// currIndex is reset so that the next frame does not index past a shorter list.
    	currIndex = 0;
    }
 	
     public void init(){   	    	     
         paint = getPaint(); 
         // This places the baseline one text size below the top padding.
         textX = getPaddingLeft(); 
         textY = getTextSize() + getPaddingTop();   
     } 

     // Draws the queued texts one per frame, falling back to the welcome text when none are queued
     @Override  
     public void onDraw(Canvas canvas) {  
    	 if(scrolling==true)
    	 {
    		 // With an empty queue the welcome text is drawn once and scrolling turns off, so the
    		 // next frame draws nothing.
    		 if(texts.size()==0)
    		 {
    			 text = initText;
    			 scrolling = false;    	    	 
    		 }
    		 else
    			 text = (String) texts.get(currIndex++);
    		 // For example, with texts ["a", "b"] the frames draw a then b, and currIndex wraps
    		 // from 2 back to 0.
    		 if(currIndex >= texts.size())
    		 {
    			 currIndex = 0;
    		 }
        	 canvas.drawText(text, textX, textY, paint);   
        	 invalidate();             
    	 }
 		
     } 
     
     public void startScroll() { 
      scrolling =true;
     	invalidate();  
     }  
     public void stopScroll() { 
      scrolling = false;
     	invalidate();  
     }  
 

}
