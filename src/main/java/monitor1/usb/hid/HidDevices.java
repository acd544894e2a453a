/*
 * Runs one ThreadHID per entry of its HidDataSet. reOpenUsb and searchUsb both stop the current
 * threads, reload the set from stored settings or from a bus scan, then start fresh threads.
 * setRmiAfterSearch writes the scanned set back into stored settings for a port so that a later
 * reOpenUsb finds it. Counts and lookups report on the running thread list, not on the data set.
 */
package monitor1.usb.hid;

import java.util.ArrayList;

import monitor1.Monitor1;
import monitor1.ThreadHID;
import monitor1.log.Debug;
import monitor1.util;

import santak.tool.Tool;

public class HidDevices {

	private int portIndex =-1;
	/**
	 * Written as the protocol value for each device in setRmiAfterSearch.
	 */
	private int cclProtocol = 255;
	
	private HidDataSet dataSet = new HidDataSet();
	
	//核心usb线程
	private ArrayList usbThreads = new ArrayList();
	
	public void reOpenUsb(int portIndex) {
		this.close();
		this.portIndex = portIndex;
		dataSet.readFromFile(portIndex);
		this.openUsb();
	}
	
	public void searchUsb() {
		this.close();
		dataSet.readFromUsb();
		
		this.openUsb();
	}
	
	public HidDataSet getHidDataSet(){
		return dataSet;
	}
	

	/**
	 * Appends to usbThreads without clearing it, which is why both callers run close first.
	 */
	private void openUsb() {

		ArrayList deviceList = dataSet.getHidDeviceDataByIndex();

		for (int i = 0; i < deviceList.size(); i++) {
			HidDeviceDataByIndex data = (HidDeviceDataByIndex) deviceList.get(i);
			ThreadHID thread = new ThreadHID(data.vendorId, data.serialNumber, data.getUpsIndex());
			usbThreads.add(thread);
			thread.start();
		}
	}


	/**
	 * Signals every thread, then polls every 2 seconds, up to 30 times (about 60 seconds), until
	 * none reports running. The list is cleared whether or not every thread stopped.
	 */
	public void close() {
		portIndex = -1;
		for (int i = 0; i < usbThreads.size(); i++) {
			ThreadHID thread = (ThreadHID) usbThreads.get(i);
			thread.stopThread();
		}
		if (usbThreads.size()>0) {
			int max_wait = 30;
			int wait;
			for (wait = 0; wait < max_wait; wait++) {

				Tool.sleep(2 * 1000L);
				boolean haveRunning = false;

				for (int i = 0; i < usbThreads.size(); i++) {
					ThreadHID thread = (ThreadHID) usbThreads.get(i);
					if (thread.getRunning()) {
						haveRunning = true;
						break;
					}
				}
				if (!haveRunning) {
					break;
				}
			}
			if (wait >= max_wait) {
				Debug.out("???Some thread is running, there may have some error.");
			} else {
				// Polls are counted from zero, so threads found stopped on the third poll are
				// logged as 6 seconds.
				Debug.out("!!!Close All thread in " + ((wait + 1) * 2) + " seconds");
			}
		}

		usbThreads.clear();

	}

	/**
	 * Counts threads, so this is 0 before openUsb or after close even if the data set holds
	 * entries.
	 */
	public int getDeviceNumber() {
		return usbThreads.size();
	}
	
	public boolean haveDevice(){
		return usbThreads.size() > 0;
	}


	/**
	 * Matches on each thread's getUpsCounter value, not on list position, and returns null when no
	 * thread matches.
	 */
	public ThreadHID getThread(int deviceIndex){
		int len = usbThreads.size();
		for(int i=0;i<len;i++){
			ThreadHID t = (ThreadHID)usbThreads.get(i);
			if(t.getUpsCounter()==deviceIndex)
				return t;
		}
		return null;
	}
	
	//在重新搜索后，重新设置rmi的值
	public void setRmiAfterSearch(int portIndex) {
		this.portIndex = portIndex;
		ArrayList deviceList = dataSet.getHidDeviceDataByIndex();
		for (int i = 0; i < deviceList.size(); i++) {
			HidDeviceDataByIndex data = (HidDeviceDataByIndex) deviceList.get(i);
			
			int upsIndex = data.getUpsIndex();
			
			// For each device, values are stored under its upsIndex: protocol, vendor id, serial,
			// and 3 under the same code 2232 that readFromFile checks for USB entries.
			util.cclsetDataIntExt(Monitor1.osName, 2205, portIndex, cclProtocol, upsIndex, 0);
			util.cclsetDataIntExt(Monitor1.osName, 2229, portIndex, data.vendorId, upsIndex, 0);
			
			util.cclsetUPSInfoData(Monitor1.osName, 2212, -1, data.serialNumber, -1L, portIndex, upsIndex, -1, 0);
		    Debug.out("HID portIndex="+portIndex+" upsCounter="+upsIndex+" save SERIALNUM="+data.serialNumber + ";");
			util.cclsetUPSInfoData(Monitor1.osName, 2232, 3, "", -1L, portIndex, upsIndex, -1, 0);
		}
	}
	
}
