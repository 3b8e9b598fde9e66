/*
 * Two filesystem helpers: one creates each directory level of a path in turn, and the other copies
 * a file to a name made from a string's hashCode in the same directory, then deletes the source.
 */
package cn.melrinor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;

public class FileUtils {

	// 根据路径字符串创建目录
	public static void createFileDirs(String s) {
		// StringTokenizer drops empty tokens, so a leading separator is added back by hand. The
		// first token is only prefixed, never created.
		StringTokenizer st = new StringTokenizer(s, File.separator);
		String pathTmp = st.nextToken() + File.separator;
		String path = (s.startsWith(File.separator) ? File.separator : "") + pathTmp;
		while (st.hasMoreTokens()) {
			pathTmp = st.nextToken() + File.separator;
			path += pathTmp;
			File inbox = new File(path);
			if (!inbox.exists()) {
				inbox.mkdir();
			}
		}
	}

	/**
	 * 将目录中的文件改名为savePath的哈希值，并删除原文件
	 * 
	 * @param headPath
	 *            文件所在目录
	 * @param headName
	 *            原文件名称
	 * @param savePath
	 *            用于生成新文件名称的字符串
	 * @return 生成的文件; null when the copy fails
	 */
	public static File copyFile(String headPath, String headName,
			String savePath) {
		File f = null;
		try {
			// The name is the decimal hashCode, which can be negative, such as "-12345".
			String filename = String.valueOf(savePath.hashCode());

			f = new File(headPath, filename);
			File tempfile = new File(headPath, headName);
			if (tempfile.exists()) {
				try (InputStream in = new FileInputStream(tempfile);
						OutputStream out = new FileOutputStream(f)) {
					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
				}
				// The source is deleted only after both streams close. When the source is missing,
				// the File is still returned but nothing was written to it.
				tempfile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
			f = null;
		}
		return f;
	}
}
