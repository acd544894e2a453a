package manager2;

import java.awt.Frame;

import pelrenex.UpsTools;

import privozo.sutil;

/**
 * Shows the data log (item 102, PELRENEX.CSV) with one column per field of its header line, and
 * exports it like the event log.
 */
public class Dialog_DataLog extends Dialog_EventLog {
  public Dialog_DataLog(Frame parent) {
    super(parent);
  }

  protected String getFilename() {
    return mautil.magetDataString(Manager2.osName, 102, -1, 0);
  }

  protected void setDialogTitle() {
    this.setTitle(mautil.filterMenuMnemonic(mautil.magetResourceMsg("MenuLogsData")));
  }

  protected String getDefaultExportFilename() {
    return "PELRENEX-" + sutil.getDateString(System.currentTimeMillis()) + ".CSV";
  }

  protected String[] getColumnNames() {
    return UpsTools.DATALOG_TITLE.split(",");
  }

  /**
   * A record's comma-separated fields; the header line itself is not a record.
   */
  protected String[] getRow(String line) {
    if (line.equals(UpsTools.DATALOG_TITLE))
      return null;
    return line.split(",", -1);
  }
}
