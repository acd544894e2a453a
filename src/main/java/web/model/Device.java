/*
 * Bean for one entry in the device list, returned by list and listJson: identity and addressing
 * fields together with display status, an icon name and a warning flag. Every field is set only
 * through setters, with no validation or checks between fields.
 */
package web.model;

import web.common.Constants;

public class Device implements Constants {

	private int id;
	private int protocol;
	private String key;
	private int portIndex; //Address
	private int upsIndex; //Address
	private String ip;
	
	private String statusIcon;
	/**
	 * Only status defaults to NODATA; statusIcon, key and ip stay null until they are set.
	 */
	private String status = NODATA;
	private boolean hasWarn;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getProtocol() {
		return protocol;
	}
	public void setProtocol(int protocol) {
		this.protocol = protocol;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public int getPortIndex() {
		return portIndex;
	}
	public void setPortIndex(int portIndex) {
		this.portIndex = portIndex;
	}
	public int getUpsIndex() {
		return upsIndex;
	}
	public void setUpsIndex(int upsIndex) {
		this.upsIndex = upsIndex;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getStatusIcon() {
		return statusIcon;
	}
	public void setStatusIcon(String statusIcon) {
		this.statusIcon = statusIcon;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * The is-prefixed getter makes bean-based tools expose this flag as the property hasWarn.
	 */
	public boolean isHasWarn() {
		return hasWarn;
	}
	public void setHasWarn(boolean hasWarn) {
		this.hasWarn = hasWarn;
	}
	
}
