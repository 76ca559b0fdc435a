import java.util.Arrays;

import merp.ldap.common.util.ManagerLDAPServer;

/**
 * Uses ManagerLDAPServer as the web side does: register a user, sign in, register an application,
 * apply for it and list the user's applications. Run from the project's root after InitLDAPServer's main.
 */
public class Example {

	public static void main(String[] args) {
		ManagerLDAPServer ldap = new ManagerLDAPServer();
		System.out.println("regUser: " + ldap.regUser("alice", "secret", "alice@corp.example"));
		System.out.println("verifyUser: " + ldap.verifyUser("alice", "secret"));
		System.out.println("regAppInfoymall: " + ldap.regAppInfoymall("crm", "http://crm.corp.example", "CRM", "crm-key", "public"));
		System.out.println("regUserApp: " + ldap.regUserApp("alice", "crm", "http://crm.corp.example", "CRM"));
		System.out.println("getUserAppymEnd: " + Arrays.deepToString(ldap.getUserAppymEnd("alice")));
	}
}
