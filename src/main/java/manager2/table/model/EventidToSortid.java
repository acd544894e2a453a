/*
 * Ranks event IDs for ordering and maps status resource keys to event IDs. sortEvents holds the
 * IDs in rank order, filled once by a static block, and getEventSortedIndex turns an ID into its
 * position there. statusID maps a resource key to an event ID, so a status text key can become an
 * ID and then a rank. Static initializers run in textual order, so each collection exists before
 * the block that fills it.
 */
package manager2.table.model;

import java.util.ArrayList;
import java.util.HashMap;

public class EventidToSortid {

    /**
     * IDs from 1093 up are used both in sortEvents and in statusID; their rank comes from their
     * place in sortEvents, not from these numbers.
     */
    public static final int  STATUS_ID_ECO_MODE= 1093;
    public static final int  STATUS_ID_CONVERTER_MODE= 1094;
    public static final int  STATUS_ID_UPS_TESTING= 1095;
    public static final int  STATUS_ID_AVR_MODE= 1096;
    public static final int  STATUS_ID_ONBUCK= 1097;
    public static final int  STATUS_ID_ONBOOST= 1098;
    public static final int  STATUS_ID_CONTROLPOWERON = 1099;
    public static final int  STATUS_ID_TOBYPASSCOMMAND = 1100;
    public static final int  STATUS_ID_FROMBYPASSCOMMAND = 1101;
    public static final int  STATUS_ID_ONCOMMAND = 1102;
    public static final int  STATUS_ID_OFFCOMMAND = 1103;

    /**
     * The position of each ID is its rank, so inserting or removing an entry shifts the rank of
     * every ID after it; final fixes only the reference, and the list itself can still be changed.
     */
    public static final ArrayList sortEvents = new ArrayList();

    public static int getEventSortedIndex(int event) {
        // indexOf compares with equals, so a new Integer matches a stored one of the same value,
        // and the first matching position is returned.
        int ret = sortEvents.indexOf(new Integer(event));
        // An unknown ID prints a notice on every call and gets Integer.MAX_VALUE, placing it after
        // every ranked ID.
        if(ret==-1){
            System.out.println("Hasn't define the level of event " + event);
            return Integer.MAX_VALUE;
        }
        return ret;
    }

