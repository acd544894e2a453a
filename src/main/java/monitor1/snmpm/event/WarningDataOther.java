/*
 * Builds one Warning per event id listed by EventResConstants when the class loads, and hands them
 * out through a single shared instance. Event 1 gets a ShutdownDell handler and pager action 1, 3
 * gets pager 2, 4 gets pager 4, 16 gets a handler and pager 3, and 17 gets a handler only. Every
 * other id gets neither.
 */
package monitor1.snmpm.event;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sclass.EventResConstants;

/**
 * support Warning
 */
public class WarningDataOther implements WarningData {
	private Map map=new HashMap();
	private static WarningData instance=new WarningDataOther();
	public static WarningData instance(){
		return instance;
	}
	
	private WarningDataOther(){
		Iterator it=EventResConstants.getEpIds().iterator();
		int epId;
		while(it.hasNext()){
			epId=((Integer)it.next()).intValue();
			if(epId==1){
				add(epId,EventResConstants.getEPEventResID(epId),new ShutdownDell(),1);
			}else if(epId==3){
				add(epId,EventResConstants.getEPEventResID(epId),null,2);
			}else if(epId==4){
				add(epId,EventResConstants.getEPEventResID(epId),null,4);
			}else if(epId==16){
				add(epId,EventResConstants.getEPEventResID(epId),
						new ShutdownDell(),3);
			}else if(epId==17){
				add(epId,EventResConstants.getEPEventResID(epId),new ShutdownDell());
			}else{
				add(epId,EventResConstants.getEPEventResID(epId));
			}			
		}
	}
	
	private void add(int epId,String capid){
		add(epId,capid,null,Warning.PAGER_ACTION_NO);
	}
	
	private void add(int epId,String capid,Shutdown shutdown){
		add(epId,capid,shutdown,Warning.PAGER_ACTION_NO);
	}
	
	private void add(int epId,String capid,Shutdown shutdown,int pagerAct){
		Warning warning=new Warning(epId,capid,shutdown,pagerAct);
		map.put(new Integer(epId),warning);
	}
	
	/**
	 * Returns null for an id not listed at load time; callers receive the same shared Warning
	 * object on each call.
	 */
	public Warning getWarning(int epId){
		return (Warning)map.get(new Integer(epId));
	}
}
