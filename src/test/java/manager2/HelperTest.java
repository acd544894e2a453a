package manager2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;

import javax.help.HelpSet;

import org.junit.Test;

/**
 * The help set under src/main/dist/help (copied to the install folder) maps the context ids the
 * dialogs pass to Helper.
 */
public class HelperTest {

	private static String installPath() {
		return new File("src/main/dist").getAbsolutePath() + File.separator;
	}

	@Test
	public void helpSetMapsTheContextIds() throws Exception {
		URL url = Helper.getHelpSetURL(installPath(), 0);
		assertTrue(url.toString().endsWith("/help/en/Application_Online_Help.hs"));
		HelpSet hs = new HelpSet(null, url);
		String[] ids = {"Snmpeventlog_htm", "Snmpeventset_htm", "SnmpPortSetting_htm"};
		for (int i = 0; i < ids.length; i++) {
			assertTrue(ids[i], hs.getCombinedMap().isValidID(ids[i], hs));
		}
		assertNotNull(hs.getHomeID());
	}
}
