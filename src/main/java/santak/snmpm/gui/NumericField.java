package santak.snmpm.gui;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field that takes digits only.
 */
public class NumericField extends JTextField
{
    public NumericField(int columns) {
        super(columns);
        setDocument(new PlainDocument() {
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                if (str == null) {
                    return;
                }
                for (int i = 0; i < str.length(); i++) {
                    if (!Character.isDigit(str.charAt(i))) {
                        return;
                    }
                }
                super.insertString(offs, str, a);
            }
        });
    }
}
