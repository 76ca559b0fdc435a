/*
 * Finds the program's home directory. It reads merpHome from /merp_web.properties on the
 * classpath, trims it and strips trailing slashes, and falls back to the working directory when
 * the file or the property is missing. It then appends /ldap unless the path already contains
 * "ldap". LDAPConnection uses the result to locate ini/ldap.ini.
 */
package merp.ldap.common.util;

import java.io.InputStream;
import java.util.Properties;

public class InitPropLoader {
	
	public InitPropLoader() {
		
	}
	
    public String getMerpHome() {
        String merpHome = null;
        Properties initProps = new Properties();

        InputStream in = null;
        try {
            // Attempt to load properties file.
            in = this.getClass().getResourceAsStream("/merp_web.properties");
            initProps.load(in);
        }
        catch (Exception e) {
            System.err.println("Error reading merp_web.properties in InitPropLoader!");
            System.out.println("请加入正确的‘merp_web.properties’文件！");
            e.printStackTrace();
        }
        finally {
            try {
                if (in != null) {
                    in.close();
                }
            }
            catch (Exception e) { }
        }

        // Get merpHome from property file.
        if (initProps != null) {
            merpHome = initProps.getProperty("merpHome");
            if (merpHome != null) {
                // Trim off whitespace.
                merpHome = merpHome.trim();

                // Make sure there isn't a trailing slash.
                while ((merpHome.endsWith("/")) ||  (merpHome.endsWith("\\"))) {
                    // For example, "/opt/merp//" becomes "/opt/merp".
                    merpHome = merpHome.substring(0, merpHome.length() - 1);
                }
            }
        }

        // If the property is missing, fall back to the working directory.
        if (merpHome == null) {
            merpHome = System.getProperty("user.dir");
        }

        // This is a plain substring test: "/opt/merp" becomes "/opt/merp/ldap", while
        // "/opt/ldaptools" is returned unchanged.
        if(merpHome.indexOf("ldap") == -1){
            merpHome = new StringBuffer(merpHome).append("/ldap").toString();
        }
        return merpHome;
    }
    
    public static void main(String args[]) {
		new InitPropLoader();
	}
}
