package merp.ldap.common.util;

public class LDAPConnection{
	
	private static 		String 			m_LDAPIP;

	private static      String          FileEncoding;

	private static InitPropLoader Path = new InitPropLoader();

	private static      LDAPConnection  instance = null;
	
	/**
	 * Reads LDAPIP and System from the FLAT section of <merpHome>/ini/ldap.ini.
	 */
	private void init(){
		String path = Path.getMerpHome();
		path = new StringBuffer(path).append("/ini/ldap.ini").toString();
		m_LDAPIP = ProfileUtil.getProfileString(path,"FLAT","LDAPIP","");
		FileEncoding = ProfileUtil.getProfileString(path,"FLAT","System","");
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

	public String getFileEncoding(){
		// Only "linux" maps to ISO-8859-1. Any other value maps to GBK.
		if(FileEncoding.equals("linux"))
			return "ISO-8859-1";
		else
			return "GBK";
	}
}
