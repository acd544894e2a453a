/*
 * Holds the five texts of the login page as a plain bean; nothing is checked or defaulted, so any
 * text that was never set reads null.
 */
package web.model;

/**
 * Texts of the login page.
 */
public class LabelLogin {

	private String ok;
	private String cancel;
	private String title;
	private String password;
	private String error;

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

	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}

	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}

}
