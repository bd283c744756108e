package com.elrelix.playerquiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * Hides the action bar, shows the splash full screen and starts EntryScreen after 1.5 s.
 */
public class SplashScreen extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// hide the action bar when one is present
		if(getSupportActionBar() != null)
		{
			getSupportActionBar().hide();
		}
			
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_screen);
		
		Thread splash = new Thread()
		{
			@Override
			public void run() 
			{
				try
				{
					sleep(1500);	
				}
				catch(InterruptedException e) 
				{
					e.printStackTrace();
				}
				finally
				{
					// The finally block starts EntryScreen after the 1500 ms wait even when the
					// sleep is interrupted.
					Intent intent = new Intent(SplashScreen.this, EntryScreen.class);
					startActivity(intent);
				}
			}
		};
		splash.start();
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Finishing on pause keeps the splash out of the back stack once EntryScreen covers it.
		finish();
	}
}
