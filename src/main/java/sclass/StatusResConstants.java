/*
 * Maps single status bits to resource key strings; getStatusResID looks up one bit and
 * getStatusCapIds hands back every key. The table is filled once at class load.
 */
package sclass;

import java.util.Collection;
import java.util.HashMap;

public class StatusResConstants {
  /**
   * Keys are Integer values with exactly one bit set, so a combined status such as 0x3 finds no
   * entry and has to be split into single bits before lookup.
   */
  public static final HashMap statusStrings;
  static {
    statusStrings = new HashMap();
    statusStrings.put(new Integer( 0x00000001), "MainLayout5UPSStatus4");
    statusStrings.put(new Integer(0x00000002), "Dialog_Status_BatLow");
    statusStrings.put(new Integer(0x00000004), "Dialog_Status_Overload");
    statusStrings.put(new Integer(0x00000008), "StatusUpsOutputOff");
    statusStrings.put(new Integer(0x00000010), "Dialog_Status_CommLost");
    statusStrings.put(new Integer(0x00000020),"Dialog_Status_ACFail" );
    statusStrings.put(new Integer(0x00000040), "Dialog_Status_Bypass");
    //Cover Open,open=1,close=0
    statusStrings.put(new Integer(0x00000080), "EP_RC_COVER_OPEN");
    //For 3 phases
    statusStrings.put(new Integer(0x00000100), "MainLayout2AVRMode");
    statusStrings.put(new Integer(0x00000200), "MainLayout5UPSStatus5");
    statusStrings.put(new Integer(0x00000400), "EP_PhaseWrong");
    statusStrings.put(new Integer(0x00000800), "EP_BatNotEngaged");
    statusStrings.put(new Integer(0x00001000), "EP_LoadTooHigh");
    statusStrings.put(new Integer(0x00002000), "EP_LoadUnbalance");
    statusStrings.put(new Integer(0x00004000), "EP_InternalWarn");
    statusStrings.put(new Integer(0x00008000), "EP_RC_BYPASS_NO_OUTPUT");

    statusStrings.put(new Integer(0x00010000), "EP_BypassAbnormal");
    // Shares its key string with 0x20, so two bits give the same text and the values collection
    // holds that string twice.
    statusStrings.put(new Integer(0x00080000), "Dialog_Status_ACFail");
    statusStrings.put(new Integer(0x00200000), "Warning_EpoActive");
    statusStrings.put(new Integer(0x00400000), "Warning_ModuleUnLock");
    statusStrings.put(new Integer(0x00800000), "Warning_IPNLoss");
    statusStrings.put(new Integer(0x01000000), "Warning_LinePhaseErr");
    statusStrings.put(new Integer(0x02000000), "Warning_OverChg");
    statusStrings.put(new Integer(0x04000000), "Warning_BatReverse");
    statusStrings.put(new Integer(0x08000000), "Warning_FanLock");
    statusStrings.put(new Integer(0x00040000), "EP_Contrary");
    // As an int literal 0x80000000 is negative (Integer.MIN_VALUE); a lookup matches it when the
    // caller passes that same int value.
    statusStrings.put(new Integer(0x80000000), "UPSStatusNoModule");
    statusStrings.put(new Integer(0x10000000), "Warning_ChgFail");
    statusStrings.put(new Integer(0x20000000), "Warning_ErrorLocation");
    statusStrings.put(new Integer(0x40000000), "Warning_TurnOnAbnormal");
    statusStrings.put(new Integer(0x00100000), "Warning_RedundantLoss");
    
  }
  public StatusResConstants() {
  }

  /**
   * Unmapped values, 0 included, give an empty string instead of null.
   */
  public static String getStatusResID(int epID) {
    Object res = statusStrings.get(new Integer(epID));
    if (res==null) {
      return "";
    } else return (String)res;
  }

  /**
   * Returns the map's values view in HashMap order, with duplicate strings kept.
   */
  public static Collection getStatusCapIds() {
    return statusStrings.values();
  }
}
