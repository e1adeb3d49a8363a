/*
 * Splits the received byte stream into packets and hands each one to a per-session Command. On the
 * wire, each packet is a 2-byte length followed by that many bytes: a 2-byte id, a 1-byte command
 * type and the payload. onDataReceived locates the length header, which may be split across reads.
 * handlePacket then either completes a packet from buffered plus new bytes and dispatches it, or
 * moves everything into ReceiveBuffer to wait for the next read.
 */
package app.transport;

import android.content.Context;

import com.bmob.utils.BmobLog;

import app.handler.DataReceiver;

import app.base.HeaderCodec;

import app.protocol2.CommandType;

import app.protocol.Request;
import app.protocol.RequestManager;

import app.session.ConnectionManager;
import app.session.ConnectionStore;

import app.transfer.command.Command;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

import app.packet.Packet;

import app.net.Connection;
import app.net.ReceivedData;

public final class ReceiveDataHandler implements DataReceiver {
	private Context context;
	private Connection channel;
	private final byte[] headBuf = new byte[2];
	private final ReceiveBuffer buffer = new ReceiveBuffer();
	private RequestManager handlerRegistry;
	private final ConnectionStore connectionStore;

	public ReceiveDataHandler(Context ctx, Connection ch) {
		channel = ch;
		context = ctx;
		handlerRegistry = RequestManager.getInstance(context);
		connectionStore = ConnectionManager.getInstance();
	}

	/**
	 * pos counts the buffered bytes, header included, and readpos is where unread data starts. A
	 * packet needs toread + 2 bytes in all. The return value is the number of received bytes left
	 * after the packet, and 0 when everything was buffered.
	 */
	private int handlePacket(SocketAddress addr, int len, int pos, int toread, int readpos, byte[] data) {
		if (toread < 3) {// 包长度至少包含ID（2字节）和包类型（1字节），否则丢弃缓冲中的数据
			BmobLog.i("接收到的包长度无效：" + toread);
			buffer.reset();
			return 0;
		}
		if (len + pos >= toread + 2) {// 如果接收缓冲中的数据加上此次接收到的数据足够组成一个包，就进行处理
			byte[] packet = new byte[toread];
			// Buffered bytes after the 2-byte header come first, and new data fills the rest. For
			// example, with 4 bytes buffered and toread 5, 2 bytes come from the buffer and 3 from
			// data.
			if (pos > 2)
			{
				byte[] orginalPacket = buffer.getBuffer();
				for (int i = 0; i < pos - 2; i++)
				{
					packet[i] = orginalPacket[i + 2];
				}
				for (int i = 0; i < toread - pos + 2; i++)
                {
					packet[i + pos - 2] = data[i + readpos];
				}
			} else {
				// With pos 0 or 1, the new data still holds 2 - pos header bytes, which are
				// skipped; with pos 2 the body starts at readpos.
				for (int i = 0; i < toread; i++)
				{
					packet[i] = data[i + readpos + 2 - pos];
				}
			}
			short id = HeaderCodec.toShort(new byte[]{packet[0], packet[1]});
			BmobLog.i("接收到的ID：" + id);
			byte commandType = packet[2];// 获取包的类型（如握手、文件传输等）
			BmobLog.i("接收到的commandType：" + commandType);
			int l = packet.length;
			byte[] packData = new byte[l - 2 - 1];
			for (int i = 0; i < l - 2 - 1; i++) {
				packData[i] = packet[i + 3];
			}
			Packet pac = new Packet(id, CommandType.fromCode(commandType),
					packData); // 根据包类型，创建相应的处理器进行包的处理
			Command cmd = connectionStore.getProcessor(addr, id, CommandType.fromCode(commandType));
			Request req = handlerRegistry.findRequest(id, CommandType.fromCode(commandType));
			if (req == null) {
				req = new Request(id, CommandType.fromCode(commandType), null);
			}
			req.setResultHandler(pac);
			cmd.execute(context, channel, req);
			if (cmd.isFinished()) {
				BmobLog.i("========================从处理队列中清除该命令===============================");
				connectionStore.removeProcessor(addr, cmd.getType());
				cmd.retry();
			}
			buffer.reset();
			// Example: with 10 new bytes, nothing buffered and toread 5, the packet uses 7 bytes
			// and 3 remain, so the caller moves readPosition to 7.
			int back = len + pos - toread - 2;
			return back;// 返回剩余未处理的字节数
		} else {// 把数据全部抽取到接收缓冲中，等待下次接收到数据再一起处理
			byte[] buf = new byte[len + pos];
			if (pos > 0) {// 如果buffer中有数据，先把buffer中的数据拷贝到数据里面
				byte[] buffered = buffer.getBuffer();
				for (int i = 0; i < pos; i++) {
					buf[i] = buffered[i];
				}
			}
			for (int i = 0; i < len; i++) {
				buf[i + pos] = data[i + readpos];
			}
			buffer.setBuffer(buf);
			buffer.setTotalLength(buf.length);
			return 0;
		}
	}

	@Override
	public void onDataReceived(ReceivedData data) {
		try {
			InetSocketAddress addr = channel.getRemoteAddress();
			connectionStore.addSession(addr, channel);
			int readPosition = 0;
			byte[] dataArray = data.getData();
			int len = dataArray.length;// 还没处理的数据长度
			int dataLength = dataArray.length;// 接收到的数据长度

			// Buffered bytes can exist only on the first pass, because a partial packet ends the
			// loop. After that, each pass starts at a fresh header at readPosition.
			while (len > 0) {// 如果还有没处理完的数据，就继续
				int pos = buffer.getTotalLength();// 获取buffer中已存在的数据长度
				if (pos > 0) {
					// A single buffered byte is the first half of the header, and the first new
					// byte completes it.
					if (pos == 1) {
						headBuf[0] = buffer.getBuffer()[0];
						headBuf[1] = dataArray[0];
						int toRead = HeaderCodec.toShort(headBuf); //要读的包的长度
						buffer.setPosition(toRead);
						len = handlePacket(addr, len, pos, toRead, readPosition, dataArray);
						readPosition = dataLength - len;
					} else {
						int toRead = buffer.getPosition();      //要读的包的长度
						// A position of 0 means the header was buffered but not yet decoded, so it
						// is read from the buffer's first two bytes.
						if (toRead <= 0) {
							headBuf[0] = buffer.getBuffer()[0];
							headBuf[1] = buffer.getBuffer()[1];
							toRead = HeaderCodec.toShort(headBuf); //要读的包的长度
							buffer.setPosition(toRead);
						}
						len = handlePacket(addr, len, pos, toRead, readPosition, dataArray);
						readPosition = dataLength - len;
					}
				} else {
					if (len < 2) {
						// 包头都没读完，存到buffer，等待下次继续读
						byte[] rest = new byte[len];
						System.arraycopy(dataArray, readPosition, rest, 0, len);
						buffer.setTotalLength(len);
						buffer.setBuffer(rest);
						return;
					} else {
						headBuf[0] = dataArray[readPosition];
						headBuf[1] = dataArray[1 + readPosition];
						int toRead = HeaderCodec.toShort(headBuf); //要读的包的长度
						len = handlePacket(addr, len, 0, toRead, readPosition, dataArray);
						readPosition = dataLength - len;
					}
				}
			}
		} catch (Exception e) {
			// Any failure drops the partial packet so the next read starts fresh.
			BmobLog.i("BTPReceiveDataHandler 异常：" + e.getMessage());
			buffer.reset();
		}
	}

}
