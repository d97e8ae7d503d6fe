package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 一个解析歌曲列表的基类.
 */
public abstract class SongListParser {
    
    /**
     * 一个解析歌曲列表的方法.
     * @param istream 一个输入流
     * @return 返回歌曲列表
     * @throws IOException 有可能会有io异常
     * @throws ParserConfigurationException 有可能会有解析异常
     * @throws SAXException 有可能会有SAX异常
     */
    public abstract ArrayList parseSongs(InputStream istream) throws
        IOException, ParserConfigurationException, SAXException;
    
    /**
     * 解析歌曲列表.
     * @param istream 一个输入流
     * @return 返回歌曲的列表
     * @throws IOException 异常
     * @throws ParserConfigurationException 异常
     * @throws SAXException 异常
     */
    public abstract ArrayList parseSingerList(InputStream istream) throws
        IOException, ParserConfigurationException, SAXException;
    
    /**
     * 解析歌曲列表.
     * @param istream 一个输入流
     * @return 返回歌曲的列表
     * @throws IOException 异常
     * @throws ParserConfigurationException 异常
     * @throws SAXException 异常
     */
    public abstract ArrayList parsePushList(InputStream istream) throws
        IOException, ParserConfigurationException, SAXException;

}
