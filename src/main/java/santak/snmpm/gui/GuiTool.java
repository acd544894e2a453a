package santak.snmpm.gui;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Helpers for the SNMP dialogs: Enter and Escape keys, and the captions of the SNMP library.
 */
public class GuiTool
{
    /**
     * Texts by caption id, in the language of the program that installed it.
     */
    public interface Caption
    {
        String getCaption(String id);
    }

    private static Caption caption = null;

    public static void setCaption(Caption newCaption)
    {
        caption = newCaption;
    }

    /**
     * Enter anywhere in the panel's window runs action.
     */
    public static void addEnterAction(JPanel panel, Action action)
    {
        addKeyAction(panel, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "enterAction", action);
    }

    /**
     * Escape anywhere in the panel's window runs action.
     */
    public static void addEscapeAction(JPanel panel, Action action)
    {
        addKeyAction(panel, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escapeAction", action);
    }

    private static void addKeyAction(JPanel panel, KeyStroke key, String name, Action action)
    {
        panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, name);
        panel.getActionMap().put(name, action);
    }
}
