/*
 * Downloads the given URL into the target file through the inherited download helper, reporting to
 * the FileDownloadCallback.
 */
package com.zalmelio.ctchaonao.api;

import com.zalmelio.ctchaonao.net.FileDownloadCallback;
import com.zalmelio.ctchaonao.net.NSHttpClent;

import java.io.File;

public class Download extends NSHttpClent {
	
	public static void downloadApk(String url, File target, FileDownloadCallback callback){
		download(url, target, callback);
	}
}
