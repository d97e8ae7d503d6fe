/*
 * Fetches a vote template for this install on a background thread and parses it with
 * TemplateXmlHandler, which is handed this thread. The query carries the sign from
 * ErrorReportSender and the package name. queryResult is static and shared: it starts as -1, and
 * it is set back to -1 when parsing fails. The cached template.html is then deleted, so no stale
 * template is left.
 */
package com.jaltenix.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Random;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import unnamed.AppConstants;

public class CheckforQuestion extends Thread{
	public static  String queryResult ="-1" ;
	Context context;	
	String xmlContent;
	VoteListener voteListener;

	public CheckforQuestion(Context context) {
		this.context = context;
	}

	@Override
    public void run() {
		 super.run();
		 
		String uid=ErrorReportSender.getSign(context);		 
		String packagename=context.getPackageName();
		
		 Random rand = new Random(10000);
		 String token=Integer.toString(rand.nextInt(100000));
		String queryURL="http://vote.example/getVote.aspx?sign="+uid+"&pk="+packagename;
		NetworkChecker.getNetworkType(context);
		LogUtil.error("abc","queURl is "+queryURL+" and nettype is "+NetworkChecker.getNetworkType(context));
		 xmlContent =DrawableLoader.fetchText(queryURL, "utf-8");
			// A null fetch result skips parsing and leaves queryResult and the cache unchanged.
			if(xmlContent !=null){
				try {
			       SAXParserFactory spf = SAXParserFactory.newInstance();
			         TemplateXmlHandler questionHandler=new TemplateXmlHandler(this);
			         SAXParser saxparser = spf.newSAXParser();
			        ByteArrayInputStream is = new ByteArrayInputStream(xmlContent .getBytes());
				    XMLReader xmlreader = saxparser.getXMLReader();
				    xmlreader.setContentHandler(questionHandler);
					xmlreader.parse(new InputSource(is));
					
					} catch (SAXException e) {
						resetQuestion();
						e.printStackTrace();
				
					} catch (IOException e) {
						resetQuestion();
						e.printStackTrace();
					} catch (ParserConfigurationException e) {
						resetQuestion();
						e.printStackTrace();
					}
					
				}		
		}

	/**
	 * Static because it touches only static state and the cache file, so every parse failure path
	 * can reset the same way.
	 */
	private static void resetQuestion() {
		queryResult = "-1";
		LogUtil.error("abc", "que xml parse error");
		FileUtils.deleteFile(AppConstants.cacheDir+"template.html");
	}

}
