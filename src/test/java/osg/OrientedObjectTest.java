/*
 * Checks that loading a missing file returns INVALID_INDEX, that a successful load's ID matches
 * getID, that a copy gets a different ID, and that after bindTo the copy reports the source's ID.
 */
package osg;

import static org.junit.Assert.*;

import org.junit.Test;

public class OrientedObjectTest {

	@Test
	public void loadCopyAndBind() {
		OrientedObject.setSearchPath("data");
		OrientedObject o = new OrientedObject();
		assertEquals(o.INVALID_INDEX, o.loadFromFile("missing.osg"));
		int id = o.loadFromFile("fountain.osg");
		assertTrue(id >= 0);
		assertEquals(id, o.getID());
		OrientedObject c = o.copy(true);
		assertNotEquals(id, c.getID());
		c.bindTo(o);
		assertEquals(id, c.getID());
	}
}
