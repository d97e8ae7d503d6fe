/*
 * Parses three XML feeds with DOM: singer entries and song entries from data elements, and push
 * links from push elements. Each method reads the whole stream into a Document, visits every
 * matching element at any depth, and fills one entity from the text of that element's direct child
 * elements. Children are matched by exact, case-sensitive name and unknown names are ignored.
 * Malformed XML surfaces as SAXException from parse.
 */
package unnamed;

import android.util.Log;

import com.jaltenix.player.entity.GoogleSongs;
import com.jaltenix.player.entity.NewSongerEntity;
import com.jaltenix.player.entity.UrlEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class SongXmlParser extends SongListParser{


	@Override
	public final ArrayList<NewSongerEntity> parseSingerList(InputStream in)
			throws IOException, ParserConfigurationException, SAXException 
	{
		List<NewSongerEntity> infos = null;
		final DocumentBuilderFactory  factory = DocumentBuilderFactory.newInstance();
		
		final DocumentBuilder builder = factory.newDocumentBuilder();
		
		final Document document = builder.parse(in);
		
		Element root = document.getDocumentElement();
		
		
		
		// getElementsByTagName finds data elements at any depth in document order, and its length
		// presizes the list.
		NodeList dataNodes = root.getElementsByTagName("data");
		infos = new ArrayList<NewSongerEntity>(dataNodes.getLength());
		
		for(int i = 0;i<dataNodes.getLength();i++){
			Node dataNode = dataNodes.item(i);
						
            NodeList childNodes = dataNode.getChildNodes(); 
            
            NewSongerEntity entity = new NewSongerEntity();
            for(int j = 0;j<childNodes.getLength();j++){
                Node cNode = childNodes.item(j); 
                //等同于c.getNodeType（）==Node.ELEMENT_NODE  
                if(cNode.getNodeType()==1){  
                    String name = cNode.getNodeName();  
                    // A child with no content is skipped, leaving that entity field at its
                    // default.
                    if(cNode.getFirstChild() == null) continue;
                    // Only the first child counts: text split by a comment gives a partial value,
                    // and a nested element first gives null.
                    String value = cNode.getFirstChild().getNodeValue();
                        
                    Log.i("debug",name+":"+ value);
                    if(name.equals("id")){  
                    	// Integer.valueOf throws NumberFormatException on non-numeric or padded
                    	// text such as " 12 ", aborting the whole parse; the same holds for tcount
                    	// and isnew.
                    	entity.setId(Integer.valueOf(value)); 
                    }  
                    if(name.equals("name")){  
                    	entity.setName(value);   
                    }
                    if(name.equals("tcount")){  
                    	entity.setTcount(Integer.valueOf(value));   
                    }
                    if(name.equals("isnew")){  
                    	entity.setIsnew(Integer.valueOf(value)); 
                    }
                } 
            } 
			
            // Every data element yields an entity, even one without recognised children.
            infos.add(entity); 

            
		}
		
		// The cast holds because infos was created as an ArrayList.
		return (ArrayList<NewSongerEntity>) infos;
	}

	@Override
	public final ArrayList<UrlEntity> parsePushList(InputStream in)
			throws IOException, ParserConfigurationException, SAXException 
	{
		List<UrlEntity> infos = new ArrayList<UrlEntity>();
		final DocumentBuilderFactory  factory = DocumentBuilderFactory.newInstance();
		
		final DocumentBuilder builder = factory.newDocumentBuilder();
		
		final Document document = builder.parse(in);
		
		Element root = document.getDocumentElement();
		
		NodeList dataNodes = root.getElementsByTagName("push");
		
		for(int i = 0;i<dataNodes.getLength();i++){
			Node dataNode = dataNodes.item(i);
						
            NodeList childNodes = dataNode.getChildNodes(); 
            
            UrlEntity entity = new UrlEntity();
            for(int j = 0;j<childNodes.getLength();j++){
                Node cNode = childNodes.item(j); 
                //等同于c.getNodeType（）==Node.ELEMENT_NODE  
                if(cNode.getNodeType()==1){  
                    String name = cNode.getNodeName();  
                    // Empty elements give "" here instead of being skipped, so setters get
                    // non-null text unless the first child is not text.
                    final String value = cNode.getFirstChild() == null ? "" : cNode.getFirstChild().getNodeValue();
                    
                    if(name.equals("PushId")){
                    	// An empty PushId also ends as -1, because parseInt("") throws.
                    	int id = -1;
						try{
							id = Integer.parseInt(value);
						}catch (Exception e) {
							// 解析失败时保持-1
						}
						entity.setPushId(id); 
                    }else if(name.equals("Description")){  
                    	entity.setDescription(value);   
                    }
                    else if(name.equals("Url")){  
                    	entity.setUrl(value);   
                    }
                    else if(name.equals("Title")){  
                    	entity.setTitle(value); 
                    }
                } 
            } 
			
           // Only entries with a non-empty title are kept.
           if(entity.getTitle().length()>0){
        	   infos.add(entity);
           }
            
		}
		
		return (ArrayList<UrlEntity>) infos;
	}

	@Override
	public final ArrayList<GoogleSongs> parseSongs(InputStream is)
			throws IOException, ParserConfigurationException, SAXException 
	{
		List<GoogleSongs> songList = new ArrayList<GoogleSongs>();
		GoogleSongs song = null;
		final DocumentBuilderFactory  factory = DocumentBuilderFactory.newInstance();
		
		final DocumentBuilder builder = factory.newDocumentBuilder();
		
		final Document document = builder.parse(is);
		
		Element root = document.getDocumentElement();
		
		NodeList dataNodes = root.getElementsByTagName("data");
		
		for(int i = 0;i<dataNodes.getLength();i++){
			Node dataNode = dataNodes.item(i);
						
            NodeList childNodes = dataNode.getChildNodes(); 
            song=new GoogleSongs(); 
            for(int j = 0;j<childNodes.getLength();j++){  
                Node cNode = childNodes.item(j);  
                //等同于c.getNodeType（）==Node.ELEMENT_NODE  
                if(cNode.getNodeType()==1){  
                    String name = cNode.getNodeName();  
                    String value = cNode.getFirstChild() == null ? "" : cNode.getFirstChild().getNodeValue();  
                    if(name.equals("id")){  
                        song.setId(value);  
                    }  
                    if(name.equals("name")){  
                    	// 格式: 歌名$$歌手$$...
                    	int jj=value.indexOf("$$");
                    	int ll=0;
            			if(jj!=-1)
                    	 ll=value.indexOf("$$",jj+2);
            			if(ll!=-1)
                    	value.indexOf("$$",ll+2);
                    	// When jj is -1, ll stays 0 but is never used, since both expressions test
                    	// jj first.
                    	String sname=jj!=-1 ? value.substring(0, jj) : value;
                    	String singer=jj==-1 ? "" : (ll!=-1 ? value.substring(jj+2,ll) : value.substring(jj+2));
                    	
                        song.setName(sname);
                        ArrayList<String> be=new ArrayList<String>();
                        // The singer list always holds exactly one entry, possibly empty.
                        be.add(singer);
                        song.setSinger(be);
                        // The album is always the fixed label; any text after the second $$ is
                        // ignored.
                        song.setAlbum("未知专辑");
                        
                    }  
        
                } 
            } 
            // Songs are added even without an id or name child, keeping whatever defaults
            // GoogleSongs has.
            songList.add(song); 
		}
		
		return (ArrayList<GoogleSongs>) songList;
	}
	
}
