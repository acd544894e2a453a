/*
 * Holds one remote shutdown trigger for a device: a flag that picks either an on-battery delay or
 * a UPS shutdown event, a delay value, and an optional load segment. It writes the comma-separated
 * form that RemoteShutdownManager parses back, and builds a display text from localized messages.
 * The satisfied flag is set from outside and read by RemoteShutdownTaskGroup.checkTaskGroup.
 */
package daldaRio;

import manager2.mautil;

public class RemoteShutdownCondition {

	private int shutdownFlag;

	private int delayTime;

	private boolean satisfied;
	
	private int loadSegment;
	
	private boolean isSupportLoadSegment;

	public RemoteShutdownCondition() {

	}

	public RemoteShutdownCondition(int shutdownFlag, int delayTime, boolean isSupportLoadSegment, int loadSegment) {
		this.shutdownFlag = shutdownFlag;
		this.delayTime = delayTime;
		this.isSupportLoadSegment = isSupportLoadSegment;
		this.loadSegment = loadSegment;
	}

	/**
	 * Only flag 1 is the on-battery case, so every other value, not just 0, counts as UPS
	 * shutdown.
	 */
	public boolean isOnbattery() {
		return shutdownFlag == 1;
	}

	public boolean isUpsShutdown() {
		return !isOnbattery();
	}

	public int getDelayTime() {
		return delayTime;
	}

	public void setDelayTime(int delayTime) {
		this.delayTime = delayTime;
	}

	public int getShutdownFlag() {
		return shutdownFlag;
	}

	public void setShutdownFlag(int shutdownFlag) {
		this.shutdownFlag = shutdownFlag;
	}

	/**
	 * Minutes are multiplied by 60 before the comparison. With delayTime 300, an input of 4 gives
	 * 240 and returns false, while 5 gives 300 and returns true.
	 */
	public boolean checkDelayTime(int onBatteryTime) {
		return onBatteryTime * 60 >= delayTime;
	}

	/**
	 * The output always ends with a comma. The segment is written only for flag 0 with segment
	 * support; in every other case it is -1, so flag 1 with delay 300 gives "1,300,-1,".
	 */
	public String toSaveString() {
		if (isSupportLoadSegment && shutdownFlag == 0) {
			return shutdownFlag + "," + delayTime + "," + loadSegment + ",";
		} else {
			return shutdownFlag + "," + delayTime + "," + "-1,";
		}
	}

	/**
	 * The zero-based segment is shown plus one. The delay is shown after integer division by 60,
	 * so 330 displays as 5.
	 */
	public String toDisplayString() {
		String ret = "";
		if (shutdownFlag == 0) {
			if (isSupportLoadSegment) {
				ret += " Load Segment"+(loadSegment+1);
			}
			ret += mautil.magetResourceMsg("DialogSettingsBeShutdown1");
		} else {
			ret += mautil.magetResourceMsg("DialogSettingsOnbattery");
			ret += delayTime / 60;
			ret += mautil.magetResourceMsg("DialogSettingsMinute");
		}

		return ret;
	}

	/**
	 * Only the flag and the delay are compared, so conditions that differ only in segment, segment
	 * support or satisfied state are equal.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof RemoteShutdownCondition)) {
			return false;
		}
		RemoteShutdownCondition o = (RemoteShutdownCondition) obj;
		return (o.shutdownFlag == this.shutdownFlag && o.delayTime == this.delayTime);
	}

	/**
	 * This mixes the same two fields that equals compares, so equal objects hash alike; delay 300
	 * with flag 1 gives 3001.
	 */
	public int hashCode() {
		return delayTime * 10 + shutdownFlag;
	}

	public boolean isSatisfied() {
		return satisfied;
	}

	public void setSatisfied(boolean satisfied) {
		this.satisfied = satisfied;
	}

	public int getLoadSegment() {
		return loadSegment;
	}

	public void setLoadSegment(int loadSegment) {
		this.loadSegment = loadSegment;
	}

	public boolean isSupportLoadSegment() {
		return isSupportLoadSegment;
	}

	public void setSupportLoadSegment(boolean isSupportLoadSegment) {
		this.isSupportLoadSegment = isSupportLoadSegment;
	}

	

}
