package sclass;

import java.util.Locale;

/**
 * Locale and file charset of each language, indexed by the language id (item 1101) in the order
 * of the manager's Language menu handlers: 0 English, 1 Chinese (Traditional), 2 Japanese,
 * 3 Chinese (Simplified), 4 German, 5 French, 6 Italian, 7 Spanish, 8 Polish, 9 Turkish,
 * 10 Russian, 11 Portuguese, 12 Persian, 13 Thai.
 */
public class SPreferenceClass {

    public static final Locale[] locales = {
        Locale.ENGLISH,
        Locale.TRADITIONAL_CHINESE,
        Locale.JAPANESE,
        Locale.SIMPLIFIED_CHINESE,
        Locale.GERMAN,
        Locale.FRENCH,
        Locale.ITALIAN,
        new Locale("es"),
        new Locale("pl"),
        new Locale("tr"),
        new Locale("ru"),
        new Locale("pt"),
        new Locale("fa"),
        new Locale("th"),
    };

    /** Charset of the event file copies made for each language (e-mail attachments). */
    public static final String[] charset = {
        "ISO-8859-1",
        "Big5",
        "Shift_JIS",
        "GBK",
        "ISO-8859-1",
        "ISO-8859-1",
        "ISO-8859-1",
        "ISO-8859-1",
        "ISO-8859-2",
        "ISO-8859-9",
        "windows-1251",
        "ISO-8859-1",
        "windows-1256",
        "TIS-620",
    };

    private SPreferenceClass() {
    }
}
