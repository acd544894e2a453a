/*
 * Polls one HID-connected UPS on its own thread and copies its readings into the shared util
 * store, keyed by numeric indexes. run loops until stopThread clears polling. It opens the device
 * whenever portOpen is 0, and otherwise calls reDraw once per redraw interval. reDraw first drains
 * queued immediate commands, which are parsed from command text and written with i_Set. It then
 * reads measurements, status and alarm bits through i_Get, and re-reads configuration every fifth
 * cycle or after a parameter write. Every read goes through the single shared XCPData buffer, so
 * each helper must consume data right after its own i_Get call.
 */
package monitor1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import monitor1.log.Debug;

import santak.hid.HidApi;
import santak.hid.HidApiWrapper;
import santak.hid.HidConst2XcpPath;
import santak.serial.xcp.XCPData;
import santak.tool.Tool;

import privozo.sutil;

/**
 * stopThread only clears polling, so the loop finishes its current cycle, including the sleep,
 * before run closes the device and clears running.
 */
public class ThreadHID extends ThreadCom1 { 
    /**
     * Failure threshold used in two ways. lost_count++ > LOSTCOUNT first becomes true on the sixth
     * consecutive failure (0..4 compare false, 5 compares true). refreshHIDData also gives up on a
     * cycle once errorCount reaches this value.
     */
    private static final int LOSTCOUNT = 4;
    /**
     * Pause passed to Tool.sleep after every setValueAndDelay write, so that multi-field commands
     * are written one after another with a gap.
     */
    private static final int SET_DELAY = 350;
	private int vendorId;
    private String serialNumber;
    
    /**
     * Both flags are volatile because stopThread and getRunning are called from threads other than
     * the one executing run.
     */
    private volatile boolean polling  = true;
    private volatile boolean running;
	private HidApi serial  = null;
    /**
     * Single reusable result buffer: every i_Get overwrites it, and the helpers read getLongValue
     * or getBooleanValue immediately afterwards.
     */
    private XCPData data   = null;
    /**
     * When true, the next reDraw runs refreshHIDParam; it starts true so configuration is read on
     * the first connected cycle.
     */
    private boolean readParam = true;
    /**
     * Set by parameter-changing commands; on osName 6, sendImmediateCommand turns it into a forced
     * reopen.
     */
    private boolean setParam = false;
    /**
     * Counts loop cycles and drives checkReadParam's every-fifth-cycle parameter refresh.
     */
    private int counter = 0;
    /**
     * Consecutive failed opens or failed data cycles; only clearCommLost resets it to 0.
     */
    private int lost_count = 0;
    /**
     * Maps command indexes to the HID ids written by the simple set commands; it is filled once in
     * the constructor.
     */
    private Map cmdToHIDId = null;
    
    public ThreadHID(int vendorId, String serialNumber, int upsIndex) {
        super(0L, 4, upsIndex, "HID", 2400);
        serial = new HidApiWrapper();
        data = new XCPData();
        this.vendorId = vendorId;
        this.serialNumber = serialNumber;
        cmdToHIDId = new HashMap();
        // Set after vendorId and serialNumber are assigned, because getDeviceInfo prints the
        // serial number.
        this.debugInfo = getDeviceInfo();
        initCmdToHIDId();
    }

    public int getUpsCounter(){
        return upsCounter;
    }

    public void stopThread(){
    	 polling = false;
    }
    
    public boolean getRunning(){
    	return running;
    }

    /**
     * run resets polling, running and readParam on entry. Each loop iteration logs and swallows
     * any exception, so one failing cycle never ends the thread.
     */
    public void run(){
    	Debug.out(debugInfo+"ThreadHid start, threadid=" + Thread.currentThread().getId());
        polling     = true;
        running = true;
        readParam = true;
        while(polling){
        	  try{        
        		  // portOpen 0 means closed. openPort sets it to 1 on success, and refreshHIDData
        		  // and sendImmediateCommand set it back to 0 to force a reopen on the next
        		  // iteration.
        		  if(portOpen == 0)
        			  openPort();
        		  
        		  if(portOpen == 1){
                      reDraw();
	        	  } else {
	        		  // Failed opens count toward the same lost_count as failed reads, so an
	        		  // unplugged device is reported lost from the sixth attempt on.
	        		  if(lost_count++ > LOSTCOUNT)	
	        			  setCommLost();
	        	  }
	        	  Thread.sleep(getRedrawInterval());
	        	  // The counter is incremented after the sleep, so checkReadParam in the next
	        	  // reDraw sees each multiple of 5 exactly once.
	        	  increaseCounter();
            }catch (Exception e) {
    	        Debug.out(debugInfo+"ThreadHid run Exception="+e.toString());
            }   
        }    
        
        serial.close();
        portOpen = 0;
        running = false;
        Debug.out(debugInfo+"ThreadHid stopped, threadid=" + Thread.currentThread().getId());
    }