    static {
        // 事件排序表，事件在表中的位置即其排序索引
        sortEvents.add(new Integer(3));
        // Ranks follow insertion order: 3 is at 0, 2 at 1, 1 at 2 and 205 at 3; the table holds 88
        // IDs in all.
        sortEvents.add(new Integer(2));
        sortEvents.add(new Integer(1));
        sortEvents.add(new Integer(205));
        sortEvents.add(new Integer(317));
        sortEvents.add(new Integer(5));
        sortEvents.add(new Integer(39));
        sortEvents.add(new Integer(10));
        sortEvents.add(new Integer(16));
        sortEvents.add(new Integer(203));
        sortEvents.add(new Integer(204));
        sortEvents.add(new Integer(49));
        sortEvents.add(new Integer(50));
        sortEvents.add(new Integer(51));
        sortEvents.add(new Integer(37));
        sortEvents.add(new Integer(40));
        sortEvents.add(new Integer(38));
        sortEvents.add(new Integer(45));
        sortEvents.add(new Integer(33));
        sortEvents.add(new Integer(8));
        sortEvents.add(new Integer(15));
        sortEvents.add(new Integer(7));
        sortEvents.add(new Integer(13));
        sortEvents.add(new Integer(4));
        sortEvents.add(new Integer(12));
        sortEvents.add(new Integer(9));
        sortEvents.add(new Integer(44));
        sortEvents.add(new Integer(11));
        sortEvents.add(new Integer(14));
        sortEvents.add(new Integer(34));
        sortEvents.add(new Integer(35));
        sortEvents.add(new Integer(36));
        sortEvents.add(new Integer(41));
        sortEvents.add(new Integer(42));
        sortEvents.add(new Integer(52));
        sortEvents.add(new Integer(56));
        sortEvents.add(new Integer(43));
        sortEvents.add(new Integer(53));
        sortEvents.add(new Integer(55));
        sortEvents.add(new Integer(57));
        sortEvents.add(new Integer(54));
        sortEvents.add(new Integer(58));
        sortEvents.add(new Integer(301));
        sortEvents.add(new Integer(303));
        sortEvents.add(new Integer(305));
        sortEvents.add(new Integer(307));
        sortEvents.add(new Integer(309));
        sortEvents.add(new Integer(311));
        sortEvents.add(new Integer(313));
        sortEvents.add(new Integer(315));
        sortEvents.add(new Integer(210));
        sortEvents.add(new Integer(20));
        sortEvents.add(new Integer(21));
        sortEvents.add(new Integer(22));
        sortEvents.add(new Integer(23));
        sortEvents.add(new Integer(17));
        sortEvents.add(new Integer(6));
        // The status constants sit at positions 57 to 67, after event 6 at 56; ECO mode (1093)
        // ranks 61, after UPS testing (1095) at 57, despite its smaller number.
        sortEvents.add(new Integer(STATUS_ID_UPS_TESTING));
        sortEvents.add(new Integer(STATUS_ID_AVR_MODE));
        sortEvents.add(new Integer(STATUS_ID_ONBUCK));
        sortEvents.add(new Integer(STATUS_ID_ONBOOST));
        sortEvents.add(new Integer(STATUS_ID_ECO_MODE));
        sortEvents.add(new Integer(STATUS_ID_CONVERTER_MODE));
        sortEvents.add(new Integer(STATUS_ID_CONTROLPOWERON));
        sortEvents.add(new Integer(STATUS_ID_TOBYPASSCOMMAND));
        sortEvents.add(new Integer(STATUS_ID_FROMBYPASSCOMMAND));
        sortEvents.add(new Integer(STATUS_ID_ONCOMMAND));
        sortEvents.add(new Integer(STATUS_ID_OFFCOMMAND));
        // 318 ranks 68, far after 317 at position 4, although statusID gives them paired output
        // keys.
        sortEvents.add(new Integer(318));
        sortEvents.add(new Integer(26));
        sortEvents.add(new Integer(24));
        sortEvents.add(new Integer(25));
        sortEvents.add(new Integer(27));
        sortEvents.add(new Integer(28));
        sortEvents.add(new Integer(29));
        sortEvents.add(new Integer(30));
        sortEvents.add(new Integer(31));
        sortEvents.add(new Integer(32));
        sortEvents.add(new Integer(18));
        sortEvents.add(new Integer(19));
        // The even IDs 302 to 316, which statusID gives to the "Not…" and "Inactive" keys, take
        // the last positions, 80 to 87, while the odd IDs 301 to 315 paired with them rank 42 to
        // 49.
        sortEvents.add(new Integer(302));
        sortEvents.add(new Integer(304));
        sortEvents.add(new Integer(306));
        sortEvents.add(new Integer(308));
        sortEvents.add(new Integer(310));
        sortEvents.add(new Integer(312));
        sortEvents.add(new Integer(314));
        sortEvents.add(new Integer(316));
    }


