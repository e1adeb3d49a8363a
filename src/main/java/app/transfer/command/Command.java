package app.transfer.command;

import android.content.Context;

import app.protocol.Request;
import net.Connection;

/**
 * 数据传输命令类型接口
 * @ClassName: Command
 */

public interface Command 
{
	/**  
	 * 返回命令类型
	 */
	public abstract int getType();
	
	/**
	 * 根据不同的业务类型，执行具体的操作
	 */
	public abstract void execute(Context context, Connection connection, Request stateTracker);
	
	/**
	 * 业务是否执行完成
	 */
	public abstract boolean isFinished();
	
	/**  
	 * 重试
	 */
	public abstract void retry();
}
