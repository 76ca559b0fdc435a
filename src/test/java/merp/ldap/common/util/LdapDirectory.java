package merp.ldap.common.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Test helper: restarts the slapd directory of ldap/slapd/start.sh with only the base entry.
 */
class LdapDirectory {

	/** An empty directory: dc=corp,dc=example alone. */
	static void empty() throws Exception {
		Process p = new ProcessBuilder("bash", "ldap/slapd/start.sh").inheritIO().start();
		if (p.waitFor() != 0) {
			throw new IllegalStateException("ldap/slapd/start.sh failed");
		}
	}

	/** An empty directory with the base tree that InitLDAPServer.init() sets up. */
	static void withBaseTree() throws Exception {
		empty();
		if (!new InitLDAPServer().init()) {
			throw new IllegalStateException("InitLDAPServer.init() failed");
		}
	}

	/** The connections open from this machine to port 389, as the kernel's tables list them. */
	static long openConnections() throws IOException {
		long open = 0;
		for (String table : new String[] {"/proc/net/tcp", "/proc/net/tcp6"}) {
			for (String line : Files.readAllLines(Path.of(table))) {
				String[] column = line.trim().split("\\s+");
				// the remote address ends in port 389 (hex 0185) and the state 01 is ESTABLISHED
				if (column[2].endsWith(":0185") && column[3].equals("01")) {
					open++;
				}
			}
		}
		return open;
	}

	/** A list's rows, each as text, in sorted order: the directory returns entries in an order of its own. */
	static List<String> rows(Object[][] rows) {
		List<String> text = new ArrayList<>();
		for (Object[] row : rows) {
			text.add(Arrays.toString(row));
		}
		Collections.sort(text);
		return text;
	}
}