	/**
	 * Any previous handle is closed first so a reopen starts clean. Return code 0 from
	 * openOneDevice is the only success, and setDelay is applied whether or not the open worked.
	 */
	private void openPort() {
    	try {
    		portOpen = 0;
    		serial.close();
    		Debug.out(debugInfo+"open:vendorId="+vendorId+",serial=" + serialNumber+",upsCounter="+upsCounter);
    		int rcode = serial.openOneDevice(vendorId, 0, serialNumber);
    		Debug.out(debugInfo+"HID open result :" + rcode );
    		if( rcode == 0){
              portOpen = 1;
            }  
    		serial.setDelay(50);
    	}
    	catch (Exception e) {
    		Debug.out(debugInfo+"Open HID error:" + e.toString());
    	}
    }
    
    @Override
    void reDraw(){
    	if(!isCommLost())
    		sendImmediateCommand();
    	serial.expiredAllData();
        try {
            refreshHIDData();  
        	checkReadParam();
        	if(readParam)
        		refreshHIDParam();
    	}catch (Exception e) {
    		Debug.out(debugInfo+"refreshHIDData error:" + e.toString());
        }
    }

	/**
	 * Reads the converter type, then the core input and output values. It counts failures on six
	 * core reads and abandons the cycle if four or more fail. Otherwise it goes on to remaining
	 * values, battery test state, status bits and alarms, and finishes with clearCommLost.
	 */
	void refreshHIDData() throws Exception {
		int rcode;
		rcode =serial.i_Get(83, data);
		Debug.out(debugInfo+"HID i_Get POWERCONVERTER_CONVERTERTYPE result="+ rcode +",value="+data.getLongValue());
		if( rcode == 0){
			int lineType = 0;
			// Only a converter type of exactly 1 gives lineType 1; any other value gives 0, and
			// both are passed to getModelName.
			if(data.getLongValue() == 1)
				lineType = 1;
			util.cclsetUPSInfoData(Monitor1.osName, 712, lineType, "", -1, cclportIndex, upsCounter, -1, 0);
			util.cclsetUPSInfoData(Monitor1.osName, 502, -1, getModelName(lineType), -1, cclportIndex, upsCounter, -1, 0); 
		}
		
    	// Inputphase
		int errorCount = 0;
		// Phase count is judged by whether the reads succeed, not by their values. For example, 96
		// succeeding and 97 failing leaves inPhase at 2.
		int inPhase = 1;
		rcode = getIntData(95, 902);
		if(rcode != 0)
			errorCount++;
		rcode = getIntData(96, 909);
		if(rcode == 0)
			inPhase = 2;
		rcode = getIntData(97, 910);
		if(rcode == 0)
			inPhase = 3;
		util.cclsetUPSInfoData(Monitor1.osName, 911, inPhase, "", -1, cclportIndex, upsCounter, -1, 0);
		
		rcode = getIntData(27, 901);
		if(rcode != 0)
			errorCount++;

		// Only the second read of each pair counts toward errorCount, because rcode is overwritten
		// before the test.
		rcode = getIntData(81, 803);
		rcode = getIntData(82, 802);
		if(rcode != 0)
			errorCount++;
		
		rcode = getIntData(79, 806);
		rcode = getIntData(80, 805);

		rcode = getIntData(48, 1002);
		if(rcode != 0)
			errorCount++;
		rcode = getIntData(107, 1003);
		if(rcode != 0)
			errorCount++;

		// OutputPhase
		int outPhase = 1;
		rcode = getIntData(108, 1007);
		if(rcode == 0)
			outPhase = 2;
		rcode = getIntData(109, 1008);
		if(rcode == 0)
			outPhase = 3;
		util.cclsetUPSInfoData(Monitor1.osName, 1020, outPhase, "", -1, cclportIndex, upsCounter, -1, 0);
		
		getIntData(104, 1009);
    	getIntData(105, 1010);
    	getIntData(106, 1011);
		
		rcode = getIntData(64, 1004);
		if(rcode != 0)
			errorCount++;
		
		// Reached when, for example, an unplugged device fails all six counted reads (6 >= 4).
		// Setting portOpen to 0 makes run reopen the device, and returning skips clearCommLost so
		// lost_count keeps growing.
		if(errorCount >= LOSTCOUNT){
			if(lost_count++ > LOSTCOUNT)	
			   setCommLost();
			portOpen=0;
			return;
		}
    	
		getIntData(113, 1015);
		getIntData(114, 1016);
		getIntData(115, 1017);
    
		getIntData(110, 1012);
		getIntData(111, 1013);
		getIntData(112, 1014);
	
    	getIntData(129, 917);
		// A single-phase output stores item 98 in 913; otherwise items 99, 100 and 101 fill 913 to
		// 915.
		if(outPhase <= 1) {
			getIntData(98, 913);
		} else {
			getIntData(99, 913);
			getIntData(100, 914);
			getIntData(101, 915);
		}
		getIntData(102, 916);
		// getInt reads back the value just stored at 917 by getIntData(129, 917). The alarm for 92
		// uses alarmInTrue false, so status bit 65536 is set when the device reports false.
		if(getInt(917) == 2)
			getAlarm(92, 65536, true, false);
		getIntData(5, 826);
		
		// Test result 5 marks testing and 3 or 2 marks a failed test; any other value clears
		// extended bit 1024. The raw value is kept at 601, or -1 when the read fails.
		rcode = serial.i_Get(3 ,data);
    	Debug.out(debugInfo+"HID i_Get BATTERY_TEST result="+ rcode+",value="+data.getLongValue());
		if( rcode == 0){
			if(data.getLongValue() == 5){
				setTesting();
			}else{
				clearTesting((int) data.getLongValue());
			}    			
			if(data.getLongValue() == 3 ||	data.getLongValue() == 2){
				setTestFail();	
			}else{
				clearExtendStatus(1024, false);
			}
			setInt((int)data.getLongValue(),601);
		}else
			setInt(-1,601);
			
    	// isUpsFail also sets or clears status bit 64 as a side effect while deciding.
    	if(isUpsFail()){
    		setStatus(1);
    	} else{
    		clearStatus(1);
    	}
    	

    	if(isAcFail())
    		setStatus(32);
    	else
    		clearStatus(32, true);
    	
    	// Each call maps one boolean item to one status bit. Calls passing alarmInTrue false raise
    	// the bit when the device reports false.
    	rcode = getAlarm(36, 262144);
    	rcode = getAlarm(76, 4);
    	getAlarm(72, 134217728);
      	getAlarm(66, 2);
      	getAlarm(73, 8, true, false);
      	getAlarm(7, 268435456);
      	getAlarm(2, 33554432);
      	getAlarm(1, 2048, false, false);
      	
      	// Same mapping as above, but into the extended status word.
      	getExtendAlarm(77, 32);
       	getExtendAlarm(54, 2048);
      	getExtendAlarm(75, 4096);
      	getExtendAlarm(43, 8192);
      	getExtendAlarm(44, 16384);
      	
    	rcode = getAlarm(94, 1048576);
    	
  		if(isAvr()){
			setStatus(256);
		}else{
    		clearStatus(256, true);
		}
	  		
    	// Array form: index 1026 gets slots 0 and 1, and 1027 gets slots 0 to 2, each with divisor
    	// 1.
    	getIntData(18, 1026,1,0);
    	getIntData(23, 1026,1,1);
    	
    	getIntData(58, 1027,1,0);
    	getIntData(16, 1027,1,1);
    	getIntData(21, 1027,1,2);

    	// Reached only when fewer than four core reads failed, which resets lost_count.
    	clearCommLost(upsCounter);
	}

