/*
 * Looks up text values from two static Properties tables shared across the process. load reads the
 * base table from a bundled asset. loadCDN reads an override table, from assets when
 * BaseActivity.BuildConfig_RESALL is set and otherwise from app-private storage. getString checks
 * the override first and falls back to the base table, and getKey does a reverse lookup in the
 * same order. load must run before any lookup, because the fallback reads the base table without a
 * null check.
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
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class Billing
{
    
    //configurationFile, the name of the config file.
    private static String configurationFile = "android_billing.ini";
    /**
     * Base table, created on the first load and reused afterwards, so repeated loads merge into it
     * and later values replace earlier ones for the same key.
     */
    private static Properties stringtable;
    /**
     * Override table, null until loadCDN runs, which is why both lookups test it before use.
     */
    private static Properties stringtable_cdn;
    
    
    //load configuration from file
    public static boolean load(Context context)
    {
        // Stays false when the asset cannot be opened or parsed; the error is printed and the
        // table keeps whatever it held before.
        boolean retval = false;
        if (stringtable == null)
            stringtable = new Properties();
        
        try {
            InputStream is = context.getAssets().open(configurationFile);
            // An explicit UTF-8 reader is used because Properties.load on a raw InputStream would
            // assume ISO-8859-1.
            stringtable.load(new InputStreamReader(is, Charset.forName("UTF-8")));
            retval = true;
            
        } catch (IOException e) {
            System.out.println("Configuration error: " + e.getMessage());
        }
        
        return retval;
    }

    /**
     * ID is an asset name in RESALL builds and a file name in the app's private files directory
     * otherwise; the table is not cleared first, so entries from earlier calls survive unless the
     * new file overwrites them.
     */
    public static boolean loadCDN(Context context, String ID)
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
    
    //save a file
    public boolean store()
    {
        boolean retval = false;
        
        try
        {
            // Writes only the base table; override entries are not saved.
            stringtable.store(new FileOutputStream(configurationFile), null);
            retval = true;
            
        }catch (IOException e) {
            System.out.println("Configuration error: " + e.getMessage());
        }
        
        return retval;
    }
    
    //add a value by key to the table
    public void set(String key, String value)
    {
        // Requires load to have run first; the change lives only in memory until store.
        stringtable.setProperty(key,value);
    }
    
    //return a value by key from the table
    public static String getString(String key)
    {
        String ret = null;
        // The override wins: if both tables define the same key, the override's value is returned.
        if (stringtable_cdn!=null) ret     = stringtable_cdn.getProperty(key);
        if (ret==null) ret = stringtable.getProperty(key);
        
        // A missing key yields "" instead of null, so callers cannot tell an absent key from one
        // mapped to an empty value.
        if (ret==null) ret = "";
        
        return ret;
    }

    /**
     * Scans every entry for one whose value equals the argument; the loop keeps going after a
     * match, so when several keys share the value, the last one in the table's iteration order is
     * returned.
     */
    public static String getKey(String value)
    {
        String ret = null;
        if (stringtable_cdn!=null) {
            Set<Map.Entry<Object,Object>> nset = stringtable_cdn.entrySet();
            Iterator<Map.Entry< Object,Object >> it = nset.iterator();
 
            while(it.hasNext()){
                Map.Entry< Object,Object > entry = it.next();
                String entryvalue = (String)entry.getValue();
                if(entryvalue.equals(value))
                {
                    ret = (String)entry.getKey();
                }
            }
        }
        // The base table is searched only when the override gave no match.
        if (ret==null) {

            Set<Map.Entry<Object,Object>> nset = stringtable.entrySet();
            Iterator<Map.Entry< Object,Object >> it = nset.iterator();
 
            while(it.hasNext()){
                Map.Entry< Object,Object > entry = it.next();
                String entryvalue = (String)entry.getValue();
                if(entryvalue.equals(value))
                {
                    ret = (String)entry.getKey();
                }
            }
        }
        
        if (ret==null) ret = "";
        
        return ret;
    }

}
