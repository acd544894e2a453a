/*
 * Maps SNMP trap ids to alarm ids for a handful of traps, using a static table filled at class
 * load. Every other trap defers to Trapid2EpidOther, so the epid doubles as the alarm id.
 * Test-status lookups use the same composite key scheme as Trapid2EpidOther but have no fallback.
 * main prints the registered alarm ids in ascending order.
 */
package monitor1.snmpm.event;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import santak.event.ConstTrap;

import sclass.SortedList;

public class Trapid2AlarmidOther implements ConstTrap {
	private static final int TESTSTATUS_ADDED=1000;
	
	private static Map map=new HashMap();
	
	static{
		Trapid2AlarmidOther.add(ID_ushaUpsOnBattery,402);
		Trapid2AlarmidOther.add(ID_ushaUpsReturnFromOverloadWarning,403);
		Trapid2AlarmidOther.add(ID_upsAvrMode,404);
		Trapid2AlarmidOther.add(ID_ushaReturnFromLowBattery,405);
		Trapid2AlarmidOther.add(ID_ushaTestInProgress,406);
	}
	
	private Trapid2AlarmidOther(){}
	
	private static void add(Integer trapid,int alarmid){
		map.put(trapid,new Integer(alarmid));
	}
	
	private static void addTestStatus(Integer trapid,int status,int alarmid){
		map.put(getTestStatusKey(trapid,status),new Integer(alarmid));
	}
	
	private static Integer getTestStatusKey(Integer trapid,int status){
		// The key is trap id + 1000 + status; trap id 50 with status 3 gives 1053.
		int key=trapid.intValue()+TESTSTATUS_ADDED+status;
		return new Integer(key);
	}
	
	/**
	 * 
	 * @param trapid
	 * @return alarmid
	 */
	public static int getAlarmId(Integer trapid){
        Integer alarmId=(Integer)map.get(trapid);
		if(alarmId!=null){
			return alarmId.intValue();
		}
		// A miss falls through to the epid table, which itself returns -1 when the trap is unknown
		// there too.
		return Trapid2EpidOther.getEpId(trapid);		
	}
    
	public static int getTestAlarmId(Integer trapid,int status){
        Integer alarmId=(Integer)map.get(getTestStatusKey(trapid,status));
		if(alarmId!=null){
			return alarmId.intValue();
		}
		return -1;		
	}
	
    public static void main(String[] args) {
		SortedList sortedList=new SortedList();
		sortedList.setComparator(new Comparator(){
			public int compare(Object o1,Object o2){
				return ((Integer)o1).compareTo((Integer)o2);
			}

			@Override
			public boolean equals(Object obj){
				return false;
			}
		});
		sortedList.addAll(Trapid2AlarmidOther.map.values());
		sortedList.sort();
		Iterator ir=sortedList.iterator();
		Integer sortedResult;
		while(ir.hasNext()){
			sortedResult=(Integer)ir.next();
			System.out.println("Event Id="+sortedResult);
		}
	}
}
