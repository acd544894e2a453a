/*
 * Carries one event's notification settings (resource key, pager action, optional Shutdown
 * handler) and, once a device is set, sends every notification for it. run formats local, mail and
 * popup texts from the device data and logs the event. It then queues an email task, an SMS task
 * and a task for the remaining actions. The tasks are inner classes that read this object's fields
 * when they run, not when they are queued, so calling setDeviceIndex again on the same instance
 * before they finish changes what they send.
 */
package monitor1.snmpm.event;

import beans.LogFileManager;

import manager2.mautil;

import monitor1.Monitor1;
import monitor1.SnmpUtil;
import monitor1.snmpm.RmiDevice;
import monitor1.snmpm.RmiTool;
import monitor1.util;

import santak.tool.LevelPool;

import privozo.sutil;

/**
 * implement warn actions
 */
public class Warning implements Runnable,Cloneable {
	/**
	 * Any negative pagerAct makes sendPager return at once; -1 is the value used for events that
	 * have no pager action.
	 */
	public static final int PAGER_ACTION_NO=-1;
	
	private int epId;
	private String capid;
	private int pagerAct;
	
	private int deviceIndex;
	private String deviceIp;
	private Shutdown shutdown;
	
	private String areaName,deviceName,eventMes,eventMes_en,area_en;
	private String allMes,allMes_mail,serialNo,popupMes;
	
	/**
	 * The pools are static, so every Warning shares them, and email, SMS and other notifications
	 * are queued apart from one another.
	 */
	private static LevelPool smsPool=new LevelPool(1);
    private static LevelPool emailPool=new LevelPool(1);
    private static LevelPool otherPool=new LevelPool(1);
	
	/**
	 * if need a pager act, pagerAct is a value from Level table
	 * or the pagerAct is PAGER_ACTION_NO
	 */
	 
	public Warning(int epId,String capid,Shutdown shutdown,int pagerAct){
		this.epId=epId;
		this.capid=capid;
		this.shutdown=shutdown;
		this.pagerAct=pagerAct;
	}
	
	@Override
	public Object clone(){
		try{
			return super.clone();
		}catch(CloneNotSupportedException e){
			return null;
		}
	}
	
	public int getEpId(){
		return epId;
	}
	
	/**
	 * set the device index and load its device data when an event occurs
	 */
	public void setDeviceIndex(int deviceIndex){
		// This must be called before run, since run builds every message from the fields loaded
		// here.
		this.deviceIndex=deviceIndex;
		deviceIp=RmiDevice.getDeviceIp(deviceIndex);
		areaName=RmiDevice.getAreaName(deviceIndex);
        area_en=RmiDevice.getArea_en_Name(deviceIndex);
		deviceName=RmiDevice.getDeviceName(deviceIndex);
		
		int bufferIndex=RmiDevice.getBufIndex(deviceIndex);
		// The serial number read from the device's data buffer is added only to the popup message.
		serialNo=RmiTool.getDataString(4183,bufferIndex);
	}
	
	public int getDeviceIndex(){
		return deviceIndex;
	}
	
	public String getDeviceIp(){
		return deviceIp;
	}
	
	public String getAreaName(){
		return areaName;
	}
	
	public String getDeviceName(){
		return deviceName;
	}
	
	public void run() {
		LogFileManager.getInstance().debug("Warning : run() : Warning run,ip=" +deviceIp+",deviceIndex=" +deviceIndex+",epid=" +epId);
		
		eventMes=util.mgetResourceMsg(capid);
		eventMes_en=SnmpUtil.getEnglishResourceMsg(capid);
		
		String str_in=util.mgetResourceMsg("EVENT_UPSINPORT");
		SnmpUtil.getEnglishResourceMsg("EVENT_UPSINPORT");
		// When no localized text exists for capid, the key itself is used for both the local and
		// the English message.
		if(eventMes.length()==0){
			eventMes=capid;
			eventMes_en=capid;
		}
		
		// allMes names the area in the local language for SMS and messages, while allMes_mail uses
		// the English area name for email.
		allMes=Warning.getTransferUPS(eventMes,deviceName+"("+deviceIp+")"+str_in+areaName);
		allMes_mail=Warning.getTransferUPS(eventMes,deviceName+"("+deviceIp+")"+str_in+area_en);
		
		String deviceString="";
		deviceString=deviceName+"("+deviceIp;
		if(serialNo!=null && !"".equals(serialNo)){
			deviceString=deviceString+","+serialNo;
		}
		deviceString=deviceString+")"+str_in+areaName;
		popupMes=Warning.getTransferUPS(eventMes,deviceString);
		
		// The event is logged before any notification is queued, so the log entry exists even if a
		// task later fails.
		writeEvent();
		
		emailPool.submit(new EmailTask());
		smsPool.submit(new SmsTask());
		otherPool.submit(new OtherTask());
	}
	
