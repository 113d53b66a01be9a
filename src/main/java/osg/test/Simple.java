/*
 * Opens an SWT shell holding two groups, builds a render window on each group's native handle,
 * loads one model and shows it in both windows. Each loop pass dispatches events, renders both
 * windows and turns the model about the x axis until the shell closes, after which windows and
 * display are disposed.
 */
package osg.test;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

import osg.OrientedObject;
import osg.RenderWindow;

public class Simple {

	public static void main(String[] args) {
	    Display display = new Display();
	    Shell shell = new Shell(display);
	    shell.setLayout(new FillLayout());
	    shell.setSize(800, 800);
	    
	    Group group = new Group(shell, SWT.NONE);
	    Group group2 = new Group(shell, SWT.NONE);
	    
	    shell.open();
	    
	    RenderWindow r1 = new RenderWindow(group.handle);
	    RenderWindow r2 = new RenderWindow(group2.handle);
	    
	    OrientedObject o1 = new OrientedObject();
	    // The search path is extended before loading so the bare file name below can be found in
	    // that folder.
	    OrientedObject.appendToSearchPath("C:\\Builds\\OSG_OP_OT-0.9.9\\OpenSceneGraph-Data");
	    o1.loadFromFile("fountain.osg");
	    
	    r1.addObject(o1);
	    r2.addObject(o1);
	    
	    while(shell.isDisposed() == false){
	    	display.readAndDispatch();
	    	
	    	r1.render();
	    	r2.render();
	    	
	    	// Each pass adds a fixed 0.2 turn, so spin speed follows the loop rate.
	    	float delta = 0.2f;
	    	
	    	float[] axis = {1,0,0};
	    	o1.rotate(delta, axis);
	    }
	    
	    r1.dispose();
	    r2.dispose();
	    
	    display.dispose();
	}
	
}
