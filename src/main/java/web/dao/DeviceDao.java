/*
 * Builds the device list and per-device detail views for a web front end by reading values through
 * RmiTool and RmiDevice. It covers UPS units attached to local ports and devices reached over
 * SNMP, which are tagged with protocol 99. list rebuilds the shared devices field and gives each
 * entry an id equal to its list position. load, handleTestAction and getTest look devices up by
 * that id. load sends each device to a local or SNMP reader, and each reader turns raw
 * tenths-scaled integers into display strings with units. The class also sends battery-test
 * commands, reads and saves the language setting, and builds localized label sets through ResTool.
 */
package web.dao;

import beans.EmdAlarm;

import common.ResTool;
import common.StatusTool;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import manager2.LayoutBase;
import manager2.Variables;
import manager2.mautil;

import monitor1.Monitor1;
import monitor1.SnmpUtil;
import monitor1.snmpm.RmiDevice;
import monitor1.snmpm.RmiTool;
import monitor1.util;

import org.springframework.stereotype.Repository;

import santak.tool.Strtool;

import sclass.Products;

import privozo.sutil;

import web.common.Constants;
import web.model.Data;
import web.model.Device;
import web.model.LabelCommon;
import web.model.LabelControl;
import web.model.LabelLogin;
import web.model.LabelShow;
import web.model.Language;
import web.model.Test;

/**
 * Spring repository bean registered as deviceDao. It holds a single devices list that every caller
 * shares, so the ids a caller receives stay meaningful only until the next call to list replaces
 * that list.
 */
@Repository("deviceDao")
public class DeviceDao implements IDeviceDao, Constants {
    /**
     * Snapshot from the most recent list call. Entry n has id n, because addLocalUps and
     * addSnmpUps assign ids in the same order they append.
     */
    private List<Device> devices = new ArrayList<>();

    public List<Device> getDevices() {
        return devices;
    }

    /**
     * Rebuilds the whole snapshot from current readings and replaces the field. synchronized makes
     * concurrent rebuilds run one after another.
     */
    public synchronized List<Device> list(int langId) {
    	devices = addUps(sutil.getResourceBundle(langId));
        return devices;
    }

    /**
     * Local units are added first and addSnmpUps continues numbering from the id that addLocalUps
     * returns, so ids stay contiguous across both kinds of device.
     */
    private List<Device> addUps(ResourceBundle res) {
        List<Device> devs = new ArrayList<>();
        int id = addLocalUps(devs, res);
        addSnmpUps(devs, id, res);
        return devs;
    }

    /**
     * Refreshes the list first so the id indexes current hardware, then builds the detail view.
     * Any exception, such as an id out of range or a null id failing to unbox, yields null instead
     * of propagating.
     */
    public Data load(Integer id, int langId) {
    	try {
    		list(langId);
	    	Device device = devices.get(id);
	        return getUps(device, sutil.getResourceBundle(langId));
    	} catch (Exception e) {
    		return null;
    	}
    }

    /**
     * Walks every port and then every unit on that port, appending one Device per unit. Example:
     * with two ports holding one and two units, the ids are 0, 1 and 2 and the method returns 3.
     */
    private int addLocalUps(List<Device> devs, ResourceBundle res) {
        int portNo = RmiTool.getDataInt(2201, -1);

        int id = 0;
        for (int i = 0; i < portNo; i++) {
        	// The port slot read for position i is what later per-port and per-unit reads are
        	// keyed by, while the port name is read by i itself.
        	int portIndex = RmiTool.getDataInt(2209, i);
            String portName = RmiTool.getDataString(2202, i);
            int upsNo = RmiTool.getDataInt(2203, portIndex);

            for (int upsIndex = 0; upsIndex < upsNo; upsIndex++) {
                Device device = new Device();
                int protocol = RmiTool.getDataIntExt(2205, portIndex, upsIndex);
                device.setKey(getLocalKey(portIndex, upsIndex, portName));

                // getLocalUps re-reads these same values with the same steps, so the icon computed
                // here and the one refreshed there follow the same rules.
                int status = RmiTool.getUPSInfoInt(701, portIndex, upsIndex, -1);
                int workMode = getLocalWorkMode(protocol, portIndex, upsIndex, status);
                int extendStatus = RmiTool.getUPSInfoInt(767, portIndex, upsIndex, -1);
                boolean isNoModule = isNoModule(protocol, portIndex, status);
                int outV = RmiTool.getUPSInfoInt(1003, portIndex, upsIndex, -1);

                // Only the icon, the warning flag and the addressing fields are stored here; full
                // measurements are read later by getLocalUps.
                device.setStatusIcon(getStatusIcon(protocol, status, extendStatus, workMode, isNoModule, outV, res));
                device.setHasWarn(isWarning(status, extendStatus));
                device.setProtocol(protocol);
                device.setPortIndex(portIndex);
                device.setUpsIndex(upsIndex);
                // Post-increment gives this unit the current id and leaves the next free id in id
                // for the following unit.
                device.setId(id++);

                devs.add(device);
            }
        }

        // The next unused id, which becomes the starting id for SNMP devices.
        return id;
    }

    /**
     * Unless the unit's rename flag reads exactly 1, the key is prefixed with the port name.
     * Example: port name P and unit name U give P/U; with the flag set to 1 the key is just U.
     */
    private String getLocalKey(int portIndex, int upsIndex, String portName) {
        String upsName = mautil.getUPSName(0, 0, portIndex, upsIndex);
        int enableRename = RmiTool.getUPSInfoInt(510, portIndex, upsIndex, -1);
        if (enableRename != 1) {
            upsName = portName + "/" + upsName;
        }
        return upsName;
    }

