package sclass;

import java.util.Arrays;
import java.util.List;

/**
 * Fixed settings: the rated output voltages a UPS may be set to, the default administrator
 * password and the default font.
 */
public class SSettingsClass {

    /**
     * Rated output voltages (V) as Integers, low-voltage ones (below 200) first. The manager offers
     * those of the same range as the UPS's present rating; the agent accepts only these.
     */
    public static final List RATINGV = Arrays.asList(new Integer[] {
        new Integer(100), new Integer(110), new Integer(115), new Integer(120), new Integer(127),
        new Integer(200), new Integer(208), new Integer(220), new Integer(230), new Integer(240),
    });

    private SSettingsClass() {
    }

    /**
     * The administrator password of a new installation: none, until the administrator sets one.
     */
    public static String getDefaultPassword() {
        return "";
    }

    /** A logical font every Java runtime has. */
    public static String getDefaultFontName() {
        return "Dialog";
    }
}
