/**
 * Global static settings; ID_node reads systematicNames to choose displayed names and shortConnect
 * to skip single-compound group nodes.
 */
class Options {

    static int autoExpandLimit = 5;
    static int treatAsCommonLimit = 30;
    static int Far = 10;
    static boolean systematicNames = true;
    static boolean shortConnect = true;
    static boolean autoExpandEnzymes = true;
    static boolean getFlags = true;
    static boolean autoSetFixed = true;
    static boolean fixedAfterDrag = true;
}
