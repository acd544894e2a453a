/*
 * Drives a UPS over USB: sendCommand and OrderUPS route each command string to the WindowsUSB or
 * LinuxUsbEsx native wrapper, chosen by the OS code and linuxSo, and return the reply text. The
 * connected flag ties the methods together: checkCommunicationLost clears it when a non-ignored
 * command gets an empty reply, and checkCommunicationRestore, called before every send, looks the
 * device up again by pid, vid and serial and refreshes the handle in dev. Every native call runs
 * under one static lock shared by all instances. AutoSearchComPort probes a fixed sequence of
 * command indices to pick cclProtocol and records the result through the util config calls.
 */
package monitor1;

import monitor1.log.Debug;
import monitor1.usb.USBDeviceUtil;

import privozo.sutil;

public class ThreadUSB extends ThreadCom1 
{
  /**
   * Static lock shared by every ThreadUSB instance; each native send and device lookup runs inside
   * synchronized(object), so only one instance uses the USB wrappers at a time.
   */
  public static Object object = new Object();
  /**
   * Filled by OrderUPS from UpsProt.maxReplyLength; sendCommand declares a local of the same name
   * and never touches this field.
   */
  int             replyLen=0;
  WindowsUSB      usb;
  /**
   * 0 means no device, or the last non-ignored reply was empty; the send paths skip the native
   * call while it is 0.
   */
  private int     hasUPSConnected = 0;
  /**
   * -1 until resolved; in the branch for OS codes 8 and 24, 1 selects linuxUsb and any other value
   * selects usb.
   */
  private int     linuxSo = -1;
  LinuxUsbEsx     linuxUsb;
	/**
	 * Native handle, 0 meaning none; replaced by checkCommunicationRestore whenever the connected
	 * flag is 0.
	 */
	long 						dev;
	private int pid, vid;
	private String seviralNum = "";
	
  /**
   * The order matters: upsCounter and linuxSo are set and initUSBinfo runs before getDeviceInfo,
   * because debugInfo captures pid, vid, serial, upsCounter and linuxSo as they are at that
   * moment.
   */
  public ThreadUSB(long minPrime,int portIndex,long dev,int upsIndex) 
  {
  	super(minPrime, portIndex, upsIndex, "USB", 2400);
  	
  	upsCounter = upsIndex;
  	this.dev = dev;
  	setPortName("USB");
    usb=new WindowsUSB();
    linuxUsb = new LinuxUsbEsx();
    linuxSo = util.cclgetDataInt(Monitor1.osName,202,-1,0);
    
    initUSBinfo();
    debugInfo = getDeviceInfo();
  }

  void openBBPort(int iBaudRate) 
  {
  }

  void closeBBPort() 
  {
  }
  
  /**
   * Returns false unconditionally for this USB transport.
   */
  protected boolean isOutputStreamNull() 
  {
  	return false;
  }

