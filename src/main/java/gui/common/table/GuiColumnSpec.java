package gui.common.table;

/**
 * One column of a table: its id (the field the column shows), header caption and width.
 */
public class GuiColumnSpec {

    private Object id;

    private String caption;

    private int width;

    public GuiColumnSpec(Object id, String caption, int width) {
        this.id = id;
        this.caption = caption;
        this.width = width;
    }

    public Object getId() {
        return id;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getWidth() {
        return width;
    }
}
