/*
 * Process-wide upload state that reads the local file in fixed-size blocks, optionally compresses
 * each block, prefixes a flag byte and an encoded block index, and tracks the blocks still to
 * send. setTaskInfo and setConfig come first. initRemaining then syncs with LocalStore and sets
 * the remaining count, markBlockSent lowers it once per block, and resetAndSave zeroes it and
 * records the finished upload.
 */
package app.transfer;

import android.content.Context;

import com.bmob.utils.BmobLog;

import app.base.HeaderCodec;

import app.protocol2.FileFlags;

import storage.LocalStore;

import app.util.StreamUtils;

import app.model.UploadInfo;
import app.model.TransferConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class UploadTask
{
	private RandomAccessFile cacheFile;
	private static volatile UploadTask sInstance;

	private UploadInfo taskInfo;
	private TransferConfig config;
	private Context context;

	/**
	 * Same double-checked singleton as on the download side; only calls that enter the locked
	 * block store their context.
	 */
	public static UploadTask getInstance(Context context)
	{
		if (sInstance == null)
		{
			synchronized (lock)
			{
				if (sInstance == null)
					sInstance = new UploadTask();
				sInstance.context = context;
			}
		}
		return sInstance;
	}

	/**
	 * Reopens the file on each call and clamps the read to end of file: for a 20000-byte file,
	 * offset 16384 and size 8192 become a 3616-byte read. It reads until the block is full or read
	 * returns nothing more, returns a trimmed copy if fewer bytes arrived, and wraps any failure
	 * in IllegalStateException.
	 */
	private byte[] readBlock(int offset, int size)
	{
		byte[] block = null;
		try
		{
			cacheFile = new RandomAccessFile(new File(getFilePath()), "rw");
			if (cacheFile != null)
			{
				int pos = 0;
				int read = 0;
				long lenth = cacheFile.length();
				if (size + offset > lenth)
				{
					size = (int) (lenth - offset);
				}
				block = new byte[size];
				synchronized (block)
				{
					cacheFile.seek(offset);
					while ((read = cacheFile.read(block, pos, size - pos)) > 0)
					{
						pos += read;
						if (size <= pos)
							break;
					}
				}
				if (pos != block.length)
				{
					if (pos < 0)
					{
						throw new IllegalArgumentException("0 > " + pos);
					}
					byte[] data = new byte[pos];
					System.arraycopy(block, 0, data, 0, Math.min(block.length, pos));
					return data;
				} else
				{
					return block;
				}
			}
		} catch (Exception e)
		{
			throw new IllegalStateException("read block at " + offset, e);
		} finally
		{
			if (cacheFile != null)
			{
				try
				{
					cacheFile.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return block;
	}

	/**
	 * An empty path is treated as null.
	 */
	private String getFilePath()
	{
		if (taskInfo != null)
		{
			String path = taskInfo.getFilePath();
			if (path == null || path.equals(""))
			{
				path = null;
			}
			return path;
		} else
		{
			return null;
		}
	}

	private long getFileLength()
	{
		return taskInfo == null ? 0 : taskInfo.getFileSize();
	}

	private int getBlockSize()
	{
		return config == null ? 1024 * 8 : config.getBlockSize();
	}

	private int getEncryptMode()
	{
		return config == null ? 0 : config.getEncryptMode();
	}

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

	/**
	 * Same formula as on the download side: 100 for the last block, otherwise the bytes before
	 * curBlock over the file length, times 100 and truncated.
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

	public TransferConfig getConfig()
	{
		return config;
	}

	/**
	 * Zeroing the counter makes isComplete true at once; the file key and URL are stored against
	 * the file path.
	 */
	public void resetAndSave(String fileKey, String url)
	{
		remainingBlocks = 0;
		LocalStore.getInstance(context).markUploaded(getFilePath(), fileKey, url);
	}

	public void setTaskInfo(UploadInfo taskInfo)
	{
		this.taskInfo = taskInfo;
	}

	public void setConfig(TransferConfig config)
	{
		this.config = config;
	}

	public String getFileName()
	{
		String fileName = null;
		if (taskInfo != null)
		{
			fileName = taskInfo.getFileName();
			if (fileName == null || fileName.equals(""))
			{
				fileName = null;
			}
		}
		return fileName;
	}

	/**
	 * Guards singleton creation in getInstance. Static initialization runs before any call, so the
	 * lock is ready even though it is declared below its use.
	 */
	private static Object lock = new Object();

	/**
	 * The byte offset is index times block size, so index 3 with 8192-byte blocks reads from
	 * 24576. The packet is the flag byte, then the index encoded by HeaderCodec (encrypted in mode
	 * 1), then the block, which is compressed when the compress flag is 1. Failures are logged and
	 * return null.
	 */
	public byte[] buildUploadPacket(int index)
	{
		byte[] packet = null;
		try
		{
			int blockSize = getBlockSize();
			int offset = index * blockSize;
			byte[] block = readBlock(offset, blockSize);
			if (config.getCompressFlag() == 1)
			{// 压缩
				ByteArrayInputStream bis = new ByteArrayInputStream(block);
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				StreamUtils.compress(bis, bos);
				block = bos.toByteArray();
				bos.flush();
				bos.close();
				bis.close();
			}
			int packetType = (byte) (config == null ? 0 : config.getFlag());
			int contentLength = block.length;
			byte[] data = null;
			if (getEncryptMode() == 0)
			{
				data = HeaderCodec.toBytes(index);
			} else if (getEncryptMode() == 1)
			{
				data = HeaderCodec.toEncryptedBytes(index);
			}

			int length = data.length;
			packet = new byte[1 + contentLength + length];
			packet[0] = (byte) packetType;
			for (int i = 0; i < length; i++)
			{
				packet[i + 1] = data[i];
			}
			for (int i = 0; i < contentLength; i++)
			{
				packet[i + 1 + length] = block[i];
			}
		} catch (Exception e)
		{
			BmobLog.i("createUploadContent  error:" + e.getMessage());
		}
		return packet;
	}

	/**
	 * 获取已经发送的block数
	 */
	public int getSentBlocks()
	{
		int sentBlocks = 0;
		sentBlocks = config == null ? 0 : config.getUploadedBlocks();
		return sentBlocks;
	}

	/**
	 * 跟本地数据库校验上传记录，并计算剩余的block数。
	 */
	public void initRemaining()
	{
		int totalBlock = getBlockCount();
		// 如果配置表中查找不到该上传数据，则重新写入新的保存记录
		String path = getFilePath();
		boolean isFind = LocalStore.getInstance(context).isUploaded(path);
		if (!isFind)
		{
			LocalStore.getInstance(context).insertUpload(taskInfo, getBlockSize());
		}
		// 当前上传文件存在，即是断点续传
		int flag = config.getFlag();
		int uploadedBlock = 0;
		if (flag == FileFlags.UPLOAD_NEW)
		{
		} else if (flag == FileFlags.UPLOAD_RESUME)
		{
			uploadedBlock = getSentBlocks();
		}
		remainingBlocks = totalBlock - uploadedBlock;
	}

	public boolean markBlockSent()
	{
		remainingBlocks--;
		return true;
	}

	public boolean isComplete()
	{
		return remainingBlocks == 0;
	}

}