    /**
     * Tests run in order and the first match wins. A set bit 16 gives commlost, even when the
     * fault bit or battery conditions also hold. Battery is checked before bypass, so a unit that
     * is on battery and has bit 64 set reports battery. Any case not matched falls through to
     * online.
     */
    private String getStatusIcon(int protocol, int status, long extendStatus, int workMode, boolean isNoModule, int outV, ResourceBundle res) {
        if (sutil.sCheckUPSStatus(status, 16) == 1) {
            return "commlost";
        } else if (sutil.sCheckUPSStatus(status, 1) == 1) {
            return "fault";
        } else if (isOnBattery(status, workMode, isNoModule, outV)) {
            return "battery";
        } else if (workMode == 2 || sutil.sCheckUPSStatus(status, 64) == 1) {
            return "bypass";
        } else if (workMode == 9 || workMode == 1 || sutil.sCheckUPSStatus(status, 8) == 1 || isNoModule) {
            return "on";
        } else if (workMode == 8) {
            return "eco";
        } else {
            return "online";
        }
    }

    /**
     * When the bit tested with 16 or with 1 is set, the unit gets no warning flag; those states
     * get their own icon in getStatusIcon. Otherwise the decision is left to StatusTool's color
     * index.
     */
    private boolean isWarning(int status, long extendStatus) {
        if (sutil.sCheckUPSStatus(status, 16) == 1) {
            return false;
        } else if (sutil.sCheckUPSStatus(status, 1) == 1) {
            return false;
        }

        // Bits 64, 32768 and 8 are cleared before the color lookup, so a status where only those
        // bits are set reaches StatusTool as 0, with extendStatus unchanged.
        int statusFilter = sutil.sClearUPSStatus(status, 64);
        statusFilter = sutil.sClearUPSStatus(statusFilter, 32768);
        statusFilter = sutil.sClearUPSStatus(statusFilter, 8);

        return StatusTool.magetExtendColorIndex(statusFilter, extendStatus) > 0;
    }

    /**
     * A missing-module result overrides every other input. Work modes 4 and 5 count as battery
     * without looking at status bits.
     */
    private boolean isOnBattery(int status, int workMode, boolean isNoModule, int outV) {
        if (isNoModule) {
            return false;
        } else if (workMode == 4 || workMode == 5) {
            return true;
        }

        if (sutil.sCheckUPSStatus(status, 512) == 1) {
            return true;
        } else if (sutil.sCheckUPSStatus(status, 32) == 1 && sutil.sCheckUPSStatus(status, 64) == 0 && outV > 900) {
            return true;
        }
        return false;
    }

    /**
     * The raw work-mode reading is passed through mautil together with protocol and status, so the
     * value returned may differ from the raw register.
     */
    private int getLocalWorkMode(int protocol, int portIndex, int upsIndex, int status) {
        int workMode = RmiTool.getUPSInfoInt(743, portIndex, upsIndex, -1);
        workMode = mautil.getWorkingMode(protocol, status, workMode);

        return workMode;
    }

    /**
     * Gathers one per-port value and eight further values, passing index 0 to 7 in the unit
     * position, and leaves the missing-module decision to mautil. The result is per port,
     * whichever unit is asked about.
     */
    private boolean isNoModule(int protocol, int portIndex, int status) {
        int moduleStatus1 = RmiTool.getDataInt(726, portIndex);
        int[] moduleStatus2 = new int[8];
        for (int i = 0; i < 8; i++) {
            moduleStatus2[i] = RmiTool.getUPSInfoInt(731, portIndex, i, -1);
        }
        boolean isNoModule = mautil.isNoModule(protocol, status, moduleStatus1, moduleStatus2);

        return isNoModule;
    }

    /**
     * Appends one Device per SNMP entry, with ids starting at index. It passes false for the
     * missing-module flag, so the icon rules skip that case for these devices.
     */
    private void addSnmpUps(List<Device> devs, int index, ResourceBundle res) {
        int id = index;
        // protocol 99 marks an SNMP device
        int protocol = 99;
        int deviceNo = RmiDevice.getDeviceNo();

        for (int i = 0; i < deviceNo; i++) {
            Device device = new Device();

            String areaName = RmiDevice.getArea_en_Name(i);
            String deviceName = RmiDevice.getDeviceName(i);
            String key = "";
            // Devices in an area other than the one whose English name matches the SNMP_AllDevice
            // message get an area prefix. Example: area A with device D gives A/D, while a device
            // in the all-devices area keeps just D.
            if (!areaName.equals(SnmpUtil.getEnglishResourceMsg("SNMP_AllDevice"))) {
                key += areaName + "/";
            }
            key += deviceName;
            device.setKey(key);

            // SNMP readings are keyed by this buffer slot rather than by the device's position i.
            int bufIndex = RmiDevice.getBufIndex(i);

            int status = RmiTool.getDataInt(4116, bufIndex);
            int workMode = RmiTool.getDataInt(4311, bufIndex);
            long extendStatus = RmiTool.getDataLong(4315, bufIndex);
            int outV = RmiTool.getDataInt(4106, bufIndex);

            device.setStatusIcon(getStatusIcon(protocol, status, extendStatus, workMode, false, outV, res));
            device.setHasWarn(isWarning(status, extendStatus));
            device.setProtocol(protocol);
            // upsIndex holds the SNMP position i, which getSnmpUps converts back to a buffer slot.
            // portIndex is not set for these devices.
            device.setUpsIndex(i);
            device.setIp(RmiDevice.getDeviceIp(i));
            device.setId(id++);

            devs.add(device);
        }
    }

    /**
     * Protocol 99 is the tag that addSnmpUps stores, so the protocol alone decides which reader
     * builds the view.
     */
    private Data getUps(Device device, ResourceBundle res) {
        if (device.getProtocol() == 99) {
            return getSnmpUps(device, res);
        } else {
            return getLocalUps(device, res);
        }
    }

