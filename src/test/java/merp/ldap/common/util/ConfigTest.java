/*
 * Checks the configuration fields and processing mode that ManagerLDAPServer keeps in the
 * directory, and the constructor that takes explicit connection settings. Each test restarts the
 * directory with its base tree before it builds the manager.
 */
package merp.ldap.common.util;

import static merp.ldap.common.util.LdapDirectory.rows;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigTest {

	ManagerLDAPServer m;

	@BeforeEach
	void freshDirectory() throws Exception {
		LdapDirectory.withBaseTree();
		m = new ManagerLDAPServer();
	}

	@Test
	void configFieldsAreRegisteredChangedListedAndDeleted() {
		// getConfInfoLdap reads the field registered on the next line, and is null until that
		// field exists.
		assertNull(m.getConfInfoLdap());
		assertTrue(m.regConfInfo("LDAP端验证路径", "ldap://old"));
		assertTrue(m.regConfInfo("color", "red"));
		assertFalse(m.regConfInfo("color", "blue"));
		assertTrue(m.setConfInfo("LDAP端验证路径", "ldap://new"));
		assertFalse(m.setConfInfo("size", "XL"));
		assertEquals(rows(new String[][] {{"LDAP端验证路径", "ldap://new"}, {"color", "red"}}), rows(m.getConfInfo()));
		assertEquals("ldap://new", m.getConfInfoLdap());
		assertTrue(m.delConfInfo("color"));
		assertFalse(m.delConfInfo("color"));
		assertEquals(rows(new String[][] {{"LDAP端验证路径", "ldap://new"}}), rows(m.getConfInfo()));
		assertTrue(m.regConfInfo("color", "red"));
		assertTrue(m.delConfInfo("LDAP端验证路径"));
		// Deleting that key makes getConfInfoLdap null again, while color stays.
		assertNull(m.getConfInfoLdap());
	}

	@Test
	void procModeIsKeptOnTheApplicationBranch() {
		assertTrue(m.setProcMode("AUTO"));
		assertEquals("AUTO", m.getProcMode());
	}

	@Test
	void explicitSettingsBindWithTheGivenManagerPasswordForThatInstanceAlone() {
		// The host comes from the IP in the shared LDAPConnection settings, with port 389.
		String host = "ldap://" + LDAPConnection.getInstance().getLDAPIP() + ":389";
		ManagerLDAPServer wrong = new ManagerLDAPServer("com.sun.jndi.ldap.LdapCtxFactory", host, "dc=corp,dc=example",
				"simple", "cn=Manager,dc=corp,dc=example", "wrong");
		// A wrong manager password makes the call return false for that instance only; m still
		// writes, and right's write is seen by m.
		assertFalse(wrong.setProcMode("AUTO"));
		assertTrue(m.setProcMode("AUTO"));
		ManagerLDAPServer right = new ManagerLDAPServer("com.sun.jndi.ldap.LdapCtxFactory", host, "dc=corp,dc=example",
				"simple", "cn=Manager,dc=corp,dc=example", LDAPConnection.getInstance().getManagerPW());
		assertTrue(right.setProcMode("SEMI"));
		assertFalse(wrong.setProcMode("AUTO"));
		assertEquals("SEMI", m.getProcMode());
	}
}
