package gui.common;

import java.awt.Color;

/**
 * Colours shared by the gui.common widgets. Style.setDefaultUI sets the header colour of the
 * current style before any table is built.
 */
public class GuiStyleConstants {

    public static Color TABLE_HEADER_COLOR = new Color(220, 233, 244);

    public static final Color GENERAL_BACKGROUND_COLOR = new Color(238, 238, 238);
}
