/*
 * Shared layout settings: margins, grid steps, current font metrics and label padding.
 */
import java.awt.FontMetrics;

class sf {
    public static int X = 10, Y = 10, BOX = 30, BOY = 30;

    public static int GRIDX = X, GRIDY = Y;

    public static FontMetrics fm = null;

    public static String extra = "+-abc";
}
