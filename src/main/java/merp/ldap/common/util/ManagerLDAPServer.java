/*
 * Manages an LDAP directory through JNDI: user entries under ou=User, an ou=Application child
 * under each user naming the applications granted to that user, an application catalog under the
 * top-level ou=Application, and name/description pairs under ou=Config. Most public operations
 * build their own environment from the connection fields set by a constructor, open a fresh
 * DirContext through LDAPConnection.open and pass it to LDAPConnection.close in a finally block.
 * Caught failures are printed and returned as false, null or 0. Most listing methods run one
 * search twice, counting on one pass to size the array filled on the other; composite methods such
 * as setPubInfo and getAppUser chain other public methods.
 */
package merp.ldap.common.util;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Rdn;

/**
 * LDAP管理类
 *
 */
public class ManagerLDAPServer {
    
    /**
     * Class name of the JNDI initial-context factory put under Context.INITIAL_CONTEXT_FACTORY in
     * every environment this class builds; the no-argument constructor selects the JDK's built-in
     * LDAP provider.
     */
    private String INITCTX = "";

    private String MY_HOST = "";

    private String MY_SEARCHBASE = "";

    /**
     * Value sent as Context.SECURITY_AUTHENTICATION, simple by default. Only methods that also
     * send MY_DN and MY_PW include it; the anonymous lookups (verifyUser, searchUser,
     * searchUserym, verifyMail) leave all three out.
     */
    private String MY_AUTH = "";

    /**
     * Bind DN used as Context.SECURITY_PRINCIPAL for every write and for the administrative reads.
     */
    private String MY_DN = ""; //root identify

    /**
     * Credentials paired with MY_DN, taken from the LDAPConnection singleton by the no-argument
     * constructor. A null here makes every administrative method throw NullPointerException before
     * its try block, because Hashtable.put rejects null values.
     */
    private String MY_PW = "";

    /**
     * Search filter shared by the filter-based searches. Each method that uses it assigns it
     * first, so a method that reads it after calling another method of this class sees whatever
     * that inner call assigned.
     */
    private String MY_FILTER = "";
    
    /**
     * Fixed number of rows getAllAppym_Max_lan returns: catalog entries beyond 32 are left out and
     * missing ones are padded with empty rows.
     */
    private static int Max_Num=32;

    /**
     * Singleton supplying the server IP, the manager password and the file encoding; only the
     * no-argument constructor and getFileEncoding read it.
     */
    LDAPConnection ldapconnection = LDAPConnection.getInstance();

    
    //得到编码方式

    public String getFileEncoding() {
        // Pure delegation to the LDAPConnection singleton; no directory access happens here.
        return ldapconnection.getFileEncoding();
    }

    //属性的值，条目没有该属性时为null
    private static String value(Attribute attr) throws NamingException {
        // Reads the first value of attr as a String, or null when the entry lacks the attribute
        // (attr is then null). The listing methods route optional attributes such as mail or
        // displayName through here so one missing value does not abort the whole listing; a binary
        // value would still fail the String cast.
        return attr == null ? null : (String) attr.get();
    }

    private static String password(Attribute attr) throws NamingException {
        // The JDK LDAP provider returns userPassword as byte[], so the first value is cast to
        // byte[] and decoded with the platform default charset; null when the attribute is absent,
        // e.g. for users created by regUserApp, which sets no password.
        return attr == null ? null : new String((byte[]) attr.get());
    }

    /**
     * Default setup: server IP and manager password come from the LDAPConnection singleton, the
     * bind DN is the fixed cn=Manager entry, with port 389 and simple authentication. The search
     * base and all DNs below share the same fixed suffix.
     */
    public ManagerLDAPServer() {
        INITCTX = "com.sun.jndi.ldap.LdapCtxFactory";
        String ip = ldapconnection.getLDAPIP();
        if (ip == null) {
            System.out.println("警告：系统IP配置错误！");
        }
        MY_HOST = new StringBuffer("ldap://").append(ip).append(":389").toString();
        MY_SEARCHBASE = "dc=corp,dc=example";
        MY_DN = "cn=Manager,dc=corp,dc=example";
        MY_PW = ldapconnection.getManagerPW();
        MY_AUTH = "simple";
    }

    /**
     * Takes every connection setting from the caller and stores them as given. initctx, host,
     * auth, dn and pw must all be non-null for the administrative methods: they go into a
     * Hashtable, which rejects null values, so a null throws NullPointerException from env.put
     * before the try block is entered.
     */
    public ManagerLDAPServer(String initctx, String host, String searchbase,
            String auth, String dn, String pw) {
        INITCTX = initctx;
        MY_HOST = host;
        MY_SEARCHBASE = searchbase;
        MY_DN = dn;
        MY_PW = pw;
        MY_AUTH = auth;
    }

    /**
     * Affects only calls started afterwards, because each method copies MY_AUTH into a new
     * environment when it begins; the value must be non-null for the same Hashtable reason as
     * MY_PW.
     */
    public void setAuthentication(String auth) {
        MY_AUTH = auth;
    }

