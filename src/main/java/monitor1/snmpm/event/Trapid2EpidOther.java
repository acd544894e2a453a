/*
 * Translates SNMP trap ids into event ids (epids) through one static table filled at class load.
 * Most traps map directly by their own id. ID_ushaTestOver is registered only through test-status
 * keys, so its result depends on the status reported with the trap and must be looked up with
 * getTestEpId. Trapid2AlarmidOther falls back to getEpId when its own table has no entry, so every
 * entry here also serves as an alarm id. main is a manual check that prints a sample test lookup
 * from each table and then every mapped epid in ascending order.
 */
package monitor1.snmpm.event;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import santak.event.ConstTrap;

import sclass.SortedList;

/**
 * Implementing ConstTrap brings the ID_ constants used in the static block into scope; the private
 * constructor keeps the class from being instantiated, and it exposes only static lookups.
 */
public class Trapid2EpidOther implements ConstTrap {
	/**
	 * This offset moves test-status keys away from plain trap ids; Trapid2AlarmidOther uses the
	 * same value, so both classes build identical keys for a given trap and status.
	 */
	private static final int TESTSTATUS_ADDED=1000;
	
	/**
	 * Maps an Integer trap id, or a composite test key, to an Integer epid. Because it is a
	 * HashMap, a later put with the same key replaces the earlier one, and the order of its values
	 * is unspecified, which is why main sorts them.
	 */
	private static Map map=new HashMap();
	
