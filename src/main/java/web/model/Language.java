/*
 * Pairs a numeric language id with its display label; getLanguages returns a list of these for the
 * language selection page.
 */
package web.model;

public class Language {

	private int lanId;
	private String label;
	
	public Language() {
		super();
	}

	public Language(int lanId, String label) {
		super();
		this.lanId = lanId;
		this.label = label;
	}

	public int getLanId() {
		return lanId;
	}
	public void setLanId(int lanId) {
		this.lanId = lanId;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	
}
