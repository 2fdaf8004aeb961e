/*
 * Application subclass whose fields live as long as the app process, with getters and setters for
 * an int and a boolean count.
 */
package com.dev.datacollector;

import android.app.Application;

public class GlobalClass extends Application 
{

    private int intCount;
    private String strCount;
    private boolean blnCount;
    
    public int getIntCount()
    {
    	return intCount; 
    }
    
    public void setIntCount(int aIntCount)
    {
    	intCount = aIntCount;
    }    

    public boolean getBlnCount()
    {
    	return blnCount; 
    }
    
    public void setBlnCount(boolean aBlnCount)
    {
    	blnCount = aBlnCount;
    }    

}