	/**
     * 修改把消息由 XXX UPS 的转换为 XXX(ip) 的
     * @param eventMes 中的 UPS 被替换为
     * @param deviceName 这种格式
     * @return
     */
    public static String getTransferUPS(String eventMes,String deviceName) {
        // Only the first "UPS" is replaced: "UPS on battery" with "Rack(ip)" gives "Rack(ip) on
        // battery", and a message without "UPS", such as "Low battery", becomes "Rack(ip) Low
        // battery".
        String alias = "UPS";
        int devicePos = eventMes.indexOf(alias);
        if(devicePos >= 0) {
            return eventMes.substring(0,devicePos) + deviceName +
                   eventMes.substring(devicePos + alias.length(),
                                      eventMes.length());
        }
        else {
            return deviceName + " " + eventMes;
        }
    }
    
	public void writeEvent(){
		RmiTool.uSNMPEventLog(area_en,deviceName,deviceIp,eventMes,epId);
	}
	
	public void sendPager(){
		if(pagerAct<0){
			return;
		}
		
		// The pager fires only when the per-event setting read with key 320 for this epId equals
		// 1.
		int tmpInt=util.cclgetDataInt(
				Monitor1.osName,320,epId,0);
        if(tmpInt==1){
            util.SendPager(pagerAct);
        }
	}
	
	/**
     * 弹出提示框提醒事件
     */
    public void popupWarn() {
        // Uses the same per-event check with key 321; the popup text carries the event level in
        // brackets, followed by the formatted time.
        int tmpInt = util.cclgetDataInt(
                Monitor1.osName, 321, epId, 0);
        if (tmpInt == 1) {
            long tmpLong = System.currentTimeMillis();
            String dateString = sutil.dateLongToString(
                    util.cclgetDataInt(
                            Monitor1.osName, 1102, -1, 0),
                            tmpLong, 3, 0);
            String msg = popupMes
                         + "[1,1,0,"
                         + mautil.getEventLevel(epId)
                         + "]"
                         + dateString;
            util.cclsetUPSInfoData(Monitor1.osName,
                    140, 0, msg, 0L, 0, 0, 0, 0);
        }
    }
	
	public void broadcastMsg(){
		String str_in_en=SnmpUtil.getEnglishResourceMsg("EVENT_UPSINPORT");
		String allMes_en=Warning.getTransferUPS(eventMes_en,deviceName+"("+deviceIp+")"+str_in_en+area_en);
		//broadcast this event msg
		LogFileManager.getInstance().debug("Warning : broadcastMsg() : broadcast english=" +allMes_en);
        util.mBroadcastMsg(Monitor1.osName,allMes_en,3000);
	}
	
	private class SmsTask implements Runnable{
		public void run(){
			SnmpUtil.SendSMS(allMes,epId);
		}
	}
	
	private class EmailTask implements Runnable{
		public void run(){
            util.sendEMail2(eventMes,allMes_mail,epId,false,true);
		}
	}
	
	private class OtherTask implements Runnable{
		public void run(){
			util.sendMessage(Monitor1.osName,allMes,epId);
            // These steps run in order within this task, with shutdown handling last, so an
            // exception in an earlier step skips the rest.
            sendPager();
            popupWarn();
            broadcastMsg();
            
            if(shutdown!=null){
            	shutdown.processShutdown(Warning.this);
            }
		}
	}
}
