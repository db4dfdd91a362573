/*
 * Callbacks MainActivity implements: setColor opens the color picker, and the rest log events.
 */
package electric.screen.prank.brokencrack;

public interface setInterface {

	public void setColor();

	public void jfShow();

	public void clickAD();
	public void clickChange();
	public void clickRate();
	
	public void clickExit();
}
