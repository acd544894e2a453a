/*
 * Base Swing panel that page layouts extend to draw a UPS status view and turn live readings into
 * display text. The static scale factors and font size are shared by every subclass:
 * calculatePosition sets them from the panel size against the style's default size, and xRateValue
 * and yRateValue apply them. The flow predicates read the shared static Variables state and call
 * one another, for example hasACFlow through isAcNormal and hasInverterInFlow, to decide which
 * power paths are active. The value getters format raw readings by Manager2.Protocol and
 * connection type, returning an empty string when a value should not be shown.
 */
package manager2;

import common.StatusTool;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JPanel;

import monitor1.util;

import sclass.SortEpID;

public class LayoutBase extends JPanel{

	/**
	 * Static, so calling calculatePosition on any page rescales every page; it starts at 1, so
	 * coordinates pass through unchanged until the first call.
	 */
	protected static double xRate = 1;
	protected static double yRate = 1;
	
	/**
	 * Derived only from the horizontal rate, so a tall, narrow panel still gets a small font.
	 */
	protected static int fontSize = 12;
	
	/*
	 * Called by DemoSurface for the static layer, the dynamic layer and the mouse; each page overrides them.
	 */
	Graphics2D Layout_Low_Draw(int width, int height, Graphics2D g2){
		return g2;
	}
	
	Graphics2D Layout_High_Draw(int width, int height, Graphics2D g2){
		return g2;
	}
	
	public void mousePressed(int xx, int yy){
	}
	
	public void mouseReleased(int xx, int yy){
	}
	
	public void mouseMoved(int xx, int yy){
	}
	
	protected int xRateValue(int x){
		// Math.rint rounds halves to the even neighbour, so x=5 with xRate 0.5 gives 2.5 and then
		// 2, while x=15 gives 7.5 and then 8.
		return (int) Math.rint(x * xRate);
	}
	
	protected int yRateValue(int y){
		return (int) Math.rint(y * yRate);
	}
	
	/*
	 * 计算比例和控件位置
	 */
	protected void calculatePosition(int w,int h){
		// Multiplying by 1.0 forces floating division, so a 1200-wide panel against a default
		// width of 800 gives 1.5 rather than 1.
		xRate = w / (Manager2.style.getDefaultPanelWidth() * 1.0);
		yRate = h / (Manager2.style.getDefaultPanelHeight() * 1.0);
		fontSize = (int) Math.rint(Manager2.cclFont.getSize() * xRate);
	}
	
	//ac和蓄电池是否有流动
	public boolean hasACFlow(){
		// Every case needs normal AC input; bypass flow counts toward AC flow only when
		// InputSourceNum is not 2.
		if(this.isAcNormal() && (this.hasInverterInFlow() || this.hasChargeFlow() || (this.hasBypassFlow() && 2 != Variables.InputSourceNum))){
			return true;
		}
		return false;
	}
	
	//bypass是否有流动
	public boolean hasBypassFlow(){
		// A nonzero line type with output status 0 and no discharge wins before any status check.
		if(isOffLineOnLineMode()){
			return true;
		}
		boolean result = false;
		if((Variables.OutputStatusData == 13 || Variables.iWorkingMode == 8) && !Variables.bNoModule){	//OUTPUT_BYPASS
			// With two input sources, bypass stays active even when the input status is 4.
			if((Variables.InputSourceNum != 2 && Variables.InputStatusData == 4)){	//AC_FAIL
				result = false;
			}else{
				result = true;
			}
		}
		return result;
	}
	
	//逆变器向外流动
	public boolean hasInverterOutFlow(){
		// Exactly the mode that forces bypass flow on forces inverter output off.
		if(isOffLineOnLineMode()){
			return false;
		}
		// Any one of these output statuses or working modes, or a missing module, means no
		// inverter output.
		if(Variables.OutputStatusData == 13 || 		//bypass
		   Variables.iWorkingMode == 8 || 			//ECO
		   Variables.iWorkingMode == 1 || 			//BYPASS WORKMODE
		   Variables.OutputStatusData == 14 || 		//inv to bat
		   Variables.OutputStatusData == 16 || 		//GENSET QM
		   Variables.iWorkingMode == 9 ||
		   Variables.bNoModule){
			return false;
		}
		return true;
	}
	
	public boolean hasChargeFlow(){
		//ac_normal && ia > 0
		if(isAcNormal() && Variables.isCharging){
			return true;
		}
		return false;
	}
	
