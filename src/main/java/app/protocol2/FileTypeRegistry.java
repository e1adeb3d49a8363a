/*
 * Builds two static lookup tables once, at class load: file extension to type code, and type code
 * back to extension. Lookups by file name lowercase the extension, and codes 1 to 7 form the image
 * group.
 */
package app.protocol2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;

import java.util.HashMap;

/**
 * 文件扩展名映射表
 * 
 */
@SuppressLint({ "UseSparseArrays", "DefaultLocale" })
@TargetApi(12)
public final class FileTypeRegistry 
{
	private static HashMap<String, FileTypeInfo> extensionTypes;
	private static HashMap<Integer, String> extensionNames;
	// Later registrations overwrite earlier ones in the code-to-extension table, so
	// getExtension(16) returns "oga" and getExtension(1) returns "jpg".
	static
    {
		extensionTypes = new HashMap<String, FileTypeInfo>();
		extensionNames = new HashMap<Integer, String>();
		register("mp3", 10);
		register("m4a", 11);
		register("wav", 12);
		register("amr", 13);
		register("awb", 14);
		register("ogg", 16);
		register("oga", 16);
		register("aac", 17);
		register("aac", 17);
		register("mka", 18);
		register("mpga", 19);


		register("mp4", 30);
		register("mpeg", 34);
		register("mpg", 33);
		register("m4v", 31);
		register("3gp", 32);
		register("mkv", 37);
		register("ts", 38);
		register("avi", 39);
		register("webm", 40);
		register("rmvb", 41);

		register("txt", 20);
		register("cpp", 22);
		register("doc", 21);
		register("html", 23);
		register("pdf", 24);
		register("ppt", 25);
		register("xls", 26);

		register("JPG", 1);
		register("jpg", 1);
		register("jpeg", 4);
		register("gif", 5);
		register("png", 2);
		register("bmp", 3);
		register("wbmp", 6);
		register("webp", 7);

		register("apk", 50);
		register("ipa", 51);
		register("tar", 52);
		register("zip", 53);
		register("rar", 54);
		register("gz", 55);
		register("log", 60);
		register("exe", 61);
		register("xml", 62);

	}

	// Uses the text after the last dot, lowercased: "photo.PNG" gives type 2 and "a.tar.gz" gives
	// 55, while a name with no dot or an unknown extension gives null.
	public static FileTypeInfo getFileType(String fileName) 
	{	
		FileTypeInfo ftype = null;
		int idx = fileName.lastIndexOf(".");
		String ex = null;
		if (idx < 0)
		{
			return ftype;
		}
		ex = fileName.substring(idx + 1);
		ftype = extensionTypes.get(ex.toLowerCase());
		return ftype;
	}

	private static void register(String extension, int type) 
	{
		extensionTypes.put(extension, new FileTypeInfo(type));
		extensionNames.put(type, extension);
	}

	// True only for codes 1 through 7, which are the codes registered for image extensions.
	public static boolean isImageType(int type)
    {
		if (type > 0 && type <= 7)
			return true;
		return false;

	}

	// Code 0 yields an empty string, and any other unregistered code yields null.
	public static String getExtension(int type)
    {
		String etype = "";
		if (type == 0)
			return etype;
		return extensionNames.get(type);
	}
}
