/*
 * Central appearance settings for the Swing UI: table colors and row height, UIManager background
 * and font entries, icons loaded beside the Manager2 class, and default window, chart and panel
 * sizes. setDefaultUI publishes the header color to GuiStyleConstants, then writes the background
 * keys, finishing with menu colors read from the system look and feel. setFont and setTableStyle
 * are separate entry points. Swing components read UIManager entries when their UI delegate is
 * installed, so these calls take effect on components built or updated afterwards. Subclasses such
 * as BorriStyle override single getters to change one value.
 */
package manager2.gui.style;

import gui.common.GuiStyleConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.UIManager;

import manager2.Manager2;

public class Style {
	public Color getTableRowOneBackgroundColor() {
		return Color.white;
	}

	public Color getTableRowTwoBackgroundColor() {
		return new Color(243, 243, 243);
	}

	public Color getTableGridColor() {
		return new Color(227, 227, 227);
	}

	public Color getTableHeaderBackgroundColor() {
		return new Color(220, 233, 244);
	}

	public Color getDisabledTextColor() {
		return new Color(153, 153, 153);
	}

	public Color getToolbarBackground() {
		// Reads the background of the panel held in Manager2.dp, so that static must be set before
		// the first call.
		return Manager2.dp.getBackground();
	}

	public Color getMenubarBackground() {
		return UIManager.getColor("Panel.background");
	}

	public Color getTreeBackground() {
		return Color.white;
	}

	public Color getBorderColor() {
		return new Color(241, 241, 241);
	}

	public Color getBorderOutlineColor() {
		return new Color(168, 187, 205);
	}

	public int getTableRowHeight() {
		return 23;
	}

	/**
	 * Grid color and row height come from the overridable getters, so a subclass changes every
	 * table passed here; the header's minimum height of 23 matches the default row height.
	 */
	public void setTableStyle(JTable table) {
		table.setGridColor(getTableGridColor());
		table.setRowHeight(getTableRowHeight());
		table.getTableHeader().setMinimumSize(new Dimension(10, 23));
	}

	public void setDefaultUI() {
		// Writes the shared static GuiStyleConstants.TABLE_HEADER_COLOR, so the value applies
		// wherever that constant is read after this call.
		GuiStyleConstants.TABLE_HEADER_COLOR = getTableHeaderBackgroundColor();
		setDefaultBackground();
	}

	public void setDefaultBackground() {
		UIManager.put("ToolTip.background", GuiStyleConstants.GENERAL_BACKGROUND_COLOR);
		UIManager.put("OptionPane.background", GuiStyleConstants.GENERAL_BACKGROUND_COLOR);
		UIManager.put("Panel.background", GuiStyleConstants.GENERAL_BACKGROUND_COLOR);
		UIManager.put("CheckBox.background", GuiStyleConstants.GENERAL_BACKGROUND_COLOR);
		UIManager.put("Viewport.background", GuiStyleConstants.GENERAL_BACKGROUND_COLOR);
		UIManager.put("RadioButton.background", GuiStyleConstants.GENERAL_BACKGROUND_COLOR);
		UIManager.put("MenuBar.background", GuiStyleConstants.GENERAL_BACKGROUND_COLOR);
		UIManager.put("ToolBar.background", GuiStyleConstants.GENERAL_BACKGROUND_COLOR);
		UIManager.put("Button.background", GuiStyleConstants.GENERAL_BACKGROUND_COLOR);

		// Must run last: it overwrites the MenuBar.background entry set just above with the system
		// look and feel's panel color.
		setMenuBarBackground();  
	}

	protected void setMenuBarBackground() {
		// Switches to the system look and feel only to read its own Panel.background, then
		// restores the previous one by class name. getLookAndFeelDefaults returns the installed
		// look and feel's defaults, not values put into UIManager, so the GENERAL_BACKGROUND_COLOR
		// entry does not mask the result. Both failures are ignored: if the switch fails the color
		// comes from the current look and feel, and if the restore fails the system one stays
		// installed.
		String oldLookAndFeel = UIManager.getLookAndFeel().getClass().getName();

		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}

		Color color = UIManager.getLookAndFeelDefaults().getColor("Panel.background");

		try {
			UIManager.setLookAndFeel(oldLookAndFeel);
		}catch(Exception e) {
		}

