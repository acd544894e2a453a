/*
 * Checks that the English pelrenex.ExMessage bundle resolves every message key. One test scans the
 * Java sources for literal keys passed to the resource calls. The other gathers the keys the code
 * builds from its status and event tables. Both pass their sets to assertHas, which reports every
 * absent key at once.
 */
package pelrenex;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import manager2.table.model.EventidToSortid;
import sclass.EventResConstants;
import sclass.StatusResConstants;

/**
 * The bundle pelrenex.ExMessage holds every key the code asks for: the literal keys of the
 * message calls in src/main/java, and the keys the code builds from its tables.
 */
public class ExMessageKeysTest {

    /**
     * Group 1 holds the literal of a message-method call and group 2 that of a getString call on a
     * named bundle. A call matches only when its sole argument is one string literal, so keys
     * built from variables or concatenation are not found here.
     */
    private static final Pattern CALL = Pattern.compile(
        "\\b(?:magetResourceMsg|getResourceMsg|getCaption|mgetResourceMsg|getEnglishResourceMsg)\\s*\\(\\s*\"((?:[^\"\\\\]|\\\\.)*)\"\\s*\\)"
        + "|\\b(?:res|resLabel|resMonitor|resManager|resTrayicon)\\s*\\.\\s*getString\\s*\\(\\s*\"((?:[^\"\\\\]|\\\\.)*)\"\\s*\\)");

    private final ResourceBundle bundle = ResourceBundle.getBundle("pelrenex.ExMessage", Locale.ENGLISH);

    @Test
    public void everyLiteralKeyOfTheSourcesIsInTheBundle() throws Exception {
        Set keys = new TreeSet();
        collect(new File("src/main/java"), keys);
        // A wrong working folder would leave the set empty, so a run that finds 400 or fewer keys
        // fails instead of passing with nothing checked.
        assertTrue("no keys found in the sources", keys.size() > 400);
        assertHas(keys);
    }

    @Test
    public void everyBuiltKeyIsInTheBundle() {
        // The statusID keys serve as message keys directly, together with the status caption IDs
        // and the resource ID derived from each EP event ID.
        Set keys = new TreeSet(EventidToSortid.statusID.keySet());
        keys.addAll(StatusResConstants.getStatusCapIds());
        for (Iterator it = EventResConstants.getEpIds().iterator(); it.hasNext();) {
            keys.add(EventResConstants.getEPEventResID(((Integer) it.next()).intValue()));
        }
        assertHas(keys);
    }

    private void assertHas(Set keys) {
        // Every key is tried before the test fails, and the TreeSet keeps the missing keys sorted
        // in the message.
        Set missing = new TreeSet();
        for (Iterator it = keys.iterator(); it.hasNext();) {
            String key = (String) it.next();
            try {
                bundle.getString(key);
            } catch (MissingResourceException e) {
                missing.add(key);
            }
        }
        assertTrue("keys missing from ExMessage.properties: " + missing, missing.isEmpty());
    }

    private static void collect(File dir, Set keys) throws Exception {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            File f = files[i];
            if (f.isDirectory()) {
                collect(f, keys);
            } else if (f.getName().endsWith(".java") && !f.getName().matches(".*\\.\\d+\\.java")) {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                Matcher m = CALL.matcher(text);
                while (m.find()) {
                    // Only one of the two alternatives matched, so the non-null group is the key.
                    keys.add(m.group(1) != null ? m.group(1) : m.group(2));
                }
            }
        }
    }
}
