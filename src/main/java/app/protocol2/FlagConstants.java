/*
 * Two mutable short flags: 0 for not set and 1 for set.
 */
package app.protocol2;

public final class FlagConstants 
{
	public static short STATE_NONE = 0x0000;
	public static short STATE_SET = 0x0001;

}
