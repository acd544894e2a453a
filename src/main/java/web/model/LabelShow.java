/*
 * Holds the captions for the device detail view. getLabelShow fills it for the request's language,
 * and the show handler adds it to the model under its default class-derived name, beside the Data
 * object with the values. The fields are grouped as navigation, status, unit information, input,
 * bypass, output, load segments, battery, environment and section headings. Only the accessors are
 * here, with no defaults, formatting or checks, so any caption the service does not set reaches
 * the view as null.
 */
package web.model;

public class LabelShow {

	/**
	 * Captions for the navigation links on the detail page.
	 */
	private String home;
	private String control;

	private String status;
	
	/**
	 * The unit-information captions, which sit beside Data's model, version, capacity,
	 * battery-count, redundancy and internal-temperature readings.
	 */
	private String model;
	private String version;
	private String capacity;
	private String batNum;
	private String redundantNum;
	private String inTemp;

	private String volt; //输入
	private String freq;
	private String bpsVolt; //旁路
	private String bpsFreq;
	private String current; //输出
	private String watt;
	private String va;
	private String loadPercent;
	private String ls1State; //负载状态
	private String ls2State;
	private String remainTime; //电池
	private String batTemp;
	private String abmState;
	private String emdTemp; //环境
	private String emdHum;
	
	/**
	 * The section headings come after the per-reading captions; each is a separate string, so a
	 * language can word them independently.
	 */
	private String input;
	private String output;
	private String battery;
	private String info;
	private String event;
	
	
	/**
	 * The accessors are not in field order; the redundantNum pair comes last in the class.
	 */
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getHome() {
		return home;
	}
	public void setHome(String home) {
		this.home = home;
	}
	public String getControl() {
		return control;
	}
	public void setControl(String control) {
		this.control = control;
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
	public String getCapacity() {
		return capacity;
	}
	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}
	public String getBatNum() {
		return batNum;
	}
	public void setBatNum(String batNum) {
		this.batNum = batNum;
	}
	public String getInTemp() {
		return inTemp;
	}
	public void setInTemp(String inTemp) {
		this.inTemp = inTemp;
	}
	public String getVolt() {
		return volt;
	}
	public void setVolt(String volt) {
		this.volt = volt;
	}
	public String getFreq() {
		return freq;
	}
	public void setFreq(String freq) {
		this.freq = freq;
	}
	public String getBpsVolt() {
		return bpsVolt;
	}
	public void setBpsVolt(String bpsVolt) {
		this.bpsVolt = bpsVolt;
	}
	public String getBpsFreq() {
		return bpsFreq;
	}
	public void setBpsFreq(String bpsFreq) {
		this.bpsFreq = bpsFreq;
	}
	public String getCurrent() {
		return current;
	}
	public void setCurrent(String current) {
		this.current = current;
	}
	public String getWatt() {
		return watt;
	}
	public void setWatt(String watt) {
		this.watt = watt;
	}
	public String getVa() {
		return va;
	}
	public void setVa(String va) {
		this.va = va;
	}
	public String getLoadPercent() {
		return loadPercent;
	}
	public void setLoadPercent(String loadPercent) {
		this.loadPercent = loadPercent;
	}
	public String getLs1State() {
		return ls1State;
	}
	public void setLs1State(String ls1State) {
		this.ls1State = ls1State;
	}
	public String getLs2State() {
		return ls2State;
	}
	public void setLs2State(String ls2State) {
		this.ls2State = ls2State;
	}
	public String getRemainTime() {
		return remainTime;
	}
	public void setRemainTime(String remainTime) {
		this.remainTime = remainTime;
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
	public String getEmdTemp() {
		return emdTemp;
	}
	public void setEmdTemp(String emdTemp) {
		this.emdTemp = emdTemp;
	}
	public String getEmdHum() {
		return emdHum;
	}
	public void setEmdHum(String emdHum) {
		this.emdHum = emdHum;
	}
	public String getInput() {
		return input;
	}
	public void setInput(String input) {
		this.input = input;
	}
	public String getOutput() {
		return output;
	}
	public void setOutput(String output) {
		this.output = output;
	}
	public String getBattery() {
		return battery;
	}
	public void setBattery(String battery) {
		this.battery = battery;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getEvent() {
		return event;
	}
	public void setEvent(String event) {
		this.event = event;
	}
	public String getRedundantNum() {
		return redundantNum;
	}
	public void setRedundantNum(String redundantNum) {
		this.redundantNum = redundantNum;
	}
	
}