    /**
     * Builds the full detail view for a local unit. It also updates the passed Device's icon, so
     * the cached list entry reflects this newest reading.
     */
    private Data getLocalUps(Device device, ResourceBundle res) {
        Data data = new Data();

        int portIndex = device.getPortIndex();
        int upsIndex = device.getUpsIndex();
        int protocol = device.getProtocol();

        ResTool resTool = new ResTool(res);

        int status = RmiTool.getUPSInfoInt(701, portIndex, upsIndex, -1);
        int workMode = getLocalWorkMode(protocol, portIndex, upsIndex, status);
        int extendStatus = RmiTool.getUPSInfoInt(767, portIndex, upsIndex, -1);
        boolean isNoModule = isNoModule(protocol, portIndex, status);
        int outV = RmiTool.getUPSInfoInt(1003, portIndex, upsIndex, -1);

        device.setStatusIcon(getStatusIcon(protocol, status, extendStatus, workMode, isNoModule, outV, res));
        int connectType = RmiTool.getUPSInfoInt(2232, portIndex, upsIndex, -1);

        data.setKey(device.getKey());
        data.setDevice(device);

        int event1 = RmiTool.getUPSInfoInt(705, portIndex, upsIndex, -1);
        int dateFormat = RmiTool.getDataInt(1102, -1);
        // A recent-event slot is filled only when its event code is non-zero. The text is the
        // formatted event time, a space, and the event description from StatusTool.
        if (event1 != 0) {
            long eventTime = RmiTool.getUPSInfoLong(709, portIndex, upsIndex);
            String valueString = sutil.dateLongToString(dateFormat, eventTime, 4, 0);
            valueString += " " + StatusTool.getLastEventString(event1, res);
            data.setLastEvent1(valueString);
        }
        int event2 = RmiTool.getUPSInfoInt(706, portIndex, upsIndex, -1);
        if (event2 != 0) {
            long eventTime = RmiTool.getUPSInfoLong(710, portIndex, upsIndex);
            String valueString = sutil.dateLongToString(dateFormat, eventTime, 4, 0);
            valueString += " " + StatusTool.getLastEventString(event2, res);
            data.setLastEvent2(valueString);
        }

        String valueString = RmiTool.getUPSInfoString(502, portIndex, upsIndex, -1);
        data.setModel(valueString);

        // Missing-module units get a fixed caption and color 1 instead of the values computed by
        // StatusTool.
        int statusColor;
        if (isNoModule) {
            valueString = resTool.getCaption("UPSStatusNoModule");
            statusColor = 1;
        } else {
            valueString = StatusTool.magetExtendStatusString(status, extendStatus, workMode, res);
            statusColor = StatusTool.getStatusColor(protocol, status, extendStatus, workMode, res);
        }
        data.setStatus(valueString);
        data.setStatusColor(statusColor);

        // For missing-module units the view stops here, holding only key, device, events, model
        // and status; every measurement field is left unset.
        if (isNoModule) {
            return data;
        }

        // A shutdown countdown message takes precedence. The fault-code text is looked up only
        // when the countdown string is empty.
        valueString = getCountdownWarningString(resTool, protocol, status, workMode, portIndex, upsIndex);
        if ("".equals(valueString)) {
            valueString = getFaultCodeString(resTool, protocol, status, portIndex, upsIndex);
        }
        data.setWarning(valueString);

        int abmStateData = RmiTool.getUPSInfoInt(826, portIndex, upsIndex, -1);
        data.setAbmState(StatusTool.getABMStatusString(abmStateData, res));

        String batCapacity = mautil.getBatteryCapacityString(protocol, portIndex, upsIndex).trim();
        // The trimmed text -- is treated as no capacity, and the field stays unset.
        if (!"--".equals(batCapacity)) {
            data.setBatCapacity(batCapacity);
        }

        int value = RmiTool.getUPSInfoInt(817, portIndex, upsIndex, -1); //batterytemperature
        // tempUnit is read once here and reused later for the UPS temperature, so both
        // temperatures use the same unit.
        int tempUnit = RmiTool.getDataInt(1103, -1);
        if (mautil.hasBatTemp(protocol, value)) {
            valueString = mautil.convertTempString(tempUnit, value);
            valueString += mautil.getTempUnitString(tempUnit);
            data.setBatTemp(valueString);
        }

        value = RmiTool.getUPSInfoInt(805, portIndex, upsIndex, -1);
        if (util.isSupportRemainingTime(value)) {
            data.setBatTimeRemain(mautil.convertSecondsToString(value));
        }

        int pBatV = RmiTool.getUPSInfoInt(802, portIndex, upsIndex, -1);
        int nBatV = RmiTool.getUPSInfoInt(801, portIndex, upsIndex, -1);
        // When the second battery reading is shown as non-zero, both polarities are listed.
        // Example: 2400 and 2400 give +240.0V/-240.0V; otherwise only the first reading is shown,
        // as 240.0V.
        if (Variables.showNotZeroData(nBatV)) {
            valueString = "+" + toFloatString(pBatV) + "V/" + "-" + toFloatString(nBatV) + "V";
        } else {
            valueString = toFloatString(pBatV) + "V";
        }
        data.setBatV(valueString);

        int outputPhaseNum;
        // Protocol 6 skips the phase-count read and starts from 1; for every protocol the count is
        // then adjusted by mautil.getOutputPhase.
        if (protocol == 6) {
            outputPhaseNum = 1;
        } else {
            outputPhaseNum = RmiTool.getUPSInfoInt(1020, portIndex, upsIndex, -1);
        }
        outputPhaseNum = mautil.getOutputPhase(protocol, outputPhaseNum);

        int inputSourceNum = RmiTool.getUPSInfoInt(917, portIndex, upsIndex, -1);
        // Bypass frequency and voltage are filled only when the input-source count is exactly 2.
        // Bypass voltage uses the output phase count and the plain V unit.
        if (inputSourceNum == 2) {
            value = RmiTool.getUPSInfoInt(916, portIndex, upsIndex, -1);
            data.setBypassFreq(toFloatString(value) + "Hz");

            int v1 = RmiTool.getUPSInfoInt(913, portIndex, upsIndex, -1);
            int v2 = RmiTool.getUPSInfoInt(914, portIndex, upsIndex, -1);
            int v3 = RmiTool.getUPSInfoInt(915, portIndex, upsIndex, -1);
            data.setBypassVolt(getVoltString(v1, v2, v3, outputPhaseNum));
        }

        if (mautil.showBatteryNumber(protocol)) {
            value = RmiTool.getUPSInfoInt(807, portIndex, upsIndex, -1);
            valueString = String.valueOf(value);
            data.setCfgBatNumber(valueString);
        }

        if (mautil.showConfigPower(protocol)) {
            value = RmiTool.getUPSInfoInt(507, portIndex, upsIndex, -1);
            // Integer division drops the last digit. Example: a reading of 105 shows as 10KVA.
            valueString = String.valueOf(value  / 10) + "KVA";
            data.setCfgKVA(valueString);
        }

        if (mautil.showRedundantNumber(protocol)){
        	value = RmiTool.getDataInt(777, portIndex);
        	data.setRedundantNumber(String.valueOf(value));
        }

        value = RmiTool.getUPSInfoInt(901, portIndex, upsIndex, -1); //InputFrequency
        valueString = LayoutBase.getInF(protocol, connectType, value);
        if (!valueString.equals("")) {
            data.setInFreq(valueString + "Hz");
        }

        int inputPhaseNum = 1;
        // Protocols 8 and 17 keep a default of 1 input phase instead of reading it, and LayoutBase
        // may adjust the count for every protocol.
        if (protocol != 8 && protocol != 17) {
            inputPhaseNum = RmiTool.getUPSInfoInt(911, portIndex, upsIndex, -1); //number of inputphase
        }
        inputPhaseNum = LayoutBase.getInputPhase(protocol, inputPhaseNum);

        value = RmiTool.getUPSInfoInt(918, portIndex, upsIndex, -1);
        int inputPhaseType  = mautil.getInputPhaseType(protocol, value);

        int v1 = RmiTool.getUPSInfoInt(902, portIndex, upsIndex, -1); //InputVoltage
        int v2 = RmiTool.getUPSInfoInt(909, portIndex, upsIndex, -1);
        int v3 = RmiTool.getUPSInfoInt(910, portIndex, upsIndex, -1);
        data.setInVolt(getVoltString(v1, v2, v3, inputPhaseNum, inputPhaseType));

        value = RmiTool.getUPSInfoInt(1004, portIndex, upsIndex, -1); //loadpercent
        data.setLoadPercent(String.valueOf(value) + "%");

        int ls1 = RmiTool.getUPSInfoInt(1026, portIndex, upsIndex, 0);
        int ls2 = RmiTool.getUPSInfoInt(1026, portIndex, upsIndex, 1);
        // Both load segment states are set only when both readings differ from -1; if either is
        // -1, neither field is filled.
        if (ls1 != -1 && ls2 != -1) {
        	data.setLoadSegment1State(StatusTool.getLSStatus(ls1, res));
        	data.setLoadSegment2State(StatusTool.getLSStatus(ls2, res));
        }

        int c1 = RmiTool.getUPSInfoInt(1009, portIndex, upsIndex, -1);
        int c2 = RmiTool.getUPSInfoInt(1010, portIndex, upsIndex, -1);
        int c3 = RmiTool.getUPSInfoInt(1011, portIndex, upsIndex, -1);
        setCurrent(data, protocol, connectType, c1, c2, c3, outputPhaseNum);

        value = RmiTool.getUPSInfoInt(1002, portIndex, upsIndex, -1);
        int voltType = RmiTool.getUPSInfoInt(508, portIndex, upsIndex, -1);
        int supportOutF = RmiTool.getUPSInfoInt(1022, portIndex, upsIndex, -1);
        valueString = LayoutBase.getOutF(protocol, voltType, supportOutF, value);
        if (!valueString.equals("")) {
            data.setOutFreq(valueString + "Hz");
        }

        value = RmiTool.getUPSInfoInt(1023, portIndex, upsIndex, -1);
        int outputPhaseType = mautil.getOutputPhaseType(protocol, value);

        v1 = RmiTool.getUPSInfoInt(1003, portIndex, upsIndex, -1); //outputVoltage
        v2 = RmiTool.getUPSInfoInt(1007, portIndex, upsIndex, -1);
        v3 = RmiTool.getUPSInfoInt(1008, portIndex, upsIndex, -1);
        data.setOutVolt(getVoltString(v1, v2, v3, outputPhaseNum, outputPhaseType));

        v1 = RmiTool.getUPSInfoInt(1012, portIndex, upsIndex, -1);
        v2 = RmiTool.getUPSInfoInt(1013, portIndex, upsIndex, -1);
        v3 = RmiTool.getUPSInfoInt(1014, portIndex, upsIndex, -1);
        // The first phase decides everything: if LayoutBase returns an empty string for it, no
        // watt field is set. Otherwise a second and third value are appended for 2 and 3 phases,
        // each with the protocol's unit.
        valueString = LayoutBase.getWatt(protocol, connectType, v1);
        String unit = LayoutBase.getWattUnit(protocol);
        if (!valueString.equals("")) {
            valueString += unit;
            if (outputPhaseNum >= 2) {
                valueString += "/" + LayoutBase.getWatt(protocol, connectType, v2) + unit;
            }
            if (outputPhaseNum == 3) {
                valueString += "/" + LayoutBase.getWatt(protocol, connectType, v3) + unit;
            }

            data.setOutW(valueString);
        }

        v1 = RmiTool.getUPSInfoInt(1015, portIndex, upsIndex, -1);
        v2 = RmiTool.getUPSInfoInt(1016, portIndex, upsIndex, -1);
        v3 = RmiTool.getUPSInfoInt(1017, portIndex, upsIndex, -1);
        // Same per-phase pattern as the watt string, using LayoutBase's VA formatting and VA unit.
        valueString = LayoutBase.getVA(protocol, connectType, v1);
        unit = LayoutBase.getVAUnit(protocol);
        if (!valueString.equals("")) {
            valueString += unit;
            if (outputPhaseNum >= 2) {
                valueString += "/" + LayoutBase.getVA(protocol, connectType, v2) + unit;
            }
            if (outputPhaseNum == 3) {
                valueString += "/" + LayoutBase.getVA(protocol, connectType, v3) + unit;
            }

            data.setOutVA(valueString);
        }

        value = RmiTool.getUPSInfoInt(803, portIndex, upsIndex, -1);
        if (mautil.hasUpsTemp(protocol, value)) {
            valueString = mautil.convertTempString(tempUnit, value);
            valueString += mautil.getTempUnitString(tempUnit);
            data.setUpsTemp(valueString);
        }

        // Raw status, extended status and work mode are returned alongside the formatted strings.
        data.setiStatus(status);
        data.setExtStatus(extendStatus);
        data.setWorkMode(workMode);
        data.setSupportTest(mautil.supportBatteryTest(protocol));

        return data;
    }

