/*
 * Covers SettingActivity: the body font size chosen in FontSizeActivity, the cache clean with its
 * progress dialog, the feedback mail, the about screen and the push switch. Activities are opened
 * from their started intents with the AccountScreens helpers, and results are handed back with
 * deliver. The setting screen updates its label before an article is opened and checked for the
 * chosen size.
 */
package cn.fenvonor.news.ui;

import android.app.Dialog;
import android.content.Intent;

import cn.fenvonor.news.R;
import cn.fenvonor.news.TestServer;
import cn.fenvonor.news.model.CollectionNews;
import cn.fenvonor.news.util.DataUtil;

import com.nostra13.universalimageloader.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static cn.fenvonor.news.ui.AccountScreens.deliver;
import static cn.fenvonor.news.ui.AccountScreens.open;
import static cn.fenvonor.news.ui.AccountScreens.openForResult;
import static cn.fenvonor.news.ui.AccountScreens.rightMenu;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void chosenFontSizeIsSavedShownAndUsedByArticles() {
        TestServer.start();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        rightMenu(main).layoutSetting.performClick();
        SettingActivity setting = open(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.fontsize_middle), setting.selectedFontSize.getText().toString());
        // FontSizeActivity is opened for result; deliver hands its result back to the setting
        // screen, which then shows the large label.
        FontSizeActivity fontSize = openForResult(setting, setting.actionBodyFont);
        fontSize.actionFontLarge.performClick();
        deliver(setting, fontSize);
        assertEquals(main.getString(R.string.fontsize_large), setting.selectedFontSize.getText().toString());

        CollectionNews news = new CollectionNews();
        news.setId("2401");
        news.setTitle("头条 示例新闻 1");
        news.setDatetime("1700363600");
        news.setUrl("http://127.0.0.1:1/article/2401.html");
        NewsContentActivity article = open(new Intent(setting, NewsContentActivity.class).putExtra("ID", news));
        // A large body font reaches the article's WebView as a text zoom of 120 percent.
        assertEquals(120, article.mWebView.getSettings().getTextZoom());
    }

    @Test
    public void cleansTheCacheWithProgressAndOpensFeedbackAndAbout() throws Exception {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("1.0", setting.version.getText().toString());
        // A file in the image loader's Thumbnails cache folder shows whether the clean removes
        // cached images.
        File thumbnail = new File(StorageUtils.getCacheDirectory(setting), "Thumbnails/1.jpg");
        thumbnail.getParentFile().mkdirs();
        assertTrue(thumbnail.createNewFile());
        setting.actionCache.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The file is already gone while the progress dialog still shows; the dialog is closed
        // once the main clock has moved two seconds.
        assertFalse(thumbnail.exists());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(progress.isShowing());

        setting.actionFeedback.performClick();
        // Feedback starts a chooser, and its wrapped EXTRA_INTENT is the mail intent with the type
        // and recipient.
        Intent mail = shadowOf(setting).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        setting.actionAboutMe.performClick();
        AboutMeActivity about = open(shadowOf(setting).getNextStartedActivity());
        about.findViewById(R.id.action_back_mask).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void pushSwitchIsRemembered() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        // Push starts checked; each click flips the stored setting, and a newly set-up screen
        // reads the stored value.
        assertTrue(setting.actionPushCheck.isChecked());
        setting.actionPushCheck.performClick();
        assertFalse(DataUtil.getSettingPush(setting));
        assertFalse(Robolectric.setupActivity(SettingActivity.class).actionPushCheck.isChecked());
        setting.actionPushCheck.performClick();
        assertTrue(DataUtil.getSettingPush(setting));
    }
}
