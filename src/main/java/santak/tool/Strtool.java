package santak.tool;

import java.util.ArrayList;

/**
 * String helpers.
 */
public class Strtool {

    private Strtool() {
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * The last len characters of s, or s itself when it is shorter: right("0042", 2) gives "42".
     */
    public static String right(String s, int len) {
        if (s.length() <= len) {
            return s;
        }
        return s.substring(s.length() - len);
    }

    /**
     * Splits s at every occurrence of the literal separator sep and keeps every field, empty ones
     * included: "a,,b," gives "a", "", "b", "". A record with an empty middle field therefore
     * still has its full field count.
     */
    public static String[] split(String s, String sep) {
        ArrayList fields = new ArrayList();
        int start = 0;
        int index = s.indexOf(sep, start);
        while (index != -1) {
            fields.add(s.substring(start, index));
            start = index + sep.length();
            index = s.indexOf(sep, start);
        }
        fields.add(s.substring(start));
        return (String[]) fields.toArray(new String[fields.size()]);
    }
}
