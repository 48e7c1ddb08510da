/**
 * Bit flag values for compound kinds, tested against node flags.
 */
class Compound{
	public static int Generic = 0x1;
	public static int Alcohol = 0x10;
	public static int Aldehyde = 0x20;
	public static int Acid = 0x40;
}
