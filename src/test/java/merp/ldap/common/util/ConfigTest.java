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
	}

	@Test
	void procModeIsKeptOnTheApplicationBranch() {
		assertTrue(m.setProcMode("AUTO"));
		assertEquals("AUTO", m.getProcMode());
	}

	@Test
	void explicitSettingsBindWithTheGivenManagerPassword() {
		String host = "ldap://" + LDAPConnection.getInstance().getLDAPIP() + ":389";
		try {
			new ManagerLDAPServer("com.sun.jndi.ldap.LdapCtxFactory", host, "dc=corp,dc=example", "simple",
					"cn=Manager,dc=corp,dc=example", "wrong");
			assertFalse(m.setProcMode("AUTO"));
			new ManagerLDAPServer("com.sun.jndi.ldap.LdapCtxFactory", host, "dc=corp,dc=example", "simple",
					"cn=Manager,dc=corp,dc=example", "<LDAP_MANAGER_PASSWORD>");
			assertTrue(m.setProcMode("AUTO"));
		} finally {
			new ManagerLDAPServer();
		}
		assertEquals("AUTO", m.getProcMode());
	}
}