    /**
     * Shared by both readers. An empty first-phase string leaves outA unset. Otherwise one, two or
     * three values are joined with slashes, such as 5.0A/5.2A for two phases, depending on what
     * LayoutBase returns.
     */
    private void setCurrent(Data data, int protocol, int connectType, int c1, int c2, int c3, int outputPhaseNum) {
        String valueString = LayoutBase.getCurrent(protocol, connectType, c1);
        if (!valueString.equals("")) {
            valueString += "A";
            if (outputPhaseNum >= 2) {
                valueString += "/" + LayoutBase.getCurrent(protocol, connectType, c2) + "A";
            }
            if (outputPhaseNum == 3) {
                valueString += "/" + LayoutBase.getCurrent(protocol, connectType, c3) + "A";
            }
            data.setOutA(valueString);
        }
    }

    /**
     * Raw readings are in tenths. Example: 2305 gives 230.5, and 2300 gives 230.0 because the
     * double keeps a trailing zero.
     */
    private String toFloatString(int value) {
        return String.valueOf(value / 10.0);
    }

    /**
     * Phase type 1 means the plain V unit is used.
     */
    private String getVoltString(int v1, int v2, int v3, int phase) {
        return getVoltString(v1, v2, v3, phase, 1);
    }

    /**
     * Phase type 0 switches the unit to VL. Phase 3 lists three values, phase 2 lists two, and any
     * other count lists only the first. Example: 2300, 2310 and 2295 with phase 3 and type 0 give
     * 230.0VL/231.0VL/229.5VL.
     */
    private String getVoltString(int v1, int v2, int v3, int phase, int phaseType) {
        String s1 = toFloatString(v1);
        String s2 = toFloatString(v2);
        String s3 = toFloatString(v3);
        String unit = "V";
        if (phaseType == 0) {
            unit += "L";
        }

        if (phase == 3) {
            return s1 + unit + "/" + s2 + unit + "/" + s3 + unit;
        } else if (phase == 2) {
            return s1 + unit + "/" + s2 + unit;
        } else {
            return s1 + unit;
        }
    }
    /**
     * Builds the detail view for an SNMP device from values in its buffer slot. The stored
     * position is turned back into that slot first, and the cached Device's icon is refreshed as
     * in the local reader.
     */
    private Data getSnmpUps(Device device, ResourceBundle res) {
        Data data = new Data();

        int protocol = device.getProtocol();
        // Connect type is fixed at 4 for every SNMP device rather than read per device, and
        // LayoutBase formatting depends on it.
        int connectType = 4;
        int deviceIndex = device.getUpsIndex();
        int bufIndex = RmiDevice.getBufIndex(deviceIndex);

        int status = RmiTool.getDataInt(4116, bufIndex);
        int workMode = RmiTool.getDataInt(4311, bufIndex);
        long extendStatus = RmiTool.getDataLong(4315, bufIndex);
        int outV = RmiTool.getDataInt(4106, bufIndex);

        device.setStatusIcon(getStatusIcon(protocol, status, extendStatus, workMode, false, outV, res));

        data.setKey(device.getKey());
        data.setDevice(device);

        int value = RmiTool.getDataInt(4113, bufIndex);
        // A reading of -1 means no capacity value, and the field stays unset.
        if (value != -1) {
            data.setBatCapacity(String.valueOf(value) + "%");
        }

        int tempUnit = RmiTool.getDataInt(1103, -1);
        value = RmiTool.getDataInt(4110, bufIndex);
        if (mautil.hasBatTemp(protocol, value)) {
            String valueString = mautil.convertTempString(tempUnit, value);
            valueString += mautil.getTempUnitString(tempUnit);
            data.setBatTemp(valueString);
        }

        value = RmiTool.getDataInt(4112, bufIndex);
        if (util.isSupportRemainingTime(value)) {
            data.setBatTimeRemain(mautil.convertSecondsToString(value));
        }

        int pBatV = RmiTool.getDataInt(4109, bufIndex);
        int nBatV = RmiTool.getDataInt(4314, bufIndex);
        String valueString;
        if (Variables.showNotZeroData(nBatV)) {
            valueString = "+" + toFloatString(pBatV) + "V/" + "-" + toFloatString(nBatV) + "V";
        } else {
            valueString = toFloatString(pBatV) + "V";
        }
        data.setBatV(valueString);

        int inputPhaseNum = RmiTool.getDataInt(4122, bufIndex);
        int outputPhaseNum = RmiTool.getDataInt(4123, bufIndex);

        int inputSourceNum = RmiTool.getDataInt(4308, bufIndex);
        if (inputSourceNum == 2) {
            value = RmiTool.getDataInt(4144, bufIndex);
            data.setBypassFreq(toFloatString(value));

            int v1 = RmiTool.getDataInt(4141, bufIndex);
            int v2 = RmiTool.getDataInt(4142, bufIndex);
            int v3 = RmiTool.getDataInt(4143, bufIndex);
            data.setBypassVolt(getVoltString(v1, v2, v3, outputPhaseNum));
        }

        int emdType = RmiTool.getDataInt(4160, bufIndex);
        int emdHum = RmiTool.getDataInt(4162, bufIndex);
        // Environment-monitor fields are filled only when mautil accepts the humidity and type
        // readings. Otherwise temperature, humidity and both alarms stay unset.
        if (mautil.showEmd(emdHum, emdType)) {
            int emdTemp = RmiTool.getDataInt(4161, bufIndex);
            valueString = mautil.convertTempString(tempUnit, emdTemp);
            valueString += mautil.getTempUnitString(tempUnit);
            data.setEmdTemp(valueString);

            // Humidity is in tenths. Example: 455 gives 45.5%.
            data.setEmdHumidity(toFloatString(emdHum) + "%");

            valueString = RmiTool.getDataString(4164, bufIndex);
            String alarm1Name = mautil.getEmdAlarm1Name(valueString);
            valueString = RmiTool.getDataString(4166, bufIndex);
            String alarm2Name = mautil.getEmdAlarm2Name(valueString);

            int alarm1type = RmiTool.getDataInt(4309, bufIndex);
            int alarm2type = RmiTool.getDataInt(4310, bufIndex);
            boolean alarm1Active = false;
            boolean alarm2Active = false;
            // extended status bits for the two EMD alarm inputs
            if (sutil.sCheckUPSStatus(extendStatus, 137438953472L) == 1) {
                alarm1Active = true;
            }
            if (sutil.sCheckUPSStatus(extendStatus, 274877906944L) == 1) {
                alarm2Active = true;
            }

            // Each alarm line is the alarm's name, a colon, and StatusTool's message for that
            // alarm's type and active flag.
            EmdAlarm alarm = StatusTool.getAlarmData(alarm1type, alarm1Active, res);
            data.setEmdAlarm1(alarm1Name + ": " + alarm.getMessage());

            alarm = StatusTool.getAlarmData(alarm2type, alarm2Active, res);
            data.setEmdAlarm2(alarm2Name + ": " + alarm.getMessage());
        }

        value = RmiTool.getDataInt(4104, bufIndex);
        valueString = LayoutBase.getInF(protocol, connectType, value);
        if (!valueString.equals("")) {
            data.setInFreq(valueString + "Hz");
        }

        int v1 = RmiTool.getDataInt(4103, bufIndex);
        int v2 = RmiTool.getDataInt(4124, bufIndex);
        int v3 = RmiTool.getDataInt(4125, bufIndex);
        data.setInVolt(getVoltString(v1, v2, v3, inputPhaseNum));

        int dateFormat = RmiTool.getDataInt(1102, -1);
        value = RmiTool.getDataInt(4300, bufIndex);
        if (value != 0) {
            long time = RmiTool.getDataLong(4302, bufIndex);
            valueString = sutil.dateLongToString(dateFormat, time, 4, 0);
            valueString += " " + StatusTool.getLastEventString(value, res);
            data.setLastEvent1(valueString);
        }

        value = RmiTool.getDataInt(4301, bufIndex);
        if (value != 0) {
            long time = RmiTool.getDataLong(4303, bufIndex);
            valueString = sutil.dateLongToString(dateFormat, time, 4, 0);
            valueString += " " + StatusTool.getLastEventString(value, res);
            data.setLastEvent2(valueString);
        }

        value = RmiTool.getDataInt(4107, bufIndex);
        data.setLoadPercent(String.valueOf(value) + "%");

        valueString = RmiTool.getDataString(4102, bufIndex);
        data.setModel(mautil.convertUpsModel(valueString));

        v1 = RmiTool.getDataInt(4128, bufIndex);
        v2 = RmiTool.getDataInt(4129, bufIndex);
        v3 = RmiTool.getDataInt(4130, bufIndex);
        setCurrent(data, protocol, connectType, v1, v2, v3, outputPhaseNum);

        value = RmiTool.getDataInt(4105, bufIndex);
        // -1 means no output frequency, and the field stays unset.
        if (value != -1) {
            data.setOutFreq(toFloatString(value) + "Hz");
        }

        v1 = RmiTool.getDataInt(4106, bufIndex);
        v2 = RmiTool.getDataInt(4126, bufIndex);
        v3 = RmiTool.getDataInt(4127, bufIndex);
        data.setOutVolt(getVoltString(v1, v2, v3, outputPhaseNum));

        v1 = RmiTool.getDataInt(4131, bufIndex);
        v2 = RmiTool.getDataInt(4132, bufIndex);
        v3 = RmiTool.getDataInt(4133, bufIndex);
        valueString = LayoutBase.getWatt(protocol, connectType, v1);
        String unit = LayoutBase.getWattUnit(protocol);
        if (!valueString.equals("")) {
            valueString += unit;
            if (outputPhaseNum >= 2) {
                valueString += "/" + LayoutBase.getWatt(protocol, connectType, v2) + unit;
            }
            if (outputPhaseNum == 3) {
                valueString += "/" + LayoutBase.getWatt(protocol, connectType, v3) + unit;
            }
            data.setOutW(valueString);
        }

        valueString = StatusTool.magetExtendStatusString(status, extendStatus, workMode, res);
        data.setStatus(valueString);

        // Unlike the local reader, the color index is computed from the unfiltered status and
        // extended status.
        value = StatusTool.magetExtendColorIndex(status, extendStatus);
        data.setStatusColor(value);

        value = RmiTool.getDataInt(4313, bufIndex);
        if (mautil.hasBatTemp(protocol, value)) {
            valueString = mautil.convertTempString(tempUnit, value);
            valueString += mautil.getTempUnitString(tempUnit);
            data.setUpsTemp(valueString);
        }

        valueString = RmiTool.getDataString(4181, bufIndex);
        data.setVersion(valueString);

        // Version and device type are set only in SNMP views.
        data.setOidType(RmiDevice.getDeviceType(deviceIndex));
        data.setiStatus(status);
        data.setExtStatus(extendStatus);
        data.setWorkMode(workMode);

        return data;
    }

