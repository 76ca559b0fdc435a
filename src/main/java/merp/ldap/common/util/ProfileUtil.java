package merp.ldap.common.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

public class ProfileUtil {

	static void createDirectory(String strPath){
	  	File path =new File(strPath);
	    if(!path.exists()){
			path.mkdirs();
			System.out.println("make dir"+path);
		 }
	}

	public static String getIniFileFullName(String strIniFileName) throws Exception{
		// Resolves to a directory named "ini" directly under the file system root, not the working
		// directory.
		String strPath=""
			                        +System.getProperty("file.separator")+"ini";
		createDirectory(strPath);		
		String strFullName=strPath+System.getProperty("file.separator")+strIniFileName;
		File file =new File(strFullName);
		if(!file.exists()){
			System.out.println(strFullName+" do not exist!"); 		    	   
		}		
		return strFullName;
	}
	 /**
	  * Read one value from an ini file.
	  * @param FileName ini file's name.
	  * @param strSection Section's name that you want to read from.
	  * @param strEntry Entry's key value that you want to read.
	  * @param strDefault Default value to return, if strey value is not found.
	  * @return KeyValue String value user defined when not found specified value.
	 */
	 public static String getProfileString(String FileName, String strSection,String strEntry,String strDefault) {
	    BufferedReader reader = null;
	    try {
		String KeyValue = strDefault;
		File file = new File(FileName);
		if ((file.exists() && file.isFile()) == false) {
		    System.out.println("ldap.ini file no exit!");
		    return (strDefault);
		}
		if (file.canRead()) {
		    FileReader fileReader = new FileReader(file);
		    reader = new BufferedReader(fileReader);
		    boolean loop = true;
		    while (loop == true) {
				String line = reader.readLine();
				if (line == null) {
				    loop = false;
				    break;
				}
				if (isHeaderOfSection(strSection, line) == true) {
				    do {
						line = reader.readLine();
						if (line == null) {
						    loop = false;
						    break;
						}
						// Any later header ends the whole search, so a second block with the same
						// section name is never read.
						if (isSectionHeader(line) == true) {
						    loop = false;
						    break;
						}
						KeyValue = getValue(strEntry, line);
						if (KeyValue != null) loop = false;
		    		}while (loop == true);
			    }
			}
			reader.close();
			fileReader.close();
		}
		// Non-matching lines set KeyValue to null, so the default is restored here.
		if (KeyValue == null) 
			KeyValue = strDefault;
		return KeyValue;
	     }catch (Exception e) {
		// Any read error yields the default instead of an exception.
		return strDefault;
	    } finally {
		close(reader);
	    }
	}
	 /**
	  * Read one value from an ini file.
	  * Note : strKey value can't include "," when strKey value is Int or Long.
	  * @param FileName ini file's name.
	  * @param strSection Section's name that you want to read from.
	  * @param strEntry Entry's key value that you want to read.
	  * @param nDefault Default one value to return, if strKey value is not found.
	  * @return one value from ini file.
	 */
	public static int getProfileInt(String FileName, String strSection,String strEntry,int nDefault) {
		try {
		    // The default is passed as text, so a missing key parses back to nDefault.
		    String tempValue = getProfileString(FileName,strSection,strEntry,String.valueOf(nDefault));
		    if (tempValue == null) return nDefault;
		    if (tempValue.equals("")) return nDefault;
		    // A value such as "1,000" fails to parse and falls back to nDefault.
		    return Integer.parseInt(tempValue);
		}catch(Exception e) {
			return nDefault;
		}
	 }
	 /**
	 * The sub method for getProfileString method.
	 */
	 private static boolean isSectionHeader(String inString) {
		try {
			if (inString == null) return false;
			inString = inString.trim();
			// An empty trimmed line makes substring throw and counts as not a header.
			if ((inString.substring(0, 1).equalsIgnoreCase("[") == true) && (inString.substring(inString.length() - 1, inString.length()).equalsIgnoreCase("]")==true)) return true;
			return false;
		}catch (Exception e) {
		    return false;
		}
	 }

	 /**
	 * The sub method for getProfileString method.
	 */
	 private static boolean isHeaderOfSection(String strSection, String CompareString) {
		try{
			if ((strSection == null) || (CompareString == null)) return false;
			// Only the outer whitespace is trimmed, so "[ main ]" does not match section "main".
			// Case is ignored.
			strSection="["+strSection.trim()+"]";
			CompareString = CompareString.trim();
			if (CompareString.equalsIgnoreCase(strSection)) return true;
			return false;
		}catch (Exception e) {
			    return false;
		}
	}

