/*
 * Creates a native render window inside a host widget given its handle, then adds objects, draws
 * frames and releases it through native calls.
 */
package osg;

public class RenderWindow {

	static{
		System.loadLibrary("OSGWrapper");
	}
	
	private int index;
	
	private static native int createWindow(long handle);
	
	public RenderWindow(long ahandle){
		index = RenderWindow.createWindow(ahandle);
	}
	
	public native void addObject(OrientedObject object);
	
	public native void render();
	
	public native void dispose();
	
}
