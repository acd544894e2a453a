package manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.net.URL;

import javax.help.HelpSet;

import org.junit.Test;

/**
 * The help set under src/main/dist/help (copied to the install folder) opens from the Help menu,
 * and maps the context ids the dialogs pass to Helper. The second test needs a display (Xvfb).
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

	@Test
	public void helpMenuOpensTheHelpWindow() throws Exception {
		TreeStore store = TreeStore.install();
		// idx 124: the install folder, as Manager2.main stores it.
		store.put("D124/-1", installPath());
		Manager2.Language = 0;
		Manager2.instance.menuHelpContent_actionPerformed(null);
		Frame help = null;
		long end = System.currentTimeMillis() + 20000;
		while (help == null && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			Frame[] frames = Frame.getFrames();
			for (int i = 0; i < frames.length; i++) {
				if (frames[i].isShowing() && "Manager Help".equals(frames[i].getTitle())) {
					help = frames[i];
				}
			}
		}
		assertNotNull("no help window", help);
		assertEquals("Manager Help", help.getTitle());
		help.dispose();
	}
}
