package manager2.table.model;

/**
 * Source of the rows of a table.
 */
public interface DataHandler {

    /**
     * The records as the table's data source; null when there are none.
     */
    Object[] createGuiDataSource();
}
