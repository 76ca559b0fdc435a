/*
 * Checks InitLDAPServer on its own: init builds the tree on an empty directory once, and its
 * configuration methods share entries with ManagerLDAPServer.
 */
package merp.ldap.common.util;

import static merp.ldap.common.util.LdapDirectory.rows;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class InitLDAPServerTest {

	@Test
	void initSetsUpTheTreeThatManagerLDAPServerWorksInOnce() throws Exception {
		LdapDirectory.empty();
		InitLDAPServer init = new InitLDAPServer();
		// After init the admin user signs in with admin, the mode is MANUAL and no configuration
		// field exists.
		assertTrue(init.init());
		ManagerLDAPServer manager = new ManagerLDAPServer();
		assertTrue(manager.verifyUser("admin", "admin"));
		assertEquals("MANUAL", manager.getProcMode());
		assertNull(manager.getConfInfo());
		assertTrue(init.regConfInfo("color", "red"));
		assertArrayEquals(new String[][] {{"color", "red"}}, manager.getConfInfo());
		// A second init on a tree it has already set up returns false.
		assertFalse(init.init());
	}

	@Test
	void configFieldsAreAddedOnceListedAndDeleted() throws Exception {
		LdapDirectory.withBaseTree();
		InitLDAPServer init = new InitLDAPServer();
		assertNull(init.getConfInfo());
		assertTrue(init.regConfInfo("color", "red"));
		assertTrue(init.regConfInfo("size", "XL"));
		assertFalse(init.regConfInfo("color", "blue"));
		// The rows are sorted first, since the directory's order is its own.
		assertEquals(rows(new String[][] {{"color", "red"}, {"size", "XL"}}), rows(init.getConfInfo()));
		assertTrue(init.delConfInfo("color"));
		assertFalse(init.delConfInfo("color"));
		assertArrayEquals(new String[][] {{"size", "XL"}}, init.getConfInfo());
	}
}
