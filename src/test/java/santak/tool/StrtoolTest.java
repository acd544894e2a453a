/*
 * Checks that Strtool.split keeps empty fields, including a trailing one, and treats a
 * multi-character separator as one unit. Also checks that Strtool.right returns the last n
 * characters, or the whole string when it is shorter.
 */
package santak.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StrtoolTest {

    @Test
    public void splitKeepsEmptyFields() {
        assertArrayEquals(new String[] { "ups", "127.0.0.1", "1", "0", "", "1" },
            Strtool.split("ups,127.0.0.1,1,0,,1", ","));
        assertArrayEquals(new String[] { "a", "", "b", "" }, Strtool.split("a,,b,", ","));
        assertArrayEquals(new String[] { "a", "b" }, Strtool.split("a::b", "::"));
    }

    @Test
    public void rightTakesTheLastCharacters() {
        assertEquals("07", Strtool.right("007", 2));
        assertEquals("7", Strtool.right("7", 2));
    }
}
