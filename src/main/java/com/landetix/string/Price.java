/*
 * Holds price strings in a bundled base table read from an asset by load, plus an override table
 * filled by loadCDN. In RESALL builds the override comes from assets, and otherwise from
 * app-private storage. getString checks the override first, then the base table, and returns ""
 * when neither has the key. Both tables are static, so every caller sees what was loaded last, and
 * load must run before getString or set.
 */
package com.landetix.string;

import android.content.Context;

import com.landetix.sd3.BaseActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Properties;

public class Price
{
    
    //configurationFile, the name of the config file.
    private static String configurationFile = "android_price.ini";
    /**
     * Created on the first load and reused, so repeated loads merge keys, with later values
     * replacing earlier ones.
     */
    private static Properties stringtable;
    /**
     * Null until loadCDN runs; getString tests it before use.
     */
    private static Properties stringtable_cdn;

    //load configuration from file
    public static boolean load(Context context)
    {
        boolean retval = false;
        if (stringtable == null)
            stringtable = new Properties();
        
        try {
            InputStream is = context.getAssets().open(configurationFile);
            stringtable.load(new InputStreamReader(is, Charset.forName("UTF-8")));
            retval = true;
            
            
        } catch (IOException e) {
            System.out.println("Configuration error: " + e.getMessage());
	    }
        

        return retval;
    }
    
    
    /**
     * Not cleared before loading, so override entries accumulate across calls and only matching
     * keys are replaced.
     */
    public static boolean loadCDN(Context context,String ID)
    {
        boolean retval = false;
        if (stringtable_cdn == null)
            stringtable_cdn = new Properties();
        
        try
        {
            if(BaseActivity.BuildConfig_RESALL){
                InputStream is = context.getAssets().open(ID);
                stringtable_cdn.load(new InputStreamReader(is, Charset.forName("UTF-8")));
                retval = true;
                is.close();
                return retval;
            }
            FileInputStream fis = context.openFileInput(ID);
            stringtable_cdn.load(new InputStreamReader(fis, Charset.forName("UTF-8")));
            retval = true;
            fis.close();
        } catch (IOException e) {
            System.out.println("Configuration error: " + e.getMessage());
        }
        
        return retval;
    }
    
    
    public boolean store(Context context)
    {
        boolean retval = false;
        // Saves only the base table to a private file; load reads from assets, so it does not read
        // this file back.
        try (FileOutputStream fos = context.openFileOutput(configurationFile, Context.MODE_PRIVATE))
        {
            stringtable.store(fos, null);
            retval = true;
            
        }catch (IOException e) {
            System.out.println("Configuration error: " + e.getMessage());
        }
        
        return retval;
    }
    
    public void set(String key, String value)
    {
        stringtable.setProperty(key,value);
    }
    
    public static String getString(String key)
    {
        
        String ret = null;
        // For a key defined in both tables, the override value is returned.
        if (stringtable_cdn!=null) ret     = stringtable_cdn.getProperty(key);
        if (ret==null) ret = stringtable.getProperty(key);
        
        if (ret==null) ret = "";
        

        
        return ret;
    }
}
