package gui.tool;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field that takes digits only (and a leading minus sign when min is negative). The range
 * min..max is the one the field is meant for; the dialog reading the text checks it.
 */
public class NumericField extends JTextField
{
    public NumericField(int columns, final int min, int max) {
        super(columns);
        setDocument(new PlainDocument() {
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                if (str == null) {
                    return;
                }
                for (int i = 0; i < str.length(); i++) {
                    char c = str.charAt(i);
                    boolean sign = c == '-' && min < 0 && offs + i == 0;
                    if (!Character.isDigit(c) && !sign) {
                        return;
                    }
                }
                super.insertString(offs, str, a);
            }
        });
    }
}
