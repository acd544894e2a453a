package manager2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VariablesTest {

	@Test
	public void onlyPositiveValuesAreShown() {
		assertTrue(Variables.showNotZeroData(1));
		assertTrue(Variables.showNotZeroData(2400));
		assertFalse(Variables.showNotZeroData(0));
		// -1 and -100 are the "not supported" marks of the store.
		assertFalse(Variables.showNotZeroData(-1));
		assertFalse(Variables.showNotZeroData(-100));
	}
}
