/*
 * Manages a cache directory given at construction. It returns the directory's path, creates
 * Thumbnail and Download subfolders on demand, reports the total size, and deletes the contents
 * while keeping the directory itself.
 */
package app.thumbnail;

import base.FolderSize;

import java.io.File;

public final class FileCache {

	private File dir;

	public FileCache(File cacheDir) {
		if (cacheDir == null) {
			throw new IllegalArgumentException("cacheDir argument must be not null");
		}
		this.dir = cacheDir;
	}

	private void deleteRecursively(File dir) {
		// Files and empty folders are deleted directly. A non-empty folder is only emptied here,
		// since the loop removes each child after recursing into it; a folder passed in from
		// clear() therefore remains as an empty folder.
		if (dir.isFile() || dir.list().length == 0) {
			dir.delete();
		} else {
			File[] files = dir.listFiles();
			if (files.length > 0) {
				for (File file : files) {
					deleteRecursively(file);
					file.delete();
				}
			}
		}

	}

	/**
	 * 获取缓存文件的目录
	 * 
	 * @return {@link String} 文件夹绝对路径
	 */
	public final String getPath() {
		return dir.getAbsolutePath();
	}

	/**
	 * 获取缩略图所在文件夹的路径，没有则创建文件夹
	 * 
	 * @return {@link String} 文件夹绝对路径
	 */
	public final String getThumbnailDir() {
		File thumbnailDir = new File(dir, "Thumbnail");
		if (!thumbnailDir.exists()) {
			// The result of mkdir is not checked, so the path is returned even if creation failed.
			thumbnailDir.mkdir();
		}
		return thumbnailDir.getAbsolutePath();
	}

	/**
	 * 获取本地下载的文件所在的文件夹的路径，没有则创建文件夹
	 * 
	 * @return {@link String} 文件夹绝对路径
	 */
	public final String getDownloadDir() {
		File downloadDir = new File(dir, "Download");
		if (!downloadDir.exists()) {
			downloadDir.mkdir();
		}
		return downloadDir.getAbsolutePath();
	}

	/**
	 * 获取缓存文件的大小，出错时返回0
	 * 
	 * @return long 文件的大小
	 */
	public final long getSize() {
		long size = 0;
		try {
			// Any exception from the size walk yields 0.
			size = FolderSize.sizeOf(dir);
		} catch (Exception e) {

		}
		return size;
	}

	/**
	 * 清除缓存文件夹里的所有内容
	 */
	public final void clear() {
		File[] files = dir.listFiles();
		// listFiles() returns null when the directory is missing or is not a directory.
		if (files == null || files.length <= 0)
			return;
		for (File f : files) {
			deleteRecursively(f);
		}
	}
}