	/**
	 * Shorthands: divisor 1 and array index -1, the same -1 that setInt and getInt use.
	 */
	private int getIntData(int hidId, int rmiIndex) throws Exception{
    	return getIntData(hidId, rmiIndex, 1, -1);
    }

	private int getIntData(int hidId, int rmiIndex, int div) throws Exception{
    	return getIntData(hidId, rmiIndex, div, -1);
    }
	
    /**
     * The value is divided with integer division, so raw 2305 with div 10 stores 230. Success
     * stores the value and calls restoreComm; the three not-supported codes store -1. Any other
     * failure leaves the stored value untouched.
     */
    private int getIntData(int hidId, int rmiIndex, int div, int arrayIndex) throws Exception{
    	int rcode = serial.i_Get(hidId,data);
    	if(rcode == 0){
           util.cclsetUPSInfoData(Monitor1.osName, rmiIndex, (int)data.getLongValue()/div, "", -1, cclportIndex, upsCounter, arrayIndex, 0);
           restoreComm(upsCounter);
    	}
    	else if(isNotSupported(rcode)){
           util.cclsetUPSInfoData(Monitor1.osName, rmiIndex, -1, "", -1, cclportIndex, upsCounter, arrayIndex, 0);
        }
    	Debug.out(debugInfo+"HID get "+getXcpPathKey(hidId)+", result="+rcode+",rmi index="+rmiIndex+",array index="+arrayIndex+",value="+data.getLongValue());
    	return rcode;
    }

    /**
     * Stores 0 when the device value equals disableValue and 1 otherwise. With disableValue 1, a
     * reading of 2 stores 1.
     */
    private int getDisableData(int hidId, int rmiIndex, int disableValue) throws Exception{
    	int rcode = serial.i_Get(hidId,data);
    	if(rcode == 0){
    		if(data.getLongValue() == disableValue)
    			setInt(0, rmiIndex);
    	    else
    	    	setInt(1, rmiIndex);
            restoreComm(upsCounter);
    	}
    	else if(isNotSupported(rcode)){
           setInt(-1, rmiIndex);
        }
    	Debug.out(debugInfo+"HID get "+getXcpPathKey(hidId)+", result="+rcode+",rmi index="+rmiIndex+",value="+data.getLongValue());
    	return rcode;
    }

