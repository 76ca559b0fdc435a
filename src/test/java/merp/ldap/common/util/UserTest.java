/*
 * Checks the user side of ManagerLDAPServer: the register forms and their readers, sign-in checks,
 * changes, extra attributes and deletion. Each test restarts the directory with its base tree, so
 * only admin exists at the start. Readers return {attribute, label, value} rows, whose values are
 * compared in order through values.
 */
package merp.ldap.common.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UserTest {

	ManagerLDAPServer m;

	@BeforeEach
	void freshDirectory() throws Exception {
		LdapDirectory.withBaseTree();
		m = new ManagerLDAPServer();
	}

	/** The value column of a reader's {attribute, label, value} rows. */
	static String[] values(String[][] rows) {
		// Takes column 2, the value, of each row.
		String[] v = new String[rows.length];
		for (int i = 0; i < rows.length; i++) {
			v[i] = rows[i][2];
		}
		return v;
	}

	@Test
	void eachRegisterFormStoresWhatItsReadersReadBackOnce() {
		assertTrue(m.regUser("ann", "pw", "ann@corp.example"));
		assertArrayEquals(new String[] {"ann", "pw", "ann@corp.example"}, values(m.getUserInfo("ann")));
		assertTrue(m.regUser("bare"));
		// regUser with a uid alone stores an empty password and the mail nomail.
		assertArrayEquals(new String[] {"bare", "", "nomail"}, values(m.getUserInfo("bare")));
		assertTrue(m.regUserym("yan", "ypw", "yan@corp.example"));
		assertTrue(m.searchUserym("yan", "ypw"));
		assertTrue(m.regUserym1("yo", "opw", "yo@corp.example", "1"));
		assertTrue(m.searchUserym("yo", "opw"));
		assertTrue(m.setUserInfojtty("yo", "opw", "yo@corp.example", "130", "Yo"));
		// regUserym1's fourth argument reads back as the title, row 5, and setUserInfojtty leaves
		// it as it is.
		assertEquals("1", m.getUserInfojttyMes("yo")[5][2]);
		assertTrue(m.regUserjtty("jo", "jpw", "jo@corp.example", "131", "Jo"));
		// getUserInfojtty gives uid, password, display name, mobile and mail, in that order.
		assertArrayEquals(new String[] {"jo", "jpw", "Jo", "131", "jo@corp.example"}, values(m.getUserInfojtty("jo")));
		assertTrue(m.regUserjttyMes("jm", "mpw", "jm@corp.example", "132", "Jm", "2"));
		assertArrayEquals(new String[] {"jm", "mpw", "Jm", "132", "jm@corp.example", "2"}, values(m.getUserInfojttyMes("jm")));
		assertTrue(m.regUserjttyMes_y("jy", "ypw", "jy@corp.example", "133", "Jy", "3", "Beijing", "Sales"));
		assertArrayEquals(new String[] {"jy", "ypw", "Jy", "133", "jy@corp.example", "3", "Beijing", "Sales"},
				values(m.getUserInfojttyMes_("jy")));

		// Every register form refuses an existing uid, and ann's first values stay.
		assertFalse(m.regUser("ann", "other", "x@corp.example"));
		assertFalse(m.regUser("ann"));
		assertFalse(m.regUserym("ann", "p", "x@corp.example"));
		assertFalse(m.regUserym1("ann", "p", "x@corp.example", "1"));
		assertFalse(m.regUserjtty("ann", "p", "x@corp.example", "1", "X"));
		assertFalse(m.regUserjttyMes("ann", "p", "x@corp.example", "1", "X", "1"));
		assertFalse(m.regUserjttyMes_y("ann", "p", "x@corp.example", "1", "X", "1", "U", "D"));
		assertArrayEquals(new String[] {"ann", "pw", "ann@corp.example"}, values(m.getUserInfo("ann")));
	}

	@Test
	void aNameWithACommaGetsAnEntryOfItsOwn() {
		// A comma in the name still works across register, sign-in, change, application and
		// delete.
		assertTrue(m.regUser("Smith, Ann", "pw", "ann@corp.example"));
		assertTrue(m.verifyUser("Smith, Ann", "pw"));
		assertTrue(m.setUserInfo("Smith, Ann", "pw2", "ann@corp.example"));
		assertTrue(m.verifyUser("Smith, Ann", "pw2"));
		assertTrue(m.regUserApp("Smith, Ann", "crm", "http://crm.example", "CRM"));
		assertTrue(m.searchUserApp("Smith, Ann", "crm"));
		assertTrue(m.delUser("Smith, Ann"));
		assertFalse(m.verifyUser("Smith, Ann"));
	}

	@Test
	void signInChecksUidPasswordAndMail() {
		m.regUser("ann", "pw", "ann@corp.example");
		m.regUserym("yan", "ypw", "yan@corp.example");
		assertTrue(m.verifyUser("ann"));
		assertFalse(m.verifyUser("ghost"));
		assertTrue(m.verifyUser("ann", "pw"));
		assertFalse(m.verifyUser("ann", "wrong"));
		assertTrue(m.searchUser("yan"));
		assertFalse(m.searchUser("ghost"));
		assertTrue(m.searchUserym("yan", "ypw"));
		assertFalse(m.searchUserym("yan", "wrong"));
		assertTrue(m.verifyMail("yan@corp.example"));
		assertFalse(m.verifyMail("ghost@corp.example"));
	}

	@Test
	void callsCloseTheirConnections() throws Exception {
		m.regUser("ann", "pw", "ann@corp.example");
		// Counts the open connections to port 389 before the calls; the same count afterwards
		// shows that none of these calls leaves a connection open.
		long open = LdapDirectory.openConnections();
		assertTrue(m.verifyUser("ann", "pw"));
		assertFalse(m.regUser("ann", "pw", "ann@corp.example"));
		assertTrue(m.regUser("bob", "pw", "bob@corp.example"));
		assertTrue(m.setUserInfo("ann", "pw2", "ann@corp.example"));
		// Three users: admin from the base tree, ann and bob.
		assertEquals(3, m.getAllUserInfo().length);
		assertEquals(open, LdapDirectory.openConnections());
	}

	@Test
	void readersGiveNamedRowsAndNullForAnUnknownUser() {
		m.regUserjttyMes_y("jy", "ypw", "jy@corp.example", "133", "Jy", "3", "Beijing", "Sales");
		String[][] rows = m.getUserInfojttyMes_("jy");
		String[] names = {"uid", "userPassword", "displayName", "mobile", "mail", "title", "street", "employeeType"};
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], rows[i][0]);
		}

		// An unknown user gives null from every reader, not an empty array.
		assertNull(m.getUserInfo("ghost"));
		assertNull(m.getUserInfoym("ghost"));
		assertNull(m.getUserInfojtty("ghost"));
		assertNull(m.getUserInfojttyMes("ghost"));
		assertNull(m.getUserInfojttyMes_("ghost"));
	}

	@Test
	void changesReachTheReaders() {
		m.regUserjttyMes_y("jy", "p0", "jy@corp.example", "133", "Jy", "3", "Beijing", "Sales");
		assertTrue(m.setUserInfo("jy", "p1", "m1@corp.example"));
		assertArrayEquals(new String[] {"jy", "p1", "m1@corp.example"}, values(m.getUserInfo("jy")));
		// The two-argument setUserInfoym changes only the password; the four-argument form also
		// sets mail and title.
		assertTrue(m.setUserInfoym("jy", "p2"));
		assertTrue(m.verifyUser("jy", "p2"));
		assertTrue(m.setUserInfoym("jy", "p3", "m3@corp.example", "4"));
		assertArrayEquals(new String[] {"jy", "p3", "Jy", "133", "m3@corp.example", "4"}, values(m.getUserInfojttyMes("jy")));
		assertTrue(m.setUserInfoymadmin("jy", "p4", "m4@corp.example", "http://check.example/jy"));
		// getUserInfoym gives uid, password, mail and the check URL set by setUserInfoymadmin.
		assertArrayEquals(new String[] {"jy", "p4", "m4@corp.example", "http://check.example/jy"}, values(m.getUserInfoym("jy")));
		assertTrue(m.setUserInfojtty("jy", "p5", "m5@corp.example", "150", "Jay"));
		assertArrayEquals(new String[] {"jy", "p5", "Jay", "150", "m5@corp.example"}, values(m.getUserInfojtty("jy")));
		// Employee type comes before street here, so IT and Shanghai read back as Shanghai, IT.
		assertTrue(m.setUserInfojtty_all("jy", "p6", "m6@corp.example", "160", "J", "5", "IT", "Shanghai"));
		assertArrayEquals(new String[] {"jy", "p6", "J", "160", "m6@corp.example", "5", "Shanghai", "IT"},
				values(m.getUserInfojttyMes_("jy")));

		// Each pair is an attribute and its value, so this form also adds the Application value
		// crm.
		assertTrue(m.setUserInfo(new String[][] {{"uid", "jy"}, {"userPassword", "p7"}, {"mail", "m7@corp.example"}, {"Application", "crm"}}));
		assertTrue(m.verifyUser("jy", "p7"));
		assertTrue(m.searchUserApp("jy", "crm"));
		// The extra attributes replace the user's Application values: erp is found and crm no
		// longer is.
		assertTrue(m.setUserInfo("jy", "p8", "m8@corp.example", new String[][] {{"Application", "erp"}}));
		assertTrue(m.verifyUser("jy", "p8"));
		assertTrue(m.searchUserApp("jy", "erp"));
		assertFalse(m.searchUserApp("jy", "crm"));

		// regUserAttr only adds an attribute the user lacks; Application already holds erp, so it
		// is refused.
		assertTrue(m.regUserAttr("jy", "Role", "boss"));
		assertFalse(m.regUserAttr("jy", "Role", "clerk"));
		assertFalse(m.regUserAttr("jy", "Application", "crm"));

		m.regUserjttyMes("jm", "mpw", "jm@corp.example", "132", "Jm", "2");
		// regUserjttyMes sets no street or employee type, and getUserInfojttyMes_ gives null for
		// such a user until addUserDesym sets the street.
		assertNull(m.getUserInfojttyMes_("jm"));
		assertTrue(m.addUserDesym("jm"));
		assertNotNull(m.getUserInfojttyMes_("jm")[6][2]);
	}

	@Test
	void changesOfAnUnknownUserAreRefused() {
		// Every setter returns false for an unknown user instead of creating it.
		assertFalse(m.setUserInfo("ghost", "p", "g@corp.example"));
		assertFalse(m.setUserInfo(new String[][] {{"uid", "ghost"}, {"userPassword", "p"}, {"mail", "g@corp.example"}}));
		assertFalse(m.setUserInfo("ghost", "p", "g@corp.example", null));
		assertFalse(m.setUserInfoym("ghost", "p"));
		assertFalse(m.setUserInfoym("ghost", "p", "g@corp.example", "1"));
		assertFalse(m.setUserInfoymadmin("ghost", "p", "g@corp.example", "http://check.example/g"));
		assertFalse(m.setUserInfojtty("ghost", "p", "g@corp.example", "1", "G"));
		assertFalse(m.setUserInfojtty_all("ghost", "p", "g@corp.example", "1", "G", "1", "D", "U"));
		assertFalse(m.regUserAttr("ghost", "Role", "boss"));
		assertFalse(m.addUserDesym("ghost"));
	}

	@Test
	void delUserRemovesTheUserWithItsApplicationEntries() {
		m.regUser("ann", "pw", "ann@corp.example");
		m.regUserApp("ann", "crm", "http://crm.example", "CRM");
		m.regUserAttr("ann", "Role", "boss");
		// delUser also removes the user's application entries, so registering ann again does not
		// bring crm back.
		assertTrue(m.delUser("ann"));
		assertFalse(m.verifyUser("ann"));
		assertFalse(m.searchUserApp("ann", "crm"));
		assertFalse(m.delUser("ann"));
		assertTrue(m.regUser("ann", "pw2", "ann@corp.example"));
		assertFalse(m.searchUserApp("ann", "crm"));
	}
}
