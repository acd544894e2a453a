package manager2;

import java.net.MalformedURLException;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JRootPane;

import sclass.Products;

/**
 * F1 context help for the dialogs, on the help set that Manager2.showHelp opens
 * (help/{en|tch|prc}/Application_Online_Help.hs under the install folder, idx 124).
 */
public class Helper
{
	/**
	 * F1 in the window of rootPane opens the help at id, an id of the help set's map.
	 */
	public void enableHelpKey(JRootPane rootPane, String id)
	{
		try
		{
			String setupPath = mautil.magetDataString(Manager2.osName, 124, -1, 0);
			URL url = getHelpSetURL(setupPath, Manager2.Language);
			HelpSet hs = new HelpSet(getClass().getClassLoader(), url);
			HelpBroker hb = hs.createHelpBroker();
			hb.enableHelpKey(rootPane, id, hs);
		}
		catch (Exception ee)
		{
			System.out.println("create helpset error!" + ee.toString());
		}
	}

	/**
	 * The same URL as Manager2.showHelp: setupPath ends with a separator; languages 1 and 3 have
	 * their own folders when Chinese is supported, every other language uses "en".
	 */
	static URL getHelpSetURL(String setupPath, int language) throws MalformedURLException
	{
		String helpPath = "/en";
		if (language == 1 && Products.supportChinese())
		{
			helpPath = "/tch";
		}
		else if (language == 3 && Products.supportChinese())
		{
			helpPath = "/prc";
		}
		String helpSetURL = (setupPath.charAt(0) == '/') ? "file:" : "file:/";
		helpSetURL += setupPath + "help" + helpPath + "/Application_Online_Help.hs";
		return new URL(helpSetURL);
	}
}
