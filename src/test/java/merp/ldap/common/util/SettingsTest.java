/*
 * Checks where settings come from and how ProfileUtil reads and writes ini files. The file tests
 * use a temporary directory that JUnit creates for each test.
 */
package merp.ldap.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {

	@TempDir
	Path dir;

	@Test
	void settingsComeFromTheProjectsLdapIni() {
		String home = new InitPropLoader().getMerpHome();
		// The home is relative, so the tests must run from the project's root.
		assertEquals("./ldap", home);
		assertTrue(new File(home, "ini/ldap.ini").isFile());
		assertEquals("127.0.0.1", LDAPConnection.getInstance().getLDAPIP());
		assertEquals("ISO-8859-1", LDAPConnection.getInstance().getFileEncoding());
	}

	@Test
	void readsFallBackToTheDefault() throws Exception {
		Path ini = dir.resolve("a.ini");
		Files.write(ini, List.of("[A]", "name = x=y", "port=8080", "count=1,000", "[B]", "other=2"));
		String f = ini.toString();
		// Section and key match regardless of case, spaces around the first = are dropped, and
		// everything after it is the value.
		assertEquals("x=y", ProfileUtil.getProfileString(f, "a", "NAME", "d"));
		assertEquals(8080, ProfileUtil.getProfileInt(f, "A", "port", 1));
		assertEquals("d", ProfileUtil.getProfileString(dir.resolve("none.ini").toString(), "A", "name", "d"));
		assertEquals("d", ProfileUtil.getProfileString(f, "A", "missing", "d"));
		// A key under another section is not found, and a value that is not a number, such as
		// 1,000, falls back to the default.
		assertEquals("d", ProfileUtil.getProfileString(f, "A", "other", "d"));
		assertEquals(7, ProfileUtil.getProfileInt(f, "A", "count", 7));
		assertEquals(7, ProfileUtil.getProfileInt(f, "A", "missing", 7));
	}

	@Test
	void writesReplaceInsertUnderTheHeaderOrAppendASection() throws Exception {
		Path ini = dir.resolve("w.ini");
		Files.write(ini, List.of("[A]", "k = 1", "j=2", "[B]", "m=3"));
		String f = ini.toString();
		// Values are trimmed, and an existing key's line is replaced in place.
		assertTrue(ProfileUtil.writeProfileString(f, "A", "j", " 20 "));
		assertTrue(ProfileUtil.writeProfileString(f, "B", "n", "4"));
		assertTrue(ProfileUtil.writeProfileString(f, "C", "p", "5"));
		// A new key goes right under its section's header, and an unknown section is appended at
		// the end, followed by an empty line.
		assertEquals(List.of("[A]", "k = 1", "j=20", "[B]", "n=4", "m=3", "[C]", "p=5", ""), Files.readAllLines(ini));
		assertEquals("4", ProfileUtil.getProfileString(f, "B", "n", "d"));
	}
}
