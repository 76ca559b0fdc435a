/*
 * Builds and edits a fixed LDAP directory layout over JNDI: init creates the User, Application and
 * Config organizational units and registers an admin user, and other methods add or list users,
 * per-user attribute units and Config entries. A constructor must run first, because every method
 * builds its JNDI environment from the static settings that the constructor fills, so all
 * instances share the latest settings. Each method opens its own context through
 * LDAPConnection.open and closes it in a finally block. Before adding or deleting an entry, each
 * method first checks whether it exists with a one-level attribute search. Failures print a stack
 * trace and return false or null instead of throwing.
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
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Sets up the base LDAP tree and adds users and Config entries under the fixed suffix
 * dc=corp,dc=example. Every operation opens its own DirContext from the static settings below.
 */
public class InitLDAPServer{
	
	/**
	 * The connection settings are static and stay empty until a constructor runs. Every method
	 * reads them afresh, so a later constructor or setAuthentication call changes what all
	 * existing instances use.
	 */
	public static String 	 INITCTX			=  "";
	
	public static String 	 MY_HOST			=  "";                 //ldap://127.0.0.1:389		
	
	public static String     MY_SEARCHBASE	=  "";                   //cn=manager,l=china
	
	public static String     MY_AUTH		=  "";                  			//simple
	
	public static String 	 MY_DN           =  "";
	
	public static String 	 MY_PW			=  "";
	
	/**
	 * Only getConfInfo reads this filter, and it overwrites it on each call.
	 */
	public static String	 MY_FILTER		=  "";
	
	
	public InitLDAPServer()
	{
		INITCTX			=  "com.sun.jndi.ldap.LdapCtxFactory";
	    LDAPConnection ldapconnection = LDAPConnection.getInstance();
	    String ip = ldapconnection.getLDAPIP();
	    MY_HOST			=  new StringBuffer("ldap://").append(ip).append(":389").toString();
	    
	    System.out.println(MY_HOST);
	    MY_SEARCHBASE	=  "dc=corp,dc=example";
	    MY_DN           =  "cn=Manager,dc=corp,dc=example";
	    MY_PW			=  ldapconnection.getManagerPW();
	    MY_AUTH			=  "simple";
	}
	
