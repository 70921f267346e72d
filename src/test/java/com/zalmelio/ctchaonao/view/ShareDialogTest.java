/*
 * Checks the share dialogs of two MainActivity tabs against the shares that the UMSocialService
 * stub records. view() waits for a tab fragment's view to show, share() opens a dialog and taps
 * one item, and assertShare compares one recorded share with its expected platform, title, text,
 * target URL and image. Each test clears the record first, so indexes 0 to 2 are that test's taps
 * in order.
 */
package com.zalmelio.ctchaonao.view;

import android.app.Dialog;
import android.view.View;

import com.umeng.UMConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.zalmelio.ctchaonao.MainActivity;
import com.zalmelio.ctchaonao.R;
import com.zalmelio.ctchaonao.ServerCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.zalmelio.ctchaonao.webapp.ZMWebActivityTest.tab;
import static com.zalmelio.ctchaonao.webapp.ZMWebActivityTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ShareDialogTest extends ServerCase {

    /**
     * This one static service is shared with every other test that shares, which is why each test
     * here starts with clearShares.
     */
    static final UMSocialService UM = UMConfig.getInstance().getUMSocialService();

    /** The tab's own view, once it is shown. */
    static View view(MainActivity main, String tab, int id) {
        // Fragments are found by their tab tag, such as "体检". The lookup is repeated on each try
        // because the fragment's view appears only once the tab has loaded.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(id).isShown());
        return main.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(id);
    }

    /** Opens the dialog with the share button (the update dialog may come first) and taps the item. */
    static Dialog share(View button, int item) {
        // The click is repeated inside the wait because a tap may land while the update dialog is
        // the latest one. The wait ends only when the latest showing dialog contains the item.
        waitFor(() -> {
            button.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(item) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(item).performClick();
        // Every item closes the dialog, cancel and the background included.
        assertFalse(dialog.isShowing());
        return dialog;
    }

    static void assertShare(UMSocialService.Share share, SHARE_MEDIA platform, String title, String text, String url, String image) {
        assertEquals(platform, share.getPlatform());
        assertEquals(title, share.getTitle());
        assertEquals(text, share.getText());
        assertEquals(url, share.getTargetUrl());
        assertEquals(image, share.getImage().getUrl());
    }

    @Test
    public void theDetectTabSharesTheFinishedReportToWeChatMomentsAndQQ() {
        UM.clearShares();
        MainActivity main = tab("13800000001", 1);
        View button = view(main, "体检", R.id.iv_titlebar_right);
        share(button, R.id.item_wechat);
        share(button, R.id.item_wxcircle);
        share(button, R.id.item_qq);
        List<UMSocialService.Share> shares = UM.getShares();
        String title = "云犀智能的超脑创业报告";
        String url = web() + "/newReport/c01001";
        String image = "http://cdn-b.example/share_header.png";
        assertShare(shares.get(0), SHARE_MEDIA.WEIXIN, title, "新版云犀智能的超脑创业报告，先睹为快！", url, image);
        // Moments gets the title as its text too, while WeChat and QQ get the longer "先睹为快" line.
        // The target is the report page without the session query that the loaded page carries.
        assertShare(shares.get(1), SHARE_MEDIA.WEIXIN_CIRCLE, title, title, url, image);
        assertShare(shares.get(2), SHARE_MEDIA.QQ, title, "新版云犀智能的超脑创业报告，先睹为快！", url, image);

        // Cancel and the background close the dialog without sharing.
        share(button, R.id.tv_cancle);
        share(button, R.id.ll_content);
        // Still 3: cancel and the background recorded no share.
        assertEquals(3, UM.getShares().size());
    }

    @Test
    public void theMockInterviewTabSharesTheFinishedInterview() {
        UM.clearShares();
        MainActivity main = tab("13800000003", 3);
        share(view(main, "模拟面谈", R.id.bt_share), R.id.item_qq);
        // The target is this user's BP page, /bp/c01003, again with no session query.
        assertShare(UM.getShares().get(0), SHARE_MEDIA.QQ, "小象教育的模拟面谈", "新版小象教育的模拟面谈，先睹为快！",
                web() + "/bp/c01003", "http://cdn.example/share_header.png");
    }
}
