package web.model;

/**
 * The control form: action tq (quick test), td (timed test of time minutes), tl (test until low battery), other (cancel test); the test kinds the UPS supports; the form's error texts (blank, not a number, out of range).
 */
public class Test {

	private String action;
	private int time;
	private boolean supportDeepTest;
	private boolean supportTimeTest;
	private String error1;
	private String error2;
	private String error3;

	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}

	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}

	public boolean isSupportDeepTest() {
		return supportDeepTest;
	}
	public void setSupportDeepTest(boolean supportDeepTest) {
		this.supportDeepTest = supportDeepTest;
	}

	public boolean isSupportTimeTest() {
		return supportTimeTest;
	}
	public void setSupportTimeTest(boolean supportTimeTest) {
		this.supportTimeTest = supportTimeTest;
	}

	public String getError1() {
		return error1;
	}
	public void setError1(String error1) {
		this.error1 = error1;
	}

	public String getError2() {
		return error2;
	}
	public void setError2(String error2) {
		this.error2 = error2;
	}

	public String getError3() {
		return error3;
	}
	public void setError3(String error3) {
		this.error3 = error3;
	}

}
