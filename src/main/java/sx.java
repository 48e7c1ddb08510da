/**
 * String helpers: equality through compareTo, and the text after the first three characters,
 * trimmed.
 */
class sx {
    static boolean eq(String a, String b) {
	return a.compareTo(b) == 0;
    }

    static String getContent(String x) {
	return x.substring(3).trim();
    }
}
