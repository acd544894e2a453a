package manager2;

/**
 * Page of the modular UPS systems (protocols 6, 8 and 17; cabinet and module nodes too): the
 * standard page with moving flow arrows. maTimer steps cclarrow2 0..9 once a pass.
 */
@SuppressWarnings("serial")
public class Layout6 extends Layout5 {

	static int cclarrow2 = 0;

	/**
	 * Two units per step, so the arrows walk 0..18 units and start over.
	 */
	@Override
	protected int flowStep() {
		return cclarrow2 * 2;
	}
}