    /**
     * Reports whether a direct child of ou=User has a uid equal to user. A missing user and any
     * exception, including a refused search, both produce false, so callers cannot tell the two
     * apart.
     */
    public boolean verifyUser(String user) {
        Hashtable env = new Hashtable();
        // Only the factory and URL are set: with no security entries in the environment the
        // connection is unauthenticated.
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            // The true argument makes attribute IDs case-insensitive, so uid, UID and Uid all name
            // the same attribute in the match.
            Attributes attrs = new BasicAttributes(true);
            attrs.put(new BasicAttribute("uid", user)); //"uid"
            // DirContext.search(name, attributes) examines only the immediate children of the
            // named context, so an entry nested deeper would not count; the server decides how the
            // uid value itself is compared.
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
            // Only whether a first match exists matters; the remaining results are never read.
            if (result.hasMore()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;

        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //用户验证
    public boolean verifyUser(String user, String password) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes attrs = new BasicAttributes(true);
            attrs.put(new BasicAttribute("uid", user)); //"uid"
            // userPassword is compared by value, unlike the l attribute that searchUserym checks
            // for accounts made by the ym registration methods.
            attrs.put(new BasicAttribute("userPassword", password)); //"userPassword"
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
            if (result.hasMore()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //用户查询

    public boolean searchUser(String user) {
        // Anonymous existence test identical in effect to verifyUser(String); delUser and
        // regUserAttr call it before acting. Each call opens and closes its own connection.
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes attrs = new BasicAttributes(true);
            attrs.put(new BasicAttribute("uid", user)); //"uid"
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
            if (result.hasMore()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    /**
     * Password check for accounts created by regUserym and regUserym1, which keep the password in
     * l rather than userPassword. Same anonymous search and same false-on-error rule as
     * verifyUser(String, String).
     */
    public boolean searchUserym(String user,String password) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes attrs = new BasicAttributes(true);
            attrs.put(new BasicAttribute("uid", user));//"uid"
            attrs.put(new BasicAttribute("l", password)); 
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
            if (result.hasMore()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    
    //用户删除

    public boolean delUser(String user) {
        // Matches any child that has an ou value; reassigned here because MY_FILTER is shared with
        // the other listing methods.
        MY_FILTER = "ou=*";
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        // Existence is checked over a separate anonymous connection from searchUser before the
        // administrative connection is opened; an unknown user returns false without a bind.
        if (!searchUser(user)) { //用户不存在
            return false;
        }
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            // One level per search; the nested loop supplies the second level.
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search(new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), MY_FILTER, constraints);
            while (result.hasMore()) { //应用系统
                SearchResult sr1 = (SearchResult) result.next();
                Attributes attrs1 = sr1.getAttributes();
                Attribute attr1 = attrs1.get("ou");
                // Every child is expected to carry ou; a child without it makes attr1 null and the
                // get throws NullPointerException, which the NamingException handler does not
                // catch.
                String ou1 = (String) attr1.get();
                // Lists the children of ou=<ou1> beneath the user; for ou=Application these are
                // the user's application grants.
                NamingEnumeration result1 = dctx.search(new StringBuffer("ou=").append(ou1).append(",uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), MY_FILTER, constraints);
                //应用属性
                while (result1.hasMore()) {
                    SearchResult sr2 = (SearchResult) result1.next();
                    Attributes attrs2 = sr2.getAttributes();
                    Attribute attr2 = attrs2.get("ou");
                    String ou2 = (String) attr2.get();
                    String delEntry = new StringBuffer("ou=").append(ou2).append(",ou=").append(ou1).append(",uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
                    // Grandchildren are destroyed before their parent so the parent is a leaf by
                    // the time its own delete runs.
                    dctx.destroySubcontext(delEntry); //删除应用属性条目
                }
                String delEntry = new StringBuffer("ou=").append(ou1).append(",uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
                dctx.destroySubcontext(delEntry); //删除应用系统条目
            }
            // The user entry goes last, once the loops have emptied it.
            String delEntry = new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
            dctx.destroySubcontext(delEntry);
            dctx.close();
            return true;
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //用户注册证验方式：邮箱   状态  1
    public boolean regUserym1(String user, String password, String email,String state) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("uid", user)); //"uid"
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", SearchAttrs);
            if (result.hasMore()) { //已经存在了,不能重复注册
                return false;
            }
            Attributes attrs = new BasicAttributes(true);
            // inetOrgPerson inherits the person requirement for cn and sn, so the uid is reused
            // for both to satisfy the schema.
            Attribute id = new BasicAttribute("uid");
            id.add(user);
            Attribute cn = new BasicAttribute("cn");
            cn.add(user);
            Attribute sn = new BasicAttribute("sn");
            sn.add(user);
            Attribute mail = new BasicAttribute("mail");
            mail.add(email);
            // The password is stored in l, which searchUserym checks; verifyUser(String, String)
            // looks at userPassword and so does not see it.
            Attribute pw = new BasicAttribute("l");
            pw.add(password);
            
            // title carries the state argument; setUserInfoym(user, password, mail, state)
            // replaces the same attribute later.
            Attribute state1 = new BasicAttribute("title");
            state1.add(state);                                                                                                                 
            Attribute objectclass = new BasicAttribute("objectclass");
            objectclass.add("inetOrgPerson");
            attrs.put(id);
            attrs.put(cn);
            attrs.put(sn);
            attrs.put(pw);
            attrs.put(mail);
            attrs.put(objectclass);
            attrs.put(state1);
            // Only the uid is escaped, e.g. a uid a,b becomes uid=a\,b so the comma stays inside
            // the RDN value instead of splitting the DN.
            String AddDn = new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
            dctx.createSubcontext(AddDn, attrs);
            // ou=Application under the user is the container that regUserApp, searchUserApp,
            // delUserApp and getUserAppymEnd all expect; regUserApp's existing-user branch fails
            // with a naming error if it is missing.
            Attributes AppAttrs = new BasicAttributes(true);
            Attribute AppOu = new BasicAttribute("ou");
            AppOu.add("Application");
            Attribute AppObjectclass = new BasicAttribute("objectclass");
            AppObjectclass.add("organizationalunit");
            AppAttrs.put(AppOu);
            AppAttrs.put(AppObjectclass);
            String AddAppDn = new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
            dctx.createSubcontext(AddAppDn, AppAttrs); //在注册用户条目下建立应用系统
            return true;
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
 
    
    //用户注册证验方式：邮箱
    public boolean regUserym(String user, String password, String email) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("uid", user)); //"uid"
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", SearchAttrs);
            if (result.hasMore()) { //已经存在了,不能重复注册
                return false;
            }
            Attributes attrs = new BasicAttributes(true);
            Attribute id = new BasicAttribute("uid");
            id.add(user);
            Attribute cn = new BasicAttribute("cn");
            cn.add(user);
            Attribute sn = new BasicAttribute("sn");
            sn.add(user);
            Attribute mail = new BasicAttribute("mail");
            mail.add(email);
            Attribute pw = new BasicAttribute("l");
            pw.add(password);
            Attribute objectclass = new BasicAttribute("objectclass");
            objectclass.add("inetOrgPerson");
            attrs.put(id);
            attrs.put(cn);
            attrs.put(sn);
            attrs.put(pw);
            attrs.put(mail);
            attrs.put(objectclass);
            String AddDn = new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
            dctx.createSubcontext(AddDn, attrs);
            Attributes AppAttrs = new BasicAttributes(true);
            Attribute AppOu = new BasicAttribute("ou");
            AppOu.add("Application");
            Attribute AppObjectclass = new BasicAttribute("objectclass");
            AppObjectclass.add("organizationalunit");
            AppAttrs.put(AppOu);
            AppAttrs.put(AppObjectclass);
            String AddAppDn = new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
            dctx.createSubcontext(AddAppDn, AppAttrs); //在注册用户条目下建立应用系统
            return true;
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //用户注册

    public boolean regUser(String user, String password, String email) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("uid", user)); //"uid"
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", SearchAttrs);
            if (result.hasMore()) { //已经存在了,不能重复注册
                return false;
            }
            Attributes attrs = new BasicAttributes(true);
            Attribute id = new BasicAttribute("uid");
            id.add(user);
            Attribute cn = new BasicAttribute("cn");
            cn.add(user);
            Attribute sn = new BasicAttribute("sn");
            sn.add(user);
            Attribute mail = new BasicAttribute("mail");
            mail.add(email);
            // The string is sent exactly as given, with no hashing or encoding in this class.
            Attribute pw = new BasicAttribute("userPassword");
            pw.add(password); //"userPassword"
            Attribute objectclass = new BasicAttribute("objectclass");
            objectclass.add("inetOrgPerson");
            attrs.put(id);
            attrs.put(cn);
            attrs.put(sn);
            attrs.put(pw);
            attrs.put(mail);
            attrs.put(objectclass);
            String AddDn = new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
            dctx.createSubcontext(AddDn, attrs);
            Attributes AppAttrs = new BasicAttributes(true);
            Attribute AppOu = new BasicAttribute("ou");
            AppOu.add("Application");
            Attribute AppObjectclass = new BasicAttribute("objectclass");
            AppObjectclass.add("organizationalunit");
            AppAttrs.put(AppOu);
            AppAttrs.put(AppObjectclass);
            String AddAppDn = new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
            dctx.createSubcontext(AddAppDn, AppAttrs); //在注册用户条目下建立应用系统
            return true;
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //注册信息
    //用户注册
    public boolean regUserjttyMes_y(String user, String password, String email,String mobileN,String name,String Mes,String unit,String department) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("uid", user)); //"uid"
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", SearchAttrs);
            if (result.hasMore()) { //已经存在了,不能重复注册
                return false;
            }
            Attributes attrs = new BasicAttributes(true);
            Attribute id = new BasicAttribute("uid");
            id.add(user);
            Attribute cn = new BasicAttribute("cn");
            cn.add(user);
            Attribute sn = new BasicAttribute("sn");
            sn.add(user);
            Attribute mail = new BasicAttribute("mail");
            mail.add(email);
            Attribute pw = new BasicAttribute("userPassword");
            pw.add(password); //"userPassword" 
            Attribute mob = new BasicAttribute("mobile");
            mob.add(mobileN);
            Attribute nam = new BasicAttribute("displayName");
            nam.add(name);  
           
            Attribute mes = new BasicAttribute("title");
            mes.add(Mes);
            
            // department goes to employeeType and unit to street; setUserInfojtty_all and
            // getUserInfojttyMes_ use the same mapping, so changing it here requires changing them
            // too.
            Attribute depart = new BasicAttribute("employeeType");
            depart.add(department);
            
            Attribute uni = new BasicAttribute("street");
            uni.add(unit);
             
            Attribute objectclass = new BasicAttribute("objectclass");
            objectclass.add("inetOrgPerson");
            attrs.put(id);
            attrs.put(cn);
            attrs.put(sn);
            attrs.put(pw);
            attrs.put(mail);
            attrs.put(nam);
            attrs.put(mob);
            attrs.put(mes);
            attrs.put(depart);
            attrs.put(uni);
            attrs.put(objectclass);
            String AddDn = new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
            dctx.createSubcontext(AddDn, attrs);
            Attributes AppAttrs = new BasicAttributes(true);
            Attribute AppOu = new BasicAttribute("ou");
            AppOu.add("Application");
            Attribute AppObjectclass = new BasicAttribute("objectclass");
            AppObjectclass.add("organizationalunit");
            AppAttrs.put(AppOu);
            AppAttrs.put(AppObjectclass);
            String AddAppDn = new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
            dctx.createSubcontext(AddAppDn, AppAttrs); //在注册用户条目下建立应用系统
            dctx.close();
            return true;
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    
    
    //用户注册
    public boolean regUserjttyMes(String user, String password, String email,String mobileN,String name,String Mes) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("uid", user)); //"uid"
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", SearchAttrs);
            if (result.hasMore()) { //已经存在了,不能重复注册
                return false;
            }
            Attributes attrs = new BasicAttributes(true);
            Attribute id = new BasicAttribute("uid");
            id.add(user);
            Attribute cn = new BasicAttribute("cn");
            cn.add(user);
            Attribute sn = new BasicAttribute("sn");
            sn.add(user);
            Attribute mail = new BasicAttribute("mail");
            mail.add(email);
            Attribute pw = new BasicAttribute("userPassword");
            pw.add(password); //"userPassword" 
            Attribute mob = new BasicAttribute("mobile");
            mob.add(mobileN);
            Attribute nam = new BasicAttribute("displayName");
            nam.add(name);        
            Attribute mes = new BasicAttribute("title");
            mes.add(Mes);
            Attribute objectclass = new BasicAttribute("objectclass");
            objectclass.add("inetOrgPerson");
            attrs.put(id);
            attrs.put(cn);
            attrs.put(sn);
            attrs.put(pw);
            attrs.put(mail);
            attrs.put(nam);
            attrs.put(mob);
            attrs.put(mes);
            attrs.put(objectclass);
            String AddDn = new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
            dctx.createSubcontext(AddDn, attrs);
            Attributes AppAttrs = new BasicAttributes(true);
            Attribute AppOu = new BasicAttribute("ou");
            AppOu.add("Application");
            Attribute AppObjectclass = new BasicAttribute("objectclass");
            AppObjectclass.add("organizationalunit");
            AppAttrs.put(AppOu);
            AppAttrs.put(AppObjectclass);
            String AddAppDn = new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
            dctx.createSubcontext(AddAppDn, AppAttrs); //在注册用户条目下建立应用系统
            dctx.close();
            return true;
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    //用户注册
    public boolean regUserjtty(String user, String password, String email,String mobileN,String name) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("uid", user)); //"uid"
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", SearchAttrs);
            if (result.hasMore()) { //已经存在了,不能重复注册
                return false;
            }
            Attributes attrs = new BasicAttributes(true);
            Attribute id = new BasicAttribute("uid");
            id.add(user);
            Attribute cn = new BasicAttribute("cn");
            cn.add(user);
            Attribute sn = new BasicAttribute("sn");
            sn.add(user);
            Attribute mail = new BasicAttribute("mail");
            mail.add(email);
            Attribute pw = new BasicAttribute("userPassword");
            pw.add(password); //"userPassword" 
            Attribute mob = new BasicAttribute("mobile");
            mob.add(mobileN);
            Attribute nam = new BasicAttribute("displayName");
            nam.add(name);           
            Attribute objectclass = new BasicAttribute("objectclass");
            objectclass.add("inetOrgPerson");
            attrs.put(id);
            attrs.put(cn);
            attrs.put(sn);
            attrs.put(pw);
            attrs.put(mail);
            attrs.put(nam);
            attrs.put(mob);
            attrs.put(objectclass);
            String AddDn = new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
            dctx.createSubcontext(AddDn, attrs);
            Attributes AppAttrs = new BasicAttributes(true);
            Attribute AppOu = new BasicAttribute("ou");
            AppOu.add("Application");
            Attribute AppObjectclass = new BasicAttribute("objectclass");
            AppObjectclass.add("organizationalunit");
            AppAttrs.put(AppOu);
            AppAttrs.put(AppObjectclass);
            String AddAppDn = new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
            dctx.createSubcontext(AddAppDn, AppAttrs); //在注册用户条目下建立应用系统
            dctx.close();
            return true;
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    //用户注册
    public boolean regUser(String user) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("uid", user)); //"uid"
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", SearchAttrs);
            if (result.hasMore()) { //已经存在了,不能重复注册
                return false;
            }
            Attributes attrs = new BasicAttributes(true);
            Attribute id = new BasicAttribute("uid");
            id.add(user);
            Attribute cn = new BasicAttribute("cn");
            cn.add(user);
            Attribute sn = new BasicAttribute("sn");
            sn.add(user);
            Attribute mail = new BasicAttribute("mail");
            // nomail is a fixed marker rather than an address; readers of mail get it back as-is.
            mail.add("nomail");
            Attribute pw = new BasicAttribute("userPassword");
            pw.add(""); 
            Attribute objectclass = new BasicAttribute("objectclass");
            objectclass.add("inetOrgPerson");
            attrs.put(id);
            attrs.put(cn);
            attrs.put(sn);
            attrs.put(pw);
            attrs.put(mail);
            attrs.put(objectclass);
            String AddDn = new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
            dctx.createSubcontext(AddDn, attrs);
            Attributes AppAttrs = new BasicAttributes(true);
            Attribute AppOu = new BasicAttribute("ou");
            AppOu.add("Application");
            Attribute AppObjectclass = new BasicAttribute("objectclass");
            AppObjectclass.add("organizationalunit");
            AppAttrs.put(AppOu);
            AppAttrs.put(AppObjectclass);
            String AddAppDn = new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
            dctx.createSubcontext(AddAppDn, AppAttrs); //在注册用户条目下建立应用系统
            return true;
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    /**
     * 为已存在的用户添加street和employeeType属性
     */
    public boolean addUserDesym(String user) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("uid", user)); //"uid"
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", SearchAttrs);
            if (result.hasMore()) { 
                //已存在
                String AddDn = new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
                // Both additions travel in one modifyAttributes call, and an LDAP modify is
                // applied as a whole, so either both attributes change or neither does.
                ModificationItem mods[] = new ModificationItem[2];
                // The values are fixed literals, the same for every user.
                mods[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE,
                                               new BasicAttribute("street", "\ufffd\ufffd\ufffd\ufffd\u02a1\ufffd\ufffd\u0368\ufffd\ufffd") );
                mods[1] = new ModificationItem(DirContext.ADD_ATTRIBUTE,
                                                  new BasicAttribute("employeeType", "\ufffd\ufffd\ufffd\ufffd") );
                dctx.modifyAttributes(AddDn, mods);
                dctx.close();
                return true;
            }else{
                //不存在
                dctx.close();
                return false;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }


    //用户应用系统注册

    public boolean regUserAttr(String user, String attrName, String attrValue) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        // Existence is confirmed over a separate anonymous connection first, so a server that
        // hides users from anonymous searches makes this method return false.
        if (searchUser(user)) { //用户存在
            DirContext dctx = null;
            try {
                dctx = LDAPConnection.open(env);
                Attributes SearchAttrs = new BasicAttributes(true);
                // Only direct children of the user entry are matched, so an existing ou=<attrName>
                // blocks any second value for the same name; setUserInfo is the path that replaces
                // values.
                SearchAttrs.put(new BasicAttribute("ou", attrName));
                NamingEnumeration result = dctx.search(new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), SearchAttrs);
                if (result.hasMore()) { //已经存在了,不能重复注册
                    return false;
                }
                Attributes attrs = new BasicAttributes(true);
                Attribute name = new BasicAttribute("ou");
                name.add(attrName);
                Attribute objectclass = new BasicAttribute("objectclass");
                objectclass.add("organizationalunit");
                attrs.put(name);
                attrs.put(objectclass);
                // Parent level: ou=<attrName> directly under the user.
                String AddDn = new StringBuffer("ou=").append(attrName).append(",uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
                dctx.createSubcontext(AddDn, attrs);
                Attributes AppAttrs = new BasicAttributes(true);
                Attribute AppOu = new BasicAttribute("ou");
                AppOu.add(attrValue);
                Attribute AppObjectclass = new BasicAttribute("objectclass");
                AppObjectclass.add("organizationalunit");
                AppAttrs.put(AppOu);
                AppAttrs.put(AppObjectclass);
                // Child level beneath it; it can only be created once its parent exists.
                String AddAppDn = new StringBuffer("ou=").append(attrValue).append(",ou=").append(attrName).append(",uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
                dctx.createSubcontext(AddAppDn, AppAttrs); //在注册用户条目下建立应用系统
                return true;
            } catch (NamingException e) {
                e.printStackTrace();
                return false;
            } finally {
                LDAPConnection.close(dctx);
            }
        } else {
            return false;
        }
    }

    //得到所有用户

    public String[][] getAllUserym() {
        MY_FILTER = "(uid=*)";
        String[][] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            // Two identical searches: result1 is drained only to count entries, leaving result
            // positioned at its first entry for the fill loop.
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            int n = 0;
            while (result1.hasMore()) { //先得到用户数
                result1.next();
                n++;
            }
            // The array is sized from the first search, so the fill loop relies on the second
            // search returning the same number of entries.
            if (n > 0) {
                userResult = new String[n][];
                // n is reused as the write index for the fill loop.
                n = 0;
                while (result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchUser = srchAttrs.get("uid");
                    Attribute srchPassword = srchAttrs.get("userPassword");
                    // A direct cast is enough for uid because the filter (uid=*) only returns
                    // entries that have one; mail and userPassword go through the null-tolerant
                    // helpers.
                    String user = (String) srchUser.get();
                    Attribute srchEmail = srchAttrs.get("mail");
                    String email = value(srchEmail);
                    String pwd = password(srchPassword);
                    userResult[n] = new String[] {user,pwd,email};
                    n++;
                }
                return userResult;
            } else {
                return userResult;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            userResult = null;
            return userResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    //得到所有用户

    public String[][] getAllUserjtt() {
        MY_FILTER = "(uid=*)";
        String[][] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            int n = 0;
            while (result1.hasMore()) { //先得到用户数
                result1.next();
                n++;
            }

            if (n > 0) {
                userResult = new String[n][];
                n = 0;
                while (result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchUser = srchAttrs.get("uid");
                    Attribute srchPassword = srchAttrs.get("userPassword");
                    String user = (String) srchUser.get();
                    Attribute srchEmail = srchAttrs.get("mail");
                    String email = value(srchEmail); 
                    Attribute srchtname = srchAttrs.get("displayName");
                    String tname = value(srchtname);                 
                    String pwd = password(srchPassword);
                    userResult[n] = new String[] {user,pwd,email,tname};
                    n++;
                }
                dctx.close();
                return userResult;
            } else {
                dctx.close();
                return null;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            userResult = null;
            return userResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    
    
    //得到所有用户jttyMes
    public String[][] getAllUserjttMes_bak() {
        MY_FILTER = "(uid=*)";
        String[][] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            int n = 0;
            while (result1.hasMore()) { //先得到用户数
                result1.next();
                n++;
            }

            if (n > 0) {
                userResult = new String[n][];
                n = 0;
                while (result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchUser = srchAttrs.get("uid");
                    Attribute srchPassword = srchAttrs.get("userPassword");
                    String user = (String) srchUser.get();
                    Attribute srchEmail = srchAttrs.get("mail");
                    String email = value(srchEmail); 
                    Attribute srchmobile = srchAttrs.get("mobile");
                    String mobile = value(srchmobile);    
                    Attribute srchtname = srchAttrs.get("displayName");
                    String tname = value(srchtname); 
                    Attribute srchtitle = srchAttrs.get("title");
                    String title = value(srchtitle);                     
                    Attribute srchstre = srchAttrs.get("street");
                    String stree = value(srchstre);  
                    Attribute srchdeploy = srchAttrs.get("employeeType");
                    String deploy = value(srchdeploy); 
                    String pwd = password(srchPassword);
                    // Column order here puts mobile before displayName; the getAllUserjttMes_ym
                    // family puts displayName before mobile, so callers index the two differently.
                    userResult[n] = new String[] {user,pwd,email,mobile,tname,title,stree,deploy};
                    n++;
                }
                dctx.close();
                return userResult;
            } else {
                dctx.close();
                return null;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            userResult = null;
            return userResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    /**
     * Seven-column listing without mobile: {uid, userPassword, mail, displayName, title, street,
     * employeeType}.
     */
    public String[][] getAllUserjttMes_() {
        MY_FILTER = "(uid=*)";
        String[][] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            int n = 0;
            while (result1.hasMore()) { //先得到用户数
                result1.next();
                n++;
            }

            if (n > 0) {
                userResult = new String[n][];
                n = 0;
                while (result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchUser = srchAttrs.get("uid");
                    Attribute srchPassword = srchAttrs.get("userPassword");
                    String user = (String) srchUser.get();
                    Attribute srchEmail = srchAttrs.get("mail");
                    String email = value(srchEmail); 
                    Attribute srchtname = srchAttrs.get("displayName");
                    String tname = value(srchtname); 
                    Attribute srchtitle = srchAttrs.get("title");
                    String title = value(srchtitle);                     
                    Attribute srchstre = srchAttrs.get("street");
                    String stree = value(srchstre);  
                    Attribute srchdeploy = srchAttrs.get("employeeType");
                    String deploy = value(srchdeploy); 
                    String pwd = password(srchPassword);
                    userResult[n] = new String[] {user,pwd,email,tname,title,stree,deploy};
                    n++;
                }
                dctx.close();
                return userResult;
            } else {
                dctx.close();
                return null;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            userResult = null;
            return userResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //得到所有用户jttyMes
    public String[][] getAllUserjttMes_ym(String unit,String depart) {
        MY_FILTER = "(uid=*)";
        String[][] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            int n = 0;
            while (result1.hasMore()) { //先得到用户数
                result1.next();
                n++;
            }

            if (n > 0) {
                userResult = new String[n][];
                n = 0;
                while (result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchUser = srchAttrs.get("uid");
                    Attribute srchPassword = srchAttrs.get("userPassword");
                    String user = (String) srchUser.get();
                    Attribute srchEmail = srchAttrs.get("mail");
                    String email = value(srchEmail); 
                    Attribute srchtname = srchAttrs.get("displayName");
                    String tname = value(srchtname); 
                    Attribute srchmob = srchAttrs.get("mobile");
                    String phone = value(srchmob);                     
                    Attribute srchtitle = srchAttrs.get("title");
                    String title = value(srchtitle);                     
                    Attribute srchstre = srchAttrs.get("street");
                    String stree = value(srchstre);  
                    Attribute srchdeploy = srchAttrs.get("employeeType");
                    String deploy = value(srchdeploy); 
                    
                    String pwd = password(srchPassword);
                    // unit and depart must be non-null: equals on a null receiver throws
                    // NullPointerException, which the NamingException handler does not catch. A
                    // user lacking street or employeeType simply fails the test, since
                    // equals(null) is false.
                    if(unit.equals(stree) && depart.equals(deploy)){
	                    userResult[n] = new String[] {user,pwd,email,tname,phone,title,stree,deploy};
	                    n++;
                    }else{
                       // The placeholder keeps row positions aligned with the order of the search
                       // results.
                       userResult[n] = new String[8];
                       n++;
                    }
                }
                dctx.close();
                return userResult;
            } else {
                dctx.close();
                return null;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            userResult = null;
            return userResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    
    
    //得到所有用户jttyMes
    public String[][] getAllUserjttMes_ym(String unit) {
        MY_FILTER = "(uid=*)";
        String[][] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            int n = 0;
            while (result1.hasMore()) { //先得到用户数
                result1.next();
                n++;
            }

            if (n > 0) {
                userResult = new String[n][];
                n = 0;
                while (result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchUser = srchAttrs.get("uid");
                    Attribute srchPassword = srchAttrs.get("userPassword");
                    String user = (String) srchUser.get();
                    Attribute srchEmail = srchAttrs.get("mail");
                    String email = value(srchEmail); 
                    Attribute srchtname = srchAttrs.get("displayName");
                    String tname = value(srchtname); 
                    Attribute srchmob = srchAttrs.get("mobile");
                    String phone = value(srchmob);                     
                    Attribute srchtitle = srchAttrs.get("title");
                    String title = value(srchtitle);                     
                    Attribute srchstre = srchAttrs.get("street");
                    String stree = value(srchstre);  
                    Attribute srchdeploy = srchAttrs.get("employeeType");
                    String deploy = value(srchdeploy); 
                    
                    String pwd = password(srchPassword);
                    // A user without street never matches, because unit.equals(null) is false.
                    if(unit.equals(stree)){
	                    userResult[n] = new String[] {user,pwd,email,tname,phone,title,stree,deploy};
	                    n++;
                    }else{
                       userResult[n] = new String[8];
                       n++;
                    }
                }
                dctx.close();
                return userResult;
            } else {
                dctx.close();
                return null;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            userResult = null;
            return userResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    
    //得到所有用户jttyMes
    public String[][] getAllUserjttMes_name(String t_name) {
        MY_FILTER = "(uid=*)";
        String[][] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            int n = 0;
            while (result1.hasMore()) { //先得到用户数
                result1.next();
                n++;
            }

            if (n > 0) {
                userResult = new String[n][];
                n = 0;
                while (result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchUser = srchAttrs.get("uid");
                    Attribute srchPassword = srchAttrs.get("userPassword");
                    String user = (String) srchUser.get();
                    Attribute srchEmail = srchAttrs.get("mail");
                    String email = value(srchEmail); 
                    Attribute srchtname = srchAttrs.get("displayName");
                    String tname = value(srchtname); 
                    Attribute srchmob = srchAttrs.get("mobile");
                    String phone = value(srchmob);                     
                    Attribute srchtitle = srchAttrs.get("title");
                    String title = value(srchtitle);                     
                    Attribute srchstre = srchAttrs.get("street");
                    String stree = value(srchstre);  
                    Attribute srchdeploy = srchAttrs.get("employeeType");
                    String deploy = value(srchdeploy); 
                    
                    String pwd = password(srchPassword);
                    // Exact, case-sensitive comparison done in Java after the full listing has
                    // been fetched, not a server-side filter.
                    if(t_name.equals(tname)){
	                    userResult[n] = new String[] {user,pwd,email,tname,phone,title,stree,deploy};
	                    n++;
                    }else{
                       userResult[n] = new String[8];
                       n++;
                    }
                }
                dctx.close();
                return userResult;
            } else {
                dctx.close();
                return null;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            userResult = null;
            return userResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    
    //得到所有用户jttyMes
    public String[][] getAllUserjttMes_ymDep(String depart) {
        MY_FILTER = "(uid=*)";
        String[][] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            int n = 0;
            while (result1.hasMore()) { //先得到用户数
                result1.next();
                n++;
            }

            if (n > 0) {
                userResult = new String[n][];
                n = 0;
                while (result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchUser = srchAttrs.get("uid");
                    Attribute srchPassword = srchAttrs.get("userPassword");
                    String user = (String) srchUser.get();
                    Attribute srchEmail = srchAttrs.get("mail");
                    String email = value(srchEmail); 
                    Attribute srchtname = srchAttrs.get("displayName");
                    String tname = value(srchtname); 
                    Attribute srchmob = srchAttrs.get("mobile");
                    String phone = value(srchmob);                     
                    Attribute srchtitle = srchAttrs.get("title");
                    String title = value(srchtitle);                     
                    Attribute srchstre = srchAttrs.get("street");
                    String stree = value(srchstre);  
                    Attribute srchdeploy = srchAttrs.get("employeeType");
                    String deploy = value(srchdeploy); 
                    
                    String pwd = password(srchPassword);
                    if(depart.equals(deploy)){
	                    userResult[n] = new String[] {user,pwd,email,tname,phone,title,stree,deploy};
	                    n++;
                    }else{
                       userResult[n] = new String[8];
                       n++;
                    }
                }
                dctx.close();
                return userResult;
            } else {
                dctx.close();
                return null;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            userResult = null;
            return userResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    //得到所有用户jttyMes
    public String[][] getAllUserjttMes() {
        MY_FILTER = "(uid=*)";
        String[][] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            int n = 0;
            while (result1.hasMore()) { //先得到用户数
                result1.next();
                n++;
            }

            if (n > 0) {
                userResult = new String[n][];
                n = 0;
                while (result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchUser = srchAttrs.get("uid");
                    Attribute srchPassword = srchAttrs.get("userPassword");
                    String user = (String) srchUser.get();
                    Attribute srchEmail = srchAttrs.get("mail");
                    String email = value(srchEmail); 
                    Attribute srchtname = srchAttrs.get("displayName");
                    String tname = value(srchtname); 
                    Attribute srchtitle = srchAttrs.get("title");
                    String title = value(srchtitle);                 
                    String pwd = password(srchPassword);
                    userResult[n] = new String[] {user,pwd,email,tname,title};
                    n++;
                }
                dctx.close();
                return userResult;
            } else {
                dctx.close();
                return null;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            userResult = null;
            return userResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    //得到所有用户

    public String[][] getAllUser() {
        MY_FILTER = "(uid=*)";
        String[][] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            int n = 0;
            while (result1.hasMore()) { //先得到用户数
                result1.next();
                n++;
            }

            if (n > 0) {
                userResult = new String[n][];
                n = 0;
                while (result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchUser = srchAttrs.get("uid");
                    Attribute srchPassword = srchAttrs.get("userPassword");
                    String user = (String) srchUser.get();
                    Attribute srchEmail = srchAttrs.get("mail");
                    String email = value(srchEmail);
                    String pwd = password(srchPassword);
                    userResult[n] = new String[] {user,pwd,email};
                    n++;
                }
                dctx.close();
                return userResult;
            } else {
                dctx.close();
                return null;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            userResult = null;
            return userResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //得到所有用户

    public String[] getAllUseronly() {
        MY_FILTER = "(uid=*)";
        String[] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {

            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            int n = 0;
            // These lines write progress to standard output; they do not affect the result.
            System.out.println(n);
            System.out.println(result1.toString());
            while (result1.hasMore()) { //先得到用户数
                result1.next();
                n++;
            }
            System.out.println(new StringBuffer("2=").append(n).toString());
            if (n > 0) {
                userResult = new String[n];
                n = 0;
                while (result.hasMore()) {

                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchUser = srchAttrs.get("uid");
                    String user = (String) srchUser.get();

                    userResult[n] = user;
                    n++;
                }
                System.out.println(new StringBuffer("2=").append(n).toString());
                dctx.close();
                return userResult;

            } else {
                dctx.close();
                return null;

            }
        } catch (NamingException e) {
            e.printStackTrace();
            System.out.println("getAllUser_exception");
            userResult = null;
            return userResult;

        } finally {
            LDAPConnection.close(dctx);
        }
    }

    /**  获取用户个数    */

    public int getAllUserNumber() {
        int userNumber = 0;
        MY_FILTER = "(uid=*)";
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result1 = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);

            while (result1.hasMore()) { //先得到用户数
                result1.next();
                userNumber++;
            }
            dctx.close();
            return userNumber;
        } catch (NamingException e) {
            e.printStackTrace();
            userNumber = 0;
            return userNumber;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //得到用户具体信息

    public String[][] getUserInfo(String user) {
        MY_FILTER = "(ou=*)";
        String[][] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes attrs = new BasicAttributes(true);
            attrs.put(new BasicAttribute("uid", user));
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
            if (result.hasMore()) {//若找到
                // Allocated as 3x3 but each row is then replaced with a fresh three-element array;
                // only the row count matters.
                userResult = new String[3][3];
                SearchResult sr = (SearchResult) result.next();
                Attributes srchAttrs = sr.getAttributes();
                Attribute srchUser = srchAttrs.get("uid");
                Attribute srchPassword = srchAttrs.get("userPassword");
                Attribute srchEmail = srchAttrs.get("mail");
                String name = (String) srchUser.get();
                String pwd = password(srchPassword);
                String mail = value(srchEmail);
                // The second element of each row is a fixed label for display; the first names the
                // attribute the value came from.
                userResult[0] = new String[] {"uid","\u7ba1\u7406\u5458",name};
                userResult[1] = new String[] {"userPassword","\u5bc6\u7801",pwd};
                userResult[2] = new String[] {"mail","\u6cb9\u7bb1",mail};

                dctx.close();
                return userResult;
            } else {
                dctx.close();
                userResult = null;
                return userResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
            userResult = null;
            return userResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    //得到用户具体信息

    public String[][] getUserInfojttyMes_(String user) {
        MY_FILTER = "(ou=*)";
        String[][] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes attrs = new BasicAttributes(true);
            attrs.put(new BasicAttribute("uid", user));
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
            if (result.hasMore()) {//若找到
                userResult = new String[8][3];
                SearchResult sr = (SearchResult) result.next();
                Attributes srchAttrs = sr.getAttributes();
                Attribute srchUser = srchAttrs.get("uid");
                Attribute srchPassword = srchAttrs.get("userPassword");
                Attribute srchEmail = srchAttrs.get("mail");
                Attribute srchMob = srchAttrs.get("mobile");
                Attribute srchNam = srchAttrs.get("displayName");
                Attribute srchMescode = srchAttrs.get("title");
                Attribute srchstreet = srchAttrs.get("street");
                Attribute srchdeployee = srchAttrs.get("employeeType");
                String name = (String) srchUser.get();
                byte[] encPassword = (byte[]) srchPassword.get();
                String pwd = new String(encPassword);
                String mail = (String) srchEmail.get();
                String mob = (String) srchMob.get();
                String disname = (String) srchNam.get();
                String mescode = (String) srchMescode.get();
                String street =(String)srchstreet.get();
                String deployee =(String)srchdeployee.get();
                
                // Row order differs from the read order: displayName and mobile come before mail.
                userResult[0] = new String[] {"uid","\ufffd\u00fb\ufffd\ufffd\ufffd",name};
                userResult[1] = new String[] {"userPassword","\ufffd\ufffd\ufffd\ufffd",pwd};
                userResult[2] = new String[] {"displayName","\ufffd\ufffd\u02b5\ufffd\ufffd\ufffd\ufffd",disname};
                userResult[3] = new String[] {"mobile","\ufffd\u05bb\ufffd\ufffd\ufffd\ufffd",mob};
                userResult[4] = new String[] {"mail","\ufffd\ufffd\ufffd\ufffd\ufffd\u05b7",mail};
                userResult[5] = new String[] {"title","\ufffd\ufffd\ufffd\ufffd\u02b6\ufffd\ufffd\ufffd",mescode};
                userResult[6] = new String[] {"street","\ufffd\ufffd\u03bb",street};
                userResult[7] = new String[] {"employeeType","\ufffd\ufffd\ufffd\ufffd",deployee};
                
                dctx.close();
                return userResult;
            } else {
                dctx.close();
                userResult = null;
                return userResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
            userResult = null;
            return userResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //按过滤条件查询用户并打印结果
    public String[][] getUserInfojttyMes_test() {
        MY_FILTER = "(ou=*)";
        String[][] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            // A new SearchControls searches one level by default, the same scope the listing
            // methods set explicitly.
            SearchControls ctls = new SearchControls();
            // An AND with a single term, equivalent to (id=1).
            String filter = "(&(id=1))";
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", filter, ctls);

            System.out.println(result);
            dctx.close();
                
            return userResult;
        } catch (Exception e) {
            e.printStackTrace();
            userResult = null;
            return userResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    /**
     * Six-row {attribute id, label, value} table for uid, userPassword, displayName, mobile, mail
     * and title; a user missing any of them yields null through the Exception handler, as in
     * getUserInfojttyMes_.
     */
    public String[][] getUserInfojttyMes(String user) {
        MY_FILTER = "(ou=*)";
        String[][] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes attrs = new BasicAttributes(true);
            attrs.put(new BasicAttribute("uid", user));
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
            if (result.hasMore()) {//若找到
                userResult = new String[6][3];
                SearchResult sr = (SearchResult) result.next();
                Attributes srchAttrs = sr.getAttributes();
                Attribute srchUser = srchAttrs.get("uid");
                Attribute srchPassword = srchAttrs.get("userPassword");
                Attribute srchEmail = srchAttrs.get("mail");
                Attribute srchMob = srchAttrs.get("mobile");
                Attribute srchNam = srchAttrs.get("displayName");
                Attribute srchMescode = srchAttrs.get("title");
                String name = (String) srchUser.get();
                byte[] encPassword = (byte[]) srchPassword.get();
                String pwd = new String(encPassword);
                String mail = (String) srchEmail.get();
                String mob = (String) srchMob.get();
                String disname = (String) srchNam.get();
                String mescode = (String) srchMescode.get();
                userResult[0] = new String[] {"uid","用户名",name};
                userResult[1] = new String[] {"userPassword","密码",pwd};
                userResult[2] = new String[] {"displayName","真实姓名",disname};
                userResult[3] = new String[] {"mobile","手机号",mob};
                userResult[4] = new String[] {"mail","邮箱",mail};
                userResult[5] = new String[] {"title","权限",mescode};
                dctx.close();
                return userResult;
            } else {
                dctx.close();
                userResult = null;
                return userResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
            userResult = null;
            return userResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    /**
     * Five-row table for uid, userPassword, displayName, mobile and mail; title, street and
     * employeeType are not read, so users from regUserjtty are covered.
     */
    public String[][] getUserInfojtty(String user) {
        MY_FILTER = "(ou=*)";
        String[][] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes attrs = new BasicAttributes(true);
            attrs.put(new BasicAttribute("uid", user));
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
            if (result.hasMore()) {//若找到
                userResult = new String[5][3];
                SearchResult sr = (SearchResult) result.next();
                Attributes srchAttrs = sr.getAttributes();
                Attribute srchUser = srchAttrs.get("uid");
                Attribute srchPassword = srchAttrs.get("userPassword");
                Attribute srchEmail = srchAttrs.get("mail");
                Attribute srchMob = srchAttrs.get("mobile");
                Attribute srchNam = srchAttrs.get("displayName");
                String name = (String) srchUser.get();
                byte[] encPassword = (byte[]) srchPassword.get();
                String pwd = new String(encPassword);
                String mail = (String) srchEmail.get();
                String mob = (String) srchMob.get();
                String disname = (String) srchNam.get();
                userResult[0] = new String[] {"uid","\ufffd\u00fb\ufffd\ufffd\ufffd",name};
                userResult[1] = new String[] {"userPassword","\ufffd\ufffd\ufffd\ufffd",pwd};
                userResult[2] = new String[] {"displayName","\ufffd\ufffd\u02b5\ufffd\ufffd\ufffd\ufffd",disname};
                userResult[3] = new String[] {"mobile","\ufffd\u05bb\ufffd\ufffd\ufffd\ufffd",mob};
                userResult[4] = new String[] {"mail","\ufffd\ufffd\ufffd\ufffd\ufffd\u05b7",mail};
                dctx.close();
                return userResult;
            } else {
                dctx.close();
                userResult = null;
                return userResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
            userResult = null;
            return userResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    
    //设置用户信息

    public boolean setUserInfo(String[][] otherInfo) {
        MY_FILTER = "(ou=*)";
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            Attributes attrs = new BasicAttributes(true);
            // The uid comes from column 1 of the first row; column 0 of the first three rows is
            // not read.
            attrs.put(new BasicAttribute("uid", otherInfo[0][1]));
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
            if (result.hasMore()) { //用户存在
                ModificationItem[] mod = new ModificationItem[2];
                Attribute mod0 = new BasicAttribute("userPassword", otherInfo[1][1]);
                Attribute mod1 = new BasicAttribute("mail", otherInfo[2][1]);
                mod[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod0);
                mod[1] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod1);
                dctx.modifyAttributes(new StringBuffer("uid=").append(Rdn.escapeValue(otherInfo[0][1])).append(",ou=User,dc=corp,dc=example").toString(), mod);
                // Starts at 3 because the first three rows carry the uid, password and mail.
                for (int i = 3; i < otherInfo.length; i++) {
                    attrs = new BasicAttributes(true);
                    attrs.put(new BasicAttribute("ou", otherInfo[i][0]));
                    result = dctx.search(new StringBuffer("uid=").append(Rdn.escapeValue(otherInfo[0][1])).append(",ou=User,dc=corp,dc=example").toString(), attrs);
                    // Known name: all of its current value entries are destroyed before the
                    // replacement is created, so exactly one value entry remains afterwards.
                    if (result.hasMore()) {
                        result = dctx.search(new StringBuffer("ou=").append(otherInfo[i][0]).append(",uid=").append(Rdn.escapeValue(otherInfo[0][1])).append(",ou=User,dc=corp,dc=example").toString(), MY_FILTER, constraints);
                        while (result.hasMore()) { //先删除原有的业务属性条目 
                            SearchResult sr2 = (SearchResult) result.next();
                            Attributes attrs2 = sr2.getAttributes();
                            Attribute attr2 = attrs2.get("ou");
                            String ou2 = (String) attr2.get();
                            String delEntry = new StringBuffer("ou=").append(ou2).append(",ou=").
                                    append(otherInfo[i][0]).append(",uid=").append(Rdn.escapeValue(otherInfo[0][1])).append(",ou=User,dc=corp,dc=example").toString();
                            dctx.destroySubcontext(delEntry); //删除应用属性条目
                        }
                        Attributes AppAttrs = new BasicAttributes(true);
                        Attribute AppOu = new BasicAttribute("ou");
                        AppOu.add(otherInfo[i][1]);
                        Attribute AppObjectclass = new BasicAttribute("objectclass");
                        AppObjectclass.add("organizationalunit");
                        AppAttrs.put(AppOu);
                        AppAttrs.put(AppObjectclass);
                        String AddAppDn = new StringBuffer("ou=").append(otherInfo[i][1]).append(",ou=").append(otherInfo[i][0]).append(",uid=").append(Rdn.escapeValue(otherInfo[0][1])).append(",ou=User,dc=corp,dc=example").toString();
                        dctx.createSubcontext(AddAppDn, AppAttrs);
                    } else { //业务系统为不存在，则自动加入
                        Attribute name = new BasicAttribute("ou");
                        name.add(otherInfo[i][0]);
                        Attribute objectclass = new BasicAttribute("objectclass");
                        objectclass.add("organizationalunit");
                        // attrs still holds the ou=<name> search attribute; putting name replaces
                        // it under the same ID and objectclass is added, giving the attributes for
                        // the new container.
                        attrs.put(name);
                        attrs.put(objectclass);
                        String AddDn = new StringBuffer("ou=").append(otherInfo[i][0]).append(",uid=").append(Rdn.escapeValue(otherInfo[0][1])).append(",ou=User,dc=corp,dc=example").toString();
                        dctx.createSubcontext(AddDn, attrs);
                        Attributes AppAttrs = new BasicAttributes(true);
                        Attribute AppOu = new BasicAttribute("ou");
                        AppOu.add(otherInfo[i][1]);
                        Attribute AppObjectclass = new BasicAttribute("objectclass");
                        AppObjectclass.add("organizationalunit");
                        AppAttrs.put(AppOu);
                        AppAttrs.put(AppObjectclass);
                        String AddAppDn = new StringBuffer("ou=").append(otherInfo[i][1]).append(",ou=").append(otherInfo[i][0]).append(",uid=").append(Rdn.escapeValue(otherInfo[0][1])).append(",ou=User,dc=corp,dc=example").toString();
                        dctx.createSubcontext(AddAppDn, AppAttrs);
                    }
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    
    //设置应用系统信息
    public boolean setAppInfoym(String appName,String appUrl,String appDesc,String password,String flag) {
        MY_FILTER = "(ou=*)";
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("ou", appName)); //"ou"
            NamingEnumeration result = dctx.search("ou=Application,dc=corp,dc=example", SearchAttrs);
            if (result.hasMore()) { //已经存在了, 修改其属性
                ModificationItem[] mod = new ModificationItem[4];
                Attribute mod0 = new BasicAttribute("l", password);
                Attribute mod1 = new BasicAttribute("registeredAddress", appUrl);
                Attribute mod2 = new BasicAttribute("description", appDesc);
                Attribute mod3 = new BasicAttribute("st", flag);
                mod[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod0);
                mod[1] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod1);
                mod[2] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod2);
                mod[3] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod3);
                // REPLACE_ATTRIBUTE creates an attribute the entry lacks, so a catalog entry
                // registered by regAppInfo without st gains one here.
                dctx.modifyAttributes(new StringBuffer("ou=").append(appName).append(",ou=Application,dc=corp,dc=example").toString(), mod);
                return true;
            } else { //应用系统不存在
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
        
       //得到用户信息ym1
    public String[][] getUserInfoym(String user) {
        MY_FILTER = "(ou=*)";
        String[][] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes attrs = new BasicAttributes(true);
            attrs.put(new BasicAttribute("uid", user));
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
            if (result.hasMore()) {//若找到
                userResult = new String[4][3];
                SearchResult sr = (SearchResult) result.next();
                Attributes srchAttrs = sr.getAttributes();
                Attribute srchUser = srchAttrs.get("uid");
                Attribute srchPassword = srchAttrs.get("userPassword");
                Attribute srchEmail = srchAttrs.get("mail");
                Attribute srchvarUrl = srchAttrs.get("registeredAddress");
                String name = (String) srchUser.get();
                byte[] encPassword = (byte[]) srchPassword.get();
                String pwd = new String(encPassword);
                String mail = (String) srchEmail.get();
                String varurl = (String)srchvarUrl.get();
                userResult[0] = new String[] {"uid","\ufffd\u00fb\ufffd\ufffd\ufffd",name};
                userResult[1] = new String[] {"userPassword","\ufffd\ufffd\ufffd\ufffd",pwd};
                userResult[2] = new String[] {"mail","\ufffd\ufffd\ufffd\ufffd\ufffd\u05b7",mail};
                userResult[3] =  new String[] {"registeredAddress","\ufffd\ufffd\u05a4\u00b7\ufffd\ufffd",varurl};
                return userResult;
            } else {
                userResult = null;
                return userResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
            userResult = null;
            return userResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    /**    修改用户信息   ym1      */

    public boolean setUserInfoymadmin(String user,String password,String mail,String validateurl){
	            MY_FILTER = "(ou=*)";
	            Hashtable env = new Hashtable();
	            env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
	            env.put(Context.PROVIDER_URL, MY_HOST);
	            env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
	            env.put(Context.SECURITY_PRINCIPAL, MY_DN);
	            env.put(Context.SECURITY_CREDENTIALS, MY_PW);
	            DirContext dctx = null;
	            try {
	                dctx = LDAPConnection.open(env);
	                Attributes attrs = new BasicAttributes(true);
	                attrs.put(new BasicAttribute("uid",user));
	                NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
	                if (result.hasMore()) {//用户存在 
	                    ModificationItem[] mod = new ModificationItem[3];
	                    Attribute mod0 = new BasicAttribute("userPassword",password);
	                    Attribute mod1 = new BasicAttribute("mail",mail);
	                    Attribute mod2 = new BasicAttribute("registeredAddress",validateurl);
	                    mod[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod0);
	                    mod[1] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod1);
	                    mod[2] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod2);
	                    dctx.modifyAttributes(new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), mod);                    
	                    return true;
	                } else {
	                    return false;
	                }
	            } catch (Exception e) {
	                e.printStackTrace();
	                return false;
	            } finally {
	            	LDAPConnection.close(dctx);
	            }
	        }

    /**
     *      修改用户密码
     */
    
   public boolean setUserInfoym(String user,String password) {
       MY_FILTER = "(ou=*)";
       Hashtable env = new Hashtable();
       env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
       env.put(Context.PROVIDER_URL, MY_HOST);
       env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
       env.put(Context.SECURITY_PRINCIPAL, MY_DN);
       env.put(Context.SECURITY_CREDENTIALS, MY_PW);
       DirContext dctx = null;
       try {
           dctx = LDAPConnection.open(env);
           Attributes attrs = new BasicAttributes(true);
           attrs.put(new BasicAttribute("uid",user));
           NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
           if (result.hasMore()) {//用户存在 
               ModificationItem[] mod = new ModificationItem[1];
               Attribute mod0 = new BasicAttribute("userPassword",password);
               mod[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE,mod0);
               dctx.modifyAttributes(new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), mod);                    
               return true;
           } else {
               return false;
           }
       } catch (Exception e) {
           e.printStackTrace();
           return false;
       } finally {
           LDAPConnection.close(dctx);
       }
   }
   
    //设置用户信息

    public boolean setUserInfo(String user,String password, String mail) {
        MY_FILTER = "(ou=*)";
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes attrs = new BasicAttributes(true);
            attrs.put(new BasicAttribute("uid", user));
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
            if (result.hasMore()) { //用户存在
                ModificationItem[] mod = new ModificationItem[2];
                Attribute mod0 = new BasicAttribute("userPassword", password );
                Attribute mod1 = new BasicAttribute("mail", mail);               
                mod[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod0);
                mod[1] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod1);
                dctx.modifyAttributes(new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), mod); 
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    
    
    
    /**
     * Replaces userPassword, mail, mobile and displayName in one modify; title, street and
     * employeeType are left as they are.
     */
    public boolean setUserInfojtty(String user,String password, String mail, String mob, String t_name) { 
        MY_FILTER = "(ou=*)";
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes attrs = new BasicAttributes(true);
            attrs.put(new BasicAttribute("uid", user));
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
            if (result.hasMore()) { //用户存在
                ModificationItem[] mod = new ModificationItem[4];
                Attribute mod0 = new BasicAttribute("userPassword", password );
                Attribute mod1 = new BasicAttribute("mail", mail);               
                Attribute mod2 = new BasicAttribute("mobile", mob);
                Attribute mod3 = new BasicAttribute("displayName", t_name);
                mod[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod0);
                mod[1] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod1);
                mod[2] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod2);
                mod[3] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod3);
                dctx.modifyAttributes(new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), mod);
                dctx.close();
                return true;
            } else {
                dctx.close();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
 
        //管理员修改
    public boolean setUserInfojtty_all(String user,String password, String mail, String mob, String t_name,String usercode,String department,String unit) { 
        MY_FILTER = "(ou=*)";
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes attrs = new BasicAttributes(true);
            attrs.put(new BasicAttribute("uid", user));
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
            if (result.hasMore()) { //用户存在
                ModificationItem[] mod = new ModificationItem[7];
                Attribute mod0 = new BasicAttribute("userPassword", password );
                Attribute mod1 = new BasicAttribute("mail", mail);               
                Attribute mod2 = new BasicAttribute("mobile", mob);
                Attribute mod3 = new BasicAttribute("displayName", t_name);
                Attribute mod4 = new BasicAttribute("title", usercode);
                Attribute mod5 = new BasicAttribute("street", unit);
                Attribute mod6 = new BasicAttribute("employeeType", department);
                
                mod[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod0);
                mod[1] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod1);
                mod[2] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod2);
                mod[3] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod3);
                mod[4] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod4);
                mod[5] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod5);
                mod[6] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod6);
             
                dctx.modifyAttributes(new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), mod);
                dctx.close();
                return true;
            } else {
                dctx.close();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
   //设置用户公共共用系统信息

    public boolean setPubInfo(String user) {
        String[][] allpub = getAllAppympub(); 
        String[][] userapp = getUserAppymInfo(user,"public"); 
        int pubsys = 0;
        // Both counts are raw array lengths, placeholder rows included: getAllAppympub keeps a row
        // for every catalog entry and getUserAppymInfo one for every grant.
        if(allpub!=null) pubsys = allpub.length;
        int pubuser = 0;
        if(userapp!=null) pubuser = userapp.length;
        // The loop runs only when the catalog has more rows than the user has grant rows.
        if (pubsys - pubuser > 0) {
            for (int i = 0; i < pubsys; i++) {
                if(allpub[i][0]!=null){
                	boolean held = false;
                	for (int j = 0; j < pubuser; j++) {
                            // Null names come from placeholder rows and are skipped on both sides.
                            if (userapp[j][0]!=null && allpub[i][0].equals(userapp[j][0])) {
                                   held = true;
                              }
                       }
                       if(!held){
                           // regUserApp writes l=APPLYUSE and the next call overwrites it with
                           // YES, so these grants do not stay in the state getApplyUseApp lists
                           // unless the second call fails. Each call opens its own connection.
                           regUserApp(user, allpub[i][0]," "," ");
                           setUserAppState(user,allpub[i][0],"YES");
                      }
              } 
             }
              return true;
        } else { return false;}
	}
 

  //设置用户信息

    public boolean setUserInfoym(String user, String password, String mail,String state) {
        MY_FILTER = "(ou=*)";
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes attrs = new BasicAttributes(true);
            attrs.put(new BasicAttribute("uid", user));
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
            if (result.hasMore()) { //用户存在
                ModificationItem[] mod = new ModificationItem[3];
                Attribute mod0 = new BasicAttribute("userPassword", password );
                Attribute mod1 = new BasicAttribute("mail", mail);              
                Attribute mod2 = new BasicAttribute("title", state);
                
                mod[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod0);
                mod[1] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod1);
                mod[2] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod2);
                dctx.modifyAttributes(new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), mod);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    
   //设置用户信息
    public boolean setUserInfo(String user, String password,String mail, String[][] otherInfo) {

        MY_FILTER = "(ou=*)";
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            Attributes attrs = new BasicAttributes(true);
            attrs.put(new BasicAttribute("uid", user));
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
            if (result.hasMore()) { //用户存在
                ModificationItem[] mod = new ModificationItem[2];
                Attribute mod0 = new BasicAttribute("userPassword", password );
                Attribute mod1 = new BasicAttribute("mail", mail);
                
                mod[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod0);
                mod[1] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod1);
                dctx.modifyAttributes(new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), mod);
                // A null otherInfo still returns true after the password and mail change.
                if (otherInfo != null) {
                    for (int i = 0; i < otherInfo.length; i++) {
                        attrs = new BasicAttributes(true);
                        attrs.put(new BasicAttribute("ou", otherInfo[i][0]));
                        result = dctx.search(new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), attrs);
                        if (result.hasMore()) { //用户该应用系统条目存在
                            result = dctx.search(new StringBuffer("ou=").append(otherInfo[i][0]).append(",uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), MY_FILTER, constraints);
                            
                            // Only the first value child is examined; the server's result order
                            // decides which one that is.
                            if (result.hasMore()) { //应用属性条目存在,则判断是否一样
                                SearchResult sr = (SearchResult) result.next();
                                Attributes srchAttrs = sr.getAttributes();
                                Attribute srchValue = srchAttrs.get("ou");
                                String value = (String) srchValue.get();
                                // Equal values need no write, so an unchanged pair costs just the
                                // two searches.
                                if (!value.equals(otherInfo[i][1])) { //存在，且不为用户加的属性,替换原来的条目
                                    String delEntry = new StringBuffer("ou=").append(value).append(",ou=").
                                            append(otherInfo[i][0]).append(",uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
                                    dctx.destroySubcontext(delEntry); //删除应用属性条目
                                    Attributes AppAttrs = new BasicAttributes(true);
                                    Attribute AppOu = new BasicAttribute("ou");
                                    AppOu.add(otherInfo[i][1]);
                                    Attribute AppObjectclass = new BasicAttribute("objectclass");
                                    AppObjectclass.add("organizationalunit");
                                    AppAttrs.put(AppOu);
                                    AppAttrs.put(AppObjectclass);
                                    String AddAppDn = new StringBuffer("ou=").append(otherInfo[i][1]).append(",ou=").append(otherInfo[i][0]).append(",uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
                                    dctx.createSubcontext(AddAppDn, AppAttrs);
                                }
                            }
                        } else { //业务系统为不存在，则自动加入

                            Attribute name = new BasicAttribute("ou");
                            name.add(otherInfo[i][0]);
                            Attribute objectclass = new BasicAttribute("objectclass");
                            objectclass.add("organizationalunit");
                            attrs.put(name);
                            attrs.put(objectclass);
                            String AddDn = new StringBuffer("ou=").append(otherInfo[i][0]).append(",uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
                            dctx.createSubcontext(AddDn, attrs);
                            Attributes AppAttrs = new BasicAttributes(true);
                            Attribute AppOu = new BasicAttribute("ou");
                            AppOu.add(otherInfo[i][1]);
                            Attribute AppObjectclass = new BasicAttribute("objectclass");
                            AppObjectclass.add("organizationalunit");
                            AppAttrs.put(AppOu);
                            AppAttrs.put(AppObjectclass);
                            String AddAppDn = new StringBuffer("ou=").append(otherInfo[i][1]).append(",ou=").append(otherInfo[i][0]).append(",uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
                            dctx.createSubcontext(AddAppDn, AppAttrs);
                        }
                    }
                    return true;
                } else {
                    return true;

                }
            } else {
                return false;

            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;

        } finally {
            LDAPConnection.close(dctx);
        }

    }

    //得到所有用户信息

    public String[][] getAllUserInfo() {
        MY_FILTER = "(uid=*)";
        String[][] userResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search("ou=User,dc=corp,dc=example", MY_FILTER, constraints);
            int n = 0;
            int m = 0;
            String[][] userInfo = null;
            while (result1.hasMore()) { //先得到用户数
                result1.next();
                n++;
            }
            if (n > 0) {
                userResult = new String[n][];
                m = 0;
                while (result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchUser = srchAttrs.get("uid");
                    String user = (String) srchUser.get();
                    userInfo = getUserInfo(user); //取得服务器上基本信息数据
                    userResult[m] = new String[userInfo.length];
                    for (int i = 0; i < userInfo.length; i++) {
                        // Index 2 of each {attribute id, label, value} row is the value.
                        userResult[m][i] = userInfo[i][2];
                    }                  
                    m++;
                }
                return userResult;
            } else {
                return userResult;

            }
        } catch (NamingException e) {
            e.printStackTrace();
            userResult = null;
            return userResult;

        } finally {
            LDAPConnection.close(dctx);
        }
    }

   //得到配置信息
    public String[][] getConfInfo() {
        MY_FILTER = "(ou=*)";
        String[][] Result = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search("ou=Config,dc=corp,dc=example", MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search("ou=Config,dc=corp,dc=example", MY_FILTER, constraints);
            int n = 0;
            while (result1.hasMore()) { //先得到字段数
                result1.next();
                n++;
            }
            if (n > 0) {
                Result = new String[n][];
                n = 0;
                while (result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchOu = srchAttrs.get("ou"); //字段名
                    Attribute srchDesc = srchAttrs.get("description"); //描述
                    String Name = (String) srchOu.get();
                    String Desc = (String) srchDesc.get();
                    Result[n] = new String[] {Name,Desc};
                    n++;
                }
                return Result;
            } else {
                return Result;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            Result = null;
            return Result;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //得到LDAP配置信息

    public String getConfInfoLdap() {
        String[][] confInfo = getConfInfo(); //得到配置信息
        String Ldapurl = null;
        if (confInfo != null) {
            int num = confInfo.length;
            for (int i = 0; i < num; i++) {
                if (confInfo[i][0].equals("LDAP端验证路径")) {
                    Ldapurl = confInfo[i][1];
                }
            }
            return Ldapurl;
        } else {
            return null;
        }
    }

    //得到LDAP配置信息

    public String getConfInfoLdapkey() {
        String[][] confInfo = getConfInfo(); //得到配置信息  
        String Ldapurl="";
        if (confInfo != null) {
            int num = confInfo.length;
            for (int i = 0; i < num; i++) {
                if (confInfo[i][0].equals("LDAP\ufffd\ufffd\u0368\ufffd\ufffd\ufffd\ufffd\u053f")) {
                    Ldapurl = confInfo[i][1];
                }
            }
            return Ldapurl;
        } else {
            return null;
        }
    }

    /**
     * Creates config entry ou=<fieldID> with a description under ou=Config; false when that name
     * already exists or on a naming error. fieldID goes into the DN unescaped, so it must be a
     * valid RDN value.
     */
    public boolean regConfInfo(String fieldID, String fieldDesc) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("ou", fieldID)); //"ou"
            NamingEnumeration result = dctx.search("ou=Config,dc=corp,dc=example", SearchAttrs);
            if (result.hasMore()) { //已经存在了,不能重复注册
                return false;
            }
            Attributes attrs = new BasicAttributes(true);
            Attribute ou = new BasicAttribute("ou");
            ou.add(fieldID);
            Attribute description = new BasicAttribute("description");
            description.add(fieldDesc);
            Attribute objectclass = new BasicAttribute("objectclass");
            objectclass.add("organizationalunit");
            attrs.put(ou);
            attrs.put(description);
            attrs.put(objectclass);
            String AddDn = new StringBuffer("ou=").append(fieldID).append(",ou=Config,dc=corp,dc=example").toString();
            dctx.createSubcontext(AddDn, attrs);
            return true;
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }

    }

    //设置配置信息

    public boolean setConfInfo(String fieldID, String fieldDesc) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("ou", fieldID)); //fieldID
            NamingEnumeration result = dctx.search("ou=Config,dc=corp,dc=example", SearchAttrs);
            if (result.hasMore()) { //配置信息已存在
                ModificationItem[] mod = new ModificationItem[2];
                // Replacing ou with the value it already has keeps the naming value in place, so
                // only description actually changes.
                Attribute mod0 = new BasicAttribute("ou", fieldID);
                Attribute mod1 = new BasicAttribute("description", fieldDesc);
                mod[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod0);
                mod[1] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mod1);
                String AddDn = new StringBuffer("ou=").append(fieldID).append(",ou=Config,dc=corp,dc=example").toString();
                dctx.modifyAttributes(AddDn, mod);
                return true;
            } else {
                return false;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //删除配置信息

    public boolean delConfInfo(String fieldID) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("ou", fieldID)); //fieldID
            NamingEnumeration result = dctx.search("ou=Config,dc=corp,dc=example", SearchAttrs);
            if (result.hasMore()) { //配置信息存在
                String delEntry = new StringBuffer("ou=").append(fieldID).append(",ou=Config,dc=corp,dc=example").toString();
                dctx.destroySubcontext(delEntry); //删除配置信息条目
                return true;
            } else {
                return false;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    /**      用户是否有申请的应用系统      */
    public boolean searchUserApp(String user, String app) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes attrs = new BasicAttributes(true);
            attrs.put(new BasicAttribute("ou", app)); //"ou"
            NamingEnumeration result = dctx.search(new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), attrs);
            if (result.hasMore()) {
                dctx.close();
                return true;
            } else {
                dctx.close();
                return false;
            }
        } catch (Exception e) {
           e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //得到用户申请的动态应用系统  ym1
    public String[][] getUserDynamicApp(String user, String state) {
        String[][] userApp = getUserAppymInfo(user, state); //得到已经注册的用户及所处状态应用
        String[][] appApp = null;
        if (state.equals("public")) { //得到所有共用应用系统
            appApp = getAllAppympub();
        } else { //得到所有专用应用系统
            appApp = getAllAppympri();
        }
        String[][] temp = null;
        if (appApp != null) {
            int num = appApp.length;
            temp = new String[num][];
            for (int i = 0; i < num; i++) {
                // Null names mark catalog entries of the other kind, which getAllAppympub and
                // getAllAppympri blank out.
                if (appApp[i][0] != null) {
                    // userApp is null when the user has no grants at all, so every catalog app of
                    // this kind is offered.
                    if (userApp != null) {
       
                        int numuser = userApp.length;
                        int flag = 0;
                        int flag1 = 77;
                        // flag counts user rows that are empty or name another app; a match resets
                        // it to 0 and sets flag1 to 99. After the loop exactly one outcome holds:
                        // flag equals numuser (no match, offer the app) or flag1 is 99 (held).
                        // E.g. user rows {A, empty} against app B count 1 then 2, which equals
                        // numuser 2.
                        for (int j = 0; j < numuser; j++) {
                            if (userApp[j][0] == null) { //数据库里面可能加的不是连续的
                                if (flag == numuser) {
                                    break;
                                } else {
                                    flag++;
                                }
                           } else if (userApp[j][0].compareTo(appApp[i][0]) != 0) {
                                if (flag == numuser) {
                                    break;
                                } else {
                                    flag++;
                                }
                            }
                            
                            else if (userApp[j][0].compareTo(appApp[i][0]) == 0) {
                                flag = 0;
                                flag1 = 99;
                                break;
                            }
                        }

                        if (flag == numuser) //不存在，要加上
                            temp[i] = new String[] {appApp[i][0],appApp[i][1],appApp[i][2],appApp[i][3],appApp[i][4]};
                        if (flag1 == 99) //存在，不能加上
                            temp[i] = new String[5];
                    } else //用户未注册系统,所有的加上
                        temp[i] = new String[] {appApp[i][0],appApp[i][1],appApp[i][2],appApp[i][3],appApp[i][4]};
                } else //数据库操作控制，不存在的以null值去填充数组
                    temp[i] = new String[5];
            }
            return temp; //返回以null填充的数据
        } else { //没有应用系统
            return null;
        }
    }
    
    //得到用户信息 测试
    public String[][] getUserAppymtest(String user) {
        MY_FILTER = "(ou=*)";
        String[][] appResult = null;

        Hashtable env = new Hashtable();

        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);

        DirContext dctx = null;
        try {

            dctx = LDAPConnection.open(env);

            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);

            NamingEnumeration results = dctx.search(new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), MY_FILTER, constraints);
            int num = 0;
            while (results != null && results.hasMore()) {

                SearchResult sr = (SearchResult) results.next();
                Attributes srchAttrs = sr.getAttributes();

                Attribute srchOu = srchAttrs.get("ou"); 
                String Name = (String) srchOu.get();
            num++;
            }
             dctx.close();
            return appResult;
        } catch (NamingException e) {
            e.printStackTrace();
            appResult = null;
            return appResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    
    

    //得到用户信息

    public String[][] getUserApp(String user) {
        MY_FILTER = "(ou=*)";
        String[][] appResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search(new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search(new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), MY_FILTER, constraints);
            int n = 0;
            String[] appInfo = null;
            while (result1.hasMore()) { //先得到应用数
                result1.next();
                n++;
            }
            if (n > 0) {
                appResult = new String[n][];
                n = 0;
                while (result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchOu = srchAttrs.get("ou"); //字段名
                    String Name = (String) srchOu.get();

                    appInfo = getAppInfo(Name);
                    // getAppInfo returns {name, description, URL}, so indexes 1 and 2 keep that
                    // order.
                    appResult[n] = appInfo == null ? new String[3] : new String[] {Name,appInfo[1],appInfo[2]};
                    n++;
                }
                return appResult;
            } else {
                return appResult;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            appResult = null;
            return appResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //得到用户信息

    public String[][] getUserAppym(String user) {
        MY_FILTER = "(ou=*)";
        String[][] appResult = null;

        Hashtable env = new Hashtable();

        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);

        DirContext dctx = null;
        try {

            dctx = LDAPConnection.open(env);

            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);

            NamingEnumeration result = dctx.search(new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search(new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), MY_FILTER, constraints);
            int n = 0;
            String[] appInfo = null;

            while (result1.hasMore()) { //先得到应用数
                result1.next();
                n++;
            }
            if (n > 0) {
                appResult = new String[n][];
                n = 0;
                while (result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    
                    Attribute srchOu = srchAttrs.get("ou"); //字段名
                    String Name = (String) srchOu.get();
                    appInfo = getAppInfoymAll(Name);
                    appResult[n] = appInfo == null ? new String[5] : new String[] {Name,appInfo[1],appInfo[2],appInfo[3],appInfo[4]};
                    n++;
                   
                }
                return appResult;
            } else {
                return appResult;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            appResult = null;
            return appResult;
        } finally {
            LDAPConnection.close(dctx);
        }

    }
   
  // 产品注册用户获取申请应用系统
    public String[] getUserApplyingnewD(String user) {
        String[][] userAppAll = getUserAppymEnd(user); // 已开通应用
        String[][] appPri = getAllAppym(); // 全部应用
        String[] tempPri = null;
        if (appPri != null) {
            int num = appPri.length;
            tempPri = new String[num];
            int nullnum = 0;
            for (int i = 0; i < num; i++) {
                if (appPri[i][0] != null) {
                    if (userAppAll != null) {
                        int numuser = userAppAll.length;
                        int nulluser = 0;
                        int dif = 0;
                        for (int j = 0; j < numuser; j++) {
                            if (userAppAll[j][0] == null) {
                                nulluser++;
                            } else if (appPri[i][0].equals(userAppAll[j][0])) {
                                tempPri[i] = null;
                                break;
                            } else {
                                dif++;
                            }
                        }
                        // No match in the scan: every user row was either empty or named another
                        // app.
                        if (dif + nulluser == numuser) {
                            tempPri[i] = appPri[i][0];
                        }
                        // All user rows are placeholders (grants whose apps are not in the
                        // catalog), so they carry no information and every catalog name is
                        // returned at once.
                        if (nulluser == numuser) {
                            nullnum = 0;
                            for (int k = 0; k < num; k++) {
                                tempPri[k] = appPri[k][0];
                            }
                            return tempPri;
                        }
                    } else {
                        nullnum = 0;
                        for (int k = 0; k < num; k++) {
                            tempPri[k] = appPri[k][0];
                        }
                        return tempPri;
                    }
                } else {
                    nullnum++;
                }
            }
            // nullnum counts catalog rows without a name; only when all are nameless is null
            // returned.
            if (nullnum == num) {
                return null;
            } else {
                return tempPri;
            }
        } else {
            return null;
        }

    }

 // 产品注册用户获取申请应用系统
    public String[][] getUserApplyingnewapp(String user) {
        String[] appInfo = getUserApplyingnewD(user);
        String[][] apptemp = null;
        if (appInfo != null) {
            int appnum = appInfo.length;
            int nullnum = 0;
            apptemp = new String[appnum][];
            for (int i = 0; i < appnum; i++) {
                if(appInfo[i] != null){
                // Each name costs one more connection through getAppInfoymAll.
                apptemp[i] = getAppInfoymAll(appInfo[i]);
                }else{
                	nullnum++;
                apptemp[i] = new String[5];
                }
            }
            if (nullnum == appnum) {
                return null;
            } else {
                return apptemp;  // 未开通应用系统名称、URL、描述                
            }
        } else {
            return null;
        }        
    }

    /**
     * Same scan as getUserApplyingnewD but over getAllAppympri, so only entries flagged privite
     * are offered; other catalog rows have null names, count towards nullnum and stay null in the
     * result. null when the catalog has no private apps.
     */
    public String[] getUserApplyingnew(String user) {
        String[][] userAppAll = getUserAppymEnd(user); // 已开通应用
        String[][] appPri = getAllAppympri(); // 动态申请应用
        String[] tempPri = null;
        if (appPri != null) {
            int num = appPri.length;
            tempPri = new String[num];
            int nullnum = 0;
            for (int i = 0; i < num; i++) {
                if (appPri[i][0] != null) {
                    if (userAppAll != null) {
                        int numuser = userAppAll.length;
                        int nulluser = 0;
                        int dif = 0;
                        for (int j = 0; j < numuser; j++) {
                            if (userAppAll[j][0] == null) {
                                nulluser++;
                            } else if (appPri[i][0].equals(userAppAll[j][0])) {
                                tempPri[i] = null;
                                break;
                            } else {
                                dif++;
                            }
                        }
                        if (dif + nulluser == numuser) {
                            tempPri[i] = appPri[i][0];
                        }
                        if (nulluser == numuser) {
                            nullnum = 0;
                            for (int k = 0; k < num; k++) {
                                tempPri[k] = appPri[k][0];
                            }
                            return tempPri;
                        }
                    } else {
                        nullnum = 0;
                        for (int k = 0; k < num; k++) {
                            tempPri[k] = appPri[k][0];
                        }
                        return tempPri;
                    }
                } else {
                    nullnum++;
                }
            }
            if (nullnum == num) {
                return null;
            } else {
                return tempPri;
            }
        } else {
            return null;
        }

    }


    // 查询用户申请情况
    public String[][] getUserAppymEnd(String user) {
    MY_FILTER = "(ou=*)";
    String[][] appResult = null;

    Hashtable env = new Hashtable();

    env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
    env.put(Context.PROVIDER_URL, MY_HOST);
    env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
    env.put(Context.SECURITY_PRINCIPAL, MY_DN);
    env.put(Context.SECURITY_CREDENTIALS, MY_PW);

    DirContext dctx = null;
    try {

        dctx = LDAPConnection.open(env);

        SearchControls constraints = new SearchControls();
        constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);

        NamingEnumeration result = dctx.search(
                new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user))
                        .append(",ou=User,dc=corp,dc=example").toString(),
                MY_FILTER, constraints);
        NamingEnumeration result1 = dctx.search(
                new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user))
                        .append(",ou=User,dc=corp,dc=example").toString(),
                MY_FILTER, constraints);
        int n = 0;
        String[] appInfo = null;

        while (result1 != null && result1.hasMore()) {
            result1.next();
            n++;
        }
        if (n > 0) {
            appResult = new String[n][];
            n = 0;
            while (result != null && result.hasMore()) {

                SearchResult sr = (SearchResult) result.next();
                Attributes srchAttrs = sr.getAttributes();

                Attribute srchOu = srchAttrs.get("ou");
                String Name = (String) srchOu.get();
                // One extra connection per grant, since getAppInfoymAll opens its own.
                appInfo = getAppInfoymAll(Name);
                if(appInfo!=null && appInfo.length>=2){ 
                    appResult[n] = new String[] {Name,appInfo[1],appInfo[2],appInfo[3],appInfo[4]};
                }else{
                	appResult[n] = new String[5];
                }                
                n++;
            }
           dctx.close();
            return appResult;
        } else {
            dctx.close();
            return null;
        }
    } catch (NamingException e) {
        e.printStackTrace();
        appResult = null;
        return appResult;
    } finally {
        LDAPConnection.close(dctx);
    }
}
    
    // 查询用户申请情况
    public String[][] getUserAppymEndsjzy(String user) {
    MY_FILTER = "(ou=*)";
    String[][] appResult = null;

    Hashtable env = new Hashtable();

    env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
    env.put(Context.PROVIDER_URL, MY_HOST);
    env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
    env.put(Context.SECURITY_PRINCIPAL, MY_DN);
    env.put(Context.SECURITY_CREDENTIALS, MY_PW);

    DirContext dctx = null;
    try {

        dctx = LDAPConnection.open(env);

        SearchControls constraints = new SearchControls();
        constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
        
        NamingEnumeration result = dctx.search(
                new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user))
                        .append(",ou=User,dc=corp,dc=example").toString(),
                MY_FILTER, constraints);
        NamingEnumeration result1 = dctx.search(
                new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user))
                        .append(",ou=User,dc=corp,dc=example").toString(),
                MY_FILTER, constraints);
        int n = 0;
        String[] appInfo = null;

        while (result1 != null && result1.hasMore()) {
            result1.next();
            n++;
        }
        if (n > 0) {
            appResult = new String[n][];
            n = 0;
            while (result != null && result.hasMore()) {

                SearchResult sr = (SearchResult) result.next();
                Attributes srchAttrs = sr.getAttributes();

                Attribute srchOu = srchAttrs.get("ou");
                String Name = (String) srchOu.get();
                Attribute srchl = srchAttrs.get("l");
                String descri = (String)srchl.get();
                
                
                appInfo = getAppInfoymAll(Name);
                if(appInfo!=null && appInfo.length>=2){ 
                    appResult[n] = new String[] {Name,appInfo[1],appInfo[2],appInfo[3],appInfo[4]};
                }else{
                	appResult[n] = new String[5];
                }                
                n++;
            }
           dctx.close();
            return appResult;
        } else {
            dctx.close();
            return null;
        }
    } catch (NamingException e) {
        e.printStackTrace();
        appResult = null;
        return appResult;
    } finally {
        LDAPConnection.close(dctx);
    }
}
    /**
     * As getUserAppymEnd, except that grants whose own l equals NO become all-null rows; the row
     * count still equals the number of grants. Each grant must carry l, as in getUserAppymEndsjzy.
     */
    public String[][] getUserAppymEndjtty(String user) {
    MY_FILTER = "(ou=*)";
    String[][] appResult = null;

    Hashtable env = new Hashtable();

    env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
    env.put(Context.PROVIDER_URL, MY_HOST);
    env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
    env.put(Context.SECURITY_PRINCIPAL, MY_DN);
    env.put(Context.SECURITY_CREDENTIALS, MY_PW);

    DirContext dctx = null;
    try {

        dctx = LDAPConnection.open(env);

        SearchControls constraints = new SearchControls();
        constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
           
        NamingEnumeration result = dctx.search(
                new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user))
                        .append(",ou=User,dc=corp,dc=example").toString(),
                MY_FILTER, constraints);
        NamingEnumeration result1 = dctx.search(
                new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user))
                        .append(",ou=User,dc=corp,dc=example").toString(),
                MY_FILTER, constraints);
        int n = 0;
        String[] appInfo = null;

        while (result1 != null && result1.hasMore()) {
            result1.next();
            n++;
        }
        if (n > 0) {
            appResult = new String[n][];
            n = 0;
            while (result != null && result.hasMore()) {

                SearchResult sr = (SearchResult) result.next();
                Attributes srchAttrs = sr.getAttributes();

                Attribute srchOu = srchAttrs.get("ou");
                String Name = (String) srchOu.get();
                Attribute srchl = srchAttrs.get("l");
                String descri = (String)srchl.get();
                // The grant's state, not the catalog flag, decides here; grants in any other state
                // keep their catalog row.
                if(descri.equals("NO")){
                	appResult[n] = new String[5];
                	n++;
                }else{
                appInfo = getAppInfoymAll(Name);
                if(appInfo!=null && appInfo.length>=2){ 
                    appResult[n] = new String[] {Name,appInfo[1],appInfo[2],appInfo[3],appInfo[4]};
                }else{
                	appResult[n] = new String[5];
                }                
                n++;
              }
            }
           dctx.close();
            return appResult;
        } else {
            dctx.close();
            return null;
        }
    } catch (NamingException e) {
        e.printStackTrace();
        appResult = null;
        return appResult;
    } finally {
        LDAPConnection.close(dctx);
    }
}

    
    //得到用户状态信息

    public String[][] getUserAppymInfo(String user, String state) {
        
        String[][] appResult = getUserAppymEnd(user);
        if (appResult == null) {
            return null;
        } else if (appResult != null) {
            String[][] appResultP = null;
            int num = appResult.length;
            appResultP = new String[num][5];
            int k = 0;
            for (int i = 0; i < num; i++) {
                // Placeholder rows from getUserAppymEnd have a null flag and stay placeholders.
                if (appResult[i][4] == null) { //用户申请应用出现异常
                    appResultP[k] = new String[5];
                    k++;
                } else if (appResult[i][4].equals(state)) {
                        appResultP[k] = new String[] {appResult[i][0], appResult[i][1], appResult[i][2], appResult[i][3], appResult[i][4]};
                    k++;
                } else {
                    appResultP[k] = new String[5];
                    k++;
                }
            }
            return appResultP;
        } else {
            return null;
        }
    }
    
    /**
     * Same filter over getUserAppymEndjtty, so grants marked NO are blanked as well.
     */
    public String[][] getUserAppymInfojtty(String user, String state) {
        
        String[][] appResult = getUserAppymEndjtty(user);
        if (appResult == null) {
            return null;
        } else if (appResult != null) {
            String[][] appResultP = null;
            int num = appResult.length;
            appResultP = new String[num][5];
            int k = 0;
            for (int i = 0; i < num; i++) {
                if (appResult[i][4] == null) { //用户申请应用出现异常
                    appResultP[k] = new String[5];
                    k++;
                } else if (appResult[i][4].equals(state)) {
                        appResultP[k] = new String[] {appResult[i][0], appResult[i][1], appResult[i][2], appResult[i][3], appResult[i][4]};
                    k++;
                } else {
                    appResultP[k] = new String[5];
                    k++;
                }
            }
            return appResultP;
        } else {
            return null;
        }
    }


    /**      得到用户申请动态应用系统      */

    public String[][] getApplyUseApp(String user) {
        // APPLYUSE is the value regUserApp writes into l of a new grant; setUserAppState replaces
        // it.
        MY_FILTER = "(l=APPLYUSE)";
        String[][] appResult = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search(new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search(new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), MY_FILTER, constraints);
            int n = 0;
            while (result1.hasMore()) { //先得到应用数
                result1.next();
                n++;
            }
            if (n > 0) {
                appResult = new String[n][];
                n = 0;
                while (result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchOu = srchAttrs.get("ou"); //字段名
                    Attribute srchDesc = srchAttrs.get("description"); 
                    Attribute srchURL = srchAttrs.get("registeredAddress");
                    String Name = (String)srchOu.get();
                    String Desc = (String) srchDesc.get();
                    String URL = (String) srchURL.get();

                    appResult[n] = new String[] {Name,URL,Desc};
                    n++;
                }
            }
            // appResult stays null when the count was 0, so an empty result and a failure look the
            // same to the caller.
            dctx.close();
            return appResult; //数据为空时不能去掉操作为空的数据 
        } catch (NamingException e) {
            e.printStackTrace();
            appResult = null;
            return appResult;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //用户应用系统注册

    public boolean regUserApp(String user, String app, String appURL, String appDesc) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("uid", user)); //"uid"
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", SearchAttrs);
            if (result.hasMore()) { //已经用户已存在,该用户必须要首先注册
                Attributes SearchAppAttrs = new BasicAttributes(true);
                SearchAppAttrs.put(new BasicAttribute("ou", app)); //"ou"
                // Requires ou=Application under the existing user; if it is absent the search
                // raises a naming error and the method returns false.
                NamingEnumeration SearchAppResult = dctx.search(new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), SearchAppAttrs); //应用系统是否存在
                if (SearchAppResult.hasMore()) {
                    return false;
                } else { //应用系统不存在，可以申请
                    Attributes attrs = new BasicAttributes(true);
                    Attribute ou = new BasicAttribute("ou");
                    ou.add(app);
                    Attribute description = new BasicAttribute("description");
                    description.add(appDesc);
                    Attribute address = new BasicAttribute("registeredAddress");
                    address.add(appURL);
                    Attribute state =new BasicAttribute("l");
                    state.add("APPLYUSE");
                    Attribute objectclass = new BasicAttribute("objectclass");
                    objectclass.add("organizationalunit");
                    attrs.put(ou);
                    attrs.put(description);
                    attrs.put(objectclass);
                    attrs.put(address);
                    attrs.put(state);
                    String dn = new StringBuffer("ou=").append(app).append(",ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
                    dctx.createSubcontext(dn, attrs); //在注册用户条目下建立应用系统
                    return true;
                }
            } else { //用户不存在,先注册用户，接着是对应用系统的注册
                // New-user path: the three creates run in this order because each new entry's
                // parent must exist first.
                Attributes attrs = new BasicAttributes(true);
                Attribute id = new BasicAttribute("uid");
                id.add(user);
                Attribute cn = new BasicAttribute("cn");
                cn.add(user);
                Attribute sn = new BasicAttribute("sn");
                sn.add(user);
                Attribute objectclass = new BasicAttribute("objectclass");
                objectclass.add("inetOrgPerson");
                attrs.put(id);
                attrs.put(cn);
                attrs.put(sn);
                attrs.put(objectclass);
                String AddDn = new StringBuffer("uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
                dctx.createSubcontext(AddDn, attrs); //注册用户
                Attributes AppAttrs = new BasicAttributes(true);
                Attribute AppOu = new BasicAttribute("ou");
                AppOu.add("Application");
                Attribute AppObjectclass = new BasicAttribute("objectclass");
                AppObjectclass.add("organizationalunit");
                AppAttrs.put(AppOu);
                AppAttrs.put(AppObjectclass);
                String AddAppDn = new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
                dctx.createSubcontext(AddAppDn, AppAttrs); //在注册用户条目下建立应用系统
                attrs = new BasicAttributes(true);
                Attribute ou = new BasicAttribute("ou");
                ou.add(app);
                Attribute description = new BasicAttribute("description");
                description.add(appDesc);
                Attribute address = new BasicAttribute("registeredAddress");
                address.add(appURL);
                Attribute state =new BasicAttribute("l");
                state.add("APPLYUSE");
                objectclass = new BasicAttribute("objectclass");
                objectclass.add("organizationalunit");
                attrs.put(ou);
                attrs.put(description);
                attrs.put(objectclass);
                attrs.put(address);
                attrs.put(state);
                String dn = new StringBuffer("ou=").append(app).append(",ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
                dctx.createSubcontext(dn, attrs); //在注册用户条目下建立应用系统
                return true;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    
    //删除用户的应用系统

    public boolean delUserApp(String user, String app) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("ou", app));
            NamingEnumeration result = dctx.search(new StringBuffer("ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(), SearchAttrs);
            if (result.hasMore()) { //已经存在了,可以删除
                String delEntry = new StringBuffer("ou=").append(app).append(",ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString();
                dctx.destroySubcontext(delEntry); //删除应用系统条目
                dctx.close();
                return true;
            } else { //应用系统不存在
                dctx.close();
                return false;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //得到应用系统对应的用户

    public String[][] getAppUser(String app) {
        String[][] appUser; //users that used the application
        String[][] allUser = getAllUser(); //all users in ldap
        if (allUser != null) {
            // Counted in a separate full pass so the result array has no placeholder rows.
            int n = getAppUserNumber(app); //users number using the application
            appUser = new String[n][];
            n = 0;
            for (int i = 0; i < allUser.length; i++) {
                // Each test opens its own administrative connection through searchUserApp.
                if (searchUserApp(allUser[i][0], app)) {
                    appUser[n++] = allUser[i];
                }
            }
            return appUser;
        } else {
            appUser = null;
            return appUser;
        }
    }

    //得到应用系统对应的用户个数

    public int getAppUserNumber(String app) {
        int userNumber = 0;
        String[][] allUser = getAllUser(); //all the users in ldap
        if (allUser != null) {
            for (int i = 0; i < allUser.length; i++) {
                if (searchUserApp(allUser[i][0], app)) {
                    userNumber++;
                }
            }
            return userNumber;
        } else {
            userNumber = 0;
            return userNumber;
        }
    }

    //设置用户对应的应用系统状态

    public boolean setUserAppState(String user, String app, String state) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes mod = new BasicAttributes(true);  
            mod.put(new BasicAttribute("l",state));     
            dctx.modifyAttributes(new StringBuffer("ou=").append(app).append(",ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString(),DirContext.REPLACE_ATTRIBUTE, mod);     
            dctx.close();
            return true;
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //得到用户对应的应用系统状态

    public String getUserAppState(String user, String app) {
        Hashtable env = new Hashtable();

        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);

        DirContext dctx = null;
        try {

            dctx = LDAPConnection.open(env);

            Attributes attrs = dctx.getAttributes(new StringBuffer("ou=").append(app).append(",ou=Application,uid=").append(Rdn.escapeValue(user)).append(",ou=User,dc=corp,dc=example").toString());
            Attribute attr = attrs.get("l");
            String state = (String) attr.get();

            dctx.close();
            return state;
        } catch (NamingException e) {
            e.printStackTrace();
            return null;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //得到应用信息

    public String[] getAppInfo(String appName) {
	        String[] Result = null;
	
	        Hashtable env = new Hashtable();
	        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
	        env.put(Context.PROVIDER_URL, MY_HOST);
	        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
	        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
	        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
	
	        DirContext dctx = null;
	        try {
	
	            dctx = LDAPConnection.open(env);
	            Attributes attrs = new BasicAttributes(true);
	            attrs.put(new BasicAttribute("ou", appName));
	            NamingEnumeration result = dctx.search("ou=Application,dc=corp,dc=example", attrs);
	            if (result.hasMore()) { //若找到
	                Result = new String[3];
	                SearchResult sr = (SearchResult) result.next();
	                Attributes srchAttrs = sr.getAttributes();
	                Attribute srchDesc = srchAttrs.get("description"); //描述
	                Attribute srchURL = srchAttrs.get("registeredAddress");
	                Result[0] = appName;
	                Result[1] = (String) srchDesc.get();
	                Result[2] = (String) srchURL.get();
	
	                return Result;
	            } else {
	                Result = null;
	                return Result;
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	            Result = null;
	            return Result;
	        } finally {
	        	LDAPConnection.close(dctx);
	        }
    }
    //得到应用信息ym1
    public String[] getAppInfoym(String appName) {
        String[] Result = null;

        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);

        DirContext dctx = null;
        try {
        dctx = LDAPConnection.open(env);
        Attributes attrs = new BasicAttributes(true);
        attrs.put(new BasicAttribute("ou",appName));
        NamingEnumeration result = dctx.search("ou=Application,dc=corp,dc=example", attrs);
        if (result.hasMore()) { //若找到
            Result = new String[4];
            SearchResult sr = (SearchResult) result.next();
            Attributes srchAttrs = sr.getAttributes();
            Attribute srchDesc = srchAttrs.get("description"); //描述
            Attribute srchURL = srchAttrs.get("registeredAddress");            
            Attribute srchPas = srchAttrs.get("l");
            Result[0] = appName;
            Result[1] = (String) srchDesc.get();
            Result[2] = (String) srchURL.get();
            Result[3] = (String) srchPas.get();
            dctx.close();
            return Result;
        }
        else {
            dctx.close();
            Result = null;
            return Result;
        }
        }catch(Exception e){
           e.printStackTrace();
           Result = null;
           return Result;
        } finally {
            LDAPConnection.close(dctx);
        }
}
    /**
     * Five-element catalog lookup {name, description, URL, password, flag}. The flag in st goes
     * through value(), so entries registered by regAppInfo without st still succeed with a null
     * flag; the first three attributes remain mandatory. getUserAppymEnd and its variants rely on
     * this shape.
     */
    public String[] getAppInfoymAll(String appName) {
        String[] Result = null;

        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        
        DirContext dctx = null;
        try {
        dctx = LDAPConnection.open(env);
        Attributes attrs = new BasicAttributes(true);
        attrs.put(new BasicAttribute("ou",appName));
        NamingEnumeration result = dctx.search("ou=Application,dc=corp,dc=example", attrs);
        if (result.hasMore()) { //若找到
            Result = new String[5];
            SearchResult sr = (SearchResult) result.next();
            Attributes srchAttrs = sr.getAttributes();
            Attribute srchDesc = srchAttrs.get("description"); //描述
            Attribute srchURL = srchAttrs.get("registeredAddress");            
            Attribute srchPas = srchAttrs.get("l");
            Attribute srchFla = srchAttrs.get("st");
            Result[0] = appName;
            Result[1] = (String) srchDesc.get();
            Result[2] = (String) srchURL.get();
            Result[3] = (String) srchPas.get();
            Result[4] = value(srchFla);
            dctx.close();
            return Result;
        }
        else {
            dctx.close();
            Result = null;
            return Result;
        }
        }catch(Exception e){
           e.printStackTrace();
           Result = null;
           return Result;
        } finally {
            LDAPConnection.close(dctx);
        }
}

    //得到所有应用信息

    public String[][] getAllApp() {
        MY_FILTER = "(ou=*)";
        String[][] Result = null;

        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);

        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search("ou=Application,dc=corp,dc=example", MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search("ou=Application,dc=corp,dc=example", MY_FILTER, constraints);
            int n = 0;
            while (result1.hasMore()) { //先得到字段数
                result1.next();
                n++;
            }
            if (n > 0) {
                Result = new String[n][];
                n = 0;
                while (result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchOu = srchAttrs.get("ou"); //字段名
                    Attribute srchDesc = srchAttrs.get("description"); //描述
                    Attribute srchURL = srchAttrs.get("registeredAddress");
                    
                    String Name = (String) srchOu.get();
                    String Desc = (String) srchDesc.get();
                    String URL = (String)srchURL.get();
                    Result[n] = new String[] {Name,URL,Desc};
                    n++;
                }
                return Result;
            } else {
                return null;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            Result = null;
            return Result;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //得到所有应用信息

    public String[][] getAllAppym() {
        MY_FILTER = "(ou=*)";
        String[][] Result = null;

        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);

        DirContext dctx = null;
        try {
        	
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search("ou=Application,dc=corp,dc=example", MY_FILTER, constraints);
            NamingEnumeration result1 = dctx.search("ou=Application,dc=corp,dc=example", MY_FILTER, constraints);
            int n = 0;
            while (result1!=null && result1.hasMore()) { //先得到字段数
                result1.next();
                n++;
            }
            if (n > 0) {
                Result = new String[n][];
                n = 0;
                while (result!=null && result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchOu = srchAttrs.get("ou"); //字段名
                    Attribute srchDesc = srchAttrs.get("description"); //描述
                    Attribute srchkey = srchAttrs.get("l");
                    Attribute srchURL = srchAttrs.get("registeredAddress");
                    Attribute srchFLAG = srchAttrs.get("st");
                    
                    String Name = (String) srchOu.get();
                    String Desc = (String) srchDesc.get();
                    String URL = (String)srchURL.get();
                    String Password = (String)srchkey.get();
                    String sysflag = value(srchFLAG);
                    Result[n] = new String[] {Name,URL,Desc,Password,sysflag};
                    n++;
                }
                dctx.close();
                return Result;
            } else {

                dctx.close();
                return null;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            Result = null;
            return Result;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    //获取最大共用专用系统 32
    public String[][] getAllAppym_Max_lan() {
    	MY_FILTER = "(ou=*)";
    	String[][] Result = null;
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            SearchControls constraints = new SearchControls();
            constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            NamingEnumeration result = dctx.search("ou=Application,dc=corp,dc=example", MY_FILTER, constraints);
            int n = 0;
            // An empty first result skips allocation so the caller gets null rather than 32 empty
            // rows.
            if (result != null && result.hasMore()) {              
            	Result = new String[Max_Num][];
             // Stops at Max_Num even if more entries remain; the rest of the enumeration is never
             // read.
             while (n < Max_Num && result!=null && result.hasMore()) {
                    SearchResult sr = (SearchResult) result.next();
                    Attributes srchAttrs = sr.getAttributes();
                    Attribute srchOu = srchAttrs.get("ou"); //字段名
                    Attribute srchDesc = srchAttrs.get("description"); //描述
                    Attribute srchkey = srchAttrs.get("l");
                    Attribute srchURL = srchAttrs.get("registeredAddress");
                    Attribute srchFLAG = srchAttrs.get("st");
                    
                    String Name = (String) srchOu.get();
                    String Desc = (String) srchDesc.get();
                    String URL = (String)srchURL.get();
                    String Password = (String)srchkey.get();
                    String sysflag = value(srchFLAG);
                    Result[n] = new String[] {Name,URL,Desc,Password,sysflag};
                    n++;
                }
             // n is where filling stopped, so padding starts right after the last filled row.
             for(int i=n;i<Max_Num;i++){
            	 Result[i]=new String[5];
             }
                dctx.close();
                return Result;
            } else {

                dctx.close();
                return null;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            Result = null;
            return Result;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    

/**
 * Lists the catalog with one row per entry. Entries whose st equals public get the full {name,
 * URL, description, password, flag} row; every other entry keeps URL, description, password and
 * flag but has a null name, which is how setPubInfo and getUserDynamicApp recognise it as not
 * public.
 */
public String[][] getAllAppympub() {
	MY_FILTER = "(ou=*)";
	String[][] Result = null;

	Hashtable env = new Hashtable();
	env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
	env.put(Context.PROVIDER_URL, MY_HOST);
	env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
	env.put(Context.SECURITY_PRINCIPAL, MY_DN);
	env.put(Context.SECURITY_CREDENTIALS, MY_PW);

	DirContext dctx = null;
	try {
	dctx = LDAPConnection.open(env);
	SearchControls constraints = new SearchControls();
	constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
	NamingEnumeration result = dctx.search("ou=Application,dc=corp,dc=example", MY_FILTER, constraints);
	NamingEnumeration result1 = dctx.search("ou=Application,dc=corp,dc=example", MY_FILTER, constraints);
	int n = 0;
	while (result1.hasMore()) { //先得到字段数
	    result1.next();
	    n++;
	}
	if (n > 0) {
	    Result = new String[n][];
	    n = 0;
	    while (result.hasMore()) {
	        SearchResult sr = (SearchResult) result.next();
	        Attributes srchAttrs = sr.getAttributes();
	        Attribute srchOu = srchAttrs.get("ou"); //字段名
	        Attribute srchDesc = srchAttrs.get("description"); //描述
	        Attribute srchkey = srchAttrs.get("l");
	        Attribute srchURL = srchAttrs.get("registeredAddress");
	        Attribute srchFLAG = srchAttrs.get("st");
	        
	        String Name = (String) srchOu.get();
	        String Desc = (String) srchDesc.get();
	        String URL = (String)srchURL.get();
	        String Password = (String)srchkey.get();
	        String sysflag = value(srchFLAG);
	       // public is the receiver of equals, so an entry without st counts as not public instead
	       // of throwing.
	       if("public".equals(sysflag)){
	        Result[n] = new String[] {Name,URL,Desc,Password,sysflag};
	       }else{
	    	   // The row is kept with a null name: column 0 doubles as the public marker.
	    	   Result[n] = new  String[5];
	    	   Result[n][1] = URL;
	    	   Result[n][2] = Desc;
	    	   Result[n][3] = Password;
	    	   Result[n][4] = sysflag;
	       }
	        n++;
	    }
	    dctx.close();
	    return Result;
	} else {

	    dctx.close();
	    return null;
	}
	} catch (NamingException e) {
	e.printStackTrace();
	Result = null;
	return Result;
	} finally {
		LDAPConnection.close(dctx);
	}
}

/**
 * Like getAllAppympub but for entries whose st equals privite; other entries become entirely null
 * rows.
 */
public String[][] getAllAppympri() {
		MY_FILTER = "(ou=*)";
		String[][] Result = null;

		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
		env.put(Context.PROVIDER_URL, MY_HOST);
		env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
		env.put(Context.SECURITY_PRINCIPAL, MY_DN);
		env.put(Context.SECURITY_CREDENTIALS, MY_PW);

		DirContext dctx = null;
		try {
		dctx = LDAPConnection.open(env);
		SearchControls constraints = new SearchControls();
		constraints.setSearchScope(SearchControls.ONELEVEL_SCOPE);
		NamingEnumeration result = dctx.search("ou=Application,dc=corp,dc=example", MY_FILTER, constraints);
		NamingEnumeration result1 = dctx.search("ou=Application,dc=corp,dc=example", MY_FILTER, constraints);
		int n = 0;
		while (result1.hasMore()) { //先得到字段数
		    result1.next();
		    n++;
		}
		if (n > 0) {
		    Result = new String[n][];
		    n = 0;
		    while (result.hasMore()) {
		        SearchResult sr = (SearchResult) result.next();
		        Attributes srchAttrs = sr.getAttributes();
		        Attribute srchOu = srchAttrs.get("ou"); //字段名
		        Attribute srchDesc = srchAttrs.get("description"); //描述
		        Attribute srchkey = srchAttrs.get("l");
		        Attribute srchURL = srchAttrs.get("registeredAddress");
		        Attribute srchFLAG = srchAttrs.get("st");
		        
		        String Name = (String) srchOu.get();
		        String Desc = (String) srchDesc.get();
		        String URL = (String)srchURL.get();
		        String Password = (String)srchkey.get();
		        String sysflag = value(srchFLAG);
		       // The flag is matched exactly as spelled here; regAppInfoymall and setAppInfoym
		       // must write the same spelling for an entry to count as private.
		       if("privite".equals(sysflag)){
		        Result[n] = new String[] {Name,URL,Desc,Password,sysflag};
		       }else{
		    	   Result[n] = new  String[5];
		       }
		        n++;
		    }
		    dctx.close();
		    return Result;
		} else {

		    dctx.close();
		    return null;
		}
		} catch (NamingException e) {
		e.printStackTrace();
		Result = null;
		return Result;
		} finally {
			LDAPConnection.close(dctx);
		}
	}
	  
    //注册应用系统信息

    public boolean regAppInfo(String appName, String appURL, String appDesc,String userPassword ) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("ou", appName)); //"ou"
            NamingEnumeration result = dctx.search("ou=Application,dc=corp,dc=example", SearchAttrs);
            if (result.hasMore()) { //已经存在了,不能重复注册
                return false;
            }
            Attributes attrs = new BasicAttributes(true);
            Attribute ou = new BasicAttribute("ou");
            ou.add(appName);
            Attribute description = new BasicAttribute("description");
            description.add(appDesc);
            // l receives the userPassword argument; getAppInfoym returns it as element 3.
            Attribute userCode = new BasicAttribute("l");
            userCode.add(userPassword);
            Attribute address = new BasicAttribute("registeredAddress");
            address.add(appURL);
            Attribute objectclass = new BasicAttribute("objectclass");
            objectclass.add("organizationalunit");
            attrs.put(ou);
            attrs.put(userCode);
            attrs.put(description);
            attrs.put(objectclass);   
            attrs.put(address);
            String AddDn = new StringBuffer("ou=").append(appName).append(",ou=Application,dc=corp,dc=example").toString();
            dctx.createSubcontext(AddDn, attrs);
            return true;
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }
    //注册应用系统信息ym1
    public boolean regAppInfoymall(String appName, String appURL, String appDesc,String userPassword,String flag ) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("ou", appName)); //"ou"
            NamingEnumeration result = dctx.search("ou=Application,dc=corp,dc=example", SearchAttrs);
            if (result.hasMore()) { //已经存在了,不能重复注册
                return false;
            }
            Attributes attrs = new BasicAttributes(true);
            Attribute ou = new BasicAttribute("ou");
            ou.add(appName);
            Attribute description = new BasicAttribute("description");
            description.add(appDesc);
            Attribute userCode = new BasicAttribute("l");
            userCode.add(userPassword);
            Attribute address = new BasicAttribute("registeredAddress");
            address.add(appURL);
            Attribute sysFlag = new BasicAttribute("st");
            sysFlag.add(flag);
            Attribute objectclass = new BasicAttribute("objectclass");
            objectclass.add("organizationalunit");
            attrs.put(ou);
            attrs.put(userCode);
            attrs.put(description);
            attrs.put(objectclass);            
            attrs.put(address);
            attrs.put(sysFlag);
            String AddDn = new StringBuffer("ou=").append(appName).append(",ou=Application,dc=corp,dc=example").toString();
            dctx.createSubcontext(AddDn, attrs);
            return true;
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //删除应用系统信息

    public boolean delAppInfo(String appName) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("ou", appName)); //"ou"
            NamingEnumeration result = dctx.search("ou=Application,dc=corp,dc=example", SearchAttrs);
            if (result.hasMore()) { //已经存在了,可以删除
                String delEntry = new StringBuffer("ou=").append(appName).append(",ou=Application,dc=corp,dc=example").toString();
                dctx.destroySubcontext(delEntry); //删除应用系统条目
                return true;
            } else { //应用系统不存在
                return false;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //检查应用系统信息是否存在

    public boolean cheAppInfo(String appName) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes SearchAttrs = new BasicAttributes(true);
            SearchAttrs.put(new BasicAttribute("ou", appName)); 
            NamingEnumeration result = dctx.search("ou=Application,dc=corp,dc=example", SearchAttrs);
            if (result.hasMore()) {
                return true;
            } else { 
                return false;
            }
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    //设置配置界面，应用系统注册方式控制 

    public boolean setProcMode(String mode) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes mod = new BasicAttributes(true);  
            mod.put(new BasicAttribute("l",mode));                        
            // The three-argument modifyAttributes form applies REPLACE to every attribute in mod.
            dctx.modifyAttributes("ou=Application,dc=corp,dc=example",DirContext.REPLACE_ATTRIBUTE, mod);     
            return true;
        } catch (NamingException e) {
            e.printStackTrace();
            return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    /**
     * Returns l of the ou=Application container, or null on a naming error; a container without l
     * throws NullPointerException past the handler.
     */
    public String getProcMode() {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);

        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes attrs = dctx.getAttributes("ou=Application,dc=corp,dc=example");
            Attribute attr = attrs.get("l");
            String mode = (String) attr.get();
            return mode;
        } catch (NamingException e) {
            e.printStackTrace();
            return null;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    /**
     * 根据邮箱检查是否存在用户
     */
    public boolean verifyMail(String mail) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        DirContext dctx = null;
        try {
            dctx = LDAPConnection.open(env);
            Attributes attrs = new BasicAttributes(true);
            attrs.put(new BasicAttribute("mail",mail));
            NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", attrs);
            if(result.hasMore()) {
               return true; 
            }else {
                return false;
            }
        } catch (Exception e) {
             e.printStackTrace();
             return false;
        } finally {
            LDAPConnection.close(dctx);
        }
    }

    /**
     * Builds an instance with the default settings and runs the fixed test query.
     */
    public static void main(String[] args) {
      ManagerLDAPServer m=new ManagerLDAPServer();
      m.getUserInfojttyMes_test(); 
    }

}
