/*
 * Hosts the launcher: builds an OpenGLView inside a vertical layout, forwards raw touch positions
 * and timing to the native engine, and lets the menu key through only in certain native action
 * modes. Menu items start child activities with request codes 2 to 5, and the gallery picker uses
 * 0. onActivityResult only parks each returned value in a static field; onResume later hands each
 * pending value to the view and clears most of them. When the view reports no stored startup data,
 * a chain of dialogs (agreement, sex, birthday) collects answers and passes them to the view.
 * Runnables add and remove an ad banner and a NativeView overlay on top of the content.
 */
package com.veldevo.magiclaunchersden;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.c2dm.C2DMessaging;

public class MainActivity extends Activity
{
	private static final boolean isEng = true;
	
	/**
	 * Static and assigned near the end of onCreate, so it refers to the most recently created
	 * instance; get() and the runnables read it.
	 */
	static MainActivity selfInstance;	
 	OpenGLView 	mView;
 	
	/**
	 * Created when the activity is constructed, which happens on the main thread, and passed into
	 * each OpenGLView built here.
	 */
	final Handler mHandler = new Handler();
	/**
	 * Rebuilt by every step of the first-run dialog chain before that step is shown, so it only
	 * ever holds the current step's builder.
	 */
	private AlertDialog.Builder regdlg;
	
 	/**
 	 * Paired with m_AdLayout: both null means no banner exists, and the add and remove runnables
 	 * test and set the two together.
 	 */
 	private static AdView 			m_AdView	= null;
 	
 	private static LinearLayout 	m_AdLayout	= null;
 	 	 	
 	/**
 	 * Time of the last ACTION_DOWN in milliseconds, used on ACTION_UP to compute how long the
 	 * press lasted.
 	 */
 	private long keepms = 0;
 	
 	private EditText 		edtInput;
 	private AlertDialog.Builder dlg;
 	
 	// progress bar
 	private ProgressDialog waitDialog;
 	
 	// c2dm register
	public static Handler		mH;
 	
 	// start regist param.
 	private int selectsex = 0;
 	/**
 	 * Answers collected by the first-run dialogs and passed together to the view once the birthday
 	 * passes its check.
 	 */
 	private String selectlivingEx = null;
 	private String selectage = null;
 	
 	// request.
 	private static String bguri = null;
 	/**
 	 * Filled by onActivityResult and consumed in onResume; these are static, so they stay set
 	 * across activity instances in the same process. bguri is the one never cleared there, so a
 	 * picked wallpaper URI is reapplied by every onCreate and onResume.
 	 */
 	private static String addPackage = null;
 	private static String accessoryID = null;
 	private static String effectID = null;
 	private static String bookmarkID = null;
 	private static String wallpaperEffectID = null;
 	
 	// native View
 	private static LinearLayout 	m_NVLayout		= null;
 	/**
 	 * Paired with m_NVLayout: both null means no capture overlay exists; nvrunnable and
 	 * delnvrunnable test and set them together.
 	 */
 	private static NativeView 		mNativeView	= null;

 	/**
 	 * Returns the instance that last reached the assignment in onCreate, or null before any has.
 	 */
 	public static MainActivity get()
 	{
 		return selfInstance;
 	}
    
 	/** Called when the activity is first created. */
 	@Override protected void onCreate(Bundle icicle)
 	{
 	    super.onCreate(icicle);
 	    
 	    // fw
 	    requestWindowFeature( Window.FEATURE_NO_TITLE );
 	    
 	    // init all.
		GL2JNILib.release();
 	    
 	    // init.
    	mView = new OpenGLView(getApplication(), mHandler);
    	
		// Loads app data into the new view, then reapplies a wallpaper URI picked earlier, since
		// the static bguri survives the activity being recreated.
		mView.setAppDat();
		
		if( bguri != null )
		{
			mView.setWallpaper( bguri );
		}
    	
		LinearLayout pvLayout = new LinearLayout(getApplication());
        pvLayout.setOrientation( LinearLayout.VERTICAL );
        pvLayout.addView(mView);
		
    	setContentView( pvLayout );
        
 	    // Assigned only after the content is set, so get() and the runnables see the previous
 	    // instance, or null, until this point; the agreement chain then starts only when the view
 	    // has no startup data.
 	    selfInstance = this;
        
 	    // regist. dialog
		if( !mView.getStartupEx() )
			setRegdlg();
 	}
	
