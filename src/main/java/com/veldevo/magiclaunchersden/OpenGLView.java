package com.veldevo.magiclaunchersden;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The launcher's GLES 2 view. It is its own renderer and drives the native renderer through
 * GL2JNILib; the UI work of the GL thread is posted on MainActivity's handler. It also keeps the
 * launcher's state in data.txt: registered flag, sex, living, birthday, theme index, swipe-effect
 * index, the item slots (an activity class name, a bookmark URL, or "" when empty) and the
 * wallpaper-effect index, comma-separated.
 */
public class OpenGLView extends GLSurfaceView implements GLSurfaceView.Renderer
{
	private static final String DATFILE = "data.txt";
	private static final int SLOT_MAX = 4;
	private static final int ICON_SIZE = 72;

	private final Handler mHandler;
	/**
	 * Set when the view is opened or resumed, or its surface changes: the next frame sends the
	 * renderer its size, textures and slots again.
	 */
	private volatile boolean resumeflag = false;
	private int width = 0;
	private int height = 0;

	// data.txt
	private boolean registered = false;
	private int sex = 0;
	private String living = "";
	private String age = "";
	private int themaIdx = 0;
	private int effectIdx = 0;
	private final String[] slots = new String[SLOT_MAX];
	private int wallpaperEffectIdx = 0;

	// each slot's icon as PNG, null for an empty slot.
	private final byte[][] icons = new byte[SLOT_MAX][];
	// the wallpaper as a PNG of the background texture's size, null for the default.
	byte[] wallpaper = null;

	public OpenGLView(Context context, Handler handler)
	{
		super(context);
		mHandler = handler;
		Arrays.fill( slots, "" );
		setEGLContextClientVersion( 2 );
		setRenderer( this );
	}

	/**
	 * Reads data.txt. Without the file the launcher is not registered, every index is 0 and every
	 * slot empty.
	 */
	public void setAppDat()
	{
		if( getContext().getFileStreamPath( DATFILE ).exists() )
		{
			try
			{
				String[] dat = new String( readAll( getContext().openFileInput( DATFILE ) ) ).trim().split( "," );
				registered = dat[0].equals( "1" );
				sex = Integer.parseInt( dat[1] );
				living = dat[2];
				age = dat[3];
				themaIdx = Integer.parseInt( dat[4] );
				effectIdx = Integer.parseInt( dat[5] );
				for( int i = 0; i < SLOT_MAX && 6 + i < dat.length - 1; i++ )
					slots[i] = dat[6 + i];
				wallpaperEffectIdx = Integer.parseInt( dat[dat.length - 1] );
			}
			catch( IOException e )
			{
				e.printStackTrace();
			}
		}
		for( int i = 0; i < SLOT_MAX; i++ )
			icons[i] = loadIcon( slots[i] );
	}

	public boolean getStartupEx()
	{
		return( registered );
	}

	public void setStartupEx(int sex, String living, String age)
	{
		this.sex = sex;
		this.living = living;
		this.age = age;
		registered = true;
		resumesave();
	}

	public void resumesave()
	{
		StringBuilder dat = new StringBuilder();
		dat.append( registered ? "1" : "0" ).append( ',' ).append( sex ).append( ',' ).append( living )
			.append( ',' ).append( age ).append( ',' ).append( themaIdx ).append( ',' ).append( effectIdx );
		for( String slot : slots )
			dat.append( ',' ).append( slot );
		dat.append( ',' ).append( wallpaperEffectIdx );
		try
		{
			FileOutputStream out = getContext().openFileOutput( DATFILE, Context.MODE_PRIVATE );
			out.write( dat.toString().getBytes() );
			out.close();
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}
	}

	public void setAddPackageInfo(String activityName)
	{
		setAddSlot( activityName );
	}

	public void setAddBookmarkInfo(String url)
	{
		setAddSlot( url );
	}

	/**
	 * Puts the item into the first empty slot and saves; with no empty slot nothing changes.
	 */
	private void setAddSlot(String item)
	{
		for( int i = 0; i < SLOT_MAX; i++ )
		{
			if( slots[i].equals( "" ) )
			{
				slots[i] = item;
				icons[i] = loadIcon( item );
				resumesave();
				return;
			}
		}
	}

	/**
	 * On resume: reloads the icons of the slots whose packages an SD-card broadcast named.
	 */
	public void setAppDatEx()
	{
		String[] updatelist = SDReceiver.getupdatelist();
		if( updatelist != null )
		{
			List<String> packages = Arrays.asList( updatelist );
			for( int i = 0; i < SLOT_MAX; i++ )
			{
				String packname = getPackage( slots[i] );
				if( packname != null && packages.contains( packname ) )
					icons[i] = loadIcon( slots[i] );
			}
			SDReceiver.deleatelist();
		}
	}

	/**
	 * null gives the default wallpaper; otherwise the image at the content or file URI, scaled to
	 * the background texture's size.
	 */
	public void setWallpaper(String uri)
	{
		wallpaper = null;
		if( uri != null )
		{
			try
			{
				InputStream in = getContext().getContentResolver().openInputStream( Uri.parse( uri ) );
				Bitmap bmp = BitmapFactory.decodeStream( in );
				in.close();
				if( bmp != null )
					wallpaper = toPNG( Bitmap.createScaledBitmap( bmp, Textures.TXT_BG.getWidth(), Textures.TXT_BG.getHeight(), true ) );
			}
			catch( IOException e )
			{
				e.printStackTrace();
			}
		}
	}

	public void setWallpaperEx(String uri)
	{
		setWallpaper( uri );
	}

	public void setChangethemaEx(String idx)
	{
		themaIdx = Integer.parseInt( idx );
		GL2JNILib.changeSkin( themaIdx );
	}