    /**
     * Returns the stored password string as read, without any check.
     */
    public String getPassword() {
        return RmiTool.getDataString(1304, -1);
    }

    /**
     * Sends a battery-test command to the unit with this id in the current snapshot. An id outside
     * the snapshot is ignored without error.
     */
    public void handleTestAction(int id, String type, int time) {
        Device device = id >= 0 && id < devices.size() ? devices.get(id) : null;
        if (device == null) {
            return;
        }

        int portIndex = device.getPortIndex();
        int upsIndex = device.getUpsIndex();

        int status = RmiTool.getUPSInfoInt(701, portIndex, upsIndex, -1);
        // No command is sent while bit 16 is set, which is the case getStatusIcon reports as
        // commlost.
        if (sutil.sCheckUPSStatus(status, 16) == 1) {
            return ;
        }

        // A cancel request is sent only when bit 512 is set.
        if ("ct".equals(type) && sutil.sCheckUPSStatus(status, 512) != 1) {
            return ;
        }

        int address = RmiTool.getDataIntExt(2204, portIndex, upsIndex);
        String addressString = sutil.getAddressString(address);
        int command;
        String commandString;
        // tq, td and tl choose the test commands, and any other type, including null, falls back
        // to the cancel command CT. For td the time is prefixed with 0 and passed to Strtool.right
        // with length 2 before being appended to T.
        if ("tq".equals(type)) {
            command = 8;
            commandString = "T";
        } else if ("td".equals(type)) {
            command = 10;
            commandString = "T" + Strtool.right("0" + String.valueOf(time), 2);
        } else if ("tl".equals(type)) {
            command = 9;
            commandString = "TL";
        } else {
            command = 14;
            commandString = "CT";
        }
        // When the address string is not empty, it is appended after a comma.
        if (!"".equals(addressString)) {
            commandString += "," + addressString;
        }
        util.sendImediatelyCommand(commandString, command, portIndex, upsIndex);

        // After sending, the value 1 is written to one of two unit settings, chosen by whether the
        // request was a cancel.
        if ("ct".equals(type)) {
            RmiTool.setUPSInfoData(605, 1, "", -1L, portIndex, upsIndex, -1);
        } else {
            RmiTool.setUPSInfoData(604, 1, "", -1L, portIndex, upsIndex, -1);
        }
    }

