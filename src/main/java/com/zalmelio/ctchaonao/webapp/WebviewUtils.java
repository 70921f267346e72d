/*
 * Routes links clicked inside the app's web view and loads pages with session parameters.
 * shouldOverrideUrlLoading maps fragment markers in a URL to in-app actions and otherwise hands
 * white-host URLs to loadUrl. loadUrl makes relative paths absolute against the web base URL and,
 * for white hosts, has appendParams add the token, user id, client type and app version.
 */
package com.zalmelio.ctchaonao.webapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lib.utils.AppLog;
import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.activity.InterviewActivity;
import com.zalmelio.ctchaonao.activity.ReportActivity;
import com.zalmelio.ctchaonao.config.WebUrls;
import com.zalmelio.ctchaonao.model.Extra;
import com.zalmelio.ctchaonao.model.User;
import com.zalmelio.ctchaonao.utils.PayUtil;
import com.zalmelio.ctchaonao.utils.VersionManager;

public class WebviewUtils
{
	public static final String TAG = "WebviewUtils";


	/**
	 * Always returns true, so the WebView never loads a link by itself; a non-white URL with no
	 * known marker is dropped. Markers are tested in this order and the first match wins, e.g.
	 * "x#share#bp:1" only shows the share action.
	 */
	public static boolean shouldOverrideUrlLoading(ZMWebView wv, String url)
	{

		if(TextUtils.isEmpty(url))
		{
			return true;
		}

		String curUrl;
		try
		{
			if (url.contains("#share"))
			{
				wv.showShare();
			}
			else if (url.contains("#interview:"))
			{
				int index = url.indexOf("#interview:");
				// 11 is the length of "#interview:", so for ".../p#interview:42" codeStr is "42";
				// a non-numeric tail makes parseInt throw and control goes to the catch block.
				String codeStr = url.substring(index + 11);
				int codeId = Integer.parseInt(codeStr);
				User user = CNApplication.getInstance().getLoginUser();
				user.setCodeId(codeId);
				CNApplication.getInstance().setUser(user);
				Intent intent = new Intent(wv.getContext(), InterviewActivity.class);
				wv.getContext().startActivity(intent);

			}
			else if (url.contains("#newreport:"))
			{
				int index = url.indexOf("#newreport:");
				String pId = url.substring(index + 11);
				String displayUrl = WebUrls.instance().getURL_NewReport() + pId;
				Extra extra = new Extra();
				extra.setTitle("报告");
				extra.setUrl(displayUrl);
				extra.setIsNewActivity(true);
				wv.getContext().startActivity(new Intent(wv.getContext(), ReportActivity.class).putExtra("extra", extra));

			}
			else if (url.contains("#bp:"))
			{
				int index = url.indexOf("#bp:");
				String pId = url.substring(index + 4);
				String displayUrl = WebUrls.instance().getURL_BP() + pId;
				Extra extra = new Extra();
				extra.setTitle("报告");
				extra.setUrl(displayUrl);
				extra.setIsNewActivity(true);
				wv.getContext().startActivity(new Intent(wv.getContext(), ReportActivity.class).putExtra("extra", extra));

			}
			else if (url.contains("#wxpay:"))
			{
				int index = url.indexOf("#wxpay:");
				// Expects "#wxpay:id=5&codeId=9": the split gives ["id=5", "codeId=9"], which are
				// stripped to "5" and "9"; without an '&', tmps[1] throws and the catch block
				// runs.
				String tmps[] = url.substring(index + 7).split("&");
				String id = tmps[0].replace("id=", "");
				String codeId = tmps[1].replace("codeId=", "");
				PayUtil.wxPay(id, codeId, wv.getContext());

			}
			else if (url.contains("#blank"))
			{
				AppLog.d(TAG, "blank");
				AppLog.d(TAG, url);

				// A new activity opens only when the link differs from the page already shown, so
				// a "#blank" link to the current page does nothing.
				curUrl = wv.getWebView().getUrl();

				if (!curUrl.equals(url))
				{
					ZMWebActivity.displayWithNewActivity(wv.getContext(), "超脑", url);
				}
			}
			else if (isWhiteDomain(wv.getContext(), url))
			{
				loadUrl(wv.getWebView(), url);
			}
		}
		catch (Exception e)
		{
			// Any failure in the branches above falls back to loading the URL in the same web
			// view.
			AppLog.e(TAG, e.getMessage());
			loadUrl(wv.getWebView(), url);
		}

		return true;
	}

	/**
	 * Only the app's own hosts (the page and app domains) and relative links are white: they alone
	 * get the session parameters.
	 */
	public static boolean isWhiteDomain(Context ctx, String url)
	{
		String host = Uri.parse(url).getHost();
		return host == null || host.equals(Uri.parse(WebUrls.instance().getWEB_URL()).getHost())
				|| host.equals(Uri.parse(WebUrls.instance().getAPP_DOMAIN()).getHost());
	}

	public static void loadUrl(WebView web, String url)
	{
		if(TextUtils.isEmpty(url))
		{
			AppLog.w(TAG, "url is empty");
			return;
		}
		// The check looks for "http" anywhere in the string, so "page?ref=http" is left unchanged;
		// otherwise "/x" and "x" both become the base URL plus "/x".
		if(!url.contains("http"))
		{
			if(url.startsWith("/"))
			{
				url = WebUrls.instance().getWEB_URL() + url;
			}
			else
			{
				url = WebUrls.instance().getWEB_URL() + "/" + url;
			}
		}
		// logged before the session parameters are appended, so the token stays out of the log
		AppLog.w(TAG, "url  = " + url);
		if(isWhiteDomain(web.getContext(), url))
		{
			url = appendParams(url);
		}
		web.loadUrl(url);
	}


	public static String appendParams(String url)
	{

		if(TextUtils.isEmpty(url))
		{
			return "";
		}

		if(url.contains("#"))
		{
			// Everything from the first '#' is cut, so "a?b=1#c" becomes "a?b=1&token=…" and the
			// fragment is lost.
			url = url.substring(0, url.indexOf("#"));
		}
		if (!url.contains("?"))
		{
			url += "?";
		}
		else
		{
			url += "&";
		}
		url += "token=" + CNApplication.getInstance().getToken() + "&_u=" + CNApplication.getInstance().getLoginUserId() + "&_o=2&_v=" + VersionManager.getAppVersion(CNApplication.getInstance());

		return url;
	}



}