	 /**
	  * The sub method for getProfileString method.
	 */
	 private static String getValue(String strEntry, String inString) {
	    try {
			if ((inString == null) || (strEntry == null)) return null;
			inString = inString.trim();
			strEntry = strEntry.trim();
			// Splits at the first '=', so the value may itself contain '=': "url = a=b" gives key
			// "url" and value "a=b". A line without '=' makes substring throw, and the result is
			// null, so blank lines and headers never match.
			String tempKey = inString.substring(0, inString.indexOf('='));
			tempKey = tempKey.trim();
			String tempValue = inString.substring(inString.indexOf('=') + 1, inString.length());
			tempValue = tempValue.trim();
			if (tempKey.equalsIgnoreCase(strEntry)) return tempValue;
			return null;
		}catch (Exception e) {
			return null;
		}
	 }

	 /**
	  * Write one value into an ini file.
	  * Note : If file don't exist, it will automatically be created.
	  * @param FileName ini file's name.
	  * @param strSection Section's name that you want to write to.
	  * @param strEntry Entry's key value that you want to write.
	  * @param KeyValue Entry's key value that you want to be wrote.
	  * @return true --> write to file success.
	  * FALSE --> write to file fail.
	 */
	 public static boolean writeProfileString(String FileName, String strSection,String strEntry,String KeyValue) {
	    BufferedReader reader = null;
	    BufferedWriter writer = null;
	    try {
		  // A null section or entry throws here, and the method returns false.
		  strSection = strSection.trim();
		  strEntry = strEntry.trim();
		  if (KeyValue == null) KeyValue = "";
		  KeyValue = KeyValue.trim();
		  File file = new File(FileName);
		  if ((file.exists() && file.isFile()) == false) {
		    	file.createNewFile();
		  }
		  if ((file.canWrite()) == true) {
				FileReader fileReader = new FileReader(file);
				reader = new BufferedReader(fileReader);
				Vector profileVector = new Vector();
				boolean loop = true;
				while (loop == true) {
				    String profileString = reader.readLine();
				    if (profileString == null)	break;
				    profileVector.addElement(profileString);
				}
				int i = 0;
				boolean findSection = false;
				while ((i < profileVector.size())&& (loop == true)) {
					String profileString = (String) profileVector.elementAt(i);
					if (isHeaderOfSection(strSection, profileString) == true) {
					    // New keys go directly under the section header, not at the end of the
					    // section.
					    int insertIndex = i + 1;
					    findSection = true;
					    do {
							i++;
							if (i == profileVector.size()) {
							    profileVector.insertElementAt(strEntry+ "=" + KeyValue, insertIndex);
							    loop = false;
							    break;
							}
							profileString = (String) profileVector.elementAt(i);
							if (isSectionHeader(profileString) == true) {
							    profileVector.insertElementAt(strEntry+ "=" + KeyValue, insertIndex);
							    loop = false;
							    break;
							}
							String tempKeyValue = getValue(strEntry,profileString);
							if (tempKeyValue != null) {
							    // Replaces the first matching key in place, written back trimmed
							    // as "key=value"; the original spacing is lost.
							    profileVector.removeElementAt(i);
							    profileVector.insertElementAt(strEntry+ "=" + KeyValue,i);
							    loop = false;
							}
					    }while (loop == true);
					}
					i++;
				}
				// A missing section is appended at the end, followed by a blank line.
				if (findSection == false) {
				    profileVector.addElement("[" + strSection + "]");
				    profileVector.addElement(strEntry + "=" + KeyValue);
				    profileVector.addElement("");
				}
				// Opening the writer truncates the file, which is then rebuilt entirely from the
				// lines held in memory.
				FileWriter fileWriter = new FileWriter(file);
				writer = new BufferedWriter(fileWriter);
				for (int j = 0; j < profileVector.size(); j++) {
				    writer.write((String) profileVector.elementAt(j));
				    writer.newLine();
				}
				writer.flush();
				writer.close();
				reader.close();
				fileWriter.close();
				fileReader.close();
				return true;
		    }
		  return false;
	     }catch (Exception e) {
			return false;
		} finally {
			close(reader);
			close(writer);
		}
	}

	 /**
	  * Closes the reader or writer of the methods above on every path; null is skipped.
	 */
	 private static void close(Closeable stream) {
		try {
			if (stream != null) stream.close();
		}catch (Exception e) {
		}
	 }
}
