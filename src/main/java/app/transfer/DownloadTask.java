/*
 * Process-wide download state that splits the file into fixed blocks, preallocates a cache file,
 * records progress in LocalStore and counts the blocks still to receive. setTaskInfo and
 * setFileInfo must be called before createCacheFile, which sets the remaining count from saved
 * progress. Each markBlockDone then lowers that count until isComplete is true, and finalizeFile
 * records the finished download. buildPacket builds packets tagged with a block index.
 */
package app.transfer;

import android.content.Context;

import com.bmob.BmobPro;

import app.base.HeaderCodec;

import storage.LocalStore;

import app.model.DownloadParams;
import app.model.TaskInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class DownloadTask
{
	private static volatile DownloadTask sInstance;
	private static Object object = new Object();

	/**
	 * Double-checked lazy singleton. The context is stored only by calls that enter the
	 * synchronized block, so later calls keep the earlier context.
	 */
	public static DownloadTask getInstance(Context context)
	{
		if (sInstance == null)
		{
			synchronized (object)
			{
				if (sInstance == null)
					sInstance = new DownloadTask();
				sInstance.context = context;
			}
		}
		return sInstance;
	}

	private Context context;
	private TaskInfo taskInfo;// 文件任务信息
	private DownloadParams fileInfo;// 文件信息
	private int lastBlock;// 最后读取block的位置

	public int getLastBlock()
	{
		return lastBlock;
	}

	private long getFileLength()
	{
		return fileInfo == null ? 0 : fileInfo.getFileSize();
	}

	/**
	 * Returns 100 for the last block, and otherwise blockSize*curBlock/fileLength as a percentage.
	 * With 8192-byte blocks and a 40000-byte file, block 2 gives 16384/40000 = 0.41, so 40.
	 */
	public int getProgress(int curBlock)
	{
		double blockSize = 1;
		if (curBlock + 1 != getBlockCount())
		{
			blockSize = (getBlockSize() * curBlock) / (double) getFileLength();
		}
		int progress = (int) (blockSize * 100);
		return progress;
	}

	private int getEncryptMode()
	{
		return fileInfo == null ? 0 : fileInfo.getEncryptMode();
	}

	/**
	 * Ceiling division with a minimum of one. For example, 40000 bytes in 8192-byte blocks is 4
	 * whole blocks plus a 7232-byte remainder, so 5; a file no larger than one block counts as 1.
	 */
	private int getBlockCount()
	{
		int blocks = 1;
		long fileSize = getFileLength();
		int blockSize = getBlockSize();
		if (fileSize > blockSize)
		{
			blocks = (int) (fileSize / blockSize);
			int mod = (int) (fileSize % blockSize);
			if (mod != 0)
			{
				blocks++;
			}
		}
		return blocks;
	}

	private int remainingBlocks;

	public void setFileInfo(DownloadParams fileInfo)
	{
		this.fileInfo = fileInfo;
	}

	public void setTaskInfo(TaskInfo taskInfo)
	{
		this.taskInfo = taskInfo;
	}

	/**
	 * The packet is one byte holding the low 8 bits of readLen, followed by the index encoded by
	 * HeaderCodec: plain for mode 0, encrypted for mode 1. Any other mode, or any exception,
	 * yields null.
	 */
	public byte[] buildPacket(int readLen, int index)
	{
		byte[] content = null;
		try
		{
			int packetType = (byte) readLen;// 包类型
			byte[] data = null;
			if (getEncryptMode() == 0)
			{
				data = HeaderCodec.toBytes(index);
			} else if (getEncryptMode() == 1)
			{
				data = HeaderCodec.toEncryptedBytes(index);
			}

			int length = data.length;
			content = new byte[1 + length];
			content[0] = (byte) packetType;
			for (int i = 0; i < length; i++)
			{
				content[i + 1] = data[i];
			}
		} catch (Exception e)
		{
		}
		return content;
	}

	public DownloadParams getFileInfo()
	{
		return fileInfo;
	}

	public void saveProgress(int point)
	{
		LocalStore.getInstance(context).updateDownloadPoint(taskInfo.getFileName(), point);
	}

	public int getSavedBlockCount()
	{
		int point = countSavedBlocks();
		return point;
	}

	private int countSavedBlocks()
	{
		return LocalStore.getInstance(context).getDownloadPoint(getCachePath());
	}

	/**
	 * Defaults to 8192 bytes while no file info is set.
	 */
	public int getBlockSize()
	{
		return fileInfo == null ? 1024 * 8 : fileInfo.getBlockSize();
	}

	public int getBlockFlag()
	{
		return fileInfo.getFlag();
	}

	public String getCachePath()
	{
		String fileName = taskInfo.getFileName();
		String dir = BmobPro.getInstance(context).getCacheDownloadDir();
		return new File(dir, fileName).getPath();
	}

	/**
	 * An existing cache file is left untouched, and a new one is set to the full file length up
	 * front. Errors while creating it are ignored.
	 */
	public void createCacheFile()
	{
		RandomAccessFile fos = null;
		String fileName = taskInfo.getFileName();
		String dir = BmobPro.getInstance(context).getCacheDownloadDir();
		try
		{
			File file = new File(dir, fileName);
			if (!file.exists())
			{
				file.createNewFile();
				fos = new RandomAccessFile(file, "rw");
				fos.setLength(getFileLength());
				fos.close();
				fos = null;
			}
		} catch (Exception e)
		{
		} finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				} catch (IOException e)
				{

				}
			}
			fos = null;
		}

		// If LocalStore already has this file name, the saved block point is subtracted from the
		// total. Otherwise a new record is inserted and every block remains.
		int totalBlock = getBlockCount();
		boolean isFind = LocalStore.getInstance(context).hasDownload(taskInfo.getFileName());
		int blockPoint = 0;
		if (isFind)
		{// 当前下载文件存在，即是断点续传
			blockPoint = countSavedBlocks();
		} else
		{// 新添加的下载文件
			LocalStore.getInstance(context).insertDownload(taskInfo, fileInfo);
		}
		remainingBlocks = totalBlock - blockPoint;
	}

	/**
	 * 记录一个block已完成，并保存其位置
	 */
	public boolean markBlockDone(int index)
	{
		remainingBlocks--;
		lastBlock = index;
		return true;
	}

	public boolean isComplete()
	{
		return remainingBlocks == 0;
	}

	public void finalizeFile()
	{
		LocalStore.getInstance(context).markDownloaded(taskInfo.getFileName());
		LocalStore.getInstance(context).updateDownloadPath(taskInfo.getFileName(), getCachePath());
	}
}