	public void setChangeEffectEx(String idx)
	{
		effectIdx = Integer.parseInt( idx );
		GL2JNILib.changeSwipeEffect( effectIdx );
	}

	public void setuseShaderEx(String idx)
	{
		wallpaperEffectIdx = Integer.parseInt( idx );
		setVFX();
	}

	private void setVFX()
	{
		if( wallpaperEffectIdx == 1 )
			GL2JNILib.useVFX();
		else
			GL2JNILib.unuseVFX();
	}

	/**
	 * The view was opened or resumed: the banner is shown, and the next frame sets the renderer up
	 * again.
	 */
	public void setresumeflag()
	{
		resumeflag = true;
		mHandler.post( MainActivity.get().m_AdMob );
	}

	/**
	 * A menu item leaves the launcher: the capture of the launcher is shown over it, without the
	 * banner.
	 */
	public void setmainmenucapture()
	{
		GL2JNILib.createCapture();
		mHandler.post( MainActivity.get().nvrunnable );
		mHandler.post( MainActivity.get().m_AdMobDel );
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h)
	{
		width = w;
		height = h;
		// the first frame sets the renderer up for this size.
		resumeflag = true;
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		if( resumeflag )
		{
			resumeflag = false;
			setupRenderer();
		}
		else
		{
			// takes the capture overlay down once it has drawn.
			mHandler.post( MainActivity.get().delnvrunnable );
		}

		GL2JNILib.step();

		final int slot = GL2JNILib.getSelectApp();
		if( slot >= 0 )
		{
			mHandler.post( new Runnable()
			{
				public void run()
				{
					openSlot( slot );
				}
			} );
		}
	}

	/**
	 * Sends the renderer its size, shaders, textures, slot icons and saved indices.
	 */
	private void setupRenderer()
	{
		GL2JNILib.init( width, height );
		GL2JNILib.loadShader( 0, new String( readRaw( R.raw.texturevertexshader ) ), new String( readRaw( R.raw.texturefragmentshader ) ) );
		GL2JNILib.loadShader( 1, new String( readRaw( R.raw.wavevertexshader ) ), new String( readRaw( R.raw.wavefragmentshader ) ) );

		int max = Textures.values().length + SLOT_MAX;
		for( Textures t : Textures.values() )
		{
			byte[] png = ( t == Textures.TXT_BG && wallpaper != null ) ? wallpaper : readRaw( t.getResID() );
			GL2JNILib.loadTexturePNG( t.ordinal(), png, png.length, max );
		}

		int[] applist = new int[SLOT_MAX];
		for( int i = 0; i < SLOT_MAX; i++ )
		{
			byte[] icon = icons[i];
			applist[i] = -1;
			if( icon != null )
			{
				applist[i] = Textures.values().length + i;
				GL2JNILib.loadTexturePNGEx( applist[i], icon, icon.length, max );
			}
		}
		GL2JNILib.setApplist( applist );

		GL2JNILib.changeSkin( themaIdx );
		GL2JNILib.changeSwipeEffect( effectIdx );
		setVFX();
	}

	/**
	 * A tapped slot: an app starts, a bookmark opens, and an empty slot opens the app list to fill
	 * it.
	 */
	private void openSlot(int slot)
	{
		MainActivity main = MainActivity.get();
		String item = slots[slot];
		String packname = getPackage( item );
		Intent intent = null;

		if( item.equals( "" ) )
		{
			main.startActivityForResult( new Intent( main, TaskApplistActivity.class ), 1 );
		}
		else if( isBookmark( item ) )
		{
			intent = new Intent( Intent.ACTION_VIEW, Uri.parse( item ) );
		}
		else if( packname != null )
		{
			intent = new Intent( Intent.ACTION_MAIN );
			intent.setComponent( new ComponentName( packname, item ) );
		}

		if( intent != null )
		{
			intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			main.startActivity( intent );
		}
	}

	private static boolean isBookmark(String item)
	{
		return( Uri.parse( item ).getScheme() != null );
	}

	/**
	 * The package of an app slot's activity, found as the app list finds it; null for an empty or
	 * bookmark slot, or an app that is not there.
	 */
	private String getPackage(String item)
	{
		if( item.equals( "" ) || isBookmark( item ) )
			return( null );
		return( TaskListClickListener.getIntentParam( getContext(), item ) );
	}

	/**
	 * An app's launcher icon, or the plain icon for a bookmark or an app that is not there; null
	 * for an empty slot.
	 */
	private byte[] loadIcon(String item)
	{
		if( item.equals( "" ) )
			return( null );

		String packname = getPackage( item );
		if( packname != null )
		{
			try
			{
				Drawable d = getContext().getPackageManager().getActivityIcon( new ComponentName( packname, item ) );
				Bitmap bmp = Bitmap.createBitmap( ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888 );
				d.setBounds( 0, 0, ICON_SIZE, ICON_SIZE );
				d.draw( new Canvas( bmp ) );
				return( toPNG( bmp ) );
			}
			catch( PackageManager.NameNotFoundException e )
			{
				e.printStackTrace();
			}
		}
		return( readRaw( R.drawable.icon ) );
	}

	private static byte[] toPNG(Bitmap bmp)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress( Bitmap.CompressFormat.PNG, 100, out );
		return( out.toByteArray() );
	}

	private byte[] readRaw(int id)
	{
		try
		{
			return( readAll( getResources().openRawResource( id ) ) );
		}
		catch( IOException e )
		{
			throw new RuntimeException( e );
		}
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while( ( n = in.read( buf ) ) > 0 )
			out.write( buf, 0, n );
		in.close();
		return( out.toByteArray() );
	}
}