 	protected void onPause()
 	{
 	    super.onPause(); 	    
 	}

 	// for OnResume...
 	protected void onResume()
 	{
 	    super.onResume();
 	    
 	    // set first flag.
 	    mView.setresumeflag();
 	    
 	    // restart. parameter.
 	    if( addPackage != null )
 	    {
 	    	// Each one-shot value is handed to the view once and then cleared, so a later resume
 	    	// without a new result does not apply it again.
 	    	mView.setAddPackageInfo( addPackage );
 	    	addPackage = null;
 	    }
 	    if( bookmarkID != null )
 	    {
 	    	mView.setAddBookmarkInfo( bookmarkID );
 	    	bookmarkID = null;
 	    }
 	    
		// Order matters: the added package and bookmark go to the view before setAppDatEx, then
		// wallpaper, theme, effect and wallpaper effect are applied after it, and resumesave runs
		// last.
		mView.setAppDatEx();	// onresume.
		
		if( bguri != null )
		{
			mView.setWallpaperEx( bguri );
		}
 	    
 	    if( accessoryID != null )
 	    {
 	    	mView.setChangethemaEx( accessoryID );
 	    	accessoryID = null;
 	    }
 	    if( effectID != null )
 	    {
 	    	mView.setChangeEffectEx( effectID );
 	    	effectID = null;
 	    }
 	    if( wallpaperEffectID != null )
 	    {
 	    	mView.setuseShaderEx( wallpaperEffectID );
 	    	wallpaperEffectID = null;
 	    }
 	 	    
 	    mView.resumesave();
 	}
 	
