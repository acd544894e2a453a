/*
 * Holds the captions for the test-control view, one string per button, title or field.
 * getLabelControl fills it for the current language, and forwardToControl adds it to the model
 * under its default class-derived name.
 */
package web.model;

public class LabelControl {

	/**
	 * No field has a default, so any caption the service does not set is null when the view reads
	 * it.
	 */
	private String ok;
	private String cancel;
	private String title;
	private String quicktest;
	private String timetest;
	private String deeptest;
	private String canceltest;
	private String testtime;
	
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
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getQuicktest() {
		return quicktest;
	}
	public void setQuicktest(String quicktest) {
		this.quicktest = quicktest;
	}
	public String getTimetest() {
		return timetest;
	}
	public void setTimetest(String timetest) {
		this.timetest = timetest;
	}
	public String getDeeptest() {
		return deeptest;
	}
	public void setDeeptest(String deeptest) {
		this.deeptest = deeptest;
	}
	public String getCanceltest() {
		return canceltest;
	}
	public void setCanceltest(String canceltest) {
		this.canceltest = canceltest;
	}
	public String getTesttime() {
		return testtime;
	}
	public void setTesttime(String testtime) {
		this.testtime = testtime;
	}

}