    // 状态资源键到事件ID的映射
    public static final HashMap statusID = new HashMap();
    static {
        // A raw map from resource key to Integer ID: get returns Object, so callers must cast.
        // Every ID stored here also appears in sortEvents, so ranking a mapped ID never yields
        // Integer.MAX_VALUE.
        statusID.put("Dialog_Status_CommLost",new Integer(5));
        statusID.put("Dialog_Status_UPSFail",new Integer(3));
        // Two keys map to 3 here, and likewise two each map to 7, 36 and 1093; such keys share one
        // rank.
        statusID.put("MainLayout5UPSStatus4",new Integer(3));
        statusID.put("MSG_SHORTCIRCUIT",new Integer(205));
        statusID.put("Dialog_Status_Overload", new Integer(4));
        statusID.put("EP_LoadTooHigh",new Integer(13));
        statusID.put("EP_LoadUnbalance",new Integer(12));
        statusID.put("Warning_SysOverCapacity",new Integer(56));
        statusID.put("Warning_RedundantLoss",new Integer(43));

        statusID.put("Dialog_Status_BatLow",new Integer(1));
        statusID.put("EP_BatNotEngaged",new Integer(10));
        statusID.put("Warning_BatReverse",new Integer(38));
        statusID.put("MSG_BATTERYTESTFAILED",new Integer(45));

        statusID.put("Dialog_Status_ACFail",new Integer(16));
        statusID.put("Warning_ChgFail",new Integer(40));
        statusID.put("Warning_OverChg",new Integer(37));

        statusID.put("Warning_EpoActive",new Integer(33));
        statusID.put("Warning_TurnOnAbnormal",new Integer(42));
        statusID.put("Warning_TempLow",new Integer(49));
        statusID.put("Warning_TempHigh",new Integer(50));
        statusID.put("Warning_BatOverTemp",new Integer(51));

        // Four keys, including standby and shutdown, all map to 8 and so share rank 19.
        statusID.put("StatusUpsOutputOff",new Integer(8));
        statusID.put("EP_RC_BYPASS_NO_OUTPUT",new Integer(8));
        statusID.put("MSG_INVERTEROVERVOLTAGE",new Integer(203));
        statusID.put("MSG_INVERTERUNDERVOLTAGE",new Integer(204));
        statusID.put("MainLayout6Standby",new Integer(8));
        statusID.put("MainLayout6Shutdown",new Integer(8));

        statusID.put("Dialog_Status_BypassAbnormal",new Integer(15));
        statusID.put("Dialog_Status_Bypass",new Integer(7));
        statusID.put("MainLayout5UPSStatus3",new Integer(7));

        statusID.put("EP_PhaseWrong",new Integer(36));
        statusID.put("EP_RC_COVER_OPEN",new Integer(14));

        statusID.put("Warning_ModuleHotSwapActive",new Integer(52));
        statusID.put("Warning_ErrorLocation",new Integer(41));
        statusID.put("Warning_LinePhaseErr",new Integer(36));
        statusID.put("EP_Contrary",new Integer(44));
        statusID.put("Warning_IPNLoss",new Integer(35));
        statusID.put("EP_InternalWarn",new Integer(11));
        statusID.put("Warning_ModuleUnLock",new Integer(34));
        statusID.put("Warning_BatteryInform",new Integer(53));
        statusID.put("Warning_InspectionInform",new Integer(54));
        statusID.put("Warning_BusCapMainInform",new Integer(55));
        statusID.put("Warning_GuaranteeInform",new Integer(57));
        statusID.put("Warning_FanMaintInform",new Integer(58));

        statusID.put("MSG_OUTPUTOFF",new Integer(317));
        statusID.put("StatusOutputNormal",new Integer(318));

        // Both ECO keys use the constant, so changing its value moves the map entry and the
        // sortEvents entry together.
        statusID.put("MainLayout6ECO",new Integer(STATUS_ID_ECO_MODE));
        statusID.put("MSG_HIGHEFFICIENCY",new Integer(STATUS_ID_ECO_MODE));
        statusID.put("MainLayout6Converter",new Integer(STATUS_ID_CONVERTER_MODE));
        statusID.put("MainLayout5UPSStatus5",new Integer(STATUS_ID_UPS_TESTING));
        statusID.put("MainLayout2AVRMode",new Integer(STATUS_ID_AVR_MODE));
        statusID.put("MSG_ONBUCK",new Integer(STATUS_ID_ONBUCK));
        statusID.put("MSG_ONBOOST",new Integer(STATUS_ID_ONBOOST));
        statusID.put("MSG_CONTROLPOWERON",new Integer(STATUS_ID_CONTROLPOWERON));
        statusID.put("MSG_TOBYPASSCOMMAND",new Integer(STATUS_ID_TOBYPASSCOMMAND));
        statusID.put("MSG_FROMBYPASSCOMMAND",new Integer(STATUS_ID_FROMBYPASSCOMMAND));
        statusID.put("MSG_ONCOMMAND",new Integer(STATUS_ID_ONCOMMAND));
        statusID.put("MSG_OFFCOMMAND",new Integer(STATUS_ID_OFFCOMMAND));

        statusID.put("EP_EMDTempHigh",new Integer(301));
        statusID.put("EP_EMDTempLow",new Integer(303));
        statusID.put("EP_EMDHumHigh",new Integer(305));
        statusID.put("EP_EMDHumLow",new Integer(307));
        statusID.put("EP_EMDAlarm1Active",new Integer(309));
        statusID.put("EP_EMDAlarm2Active",new Integer(311));
        statusID.put("EP_EMDTempNotHigh",new Integer(302));
        statusID.put("EP_EMDTempNotLow",new Integer(304));
        statusID.put("EP_EMDHumNotHigh",new Integer(306));
        statusID.put("EP_EMDHumNotLow",new Integer(308));
        statusID.put("EP_EMDAlarm1Inactive",new Integer(310));
        statusID.put("EP_EMDAlarm2Inactive",new Integer(312));
        statusID.put("EP_RC_LoadOverLimit",new Integer(313));
        statusID.put("EP_RC_LoadNotOverLimit",new Integer(314));
        statusID.put("EP_RC_TempOverLimit",new Integer(315));
        statusID.put("EP_RC_TempNotOverLimit",new Integer(316));

        statusID.put("EP_RC_TestInhibited",new Integer(210));
    }

}