		UIManager.put("MenuBar.background", color);
		UIManager.put("Menu.background", color);
		UIManager.put("MenuItem.background", color);
		UIManager.put("RadioButtonMenuItem.background", color);
		UIManager.put("CheckBoxMenuItem.background", color);
	}

	/**
	 * Each icon getter builds a new ImageIcon from a path relative to the Manager2 class, so the
	 * images folder must sit beside that class on the classpath.
	 */
	public ImageIcon getErrorIcon() {
		return new ImageIcon(Manager2.class.getResource("images/icon1.gif"));
	}

	public ImageIcon getWarnIcon() {
		return new ImageIcon(Manager2.class.getResource("images/icon2.gif"));
	}

	public ImageIcon getInfoIcon() {
		return new ImageIcon(Manager2.class.getResource("images/icon3.gif"));
	}

	public ImageIcon getHelpIcon() {
		return new ImageIcon(Manager2.class.getResource("images/Image7.gif"));
	}

	public ImageIcon getCalendarIcon() {
		return new ImageIcon(Manager2.class.getResource("images/Image2.gif"));
	}

	/**
	 * Uses the same image as getCalendarIcon; getDataLogDisableIcon likewise repeats the
	 * getDataLogIcon image.
	 */
	public ImageIcon getCalendarDisableIcon() {
		return new ImageIcon(Manager2.class.getResource("images/Image2.gif"));
	}

	public ImageIcon getCloseParaIcon() {
		return new ImageIcon(Manager2.class.getResource("images/Image1.gif"));
	}

	public ImageIcon getEventActIcon() {
		return new ImageIcon(Manager2.class.getResource("images/Image3.gif"));
	}

	public ImageIcon getEventLogIcon() {
		return new ImageIcon(Manager2.class.getResource("images/Image4.gif"));
	}

	public ImageIcon getDataLogIcon() {
		return new ImageIcon(Manager2.class.getResource("images/Image5.gif"));
	}

	public ImageIcon getDataLogDisableIcon() {
		return new ImageIcon(Manager2.class.getResource("images/Image5.gif"));
	}

	public ImageIcon getSearchIcon() {
		return new ImageIcon(Manager2.class.getResource("images/searchport.gif"));
	}

	/**
	 * Menus, tool bars and tool tips get the given font unchanged; every other listed component
	 * gets a copy capped at 12 points. Example: a 14-point font yields a derived 12-point font for
	 * the second group, while a 10-point font is used as is for both groups.
	 */
	public void setFont(Font font) {
		// 辅助字体：不大于12号
		Font font12 = null;
		if(font.getSize() <= 12)
			font12 = font;
		else
			font12 = font.deriveFont(12f);

		// -- 使用主字体的组件
		UIManager.put("MenuBar.font", font);
		UIManager.put("MenuItem.font", font);
		UIManager.put("MenuItem.acceleratorFont", font);
		UIManager.put("Menu.font", font);
		UIManager.put("PopupMenu.font", font);
		UIManager.put("ToolBar.font", font);
		UIManager.put("ToolTip.font", font);
		UIManager.put("RadioButtonMenuItem.font", font);
		UIManager.put("CheckBoxMenuItem.font", font);

		// -- 使用辅助字体的组件
		UIManager.put("TabbedPane.font", font12);
		UIManager.put("Label.font", font12);
		UIManager.put("List.font", font12);
		UIManager.put("ComboBox.font", font12);
		UIManager.put("Button.font", font12);
		UIManager.put("Table.font", font12);
		UIManager.put("TableHeader.font", font12);
		UIManager.put("Tree.font", font12);
		UIManager.put("TextField.font", font12);
		UIManager.put("TextArea.font", font12);
		UIManager.put("TitledBorder.font", font12);
		UIManager.put("OptionPane.font", font12);
		UIManager.put("RadioButton.font", font12);
		UIManager.put("CheckBox.font", font12);
		UIManager.put("ToggleButton.font", font12);
		UIManager.put("Dialog.font", font12);
		UIManager.put("Panel.font", font12);

		UIManager.put("OptionPane.font", font12);
	}

	public int getDefaultWidth() {
		return 792;
	}

	public int getDefaultHeight() {
		int ret = 470;

		// Height depends on the platform code in Manager2.osName: 13 gives 480, 6 and 17 give 456,
		// 20 gives 472, any other value 468.
		switch(Manager2.osName) {
		case 13:
			ret = 480; 
			break;
		case 17:
		case 6:
			ret = 456;
			break;
		case 20:
			ret = 472; 
			break;
		default:
			ret = 468;
		}

		return ret;
	}

	public double getDefaultChartWidth() {
		return 666;
	}

	public double getDefaultChartHeight() {
		return 314;
	}

	public int getDefaultPanelWidth() {
		return 666;
	}

	public int getDefaultPanelHeight() {
		return 387;
	}
}
