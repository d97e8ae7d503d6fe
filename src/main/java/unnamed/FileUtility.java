/*
 * Static helpers for copying a stream into a file, opening a file for reading with null on
 * failure, and deleting a file that may not exist.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.calbedor.tools.android.DebugLog;

public final class FileUtility {
	
	/**
	 * 写文件
	 * @param in 文件很大话建议使用BufferedInputStream 封装一下
	 * @param tagetFileName 目标文件路径
	 * @throws IOException
	 */
	public static void writeStream(InputStream in,String tagetFileName) 
			throws IOException
	{		
		DebugLog.log("FileUtility","writeFile(InputStream in,String tagetFileName)  tagetFileName="+tagetFileName);		
		// A null stream or path is reported as FileNotFoundException before any file is touched.
		if(in==null || tagetFileName == null)
		{
			throw new FileNotFoundException("文件名为空或者内容为空！");
		}
		File file = new File(tagetFileName);
		if(!file.exists()){
			// FileOutputStream truncates an existing file anyway, so prior content never survives
			// the copy.
			file.createNewFile();
		}
		
			FileOutputStream out = new FileOutputStream(file);
			
			int bytesRead;
			//先读取出来再进行写入操作
			byte[] read_buffer = new byte[1024];
			bytesRead= in.read(read_buffer);
			while(bytesRead!=-1){			
				out.write(read_buffer,0,bytesRead);
				//再次采取读取操作
				bytesRead= in.read(read_buffer);
			}
			out.flush();
			
			try{
				out.close();
				// Both streams are closed here, so callers must not reuse in afterwards; close
				// failures are ignored.
				in.close();
			}catch(Exception e){
				
			}		
	}
	
	/**
	 * 打开指定路径文件,文件不存在时返回null
	 */
	public static InputStream openFile(String fileName)
	{
		FileInputStream openfile=null;
		try {
			//read files
			openfile = new FileInputStream(fileName);			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return openfile;
	}
	
	/**
	 * 删除文件
	 */
	public static boolean deleteFile(String fileName)
	{
		boolean result=false;
		File file = new File(fileName);
		if(file.exists())
		{
			result = file.delete();
		}
		// False both when the file is absent and when delete fails.
		return result;
	}
}
