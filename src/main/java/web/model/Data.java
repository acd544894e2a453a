/*
 * Mutable bean with one device's detailed readings, mostly as ready-to-show strings, plus a few
 * raw numeric status fields. IDeviceService.load fills it; showJson returns it as the response
 * body and show adds it to the model for the show view. The string readings start as NODATA rather
 * than null, so a reading the service never sets still gives a non-null string.
 */
package web.model;

import web.common.Constants;

public class Data implements Constants {
	
	/**
	 * Links the details to the device's list entry; it is null until setDevice is called, and
	 * there is no default.
	 */
	private Device device;	
	/**
	 * A plain int that stays 0 until the service sets it; nothing in this class reads it.
	 */
	private int oidType;

	private String key = NODATA;	/* Model Protocol IP or COM */
	private String model = NODATA;
	private String version = NODATA;
	private String cfgKVA = NODATA;
	private String cfgBatNumber = NODATA;
	private String redundantNumber = NODATA;
	/**
	 * The readings from here to emdAlarm2 share the NODATA default; no setter checks its argument,
	 * so passing null replaces that default with null.
	 */
	private String upsTemp = NODATA;

	private String status = NODATA; /* 	运行状态 */
	private int	   statusColor = 0; /* 	0(绿表示正常), 1(黄表示bypass工作模式), 2(红色表示报警)  */ 
	private String warning = NODATA;
	private String inVolt = NODATA;	/*	输入电压 */
	private String inFreq = NODATA;	/*	输入频率 */
	private String bypassVolt = NODATA;	/*	旁路电压	 */
	private String bypassFreq = NODATA;	/*	旁路频率	 */
	private String outVolt = NODATA;	/*	输出电压 */
	private String outFreq = NODATA;	/*	输出频率 */
	private String outA = NODATA;	/*  输出电流 */
	private String outW = NODATA;	/*	输出功率 */
	private String outVA = NODATA;	/*  输出视在功率 */
	private String loadPercent = NODATA;	/*	负载率 */
	private String loadSegment1State = NODATA;	/*  负载段1状态 */
	private String loadSegment2State = NODATA;	/*	负载段2状态 */
	private String batV = NODATA;	/*	电池电压 */
	private String batTimeRemain = NODATA;	/*	电池剩余时间 */
	private String batCapacity = NODATA;	/*	电池容量 */
	private String batTemp = NODATA;	/*	电池温度 */
	private String abmState = NODATA; /* 	电池状态 */
	private String lastEvent1 = NODATA;	/*	最近事件1 */
	private String lastEvent2 = NODATA;	/*	最近事件2 */
	private String emdTemp = NODATA; /*  环境温度 */
	private String emdHumidity = NODATA; /* 环境湿度 */
	private String emdAlarm1 = NODATA;	/*  环境告警1 */
	private String emdAlarm2=NODATA; /* 	环境告警2	 */
	/**
	 * false until the service marks the device as able to run tests.
	 */
	private boolean supportTest = false;
	
	/**
	 * The raw numeric fields below default to 0 and are only stored and returned here; extStatus
	 * is a long, so it can hold values beyond the int range.
	 */
	private int workMode;
	private int iStatus;
	private long extStatus;
	
