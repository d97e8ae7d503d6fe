/*
 * String helpers for numbered-placeholder formatting, case-insensitive regex search, and reading a
 * whole stream as text with CRLF after each line.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.calbedor.tools.android.DebugLog;

public final class StringUtils {

	/**
	 * 字符串格式化 {0} {1}...
	 */
	public static String format(String source,Object... args)
	{
		//当源字符串为空或不存在时返回空
		if(source == null || "".equals(source))
		{
			return "";
		}
		//当参数为空时直接返回源字符串
		if(args.length == 0)
		{
			return source;
		}
		
		// Each {n} whose n is below args.length is replaced everywhere, a null argument giving
		// empty text; e.g. format("{0}-{1}-{2}", "a", null) returns "a--{2}".
		String rgex = "\\{(\\d+)\\}";
		Pattern pattern = Pattern.compile(rgex);
		Matcher matcher = pattern.matcher(source);
		while(matcher.find())
		{
			// A digit run too large for int, such as {9999999999}, makes parseInt throw
			// NumberFormatException.
			int argId = Integer.parseInt(matcher.group(1));
			
			if(argId < args.length)
			{
				String para = args[argId]==null?"":args[argId].toString();
				
				source = source.replace(matcher.group(), para);
			}
			
		}
		
		return source;
	}
	
	/**
	 * 字符串对比
	 */
	public static boolean matches(String source,String rule)
	{		
		boolean ret = false;
		if(source!=null && rule!=null){
			// Flags 2|64 are CASE_INSENSITIVE and UNICODE_CASE; find matches anywhere in source,
			// and a null argument yields false.
			Pattern pattern = Pattern.compile(rule, 2|64);
			Matcher matcher = pattern.matcher(source);
			ret = matcher.find();
		}
		
		return ret;
	}
	
	/**
	 * Returns an unstarted matcher with the same flags, or null when either argument is null.
	 */
	public static Matcher matcher2(String source,String rule)
	{		
		Matcher mat = null;
		if(source!=null && rule!=null){
			Pattern pattern = Pattern.compile(rule, 2|64);
			mat = pattern.matcher(source);
		}		
		return mat;
	}	
	
	/**
	 * 返回字符串内容
	 * @param is 输入流
	 * @param charSet 编码
	 */
	public static String readStream(InputStream is,String charSet)
	{
		StringBuilder script = new StringBuilder();
	    
		 
		try
		{			
			 DebugLog.log("charset", "getString:charSet="+ charSet);
			
			InputStreamReader inputStreamReader = new InputStreamReader(is, charSet);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);		
			String tempStr = null;
			//读文件，放到StringBuilder里面去
			while ((tempStr = bufferedReader.readLine()) != null)
			{
				script.append(tempStr);
				// Every line, the last included, gets CRLF, whatever terminator the input used.
				script.append("\r\n");
			}
			
		} catch (Exception e)
		{
			// Read errors, including an unknown charSet, are swallowed and the text read so far is
			// returned.
			e.printStackTrace();
		}
		try
		{
			is.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return script.toString();
	}



}
