/*
 * Wraps a ResourceBundle so a lookup never throws: a missing key, or an empty value, returns the
 * key itself as the caption.
 */
package common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResTool {

    private ResourceBundle res;

    public ResTool(ResourceBundle res) {
        this.res = res;
    }

    public String getCaption(String capid) {
        String caption = null;
        try {
            caption = res.getString(capid);
        } catch (MissingResourceException mre) {
        }
        return (caption == null || caption.length() == 0) ? capid : caption;
    }
}