    /**
     * A value of -1 after division is stored as 99999. Commands 191 to 201 map 99999 back to -1
     * before writing.
     */
    private int getLSTimerData(int hidId, int rmiIndex, int div, int arrayIndex) throws Exception{
    	int rcode = serial.i_Get(hidId,data);
    	if(rcode == 0){
    		int value= (int)data.getLongValue()/div;
    		if(value == -1)
    			value = 99999;
           util.cclsetUPSInfoData(Monitor1.osName, rmiIndex, value, "", -1, cclportIndex, upsCounter, arrayIndex, 0);
           restoreComm(upsCounter);
    	}
    	else if(isNotSupported(rcode)){
           util.cclsetUPSInfoData(Monitor1.osName, rmiIndex, -1, "", -1, cclportIndex, upsCounter, arrayIndex, 0);
        }
    	Debug.out(debugInfo+"HID get "+getXcpPathKey(hidId)+", result="+rcode+",rmi index="+rmiIndex+",array index="+arrayIndex+",value="+data.getLongValue());
    	return rcode;
    }
 
    /**
     * Reads without storing anything; the caller inspects data itself.
     */
    private int getData(int hidId) throws Exception{
    	int rcode = serial.i_Get(hidId,data);
    	Debug.out(debugInfo+"HID get "+getXcpPathKey(hidId)+" result="+rcode+",value="+data.getLongValue());
    	return rcode;
    }
    
    /**
     * Only these three result codes make callers store -1; any other nonzero code leaves the
     * previous value in place.
     */
    private boolean isNotSupported(int rcode) {
		if( rcode == 32
				|| rcode == 31
				|| rcode == 25)
	        return true;
		return false;
	}

	/**
	 * On a failed read the bit is neither set nor cleared, so it keeps its last state.
	 */
	private int getAlarm(int hidId, int alarmId, boolean hasEvent, boolean alarmInTrue) throws Exception{
    	int rcode = serial.i_Get(hidId,data);
    	if(rcode == 0){
    		if(isAlarm(data.getBooleanValue(), alarmInTrue))
    			setStatus(alarmId);
    	    else
    	    	clearStatus(alarmId, hasEvent);
    	}
     	Debug.out(debugInfo+"HID getAlarm  "+getXcpPathKey(hidId)+" result="+rcode+",value="+data.getLongValue());
    	return rcode;
    }
    
	private int getAlarm(int hidId, int alarmId, boolean hasEvent) throws Exception{ 
		return getAlarm(hidId, alarmId, hasEvent, true);
	}
    
	private int getAlarm(int hidId, int alarmId) throws Exception{ 
		return getAlarm(hidId, alarmId, false);
	}
	
	private boolean isAlarm(boolean value, boolean alarmInTrue) {
		if(alarmInTrue)
			return value;
		else
			return !value;
	}

    /**
     * Checks run in order and the first positive one returns true: AC present false, then input
     * voltage out of range true, then frequency out of range true. Failed reads are skipped, so
     * false means no successful read flagged a fault.
     */
    private boolean isAcFail() throws Exception{
     	int rcode = serial.i_Get(65, data);
     	Debug.out(debugInfo+"HID_GET POWERSUMMARY_ACPRESENT result="+rcode+",value="+data.getLongValue());
    	if(rcode == 0){
    		if(!data.getBooleanValue())
    		   return true;
        }
    	rcode = serial.i_Get(33, data);
     	Debug.out(debugInfo+"HID_GET POWERCONVERTER_INPUT1_VOLTAGEOUTOFRANGE result="+rcode+",value="+data.getLongValue());
    	if(rcode == 0){
    		if(data.getBooleanValue())
    		   return true;
        }
    	rcode = serial.i_Get(30, data);
     	Debug.out(debugInfo+"HID_GET POWERCONVERTER_INPUT1_FREQUENCYOUTOFRANGE result="+rcode+",value="+data.getLongValue());
    	if(rcode == 0){
    		if(data.getBooleanValue())
    		   return true;
        }
    	return false ;
     } 
    
    /**
     * True when either boost or buck reports true; status bit 256 follows this result.
     */
    private boolean isAvr() throws Exception{
     	int rcode = serial.i_Get(28, data);
     	Debug.out(debugInfo+"HID_GET POWERCONVERTER_INPUT1_BOOST result="+rcode+",value="+data.getLongValue());
    	if(rcode == 0){
    		if(data.getBooleanValue())
    		   return true;
        }
     	rcode = serial.i_Get(29, data);
     	Debug.out(debugInfo+"HID_GET POWERCONVERTER_INPUT1_BUCK result="+rcode+",value="+data.getLongValue());
    	if(rcode == 0){
    		if(data.getBooleanValue())
    		   return true;
        }
    	return false ;
     }     

    /**
     * Item 87 is stored at 743. Value 2 sets status bit 64, and value 6 returns true before the
     * internal-failure read. If 87 cannot be read, getWorkingMode derives 743 from other items
     * instead.
     */
    private boolean isUpsFail() throws Exception{
    	int rcode = getIntData(87, 743);
    	if(rcode == 0) { 
    		if(data.getLongValue() == 2)
    			setStatus(64);
    	    else
    	    	clearStatus(64, true);
        	if(data.getLongValue() == 6)
        		return true;
    	} else{
    		getWorkingMode();
    	}
    	
     	rcode = serial.i_Get(74, data);
     	Debug.out(debugInfo+"HID_GET POWERSUMMARY_INTERNALFAILURE result="+rcode+",value="+data.getLongValue());
    	if(rcode == 0){
    		if(data.getBooleanValue())
    		   return true;
        }
    	return false ;
     }     
    
