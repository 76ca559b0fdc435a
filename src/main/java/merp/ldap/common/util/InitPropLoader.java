package merp.ldap.common.util;

import java.io.InputStream;
import java.util.Properties;

public class InitPropLoader {
	
	public InitPropLoader() {
		
	}
	
    /**
     * Resolves the application home directory from merpHome in merp_web.properties on the
     * classpath. If that is missing, it uses the working directory.
     */
    public String getMerpHome() {
        String jiveHome = null;
        Properties initProps = new Properties();

        InputStream in = null;
        try {
            // Attempt to load properties file.
            in = this.getClass().getResourceAsStream("/merp_web.properties");
            // A missing resource gives a null stream, and load then throws. initProps stays empty,
            // so the user.dir fallback applies.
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
            jiveHome = initProps.getProperty("merpHome");
            if (jiveHome != null) {
                // Trim off whitespace.
                jiveHome = jiveHome.trim();

                // Make sure there isn't a trailing slash.
                while ((jiveHome.endsWith("/")) ||  (jiveHome.endsWith("\\"))) {
                    // Strips every trailing separator, so "C:\merp\\" becomes "C:\merp".
                    jiveHome = jiveHome.substring(0, jiveHome.length() - 1);
                }
            }
        }

        // If the property is missing, fall back to the working directory.
        if (jiveHome == null) {
            jiveHome = System.getProperty("user.dir");
        }

        // This is a case-sensitive substring test anywhere in the path. "/opt/merp" becomes
        // "/opt/merp/ldap", while "/opt/ldaptools" is left as is.
        if(jiveHome.indexOf("ldap") == -1){
            jiveHome = new StringBuffer(jiveHome).append("/ldap").toString();
        }
        return jiveHome;
    }
    
    public static void main(String args[]) {
		new InitPropLoader();
	}
}
