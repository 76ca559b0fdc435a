package merp.ldap.common.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class LDAPConnection{
	
	private static 		String 			m_LDAPIP;

	private static      String          FileEncoding;

	private static      String          ManagerPW;

	private static      String          AdminPW;

	private static InitPropLoader propLoader = new InitPropLoader();

	private static      LDAPConnection  instance = null;
	
	/**
	 * Reads LDAPIP, System, ManagerPW (the Manager's bind password) and AdminPW (the password
	 * that InitLDAPServer gives admin) from the FLAT section of <merpHome>/ini/ldap.ini.
	 */
	private void init(){
		String path = propLoader.getMerpHome();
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

	/**
	 * Opens a context on env whose close() first closes the search results and contexts that it
	 * handed out: each of them that is left open keeps the connection open.
	 */
	static DirContext open(Hashtable env) throws NamingException{
		final DirContext ctx = new InitialDirContext(env);
		final List<Object> handedOut = new ArrayList<Object>();
		return (DirContext) Proxy.newProxyInstance(LDAPConnection.class.getClassLoader(), new Class[] {DirContext.class}, (proxy, method, args) -> {
			if(method.getName().equals("close")){
				for(Object value : handedOut){
					if(value instanceof Context)
						((Context) value).close();
					else
						((NamingEnumeration) value).close();
				}
				handedOut.clear();
			}
			try{
				Object value = method.invoke(ctx, args);
				if(value instanceof NamingEnumeration || value instanceof Context)
					handedOut.add(value);
				return value;
			}catch(InvocationTargetException e){
				throw e.getCause();
			}
		});
	}

	/**
	 * Closes a context that open() gave, on every path of its caller; null is skipped.
	 */
	static void close(DirContext ctx){
		if(ctx == null)
			return;
		try{
			ctx.close();
		}catch(NamingException e){
			e.printStackTrace();
		}
	}

	public String getFileEncoding(){
		// Only "linux" maps to ISO-8859-1. Any other value maps to GBK.
		if(FileEncoding.equals("linux"))
			return "ISO-8859-1";
		else
			return "GBK";
	}
}
