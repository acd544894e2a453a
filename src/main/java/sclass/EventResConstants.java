/*
 * Maps event ids to their message resource keys and lets callers list every id that has one. A
 * single static LinkedHashMap is filled once, in id order. getEPEventResID looks an id up and
 * turns a miss into an empty string. getEpIds hands out the map's key view, which iterates in that
 * insertion order. No other state is kept, so both methods can be called at any time after class
 * loading.
 */
package sclass;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Resource key (pelrenex.ExMessage) of each event id (epId). The texts are plain phrases without
 * a #UPS# placeholder, because they are shown on their own too: as a status part, as the last
 * event and in the event log. Ids 61-176 are the modular (TPS) events, 177-190 the ATS events,
 * 301-312 the EMD sensor events of SNMP devices and 402-406 the SNMP alarm ids; the keys of ids
 * with a status caption are those of EventidToSortid.statusID.
 */
public class EventResConstants {

    /**
     * Integer keys compare by value, so new Integer(epId) in the lookup finds its entry.
     * LinkedHashMap keeps the order of the puts below, and that order is what makes getEpIds
     * ascending, so a new id must be inserted at its numeric place.
     */
    private static final Map epEvents = new LinkedHashMap();
    static {
        // 151 ids are registered. Any id not put here, such as 0 or a negative id, gets the empty
        // string from getEPEventResID and is left out of getEpIds.
        epEvents.put(new Integer(1), "EVENT_LOW_BATTERY");
        epEvents.put(new Integer(2), "EVENT_BATTERY_DEPLETED");
        epEvents.put(new Integer(3), "EVENT_UPS_FAILED");
        epEvents.put(new Integer(4), "EVENT_OVERLOADWARNING");
        epEvents.put(new Integer(5), "EVENT_UPS_COMM_ABNORMAL");
        epEvents.put(new Integer(6), "EVENT_UPS_COMM_ESTABLISHE");
        epEvents.put(new Integer(7), "EVENT_UPS_BYPASSMODE_WARNING");
        epEvents.put(new Integer(8), "EVENT_BYPASS_NO_OUTPUT");
        epEvents.put(new Integer(9), "EVENT_UPS_BYPASSPHASEERROR");
        epEvents.put(new Integer(10), "EVENT_UPS_BATTERY_OPEN");
        epEvents.put(new Integer(11), "EVENT_UPS_INTERNALWARNING");
        epEvents.put(new Integer(12), "EVENT_LOAD_UNBALANCE");
        epEvents.put(new Integer(13), "EVENT_OVERLOADFOREWARNING");
        epEvents.put(new Integer(14), "EVENT_COVER_OPEN");
        epEvents.put(new Integer(15), "EVENT_BYPASS_ABNORMAL");
        epEvents.put(new Integer(16), "EVENT_POWER_FAIL");
        epEvents.put(new Integer(17), "EVENT_POWER_NORMAL");
        epEvents.put(new Integer(18), "EVENT_MONITOR_BOOT");
        epEvents.put(new Integer(19), "EVENT_MONITOR_STOP");
        epEvents.put(new Integer(20), "EVENT_SYSTEM_SHUTDOWN");
        epEvents.put(new Integer(21), "EVENT_REMOTE_SHUTDOWN");
        // Ids 22 and 23 have no entry, so getEPEventResID(22) returns "" while getEPEventResID(24)
        // returns "EVENT_BATTERY_TESTING".
        epEvents.put(new Integer(24), "EVENT_BATTERY_TESTING");
        epEvents.put(new Integer(25), "EVENT_TEST_ABORTED");
        epEvents.put(new Integer(26), "EVENT_TEST_PASSED");
        // Ids 27 to 32 are skipped; the run resumes at 33 and is unbroken up to 45.
        epEvents.put(new Integer(33), "EVENT_UPS_EPOACTIVE");
        epEvents.put(new Integer(34), "EVENT_UPS_MODULEUNLOCK");
        epEvents.put(new Integer(35), "EVENT_UPS_MAIN1NEUTRALLOSS");
        epEvents.put(new Integer(36), "EVENT_UPS_MAIN1PHASEERROR");
        epEvents.put(new Integer(37), "EVENT_UPS_BATTERYOVERCHARGE");
        epEvents.put(new Integer(38), "EVENT_UPS_BATTERYREVERSE");
        epEvents.put(new Integer(39), "EVENT_UPS_FANLOCK");
        epEvents.put(new Integer(40), "EVENT_UPS_CHARGERFAULT");
        epEvents.put(new Integer(41), "EVENT_UPS_MODULELOCATIONERROR");
        epEvents.put(new Integer(42), "EVENT_UPS_TURNONABNORMAL");
        epEvents.put(new Integer(43), "EVENT_UPS_REDUNDANCYLOSS");
        epEvents.put(new Integer(44), "EVENT_UPS_SITEFAULT");
        // 45 is also the event ConvertEpID gives the failed-test bit 1024, so that bit's event id
        // resolves to a key here.
        epEvents.put(new Integer(45), "EVENT_TEST_FAILED");
        // Ids 46 to 48 have no entry. 50 and 53 are the ids ConvertEpID gives bits 32 and 4096.
        epEvents.put(new Integer(49), "EVENT_UPS_TEMPERATURELOW");
        epEvents.put(new Integer(50), "EVENT_UPS_TEMPERATUREHIGH");
        epEvents.put(new Integer(51), "EVENT_UPS_BATTERYOVERTEMPERATURE");
        epEvents.put(new Integer(52), "EVENT_UPS_HOTSWAPACTIVED");
        epEvents.put(new Integer(53), "EVENT_UPS_BATTERYINFORM");
        epEvents.put(new Integer(54), "EVENT_UPS_INSPECTIONINFORM");
        epEvents.put(new Integer(55), "EVENT_UPS_BUSCAPACITANCEMAINTAININFORM");
        epEvents.put(new Integer(56), "EVENT_UPS_SYSTEM_OVER_CAPACITY");
        epEvents.put(new Integer(57), "EVENT_UPS_GUARANTEEINFORM");
        epEvents.put(new Integer(58), "EVENT_UPS_FANMAINTAININFORM");
        // Ids 59 and 60 have no entry before this run.
        epEvents.put(new Integer(61), "EVENT_INVERTER_FAILURE");
        epEvents.put(new Integer(62), "EVENT_INVERTER_OVERLOADING");
        epEvents.put(new Integer(63), "EVENT_INVERTER_FANFAILURE");
        epEvents.put(new Integer(64), "EVENT_INVERTER_POWERLIMITTEMP");
        epEvents.put(new Integer(65), "EVENT_INVERTER_INPUTABNORMAL");
        epEvents.put(new Integer(66), "EVENT_INVERTER_LOWVOLTOFF");
        // 67 is skipped; 66 is followed directly by 68.
        epEvents.put(new Integer(68), "EVENT_INVERTER_BUSOVER");
        epEvents.put(new Integer(69), "EVENT_INVERTER_BUSUNDER");
        epEvents.put(new Integer(70), "EVENT_INVERTER_BUSSOFTFAIL");
        epEvents.put(new Integer(71), "EVENT_INVERTER_OUTPUTSHORT");
        epEvents.put(new Integer(72), "EVENT_INVERTER_VOLTLOW");
        epEvents.put(new Integer(73), "EVENT_INVERTER_VOLTHIGH");
        epEvents.put(new Integer(74), "EVENT_INVERTER_OVERTEMPERATURE");
        epEvents.put(new Integer(75), "EVENT_INVERTER_NEGPOWERPROTECT");
        epEvents.put(new Integer(76), "EVENT_INVERTER_SYNPULSEFAULT");
        epEvents.put(new Integer(77), "EVENT_INVERTER_EPO");
        epEvents.put(new Integer(78), "EVENT_INVERTER_POWERICOVERTEMP");
        epEvents.put(new Integer(79), "EVENT_INVERTER_SOFTFAIL");
        epEvents.put(new Integer(80), "EVENT_INVERTER_EPROMFAILURE");
        epEvents.put(new Integer(81), "EVENT_INVERTER_BYPASSSCRSHORT");
        epEvents.put(new Integer(82), "EVENT_INVERTER_MBSPOSITIONERROR");
        epEvents.put(new Integer(83), "EVENT_INVERTER_BACKFEEDRELAYOPEN");
        epEvents.put(new Integer(84), "EVENT_INVERTER_HARDWAREDETECTIONERROR");
        epEvents.put(new Integer(85), "EVENT_INVERTER_MAINSUNAVAILABLE");
        epEvents.put(new Integer(86), "EVENT_INVERTER_MAINTENANCEBYPASS");
        epEvents.put(new Integer(87), "EVENT_INVERTER_OUTPUT");
        // Ids 88 to 92 and 94 have no entry.
        epEvents.put(new Integer(93), "EVENT_STS_BYPASSNOUSE");
        epEvents.put(new Integer(95), "EVENT_STS_RELAYOPEN");
        epEvents.put(new Integer(96), "EVENT_STS_SR1SHORT");
        epEvents.put(new Integer(97), "EVENT_STS_SR2SHORT");
        epEvents.put(new Integer(98), "EVENT_STS_FAULTMODE");
        epEvents.put(new Integer(99), "EVENT_STS_FANFAILURE");
        epEvents.put(new Integer(100), "EVENT_STS_EPROMFAILURE");
        // 101 is skipped.
        epEvents.put(new Integer(102), "EVENT_STS_INVERTERNOTUSE");
        epEvents.put(new Integer(103), "EVENT_STS_MAINSNOTUSE");
        epEvents.put(new Integer(104), "EVENT_STS_OUTPUTOVERLOAD");
        epEvents.put(new Integer(105), "EVENT_STS_OUTPUTSHORTCIRCUIT");
        epEvents.put(new Integer(106), "EVENT_STS_INVCAPABLIMIT");
        epEvents.put(new Integer(107), "EVENT_STS_INVERTERBYPASS");
        epEvents.put(new Integer(108), "EVENT_STS_OVERTEMPERATURE");
        epEvents.put(new Integer(109), "EVENT_STS_MBSABNORMAL");
        epEvents.put(new Integer(110), "EVENT_STS_CONTROLPOWERFAIL");
        // 111 is skipped, and after 112 the next id is 125.
        epEvents.put(new Integer(112), "EVENT_STS_OUTPUTABNORMAL");
        epEvents.put(new Integer(125), "EVENT_SYSTEM_BATTERY_LOW");
        epEvents.put(new Integer(126), "EVENT_SYSTEM_OVER_TEMPERATURE");
        epEvents.put(new Integer(127), "EVENT_SYSTEM_EPROM_FAIL");
        epEvents.put(new Integer(128), "EVENT_SYSTEM_BATTERY_HIGH");
        epEvents.put(new Integer(129), "EVENT_SYSTEM_CANBUS_OFF");
        // Ids 130 to 156 have no entry.
        epEvents.put(new Integer(157), "EVENT_RECTIFIER_OVERVOLT");
        epEvents.put(new Integer(158), "EVENT_RECTIFIER_OVERTEMPERATURE");
        epEvents.put(new Integer(159), "EVENT_RECTIFIER_FUSEBROKEN");
        epEvents.put(new Integer(160), "EVENT_RECTIFIER_PROTECTION");
        epEvents.put(new Integer(161), "EVENT_RECTIFIER_FANFAILURE");
        epEvents.put(new Integer(162), "EVENT_RECTIFIER_EPROMFAILURE");
        epEvents.put(new Integer(163), "EVENT_RECTIFIER_ACPOWERLIMIT");
        epEvents.put(new Integer(164), "EVENT_RECTIFIER_POWERLIMITTEMP");
        epEvents.put(new Integer(165), "EVENT_RECTIFIER_ACFAULT");
        // Ids 166 to 171 are skipped; 172 to 190 are then contiguous.
        epEvents.put(new Integer(172), "EVENT_SYSTEM_COMMUNICATION_LOST");
        epEvents.put(new Integer(173), "EVENT_INVERTER_LOST");
        epEvents.put(new Integer(174), "EVENT_STS_LOST");
        epEvents.put(new Integer(175), "EVENT_RECTIFIER_LOST");
        epEvents.put(new Integer(176), "EVENT_SYSTEM_COMMUNICATION_RESTORE");
        epEvents.put(new Integer(177), "EVENT_S1_VOLT_OUT");
        epEvents.put(new Integer(178), "EVENT_S1_FREQ_OUT");
        epEvents.put(new Integer(179), "EVENT_S1_UNSTABLE");
        epEvents.put(new Integer(180), "EVENT_S2_VOLT_OUT");
        epEvents.put(new Integer(181), "EVENT_S2_FREQ_OUT");
        epEvents.put(new Integer(182), "EVENT_S2_UNSTABLE");
        epEvents.put(new Integer(183), "EVENT_OVERLOAD_ALARM");
        epEvents.put(new Integer(184), "EVENT_OVER_CURRENT");
        epEvents.put(new Integer(185), "EVENT_EPO_ACTIVE");
        epEvents.put(new Integer(186), "EVENT_OVERLOAD_FAULT");
        epEvents.put(new Integer(187), "EVENT_STICK_FAULT");
        epEvents.put(new Integer(188), "EVENT_OVER_TEMP");
        epEvents.put(new Integer(189), "EVENT_NO_OUT");
        epEvents.put(new Integer(190), "EVENT_BUZZER_SILENCE");
        // Ids 191 to 201 have no entry. From here the keys no longer share one prefix, so a key
        // cannot be derived from the id by a pattern; this map is the only source.
        epEvents.put(new Integer(202), "snmp_port_bind_fail");
        // 203, 204 and 205 are the ids ConvertEpID gives the extended status bits 8192, 16384 and
        // 2048, so each of those bits resolves to a key.
        epEvents.put(new Integer(203), "MSG_INVERTEROVERVOLTAGE");
        epEvents.put(new Integer(204), "MSG_INVERTERUNDERVOLTAGE");
        epEvents.put(new Integer(205), "MSG_SHORTCIRCUIT");
        // Ids 206 to 209 are skipped, and 211 to 300 have no entry.
        epEvents.put(new Integer(210), "EP_RC_TestInhibited");
        // ConvertEpID maps the EMD bits 2^33 to 2^38 only to the odd ids 301, 303 and so on up to
        // 311; it does not produce the even ids between them.
        epEvents.put(new Integer(301), "EP_EMDTempHigh");
        epEvents.put(new Integer(302), "EP_EMDTempNotHigh");
        epEvents.put(new Integer(303), "EP_EMDTempLow");
        epEvents.put(new Integer(304), "EP_EMDTempNotLow");
        epEvents.put(new Integer(305), "EP_EMDHumHigh");
        epEvents.put(new Integer(306), "EP_EMDHumNotHigh");
        epEvents.put(new Integer(307), "EP_EMDHumLow");
        epEvents.put(new Integer(308), "EP_EMDHumNotLow");
        epEvents.put(new Integer(309), "EP_EMDAlarm1Active");
        epEvents.put(new Integer(310), "EP_EMDAlarm1Inactive");
        epEvents.put(new Integer(311), "EP_EMDAlarm2Active");
        epEvents.put(new Integer(312), "EP_EMDAlarm2Inactive");
        // Ids 313 to 318 continue without a break, which keeps the run 301-318 contiguous.
        epEvents.put(new Integer(313), "EP_RC_LoadOverLimit");
        epEvents.put(new Integer(314), "EP_RC_LoadNotOverLimit");
        epEvents.put(new Integer(315), "EP_RC_TempOverLimit");
        epEvents.put(new Integer(316), "EP_RC_TempNotOverLimit");
        epEvents.put(new Integer(317), "EVENT_OUTPUT_OFF");
        epEvents.put(new Integer(318), "EVENT_OUTPUT_NORMAL");
        // Ids 319 to 401 have no entry. These last five ids close the map, so 406 is the largest
        // id getEpIds yields.
        epEvents.put(new Integer(402), "EVENT_ON_BATTERY");
        epEvents.put(new Integer(403), "EVENT_LOAD_NORMAL");
        epEvents.put(new Integer(404), "EVENT_AVR");
        epEvents.put(new Integer(405), "EVENT_BATTERY_RETURN_NORMAL");
        epEvents.put(new Integer(406), "EVENT_TESTING");
    }

    /** The resource key of the event, or "" for an id with no text. */
    public static String getEPEventResID(int epId) {
        // Boxing epId gives a key equal to the stored Integer, so the lookup works by value; get
        // returns null for an unregistered id.
        Object key = epEvents.get(new Integer(epId));
        if (key == null) {
            // A miss becomes the empty string and never null, e.g. getEPEventResID(500) returns
            // "".
            return "";
        }
        // Every value put above is a String, so this cast cannot fail; getEPEventResID(16) returns
        // "EVENT_POWER_FAIL".
        return (String) key;
    }

    /** Every event id with a text, as Integers in ascending order. */
    public static Collection getEpIds() {
        // This is the map's own key view, not a copy. It iterates in insertion order, which is
        // ascending because of how the puts are written, and it reflects the map as it stands.
        return epEvents.keySet();
    }
}
