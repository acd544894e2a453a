/*
 * Specialises the event-log dialog for SNMP events. It supplies the log file name, the help topic
 * and a menu-based title. It also gives an export name such as SNMPEVENT-<date>.CSV and a true
 * encoding flag.
 */
package manager2;

import java.awt.Frame;

import privozo.sutil;

public class Dialog_SNMPEventLog extends Dialog_EventLog{
   public Dialog_SNMPEventLog(Frame parent){
      super(parent);
   }

   protected String getFilename(){
      return mautil.magetDataString(147,-1,0);
   }

   protected void setHelper(){
      new Helper().enableHelpKey(this.getRootPane(),"Snmpeventlog_htm");
   }

   protected void setDialogTitle(){
      this.setTitle(mautil.filterMenuMnemonic(mautil.getResourceMsg("Menu_SNMPEventLog")));
   }

   protected String getDefaultExportFilename(){
      return "SNMPEVENT-"+sutil.getDateString(System.currentTimeMillis()) + ".CSV";
   }
   
   protected boolean isNeedEncoded(){
       return true;
   }
}