  /**
   * Returns "" without touching the device for a null command or index -1. Outside OS codes 8, 24,
   * 9 and 28 the three-argument wrapper call is used and dev must also be nonzero; codes 9 and 28
   * pass the command length as well; codes 8 and 24 send only when isSupportUsbOnLinux is true,
   * otherwise ret stays "".
   */
  protected String sendCommand(String commandString, int commandIndex)  
  {
    String ret="";
  
    if (commandString == null || commandIndex == -1) return "";
    
    if (Monitor1.debugOutput) 
    {
      String string = debugInfo + " sendCommand" + "  length:";
    	string += Integer.toString(commandString.length());
    	string += ":";
    	string += commandString;
    	string += ":";
      Debug.out(string);
    }
  	
    int replyLen = UpsProt.maxReplyLength[commandIndex];
    
    if(Monitor1.osName != 8 && Monitor1.osName != 24 && Monitor1.osName != 9 && Monitor1.osName != 28)
    {
      // Restore runs before the flag test, so a lost device gets a fresh lookup and handle within
      // this same call.
      checkCommunicationRestore();
    	if(getHasUPSConnectedFlag()==0 || dev == 0)
    		ret="";
      else
        synchronized(object)
        {
      	  ret = usb.OrderUPS(commandString, replyLen, dev);
    	  }
    }
    else if(Monitor1.osName == 9 || Monitor1.osName == 28)
    {
      checkCommunicationRestore();
    	if(getHasUPSConnectedFlag()==0)
    		ret="";
      else
        synchronized(object)
        {
          ret = usb.OrderUPS( commandString, commandString.length(), replyLen, dev);
        }
    }
    else if(Monitor1.osName == 8 || Monitor1.osName == 24)
    {
    	if(sutil.isSupportUsbOnLinux(Monitor1.osVersion))
    	{
        if(linuxSo == 1)
        {
          checkCommunicationRestore();
    	    if(getHasUPSConnectedFlag()==0)
    	    	ret="";
          else
            synchronized(object)
            {
              ret = linuxUsb.OrderUPS( commandString, commandString.length(), replyLen, dev);
            }
        }
        else
        {
          checkCommunicationRestore();
    	    if(getHasUPSConnectedFlag()==0)
    		    ret="";
          else
            synchronized(object)
            {
   	          ret = usb.OrderUPS( commandString, commandString.length(), replyLen, dev);
            }
        }
    	}
    }

    // A null reply is turned into "" so checkCommunicationLost and the debug length below never
    // see null.
    if(ret==null)
      ret="";
      
    // An empty reply here clears the connected flag unless ignoreCmd exempts this index, so the
    // next send triggers a restore.
    checkCommunicationLost(commandIndex,ret);
    
    if (Monitor1.debugOutput)
    {
      String string = debugInfo + " sendCommand reply" + " length:";
    	string += Integer.toString(ret.length());
    	string += ":";
    	string += ret;
    	string += ":";
      Debug.out(string);
    }
    return ret;
  }
  
  /**
   * Probes in order: command 39, then searchWH with 8, 6 and 5, then command 19. Returns 1 on
   * success; otherwise it returns -1, with cclProtocol and foundUPS set to 0.
   */
  int AutoSearchComPort()
  {
    int cclReturn=-1;
    int ReturnData=-1;
    int i=0;
        
    foundUPS=0;
    // For codes 8 and 24 with config key 202 still unset, checkDevice picks the wrapper; any
    // answer other than -1 is stored and the config is written out, so later starts read it
    // directly.
    if(linuxSo == -1 &&(Monitor1.osName == 8 || Monitor1.osName == 24))
    {
      linuxSo = util.cclgetDataInt(Monitor1.osName,202,-1,0);
      if(linuxSo == -1){
        linuxSo = checkDevice();
        if(linuxSo != -1){
          util.cclsetData(Monitor1.osName,202,linuxSo,"",-1,0);
          util tool = util.tool;
          tool.mWriteCFG(Monitor1.osName);
        }
      }
    }
    // Each probe is retried once only if the first try fails, with an 800 ms pause after every
    // try; a failing probe therefore costs about 1.6 s.
    ReturnData=OrderUPS(39,"");
    try {Thread.sleep(800);} catch (InterruptedException ex) { }
    if (ReturnData!= 1)
    {
      ReturnData=OrderUPS(39,"");
      try {Thread.sleep(800);} catch (InterruptedException ex) { }
    }
    if (ReturnData== 1)
    {
      cclReturn= 1;
      foundUPS=1;
    	// Protocol 12 also stores the model name (key 502) on this path.
    	if (cclProtocol == 12)
      	util.cclsetUPSInfoData(Monitor1.osName,502,-1,getModelName(1),-1,cclportIndex,upsCounter,-1,0);

      int no = util.cclgetDataInt(Monitor1.osName,2203,cclportIndex,0);
	    // The UPS count for this port (key 2203) grows only on a first search, not when
	    // autosearchAgain is set; setUpsNo applies the same rule.
	    if(!autosearchAgain)
  	      util.cclsetData(Monitor1.osName,2203,no + 1,"",cclportIndex,0);
      util.cclsetDataIntExt(Monitor1.osName,2204,cclportIndex,999,upsCounter,0);
      
      // Model-detection counters are reset once a UPS answers command 39.
      bClaireModelDetected=false;
      ArrayIndex=0;
      smartCounter=0;
      moduleCounter=0;
      cabinetCounter=0;

      return cclReturn;
    }
    else {

            if(searchWH(8))
              return 1;

        if(searchWH(6))
          return 1;

        if(searchWH(5))
        {
           return 1;
        }
    }
        
    ReturnData=OrderUPS(19,""); //CHINA UPS ID
    try {Thread.sleep(800);} catch (InterruptedException ex) { }
    if (ReturnData!= 1)
    {
      ReturnData=OrderUPS(19,"");
      try {Thread.sleep(800);} catch (InterruptedException ex) { }
    }
    if (ReturnData== 1)
    {
     	cclReturn= 1;
      foundUPS=1;
      // After command 19 answers, command 30 selects protocol 12, else command 2 selects protocol
      // 1, else protocol 4 is assumed.
      ReturnData=OrderUPS(30,"");
      try {Thread.sleep(800);} catch (InterruptedException ex) { }
      if (ReturnData!= 1)
      {
        ReturnData=OrderUPS(30,"");
        try {Thread.sleep(800);} catch (InterruptedException ex) { }
      }
      if (ReturnData== 1)
      	cclProtocol=12;
      else
      {
        ReturnData=OrderUPS(2,"");
        try {Thread.sleep(800);} catch (InterruptedException ex) { }
        if (ReturnData!= 1)
        {
          ReturnData=OrderUPS(2,"");
          try {Thread.sleep(800);} catch (InterruptedException ex) { }
        }
        if (ReturnData== 1)
        {
         	cclReturn= 1;
          foundUPS=1;
          cclProtocol=1;
      	}
      	else
          cclProtocol=4;
      }
      // The chosen protocol is saved under key 2205 for this port and UPS index.
      util.cclsetDataIntExt(Monitor1.osName, 2205, cclportIndex, cclProtocol, upsCounter, 0);
      util.cclsetUPSInfoData(Monitor1.osName,502,-1,getModelName(1),-1,cclportIndex,upsCounter,-1,0);

      int no = util.cclgetDataInt(Monitor1.osName,2203,cclportIndex,0);
	    if(!autosearchAgain)
  	      util.cclsetData(Monitor1.osName,2203,no + 1,"",cclportIndex,0);
      util.cclsetDataIntExt(Monitor1.osName,2204,cclportIndex,999,upsCounter,0);
      
      return cclReturn;
    }
    // cclReturn is still -1 here, since every successful path returned earlier.
    if (cclReturn==-1) //in all detection above, we can't detect ups, so, set protocol 0
    {
      cclProtocol=0;
      foundUPS=0;
    }
    return cclReturn;
  }

