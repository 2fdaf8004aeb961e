/*
 * Wraps a Context to report the device OS release string, any Java system property, and the
 * installed version code and version name of the package com.dev.datacollector, read through the
 * PackageManager. The two version methods use the Context given to the constructor.
 */
package com.dev.datacollector;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/*
 * @summary
 * Several public methods
 * Some using the package manager
 * Some using system.getProperty
 */

public class PackageAndSystemInfoClass{

	
    public static final int DEBUG_ON = 0;

	private Context context = null;
	
	public String getAndroidBuildVersion() {
		  String op = android.os.Build.VERSION.RELEASE;
		  return op;
		}

	public String getProperty(String property)
	{
	 // System.getProperty returns null when the property is not defined.
	 String value = System.getProperty ( property );
	 return value;
	}
	
	/*
	 * Hard coded:com.dev.datacollector
	 */
	public String getAppVersionCode() {
		  PackageManager packageManager = context.getPackageManager();
		  // Returned unchanged when no package has that name, so callers get text and never the
		  // exception.
		  String s = "Unknown (program error)";
		  try {
		    PackageInfo pi = packageManager.getPackageInfo("com.dev.datacollector", 0);
		    s = Integer.toString(pi.versionCode);
		  } catch (PackageManager.NameNotFoundException e) {
		  }
		  return s;
		}

	/*
	 * @summary 
	 * Hard coded: com.dev.datacollector
	 */
	public String getAppVersionName() {
		  PackageManager packageManager = context.getPackageManager();
		  String s = "Unknown (program error)";
		  try {
		    PackageInfo pi = packageManager.getPackageInfo("com.dev.datacollector", 0);
		    s = pi.versionName;
		  } catch (PackageManager.NameNotFoundException e) {
		  }
		  return s;
		}
	
	
	/*
	 * Constructor
	 */
	public PackageAndSystemInfoClass(Context ctx) {
		this.context = ctx;
	}
	
	
}
