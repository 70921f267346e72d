/*
 * Tests ZMWebActivity, the in-app web page, and its bridges to native screens, image upload,
 * permissions, WeChat pay and logout. Static helpers build the app the way a user reaches it:
 * tab() from the splash, report() from the detect tab, and open() as a standalone page. Other test
 * classes import tab and web. Expected page URLs are web(), then the path, then params(). Links
 * are tested by calling the WebViewClient's shouldOverrideUrlLoading directly, and uploads by
 * answering the activities the page starts for a result.
 */
package com.zalmelio.ctchaonao.webapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.umeng.UMConfig;
import com.umeng.socialize.controller.UMSocialService;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.wq.photo.widget.PickConfig;
import com.zalmelio.ctchaonao.CNApplication;
import com.zalmelio.ctchaonao.MainActivity;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.ServerCase;
import com.zalmelio.ctchaonao.activity.InterviewActivity;
import com.zalmelio.ctchaonao.activity.ReportActivity;
import com.zalmelio.ctchaonao.activity.SplashActivity;
import com.zalmelio.ctchaonao.config.WebUrls;
import com.zalmelio.ctchaonao.model.Extra;
import com.zalmelio.ctchaonao.utils.LocalWebUtil;
import com.zalmelio.ctchaonao.utils.PermissionsDispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ZMWebActivityTest extends ServerCase {

    /** The page domain: the server's, unless the first test's app started before the server. */
    public static String web() {
        return WebUrls.instance().getWEB_URL();
    }

    /** The app from its splash for a logged-in user, on the given tab. */
    public static MainActivity tab(String phone, int index) {
        login(phone);
        // login comes first, so the splash sees a logged-in user. The 3000 idle lets the splash
        // reach MainActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(3000);
        MainActivity main = next(splash, MainActivity.class);
        // The tabs as the tests use them: 1 is the detect tab "体检", 3 the mock interview tab
        // "模拟面谈", and 4 the tab whose list item 2 logs out.
        settle();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(index).performClick();
        idleFor(10);
        return main;
    }

    public static String params() {
        // The session query a page URL ends with: the logged-in user's token and id, then _o=2 and
        // _v=146. A loaded URL thus reads web() + "/album/1?token=…&_u=…&_o=2&_v=146".
        return "?token=" + CNApplication.getInstance().getToken() + "&_u=" + CNApplication.getInstance().getLoginUserId() + "&_o=2&_v=146";
    }

    /** The founder's report page, opened from the detect tab. */
    static ZMWebActivity report() {
        MainActivity main = tab("13800000001", 1);
        TextView action = main.findViewById(R.id.tv_action);
        // The action reads "查看报告" only once the tab's data has loaded, so the test waits for it
        // before the tap.
        waitFor(() -> action.getText().toString().equals("查看报告"));
        action.performClick();
        return next(main, ZMWebActivity.class);
    }

    /** A page opened as CNApplication opens one, for the founder. */
    static ZMWebActivity open(String url) {
        login("13800000001");
        // displayAloneActivity only asks the application to start the page. Robolectric launches
        // nothing, so the intent is taken from the application's shadow and the activity is built
        // from it.
        ZMWebActivity.displayAloneActivity(RuntimeEnvironment.getApplication(), "超脑", url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ZMWebActivity.class, intent).setup().get();
    }

    static ShadowWebView web(ZMWebActivity page) {
        return shadowOf(page.webView.getWebView());
    }

    @Test
    public void aNativeScreenOpensItsPageWithTitleAndSessionParameters() {
        ZMWebActivity page = report();
        assertEquals("超脑", ((TextView) page.findViewById(R.id.tv_titlebar_title)).getText().toString());
        // The domain, the report path and the session query with nothing between them; an added
        // fragment or a reordered query fails this.
        assertEquals(web() + "/newReport/c01001" + params(), web(page).getLastLoadedUrl());
    }

    @Test
    public void linksOfAPageOpenTheirScreensOrLoadInPlace() {
        // A relative "album/1" loads as web() + "/album/1" plus the session query.
        ZMWebActivity page = open("album/1");
        WebView wv = page.webView.getWebView();
        ShadowActivity shadow = shadowOf(page);
        assertEquals(web() + "/album/1" + params(), web(page).getLastLoadedUrl());
        WebViewClient client = web(page).getWebViewClient();

        // Each link is handed to the client as if the page followed it, and the fragment after #
        // picks the action: #share opens the share dialog.
        client.shouldOverrideUrlLoading(wv, web() + "/x#share");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.item_qq).performClick();
        List<UMSocialService.Share> shares = UMConfig.getInstance().getUMSocialService().getShares();
        // The share targets the page's own URL without the session query, not the tapped link /x.
        assertEquals(web() + "/album/1", shares.get(shares.size() - 1).getTargetUrl());

        client.shouldOverrideUrlLoading(wv, web() + "/x#interview:1003");
        // #interview:1003 sets the logged-in user's code to 1003 before it starts
        // InterviewActivity.
        assertEquals(1003, CNApplication.getInstance().getLoginUser().getCodeId());
        assertEquals(InterviewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // #newreport:c9 and #bp:b7 both open ReportActivity titled "报告", on /newReport/c9 and
        // /bp/b7.
        client.shouldOverrideUrlLoading(wv, web() + "/x#newreport:c9");
        assertExtra(shadow.getNextStartedActivity(), ReportActivity.class, "报告", web() + "/newReport/c9");
        client.shouldOverrideUrlLoading(wv, web() + "/x#bp:b7");
        assertExtra(shadow.getNextStartedActivity(), ReportActivity.class, "报告", web() + "/bp/b7");

        // #blank opens the whole link, fragment kept, in a new page titled "超脑". Once the web view
        // already shows that URL, the same link starts nothing.
        client.shouldOverrideUrlLoading(wv, web() + "/y#blank");
        assertExtra(shadow.getNextStartedActivity(), ZMWebActivity.class, "超脑", web() + "/y#blank");
        wv.loadUrl(web() + "/y#blank");
        client.shouldOverrideUrlLoading(wv, web() + "/y#blank");
        assertNull(shadow.getNextStartedActivity());

        // A link without a special fragment returns true and loads in this page; the relative
        // "/other" becomes web() + "/other" with the session query.
        assertTrue(client.shouldOverrideUrlLoading(wv, "/other"));
        assertEquals(web() + "/other" + params(), web(page).getLastLoadedUrl());
        // A malformed special link loads in place.
        client.shouldOverrideUrlLoading(wv, web() + "/p#interview:x");
        assertEquals(web() + "/p" + params(), web(page).getLastLoadedUrl());
        assertNull(shadow.getNextStartedActivity());
        // An outside site gets no session: its link stays in the page, and where it loads, it
        // loads without the parameters.
        client.shouldOverrideUrlLoading(wv, "https://outside.example/p");
        // The last loaded URL is unchanged, still the /p one from the malformed link.
        assertEquals(web() + "/p" + params(), web(page).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(wv, "https://outside.example/p#interview:x");
        // Loaded exactly as given, fragment and all, with no query added.
        assertEquals("https://outside.example/p#interview:x", web(page).getLastLoadedUrl());
    }

    static void assertExtra(Intent intent, Class<?> type, String title, String url) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // A target's title and URL travel as a Serializable Extra under the key "extra".
        Extra extra = (Extra) intent.getSerializableExtra("extra");
        assertEquals(title, extra.getTitle());
        assertEquals(url, extra.getUrl());
    }

    @Test
    public void aPageGetsTheUrlOfTheImageItUploaded() throws Exception {
        // Both permissions are granted up front, so upLoadImg goes straight to the picker, unlike
        // in the permissions test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ZMWebActivity page = report();
        // Child 1 of the page's web view container is the progress view shown during an upload.
        View progress = page.webView.getChildAt(1);
        File image = File.createTempFile("img", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});

        pick(page, image);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Both must hold: the JavaScript call brings the result, and the progress view hides once
        // the upload ends.
        waitFor(() -> web(page).getLastEvaluatedJavascript() != null && progress.getVisibility() == View.GONE);
        String js = web(page).getLastEvaluatedJavascript();
        // The page gets setLogo('<server>/files/Img_….jpg'). The file key is cut from "Img_" up to
        // length - 2, which drops the closing "')", and it must name the three bytes uploaded.
        assertTrue(js, js.startsWith("setLogo('" + server.baseUrl() + "/files/Img_") && js.endsWith(".jpg')"));
        assertArrayEquals(new byte[]{1, 2, 3}, server.state().files.get(js.substring(js.indexOf("Img_"), js.length() - 2)));

        // An expired upload token: the upload fails with a toast and the progress goes.
        server.state().qiniu.expires = -60;
        pick(page, image);
        waitFor(() -> "expired token".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> progress.getVisibility() == View.GONE);

        // No upload token: the server's message, and the progress goes.
        server.state().qiniu = null;
        pick(page, image);
        // The progress shows before the failure, so this path must also hide it.
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> progress.getVisibility() == View.GONE);
    }

    @Test
    public void theSelectPhotoDialogsCameraTakesAPhotoWhoseUrlThePageGets() {
        ZMWebActivity page = open("p");
        // getLocalImg shows the photo-source dialog, and ll_dialog_take is its camera choice.
        LocalWebUtil.getLocalImg(page);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_dialog_take).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera answers with a 2×2 bitmap in the "data" extra, and the page still gets an
        // uploaded Img_ URL.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        waitFor(() -> web(page).getLastEvaluatedJavascript() != null);
        assertTrue(web(page).getLastEvaluatedJavascript().startsWith("setLogo('" + server.baseUrl() + "/files/Img_"));
    }

    /** The page asks for an image and the picker answers with the file. */
    static void pick(ZMWebActivity page, File image) {
        // upLoadImg is the bridge method a page calls from JavaScript; with permissions granted it
        // starts the picker for a result.
        upLoadImg(page);
        ShadowActivity.IntentForResult picker = picker(page);
        // The picker answers with a string list of paths under PickConfig's key, here holding a
        // single path.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PickConfig.EXTRA_STRING_ARRAYLIST, new ArrayList<>(Arrays.asList(image.getPath()))));
    }

    static void upLoadImg(ZMWebActivity page) {
        ((ZMWebView.JsInterface) web(page).getJavascriptInterface(ZMWebView.JS_NAME)).upLoadImg();
        // The idle lets the permission request, the rationale dialog or the picker start before
        // the caller looks.
        idleFor(10);
    }

    static ShadowActivity.IntentForResult picker(ZMWebActivity page) {
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        // A picker is known by ACTION_GET_CONTENT and PickConfig.PICK_REQUEST_CODE.
        // getNextStartedActivityForResult removes it from the queue, so each call takes one start.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(PickConfig.PICK_REQUEST_CODE, picker.requestCode);
        return picker;
    }

    @Test
    public void withoutPermissionsThePageAsksForThemAndARefusalToasts() {
        ZMWebActivity page = open("p");
        String[] media = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        upLoadImg(page);
        // Without grants, upLoadImg asks for camera and storage together under
        // PermissionsDispatcher's request code.
        assertArrayEquals(media, shadowOf(page).getLastRequestedPermission().requestedPermissions);
        assertEquals(PermissionsDispatcher.REQUEST_SHOWCAMERA_FOR_MEDIA, shadowOf(page).getLastRequestedPermission().requestCode);
        // Refused for good (no rationale): the user is sent to the settings.
        page.onRequestPermissionsResult(PermissionsDispatcher.REQUEST_SHOWCAMERA_FOR_MEDIA, media, refused);
        assertEquals("相册权限被拒绝,请到安全中心打开权限", ShadowToast.getTextOfLatestToast());
        // A grant arriving through the same callback goes on to the picker, which picker()
        // asserts.
        page.onRequestPermissionsResult(PermissionsDispatcher.REQUEST_SHOWCAMERA_FOR_MEDIA, media, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        picker(page);

        // With a rationale due, a dialog asks first: refusing it toasts, allowing it requests, and
        // a refusal then toasts the same.
        page = Robolectric.buildActivity(ZMWebActivity.class, page.getIntent()).setup().get();
        // Marking only CAMERA for a rationale is enough to put the dialog before the request.
        shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        upLoadImg(page);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("相册权限被拒绝,请允许访问本地相册!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getLastRequestedPermission());
        // The toast count is kept to prove that allowing in the dialog toasts nothing and that the
        // later refusal toasts exactly once.
        int toasts = ShadowToast.shownToastCount();
        upLoadImg(page);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PermissionsDispatcher.REQUEST_SHOWCAMERA_FOR_MEDIA, shadowOf(page).getLastRequestedPermission().requestCode);
        assertEquals(toasts, ShadowToast.shownToastCount());
        page.onRequestPermissionsResult(PermissionsDispatcher.REQUEST_SHOWCAMERA_FOR_MEDIA, media, refused);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("相册权限被拒绝,请允许访问本地相册!", ShadowToast.getTextOfLatestToast());
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The idle lets the tapped button's handler run before the caller checks toasts or
        // requests.
        idleFor(10);
    }

    @Test
    public void aReportHidesItsTitleBarAfterASecondAndAHalfAndATapTogglesIt() {
        MainActivity main = tab("13800000003", 3);
        // Waiting for vc_layout2 to show makes its bt_open_vc button tappable.
        waitFor(() -> main.findViewById(R.id.vc_layout2) != null && main.findViewById(R.id.vc_layout2).isShown());
        main.findViewById(R.id.bt_open_vc).performClick();
        ReportActivity report = next(main, ReportActivity.class);
        assertEquals("报告", ((TextView) report.findViewById(R.id.tv_titlebar_title)).getText().toString());
        assertEquals(web() + "/bp/c01003" + params(), web(report).getLastLoadedUrl());
        View bar = report.findViewById(R.id.titlebar);
        // At 1400 ms the bar is still shown and at 1500 ms it is gone, so it hides between the
        // two.
        idleFor(1400);
        assertEquals(View.VISIBLE, bar.getVisibility());
        idleFor(100);
        assertEquals(View.GONE, bar.getVisibility());
        // A tap is a down and an up 10 px apart. It shows the hidden bar, which hides itself again
        // 1500 ms later.
        touch(report, 100, 100, 110);
        assertEquals(View.VISIBLE, bar.getVisibility());
        idleFor(1500);
        assertEquals(View.GONE, bar.getVisibility());
        // The first tap shows the bar and the second hides it, so two taps end hidden.
        touch(report, 100, 100, 110);
        touch(report, 100, 100, 110);
        assertEquals(View.GONE, bar.getVisibility());
        // A swipe hides it.
        touch(report, 100, 100, 110);
        // The touch before this one showed the bar, so the hidden state here comes from the 200 px
        // drag, y 100 to 300.
        touch(report, 100, 100, 300);
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** A finger down at (x, y1) and up at (x, y2) on the page. */
    static void touch(ZMWebActivity page, float x, float y1, float y2) {
        WebView wv = page.webView.getWebView();
        // The up is stamped 10 ms after the down; only y differs between the two events.
        wv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y1, 0));
        wv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y2, 0));
    }

    @Test
    public void aPayLinkSendsTheServersPayRequestToWeChatWhichAnswersUnpaid() {
        // The WeChat stub keeps the last PayReq and error code; reset clears them, so a null below
        // means nothing was sent.
        WXAPIFactory.reset();
        ZMWebActivity page = report();
        WebViewClient client = web(page).getWebViewClient();
        // wxpay:id=1&codeId=1001 makes the server create an order for item 1. The PayReq must
        // carry that order's prepayid and the server's appid and partnerid.
        client.shouldOverrideUrlLoading(page.webView.getWebView(), web() + "/pay#wxpay:id=1&codeId=1001");
        waitFor(() -> WXAPIFactory.getLastPayReq() != null);
        PayReq req = WXAPIFactory.getLastPayReq();
        JsonObject order = server.state().orders.get(0);
        assertEquals(order.get("prepayid").getAsString(), req.prepayId);
        assertEquals(server.state().pay.appid, req.appId);
        assertEquals(server.state().pay.partnerid, req.partnerId);
        assertEquals("Sign=WXPay", req.packageValue);
        // nonceStr, timeStamp and sign change with every order, so only their presence is checked.
        assertTrue(req.nonceStr.length() > 0 && req.timeStamp.length() > 0 && req.sign.length() > 0);
        // The answer recorded for this request is ERR_USER_CANCEL, i.e. unpaid.
        assertEquals(WXAPIFactory.ERR_USER_CANCEL, (int) WXAPIFactory.getLastErrCode());

        // An unknown item: the server's message, and no request.
        WXAPIFactory.reset();
        // Item 9 is unknown to the server: its message "商品不存在" is toasted and no request reaches
        // WeChat.
        client.shouldOverrideUrlLoading(page.webView.getWebView(), web() + "/pay#wxpay:id=9&codeId=1001");
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(WXAPIFactory.getLastPayReq());
    }

    @Test
    public void logoutClearsTheWebCookies() {
        MainActivity main = tab("13800000001", 4);
        // The cookie is set on the page domain, so the check below can see it go.
        CookieManager.getInstance().setCookie(web(), "session=1");
        ListView list = main.findViewById(R.id.ll_list);
        // performItemClick with position 2 and id 0 taps the logout item.
        list.performItemClick(list, 2, 0);
        assertNull(CookieManager.getInstance().getCookie(web()));
    }
}
