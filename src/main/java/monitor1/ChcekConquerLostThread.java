/*
 * Polls every two seconds, without end, for a USB device whose pid and vid match a fixed pair.
 * When that device's status check reports offline and util.hasConquerPlug() agrees, the loop
 * issues string request 2212 for its index and sets autoSearch on that index's ThreadUSB. It then
 * waits an extra three seconds before polling again.
 */
package monitor1;

import monitor1.usb.USBDeviceUtil;

import privozo.sutil;

public class ChcekConquerLostThread extends Thread{
	static final int USB_PORT_INDEX = 4;
	public void run(){
		int waitTime = 2000;
		
		while(true){
			try{
				sleep(waitTime);
			}
			catch(InterruptedException e){}
			
			int pid = 0, vid = 0, which = 0;
			boolean foundConquerIndex = false;
			
			for(int i = 0; i < USBDeviceUtil.usbList.size(); i++){
				pid = util.cclgetDataIntExt(Monitor1.osName, 2230, USB_PORT_INDEX, 0, i);
				vid = util.cclgetDataIntExt(Monitor1.osName, 2229, USB_PORT_INDEX, 0, i);
				
				if(pid == 4 && vid == 1754){
					foundConquerIndex = true;
					which = i;
					break;
				}
			}
			
			if(foundConquerIndex){				
				int status = util.cclgetUPSInfoInt(Monitor1.osName, 701, USB_PORT_INDEX, which, -1, 0);
				
				if(sutil.sCheckUPSStatus(status, 16) == 1){ //offline
					// When this check fails, the loop goes straight to its next cycle, and the
					// device's thread is left as it is.
					if(!util.hasConquerPlug())
						continue;
					
					int portIndex = USB_PORT_INDEX;
					util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, which, -1, 0);
				
					// The index found in usbList also picks the thread from usbThreads, so the two
					// lists must stay in the same order.
					ThreadUSB t = (ThreadUSB)USBDeviceUtil.usbThreads.get(which);
					t.autoSearch = 1;
					
					try{
						sleep(waitTime+1000);
					}
					catch(InterruptedException e){}					
				}
			}
		}
	}
}
