package com.elrelix.playerquiz;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper
{
	static String databaseName = "PlayerQuizData";
	static String databasePath;
	SQLiteDatabase database;
	final Context context;
	
	public DatabaseHelper(Context context)
	{
		// Version 12. Raising this number makes onUpgrade run, which drops Players and copies the
		// asset file again.
		super(context, databaseName, null, 12);
		databasePath = context.getFilesDir().getParent() + "/databases/";
		this.context = context;
	}
	
	public void prepareDatabase()
	{
		if(!checkDatabase())
		{
			// Opening the database once first creates the databases folder, so the
			// FileOutputStream in copyDatabase has a directory to write into. It is closed
			// again before the copy writes over the file.
			this.getReadableDatabase();
			this.close();
			
			try
			{
				copyDatabase();	
			}
			catch (Exception e) 
			{
				Log.w("hata", "Veritabanı kopyalanamıyor");
				throw new Error("Veritabanı kopyalanamıyor.");
			}
		}
	}
	
	boolean checkDatabase()
	{
		SQLiteDatabase checkDatabase = null;
		
		try
		{
			checkDatabase = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY); 	
		}
		catch(Exception e)
		{
			Log.w("hata", "Veritabanı açılamadı");
		}
		
		if(checkDatabase != null)
		{
			checkDatabase.close();
		}
		
		// True only if the file opened read-only. Any failure to open counts as no database.
		return checkDatabase != null;
	}
	
	// copies the bundled database from the assets into the databases folder
	void copyDatabase()
	{
		try 
		{
			InputStream inputStream = context.getAssets().open(databaseName);
			String outputFileName = databasePath + databaseName;
			OutputStream outputStream = new FileOutputStream(outputFileName);
			
			byte[] buffer = new byte[1024];
			int length;
			
			// read returns -1 at end of stream. A return of 0 would also end the loop.
			while((length = inputStream.read(buffer)) > 0)
			{
				outputStream.write(buffer,0,length);
			}
			
			outputStream.flush();	// arabelleği yaz
			inputStream.close();	// bağlantıyı kapat
			outputStream.close();
		} 
		catch (Exception e) 
		{
			// Copy failures are only logged and never thrown to the caller.
			Log.w("hata", "Kopya oluşturma hatası.");
		}
		
	}
	
	
	@Override
	public synchronized void close()
	{
		if(database != null)
			if(database.isOpen())
				database.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The tables come from the asset file, which prepareDatabase copies before the helper
		// opens the database.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS Players");
		this.onCreate(db);
		copyDatabase();
	}
	
	
}