	static{
		//EVENT_LOW_BATTERY
		Trapid2EpidOther.add(ID_ushaLowBattery,1);
		
		//EVENT_BATTERY_DEPLETED
		Trapid2EpidOther.add(ID_eventBatteryDepleted,2);
		
		//EVENT_UPS_FAILED
		Trapid2EpidOther.add(ID_ushaUpsFailed,3);
		
		//ID_ushaUpsOverLoad,
		Trapid2EpidOther.add(ID_ushaUpsOverLoad,313);
		
		//ID_ushaUpsNotOverLoad,
		Trapid2EpidOther.add(ID_ushaUpsNotOverLoad,314);
				
		//EVENT_OVERLOADFOREWARNING
		Trapid2EpidOther.add(ID_ushaUpsOverloadforewarning,13);
		
		//EVENT_OVERLOADWARNING
		Trapid2EpidOther.add(ID_ushaUpsOverloadWarning,4);
		
		//EVENT_LOAD_UNBALANCE
		Trapid2EpidOther.add(ID_eventLoadUnbalance,12);
				
		//EVENT_UPS_BATTERY_OPEN
		Trapid2EpidOther.add(ID_ushaUpsBatteryOpen,10);
		
		//ID_ushaUpsInternalwarning
		Trapid2EpidOther.add(ID_ushaUpsInternalwarning,11);
		
		//EVENT_UPS_COMM_ABNORMAL
		Trapid2EpidOther.add(ID_ushaCommunicationLost,5);
		
		//EVENT_POWER_FAIL
		Trapid2EpidOther.add(ID_ushaPowerFail,16);
		
		//EVENT_UPS_BYPASSMODE_WARNING
		Trapid2EpidOther.add(ID_ushaBypassOn,7);
		
		//ID_ushaUpsBypassAbnormal,
		Trapid2EpidOther.add(ID_ushaUpsBypassAbnormal,15);
		
		//ID_ushaUpsMaintaincoverisopen,
		Trapid2EpidOther.add(ID_ushaUpsMaintaincoverisopen,14);
		
		//ID_ushaTestOver(FINAL_BATTERY),
		Trapid2EpidOther.addTestStatus(ID_ushaTestOver,3,45);
		
		//EVENT_POWER_NORMAL
		Trapid2EpidOther.add(ID_ushaPowerRestored,17);
		
		//EVENT_UPS_COMM_ESTABLISHE
		Trapid2EpidOther.add(ID_ushaCommunicationEstablished,6);
		
		//EVENT_BATTERY_TESTING
		Trapid2EpidOther.add(ID_ushaTestInProgress,24);
		
		//EVENT_UPS_TEST_OVER,
		Trapid2EpidOther.addTestStatus(ID_ushaTestOver,4,25);
		
		//EVENT_UPS_NOT_SUPPORT_TEST,
		Trapid2EpidOther.addTestStatus(ID_ushaTestOver,1,26);
		
		//EVENT_UPS_SITEFAULT,
		Trapid2EpidOther.add(ID_ushaUpsSitefault,44);
		
		//EVENT_UPS_MODULEUNLOCK,
		Trapid2EpidOther.add(ID_ushaUpsModuleUnlock,34);
		
		//EVENT_UPS_EPOACTIVE,
		Trapid2EpidOther.add(ID_ushaUpsEPOActive,33);
		
		//EVENT_UPS_MAIN1NEUTRALLOSS,
		Trapid2EpidOther.add(ID_ushaUpsMain1Neutralloss,35);
		
		//EVENT_UPS_MAIN1PHASEERROR,
		Trapid2EpidOther.add(ID_ushaUpsMain1phaseerror,36);
		
		//EVENT_UPS_BATTERYOVERCHARGE,
		Trapid2EpidOther.add(ID_ushaUpsBatteryOverCharge,37);
		
		//EVENT_UPS_BATTERYREVERSE,
		Trapid2EpidOther.add(ID_ushaUpsBatteryReverse,38);
		
		//EVENT_UPS_FANLOCK,
		Trapid2EpidOther.add(ID_ushaUpsFanLock,39);
		
		//EVENT_UPS_CHARGERFAULT,
		Trapid2EpidOther.add(ID_ushaUpsChargerfault,40);
		
		//EVENT_UPS_MODULELOCATIONERROR,
		Trapid2EpidOther.add(ID_ushaUpsModulelocationerror,41);
		
		//EVENT_UPS_TURNONABNORMAL,
		Trapid2EpidOther.add(ID_ushaUpsTurnonabnormal,42);
		
		//EVENT_UPS_HOTSWAPACTIVED,
		Trapid2EpidOther.add(ID_ushaUpsHotSwapActived,52);
		
		//EVENT_UPS_BATTERYINFORM,
		Trapid2EpidOther.add(ID_ushaUpsBatteryInform,53);
		
		//EVENT_UPS_INSPECTIONINFORM,
		Trapid2EpidOther.add(ID_ushaUpsInspectionInform,54);
				
		//ID_ushaUpsOverTemperature
		Trapid2EpidOther.add(ID_ushaUpsOverTemperature,315);
		
		//ID_ushaUpsNotOverTemperature
		Trapid2EpidOther.add(ID_ushaUpsNotOverTemperature,316);
		
		//EVENT_UPS_TEMPERATURELOW,
		Trapid2EpidOther.add(ID_ushaUpsTemperatureLow,49);
		
		//EVENT_UPS_TEMPERATUREHIGH,
		Trapid2EpidOther.add(ID_ushaUpsTemperatureHigh,50);
		
		//EVENT_UPS_BATTERYOVERTEMPERATURE,
		Trapid2EpidOther.add(ID_ushaUpsBatteryOverTemperature,51);
		
		//EVENT_UPS_BUSCAPACITANCEMAINTAININFORM,
		Trapid2EpidOther.add(ID_ushaUpsBusCapacitanceMaintainInform,55);
		
		//EVENT_UPS_SYSTEM_OVER_CAPACITY,
		Trapid2EpidOther.add(ID_ushaUpsSystemOverCapacity,56);
		
		//EVENT_UPS_REDUNDANCYLOSS,
		Trapid2EpidOther.add(ID_ushaUpsRedundancyloss,43);
		
		//EVENT_UPS_GUARANTEEINFORM,
		Trapid2EpidOther.add(ID_ushaUpsGuaranteeInform,57);
		
		//EVENT_UPS_FANMAINTAININFORM,
		Trapid2EpidOther.add(ID_ushaUpsFanMaintainInform,58);
		
		//ID_upsOutputOff
		Trapid2EpidOther.add(ID_upsOutputOff,317);
		
		//ID_upsOutputRestore
		Trapid2EpidOther.add(ID_upsOutputRestore,318);
		
		//ID_ushaUpsBypassPhaseError
		Trapid2EpidOther.add(ID_ushaUpsBypassPhaseError,9);
		
		//ID_emdTemperatureTooHigh
		Trapid2EpidOther.add(ID_emdTemperatureTooHigh,301);
		
		//ID_emdTemperatureNotHigh
		Trapid2EpidOther.add(ID_emdTemperatureNotHigh,302);
		
		//ID_emdTemperatureTooLow
		Trapid2EpidOther.add(ID_emdTemperatureTooLow,303);
		
		//ID_emdTemperatureNotLow
		Trapid2EpidOther.add(ID_emdTemperatureNotLow,304);
		
		//ID_emdHumidityTooHigh
		Trapid2EpidOther.add(ID_emdHumidityTooHigh,305);
		
		//ID_emdHumidityNotHigh
		Trapid2EpidOther.add(ID_emdHumidityNotHigh,306);
		
		//ID_emdHumidityTooLow
		Trapid2EpidOther.add(ID_emdHumidityTooLow,307);
		
		//ID_emdHumidityNotLow
		Trapid2EpidOther.add(ID_emdHumidityNotLow,308);
		
		//ID_emdAlarm1Active
		Trapid2EpidOther.add(ID_emdAlarm1Active,309);
		
		//ID_emdAlarm1Normal
		Trapid2EpidOther.add(ID_emdAlarm1Normal,310);
		
		//ID_emdAlarm2Active
		Trapid2EpidOther.add(ID_emdAlarm2Active,311);
		
		//ID_emdAlarm2Normal
		Trapid2EpidOther.add(ID_emdAlarm2Normal,312);

	}
	
