/*
 * Declares the trap ids as boxed Integer constants. As interface fields they are implicitly
 * public, static and final, and a class can use them unqualified by implementing the interface.
 * The 62 ids run from 1 to 62 without a gap, one per constant in declaration order.
 * Integer.valueOf returns cached instances for values this small, so each constant is the same
 * object that autoboxing its number yields.
 */
package santak.event;

/**
 * Trap ids: the numbers the SNMP device code gives the traps and state changes it receives from
 * UPS network cards. Trapid2EpidOther and Trapid2AlarmidOther map them to event and alarm ids.
 * Each id is distinct and below 1000, because the test-result keys of those maps are
 * trap id + 1000 + test status. ID_ushaTestOver is 20, one trap that carries several test
 * results.
 */
public interface ConstTrap {
    /**
     * Numbering begins at 1, so no constant here takes 0 or a negative value.
     */
    Integer ID_ushaLowBattery = Integer.valueOf(1);
    Integer ID_eventBatteryDepleted = Integer.valueOf(2);
    Integer ID_ushaUpsFailed = Integer.valueOf(3);
    Integer ID_ushaUpsOverLoad = Integer.valueOf(4);
    Integer ID_ushaUpsNotOverLoad = Integer.valueOf(5);
    Integer ID_ushaUpsOverloadforewarning = Integer.valueOf(6);
    Integer ID_ushaUpsOverloadWarning = Integer.valueOf(7);
    Integer ID_eventLoadUnbalance = Integer.valueOf(8);
    Integer ID_ushaUpsBatteryOpen = Integer.valueOf(9);
    Integer ID_ushaUpsInternalwarning = Integer.valueOf(10);
    Integer ID_ushaCommunicationLost = Integer.valueOf(11);
    Integer ID_ushaPowerFail = Integer.valueOf(12);
    Integer ID_ushaBypassOn = Integer.valueOf(13);
    Integer ID_ushaUpsBypassAbnormal = Integer.valueOf(14);
    Integer ID_ushaUpsMaintaincoverisopen = Integer.valueOf(15);
    Integer ID_ushaPowerRestored = Integer.valueOf(16);
    Integer ID_ushaCommunicationEstablished = Integer.valueOf(17);
    Integer ID_ushaTestInProgress = Integer.valueOf(18);
    Integer ID_ushaUpsSitefault = Integer.valueOf(19);
    /**
     * With this id, a test status of 2 gives the key 20 + 1000 + 2 = 1022 in Trapid2EpidOther and
     * Trapid2AlarmidOther, well clear of every plain id.
     */
    Integer ID_ushaTestOver = Integer.valueOf(20);
    Integer ID_ushaUpsModuleUnlock = Integer.valueOf(21);
    Integer ID_ushaUpsEPOActive = Integer.valueOf(22);
    Integer ID_ushaUpsMain1Neutralloss = Integer.valueOf(23);
    Integer ID_ushaUpsMain1phaseerror = Integer.valueOf(24);
    Integer ID_ushaUpsBatteryOverCharge = Integer.valueOf(25);
    Integer ID_ushaUpsBatteryReverse = Integer.valueOf(26);
    Integer ID_ushaUpsFanLock = Integer.valueOf(27);
    Integer ID_ushaUpsChargerfault = Integer.valueOf(28);
    Integer ID_ushaUpsModulelocationerror = Integer.valueOf(29);
    Integer ID_ushaUpsTurnonabnormal = Integer.valueOf(30);
    Integer ID_ushaUpsHotSwapActived = Integer.valueOf(31);
    Integer ID_ushaUpsBatteryInform = Integer.valueOf(32);
    Integer ID_ushaUpsInspectionInform = Integer.valueOf(33);
    Integer ID_ushaUpsOverTemperature = Integer.valueOf(34);
    Integer ID_ushaUpsNotOverTemperature = Integer.valueOf(35);
    Integer ID_ushaUpsTemperatureLow = Integer.valueOf(36);
    Integer ID_ushaUpsTemperatureHigh = Integer.valueOf(37);
    Integer ID_ushaUpsBatteryOverTemperature = Integer.valueOf(38);
    Integer ID_ushaUpsBusCapacitanceMaintainInform = Integer.valueOf(39);
    Integer ID_ushaUpsSystemOverCapacity = Integer.valueOf(40);
    Integer ID_ushaUpsRedundancyloss = Integer.valueOf(41);
    Integer ID_ushaUpsGuaranteeInform = Integer.valueOf(42);
    Integer ID_ushaUpsFanMaintainInform = Integer.valueOf(43);
    Integer ID_upsOutputOff = Integer.valueOf(44);
    Integer ID_upsOutputRestore = Integer.valueOf(45);
    Integer ID_ushaUpsBypassPhaseError = Integer.valueOf(46);
    /**
     * The twelve emd ids fill the consecutive block 47 to 58.
     */
    Integer ID_emdTemperatureTooHigh = Integer.valueOf(47);
    Integer ID_emdTemperatureNotHigh = Integer.valueOf(48);
    Integer ID_emdTemperatureTooLow = Integer.valueOf(49);
    Integer ID_emdTemperatureNotLow = Integer.valueOf(50);
    Integer ID_emdHumidityTooHigh = Integer.valueOf(51);
    Integer ID_emdHumidityNotHigh = Integer.valueOf(52);
    Integer ID_emdHumidityTooLow = Integer.valueOf(53);
    Integer ID_emdHumidityNotLow = Integer.valueOf(54);
    Integer ID_emdAlarm1Active = Integer.valueOf(55);
    Integer ID_emdAlarm1Normal = Integer.valueOf(56);
    Integer ID_emdAlarm2Active = Integer.valueOf(57);
    Integer ID_emdAlarm2Normal = Integer.valueOf(58);
    Integer ID_ushaUpsOnBattery = Integer.valueOf(59);
    Integer ID_ushaUpsReturnFromOverloadWarning = Integer.valueOf(60);
    Integer ID_upsAvrMode = Integer.valueOf(61);
    /**
     * This is the highest id. A new trap would take 63, the next free number. It must stay below
     * 1000 so its plain key cannot equal a test-result key.
     */
    Integer ID_ushaReturnFromLowBattery = Integer.valueOf(62);
}
