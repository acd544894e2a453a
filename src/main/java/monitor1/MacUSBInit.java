/*
 * When started, calls Init on a new WindowsUSB from its own thread.
 */
package monitor1;

public class MacUSBInit extends Thread {
	WindowsUSB usb = new WindowsUSB();
    
    public void run() {
    	usb.Init();
    }
}