	public void onOptionsMenuClosed(Menu menu)
	{

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate( R.menu.mainmen, menu );
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Every item first asks the view for a screen capture, when a view exists, and then opens
		// its target; the request code picks the branch in onActivityResult (2 accessory, 3 effect
		// list, 4 bookmark, 5 wallpaper effect).
		switch(item.getItemId())
		{
		case R.id.setting:
			{
				if( mView != null )
					mView.setmainmenucapture();

				// Opens the system settings screen without requesting a result, so nothing comes
				// back through onActivityResult.
				Intent intent = new Intent("android.settings.SETTINGS");
				startActivity(intent);
			}
			break;
		case R.id.applist:
			if( mView != null )
				mView.setmainmenucapture();

        	startActivityForResult(new Intent(getApplicationContext(),TaskEffectActivity.class),3);
			break;
		case R.id.accessory:
			if( mView != null )
				mView.setmainmenucapture();

        	startActivityForResult(new Intent(getApplicationContext(),TaskAccessoryActivity.class),2);
			break;
			
		case R.id.bookmark:
			if( mView != null )
				mView.setmainmenucapture();

        	startActivityForResult(new Intent(getApplicationContext(),TaskBookmarkActivity.class),4);
			break;
        case R.id.bgtheme:
			if( mView != null )
				mView.setmainmenucapture();

			// The wallpaper choice opens a local dialog here instead of starting an activity; only
			// its gallery option later returns with request code 0.
			setWallpaperDaiarog();
            break;
            
        case R.id.wallpapereffect:
			if( mView != null )
				mView.setmainmenucapture();

        	startActivityForResult(new Intent(getApplicationContext(),TaskWallpaperEffectActivity.class),5);
			break;
		}
		
		// Returns the superclass result even for handled items.
		return super.onOptionsItemSelected(item);
	}
	
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only records values here; onActivityResult runs before onResume, which applies them to
		// the view. A result other than RESULT_OK leaves the pending field as it was.
		switch (requestCode)
		{
            case 0:
            {
                if(resultCode == RESULT_OK)
                {
                    //選択したファイルのURIを取得
                    Uri uri = data.getData();
                    // Stored as a string so both onCreate and onResume can reapply it.
                    bguri = uri.toString();
                }
            }
            break;
                
			case 1:
			{
				if( resultCode == RESULT_OK )
				{
					Bundle addextras = data.getExtras();

				    if( addextras != null )
				    {
				        // Bundle.getString returns null for a missing key, which onResume treats
				        // as nothing pending.
				        addPackage = addextras.getString("addpackage");
				    }
				}
			}
			break;
			
			case 2:
			{
				if( resultCode == RESULT_OK )
				{
					Bundle Accessoryextras = data.getExtras();

				    if( Accessoryextras != null )
				        accessoryID = Accessoryextras.getString("chgaccessory");
				}	
			}
			break;
			
			case 3:
			{
				if( resultCode == RESULT_OK )
				{
					Bundle Effectextras = data.getExtras();

				    if( Effectextras != null )
				    	effectID = Effectextras.getString("chgeffect");
				}
			}
			break;
				
			case 4:
			{
				if( resultCode == RESULT_OK )
				{
					Bundle bookmarkextras = data.getExtras();

				    if( bookmarkextras != null )
				        bookmarkID = bookmarkextras.getString("addbookmark");
				}	
			}
			break;
			
			case 5:
			{
				if( resultCode == RESULT_OK )
				{
					Bundle wallpapereffectextras = data.getExtras();

				    if( wallpapereffectextras != null )
				    	wallpaperEffectID = wallpapereffectextras.getString("chgwallpapereffect");
				}	
			}
			break;
			
		}
	}
	
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// Starts true, so any key a branch does not pass to the superclass is reported as
		// consumed.
		boolean KeyFlag = true;

		switch( keyCode )
		{
			case KeyEvent.KEYCODE_BACK:
				// Back never reaches the superclass, so it does not finish the activity; it only
				// resets the native application-change state.
				GL2JNILib.resetchangeApplication();	// home.
				break;
			case KeyEvent.KEYCODE_MENU:
				{
					// A mode outside the listed ones leaves KeyFlag true, so the key is consumed
					// and the options menu stays closed.
					int mode = GL2JNILib.getactionMode();
					 
					// the menu opens only in these action modes
					switch( mode )
					{
					case 0:
					case 1:
					case 2:
					case 11:
					case 12:
						KeyFlag = super.onKeyDown(keyCode, event);
						break;
					}
				}
				break;

			default:
				KeyFlag = super.onKeyDown(keyCode, event);
				break;
		}

		return KeyFlag;
	}
	
	public boolean onTouchEvent(MotionEvent ev)
	{
		switch(ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// Down fixes the gesture's start point, clears the move flag and resets the native
				// horizontal move, so each gesture starts from zero drift.
				GL2JNILib.setTouchsx(ev.getX());
				GL2JNILib.setTouchsy(ev.getY());
				GL2JNILib.setMoveFlag( false );
				GL2JNILib.resetMoveX();
				
				keepms = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				// Move updates only the current point; the start point stays as set on
				// ACTION_DOWN.
				GL2JNILib.setTouchdx(ev.getX());
				GL2JNILib.setTouchdy(ev.getY());
				GL2JNILib.setMoveFlag( true );
				break;

			case MotionEvent.ACTION_UP:
				// Up sends the end x, reuses the current-y setter for the end y, clears the move
				// flag and reports the press length; for example, down at 1000 ms and up at 1250
				// ms sends 250.
				GL2JNILib.setTouchEndx(ev.getX());
				GL2JNILib.setTouchdy(ev.getY());
				
				GL2JNILib.setMoveFlag( false );
				
				GL2JNILib.setTouchEventtime( System.currentTimeMillis() - keepms );
				break;
		}
	
		// Always true, so the activity consumes every touch it receives.
		return true;
	}
	
  	private void setC2DM()
 	{
 		// 本登録
 		C2DMessaging.register(this, "c2dm-sender@mail.example");
 		
 		// messageを受け取った時の処理を定義
 		mH = new Handler()
 		{
 			public void handleMessage(Message m)
 			{
 				Bundle data = m.getData();
 				boolean receivedFlag = data.getBoolean("receivedMessageFlag");
 				
 				if(receivedFlag) 
 				{
 					String str = data.getString("recivedMessageString");
 				}
 			}
 		};
 	}
 		 	
 	private void setRegdlg()
 	{
 		// First step of the registration chain. setCancelable(false) blocks back and outside
 		// touches, so the user must answer: Yes moves on to the sex choice, and No ends the
 		// process.
 		regdlg = new AlertDialog.Builder(this);

 		regdlg.setTitle("■End User Licence Agreement■");
 		regdlg.setMessage("ATTENTION"
 				+ "\nPlease read this End User Licence Agreement (the \"Agreement\") carefully."
 				+ "\nIt describes your rights and responsibilities, and states the terms and conditions under which you may use MAGIC (the \"Software\")."
 				+ "\nThe term \"you\" as used herein refers to all individuals and/or entities using the Software for any reason."
 				+ "\nIf you do not accept the terms and conditions stated here, you must not use the Software."
 				+ "\nWe reserve the right, at any time, to modify the terms and conditions of the Agreement without prior notice."
 				+ "\n\n"
 				+ "Copyright and Intellectual Property Right Ownership"
 				+ "\nSample Works Co., Ltd. (\"we\", \"Sample Works\") owns the copyright, intellectual property right, and other proprietary rights of the Software."
 				+ "\nYou agree that you will not violate any copyright or intellectual property right laws."
 				+ "\nYou agree that the Software will not infringe any third party copyright or intellectual property right."
 				+ "\n\n"
 				+ "Use of Software"
 				+ "\nYou may install and use the Software in any handheld device regardless of purpose."
 				+ "\nYou may use the Software for free."

 				+ "\n\n"
 				+ "Use Period"
 				+ "\nYou may no longer install or use the Software once, either distribution of the beta version ends, or distribution of the master version starts."
 				+ "\nThe above term does not guarantee that there will be a master release of the Software."

 				+ "\n\n"
 				+ "Redistribution"
 				+ "\nNo copying, redistribution, retransmission, publication or commercial exploitation of the Software will be permitted without the express written permission of Sample Works."
 				+ "\nYou may not pre-install the Software in any handheld device and distribute it without our express written permission."
 				+ "\nYou may not resell the Software without our express written permission."

 				+ "\n\n"
 				+ "Modification of Software"
 				+ "\nIt is strictly prohibited to modify the Software by any means such as reverse engineering."
 				+ "\nYou may not use copies of the Software which were modified without our prior written consent."

 				+ "\n\n"
 				+ "Guarantee"
 				+ "\nWe will not be liable to anyone claiming for any loss, injury, damage, or liability of any kind resulting in any way from the use of the Software."
 				+ "\nWe are not obliged to provide further support for users of the Software."
 				+ "\nWe may choose to update the Software for bug fixes and enhancements."

 				+ "\n\n"
 				+ "Privacy Policy"
 				+ "\nWe may collect and use the information we learn about you from your use of the Software."
 				+ "\nWe may display advertisements within the Software without your prior consent."
 				+ "\nCollected personal information shall not be disclosed to any third party."
 				
 				+ "\n\n"
 				+ "Applicable Laws"
 				+ "\nThis Agreement shall be governed by and construed according to the laws in force in Japan."
 				
 				+ "\n\n"
 				+ "Do you agree with the EULA above?"
 		);
 		
 		regdlg.setCancelable( false );
 		regdlg.setPositiveButton("Yes", new DialogInterface.OnClickListener()
 	    		{
 					@Override
 					public void onClick( DialogInterface dialog, int whichButton )
 					{
 				    	setsexdlg();
 					}
 	    		}
 	    );
 		regdlg.setNeutralButton("No", new DialogInterface.OnClickListener()
 	    		{
 					@Override
 					public void onClick(DialogInterface dialog, int whichButton)
 					{
 						// Terminates the whole process at once, skipping the normal activity
 						// shutdown.
 						System.exit(-1);
 					}
 	    		}
 	    );
 		
 		regdlg.show();
	}
 	
 	private void setsexdlg()
 	{
 		String[] str_items;
 		str_items = new String[]{ "man", "woman" };

 		regdlg = new AlertDialog.Builder(this);

 		regdlg.setTitle("Sex(1/2)");
 		regdlg.setCancelable(false);
 		// Row 0 starts checked and selectsex keeps its default of 0 until a row is tapped, so
 		// pressing OK without tapping records the first item.
 		regdlg.setSingleChoiceItems(str_items, 0,
 				new DialogInterface.OnClickListener()
 				{
 					@Override
 					public void onClick(DialogInterface dialog, int which)
 					{
 						selectsex = which;
 					}
 				}
 		);

 		regdlg.setPositiveButton("OK", new DialogInterface.OnClickListener()
 		{
 			@Override
 			public void onClick(DialogInterface dialog, int whichButton)
 			{
 				setliving();
 			}
 		}
 				);
 		regdlg.show();
	}
 	
 	private void setliving()
 	{
 		// Takes the language code of the current locale, such as "en", without asking the user,
 		// then goes straight to the birthday step.
 		selectlivingEx = getResources().getConfiguration().locale.getLanguage();
 		
		setage();
 	}
 	
 	private void setage()
 	{
 		// A fresh field is made on each call, prefilled with an eight-digit sample date; the
 		// number input type brings up a numeric keyboard.
 		edtInput = new EditText(this);
 		edtInput.setText("19860101");
 		edtInput.setInputType(InputType.TYPE_CLASS_NUMBER);

 		regdlg = new AlertDialog.Builder(this);
 		regdlg.setTitle("Birthday(2/2)");
 		regdlg.setCancelable(false);
 		regdlg.setView(edtInput);

 		regdlg.setPositiveButton("OK", new DialogInterface.OnClickListener()
 		{
 			@Override
 			public void onClick(DialogInterface dialog, int whichButton)
 			{
 				// Only the length is checked, so any eight characters pass: "19860101" reaches the
 				// view, while "1986011" opens the error dialog.
 				selectage = edtInput.getText().toString();
 				if(selectage != null)
 				{
 					// expects YYYYMMDD
 					if( selectage.length() != 8 )
 						seterrdlg();
 					else
 					{
 						// Hands the three answers to the view, and the chain ends with no further
 						// dialog.
 						mView.setStartupEx(selectsex, selectlivingEx, selectage);

 					}
 				}
 				else
 				{
 					seterrdlg();
 				}
 			}
 		}
 				);

 		regdlg.show();
 	}
 	
 	private void seterrdlg()
 	{
 		// OK goes back to setage with a newly prefilled field, so the chain ends only through a
 		// valid entry or the agreement's No button.
 		regdlg = new AlertDialog.Builder(this);
 		regdlg.setTitle("Err");
 		regdlg.setCancelable(false);
 		regdlg.setMessage("Bad Parameter");
 		regdlg.setPositiveButton("OK", new DialogInterface.OnClickListener()
 		{
 			@Override
 			public void onClick(DialogInterface dialog, int whichButton)
 			{
 				setage();
 			}
 		}
 				);

 		regdlg.show();
 	}
 	
 	private void setWallpaperDaiarog()
 	{
 		final String[] str_items;
 		str_items = new String[]{ "Gallery", "MAGIC original" };	// アルバム、original
 		dlg = new AlertDialog.Builder(this);
 		dlg.setTitle("Select Wallpaper");
 		dlg.setItems(str_items, new DialogInterface.OnClickListener()
 		{
 			public void onClick(DialogInterface dialog, int which)
 			{
 				// A gallery pick returns through onActivityResult with code 0, which only stores
 				// the URI; setWallpaperEx applies it on the following onResume.
 				if( which == 0 )
 				{
 					//ギャラリーへのIntentを作成
 					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
 					//ファイルの形式(今回は画像)
 					intent.setType("image/*");
 					//ギャラリー表示→選択→戻る
 					startActivityForResult(Intent.createChooser(intent,"Select Wallpaper"), 0);
 				}
 				else
 				{
					// The original option clears the stored URI and rebuilds the whole view at
					// once, replacing the content view; mView then refers to the new view.
					bguri = null;	// デフォに。

					mView = new OpenGLView( getApplication(), mHandler );
					
					// No onResume follows this rebuild because the activity is already resumed, so
					// the flag onResume would set is set here by hand.
					mView.setresumeflag();	// open
					
					mView.setAppDat();
					
					mView.setWallpaper( bguri );

 					LinearLayout pvLayout = new LinearLayout( getApplication() );
 					pvLayout.setOrientation( LinearLayout.VERTICAL );
 					pvLayout.addView(mView);

 					setContentView( pvLayout );
 				}
 			}
 		}
 				).show()
 		;
 	}
 	
 	private void setWait()
 	{
 		waitDialog = new ProgressDialog(this);
 		waitDialog.setMessage("loading...");
 		waitDialog.setProgressStyle( ProgressDialog.STYLE_SPINNER );
 		waitDialog.show();
 	}
 	
 	public Runnable m_AdMob = new Runnable()
 	{
 		synchronized public void run()
 		{
 			// Builds the banner only when both fields are null, so repeated runs leave at most one
 			// banner; its layout is laid over the existing content at full size, with the ad at
 			// the top center.
 			if( m_AdLayout == null && m_AdView == null )
 			{
 				m_AdLayout = new LinearLayout( selfInstance );
 				m_AdView = new AdView( selfInstance, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
 				m_AdView.loadAd( new AdRequest() );

 				m_AdLayout.addView( m_AdView );
 				m_AdLayout.setGravity( Gravity.CENTER_HORIZONTAL | Gravity.TOP );

 				selfInstance.addContentView( m_AdLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT) );
 			}
 		}
 	};

 	public Runnable m_AdMobDel = new Runnable()
 	{
 		synchronized public void run()
 		{
 			if( m_AdLayout != null && m_AdView != null )
 			{
 				// The ad view is released and its layout leaves the content view, so the next run's
 				// layout does not pile up on it.
 				m_AdLayout.removeView( m_AdView );
 				m_AdView.destroy();
 				((ViewGroup) m_AdLayout.getParent()).removeView( m_AdLayout );

 				// Clearing both fields lets a later m_AdMob run build a fresh banner.
 				m_AdLayout = null;
 				m_AdView = null;
 			}
 		}
 	};
 	

 	// nativeview
 	public Runnable nvrunnable = new Runnable()
 	{
 		public void run()
 		{
 			// Creates the overlay only when none exists. The NativeView takes its bitmap size from
 			// the capture at construction, so if the capture size is not positive at that moment,
 			// the overlay draws nothing.
 			if(m_NVLayout == null && mNativeView == null )
 			{
	 			m_NVLayout = new LinearLayout( selfInstance );
	 			mNativeView = new NativeView( selfInstance );
	
	
	 			m_NVLayout.addView( mNativeView );
	
	 			selfInstance.addContentView( m_NVLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT) );
 			}
 		}
 	};
 	
 	public Runnable delnvrunnable = new Runnable()
 	{
 		public void run()
 		{
 			if( m_NVLayout != null && mNativeView != null )
 			{
	 			// Removal waits until the view has drawn at least once; before that, the run does
	 			// nothing and leaves both fields set, so it has to run again to remove the view.
	 			if( mNativeView.getdrawFlag() )
	 			{
		 			m_NVLayout.removeView( mNativeView );
		
		 			m_NVLayout = null;
		 			mNativeView = null;
	 			}
 			}
 		}
 	};
 		
}
