/*
 * Compresses a bitmap at quality 100 into a file on a background thread. It returns true only if
 * creating, writing and flushing the file all finish without an exception, and it recycles the
 * bitmap afterwards whatever the result.
 */
package sweet.art.master.async;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapWriter extends AsyncTask<Void, Void, Boolean>
{

	private Bitmap bitmap;
	private File file;
	private final int BUFFER_SIZE = 10240;

	public BitmapWriter(File file, Bitmap bitmap)
	{
		this.file = file;
		this.bitmap = bitmap;
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		try
		{
			file.createNewFile();
			// An existing file is overwritten; both streams close on every path.
			try (FileOutputStream ostream = new FileOutputStream(file);
				 BufferedOutputStream bos = new BufferedOutputStream(ostream, BUFFER_SIZE))
			{
				// The format is chosen by substring, so "/pics/a.png" is written as PNG while
				// "/pics/a.jpg" or a name with no extension is written as JPEG.
				if (file.toString().contains(".png"))
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
				else
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

				bos.flush();
			}

			return true;

		}
		catch (Exception e)
		{

		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean theResult)
	{
		try
		{
			bitmap.recycle();
			bitmap = null;
		}
		catch (Exception e){}
	}
}
