/*
 * Immutable holder for the integer code of one registered file type.
 */
package app.protocol2;

public final class FileTypeInfo 
{
	public final int code;

	FileTypeInfo(int _code) 
	{
		this.code = _code;
	}
}
