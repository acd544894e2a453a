package jalnono;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

import santak.snmpm.rmi.SearchUps;

import sclass.LocalPortInter;

/**
 * The data store as every program sees it. Data is addressed by a numeric index in one of four
 * forms: a single value (arrayIndex -1), an array element, a value per port and unit, and an
 * SNMP data slot. platform is the caller's OS code and is not used by the store. bufferIndex 0
 * is this computer, 1 a LAN agent and 2 a WAN agent; any other value reads this computer.
 */
public interface SimpleRMIInterface extends Remote
{
	int getDataInt(int platform, int index, int arrayIndex, int bufferIndex) throws RemoteException;

	String getDataString(int platform, int index, int arrayIndex, int bufferIndex) throws RemoteException;

	/**
	 * arrayIndex is the element (the SNMP data slot), -1 for a single value.
	 */
	long getDataLong(int platform, int index, int arrayIndex) throws RemoteException;

	int getDataIntExt(int platform, int index, int portIndex, int bufferIndex, int upsIndex) throws RemoteException;

	/**
	 * dataLong is the array index (-1 for a single value) of dataInt and dataString. For the long
	 * valued SNMP indexes dataInt is the array index and dataLong the value.
	 */
	int setData(int platform, int index, int dataInt, String dataString, long dataLong, int bufferIndex) throws RemoteException;

	int setDataIntExt(int platform, int index, int portIndex, int dataInt, long upsIndex, int bufferIndex) throws RemoteException;

	int getUPSInfoInt(int platform, int index, int portIndex, int upsIndex, int arrayIndex, int bufferIndex) throws RemoteException;

	long getUPSInfoLong(int platform, int index, int portIndex, int upsIndex, int bufferIndex) throws RemoteException;

	String getUPSInfoString(int platform, int index, int portIndex, int upsIndex, int arrayIndex, int bufferIndex) throws RemoteException;

	int setUPSInfoData(int platform, int index, int dataInt, String dataString, long dataLong, int portIndex, int upsIndex, int arrayIndex, int bufferIndex) throws RemoteException;

	int InitMemoryWithCFG(int platform) throws RemoteException;

	int InitMemoryWithoutCFG(int platform) throws RemoteException;

	int ReadCFG(int platform) throws RemoteException;

	int WriteCFG(int platform) throws RemoteException;

	int DataLogRecord(int platform) throws RemoteException;

	int WriteDataLog(int platform) throws RemoteException;

	int WriteEventLog(int platform) throws RemoteException;

	int WriteEventLog(int platform, String fileName) throws RemoteException;

	int EventLogRecord(int platform, int eventId, String message, String sPort, String sUPS, String sFaultCode, int moduleIndex) throws RemoteException;

	int ReadSNMPCFG(int platform) throws RemoteException;

	int WriteSNMPCFG(int platform) throws RemoteException;

	void InitSNMPCFG(int platform) throws RemoteException;

	int SNMPEventLog(int platform, String areaName, String deviceName, String sIP, String sDate, String sTime, String sEvent, int eventId) throws RemoteException;

	byte[] readFile(String fileName) throws RemoteException;

	boolean reCreateFile(String fileName) throws RemoteException;

	boolean copyFile(String src, String target) throws RemoteException;

	void clearRemotePelreNex(int portIndex, int upsIndex) throws RemoteException;

	ArrayList getWanAgents() throws RemoteException;

	void setWanAgents(ArrayList agents) throws RemoteException;

	/**
	 * 1 while a manager is running (131 is 1), else 0.
	 */
	int checkManagerRunning() throws RemoteException;

	/**
	 * 1 while a monitor is running (101 is 1), else 0.
	 */
	int checkMonitorRunning() throws RemoteException;

	void RMIServerStop(int platform) throws RemoteException;

	void RMIServerExit(int platform) throws RemoteException;

	SearchUps getSearchUps() throws RemoteException;

	LocalPortInter getPortInter() throws RemoteException;

	boolean getReopenSnmp() throws RemoteException;

	void setReopenSnmp(boolean reopenSnmp) throws RemoteException;

	void setSnmpOpened(boolean snmpOpened) throws RemoteException;
}
