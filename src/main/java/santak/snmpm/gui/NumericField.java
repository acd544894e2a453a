package santak.snmpm.gui;

/**
 * Text field that takes digits only.
 */
public class NumericField extends gui.tool.NumericField
{
    public NumericField(int columns) {
        super(columns, 0, Integer.MAX_VALUE);
    }
}
