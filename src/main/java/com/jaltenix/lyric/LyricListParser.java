/*
 * Parses an XML lyric search response into LyricEntity objects. Each <url> element becomes one
 * entity, filled from its encode, decode, type and lrcid child elements. An entity is kept only
 * when its lrcid is positive. The DOM builder is asked to skip external entities where the parser
 * supports that.
 */
package com.jaltenix.lyric;

import android.util.Log;

import com.jaltenix.player.entity.LyricEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 歌词搜索结果 XML 的解析
 * 
 */
public final class LyricListParser extends LyricParser{
	
    @Override
    public final ArrayList parseStream(final InputStream xmlStream) throws IOException, ParserConfigurationException, SAXException{
         DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();  
         // 不解析外部实体
         try {
             // Turning off external general and parameter entities stops the parser from pulling
             // in outside resources; parsers without these features throw, and parsing then goes
             // on with their defaults.
             dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
             dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         } catch (ParserConfigurationException e) {
             // 解析器不支持这些特性
         }
         DocumentBuilder db = dbf.newDocumentBuilder();  
         Document document= db.parse(xmlStream);
        Element element = document.getDocumentElement();
        // getElementsByTagName searches the whole tree, so <url> elements at any depth under the
        // root are included, in document order.
        NodeList nodes = element.getElementsByTagName("url");
        final int length = nodes.getLength();
        final ArrayList entries = new ArrayList(length);
		for (int i = 0; i < length; ++i)
		{
			Node node = nodes.item(i);
			NodeList childNodes = node.getChildNodes();
			
			LyricEntity entry = new LyricEntity();
			for(int j=0;j<childNodes.getLength();j++){
				Node k = childNodes.item(j);
				
				// Only element children are read; whitespace text nodes between them are skipped.
				if(k.getNodeType() == Node.ELEMENT_NODE){
					 String key = k.getNodeName();
					 // An empty child element has no first child and is skipped.
					 // A non-numeric type or lrcid value
					 // throws NumberFormatException.
					 Node first = k.getFirstChild();
					 if(first == null){
						 continue;
					 }
					 // Takes only the first child node's value, which is the element's text when
					 // it holds a single text node.
					 String value = first.getNodeValue();
					 Log.i("debug", key+":"+value);
					 
		            if(key.equals("encode")){
		            	entry.setEncode(value);
		            }else if(key.equals("decode")){
		            	entry.setDecode(value);
		            }else if(key.equals("type")){
		            	entry.setType(Integer.valueOf(value));
		            }else if(key.equals("lrcid")){
		            	entry.setLrcid(Integer.valueOf(value));
		            	// The lyric address comes from lrcid, with the folder being lrcid/100 by
		            	// integer division: lrcid 12345 gives folder 123 and file 12345.lrc.
		            	entry.setLyricUrl("http://box.zhangmen.baidu.com/bdlrc"+"/"+(entry.getLrcid()/100)+"/"+entry.getLrcid()+".lrc");
		            	
		            }
				}
				
			}
			// Entries are kept only when getLrcid() is positive.
			if(entry.getLrcid()>0)
			{
				entries.add(entry);
				
			}
		}
		return entries;
	}
}