    /**
     * Reports which test kinds the unit's protocol supports and builds three validation messages
     * for the test time. Captions come from RmiTool, not from a per-language bundle.
     */
    public Test getTest(Integer id) {
        Device device = devices.get(id);
        int protocol = device.getProtocol();
        int portIndex = device.getPortIndex();
        int upsIndex = device.getUpsIndex();
        int connectType = RmiTool.getUPSInfoInt(2232, portIndex, upsIndex, -1);

        Test test = new Test();

        test.setSupportDeepTest(mautil.supportDeepTest(protocol));
        test.setSupportTimeTest(mautil.supportTimeTest(protocol, connectType));
        
        String stime = RmiTool.getCaption("test.time");
        String error = stime + RmiTool.getCaption("DialogSettingsBeBlankWarn");
        test.setError1(error);
        error = stime + RmiTool.getCaption("error.notnumber");
        test.setError2(error);
        // The allowed range 1 to 99 matches the two-character time field used by the td command.
        error = stime + RmiTool.getCaption("error.outrange") + "(1-99).";
        test.setError3(error);

        return test;
    }

    public int getLanguage() {
        return RmiTool.getDataInt(1104, -1);
    }

    /**
     * The list order is the display order, not id order: Japanese, id 2, comes last. The two
     * Chinese entries, ids 1 and 3, appear only when Products.supportChinese returns true.
     */
    public ArrayList<Language> getLanguages(int langId) {
        ArrayList<Language> langs = new ArrayList<>();

        langs.add(new Language(0, "English"));
        if (Products.supportChinese()) {
            langs.add(new Language(1, "Chinese(Traditional)"));
            langs.add(new Language(3, "Chinese(Simplified)"));
        }
        langs.add(new Language(4, "German"));
        langs.add(new Language(5, "French"));
        langs.add(new Language(6, "Italian"));
        langs.add(new Language(7, "Spanish"));
        langs.add(new Language(8, "Polish"));
        langs.add(new Language(9, "Turkish"));
        langs.add(new Language(10, "Russian"));
        langs.add(new Language(11, "Portuguese"));
        langs.add(new Language(13, "Thai"));
        langs.add(new Language(2, "Japanese"));

        return langs;
    }

