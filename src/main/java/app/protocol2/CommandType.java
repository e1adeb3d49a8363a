/*
 * Maps each protocol command to its numeric wire code, and turns a code read from a packet back
 * into a constant.
 */
package app.protocol2;

/**
 * 命令类型，所有的命令，每个命令表示一种需要交互的请求
 * 
 */
public enum CommandType 
{
	BTP_NULL(0x0),          // 空包
	ShakeHands_One(0xB),    // 握手包，第一个包
	ShakeHands_Two(0xC),    // 握手包，第二个包
	Ready_Access(0xD),      // 握手完成后的数据包
	Report(0xE),            // 异常上报
	Extra_Address_Tracker(0xF),           // 第三方地址追踪包
	UpLoad(0x10),           // 上传文件包
	Download(0x11),         // 下载文件包
	GetBusiData(0x12);      // 获取业务配置包

	private int code;

	private CommandType(int code) 
	{
		this.code = code;
	}

	/**
	 * Searches values() in order; an unmatched code such as 0x5 falls back to BTP_NULL instead of
	 * null, so callers always get a constant.
	 */
	public static CommandType fromCode(int code) 
	{
		CommandType data = BTP_NULL;
		for (CommandType commandType : CommandType.values()) 
		{
			if (commandType.getCode() == code) 
			{
				data = commandType;
				break;
			}
		}
		return data;
	}

	public int getCode()
    {
		return code;
	}
}
