/*
 * Value pair of port index and ups index that marks a device position, compared by both fields.
 */
package beans;

import java.io.Serializable;

public class IndexPoint implements Serializable {

    private int portIndex;
    private int upsIndex;

    public IndexPoint() {
    }

    public IndexPoint(int portIndex, int upsIndex) {
        this.portIndex = portIndex;
        this.upsIndex = upsIndex;
    }

    public int getPortIndex() {
        return portIndex;
    }

    public void setPortIndex(int portIndex) {
        this.portIndex = portIndex;
    }

    public int getUpsIndex() {
        return upsIndex;
    }

    public void setUpsIndex(int upsIndex) {
        this.upsIndex = upsIndex;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof IndexPoint)) {
            return false;
        }
        IndexPoint o = (IndexPoint) obj;
        return o.portIndex == portIndex && o.upsIndex == upsIndex;
    }

    public int hashCode() {
        // Port index times 10 plus ups index, for example (1,2) gives 12; (0,12) also gives 12,
        // and equals still tells the two apart.
        return portIndex * 10 + upsIndex;
    }
}
