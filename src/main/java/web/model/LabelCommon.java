/*
 * Holds five text labels as a plain bean with one getter and one setter per field; each field
 * stays null until its setter is called.
 */
package web.model;

/**
 * Texts shared by the list and language pages.
 */
public class LabelCommon {

	private String ok;
	private String cancel;
	private String home;
	private String lists;
	/**
	 * Holds a label text, not a language id: this getLanguage returns a String, unlike the int
	 * from IDeviceDao.getLanguage.
	 */
	private String language;

	public String getOk() {
		return ok;
	}
	public void setOk(String ok) {
		this.ok = ok;
	}

	public String getCancel() {
		return cancel;
	}
	public void setCancel(String cancel) {
		this.cancel = cancel;
	}

	public String getHome() {
		return home;
	}
	public void setHome(String home) {
		this.home = home;
	}

	public String getLists() {
		return lists;
	}
	public void setLists(String lists) {
		this.lists = lists;
	}

	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}

}