	private Trapid2EpidOther(){}
	
	/**
	 * Registers a direct trap-to-epid entry; it is called only from the static block.
	 */
	private static void add(Integer trapid,int epid){
		map.put(trapid,new Integer(epid));
	}
	
	/**
	 * Registers an entry that applies only when the trap arrives with this test status.
	 */
	private static void addTestStatus(Integer trapid,int status,int epid){
		map.put(getTestStatusKey(trapid,status),new Integer(epid));
	}
	
	/**
	 * The composite key is trap id + 1000 + status; for trap id 50 and status 3 it is 50 + 1000 +
	 * 3 = 1053. Statuses 1, 3 and 4 of ID_ushaTestOver therefore land on three distinct keys,
	 * giving epids 26, 45 and 25.
	 */
	private static Integer getTestStatusKey(Integer trapid,int status){
		int key=trapid.intValue()+TESTSTATUS_ADDED+status;
		return new Integer(key);
	}
	
	/**
	 * 
	 * @param trapid
	 * @return Epid, or -1 if none is mapped
	 */
	public static int getEpId(Integer trapid){
        // This is a direct lookup by trap id, with -1 as the miss value, so a trap registered only
        // by status, such as ID_ushaTestOver, returns -1 here. ID_ushaLowBattery yields 1 from
        // this method and from getAlarmId. ID_ushaTestInProgress yields 24 here but 406 from
        // getAlarmId, because the alarm table has its own entry for it.
        Integer EpId=(Integer)map.get(trapid);
		if(EpId!=null){
			return EpId.intValue();
		}
		return -1;		
	}
	/**
	 * Looks up the composite key for a trap and its test status; unlike getEpId there is no
	 * fallback, so ID_ushaTestOver with any status other than 1, 3 or 4 returns -1.
	 */
	public static int getTestEpId(Integer trapid,int status){
        Integer EpId=(Integer)map.get(getTestStatusKey(trapid,status));
		if(EpId!=null){
			return EpId.intValue();
		}
		return -1;		
	}
    /**
     * Prints the test-status alarm id and epid for ID_ushaTestOver with status 3, the epid being
     * 45 from the table above, and then lists every epid in the table.
     */
    public static void main(String[] args) {
    	int alarmid = Trapid2AlarmidOther.getTestAlarmId(ID_ushaTestOver,3);    	
		System.out.println("epid="+alarmid);
		
		int epid = getTestEpId(ID_ushaTestOver,3);    	
		System.out.println("epid="+epid);
    	
		
		SortedList sortedList=new SortedList();
		// The comparator orders the epids ascending through Integer.compareTo; every value put
		// into map is an Integer, so the casts hold.
		sortedList.setComparator(new Comparator(){
			public int compare(Object o1,Object o2){
				return ((Integer)o1).compareTo((Integer)o2);
			}

			@Override
			public boolean equals(Object obj){
				return false;
			}
		});
		sortedList.addAll(Trapid2EpidOther.map.values());
		sortedList.sort();
		Iterator ir=sortedList.iterator();
		Integer sortedResult;
		while(ir.hasNext()){
			sortedResult=(Integer)ir.next();
			System.out.println("Event Id="+sortedResult);
		}
	}
}
