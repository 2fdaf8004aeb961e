package com.dev.datacollector;

import android.net.Uri;
import android.os.Environment;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.IOException;

/**
 * Web view client for the map pages in an activity folder on the SD card. Other apps can write
 * there, so the page's script may read local files only inside that folder; web requests pass.
 */
public class FolderWebViewClient extends WebViewClient
{
	private final File fileFolder;

	public FolderWebViewClient(String strFoldername)
	{
		fileFolder = new File(Environment.getExternalStorageDirectory(), strFoldername);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url)
	{
		Uri uri = Uri.parse(url);
		if ("content".equals(uri.getScheme()) || ("file".equals(uri.getScheme()) && !isInFolder(uri.getPath())))
		{
			// an empty answer: the request fails as if the file were not there
			return new WebResourceResponse("text/plain", "UTF-8", null);
		}
		return null;
	}

	private boolean isInFolder(String strPath)
	{
		try
		{
			return strPath != null && new File(strPath).getCanonicalPath().startsWith(fileFolder.getCanonicalPath() + File.separator);
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