  /**
   * Builds the command from UpsProt.command plus optional sPara plus commandEnd, loads the
   * per-command delay, read time, reply length and mode into fields, then sends it with the same
   * OS-code routing as sendCommand. An index outside 0..204 leaves sCommand null, so nothing is
   * sent and -1 is returned. The reply is parsed by ReturnData; exceptions from the send are
   * swallowed, and null-pointer or index errors while parsing leave the result at -1.
   */
  int OrderUPS(int indexCommand, String sPara)
  {
    int returnData=-1;
    String sCommand=null;
    if ((indexCommand>=0)&&(indexCommand<205))
    {
      // sPara must not be null; "" means the command takes no parameter.
      if (!sPara.equals("")) 
      {
        sCommand=UpsProt.command[indexCommand]+sPara;
        sCommand+=UpsProt.commandEnd;
        delay=UpsProt.readDelay;
        readTime2=UpsProt.readTime[indexCommand];
        replyLen=UpsProt.maxReplyLength[indexCommand];
        cclMode1= UpsProt.commandMode[indexCommand];
      }
      else 
      {
        sCommand=UpsProt.command[indexCommand]+UpsProt.commandEnd;
        delay=UpsProt.readDelay;
        readTime2=UpsProt.readTime[indexCommand];
        replyLen=UpsProt.maxReplyLength[indexCommand];
        cclMode1= UpsProt.commandMode[indexCommand];
      }
    }
    if (sCommand!=null) 
    {
      if (Monitor1.debugOutput) 
      {
        String string = debugInfo + " ORDER" + " length:";
      	string += Integer.toString(sCommand.length());
      	string += ":";
      	string += sCommand;
      	string += ":";
        Debug.out(string);
      }
      try {
           if(Monitor1.osName != 8 && Monitor1.osName != 24 && Monitor1.osName != 9 && Monitor1.osName != 28)
           {
             checkCommunicationRestore();
    	       if(getHasUPSConnectedFlag()==0 || dev == 0)
    		       str2="";
             else
               synchronized(object)
               {
                 str2 = usb.OrderUPS(sCommand, replyLen, dev);
               }
           }
           else if(Monitor1.osName == 9 || Monitor1.osName == 28)
           {
             checkCommunicationRestore();
    	       if(getHasUPSConnectedFlag()==0)
    		       str2="";
             else
               synchronized(object)
               {
                 str2 = usb.OrderUPS( sCommand, sCommand.length(), replyLen, dev);
               }
           }
           else if(Monitor1.osName == 8 || Monitor1.osName == 24)
           {
    	   	if(sutil.isSupportUsbOnLinux(Monitor1.osVersion))
    	   	{
             if(linuxSo == 1)
             {
               checkCommunicationRestore();
    	         if(getHasUPSConnectedFlag()==0)
    		         str2="";
               else
                 synchronized(object)
                 {
   	               str2 = linuxUsb.OrderUPS( sCommand, sCommand.length(), replyLen, dev);
                 }
             }
             else
             {
               checkCommunicationRestore();
    	         if(getHasUPSConnectedFlag()==0)
    	    	     str2="";
               else
                 synchronized(object)
                 {
    	      	     str2 = usb.OrderUPS( sCommand, sCommand.length(), replyLen, dev);
                 }
             }
    	   	}
           }
            }
      catch (Exception e)
      {
      }
      if(str2 == null)
      	str2="";
      checkCommunicationLost(indexCommand,str2);
      try 
      {
        // Only checkSetSuccess depends on the protocol (14, 19, 25, 26); ReturnData runs for every
        // protocol.
        if ((cclProtocol== 14)||(cclProtocol== 19)||(cclProtocol== 25)||(cclProtocol==26)) 
          checkSetSuccess(sCommand,cclProtocol,indexCommand,str2);
          returnData= ReturnData(cclProtocol,indexCommand,str2);
      } 
      catch (NullPointerException e) {}
      catch (ArrayIndexOutOfBoundsException e) {}

      if (Monitor1.debugOutput) 
      {
        String string = debugInfo + " ORDER reply" + " length:";
      	string += Integer.toString(str2.length());
      	string += ":";
      	string += str2;
      	string += ":";
        Debug.out(string);
      }
      // The shared reply field is emptied so no reply outlives this call.
      str2="";
    }
    return returnData;
  }
  
