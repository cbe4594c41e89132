/*
 * Runs an in-game ID and password login form: Process is called once per frame and drives the
 * LOGIN_STATE machine, drawing the form's images, labels and buttons on the game canvas while
 * three native EditText boxes laid over it collect the typed text. Text watchers copy each box's
 * contents into the static GameID, Password and Password2 strings. SaveID and LoadID keep GameID
 * and Password in a private file named "data", and getID and getAccessToken both derive a number
 * string from GameID. InitEditBox must run before any of the static show, hide or position
 * helpers, because they dereference the static boxes it looks up; every view change is posted to
 * the UI thread. Both success states save the credentials and set PlatformManager.State to 100.
 */
package com.landetix.jp.sd3.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.landetix.image.ImageLoader;
import com.landetix.image.ImgStack;
import com.landetix.network.MainNetwork;
import com.landetix.network.NET;
import com.landetix.sd3.BaseActivity;
import com.landetix.sd3.GameMain;
import com.landetix.sd3.VER_CONFIG;
import com.landetix.sd3.platform.MainProcess;
import com.landetix.sd3.platform.PlatformManager;
import com.landetix.string.Messages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.regex.Pattern;

public class InGameProcess extends MainProcess
{	
	/* EditBox  */
	public static EditText idBox;
	/**
	 * The boxes are static and stay null until InitEditBox looks them up, so any static helper
	 * called earlier throws a NullPointerException.
	 */
	public static EditText passwordBox;
	public static EditText password_2_Box;
	
	
	/* Layout */
	static RelativeLayout.LayoutParams idBoxParams;  
	static RelativeLayout.LayoutParams passwordBoxParams;  
	static RelativeLayout.LayoutParams password_2_BoxParams;
	
	/**
	 * One filter array is shared by all three boxes, so the password boxes get the same character
	 * pattern and the same 20-character limit as the ID box.
	 */
	public static InputFilter[] idFilter;
	
	/**
	 * Kept equal to idBox's text by its watcher and overwritten by LoadID; its String.hashCode is
	 * what getID and getAccessToken return.
	 */
	public static String GameID = "";
	public static String Password = "";
	/**
	 * Written only by the third box's watcher; SaveID and LoadID do not store it.
	 */
	public static String Password2 = "";	
	
	/**
	 * Loaded by LoadTitle and released by DeleteTitle; Process draws frames 0 to 3 of it, so
	 * LoadTitle has to come first.
	 */
	ImgStack LoginImg;
	
	Context	mContext;
	Activity mAct;
	/**
	 * State is static, so building any instance resets the shared login flow to LOGIN_NON, and the
	 * next Process call reloads the saved ID and shows the boxes.
	 */
	InGameProcess(Context context, Activity act)
	{
		mContext = context;
		mAct = act;
		State = LOGIN_STATE.LOGIN_NON;
	}
	
	public static LOGIN_STATE State;
	
	/**
	 * The switch in Process has no branch for LOGIN_CONNECT, LOGIN_CREATE_ID's connect states or
	 * LOGIN_CONNECT_CREATE_FAIL, so a frame spent in one of those states does nothing in this
	 * class.
	 */
	public static enum LOGIN_STATE
	{
		/**
		 * The index passed to each constant equals its declaration position, so INDEX() matches
		 * ordinal() for every value.
		 */
		LOGIN_NON(0),				
		LOGIN_INPUT(1),				
		LOGIN_CONNECT(2),			
		LOGIN_SUCCESS(3),			
		LOGIN_FAIL(4),				
		LOGIN_CREATE_ID(5),			
		LOGIN_CONNECT_CREATE_ID(6), 
		LOGIN_CONNECT_CREATE_SUCCESS(7),
		LOGIN_CONNECT_CREATE_FAIL(8)
		;
		
		int m_Index;
		public			int		INDEX()								{ return m_Index; }
		public			void	SetIndex(int value)					{ m_Index = value; }
		
		LOGIN_STATE(int index)
		{
			SetIndex(index);
		}
	}
	
