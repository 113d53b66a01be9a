/*
 * Wraps a scene object held by the native OSGWrapper library, identified by an integer index
 * shared with native code and kept alive by reference counting through incRef and decRef. Loading,
 * transforms and child links are native calls, while bindTo, copy and finalization move or release
 * references from Java.
 */
package osg;

public final class OrientedObject {
	
	static{
		System.loadLibrary("OSGWrapper");
	}
	

	/**
	 * Drops this wrapper's native reference when the collector reclaims it, then marks the index
	 * invalid.
	 */
	protected void finalize() throws Throwable
	{
		try{
			decRef();
		}
		finally{
			super.finalize();
		}
		index = INVALID_INDEX;
	}
	
	public int getID(){
		return index;
	}
	
	// static methods
	
	public static native void setSearchPath(String path);
	public static native void appendToSearchPath(String path);
	
	public native int loadFromFile(String filename);
	
	// methods
	
	public native void translate(float[] vector);
	public native void rotate(float angle, float[] axis);
	public native void scale(float[] vector);
	public native void addChild(OrientedObject child);
    public native void removeChild(OrientedObject child);
    
	/**
	 * Releases the current reference before taking the other's index and adding one, so both
	 * wrappers then count against the same native object.
	 */
	public void bindTo(OrientedObject other){
		this.decRef();
		this.index = other.index;
		this.incRef();
	}
	
	/**
	 * Native code duplicates the object behind this index, deeply or shallowly per the flag, and
	 * returns the new index, which the fresh wrapper then references once.
	 */
	public OrientedObject copy(boolean deep){
		OrientedObject newobj = new OrientedObject();
		newobj.index = copy_private(deep);
		newobj.incRef();
		return newobj;
	}
	
	// internal jni methods
	protected native void incRef();
	protected native void decRef();
	
	protected native int copy_private(boolean deep);
	
	public final int INVALID_INDEX = -1;
	private int index = INVALID_INDEX;
	@SuppressWarnings("unused")
	private String name;
	
}