  /**
   * Returns 0 to select usb, 1 to select linuxUsb, -1 if undecided or for OS codes other than 8
   * and 24. Example: osVersion 5 gives 0; an os.version containing "ESX", or osVersion of 312 or
   * more, gives 1; otherwise a non-empty WindowsUSB device list gives 0, a non-empty LinuxUsbEsx
   * list gives 1, and neither gives -1.
   */
  private int checkDevice()
  {
  	if(Monitor1.osName == 8 || Monitor1.osName == 24)
  	{
  		if(Monitor1.osVersion < 6)
    		return 0;
  		else
  		{
    	  String osVersion = System.getProperty("os.version");      
    	  if(osVersion.indexOf("ESX") >= 0)
    	  	return 1;
    	  else if(Monitor1.osVersion >= 312)
    	  	return 1;

    	  if(!usb.findAllUSB().isEmpty())
    	  	return 0;
    	  else
    	  {
    	    	if(!linuxUsb.findAllUSB().isEmpty()) //found device
    	    	  return 1;
    	  }
  		}
  	}
  	return -1;
  }
  
  public void closeUSB()
  { 
  	// Only the listed OS codes release the handle; for all others the call does nothing.
  	if(Monitor1.osName == 11 || Monitor1.osName == 23 || Monitor1.osName == 3 || Monitor1.osName == 2
  	    || Monitor1.osName == 10 || Monitor1.osName == 1 || Monitor1.osName == 29 || Monitor1.osName == 12)
  	{
      usb.closeUSB(dev);
  	}
  }

  public void checkCommunicationLost(int commandIndex, String str)
  {
  	// Ignored commands never mark the link lost, even on an empty reply.
  	if(ignoreCmd(commandIndex)) return;
  	if(str == null || str.equals(""))
  	{
  		setHasUPSConnectedFlag(0);
  	}
  }
   
  /**
   * True for 29, 120, 158 and any command whose commandMode is 1; cmd must be a valid index into
   * UpsProt.commandMode.
   */
  private boolean ignoreCmd(int cmd)
  {
  	switch(cmd)
  	{
  		case 29:
      case 120:
      case 158:
  			return true;
  		default:
    		if(UpsProt.commandMode[cmd] == 1)
    		{
    			return true;
    		}
    		else
    			return false;
  	}
  }

