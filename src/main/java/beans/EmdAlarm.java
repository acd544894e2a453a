package beans;

/**
 * The text and colour shown for one EMD (environment monitor) alarm input: colour 1 is an active
 * alarm, 0 normal or disabled.
 */
public class EmdAlarm {

    private String message = "";
    private int color;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
