/*
 * An endless background loop that calls GameMain.MainClass.allKillRunningApps() about every two
 * seconds; an interrupt is printed and the loop keeps going.
 */
package com.landetix.sd3;

import android.app.Activity;

public class CheckOtherProcess extends Thread {

	Activity act;

	@Override
	public void run() {
		while(true)
		{
			GameMain.MainClass.allKillRunningApps();
			
			
			try
			{
				Thread.sleep(2000);
				Thread.yield();
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		}	
	}
}