  public int getRedrawInterval()
  {
  	return 800;
  }
	
	public void initUSBinfo()
	{
  	// pid comes from key 2230, vid from 2229 and the serial from 2212, all for this port and UPS
  	// index; checkCommunicationRestore uses them to find the device.
  	pid				 = util.cclgetDataIntExt(Monitor1.osName, 2230, cclportIndex, 0, upsCounter);
  	vid 			 = util.cclgetDataIntExt(Monitor1.osName, 2229, cclportIndex, 0, upsCounter);
  	seviralNum = util.cclgetUPSInfoString(Monitor1.osName, 2212, cclportIndex, upsCounter, -1, 0);
	}
	
	public void setHasUPSConnectedFlag(int flag)
	{
		hasUPSConnected = flag;
	}

	public int getHasUPSConnectedFlag()
	{
		return hasUPSConnected;
	}
	
	/**
	 * Acts only while the flag is 0. For OS codes other than 6, USBDeviceUtil.whichUsb picks the
	 * wrapper and openFromFile picks the slot, either upsCounter itself or
	 * USBDeviceUtil.flag[upsCounter]; the flag takes findUSBDevices' result and dev takes the
	 * handle at that slot. Code 6 uses findDevice instead, and a nonzero handle sets the flag to
	 * 1. Each path then sleeps 500 ms, so every send made while disconnected costs at least that.
	 */
	public void checkCommunicationRestore()
	{
		if(getHasUPSConnectedFlag() == 0)
		{
			int find = 0;
			if(Monitor1.osName != 6)
			{
        // whichUsb 1 selects the LinuxUsbEsx driver, anything else the WindowsUSB one
        if(USBDeviceUtil.whichUsb != 1)
        {
          if(USBDeviceUtil.openFromFile)
          {
            synchronized(object)
            {
      	      find=usb.findUSBDevices(this.seviralNum, this.pid, this.vid, upsCounter);
            }
            // The handle is read outside the lock, after the lookup has finished.
            this.dev = usb.getHandleByIndex(upsCounter);
          }
          else
          {
            synchronized(object)
            {
      	      find=usb.findUSBDevices(this.seviralNum, this.pid, this.vid, USBDeviceUtil.flag[upsCounter]);
            }
            this.dev = usb.getHandleByIndex(USBDeviceUtil.flag[upsCounter]);
          }
        }
        else if(USBDeviceUtil.openFromFile)
        {
          synchronized(object)
          {
          	find=linuxUsb.findUSBDevices(this.seviralNum, this.pid, this.vid, upsCounter);
          }
          this.dev = linuxUsb.getHandleByIndex(upsCounter);
        }
        else
        {
          synchronized(object)
          {
          	find=linuxUsb.findUSBDevices(this.seviralNum, this.pid, this.vid, USBDeviceUtil.flag[upsCounter]);
          }
          this.dev = linuxUsb.getHandleByIndex(USBDeviceUtil.flag[upsCounter]);
        }
    	
    	  setHasUPSConnectedFlag(find);
    	  try { sleep(500); }
    	  catch (Exception e) { }
      }
      else
      {
        synchronized(object)
        {
    	    dev = usb.findDevice(pid, vid, seviralNum);
        }
    	  if(dev == 0)
    		  setHasUPSConnectedFlag(0);
    	  else
    		  setHasUPSConnectedFlag(1);
    	  try { sleep(500); }
    	  catch (Exception e) { }
      }
    }
  }
	
	protected String getDeviceInfo()
	{
		String ret = "USB" + " " + this + ", pid:" + pid + " vid:" + vid + " serialno:" + seviralNum + " upsCounter:" + upsCounter + " linuxSo:" + linuxSo; 
		return ret;
	}
  
  protected void searchCmdDeley()
  {
    // Fixed 800 ms pause between search commands.
    try { sleep(800); }
    catch (Exception e1) { }
  }

	protected void setUpsNo()
	{
		int no = util.cclgetDataInt(Monitor1.osName,2203,cclportIndex,0);
    if(!autosearchAgain)
      util.cclsetData(Monitor1.osName,2203,(no + 1),"",cclportIndex,0);
	}
}
