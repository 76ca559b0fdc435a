/*
 * Checks the user lists of ManagerLDAPServer over admin from the base tree plus ann and bob, all
 * three with every attribute that the jtty lists read.
 */
package merp.ldap.common.util;

import static merp.ldap.common.util.LdapDirectory.rows;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UserListTest {

	ManagerLDAPServer m;

	/**
	 * List rows are {uid, password, mail, display name, mobile, title, street, employee type},
	 * which is not the argument order of the register calls below.
	 */
	static final String[] ADMIN = {"admin", "admin", "admin@corp.example", "Admin", "100", "9", "HQ", "Ops"};
	static final String[] ANN = {"ann", "apw", "ann@corp.example", "Ann", "111", "1", "Beijing", "Sales"};
	static final String[] BOB = {"bob", "bpw", "bob@corp.example", "Bob", "222", "2", "Beijing", "IT"};
	static final String[] NONE = new String[8];

	/** admin, ann and bob, each with every attribute that the jtty lists read. */
	@BeforeEach
	void threeUsers() throws Exception {
		LdapDirectory.withBaseTree();
		m = new ManagerLDAPServer();
		// setUserInfojtty_all takes employee type before street, so Ops and HQ land in ADMIN's
		// last two columns as HQ, Ops.
		m.setUserInfojtty_all("admin", "admin", "admin@corp.example", "100", "Admin", "9", "Ops", "HQ");
		m.regUserjttyMes_y("ann", "apw", "ann@corp.example", "111", "Ann", "1", "Beijing", "Sales");
		m.regUserjttyMes_y("bob", "bpw", "bob@corp.example", "222", "Bob", "2", "Beijing", "IT");
	}

	@Test
	void listsHoldEveryUser() {
		m.regUserym("yan", "ypw", "yan@corp.example");
		// yan comes from regUserym, whose password these lists read as null.
		String[][] basic = {{"admin", "admin", "admin@corp.example"}, {"ann", "apw", "ann@corp.example"}, {"bob", "bpw", "bob@corp.example"},
				{"yan", null, "yan@corp.example"}};
		assertEquals(rows(basic), rows(m.getAllUser()));
		assertEquals(rows(basic), rows(m.getAllUserInfo()));
		assertEquals(rows(basic), rows(m.getAllUserym()));
		String[] only = m.getAllUseronly();
		Arrays.sort(only);
		assertArrayEquals(new String[] {"admin", "ann", "bob", "yan"}, only);
		assertEquals(4, m.getAllUserNumber());
	}

	@Test
	void jttyListsFillTheMatchingUsersAndLeaveEmptyRowsForTheRest() {
		m.regUserym("yan", "ypw", "yan@corp.example");
		// Each jtty list has one row per user, four here, with all-null rows for non-matches. The
		// two-argument form matches street and employee type, the one-argument form street only,
		// Dep employee type, and name the display name.
		assertEquals(rows(new String[][] {ANN, NONE, NONE, NONE}), rows(m.getAllUserjttMes_ym("Beijing", "Sales")));
		assertEquals(rows(new String[][] {ANN, BOB, NONE, NONE}), rows(m.getAllUserjttMes_ym("Beijing")));
		assertEquals(rows(new String[][] {BOB, NONE, NONE, NONE}), rows(m.getAllUserjttMes_ymDep("IT")));
		assertEquals(rows(new String[][] {ADMIN, NONE, NONE, NONE}), rows(m.getAllUserjttMes_name("Admin")));
		// With no match, the list holds four all-null rows, not null.
		assertEquals(rows(new String[][] {NONE, NONE, NONE, NONE}), rows(m.getAllUserjttMes_ym("HQ", "Sales")));
	}
}