    /**
     * Extended-status counterpart of getAlarm. It logs before acting, and also leaves the bit
     * unchanged on a failed read.
     */
    private int getExtendAlarm(int hidId, int alarmId, boolean hasEvent, boolean alarmInTrue) throws Exception{
		    int rcode = serial.i_Get(hidId,data);
		    Debug.out(debugInfo+"HID get  "+getXcpPathKey(hidId)+", result="+rcode+",value="+data.getLongValue());
		    if(rcode == 0){
		        if(isAlarm(data.getBooleanValue(), alarmInTrue))
		        	setExtendStatus(alarmId);
		        else
		        	clearExtendStatus(alarmId, hasEvent);
		    }
		    return rcode;
	}

	private int getExtendAlarm(int hidId, int alarmId, boolean hasEvent) throws Exception{
		return getExtendAlarm(hidId, alarmId, hasEvent, true);
	}

	private int getExtendAlarm(int hidId, int alarmId) throws Exception{
		return getExtendAlarm(hidId, alarmId, false);
	}

    /**
     * Returns without clearing readParam while communication is lost, so the refresh is retried
     * next cycle. readParam is cleared before the reads, so an exception partway through does not
     * retrigger the refresh until the next fifth cycle or parameter command. A failed protocol
     * read stores 0xFF.
     */
    void refreshHIDParam() throws Exception {
    	if(isCommLost())
    		return;
    	readParam = false;
		int rcode = serial.i_Get(88, data);
		if(rcode == 0)
			cclProtocol = (int) data.getLongValue();
		else
			cclProtocol = 0xFF;
		util.cclsetDataIntExt(Monitor1.osName, 2205, cclportIndex, cclProtocol, upsCounter, 0);
    	Debug.out(debugInfo+"HID_GET POWERSUMMARY_PROTOCOL result="+rcode+",value="+data.getLongValue());

		getDisableData(56, 750, 1);
		getDisableData(116, 720, 1);
				
		getIntData(39, 728);
        getIntData(84, 722);
        getIntData(86, 729);
        getIntData(85, 912);
		// Divisor 10 scales the raw reading down, for example raw 2200 to 220; items 117 and 118
		// below are scaled the same way.
		getIntData(15, 504, 10);
		getIntData(13, 763);

		// Load-segment timers: 1025 and 1024 each have slots 0 and 1, with -1 shown as 99999.
		getLSTimerData(19 ,1025, 1, 0);
		getLSTimerData(24 ,1025, 1, 1);
	    
		getLSTimerData(20 ,1024, 1, 0);
		getLSTimerData(25 ,1024, 1, 1);
		
	    getIntData(119, 713);
	    getIntData(120, 714);
	    getIntData(117, 715, 10);
	    getIntData(118, 716, 10);

	    getIntData(121, 738);
	    getIntData(122, 737);
	    
	    getIntData(123, 740);
	    getIntData(124, 739);
	    getIntData(125, 747);
	    getIntData(128, 749);
	    getDisableData(126, 764, 1);
	    getIntData(127, 721);
    }
    
    private void setInt(int value,int rmiIndex){
        util.cclsetUPSInfoData(Monitor1.osName, rmiIndex, value, "", -1, cclportIndex, upsCounter, -1, 0);
    }
    
    private int getInt(int rmiIndex){
        return util.cclgetUPSInfoInt(Monitor1.osName, rmiIndex, cclportIndex, upsCounter, -1, 0);
    }
    /**
     * The counter resets to 0 if it overflows to a negative value, which keeps counter % 5
     * non-negative.
     */
    private void increaseCounter(){
    	counter ++;
    	if(counter < 0)
    		counter = 0;
    }
    
    /**
     * True on cycles 0, 5, 10 and so on; readParam is never cleared here, only raised.
     */
    private void checkReadParam(){
    	if(counter % 5 == 0)
    		readParam = true;
    }

    /**
     * Reads status 701 and only calls setUPSStatusInfo with bit 16 when sutil.sCheckUPSStatus
     * returns 0 for it and autoSearch is not 1. This avoids repeating the report on every failed
     * cycle.
     */
    private void setCommLost() { 	
        int oldstatus = util.cclgetUPSInfoInt(Monitor1.osName, 701, cclportIndex, upsCounter, -1, 0);
        if((sutil.sCheckUPSStatus(oldstatus, 16) == 0) && (autoSearch != 1)){
           util.setUPSStatusInfo(16, cclProtocol, cclportIndex, upsCounter);
           Debug.out(debugInfo+"ThreadHid setCommLost."); 
        }
    }
    
    /**
     * Saves the current status 701 into old_ups_status before restoreComm runs.
     */
    private void clearCommLost(int upsIndex) {
        old_ups_status = util.cclgetUPSInfoInt(Monitor1.osName, 701, cclportIndex, upsCounter, -1, 0);
        restoreComm(upsIndex);
        lost_count = 0;
    }
    