	public boolean hasDischargeFlow(){
		// Any of the four conditions signals discharge, but a missing module still forces false;
		// noInputVolt never holds on protocol 3.
		if((Variables.InputStatusData == 4 && Variables.OutputStatusData != 13) 		//AC_FAIL
			|| Variables.iTestStatus == 5 		//BATTERY_TEST
			|| Variables.abmStateData == 2		//ABMSWITCH
			|| noInputVolt()){
			if(Variables.bNoModule){
				return false;
			}else{
			return true;
			}
		}
		return false;
	}
	
	public boolean isACFail(){
		return Variables.InputStatusData == 4;
	}
	
	//电池能放将没电状态
	public boolean isBatteryLow(){
		return Variables.batteryStatusData == 6;
	}

	public boolean isOverLoad(){
		return Variables.loadStatusData == 9;
	}
	
	public String getInVR(){
		return Variables.InputVoltStringR;
	}
	
	public String getInVS(){
		return Variables.InputVoltStringS;
	}
	
	public String getInVT(){
		return Variables.InputVoltStringT;
	}
	
	public String getInF(){
		return getInF(Manager2.Protocol, Variables.connectType,Variables.InputFreqData);
	}
	
	/**
	 * The static form takes all inputs as parameters and the instance wrapper supplies them; the
	 * reading is in tenths, so 503 gives "50.3", and connection type 3 skips the protocol
	 * blanking.
	 */
	public static String getInF(int protocol, int conType,int freqData) {
		if ((conType != 3)
				&& (protocol == 4 || protocol == 104 || protocol == 12 || protocol == 16))
			return "";
		if (freqData == -1)
			return "";
		return String.valueOf(freqData / 10.0);
	}

	public int getInputPhase(){
		return getInputPhase(Manager2.Protocol, Variables.InputPhase);
	}
	
	/**
	 * For protocols 6, 8 and 17 the raw flag 1 means three phases and any other value one phase;
	 * the next listed protocols are always single phase.
	 */
	public static int getInputPhase(int protocol, int inputPhase) {
		if (protocol == 6 || protocol == 8 || protocol == 17) {
			if (inputPhase == 1)
				return 3;
			else
				return 1;
		}
		if ((protocol == 1 || protocol == 2 || protocol == 12 || protocol == 16
				|| protocol == 104 || protocol == 19 || protocol == 26 || protocol == 4)) {
			return 1;
		} else {
			return inputPhase;
		}
	}
	
	public int getOutputPhase(){
		return mautil.getOutputPhase(Manager2.Protocol,Variables.OutputPhase);
	}
	
	public String getOutVR(){
		int protocol = Manager2.Protocol;
		if(protocol == 99){
			return Variables.OutputVoltStringR;
		}
		// These protocols and connection type 3 use the per-phase R string; all others use the
		// single output voltage string.
		if(protocol == 5 || protocol == 15 || Variables.connectType == 3 ||
		   protocol == 6 || protocol == 8 || protocol == 17){
			return Variables.OutputVoltStringR;
		}
		return Variables.OutputVoltString;
	}

	public String getOutVS(){
		int protocol = Manager2.Protocol;
		if(protocol == 99){
			return Variables.OutputVoltStringS;
		}
		return Variables.OutputVoltStringS;
	}

	public String getOutVT(){
		int protocol = Manager2.Protocol;
		if(protocol == 99){
			return Variables.OutputVoltStringT;
		}
		return Variables.OutputVoltStringT;
	}
	