	/**
	 * Android calls filter with the newly inserted text in source. It tests the whole of source
	 * against a pattern read from the message table, returns a replacement string from that table
	 * when the text does not match, and otherwise returns source, which keeps the insertion as it
	 * is.
	 */
	public InputFilter filterAlphaNum = new InputFilter( )
	{
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
		{
			// The pattern is compiled again on every call, which means on every edit made to any
			// of the three boxes.
			Pattern ps = Pattern.compile(Messages.getString("GameMain.98"));
			if (!ps.matcher(source).matches())
			{
				// A non-null return replaces the rejected insertion with this string.
				return Messages.getString("GameMain.99");
			}
				return source;
		}
	 };
		 
	//--------------------------------------------------------------------------
	//	MainProcess 함수
	//--------------------------------------------------------------------------
	@Override
	public void Login()
	{
		
	}

	@Override
	public boolean Check_Login()
	{
		
		// Always reports not logged in. The real flow is the LOGIN_STATE machine in Process.
		return false;
	}

	@Override
	public void Logout()
	{
		BaseActivity.gMain.GoTitle();
	}

	@Override
	public void localUser()
	{
		// Only sets the shared platform state to 20 and touches none of the fields in this class.
		PlatformManager.State = 20;
	}

	@Override
	public void Unregister()
	{
		// Clears the push ID on the network side before the local ID is wiped.
		MainNetwork.BACK_SetNewPushID("");
		// With GameID emptied, SaveID's four-character check returns before it writes anything.
		// The next line then deletes the stored "data" file.
		GameID = "";
		InGameProcess.SaveID();
		BaseActivity.getActivity().deleteFile("data");
		// The option save and the error display run on the UI thread; the file work above runs on
		// the calling thread.
		GameMain.MainActivity.runOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				GameMain.mydata.Opt[5] = 0;
				GameMain.SaveOption();
				
				if(VER_CONFIG.ADBRIX)
				{
					GameMain.Platform.Adbrix.firstTimeExperience("Game_Unregister");
				}
				NET.KAKAO_DEBUG("UNREGISTER", "SUCCESS");

				GameMain.SetError(600);
			} 
		});
	}

	@Override
	public void onQuit()
	{
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		
	}

	@Override
	public String getAccessToken()
	{
		// Returns String.hashCode of GameID in decimal. For example "abcd" gives
		// ((97*31+98)*31+99)*31+100 = 2987074, and an empty ID gives "0". The result can be
		// negative and is the same string that getID returns.
		return Integer.toString(GameID.hashCode());
	}

	@Override
	public void setAccessToken(String token, String expires)
	{
		
	}

	@Override
	public String getID()
	{
		// Same value as getAccessToken, so two IDs whose hashes collide produce the same
		// identifier.
		return Integer.toString(GameID.hashCode());
	}

	@Override
	public void setID(String ID)
	{

	}

	@Override
	public void onStart()
	{
		
	}

	@Override
	public void onStop()
	{
		
	}

	@Override
	public void onRestart()
	{
		
	}

	@Override
	public void onPause()
	{

	}

	@Override
	public void onResume()
	{

	}

	@Override
	public void onDestroy()
	{

	}
	
	@Override
	public void exitSdk()
	{
		
	}

	@Override
	public void setLoginMode(int loginMode)
	{
	
	}
	
	/**
	 * Sets up all three boxes the same way: look the view up, hide it, apply idFilter, then place
	 * and size it in pixels scaled from a design layout. A design point x maps to tx_start +
	 * x*widfixgob and y maps to y*tygob, each cut down to an int; with tx_start 0 and widfixgob
	 * 1.5, the ID box gets a left margin of 481 (321*1.5 = 481.5) and a width of 403.
	 */
	public void InitEditBox(GameMain gMain)
	{
		int box_x;
		int box_w;
		
		// The LengthFilter caps each box at 20 characters and runs after the pattern filter.
		idFilter = new InputFilter[] { filterAlphaNum , new InputFilter.LengthFilter(20)};
		
		idBox = (EditText)mAct.findViewById(BaseActivity.getResourceID("id.id_box"));
		idBox.setVisibility(View.GONE);
		idBox.setFilters(idFilter);
		idBoxParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);  
		
		// 321,557 is the same design point at which Process draws image frame 1 for the ID field,
		// so the box sits on top of that slot.
		box_x = (int)(gMain.tx_start +  321*gMain.widfixgob);
		box_w = (int)(269*gMain.widfixgob);
		idBoxParams.leftMargin = box_x;
		idBoxParams.topMargin = (int)(557*gMain.tygob);
		idBox.setLayoutParams( idBoxParams );
		idBox.setWidth(box_w);
		idBox.setHeight((int)(51*gMain.tygob));
		idBox.setBackgroundColor(Color.TRANSPARENT);  
		idBox.setTextColor(Color.WHITE);
		idBox.setHighlightColor(Color.TRANSPARENT);
		// The size is in raw pixels scaled by tygob, so text grows with the screen just as the
		// drawn images do.
		idBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, (19*gMain.tygob));
		// On API 11 and later, onCreateActionMode returns false, which stops the selection action
		// mode from starting, so no copy or paste bar opens over the game screen.
		if( android.os.Build.VERSION.SDK_INT >= 11 )
		{
			idBox.setCustomSelectionActionModeCallback(
			new ActionMode.Callback()
			{
				public boolean onCreateActionMode(ActionMode mode, Menu menu)
				{
					return false;
				}
				public boolean onPrepareActionMode(ActionMode mode, Menu menu)
				{
					return false;
				}
				public boolean onActionItemClicked(ActionMode mode, MenuItem item)
				{
					return false;
				}
				public void onDestroyActionMode(ActionMode mode)
				{
				}
			});
		}
		// Both onTextChanged and afterTextChanged reread the full box text, so GameID also follows
		// setText calls and filter replacements, not only typing.
		idBox.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				GameID = idBox.getText().toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				GameID = idBox.getText().toString();
			}
		});
		
		
		passwordBox = (EditText)mAct.findViewById(BaseActivity.getResourceID("id.password_box"));
		passwordBox.setVisibility(View.GONE);
		passwordBox.setFilters(idFilter);
		passwordBoxParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);  
		
		// 601,557 matches the second field slot that Process draws in LOGIN_INPUT.
		box_x = (int)(gMain.tx_start + 601*gMain.widfixgob);
		box_w = (int)(269*gMain.widfixgob);
		passwordBoxParams.leftMargin = box_x;
		passwordBoxParams.topMargin = (int)(557*gMain.tygob);
		passwordBox.setLayoutParams( passwordBoxParams );
		passwordBox.setWidth(box_w);
		passwordBox.setHeight((int)(51*gMain.tygob));
		passwordBox.setBackgroundColor(Color.TRANSPARENT);  
		passwordBox.setTextColor(Color.WHITE); 
		passwordBox.setHighlightColor(Color.TRANSPARENT);
		passwordBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, (19*gMain.tygob));
		if( android.os.Build.VERSION.SDK_INT >= 11 )
		{
			passwordBox.setCustomSelectionActionModeCallback(
			new ActionMode.Callback()
			{
				public boolean onCreateActionMode(ActionMode mode, Menu menu)
				{
					return false;
				}
				public boolean onPrepareActionMode(ActionMode mode, Menu menu)
				{
					return false;
				}
				public boolean onActionItemClicked(ActionMode mode, MenuItem item)
				{
					return false;
				}
				public void onDestroyActionMode(ActionMode mode)
				{
				}
			});
		}
		passwordBox.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				Password = passwordBox.getText().toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				Password = passwordBox.getText().toString();
			}
		});
		
		// The third box sits at 504,379, the third row of the create-ID form that Process draws,
		// so only that form shows it.
		password_2_Box = (EditText)mAct.findViewById(BaseActivity.getResourceID("id.password_2_box"));
		password_2_Box.setVisibility(View.GONE);
		password_2_Box.setFilters(idFilter);
		password_2_BoxParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);  
		
		box_x = (int)(gMain.tx_start + 504*gMain.widfixgob);
		box_w = (int)(269*gMain.widfixgob);
		password_2_BoxParams.leftMargin = box_x;
		password_2_BoxParams.topMargin = (int)(379*gMain.tygob);
		password_2_Box.setLayoutParams( password_2_BoxParams );
		password_2_Box.setWidth(box_w);
		password_2_Box.setHeight((int)(51*gMain.tygob));
		password_2_Box.setBackgroundColor(Color.TRANSPARENT);  
		password_2_Box.setTextColor(Color.WHITE);
		password_2_Box.setHighlightColor(Color.TRANSPARENT);
		password_2_Box.setTextSize(TypedValue.COMPLEX_UNIT_PX, (19*gMain.tygob));
		if( android.os.Build.VERSION.SDK_INT >= 11 )
		{
			password_2_Box.setCustomSelectionActionModeCallback(
			new ActionMode.Callback()
			{
				public boolean onCreateActionMode(ActionMode mode, Menu menu)
				{
					return false;
				}
				public boolean onPrepareActionMode(ActionMode mode, Menu menu)
				{
					return false;
				}
				public boolean onActionItemClicked(ActionMode mode, MenuItem item)
				{
					return false;
				}
				public void onDestroyActionMode(ActionMode mode)
				{
				}
			});
		}
		password_2_Box.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				Password2 = password_2_Box.getText().toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				Password2 = password_2_Box.getText().toString();
			}
		});
	}
	
	public void LoadTitle()
	{
		// Image frames in this stack are used by index in Process; the resource is looked up by
		// name through BaseActivity.
		LoginImg	= GameMain.menu.im.LoadImgStack(BaseActivity.getResourceID("raw.ingame_login"));			
	
	}
	
	public void DeleteTitle()
	{
		ImageLoader.DeleteImgStack(LoginImg);
	}
	
	/**
	 * Writes nothing unless both GameID and Password are at least four characters long. The file
	 * holds two big-endian ints (the ID and password lengths in chars) and then the getBytes
	 * output of each in the platform default charset. For "abcd" and "pass1" it is 00000004,
	 * 00000005 and then 9 bytes.
	 */
	public static void SaveID()
	{
		if((GameID.length() < 4) || (Password.length() < 4))
			return;
		
		try
		{
			FileOutputStream fos = BaseActivity.getActivity().openFileOutput("data", Context.MODE_PRIVATE);
			DataOutputStream dos = new DataOutputStream(fos);

			// both lengths first, then the ID bytes and the password bytes
			dos.writeInt(GameID.length());
			dos.writeInt(Password.length());

			dos.write(GameID.getBytes());
			dos.write(Password.getBytes());
			dos.close();
			fos.close();
		}
		catch (Exception e)
		{
			// Any I/O failure is only logged, and the file may be left partly written.
			System.err.println("data Error");	
		}
	}
	
	/**
	 * Reads the layout that SaveID writes. When the file is missing, openFileInput throws, the
	 * catch logs it, and GameID and Password keep whatever values they had.
	 */
	public static void LoadID()
	{
		try
    	{
			FileInputStream fis 	= BaseActivity.getActivity().openFileInput("data");
    		DataInputStream bis 	= new DataInputStream(fis);
    		
    		// The first int is the ID length and the second is the password length, in the order
    		// SaveID wrote them.
    		int len					= bis.readInt();
    		int len2				= bis.readInt();
    		
    		byte [] buffer			= new byte[len];
    		bis.read(buffer,0,len);
    	
    		// Decodes with the platform default charset, the same one getBytes used in SaveID.
    		GameID					= new String(buffer);
    		buffer					= new byte[len2];
    		bis.read(buffer);
    		bis.read(buffer,0,len2);
    		
    		Password					= new String(buffer);
    		
    		bis.close();
    		fis.close();
    	}
    	catch(Exception e)
    	{
    		System.err.println("data save file not exist.");
    	}	
	}	
	
	/**
	 * Moves the ID and password boxes to x 504 at design rows 199 and 289, the first two slots of
	 * the create-ID form. The third box keeps the 504,379 spot set by InitEditBox.
	 */
	public static void SetPositionCreateID()
	{
		GameMain.MainActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				idBoxParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				int box_x = (int)( BaseActivity.gMain.tx_start + 504*BaseActivity.gMain.widfixgob);
				idBoxParams.leftMargin = box_x;
				idBoxParams.topMargin = (int)(199*BaseActivity.gMain.tygob);
				idBox.setLayoutParams( idBoxParams );
				
				passwordBoxParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
				passwordBoxParams.leftMargin = box_x;
				passwordBoxParams.topMargin = (int)(289*BaseActivity.gMain.tygob);
				passwordBox.setLayoutParams( passwordBoxParams );
				
				idBox.setFocusable(true);
			}
		});
	}
	
	/**
	 * Puts the two boxes back at the login-row positions that InitEditBox first gave them.
	 */
	public static void SetPositionLogin()
	{
		GameMain.MainActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				idBoxParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				int box_x = (int)( BaseActivity.gMain.tx_start + 321*BaseActivity.gMain.widfixgob);
				idBoxParams.leftMargin = box_x;
				idBoxParams.topMargin = (int)(557*BaseActivity.gMain.tygob);
				idBox.setLayoutParams( idBoxParams );
				
				passwordBoxParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
				box_x = (int)( BaseActivity.gMain.tx_start + 601*BaseActivity.gMain.widfixgob);
				passwordBoxParams.leftMargin = box_x;
				passwordBoxParams.topMargin = (int)(557*BaseActivity.gMain.tygob);
				passwordBox.setLayoutParams( passwordBoxParams );
			}
		});
	}
	
	/**
	 * Showing the box fills it with GameID only when that has at least four characters, otherwise
	 * it empties it, then selects all so new typing replaces the old text. Hiding posts through
	 * GameMain.MainClass, while showing posts through GameMain.MainActivity.
	 */
	public static void setIDBoxVisible(boolean bVisible)
	{
		if(bVisible == true)
		{
			GameMain.MainActivity.runOnUiThread(new Runnable()
			{  
				@Override public void run() 
				{
					char[] ch = "".toCharArray();
					if(GameID.length() >= 4)
					{
						ch = GameID.toCharArray();
					}
					InGameProcess.idBox.setVisibility(View.VISIBLE);
					// setText fires the watcher, so GameID is reset to the box contents. A saved
					// ID of "abc" becomes "" here.
					InGameProcess.idBox.setText(ch, 0, ch.length);
					InGameProcess.idBox.selectAll();
				}
			});
		}
		else
		{
			GameMain.MainClass.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					InGameProcess.idBox.setVisibility(View.GONE);
				}	
			});
		}
	}
	
	public static void setPasswordVisible(boolean bVisible)
	{
		if(bVisible == true)
		{
			GameMain.MainActivity.runOnUiThread(new Runnable()	 
			{
				@Override
				public void run()  
				{
					char[] ch = "".toCharArray();
					// Same four-character rule as the ID box, and setText likewise resets Password
					// through the watcher.
					if(Password.length() >= 4)
					{
						ch = Password.toCharArray();
					}
					InGameProcess.passwordBox.setVisibility(View.VISIBLE);
					InGameProcess.passwordBox.setText(ch, 0, ch.length);
					InGameProcess.passwordBox.selectAll();
				}
			});
		}
		else
		{
			GameMain.MainClass.runOnUiThread(new Runnable()	 
			{
				@Override
				public void run()  
				{
					InGameProcess.passwordBox.setVisibility(View.GONE);
				}
			});
		}
	}
	
	/**
	 * Unlike the other two boxes, this one is always cleared when it is shown, so Password2
	 * becomes empty each time.
	 */
	public static void setPassword_2_Visible(boolean bVisible)
	{
		if(bVisible == true)
		{
			GameMain.MainActivity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run()
				{
					char[] ch = "".toCharArray();
					InGameProcess.password_2_Box.setVisibility(View.VISIBLE);
					InGameProcess.password_2_Box.setText(ch, 0, ch.length);
					InGameProcess.password_2_Box.selectAll();
				}
			});
		}
		else
		{
			GameMain.MainClass.runOnUiThread(new Runnable()
			{
				@Override
				public void run()  
				{
					InGameProcess.password_2_Box.setVisibility(View.GONE);
				}	
			});
		}
	}
	
	/**
	 * Does nothing when in-game login is turned off in VER_CONFIG. Otherwise it runs one step of
	 * the state machine per call.
	 */
	public void Process()			
	{
		if(VER_CONFIG.INGAME_LOGIN == false)
		{
			return;
		}
		switch(State)
		{
			// A one-time step: the state moves to LOGIN_INPUT before the saved credentials load,
			// so later frames only draw. The show calls then prefill the boxes from the values
			// just loaded.
			case LOGIN_NON:
				State = LOGIN_STATE.LOGIN_INPUT;
				
				LoadID();
				setIDBoxVisible(true);
				setPasswordVisible(true);
				
				break;
			case LOGIN_INPUT:
				// Draws the field backgrounds at the design points where InitEditBox placed the ID
				// and password boxes.
				GameMain.menu.im.DrawImgS(LoginImg, 1, 321, 557);				
				GameMain.menu.im.DrawImgS(LoginImg, 1, 601, 557);				
				
				String str = "";		
				// The placeholder labels are drawn only while the matching string is empty.
				if(GameID.length() <=0)
				{
					GameMain.menu.fm.SetFont(1, 22, 255, 255, 255, 51);
					GameMain.menu.fm.SetStrokeColor(0, 0, 0, 255);		
					str = Messages.getString("InGameLogin_1");
					GameMain.menu.fm.DrawStr(str, 457, 584, Color.WHITE, 20);
				}
				if(Password.length() <=0)
				{
					GameMain.menu.fm.SetFont(1, 22, 255, 255, 255, 51);
					GameMain.menu.fm.SetStrokeColor(0, 0, 0, 255);
					str = Messages.getString("InGameLogin_2");
					GameMain.menu.fm.DrawStr(str, 734, 584, Color.WHITE, 20);
				}
				
				
				// The label drawn after each DrawButton is centred from btx, bty, btw and bth,
				// which the last DrawButton call sets. Each label must therefore directly follow
				// its own button.
				GameMain.menu.mUI.DrawButton( LoginImg, 2, 513, 642, 3007, 0 );
				GameMain.menu.fm.SetFont(1,18,255,241,193,255);
				GameMain.menu.fm.SetStrokeColor(0, 0, 0, 255);
				GameMain.menu.fm.DrawStrSize( Messages.getString( "InGameLogin_3" ), GameMain.menu.mUI.btx + GameMain.menu.mUI.btw / 2.0F, GameMain.menu.mUI.bty + GameMain.menu.mUI.bth / 2.0F, 20, -2, GameMain.menu.mUI.btsize, GameMain.menu.mUI.btsize );			
				
				GameMain.menu.mUI.DrawButton( LoginImg, 3, 998, 642, 3008, 0 );
				GameMain.menu.fm.SetFont(1,18,255,241,193,255);
				GameMain.menu.fm.SetStrokeColor(0, 0, 0, 255);
				GameMain.menu.fm.DrawStrSize( Messages.getString( "InGameLogin_0" ), GameMain.menu.mUI.btx + GameMain.menu.mUI.btw / 2.0F, GameMain.menu.mUI.bty + GameMain.menu.mUI.bth / 2.0F, 20, -2, GameMain.menu.mUI.btsize, GameMain.menu.mUI.btsize );			
	
				break;
			// State stays LOGIN_SUCCESS, so this save and the state 100 assignment repeat on every
			// frame for as long as Process is called.
			case LOGIN_SUCCESS:
				InGameProcess.SaveID();
				GameMain.mydata.KakaoID = GameID;
				PlatformManager.State = 100;
				break;
			// Shows the boxes again (prefilled by the four-character rule), goes back to input and
			// shows a toast message.
			case LOGIN_FAIL:
				setIDBoxVisible(true);
				setPasswordVisible(true);
				State = LOGIN_STATE.LOGIN_INPUT;
				com.landetix.sd3.Menu.InsertToast(Messages.getString("InGameLogin_6"), 1);
				break;
			// Draws the create-ID panel as frame 0, with three frame-1 slots at rows 199, 289 and
			// 379. These match where SetPositionCreateID and InitEditBox put the three boxes.
			case LOGIN_CREATE_ID:
				GameMain.menu.im.DrawImgS(LoginImg, 0, 403, 149);				
				GameMain.menu.im.DrawImgS(LoginImg, 1, 504, 199);				
				GameMain.menu.im.DrawImgS(LoginImg, 1, 504, 289);				
				GameMain.menu.im.DrawImgS(LoginImg, 1, 504, 379);
				
				GameMain.menu.fm.SetFont(1, 21, 255, 241, 193, 255);
				GameMain.menu.fm.SetStrokeColor(0, 0, 0, 255);
				String title = Messages.getString("InGameLogin_0");
				GameMain.menu.fm.DrawStr(title, 601, 173, Color.WHITE, 20);
				
				String MSG_1 = "";
				String MSG_2 = "";
				String MSG_3 = "";
				MSG_1 = Messages.getString("InGameLogin_7");
				GameMain.menu.fm.SetFont(1, 18, 255, 241, 193, 255);
				GameMain.menu.fm.SetStrokeColor(0, 0, 0, 255);
				GameMain.menu.fm.DrawStr(MSG_1, 636, 267, Color.WHITE, 20);
				
				GameMain.menu.fm.SetStrokeColor(0, 0, 0, 255);
				MSG_2 = Messages.getString("InGameLogin_8");
				GameMain.menu.fm.DrawStr(MSG_2, 636, 357, Color.WHITE, 20);
				MSG_3 = Messages.getString("InGameLogin_10");
				GameMain.menu.fm.DrawStr(MSG_3, 636, 447, Color.WHITE, 20);
				
				str = Messages.getString("InGameLogin_1");
				GameMain.menu.fm.SetFont(1, 18, 255, 255, 255, 255);
				GameMain.menu.fm.SetStrokeColor(0, 0, 0, 255);
				GameMain.menu.fm.DrawStr(str, 456, 224, Color.WHITE, 20);
				str = Messages.getString("InGameLogin_2");
				GameMain.menu.fm.SetFont(1, 18, 255, 255, 255, 255);
				GameMain.menu.fm.SetStrokeColor(0, 0, 0, 255);
				GameMain.menu.fm.DrawStr(str, 456, 314, Color.WHITE, 20);
				str = Messages.getString("InGameLogin_15");
				GameMain.menu.fm.SetFont(1, 18, 255, 255, 255, 255);
				GameMain.menu.fm.SetStrokeColor(0, 0, 0, 255);
				GameMain.menu.fm.DrawStr(str, 456, 405, Color.WHITE, 20);
				
				// Same button-then-label order as in LOGIN_INPUT, here for buttons 3010 and 3009.
				GameMain.menu.mUI.DrawButton( LoginImg, 3, 419, 471, 3010, 0 );
				str = Messages.getString("InGameLogin_16");
				GameMain.menu.fm.SetFont(1, 18, 255, 241, 193, 255);
				GameMain.menu.fm.SetStrokeColor(0, 0, 0, 255);
				GameMain.menu.fm.DrawStrSize( str, GameMain.menu.mUI.btx + GameMain.menu.mUI.btw / 2.0F, GameMain.menu.mUI.bty + GameMain.menu.mUI.bth / 2.0F, 20, -2, GameMain.menu.mUI.btsize, GameMain.menu.mUI.btsize );					
				
				GameMain.menu.mUI.DrawButton( LoginImg, 2, 609, 471, 3009, 0 );
				str = Messages.getString("InGameLogin_14");
				GameMain.menu.fm.SetFont(1, 18, 255, 241, 193, 255);
				GameMain.menu.fm.SetStrokeColor(0, 0, 0, 255);
				GameMain.menu.fm.DrawStrSize( str, GameMain.menu.mUI.btx + GameMain.menu.mUI.btw / 2.0F, GameMain.menu.mUI.bty + GameMain.menu.mUI.bth / 2.0F, 20, -2, GameMain.menu.mUI.btsize, GameMain.menu.mUI.btsize );					
				
				break;
			// Does the same as LOGIN_SUCCESS and likewise repeats on every frame.
			case LOGIN_CONNECT_CREATE_SUCCESS:
				InGameProcess.SaveID();
				GameMain.mydata.KakaoID = GameID;
				PlatformManager.State = 100;
				break;
		}
	}
}
