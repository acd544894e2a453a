package manager2.table.model;

import java.util.List;

/**
 * Source of the rows of a table.
 */
public interface DataHandler {

    List getRecords();

    /**
     * The records as the table's data source; null when there are none.
     */
    Object[] createGuiDataSource();
}
