package merp.ldap.common.util;

public class LDAPConnection{
	
	private static 		String 			m_LDAPIP;

	private static      String          FileEncoding;

	private static      String          ManagerPW;

	private static      String          AdminPW;

	private static InitPropLoader Path = new InitPropLoader();

	private static      LDAPConnection  instance = null;
	
	/**
	 * Reads LDAPIP, System, ManagerPW (the Manager's bind password) and AdminPW (the password
	 * that InitLDAPServer gives admin) from the FLAT section of <merpHome>/ini/ldap.ini.
	 */
	private void init(){
		String path = Path.getMerpHome();
		path = new StringBuffer(path).append("/ini/ldap.ini").toString();
		m_LDAPIP = ProfileUtil.getProfileString(path,"FLAT","LDAPIP","");
		FileEncoding = ProfileUtil.getProfileString(path,"FLAT","System","");
		ManagerPW = ProfileUtil.getProfileString(path,"FLAT","ManagerPW","");
		AdminPW = ProfileUtil.getProfileString(path,"FLAT","AdminPW","");
	}
	
	private LDAPConnection(){
		init();
	}
	
	public static LDAPConnection getInstance(){

		if(instance == null) {
			instance = new LDAPConnection();
		}

		return instance;
	}
	
	public void setLDAPIP(String LDAPPath){
		m_LDAPIP = LDAPPath;
	}
	
	public String getLDAPIP(){
		return m_LDAPIP;
	}

	public String getManagerPW(){
		return ManagerPW;
	}

	public String getAdminPW(){
		return AdminPW;
	}

	public String getFileEncoding(){
		// Only "linux" maps to ISO-8859-1. Any other value maps to GBK.
		if(FileEncoding.equals("linux"))
			return "ISO-8859-1";
		else
			return "GBK";
	}
}