	/**
	 * Overwrites the shared static settings with the caller's values and reads nothing from
	 * ldap.ini. The parameters come in this order: factory class, URL, search base, auth
	 * mechanism, bind DN, password.
	 */
	public InitLDAPServer(String initctx, String host, String searchbase, String auth, String dn, String pw)
	{
		INITCTX		=	initctx;
	    MY_HOST		=	host;
	    MY_SEARCHBASE	=	searchbase;
	    MY_DN			=	dn;
	    MY_PW			=	pw;
	    MY_AUTH		=	auth;  
	    
	}
	
//	Set the Authentication 
	public void setAuthentication(String auth)
	{
		// Only the mechanism changes, and later operations on any instance bind with it.
		MY_AUTH	=	auth;
	}
	
//  Initialize the OU Entry
	public boolean init()
	{		 
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);    
		DirContext dctx = null;
		try{
		     dctx = LDAPConnection.open(env);
		    
		     //Add User OU Entry
			 Attributes   attrs = new BasicAttributes(true);
			 Attribute attrou = new BasicAttribute("ou");
			 attrou.add ("User");
			 Attribute attroc = new BasicAttribute("objectclass");
			 attroc.add("organizationalunit");
			 attrs.put(attrou);
			 attrs.put(attroc);
			 String addDn  = "ou=User,dc=corp,dc=example";
  			 // createSubcontext throws when the entry already exists. A second init on a populated
  			 // server therefore fails here, returns false and creates none of the later units.
  			 dctx.createSubcontext(addDn, attrs); 
  			 // The admin user is added right after ou=User exists, because regUser adds its entry
  			 // under that unit. Its boolean result is ignored, and regUser opens a second context
  			 // while dctx is still open.
  			 this.regUser("admin", LDAPConnection.getInstance().getAdminPW(), "admin@company.example");
  			 
  			//Add Application OU Entry 
  			 Attributes   attrs_app = new BasicAttributes(true);
			 Attribute attrou_app = new BasicAttribute("ou");
			 attrou_app.add ("Application");
			 Attribute attrou_l = new BasicAttribute("l");
  			 // Only this top-level Application unit carries the l attribute.
  			 attrou_l.add("MANUAL");
			 Attribute attroc_app = new BasicAttribute("objectclass");
			 attroc_app.add("organizationalunit");
			 attrs_app.put(attrou_app);
			 attrs_app.put(attrou_l); 
			 attrs_app.put(attroc_app);
			 String addApp_Dn  = "ou=Application,dc=corp,dc=example";
  			 dctx.createSubcontext(addApp_Dn, attrs_app);
  			 
  			//Add Config OU Entry
  			 Attributes   attrs_conf = new BasicAttributes(true);
			 Attribute attrou_conf = new BasicAttribute("ou");
			 attrou_conf.add ("Config");			
			 Attribute attroc_conf = new BasicAttribute("objectclass");
			 attroc_conf.add("organizationalunit");
			 attrs_conf.put(attrou_conf);
			 attrs_conf.put(attroc_conf);
			 String addConf_Dn  = "ou=Config,dc=corp,dc=example";
			 dctx.createSubcontext(addConf_Dn, attrs_conf);			 
			 // Reached only when all three units and the admin step ran without an exception.
			 return true;
			 }catch(Exception e){
				 	e.printStackTrace();
				    System.out.println("chushi hua!!");
				    return false;
		} finally {
			// Runs on both the success path and the failure path.
			LDAPConnection.close(dctx);
		}
	}		
	//Add a user entry with its Application OU
	//If the user exists, nothing is added and false is returned
	private boolean regUser(String user, String password, String email)
	{  
		Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
        env.put(Context.PROVIDER_URL, MY_HOST);
        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
        env.put(Context.SECURITY_CREDENTIALS, MY_PW);   
		DirContext dctx = null;
		try{
		    dctx = LDAPConnection.open(env);
		 // Search the exist user ou=User
		    Attributes SearchAttrs = new BasicAttributes(true);
		    SearchAttrs.put(new BasicAttribute("uid", user));
		    // Matches entries one level below ou=User whose uid equals user. BasicAttributes(true)
		    // makes attribute names case-insensitive.
		    NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", SearchAttrs);  //根据查询条件的结果
		    if(result.hasMore())
		    {
		    	// An existing uid makes the method return false without writing anything.
		    	return false;
		    }else{
		     //Not exist the User 
		  //Add User Entry uid=user,ou=User
			Attributes   attrs = new BasicAttributes(true);
		     Attribute uid = new BasicAttribute("uid");
			 uid.add(user);
			 Attribute cn = new BasicAttribute("cn");
			 cn.add(user);
			 Attribute sn = new BasicAttribute("sn");
			 sn.add(user);
			 Attribute mail = new BasicAttribute("mail");
			 mail.add(email);
			 Attribute pw = new BasicAttribute("userPassword");
			 pw.add(password);
			 Attribute roc =	new BasicAttribute("objectclass");
			 roc.add("inetOrgPerson");			 
			 attrs.put(uid);
			 attrs.put(cn);
			 attrs.put(sn);
			 attrs.put(pw);
			 attrs.put(mail);
			 attrs.put(roc);
			 // user is inserted without escaping and must not contain DN special characters such
			 // as a comma. For example, "bob" gives uid=bob,ou=User,dc=corp,dc=example.
			 String AddDn  = new StringBuffer("uid=").append(user).append(",ou=User,dc=corp,dc=example").toString();
  			 // The user entry must exist before its Application child can be added under it.
  			 dctx.createSubcontext(AddDn, attrs); 
  			 
  //Add Application entry
  //ou=Application,uid=user,ou=User
  			 Attributes AppAttrs = new BasicAttributes(true);
  			 Attribute AOu = new BasicAttribute("ou");
  			 AOu.add("Application");  			 
  			 Attribute AOc = new BasicAttribute("objectclass");
  			 AOc.add("organizationalunit");
  			 AppAttrs.put(AOu);
  			 AppAttrs.put(AOc);
  			 String AddAppDn = new StringBuffer("ou=Application,uid=").append(user).append(",ou=User,dc=corp,dc=example").toString();
  			 // If this second create fails, the user entry created above stays in place and the
  			 // method returns false.
  			 dctx.createSubcontext(AddAppDn, AppAttrs);
  			 return true;
		  }
		}catch(NamingException e)
		{
		 e.printStackTrace();
		 return false;
		} finally {
			LDAPConnection.close(dctx);
		}
       
	}	
	
	//	 Get the Configuration Info
	   public String[][] getConfInfo() 
	   {		  
		   // Matches every entry that has an ou value.
		   MY_FILTER = "(ou=*)";
		   String[][] Result = null;
		   Hashtable env = new Hashtable();
		   env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
		   env.put(Context.PROVIDER_URL, MY_HOST);
		   env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
		   env.put(Context.SECURITY_PRINCIPAL, MY_DN);
		   env.put(Context.SECURITY_CREDENTIALS, MY_PW);  	
		   DirContext ctx = null;
		   try 
		   {        
			   ctx = LDAPConnection.open(env);        
			   SearchControls sc = new SearchControls();        
			   sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);
			   NamingEnumeration ne = ctx.search("ou=Config,dc=corp,dc=example", MY_FILTER, sc);
			   // The two searches are identical. ne1 is read only to count the children so the
			   // array can be sized, and ne is then used to fill it.
			   NamingEnumeration ne1 = ctx.search("ou=Config,dc=corp,dc=example", MY_FILTER, sc);		   
			   int n = 0;
			   while(ne1.hasMore())
			   {
				  ne1.next();
				  n++;
			   }
			   // With no Config children, Result stays null. Callers therefore get null both for
			   // an empty Config unit and for a failure.
			   if(n>0)
			   {
				   Result = new String[n][];
				   n = 0;
				   while (ne.hasMore()) 
				   { 
					   SearchResult sr = (SearchResult) ne.next();
					   Attributes srchAttrs = sr.getAttributes();
					   Attribute srchOu = srchAttrs.get("ou");    //Specific Attribute i.e. ou 
					   Attribute srchDesc = srchAttrs.get("description");   //Specific Attribute for description
					   // Each row is {ou, description}. For example, a child ou=color with
					   // description Colour gives {"color", "Colour"}.
					   String Name = (String)srchOu.get();   //Read data in object
					   String Desc = (String)srchDesc.get();
					   Result[n] = new String[]{Name, Desc};
					   n++;
				   }
				   return Result;
			   }
			   return Result;		                
		 } catch (NamingException e) 
		 {        
			 e.printStackTrace();       
			 Result = null;
			 return Result; 
		    } finally {
		    	// Closing the context also closes ne and ne1, because the context from open closes
		    	// the enumerations it handed out.
		    	LDAPConnection.close(ctx);
		    }
	   }
	// Register a Config entry
	   public boolean regConfInfo(String fieldID, String fieldDesc)
	   {  
		   Hashtable env = new Hashtable();
	       env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
	       env.put(Context.PROVIDER_URL, MY_HOST);
	       env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
	       env.put(Context.SECURITY_PRINCIPAL, MY_DN);
	       env.put(Context.SECURITY_CREDENTIALS, MY_PW);   
		   DirContext dctx = null;
		   try{
			    dctx = LDAPConnection.open(env);
			 // Search the exist ou
			    Attributes SearchAttrs = new BasicAttributes(true);
			    SearchAttrs.put(new BasicAttribute("ou", fieldID));			    
			    // One-level search under ou=Config for an entry whose ou equals fieldID.
			    NamingEnumeration result = dctx.search("ou=Config,dc=corp,dc=example", SearchAttrs);  
			    if(result.hasMore())
			    {
			    	// An existing entry is left unchanged and the method returns false.
			    	return false;
			    }else{
			     //Not exist the ou 		     
				Attributes   attrs = new BasicAttributes(true);
			     Attribute ou = new BasicAttribute("ou");
				 ou.add(fieldID);
				 Attribute Desc = new BasicAttribute("description");
				 Desc.add(fieldDesc);				
				 Attribute roc =	new BasicAttribute("objectclass");
				 roc.add("organizationalunit");			 
				 attrs.put(ou);
				 attrs.put(Desc);				
				 attrs.put(roc);
				 // fieldID goes into the DN unescaped. For example, "color" gives
				 // ou=color,ou=Config,dc=corp,dc=example.
				 String AddDn  = new StringBuffer("ou=").append(fieldID).append(",ou=Config,dc=corp,dc=example").toString();
	  			 dctx.createSubcontext(AddDn, attrs); 				 
	  			 return true;
			  }
			}catch(NamingException e)
			{
			 e.printStackTrace();
			 return false;
			} finally {
				LDAPConnection.close(dctx);
			}
	   }	      
	 //delete a Config entry
	   public boolean delConfInfo(String fieldID)
	   { 
		   Hashtable env = new Hashtable();
	       env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
	       env.put(Context.PROVIDER_URL, MY_HOST);
	       env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
	       env.put(Context.SECURITY_PRINCIPAL, MY_DN);
	       env.put(Context.SECURITY_CREDENTIALS, MY_PW); 		   
		   DirContext dctx = null;
		   try{
			    dctx = LDAPConnection.open(env);
			 // Search the exist ou
			   Attributes SearchAttrs = new BasicAttributes(true);
			   SearchAttrs.put(new BasicAttribute("ou", fieldID));			    
			   // The entry is deleted only if this search finds a Config child with that ou.
			   NamingEnumeration result = dctx.search("ou=Config,dc=corp,dc=example", SearchAttrs);  
			   if(result.hasMore())
			   {
				 //if it exists then delete it 
				 String delEntry = new StringBuffer("ou=").append(fieldID).append(",ou=Config,dc=corp,dc=example").toString();				 
				 // destroySubcontext fails on an entry that still has children; the exception is
				 // caught and the method returns false.
				 dctx.destroySubcontext(delEntry); 
				 return true;
			    }else{
			     //Not exist the ou 		     
				return false;
			  }
			}catch(NamingException e)
			{
			 e.printStackTrace();
			 return false;
			} finally {
				LDAPConnection.close(dctx);
			}
	      
	   }
	   
	 // Register User Attribute
	   private boolean regUserAttr(String user, String attrName, String attrValue)
		{   
			Hashtable env = new Hashtable();
	        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
	        env.put(Context.PROVIDER_URL, MY_HOST);
	        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
	        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
	        env.put(Context.SECURITY_CREDENTIALS, MY_PW);   
	        // searchUser runs first on its own context. An unknown user skips the rest and returns
	        // false at the end.
	        if(this.searchUser(user))
	        {
			DirContext dctx = null;
			try{
			    dctx = LDAPConnection.open(env);
			 // Search the attr ou=attrName under the user
			    Attributes SearchAttrs = new BasicAttributes(true);
			    SearchAttrs.put(new BasicAttribute("ou", attrName));			    
			    // Searches one level under the user's own entry. An existing unit named attrName
			    // therefore returns false even when attrValue is new.
			    NamingEnumeration result = dctx.search(new StringBuffer("uid=").append(user).append(",ou=User,dc=corp,dc=example").toString(), SearchAttrs);  
			    if(result.hasMore())
			    {
			    	return false;
			    }else{
			     //Not exist the ou 
				Attributes   attrs = new BasicAttributes(true);
			     Attribute name = new BasicAttribute("ou");
				 name.add(attrName);				 
				 Attribute roc =	new BasicAttribute("objectclass");
				 roc.add("organizationalunit");			 
				 attrs.put(name);				
				 attrs.put(roc);
				 String AddDn  = new StringBuffer("ou=").append(attrName).append(",").append("uid=").append(user).append(",ou=User,dc=corp,dc=example").toString();
				 
	  			 // The attrName unit must exist before its attrValue child. If the second create
	  			 // fails, the first stays in place and the method returns false.
	  			 dctx.createSubcontext(AddDn, attrs); 
	  			 
				 Attributes AppAttrs = new BasicAttributes(true);
				 Attribute AppOu = new BasicAttribute("ou");
				 AppOu.add(attrValue);  			 
				 Attribute AppObjectclass = new BasicAttribute("objectclass");
				 AppObjectclass.add("organizationalunit");
				 AppAttrs.put(AppOu);
				 AppAttrs.put(AppObjectclass);
				 // For user "bob", attrName "Application" and attrValue "crm", this gives
				 // ou=crm,ou=Application,uid=bob,ou=User,dc=corp,dc=example.
				 String AddAppDn = new StringBuffer("ou=").append(attrValue).append(",ou=").append(attrName).append(",uid=").append(user).append(",ou=User,dc=corp,dc=example").toString();
				 dctx.createSubcontext(AddAppDn, AppAttrs);
				 return true;
			  }
			}catch(NamingException e)
			{
			 e.printStackTrace();
			 return false;
			} finally {
				LDAPConnection.close(dctx);
			}
	        }
	        return false;
			        
	   }
	  private boolean searchUser(String user)
	  {	    
		 // The environment sets only the factory and the URL, so unlike the other methods this
		 // search supplies no principal or credentials.
		 Hashtable env = new Hashtable();
		 env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);     
		 env.put(Context.PROVIDER_URL, MY_HOST);
		 DirContext ctx = null;
		 try
		 {
	     ctx = LDAPConnection.open(env);
	     Attributes attrs = new BasicAttributes(true);     
	     attrs.put(new BasicAttribute("uid", user));
	     NamingEnumeration answer = ctx.search("ou=User,dc=corp,dc=example", attrs);
	     // Returns true if at least one entry under ou=User has this uid.
	     if(answer.hasMore())
	     {
	    	 return true; 	    	 
	     } else{
	    	 return false;
	     }
		}catch (Exception e) 
		{
		   e.printStackTrace();
		   return false;
		} finally {
			LDAPConnection.close(ctx);
		}
        
	  }
	
	//Create a user entry Add user 如果不存在此用户 则根据模板创建此用户
	//add Application ou=Application,uid=user,ou=User
	   private boolean createUser(String user, String password)
		{  
			// Follows the same steps as regUser, except that mail is set to the fixed text "no
			// mail".
			Hashtable env = new Hashtable();
	        env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
	        env.put(Context.PROVIDER_URL, MY_HOST);
	        env.put(Context.SECURITY_AUTHENTICATION, MY_AUTH);
	        env.put(Context.SECURITY_PRINCIPAL, MY_DN);
	        env.put(Context.SECURITY_CREDENTIALS, MY_PW);   
			DirContext dctx = null;
			try{
			    dctx = LDAPConnection.open(env);
			 // Search the exist user ou=User
			    Attributes SearchAttrs = new BasicAttributes(true);
			    SearchAttrs.put(new BasicAttribute("uid", user));
			    NamingEnumeration result = dctx.search("ou=User,dc=corp,dc=example", SearchAttrs);  //根据查询条件的结果
			    if(result.hasMore())
			    {
			    	return false;
			    }else{
			     //Not exist the User 
			  //Add User Entry uid=user,ou=User
				Attributes   attrs = new BasicAttributes(true);
			     Attribute uid = new BasicAttribute("uid");
				 uid.add(user);
				 Attribute cn = new BasicAttribute("cn");
				 cn.add(user);
				 Attribute sn = new BasicAttribute("sn");
				 sn.add(user);				
				 Attribute pw = new BasicAttribute("userPassword");
				 pw.add(password);
				 Attribute mail = new BasicAttribute("mail");
				 mail.add("no mail");
				 Attribute ooc =	new BasicAttribute("objectclass");
				 ooc.add("inetOrgPerson");			 
				 attrs.put(uid);
				 attrs.put(cn);
				 attrs.put(sn);
				 attrs.put(pw);
				 attrs.put(mail);
				 attrs.put(ooc);
				 String AddDn  = new StringBuffer("uid=").append(user).append(",ou=User,dc=corp,dc=example").toString();
	  			 dctx.createSubcontext(AddDn, attrs); 
	  			 
				//Add Application entry
				//ou=Application,uid=user,ou=User
	  			 Attributes AppAttrs = new BasicAttributes(true);
				 Attribute AppOu = new BasicAttribute("ou");
				 AppOu.add("Application");  			 
				 Attribute AppObjectclass = new BasicAttribute("objectclass");
				 AppObjectclass.add("organizationalunit");
				 AppAttrs.put(AppOu);
				 AppAttrs.put(AppObjectclass);
				 String AddAppDn = new StringBuffer("ou=Application,uid=").append(user).append(",ou=User,dc=corp,dc=example").toString();
				 dctx.createSubcontext(AddAppDn, AppAttrs);
	  			 return true;
			  }
			}catch(NamingException e)
			{
			 e.printStackTrace();
			 return false;
			} finally {
				LDAPConnection.close(dctx);
			}
			
       
		}
	
	public static void main(String[] args){
	    InitLDAPServer i = new InitLDAPServer();
	    boolean init = i.init();
	    if(init){
		// Prints 123 when init succeeds and 456 when it fails.
		System.out.println("123");
	    }else{
		System.out.println("456");
	    }
	    // init has already tried to register admin, so if that worked this call finds the uid and
	    // returns false; the result is ignored.
	    i.regUser("admin",LDAPConnection.getInstance().getAdminPW(),"admin@company.example");
	}
}
