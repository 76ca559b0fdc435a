/*
 * Exercises the application side of ManagerLDAPServer: catalogue entries with URL, description,
 * key and flag, each user's application entries with a state, and the lists that join the two.
 * Before each test the directory is restarted with the base tree and a new manager is built, so no
 * test sees another's entries. Lists are compared through rows, which sorts rows as text, because
 * the directory returns entries in its own order. A list position that matches nothing comes back
 * as an all-null row, such as NONE.
 */
package merp.ldap.common.util;

import static merp.ldap.common.util.LdapDirectory.rows;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ApplicationTest {

	ManagerLDAPServer m;

	/**
	 * Each app is {name, URL, description, key, flag}, the argument order of regAppInfoymall and
	 * the row order of getAllAppym; only MAIL has the public flag, so the public and privite lists
	 * split the catalogue one against two.
	 */
	static final String[] MAIL = {"mail", "http://mail.example", "Mail", "k1", "public"};
	static final String[] CRM = {"crm", "http://crm.example", "CRM", "k2", "privite"};
	static final String[] ERP = {"erp", "http://erp.example", "ERP", "k3", "privite"};
	/**
	 * Five nulls, the row a list leaves at a position whose entry does not match; it is compared
	 * with rows of the same length.
	 */
	static final String[] NONE = new String[5];

	@BeforeEach
	void freshDirectory() throws Exception {
		// The directory must be reset before the manager is built, so the manager starts on the
		// base tree alone.
		LdapDirectory.withBaseTree();
		m = new ManagerLDAPServer();
	}

	/** The catalogue: mail is public, crm and erp are private. */
	void catalogue() {
		for (String[] app : new String[][] {MAIL, CRM, ERP}) {
			assertTrue(m.regAppInfoymall(app[0], app[1], app[2], app[3], app[4]));
		}
	}

	/** A {name, description, URL, key, flag} row, the order of getAppInfoymAll. */
	static String[] info(String[] app) {
		return new String[] {app[0], app[2], app[1], app[3], app[4]};
	}

	@Test
	void catalogueEntriesAreRegisteredReadChangedAndDeleted() {
		assertTrue(m.regAppInfo("wiki", "http://wiki.example", "Wiki", "k0"));
		// A second registration under the same name is refused and keeps the first values, as the
		// next reads show.
		assertFalse(m.regAppInfo("wiki", "http://other.example", "Other", "k9"));
		// getAppInfo gives {name, description, URL}, getAppInfoym adds the key, and getAllApp rows
		// are {name, URL, description}.
		assertArrayEquals(new String[] {"wiki", "Wiki", "http://wiki.example"}, m.getAppInfo("wiki"));
		assertArrayEquals(new String[] {"wiki", "Wiki", "http://wiki.example", "k0"}, m.getAppInfoym("wiki"));
		assertArrayEquals(new String[][] {{"wiki", "http://wiki.example", "Wiki"}}, m.getAllApp());
		assertTrue(m.cheAppInfo("wiki"));
		assertTrue(m.delAppInfo("wiki"));
		assertFalse(m.cheAppInfo("wiki"));
		assertFalse(m.delAppInfo("wiki"));
		// Once the only entry is deleted, both readers give null rather than an empty array.
		assertNull(m.getAppInfo("wiki"));
		assertNull(m.getAllApp());

		catalogue();
		assertFalse(m.regAppInfoymall("crm", "http://x.example", "X", "k", "public"));
		assertArrayEquals(info(CRM), m.getAppInfoymAll("crm"));
		// setAppInfoym rewrites URL, description, key and flag of an existing entry; for an
		// unknown name it returns false and creates nothing.
		assertTrue(m.setAppInfoym("erp", "http://erp2.example", "ERP2", "k4", "public"));
		assertFalse(m.setAppInfoym("wiki", "http://wiki.example", "Wiki", "k0", "public"));
		String[] erp = {"erp", "http://erp2.example", "ERP2", "k4", "public"};
		assertArrayEquals(info(erp), m.getAppInfoymAll("erp"));
		assertEquals(rows(new String[][] {MAIL, CRM, erp}), rows(m.getAllAppym()));
		// getAllAppym_Max_lan returns 32 rows: with three entries, rows 3 to 31 stay all null.
		String[][] max = m.getAllAppym_Max_lan();
		assertEquals(32, max.length);
		assertEquals(rows(new String[][] {MAIL, CRM, erp}), rows(Arrays.copyOf(max, 3)));
		assertArrayEquals(NONE, max[31]);
		// Adds app3 to app32, 30 entries and 33 in all, so row 31 is filled while the length stays
		// at 32.
		for (int i = 3; i < 33; i++) {
			m.regAppInfoymall("app" + i, "http://app.example", "App", "k", "privite");
		}
		max = m.getAllAppym_Max_lan();
		assertEquals(32, max.length);
		assertNotNull(max[31][0]);
	}

	@Test
	void publicAndPrivateListsKeepOnlyTheirFlagsNames() {
		catalogue();
		// regAppInfo stores no flag, so wiki's flag column reads null.
		m.regAppInfo("wiki", "http://wiki.example", "Wiki", "k0");
		// getAllAppympub keeps a row for every entry but blanks the name unless the flag is
		// public; wiki, with no flag, loses its name too.
		String[] crmNameless = {null, "http://crm.example", "CRM", "k2", "privite"};
		String[] erpNameless = {null, "http://erp.example", "ERP", "k3", "privite"};
		String[] wikiNameless = {null, "http://wiki.example", "Wiki", "k0", null};
		assertEquals(rows(new String[][] {MAIL, crmNameless, erpNameless, wikiNameless}), rows(m.getAllAppympub()));
		// getAllAppympri keeps privite rows whole and turns every other entry into an all-null
		// row.
		assertEquals(rows(new String[][] {NONE, CRM, ERP, NONE}), rows(m.getAllAppympri()));
		String[] wiki = {"wiki", "http://wiki.example", "Wiki", "k0", null};
		assertEquals(rows(new String[][] {MAIL, CRM, ERP, wiki}), rows(m.getAllAppym()));
		assertArrayEquals(info(wiki), m.getAppInfoymAll("wiki"));
	}

	@Test
	void aUsersApplicationsFollowItsApplicationsAndTheirState() {
		catalogue();
		m.regUser("dan", "pw", "dan@corp.example");
		// A second regUserApp for the same user and app returns false; the first sets the state
		// APPLYUSE.
		assertTrue(m.regUserApp("dan", "crm", "http://dan.crm.example", "mine"));
		assertFalse(m.regUserApp("dan", "crm", "http://dan.crm.example", "mine"));
		assertTrue(m.searchUserApp("dan", "crm"));
		assertFalse(m.searchUserApp("dan", "erp"));
		assertEquals("APPLYUSE", m.getUserAppState("dan", "crm"));
		// getApplyUseApp gives the user's own URL and description passed to regUserApp, while the
		// lists below read the catalogue's values.
		assertArrayEquals(new String[][] {{"crm", "http://dan.crm.example", "mine"}}, m.getApplyUseApp("dan"));

		assertArrayEquals(new String[][] {{"crm", "CRM", "http://crm.example"}}, m.getUserApp("dan"));
		assertArrayEquals(new String[][] {info(CRM)}, m.getUserAppym("dan"));
		assertArrayEquals(new String[][] {info(CRM)}, m.getUserAppymEnd("dan"));
		// getUserAppymInfo filters the user's apps by flag; with no match it gives one all-null
		// row rather than null.
		assertArrayEquals(new String[][] {info(CRM)}, m.getUserAppymInfo("dan", "privite"));
		assertArrayEquals(new String[][] {NONE}, m.getUserAppymInfo("dan", "public"));
		assertArrayEquals(new String[][] {info(CRM)}, m.getUserAppymInfojtty("dan", "privite"));
		// getUserDynamicApp has one row per catalogue entry: filled only where the user lacks the
		// app and the flag matches, so erp for privite and mail for public.
		assertEquals(rows(new String[][] {NONE, NONE, ERP}), rows(m.getUserDynamicApp("dan", "privite")));
		assertEquals(rows(new String[][] {MAIL, NONE, NONE}), rows(m.getUserDynamicApp("dan", "public")));
		// getUserApplyingnew names only erp, the missing privite app, while getUserApplyingnewD
		// and getUserApplyingnewapp also include the missing public mail.
		assertEquals(rows(new String[][] {{null}, {null}, {"erp"}}), rows(names(m.getUserApplyingnew("dan"))));
		assertEquals(rows(new String[][] {{null}, {"mail"}, {"erp"}}), rows(names(m.getUserApplyingnewD("dan"))));
		assertEquals(rows(new String[][] {NONE, info(MAIL), info(ERP)}), rows(m.getUserApplyingnewapp("dan")));

		// With the state NO, getApplyUseApp gives null and getUserAppymEnd still lists crm, but
		// the jtty lists show an all-null row.
		assertTrue(m.setUserAppState("dan", "crm", "NO"));
		assertEquals("NO", m.getUserAppState("dan", "crm"));
		assertNull(m.getApplyUseApp("dan"));
		assertArrayEquals(new String[][] {info(CRM)}, m.getUserAppymEnd("dan"));
		assertArrayEquals(new String[][] {NONE}, m.getUserAppymEndjtty("dan"));
		assertArrayEquals(new String[][] {NONE}, m.getUserAppymInfojtty("dan", "privite"));

		// getAppUser gives {uid, password, mail} for each user who holds the app; getAppUserNumber
		// counts them and is 0 for an app nobody holds.
		assertArrayEquals(new String[][] {{"dan", "pw", "dan@corp.example"}}, m.getAppUser("crm"));
		assertEquals(1, m.getAppUserNumber("crm"));
		assertEquals(0, m.getAppUserNumber("erp"));
		assertTrue(m.delUserApp("dan", "crm"));
		assertFalse(m.delUserApp("dan", "crm"));
		// With no application entries left, getUserAppymEnd gives null, unlike the all-null row of
		// the next test.
		assertNull(m.getUserAppymEnd("dan"));
		assertEquals(0, m.getAppUserNumber("crm"));
	}

	@Test
	void anApplicationOutsideTheCatalogueGivesAnEmptyRowAndHidesNoOther() {
		m.regUser("dan", "pw", "dan@corp.example");
		// "gone" is not in the catalogue, so the joined lists give an all-null row: five columns
		// for the ym lists and three for getUserApp.
		m.regUserApp("dan", "gone", "http://gone.example", "Gone");
		assertArrayEquals(new String[][] {NONE}, m.getUserAppymEnd("dan"));
		assertArrayEquals(new String[][] {NONE}, m.getUserAppym("dan"));
		assertArrayEquals(new String[][] {new String[3]}, m.getUserApp("dan"));
		catalogue();
		m.regUserApp("dan", "crm", "http://dan.crm.example", "mine");
		// The unmatched gone entry still leaves mail and erp among the apps the user lacks.
		assertEquals(rows(new String[][] {{null}, {"mail"}, {"erp"}}), rows(names(m.getUserApplyingnewD("dan"))));
		assertEquals(rows(new String[][] {{null}, {null}, {"erp"}}), rows(names(m.getUserApplyingnew("dan"))));
	}

	@Test
	void regUserAppRegistersAnUnknownUserFirst() {
		// For an unknown user, regUserApp first creates a user entry holding the uid alone, so
		// password and mail read back null.
		assertTrue(m.regUserApp("eve", "crm", "http://eve.crm.example", "hers"));
		assertTrue(m.verifyUser("eve"));
		assertEquals("APPLYUSE", m.getUserAppState("eve", "crm"));
		String[][] eve = {{"eve", null, null}};
		assertArrayEquals(eve, m.getAppUser("crm"));
		// The admin row comes from the base tree that init sets up.
		assertEquals(rows(new String[][] {{"admin", "admin", "admin@company.example"}, eve[0]}), rows(m.getAllUserInfo()));
	}

	@Test
	void setPubInfoOpensThePublicApplicationsThatTheUserLacks() {
		m.regUser("dan", "pw", "dan@corp.example");
		// With no public app in the directory, setPubInfo returns false.
		assertFalse(m.setPubInfo("dan"));
		catalogue();
		// Each public app the user lacks is added in state YES; the privite crm is not added.
		assertTrue(m.setPubInfo("dan"));
		assertEquals("YES", m.getUserAppState("dan", "mail"));
		assertFalse(m.searchUserApp("dan", "crm"));
		m.regAppInfoymall("news", "http://news.example", "News", "k4", "public");
		// A later public app makes the call return true again and adds news, while mail keeps YES.
		assertTrue(m.setPubInfo("dan"));
		assertEquals("YES", m.getUserAppState("dan", "news"));
		assertEquals("YES", m.getUserAppState("dan", "mail"));
	}

	/**
	 * Wraps each name in a one-element row so that rows can sort and compare name lists.
	 */
	static String[][] names(String[] names) {
		String[][] rows = new String[names.length][];
		for (int i = 0; i < names.length; i++) {
			rows[i] = new String[] {names[i]};
		}
		return rows;
	}
}