    /**
     * Drains the command queue until getImmediateCommand returns -1, sleeping 500 ms after each
     * command. On osName 6, any parameter write in the batch forces a reopen on the next loop,
     * although the current reDraw still goes on to read.
     */
    private void sendImmediateCommand(){
       cclIndex = getImmediateCommand();
       while (cclIndex != -1){
          sendOneCommand(cclIndex);
          cclIndex = getImmediateCommand();
          try {
			Thread.sleep(500);
          } catch (Exception e) {}
       }
       if(setParam && Monitor1.osName == 6){
    	   portOpen = 0;
    	   setParam = false;
    	   return;
       }
    }
    
	/**
	 * Dispatches on the command index, using the text from getCmdString. Indexes 8, 9 and 14 write
	 * 1, 2 and 3 to item 3, the item refreshHIDData reads as battery test state. Unknown indexes
	 * do nothing.
	 */
	private void sendOneCommand(int cmdIndex) {
		int iParam, value;
		int hidId;
		String sParam;
		
		messageString = getCmdString();
		switch (cmdIndex) {
		case 8:
			setValue(3, 1);
			break;
		case 9:
			setValue(3, 2);
			break;
		case 14:
			setValue(3, 3);
			break;
		case 11: {
			// Minutes lie between S and R, or run to the end if there is no R. For example, "S0.5"
			// gives rint(0.5*60) = 30, so 58 gets 30 and 59 gets 40.
			int index1 = messageString.indexOf("S");
			int index2 = messageString.indexOf("R");
			if (index1 == -1)
				return;
			if (index2 == -1)
				messageString = messageString.substring(index1+1, messageString.length());
			else
				messageString = messageString.substring(index1+1, index2);
			int offDelay = 1;
			try {
				offDelay = (int) Math.rint(Double.parseDouble(messageString)*60);
				setValueAndDelay(58, offDelay);
				setValue(59, offDelay + 10);
			} catch (Exception e) {
				Debug.out(debugInfo+"SET_SHUTDOWN error:"+e.toString() +" offDelay:"+offDelay);
			}
			break;
		}
		case 12: {
		    // Both S and R are required. With a ';', delay2 is the four characters after R;
		    // otherwise it is the rest of the string. For "S2R10", 58 gets 120 and 59 gets
		    // (10+2)*60 = 720.
		    int index1 = messageString.indexOf("S");
		    int index2 = messageString.indexOf("R");
		    if(index1 == -1 || index2 == -1)
		    	return;
			String sDelay = messageString.substring(index1+1, index2);
			int delay =1;
			try{		
				delay = (int)Math.rint(Double.parseDouble(sDelay));
				int index3 = messageString.indexOf(';');
				int delay2 = 0;
				if(index3 != -1){
					sDelay = messageString.substring(index2+1, index2+5);
					delay2 = (int)Math.rint(Double.parseDouble(sDelay));
				} else {
					sDelay = messageString.substring(index2+1, messageString.length());
					delay2 = (int)Math.rint(Double.parseDouble(sDelay));
				}
				setValueAndDelay(58, delay*60);
				setValue(59, (delay2+delay)*60);
			}catch(Exception e){
				Debug.out(debugInfo+"SET_SHUTDOWN_RESTART error:"+e.toString() +" messageString:"+messageString);
			}
			break;
		}
		case 6: 
			sendControlPara(messageString);
			readParam = true;
			setParam = true;
			break;
		case 16:
		case 17: 
			sendControlPara(messageString);
			readParam = true;
			setParam = true;
			break;
		case 31:
		case 32:
		case 33:
		case 35:
		case 95:
		case 187:
		case 189:
		case 195:
		case 197:
			// Writes the integer following the command text to the item mapped in cmdToHIDId. Like
			// every parameter command, it raises readParam and setParam so the new settings are
			// read back.
			iParam = getIntFromCommand(messageString, cmdIndex);
			hidId = getHIDId(cmdIndex);
			if(hidId != -1){
				setValue(hidId, iParam);
			}
			readParam = true;
			setParam = true;
			break;
		case 34:
			sParam = getParamFromCommand(messageString, cmdIndex);
			// Only G, W and N are accepted, as 2, 1 and 0; any other text writes nothing.
			if("G".equals(sParam))
				iParam = 2;
			else if("W".equals(sParam))
				iParam = 1;
			else if("N".equals(sParam))
				iParam = 0;
			else
				iParam = -1;
			hidId = getHIDId(cmdIndex);
			if(hidId != -1 && iParam != -1){
				setValue(hidId, iParam);
			}
			readParam = true;
			setParam = true;
			break;
		case 41:
		case 43:
			sParam = getParamFromCommand(messageString, cmdIndex);
			// Expects exactly two space-separated integers, such as "100 200". Index 41 writes
			// them to 124 then 123, which refreshHIDParam reads back into 740 and 739; index 43
			// writes 122 then 121.
			int[] ranges = getRangeParam(sParam);
			if (ranges == null) return;
			
			if(cmdIndex == 41){
				setValueAndDelay(124, ranges[0]);
				setValueAndDelay(123, ranges[1]);
			}else {
				setValueAndDelay(122, ranges[0]);
				setValueAndDelay(121, ranges[1]);
			}			
			readParam = true;
			setParam = true;
			break;
		case 160:
			// Maps 1 to 2 and 0 to 1 on item 56, matching getDisableData where 1 means disabled;
			// other values write nothing.
			iParam = getIntFromCommand(messageString, cmdIndex);
			if(iParam == 1)
				setValue(56, 2);
			else if(iParam == 0)
				setValue(56, 1);
			readParam = true;
			setParam = true;
			break;
		case 103:
			setValue(13, 50);
			readParam = true;
			setParam = true;
			break;
		case 104:
			setValue(13, 60);
			readParam = true;
			setParam = true;
			break;
		case 117:
		case 118: {
			// The hex mask picks items 125, 128 and 126. Each gets 1 or 0 from getFuncParam, and
			// an unparsable mask returns before any write.
			sParam = getParamFromCommand(messageString, cmdIndex);
			ArrayList ids = getHidIdsByFUNC(sParam);
			if(ids.isEmpty()) return;
			for(int i=0; i<ids.size(); i++){
				hidId = (Integer)ids.get(i);
				value = getFuncParam(hidId, cmdIndex);
				setValueAndDelay(hidId, value);
			}
			readParam = true;
			setParam = true;
			break;
		}
		case 191:
		case 193:
		case 199:
		case 201: {
			iParam = getIntFromCommand(messageString, cmdIndex);
			// Reverses getLSTimerData's mapping, so a displayed 99999 is written back as -1.
			if(iParam == 99999) iParam = -1;
			hidId = getHIDId(cmdIndex);
			if (hidId != -1)
				setValue(hidId, iParam);
			readParam = true;
			setParam = true;
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Any parse failure, including an empty parameter, yields -1.
	 */
	private int getIntFromCommand(String cmdString, int cmdIndex) {
		int iParam=0;
		String sParam = getParamFromCommand(cmdString, cmdIndex);
		try {
			iParam = Integer.parseInt(sParam);
		} catch (Exception e) {
			iParam = -1;
		}
		return iParam;
	}
	
	/**
	 * Returns the text after the first occurrence of UpsProt.command[cmdIndex]. It returns "" for
	 * null or empty input, when the command text is absent, or on any exception such as an
	 * out-of-range index.
	 */
	private String getParamFromCommand(String cmdString, int cmdIndex) {
		String sParam = "";
		if(cmdString == null || cmdString.length() == 0)
			return sParam;

		try{
			String cmd = UpsProt.command[cmdIndex];
			int index = cmdString.indexOf(cmd);
			if(index == -1)
				return sParam;
			
			sParam = cmdString.substring(index+cmd.length());
		} catch (Exception e){
			sParam = "";
		}
		return sParam;
	}

	private void sendControlPara(String message) {
		// Uses the messageString field, which sendOneCommand passes in as the argument. Text must
		// start with P; letters are searched from index 1 on.
		if(!messageString.startsWith("P"))
			return;
		
		int index;
		int index2;
		int index3;
		int index4;
		int index5;
		int index6;
		index = messageString.indexOf("S", 1);
		index2 = messageString.indexOf("G", 1);
		index3 = messageString.indexOf("L", 1);
		index4 = messageString.indexOf("H", 1);
		index5 = messageString.indexOf("E", 1);
		index6 = messageString.indexOf("D", 1);

		try {
			int tmpvalue = 0;
			if (index != -1) {
				// S and G take four characters, scaled by 10, so "23.0" writes 230. L and H take
				// three characters as an integer. Any exception silently stops the remaining
				// fields, while earlier writes stay applied.
				String sParam = messageString.substring(index + 1, index + 5);
				tmpvalue = (int) (Float.valueOf(sParam) * 10);
				setValueAndDelay(119, tmpvalue);
			}
			
			if (index2 != -1) {
				String sParam = messageString.substring(index2 + 1, index2 + 5);
				tmpvalue = (int) (Float.valueOf(sParam) * 10);
				setValueAndDelay(120, tmpvalue);
			}
			
			if (index3 != -1) {
				String sParam = messageString.substring(index3 + 1, index3 + 4);
				tmpvalue = Integer.parseInt(sParam);
				setValueAndDelay(117, tmpvalue);
			}
			
			if (index4 != -1) {
				String sParam = messageString.substring(index4 + 1, index4 + 4);
				tmpvalue = Integer.parseInt(sParam);
				setValueAndDelay(118, tmpvalue);
			}
			
			if (index5 != -1) {
				// Letters after E, up to D or the end, are items to enable. Letters after D are
				// items to disable.
				int endIndex = index6 == -1 ? messageString.length(): index6;
				char c;
				for (int i=index5+1; i < endIndex; i++) {
					c = messageString.charAt(i);
					int hidId = getHidIdByQP(c);
					// Items 56 and 116 use 2 for enabled and 1 for disabled, as getDisableData
					// expects; the other items use 1 and 0.
					if (hidId != -1)
						if(hidId == 56
								|| hidId == 116)
							setValueAndDelay(hidId, 2);
						else
							setValueAndDelay(hidId, 1);
				}
			}
			
			if (index6 != -1) {
				char c;
				for (int i=index6+1; i < messageString.length(); i++) {
					c = messageString.charAt(i);
					int hidId = getHidIdByQP(c);
					if (hidId != -1)
						if(hidId == 56
								|| hidId == 116)
							setValueAndDelay(hidId, 1);
						else
							setValueAndDelay(hidId, 0);
				}
			}
			
		} catch (Exception ex) {
		}
	}

	/**
	 * Maps a control-parameter letter to its HID item, or -1 to skip the letter.
	 */
	private int getHidIdByQP(char c) {
		switch (c) {
		case 'A':
			return 56;
		case 'B':
			return 116;
		case 'O':
			return 127;
		case 'R':
			return 84;
		default:
			return -1;
		}
	}

	private ArrayList getHidIdsByFUNC(String sParam) {
		ArrayList list = new ArrayList();
		try{
			// The mask is parsed as hex and tested with sutil.isBitSet against 1, 2 and 512. A
			// parse failure leaves the list empty.
			int iParam = Integer.parseInt(sParam, 16); 
			if(sutil.isBitSet(iParam,1))
				list.add(Integer.valueOf(125));
			if(sutil.isBitSet(iParam,2))
				list.add(Integer.valueOf(128));
			if(sutil.isBitSet(iParam,512))
				list.add(Integer.valueOf(126));
		} catch (Exception e){}
		return list;
	}

	/**
	 * Item 126 uses inverted polarity: command 118 writes 0 to it and 1 to the others, and command
	 * 117 does the reverse.
	 */
	private int getFuncParam(int hidId, int cmdIndex) {
		if(hidId == 126){
			if(cmdIndex == 118)
				return 0;
			else
				return 1;
		}
		if(cmdIndex == 118)
			return 1;
		else
			return 0;
	}
	
	/**
	 * Returns null unless there are exactly two tokens and both parse as integers.
	 */
	private int[] getRangeParam(String sParam) {
		String[] ss = sutil.splitString(sParam, " ");
		if (ss.length != 2) return null;
		
		int[] ret = new int[2];
		try {
			ret[0] = Integer.parseInt(ss[0]);
			ret[1] = Integer.parseInt(ss[1]);
		} catch (Exception e) {return null;
		}
		return ret;
	}
	
	/**
	 * Write failures are only logged, so a multi-field command continues with its next field.
	 */
	private void setValue(int id, int value) {
		try {
			int rcode = serial.i_Set(id, value);
			Debug.out(debugInfo+"HID set "+getXcpPathKey(id)+" value="+value+" result="+rcode);
		} catch (Exception e) {
			Debug.out(debugInfo+"setValue error:"+e.toString());
		}
	}
	private void setValueAndDelay(int id, int value) {
		setValue(id, value);
		Tool.sleep(SET_DELAY);
	}
    
    private void addCmd(int cmd, int hidId){
    	cmdToHIDId.put(new Integer(cmd), new Integer(hidId));
    }
    
    /**
     * Commands 35 and 95 both target item 15, and 103 and 104 both target 13, although
     * sendOneCommand writes those two directly.
     */
    private void initCmdToHIDId(){
    	addCmd(160, 56);
    	addCmd(31, 39);
    	addCmd(32, 84);
    	addCmd(33, 86);
    	addCmd(34, 85);
    	addCmd(35, 15);
    	addCmd(187, 17);
    	addCmd(195, 22);
    	addCmd(189, 16);
    	addCmd(197, 21);
    	addCmd(191, 19);
    	addCmd(199, 24);
    	addCmd(193, 20);
    	addCmd(201, 25);
    	addCmd(95, 15);
    	addCmd(103, 13);
    	addCmd(104, 13);
    }

	private int getHIDId(int cmd) {
		Integer id = (Integer)cmdToHIDId.get(new Integer(cmd));
		if(id == null)
			return -1;
		else
		    return id.intValue();
	}

	/**
	 * Later reads override earlier ones, giving a priority of 93 (8) over 89 equal to 2 (7) over
	 * 90 (2). For example, 90 true and 93 true store 8, and -1 is stored when none apply. Item 90
	 * also sets or clears status bit 64.
	 */
	private void getWorkingMode() throws Exception {
		int work_mode = -1;
		int rcode = getData(90);
		if(rcode == 0) { 
    		if(data.getBooleanValue()) {
    			work_mode = 2;
    			setStatus(64);
    		} else
    	    	clearStatus(64, true);
    	}
		rcode = getData(89);
		if(rcode == 0) { 
    		if(data.getLongValue() == 2)
    			work_mode = 7;
    	}
		rcode = getData(93);
		if(rcode == 0) { 
    		if(data.getBooleanValue())
    			work_mode = 8;
    	}
		
		util.cclsetUPSInfoData(Monitor1.osName, 743, work_mode, "", -1, cclportIndex, upsCounter, -1, 0);    
	}
    
	private String getXcpPathKey(int hidId){
		return HidConst2XcpPath.getXcpPathKey(hidId);
	}
    
    @Override
    protected String getDeviceInfo(){
        // Prefix for every log line, built from the thread's toString, upsCounter and the serial
        // number.
        String ret = "HID " + this + " upsCounter=" + upsCounter + " SerialNumber=" + serialNumber + " ";
    	return ret;
    }
}
