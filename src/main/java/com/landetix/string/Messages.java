/*
 * Serves UI strings from a bundled base table plus an override table, which load fills at once
 * from a file with the same name. loadCDN clears the override before each reload, so the new file
 * replaces the old override rather than merging into it. Lookups try the override first, turn "%@"
 * placeholders into "%s", and feed getInt and getBoolean, which parse integers with defaults. The
 * public LOG map is a buffer that printLog writes to logcat and empties at most once every ten
 * seconds, timed from deltatime.
 */
package com.landetix.string;

import android.content.Context;
import android.util.Log;

import com.landetix.sd3.BaseActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class Messages
{
    //configurationFile, the name of the config file.
    private static String configurationFile = "string_table.ini";
    private static Properties stringtable;
    private static Properties stringtable_cdn;
    /**
     * Milliseconds of the last load or log flush; printLog measures its ten-second interval from
     * this.
     */
    private static long deltatime = 0;
    private static boolean DebugOutput = false;

    /**
     * Callers add entries here; printLog logs them and clears the map, so an entry added again
     * under the same key before a flush replaces the earlier one.
     */
    public static Map<String,String> LOG = new HashMap<String, String>();
    //load configuration from file
    public static boolean load(Context context)
    {
        // Resets the flush timer, so the first printLog output comes at least ten seconds after
        // load.
        deltatime= System.currentTimeMillis();
        boolean retval = false;
        if (stringtable == null)
        stringtable = new Properties();
	    
        try {
            InputStream is = context.getAssets().open(configurationFile);
            stringtable.load(new InputStreamReader(is, Charset.forName("UTF-8")));
            is.close();
            retval = true;

        } catch (IOException e) {
            System.out.println("Configuration error: " + e.getMessage());
	    }
        // Runs whether or not the base asset loaded, and its result does not change retval.
        loadCDN(context,"string_table.ini");

        return retval;
    }
    
    public static boolean loadCDN(Context context, String ID)
    {
        boolean retval = false;
        if (stringtable_cdn == null)
            stringtable_cdn = new Properties();
        
        try
        {
            // The clear comes after a successful open, so a missing file throws first and the
            // previous override table stays intact.
            if(BaseActivity.BuildConfig_RESALL){
                InputStream is = context.getAssets().open(ID);
                stringtable_cdn.clear();
                stringtable_cdn.load(new InputStreamReader(is, Charset.forName("UTF-8")));
                is.close();
            }
            else {
                FileInputStream fis = context.openFileInput(ID);
                stringtable_cdn.clear();
                stringtable_cdn.load(new InputStreamReader(fis, Charset.forName("UTF-8")));
                fis.close();
            }
            retval = true;
        } catch (IOException e) {
            System.out.println("Configuration error: " + e.getMessage());
        }
        
        return retval;
    }
    
    //Saving the content into the config file
    public boolean store(Context context)
    {
        boolean retval = false;
        // Writes to the private files directory under the same name load passes to loadCDN, so in
        // non-RESALL builds a later load reads back what was stored here as overrides.
        try (FileOutputStream fos = context.openFileOutput(configurationFile, Context.MODE_PRIVATE))
        {
            stringtable.store(fos, null);
            retval = true;
        } catch (IOException e) {
            System.out.println("Configuration error: " + e.getMessage());
        }
        
        return retval;
    }
    
    //set key = value
    public void set(String key, String value)
    {
        stringtable.setProperty(key,value);
    }
    
    //get content by key
    public static String getString(String key) {
        return getString(key, false);
    }
    
    /**
     * Tries the override first, then the base table, and returns "" when neither has the key.
     */
    public static String getString(String key, boolean debugoff)
    {
        // 返回string
	    String ret = null; 
        if (stringtable_cdn!=null) ret = stringtable_cdn.getProperty(key);
	    if (ret==null) ret = stringtable.getProperty(key);
		
        if (ret==null) {
            ret = "";
        } else {
            // Every "%@" is rewritten, for example "Hi %@, %@" becomes "Hi %s, %s", ready for
            // String.format.
            ret = ret.replace("%@", "%s");
        }
        
        return ret;
    }
    
    public static Integer getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * A missing or empty value returns defaultvalue; text such as "abc" prints the
     * NumberFormatException and also returns defaultvalue.
     */
    public static Integer getInt(String key, int defaultvalue) {

        String data = getString(key,true);

        Integer flag = defaultvalue;
        try {
        if( !data.isEmpty())
            flag = Integer.parseInt(data);
        } catch (Exception e) {
            System.err.println(e);
        }
        return flag;
    }

    public static boolean getBoolean(String key,boolean defaultvalue) {


        String data = getString(key,true);
        // The default is encoded as 1 or 0 so it passes through the same zero test as a parsed
        // value.
        Integer flag = defaultvalue?1:0;
        try {
            if( !data.isEmpty())
                flag = Integer.parseInt(data);
        } catch (Exception e) {
            System.err.println(e);
        }
        // Any nonzero integer counts as true: "2" or "-1" give true, and only "0" gives false.
        if(flag ==0) {
            return false;
        }else {
            return true;
        }
    }

    public static void printLog() {
        // 每10秒输出一次
        long current= System.currentTimeMillis();//当前时间毫秒数
        // With 10000 ms elapsed the buffer is flushed; with 9999 ms nothing happens and entries
        // keep accumulating.
        if(current - deltatime >= 10*1000) {
            for(Map.Entry<String,String> entry: LOG.entrySet()){    //遍历map中的键
                String key = entry.getKey();
                String value = entry.getValue();
                Log.i("STRING","["+key+"]"+value);
            }
            LOG.clear();
            // The timer restarts only after a flush, so calls within the window are cheap no-ops.
            deltatime = System.currentTimeMillis();
        }
    }

    public static void DebugOutput() {
    }

    public static boolean isDebugOutput() {
        return DebugOutput;
    }
}