    /**
     * The new id is written first and the configuration file afterwards, so the saved
     * configuration includes it.
     */
    public void saveLanguage(int langId) {
        RmiTool.setDataInt(1104, -1, langId);
        util.mWriteCFG(Monitor1.osName);
    }

    /**
     * Each label is looked up in the bundle for langId through ResTool.
     */
    public LabelShow getLabelShow(int langId) {
        ResourceBundle res = sutil.getResourceBundle(langId);
        ResTool resTool = new ResTool(res);

        LabelShow label = new LabelShow();
        label.setHome(resTool.getCaption("DialogHome"));
        label.setControl(resTool.getCaption("web.label.control"));
        label.setStatus(resTool.getCaption("Dialog_AutoSearch_Status"));
        label.setModel(resTool.getCaption("MainLayout5Model"));
        label.setVersion(resTool.getCaption("Version"));
        label.setCapacity(resTool.getCaption("MainLayout5Capacity"));
        label.setBatNum(resTool.getCaption("MainLayout5BatteryNumber"));
        label.setRedundantNum(resTool.getCaption("MainLayout6Redundant"));
        label.setInTemp(resTool.getCaption("flowchart.upstemperature"));
        label.setVolt(resTool.getCaption("MainLayout5Voltage"));
        label.setFreq(resTool.getCaption("MainLayout5Frequency"));
        label.setBpsVolt(resTool.getCaption("layout5.bps.volt"));
        label.setBpsFreq(resTool.getCaption("MainLayout5BpsFreq"));
        label.setCurrent(resTool.getCaption("MainLayout5Current"));
        label.setWatt(resTool.getCaption("web.label.loadW"));
        label.setVa(resTool.getCaption("web.label.loadVA"));
        label.setLoadPercent(resTool.getCaption("MainOutputLoad"));
        label.setLs1State(resTool.getCaption("web.label.ls1.state"));
        label.setLs2State(resTool.getCaption("web.label.ls2.state"));
        label.setRemainTime(resTool.getCaption("MainLayout5BatteryRemainTime"));
        label.setBatTemp(resTool.getCaption("MainLayout5BatteryTemp"));
        label.setAbmState(resTool.getCaption("MSG_ABMSTATE"));
        label.setEmdTemp(resTool.getCaption("Layout5_EMDTemperature"));
        label.setEmdHum(resTool.getCaption("Layout5_EMDHumidity"));
        label.setInput(resTool.getCaption("web.label.input"));
        label.setOutput(resTool.getCaption("web.label.output"));
        label.setBattery(resTool.getCaption("web.label.battery"));
        label.setInfo(resTool.getCaption("web.label.info"));
        label.setEvent(resTool.getCaption("RecentEvents"));

        return label;
    }

