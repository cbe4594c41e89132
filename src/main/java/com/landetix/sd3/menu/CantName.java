/*
 * Loads a properties-format word list, either from the app's assets or from its private files, and
 * keeps only its keys as a static string array. checkCanMake then rejects any text that contains
 * one of those keys as a substring. loadCDN has to run before checkCanMake, which reads the array
 * it fills.
 */
package com.landetix.sd3.menu;

import android.content.Context;
import android.content.res.AssetManager;

import com.landetix.sd3.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Properties;

public class CantName
{
	private static Properties CantStringMap= null;
	private static String CantString[];
	
	// 금지어 목록을 읽어 CantString에 키 목록으로 저장
	public static boolean loadCDN(Context context,String ID)
	{
		boolean retval = false;
		
		if(CantStringMap == null)
		{
			CantStringMap = new Properties();
		}
		
		try
		{
			InputStream input = null;
			
			// The build flag picks the source: packaged assets when it is set, otherwise a file of
			// that name in the app's private storage.
			if(BaseActivity.BuildConfig_RESALL)
			{
				AssetManager as = context.getAssets();
				
				input = as.open(ID);
				
				CantStringMap.load(new InputStreamReader(input,Charset.forName("UTF-8")));
				
				retval = true;
				
				input.close();
				
			}
			else 
			{
				input = context.openFileInput(ID);
				
				CantStringMap.load(new InputStreamReader(input,Charset.forName("UTF-8")));
				
				retval = true;
				
				input.close();
			}
			
			// An empty key would match every input in checkCanMake, because indexOf of an empty
			// string returns 0.
			CantStringMap.remove("");
			
			// Only the keys are kept. The values are discarded and the map is released, so each
			// call builds a fresh map.
			CantString = CantStringMap.keySet().toArray(new String[0]);
			
			CantStringMap.clear();
			CantStringMap =null;
			
		}
		catch (IOException e)
		{
			System.out.println("Configuration error: " +e.getMessage());
		}
		
		return retval;
	}
	
	public static boolean checkCanMake(String str)
	{
		boolean ret = true;
		
		for(int i=0;i<CantString.length;i++)
		{
			// Any key found anywhere in str makes the result false, e.g. key "ab" in "cabd". An
			// empty array returns true.
			if(str.indexOf(CantString[i])>=0)
			{
				ret = false;
				break;
			}
		}
		
		return ret;
	}
	
           
}