	/**
	 * The accessors only store and return values, with no conversion, formatting or validation.
	 */
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getCfgKVA() {
		return cfgKVA;
	}
	public void setCfgKVA(String cfgKVA) {
		this.cfgKVA = cfgKVA;
	}
	public String getCfgBatNumber() {
		return cfgBatNumber;
	}
	public void setCfgBatNumber(String cfgBatNumber) {
		this.cfgBatNumber = cfgBatNumber;
	}
	public String getUpsTemp() {
		return upsTemp;
	}
	public void setUpsTemp(String upsTemp) {
		this.upsTemp = upsTemp;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public int getStatusColor() {
		return statusColor;
	}
	public void setStatusColor(int statusColor) {
		this.statusColor = statusColor;
	}
	public String getInVolt() {
		return inVolt;
	}
	public void setInVolt(String inVolt) {
		this.inVolt = inVolt;
	}
	public String getInFreq() {
		return inFreq;
	}
	public void setInFreq(String inFreq) {
		this.inFreq = inFreq;
	}
	public String getBypassVolt() {
		return bypassVolt;
	}
	public void setBypassVolt(String bypassVolt) {
		this.bypassVolt = bypassVolt;
	}
	public String getBypassFreq() {
		return bypassFreq;
	}
	public void setBypassFreq(String bypassFreq) {
		this.bypassFreq = bypassFreq;
	}
	public String getOutVolt() {
		return outVolt;
	}
	public void setOutVolt(String outVolt) {
		this.outVolt = outVolt;
	}
	public String getOutFreq() {
		return outFreq;
	}
	public void setOutFreq(String outFreq) {
		this.outFreq = outFreq;
	}
	public String getOutA() {
		return outA;
	}
	public void setOutA(String outA) {
		this.outA = outA;
	}
	public String getOutW() {
		return outW;
	}
	public void setOutW(String outW) {
		this.outW = outW;
	}
	public String getOutVA() {
		return outVA;
	}
	public void setOutVA(String outVA) {
		this.outVA = outVA;
	}
	public String getLoadPercent() {
		return loadPercent;
	}
	public void setLoadPercent(String loadPercent) {
		this.loadPercent = loadPercent;
	}
	public String getLoadSegment1State() {
		return loadSegment1State;
	}
	public void setLoadSegment1State(String loadSegment1State) {
		this.loadSegment1State = loadSegment1State;
	}
	public String getLoadSegment2State() {
		return loadSegment2State;
	}
	public void setLoadSegment2State(String loadSegment2State) {
		this.loadSegment2State = loadSegment2State;
	}
	public String getBatV() {
		return batV;
	}
	public void setBatV(String batV) {
		this.batV = batV;
	}
	public String getBatTimeRemain() {
		return batTimeRemain;
	}
	public void setBatTimeRemain(String batTimeRemain) {
		this.batTimeRemain = batTimeRemain;
	}
	public String getBatCapacity() {
		return batCapacity;
	}
	public void setBatCapacity(String batCapacity) {
		this.batCapacity = batCapacity;
	}
	public String getBatTemp() {
		return batTemp;
	}
	public void setBatTemp(String batTemp) {
		this.batTemp = batTemp;
	}
	public String getAbmState() {
		return abmState;
	}
	public void setAbmState(String abmState) {
		this.abmState = abmState;
	}
	public String getLastEvent1() {
		return lastEvent1;
	}
	public void setLastEvent1(String lastEvent1) {
		this.lastEvent1 = lastEvent1;
	}
	public String getLastEvent2() {
		return lastEvent2;
	}
	public void setLastEvent2(String lastEvent2) {
		this.lastEvent2 = lastEvent2;
	}
	public String getEmdTemp() {
		return emdTemp;
	}
	public void setEmdTemp(String emdTemp) {
		this.emdTemp = emdTemp;
	}
	public String getEmdHumidity() {
		return emdHumidity;
	}
	public void setEmdHumidity(String emdHumidity) {
		this.emdHumidity = emdHumidity;
	}
	public String getEmdAlarm1() {
		return emdAlarm1;
	}
	public void setEmdAlarm1(String emdAlarm1) {
		this.emdAlarm1 = emdAlarm1;
	}
	public String getEmdAlarm2() {
		return emdAlarm2;
	}
	public void setEmdAlarm2(String emdAlarm2) {
		this.emdAlarm2 = emdAlarm2;
	}
	public int getOidType() {
		return oidType;
	}
	public void setOidType(int oidType) {
		this.oidType = oidType;
	}
	/**
	 * May return null when the service has not linked a device.
	 */
	public Device getDevice() {
		return device;
	}
	public void setDevice(Device device) {
		this.device = device;
	}
	/**
	 * The is-prefixed boolean getter makes bean-based tools expose this as the property
	 * supportTest.
	 */
	public boolean isSupportTest() {
		return supportTest;
	}
	public void setSupportTest(boolean supportTest) {
		this.supportTest = supportTest;
	}
	public String getRedundantNumber() {
		return redundantNumber;
	}
	public void setRedundantNumber(String redundantNumber) {
		this.redundantNumber = redundantNumber;
	}
	public String getWarning() {
		return warning;
	}
	public void setWarning(String warning) {
		this.warning = warning;
	}
	/**
	 * Under JavaBeans naming, getiStatus maps to the property iStatus; a getter named getIStatus
	 * would map to IStatus, so renaming this changes the property name that templates or JSON see.
	 */
	public int getiStatus() {
		return iStatus;
	}
	public void setiStatus(int iStatus) {
		this.iStatus = iStatus;
	}
	/**
	 * Returns the full long value; a caller that narrows it to int loses the high bits.
	 */
	public long getExtStatus() {
		return extStatus;
	}
	public void setExtStatus(long extStatus) {
		this.extStatus = extStatus;
	}
	public int getWorkMode() {
		return workMode;
	}
	public void setWorkMode(int workMode) {
		this.workMode = workMode;
	}
	
}