    public LabelLogin getLabelLogin(int langId) {
        ResourceBundle res = sutil.getResourceBundle(langId);
        ResTool resTool = new ResTool(res);

        LabelLogin label = new LabelLogin();
        // Captions may carry a parenthesised suffix; subString keeps only the text before the
        // first (.
        label.setOk(subString(resTool.getCaption("DialogOK"), "("));
        label.setCancel(subString(resTool.getCaption("DialogCancel"), "("));
        label.setTitle(resTool.getCaption("Dialog_AuthPassword"));
        label.setPassword(resTool.getCaption("Dialog_RootPassword"));
        label.setError(resTool.getCaption("error.password"));

        return label;
    }

    public LabelControl getLabelControl(int langId) {
        ResourceBundle res = sutil.getResourceBundle(langId);
        ResTool resTool = new ResTool(res);

        LabelControl label = new LabelControl();
        label.setOk(subString(resTool.getCaption("DialogOK"), "("));
        label.setCancel(subString(resTool.getCaption("DialogCancel"), "("));
        label.setTitle(resTool.getCaption("DialogTestAdd_Title"));
        label.setQuicktest(resTool.getCaption("DialogTestAdd_Test10"));
        label.setDeeptest(resTool.getCaption("DialogTestAdd_TestBatteryLow"));
        label.setTimetest(resTool.getCaption("test.timedtest"));
        label.setCanceltest(subString(resTool.getCaption("MenuControl_CancelTest"), "("));
        label.setTesttime(resTool.getCaption("test.time") + "(" + resTool.getCaption("DialogMin") + ")");

        return label;
    }

    public LabelCommon getLabelCommon(int langId) {
        ResourceBundle res = sutil.getResourceBundle(langId);
        ResTool resTool = new ResTool(res);

        LabelCommon label = new LabelCommon();
        label.setOk(subString(resTool.getCaption("DialogOK"), "("));
        label.setCancel(subString(resTool.getCaption("DialogCancel"), "("));
        label.setHome(resTool.getCaption("DialogHome"));
        label.setLists(resTool.getCaption("web.label.lists"));
        // This label is always the fixed English word, whatever the language.
        label.setLanguage("Language");

        return label;
    }

    // Returns the part of src before the first occurrence of sub, or src itself if absent
    private String subString(String src, String sub) {
        // Example: OK(O) with ( gives OK; a caption without ( is returned whole.
        int index = src.indexOf(sub);
        if (index != -1) {
            return src.substring(0, index);
        }
        return src;
    }

    /**
     * Returns a countdown message only when util.isOnBatterySd holds for this status and work
     * mode; otherwise it returns the empty string.
     */
    private String getCountdownWarningString(ResTool resTool, int protocol, int status, int workMode, int portIndex, int upsIndex) {
    	String ret = "";
    	if (util.isOnBatterySd(status, workMode)) {
    		ret = getShutdownWarningString(resTool, portIndex, upsIndex);
    	}
    	return ret;
    }

    /**
     * Chooses between an OS-shutdown caption and a UPS-shutdown caption, then inserts the
     * countdown into it.
     */
    private String getShutdownWarningString(ResTool resTool, int portIndex, int upsIndex) {
        String ret = "";

        int countdown = util.getShutdownCountdown(portIndex, upsIndex);
        int isParallel = util.cclgetUPSInfoInt(Monitor1.osName, 816, portIndex, upsIndex, -1, 0);
        int tempCountdownTimer = util.getRedundantCountdown();
        int enableShutdownOS = util.cclgetUPSInfoInt(Monitor1.osName, 812, portIndex, upsIndex, -1, 0);
        int enableShutdownUps = util.cclgetUPSInfoInt(Monitor1.osName, 825, portIndex, upsIndex, -1, 0);
        // The OS-shutdown case has priority. For parallel units, flagged by the value 1, the
        // redundant countdown replaces the unit's own countdown.
        if (util.isShutdownOS(enableShutdownOS, isParallel, tempCountdownTimer)) {
            ret = resTool.getCaption("MainLayout5Warning");
            if (isParallel == 1) {
                countdown = tempCountdownTimer;
            }
        } else if (enableShutdownUps == 1) {
                ret = resTool.getCaption("MainLayout5Warning2");
        } else {
            return ret;
        }

        // -10000 means no countdown is available
        if (countdown == -10000) {
            return "";
        }
        // sutil.sutilTransferTIME combines the chosen caption with the countdown value to form the
        // final message.
        ret = sutil.sutilTransferTIME(ret, countdown);

        return ret;
    }

    /**
     * A fault-code message is built only when status bit 1 or bit 64 is set and the fault code is
     * not empty per Strtool.isEmpty. Example: code E12 gives the caption followed by (E12).
     */
    private String getFaultCodeString(ResTool resTool, int protocol, int status, int portIndex, int upsIndex) {
    	String ret = "";
    	if (sutil.sCheckUPSStatus(status, 1) == 1 || sutil.sCheckUPSStatus(status, 64) == 1) {
    		String faultcode = RmiTool.getUPSInfoString(725, portIndex, upsIndex, -1);
    		if (!Strtool.isEmpty(faultcode)) {
    			ret = resTool.getCaption("Warning_faultcode") + "(" + faultcode + ")";
    		}
    	}
    	return ret;
    }
}
