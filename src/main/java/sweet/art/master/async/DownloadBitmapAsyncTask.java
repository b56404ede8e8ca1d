/*
 * Loads a bitmap in the background from a content Uri, a web address or an app asset while a
 * progress dialog is shown, then hands it to a HandleResult callback on the UI thread.
 * onPostExecute dismisses the dialog and reports success with the bitmap or failure with null. A
 * cancelled task reports failure through onCancelled instead.
 */
package sweet.art.master.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

import sweet.art.master.helpers.AssetsHelper;
import sweet.art.master.helpers.BitmapHelper;
import sweet.art.master.interfaces.HandleResult;

public class DownloadBitmapAsyncTask extends AsyncTask<Void, Void, Bitmap> implements
		DialogInterface.OnCancelListener
{
	private Activity context;

	private ProgressDialog myLoadingDialog;

	private String url;

	private Uri uri;

	private HandleResult handleResult;

	public DownloadBitmapAsyncTask(Activity context, String url,
			HandleResult handleResult)
	{
		this.context = context;
		this.url = url;
		this.uri = null;
		this.handleResult = handleResult;
	}

	public DownloadBitmapAsyncTask(Activity context, Uri uri,
			HandleResult handleResult)
	{
		this.context = context;
		this.url = null;
		this.uri = uri;
		this.handleResult = handleResult;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		myLoadingDialog = new ProgressDialog(context);
		myLoadingDialog.setTitle("Loading");
		myLoadingDialog.setMessage("Wait while loading...");
		myLoadingDialog.show();
	}

	@Override
	protected Bitmap doInBackground(Void... params)
	{
		if (uri != null)
			return BitmapHelper.getBitmapFromUri(context, uri);
		else if (this.url.toLowerCase().contains("http"))
		{
			try (InputStream input = new URL(url).openConnection().getInputStream())
			{
				return BitmapFactory.decodeStream(input);
			}
			catch (Exception e)
			{
				// A failed connection or decode becomes null, which onPostExecute reports as a
				// failure.
				return null;
			}
		}
		else
			return AssetsHelper.getBitmapFromAsset(context, url);
	}

	@Override
	protected void onPostExecute(Bitmap theResult)
	{
		super.onPostExecute(theResult);
		myLoadingDialog.dismiss();
		if (theResult == null)
			handleResult.onFail(null);
		else
			handleResult.onSuccessful(theResult);
	}

	public void onCancel(DialogInterface dialog)
	{
		this.cancel(true);
	}

	protected void onCancelled()
	{
		if (handleResult != null)
			handleResult.onFail(null);

		super.onCancelled();
	}
}
