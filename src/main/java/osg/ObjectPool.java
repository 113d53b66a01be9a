/*
 * An entry point whose main method does nothing when run.
 */
package osg;

public class ObjectPool {
	public static void main(String[] args) {
		
	}
}