	public String getOutF(){
		// Two device values are read through magetUPSInfoInt for the current port and UPS
		// selection and passed to the static form.
		int voltType = mautil.magetUPSInfoInt(Manager2.osName, 508, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
	    int isSupportOutputFreq = mautil.magetUPSInfoInt(Manager2.osName, 1022, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
	    
		return getOutF(Manager2.Protocol,voltType,isSupportOutputFreq,Variables.OutputFreqData);
	}

	/**
	 * Protocols 5, 6, 9 and 2 never show frequency; protocol 1 shows it only when voltType or the
	 * support flag is 1; otherwise data is tenths, 600 giving "60.0".
	 */
	public static String getOutF(int protocol,int voltType,int isSupportOutputFreq,int data) {
		if (protocol == 5 || protocol == 6 || protocol == 9
				|| protocol == 2) {
			return "";
		} else if (protocol == 1) {
			if (voltType != 1 && 1 != isSupportOutputFreq)
				return "";
		} else if (protocol == 99) {
			if (data == -1)
				return "";
		}
		return String.valueOf(data / 10.0);
	}
	
	public String getCurrentR(){
		return getCurrent(Manager2.Protocol,Variables.connectType, Variables.CurrentDataR);
	}
	
	public String getCurrentS(){
		return getCurrent(Manager2.Protocol,Variables.connectType, Variables.CurrentDataS);
	}
	
	public String getCurrentT(){
		return getCurrent(Manager2.Protocol,Variables.connectType, Variables.CurrentDataT);
	}
	
	/**
	 * The -1 check runs first for every protocol; type 3 or protocol 99 shows tenths (125 gives
	 * "12.5"), the listed protocols show the raw integer, and the rest show nothing.
	 */
	public static String getCurrent(int protocol, int conType,int current) {
		if (current == -1)
			return "";
		
		if(conType == 3 || protocol == 99){
			return String.valueOf(current / 10.0);
		}
		if (protocol == 5 || protocol == 15 || protocol == 6 || protocol == 11
				|| protocol == 8 || protocol == 17)
			return String.valueOf(current);
		return "";
	}
	
	public String getWattR(){
		return getWatt(Manager2.Protocol,Variables.connectType,Variables.LoadWR);
	}
	
	public String getWattS(){
		return getWatt(Manager2.Protocol,Variables.connectType,Variables.LoadWS);
	}
	
	public String getWattT(){
		return getWatt(Manager2.Protocol,Variables.connectType,Variables.LoadWT);
	}
	
	public String getWattUnit(){
		return getWattUnit(Manager2.Protocol);
	}
	
	public static String getWattUnit(int protocol) {
		// Only protocol 13 gets plain watts; getWatt's scaled branches pair with "KW".
		if (protocol == 13) {
			return "W";
		} else {
			return "KW";
		}
	}

	public static String getWatt(int protocol, int ntype, int watt) {
		// For protocol 99 or type 3, a -1 reading falls through to the empty string instead of
		// being scaled.
		if (protocol == 99 || ntype == 3) {
			if(watt != -1)
				return divBy1000(watt);
		} else if (protocol == 5 || protocol == 15 || protocol == 8
				|| protocol == 11 || protocol == 17) {
			return String.valueOf(watt / 10.0);
		}
		return "";
	}
	
    public static String getVA(int protocol, int ntype, int va) {
        // Connection type 3 takes precedence over the protocol checks, and protocol 13 shows the
        // raw integer to match the "VA" unit.
        if(ntype == 3) {
        	if(va != -1)
        		return divBy1000(va);
        }else if (protocol == 5 || protocol == 15 || protocol == 8 || protocol == 6 || protocol == 11 || protocol == 18 || protocol == 17) {
        	return String.valueOf(va / 10.0);
        } else if (protocol == 13) {
        	return String.valueOf(va);
        }
        return "";
    }
    
    public static String getVAUnit(int protocol) {
        if (protocol == 13) {
            return "VA";
        } else {
            return "KVA";
        }
    }
	
	public String getVAR(){
		return getVA(Manager2.Protocol,Variables.connectType,Variables.LoadVAR);
	}
	
	public String getVAS(){
		return getVA(Manager2.Protocol,Variables.connectType,Variables.LoadVAS);
	}
	
	public String getVAT(){
		return getVA(Manager2.Protocol,Variables.connectType,Variables.LoadVAT);
	}
	
	public String getVAUnit(){
		return getVAUnit(Manager2.Protocol);
	}
	
	public String getPBatV(){
		// The -1 reading is blanked only for protocol 99; other protocols show the stored string
		// as is.
		if(Manager2.Protocol == 99 && Variables.BatteryVData == -1){
			return "";
		}
		return Variables.BatteryVString;
	}
	
	public String getNBatV(){
		if(Variables.showNotZeroData(Variables.BatteryNegVoltData)){
			return Variables.BatteryNegVoltDataString;
		}else{
			return "";
		}
	}
	
	public String getBatTime(){
		if(util.isSupportRemainingTime(Variables.batterRemainTimeData)){
			return Variables.batteryRemainTimeDataString;
		}
		return "";
	}
	
	public String getBatCapacity(){
		// Capacity shows only within 0 to 998, so negatives and 999 or above are blanked.
		if(Variables.BatteryCapacityPData >= 0 && Variables.BatteryCapacityPData < 999){
			return Variables.BatteryCapacityPString2;
		}
		return "";
	}
	
	public String getLoad(){
		// Unlike the other getters this is never blanked and shows the raw integer.
		return String.valueOf(Variables.OutputLoadData);
	}
	
	public String getUpsTemp(){
		if(mautil.hasUpsTemp(Manager2.Protocol,Variables.SysTempData)){
			return Variables.SysTempString;
		}
		return "";
	}
	
	public String getBatTemp(){
		if(mautil.hasBatTemp(Manager2.Protocol,Variables.BatteryTempData)){
			return Variables.BatteryTempString;
		}
		return "";
	}
	
	public int getUpsTempData(){
		return Variables.SysTempData;
	}
	
	/*
	 * 显示电池数量
	 */
	public boolean showBatteryNumber(){
		return mautil.showBatteryNumber(Manager2.Protocol);
	}
	
	/*
	 * 是否有流动
	 */
	public boolean hasFlow() {
		// Status 2 and a missing module end the check before the bypass test, which can itself
		// call getLineType and read device info.
		if (Variables.InputStatusData == 2) { // 设备关机
			return false;
		}

		if (Variables.bNoModule) { // 不在线
			return false;
		}
		
		// A UPS status of 15 stops flow only when bypass is not carrying the load.
		if(!hasBypassFlow() && Variables.UPSStatusData == 15){ // 无输出
			return false;  
		}

		return true;
	}
	
	/**
	 * @return 输入电压类型
	 * 1 DP
	 * 2 SP
	 * 3 TP-SP
	 */
	public int getInputPhaseType(){
		return mautil.getInputPhaseType(Manager2.Protocol, Variables.InputLineType);
	}
	
	/**
	 * @return 输出电压类型
	 * 1 DP
	 * 2 SP
	 * 3 TP-SP
	 * 0,正常
	 * 1＋N,正常
	 * other,异常
	 */
	public int getOutputPhaseType(){
		return mautil.getOutputPhaseType(Manager2.Protocol, Variables.OutputVoltFlag);
	}
	
	/**
	 * 逆变有流出更内部流动
	 */
	public boolean hasInverterInFlow(){
		//放电时逆变不应该有流动
		if(hasInverterOutFlow() && !hasDischargeFlow()){
			return true;
		}
		
		//eco
		if(Variables.iWorkingMode == 8){
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * 获取旁路类型
	 */
	protected int getLineType(){
		int protocol = Manager2.Protocol;
		// Protocol 2 or connection type 3 reads the line type from device info 712; the other
		// cases give 1 or 0, and 0 disables the off-line and on-line handling.
		if(protocol == 2 || Variables.connectType == 3){
            return mautil.magetUPSInfoInt(Manager2.osName, 712, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
        }
		if(protocol == 3 || protocol == 4 || protocol == 12 || protocol == 104 || isSnmpOffLine()){
			return 1;
		}
		return 0;
	}
	
	protected boolean isSnmpOffLine() {
		if(Manager2.Protocol != 99){
			return false;
		}
		
		if("LINE-INT".equals(Variables.IdentModelData)){
			return true;
		}
		return false;
	}

	/**
	 * 逻辑旁路off-line,on-line
	 */
	protected boolean isOffLineOnLineMode(){
		//不是OFF-LINE和ON-LINE
		if(getLineType() == 0){
			return false;
		}
		
		// hasDischargeFlow does not call back into this method, so there is no recursion through
		// hasBypassFlow.
		if(Variables.OutputStatusData == 0){
			if(!hasDischargeFlow()){
				return true;
			}
		}
		return false;
	}
	
	protected static String divBy1000(int watt){
		// Adding 50 and integer-dividing by 100 rounds to the nearest hundred before scaling: 1234
		// gives 12 and "1.2", while 1250 gives 13 and "1.3".
		return String.valueOf((watt+50)/100 / 10.0);
	}
	
	protected String toDisplayString(String str){
		// Null and empty both show as "--", so the getters' empty strings display as a
		// placeholder.
		if(str == null || str.length() == 0){
			return "--";
		}
		return str;
	}
	
	/*
	 * 是否Relay机器
	 */
	protected boolean isRelay(){
		if(Manager2.Protocol == 3){
			return true;
		}
		return false;
	}
	
	private boolean noInputVolt(){
		// Protocol 3 is never treated as lacking input voltage, even with a zero R-phase reading.
		if(!isRelay() && Variables.InputVoltDataR == 0){
			return true;
		}
		return false;
	}
	
	private boolean isAcNormal(){
		// Normal AC needs input status 3, no test status 5, a module present and a nonzero input
		// voltage.
		if(Variables.InputStatusData == 3 && Variables.iTestStatus != 5 && !Variables.bNoModule && !noInputVolt()){
			return true;
		}
		return false;
	}
	
	protected static String getLSStatus(int lsStatus) {
		return StatusTool.getLSStatus(lsStatus, Manager2.resManager);
	}
	
	protected boolean isLSOn(int lsStatus) {
		// Status codes 1 and 2 count as on; every other value, including unknown codes, counts as
		// off.
		switch (lsStatus) {
		case 1:
		case 2:
			return true;
		default:
			return false;
		}
	}
	
	protected Color getLastEventColor(int eventID){
		int level = SortEpID.getLastEventLevelFromID(eventID);
		// Any positive level from SortEpID gives the warning colour; zero and negative levels give
		// the general colour.
		if(level > 0){
			return Manager2.color_warn;
		}
		return Manager2.color_general;
	}
}
