/*
 * Drives the app's screens end to end under Robolectric: each test opens a screen through
 * Start.open or a Robolectric controller, acts on it with clicks, key events or delivered results,
 * and checks the intents it starts, its views, toasts or logs. The main looper runs only when a
 * test idles it. Work that answers from StubServer arrives on other threads, so those tests start
 * the server and poll with await or Start.next. Started intents queue on the application's shadow,
 * and each read takes one off the queue. The default Locale and StubServer.bannerConfig are static
 * and are put back after each test.
 */
package com.android.project;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.database.*;
import android.graphics.*;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.android.project.pro.bean.FaceReconBean;
import com.android.project.ui.*;
import com.android.project.ui.editvideo.EditVideoActiviry;
import com.android.project.ui.set.*;
import com.android.project.ui.works.WorksActiviry;
import com.android.project.util.file.FileUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.*;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** What the app does, each run from its screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Its shadow keeps the queue of started intents that started() and Start.next read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Both values are static, so restoring them keeps one test's locale or banner config from
     * reaching the next; null makes StubServer serve stubs/banner.txt again.
     */
    @After
    public void reset() {
        Locale.setDefault(Locale.US);
        StubServer.bannerConfig = null;
    }

    /**
     * Idling after the click runs whatever the click posted, such as a startActivity, before the
     * caller asserts.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Null when nothing was started; each call removes the intent it returns, so two calls in a
     * row check two successive starts.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * When nothing was started this throws, which fails the test.
     */
    private String startedClass() {
        return started().getComponent().getClassName();
    }

    /**
     * Polls at most 50 times, each pass sleeping 100 ms and then idling the looper by 100 ms, so
     * it gives up after about 5 s; a condition met on the third pass returns true after about 300
     * ms. The final result is returned so callers may assert it or ignore it.
     */
    private static boolean await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return done.getAsBoolean();
    }

    /**
     * Start.open creates, starts and resumes the screen and prints its name.
     */
    private Activity open(Class<?> screen) throws Exception {
        return Start.open(new Intent(app, screen));
    }

    /**
     * The id of the resource the ImageView's drawable was built from, to compare with R.drawable
     * values.
     */
    private static int drawable(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * On a Chinese system the first screen shows back_action, empties the temp folder when it is
     * created, and opens MainActivity 1500 ms after creation.
     */
    @Test
    public void launchClearsTempAndOpensMainPageAfterDelay() throws Exception {
        Locale.setDefault(Locale.CHINA);
        File stale = new File(FileUtil.getCacheTempPath(), "stale/a.jpg");
        // Both calls must succeed, so the temp folder must exist and the stale folder must not yet
        // exist.
        assertTrue(stale.getParentFile().mkdir() && stale.createNewFile());
        long opened = SystemClock.uptimeMillis();
        Activity action = Start.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertArrayEquals(new String[0], new File(FileUtil.getCacheTempPath()).list());
        assertEquals(R.drawable.back_action, drawable(action, R.id.activity_action_image));
        // The delay counts from the screen's creation; frames drawn meanwhile move the clock on.
        ShadowLooper.idleMainLooper(opened + 1499 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        // If opening took 40 ms of clock, the idle above ran 1459 ms, leaving the clock 1 ms short
        // of the delay.
        assertNull(started());
        // These 100 ms cross the 1500 ms mark.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), startedClass());
        assertTrue(action.isFinishing());
    }

    /**
     * Under the US locale the English image is shown; idling 2 s after the skip proves the delayed
     * start does not fire a second time.
     */
    @Test
    public void skipOpensMainPageOnce() throws Exception {
        Activity action = open(ActionActivity.class);
        assertEquals(R.drawable.back_action_en, drawable(action, R.id.activity_action_image));
        click(action.findViewById(R.id.activity_action_jumpBtn));
        assertEquals(MainActivity.class.getName(), startedClass());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(started());
    }

    @Test
    public void privacyPopupShowsUntilAgreed() throws Exception {
        Activity main = open(MainActivity.class);
        View popup = main.findViewById(R.id.activity_main_privacy);
        assertEquals(View.VISIBLE, popup.getVisibility());
        click(main.findViewById(R.id.view_privacy_text));
        // Start.next(0) opens the screen the link started without idling.
        Activity web = Start.next(0);
        assertEquals("http://www.app.example/privacy_en.html", shadowOf((WebView) web.findViewById(R.id.activity_web_webView)).getLastLoadedUrl());
        assertEquals("Privacy policy", text(web, R.id.activity_web_title));
        click(main.findViewById(R.id.view_privacy_btn));
        assertEquals(View.GONE, popup.getVisibility());
        // A fresh MainActivity also hides the popup, so the agreement outlives the instance that
        // recorded it.
        assertEquals(View.GONE, open(MainActivity.class).findViewById(R.id.activity_main_privacy).getVisibility());
    }

    @Test
    public void privacyLinkOnChineseSystem() throws Exception {
        Locale.setDefault(Locale.CHINA);
        TextView text = open(MainActivity.class).findViewById(R.id.view_privacy_text);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        assertEquals("http://www.app.example/privacy_zh.html", started().getStringExtra("url"));
    }

    @Test
    public void playButtonPlaysTheClipsInOrder() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = controller.get();
        ShadowVideoView video = shadowOf((VideoView) main.findViewById(R.id.activity_main_videoView));
        View playBtn = main.findViewById(R.id.activity_main_playBtn);
        int[] clips = {R.raw.video_a, R.raw.video_b, R.raw.video_c};
        int[] dots = {R.id.activity_main_bottomImage0, R.id.activity_main_bottomImage1, R.id.activity_main_bottomImage2};
        // Each pass checks the clip's resource URI, the START state, and that only the current dot
        // is black; after 500 ms the play button is hidden, and calling the completion listener
        // moves on to the next clip.
        click(playBtn);
        for (int i = 0; i < 3; i++) {
            assertEquals("android.resource://com.android.project/" + clips[i], video.getVideoURIString());
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
            for (int d = 0; d < 3; d++) {
                assertEquals(d == i ? R.drawable.icon_circle_shape_black : R.drawable.icon_circle_shape_gray, drawable(main, dots[d]));
            }
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertEquals(View.GONE, playBtn.getVisibility());
            video.getOnCompletionListener().onCompletion(null);
        }
        // After the third completion the button shows again.
        assertEquals(View.VISIBLE, playBtn.getVisibility());
        click(playBtn);
        // Pausing the screen stops playback; after resuming, a click on the video view also stops
        // it and shows the button.
        controller.pause();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        controller.resume();
        click(playBtn);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        click(main.findViewById(R.id.activity_main_videoView));
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, playBtn.getVisibility());
    }

    @Test
    public void versionIsFetchedAndLogged() throws Exception {
        StubServer.start();
        Activity main = open(MainActivity.class);
        String logged = "onComplete: 3, 1.3.0http://www.app.example/download";
        // The version answer is only logged under the tag "ceshi", so the test waits for that
        // exact line.
        assertTrue(await(() -> ShadowLog.getLogsForTag("ceshi").stream().anyMatch(log -> log.msg.equals(logged))));
        assertEquals(View.GONE, main.findViewById(R.id.activity_main_versionupdate).getVisibility());
        click(main.findViewById(R.id.view_versionupdate_btn));
        assertEquals("market://details?id=com.android.project", started().getDataString());
    }

    /**
     * With one argument the text is served as it is; with three, they fill masterSwitch,
     * forceSwitch and englishSwitch in that order, so ("1", "0", "1") yields {"masterSwitch": "1",
     * "forceSwitch": "0", "englishSwitch": "1", ...}.
     */
    private void assertBanner(int visibility, Locale locale, String... switches) throws Exception {
        Locale.setDefault(locale);
        StubServer.bannerConfig = switches.length == 1 ? switches[0] : String.format("{\"masterSwitch\": \"%s\", \"forceSwitch\": \"%s\", "
                + "\"englishSwitch\": \"%s\", \"downloadUrl\": \"http://www.app.example/banner.png\"}", (Object[]) switches);
        Activity main = open(MainActivity.class);
        // One second of looper time lets the config and the image arrive; any screen started
        // meanwhile is opened.
        Start.next(1000);
        assertEquals(visibility, main.findViewById(R.id.activity_main_bannerImg).getVisibility());
    }

    @Test
    public void bannerFollowsItsSwitchesAndTheLanguage() throws Exception {
        StubServer.start();
        // A master switch of 0 hides the banner even with the other switches on, while a force
        // switch of 1 shows it even with English off in Germany.
        assertBanner(View.GONE, Locale.JAPAN, "0", "1", "1");
        assertBanner(View.VISIBLE, Locale.GERMANY, "1", "1", "0");
        // With force off, the English switch decides in the US, Japan shows the banner with both
        // switches off, and Germany hides it.
        assertBanner(View.VISIBLE, Locale.US, "1", "0", "1");
        assertBanner(View.GONE, Locale.US, "1", "0", "0");
        assertBanner(View.VISIBLE, Locale.JAPAN, "1", "0", "0");
        assertBanner(View.GONE, Locale.GERMANY, "1", "0", "0");
        // A config missing keys, or text that is not JSON, hides the banner.
        assertBanner(View.GONE, Locale.US, "{\"masterSwitch\": \"1\"}");
        assertBanner(View.GONE, Locale.US, "not a config");
        // performClick runs the listener whatever the view's visibility, so the hidden banner
        // still opens its store page.
        click(open(MainActivity.class).findViewById(R.id.activity_main_bannerImg));
        assertEquals("market://details?id=com.example.dakacamera", started().getDataString());
    }

    @Test
    public void localAndSettingOpenOnlyWithPermission() throws Exception {
        Activity main = open(MainActivity.class);
        View local = main.findViewById(R.id.activity_main_bottomLinear0);
        assertEquals("Local", ((TextView) local.findViewById(R.id.image_text_layout_text)).getText().toString());
        click(local);
        // Robolectric records requestPermissions as a started intent with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());
        // Delivering a denial for the recorded request code must start nothing.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(started());
        // Once the permission is granted, the same click goes straight to the works screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(local);
        assertEquals(WorksActiviry.class.getName(), startedClass());
        click(main.findViewById(R.id.activity_main_bottomLinear1));
        assertEquals(SetActiviry.class.getName(), startedClass());
    }

    @Test
    public void backFinishesMainPage() throws Exception {
        Activity main = open(MainActivity.class);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** The media store: image n is the file photo-n.jpg in the temp folder. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Ignores the URI, selection and sort order, and returns one row in the requested
         * projection holding the temp-folder path for the id in args[0]; args must be non-null and
         * the projection must have one column.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{new File(System.getProperty("java.io.tmpdir"), "photo-" + args[0] + ".jpg").getPath()});
            return cursor;
        }

        /**
         * Returning true lets setupContentProvider register the provider; the other operations
         * return null or 0.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    // Picks a 40 x 30 photo in the album, its left half black and its right half of the colour given, and crops it.
    private Activity pickAndCrop(Activity main, int colour) throws Exception {
        // The crop step posts the picture to the server's face_recon path.
        StubServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Registered under the authority "media", so the app's lookup of the picked document id is
        // answered by MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        // A zero-filled 20 x 30 block with stride 20 covers columns 0 to 19. With Color.BLACK the
        // whole picture stays one colour, which StubServer reports as having no face.
        bitmap.setPixels(new int[20 * 30], 0, 20, 0, 0, 20, 30);
        // The colour's int names the file, so Color.WHITE, which is -1, gives photo--1.jpg and the
        // document URI image%3A-1.
        File photo = new File(System.getProperty("java.io.tmpdir"), "photo-" + colour + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        click(main.findViewById(R.id.activity_main_actionCreateRel));
        Intent picker = started();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // Delivers the picker's result to MainActivity as if the user had picked document
        // image:<colour>.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A" + colour)));
        Activity crop = Start.next(0);
        // The crop screen must receive the temp file's path that MediaProvider resolved.
        assertEquals(photo.getPath(), crop.getIntent().getData().getPath());
        click(crop.findViewById(R.id.activity_picture_btn));
        return crop;
    }

    @Test
    public void pickedPhotoBecomesASavedVideo() throws Exception {
        Activity main = open(MainActivity.class);
        Activity crop = pickAndCrop(main, Color.WHITE);
        await(crop::isFinishing);
        Intent result = shadowOf(crop).getResultIntent();
        FaceReconBean.FaceReconItem face = (FaceReconBean.FaceReconItem) result.getSerializableExtra("faceReconItem");
        // StubServer reports the width of the image it receives, so 30 shows that the uploaded
        // picture is 30 wide, not the photo's 40.
        assertEquals(30, face.width);
        assertTrue(new String(Files.readAllBytes(Paths.get(result.getStringExtra("objPath")))).contains("f 1 2 3 4"));
        // MainActivity started the crop screen for a result; handing it the crop's result starts
        // the editor.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        Activity editor = Start.next(0);
        assertEquals(EditVideoActiviry.class, editor.getClass());
        for (String key : new String[]{"originPath", "picturePath", "objPath", "faceReconItem"}) {
            assertTrue(editor.getIntent().hasExtra(key));
        }
        click(editor.findViewById(R.id.activity_picture_btn));
        // Rendering answers on another thread, so the test waits until some screen is started.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent saved = started();
        assertEquals(SaveVideoActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals(result.getStringExtra("picturePath"), saved.getStringExtra("imgPath"));
        File video = new File(saved.getStringExtra("videoPath"));
        assertEquals(FileUtil.getWorksPath(), video.getParent());
        // The saved file in the works folder must hold exactly the bytes that make_video answers.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/placeholder.mp4")), Files.readAllBytes(video.toPath()));
    }

    @Test
    public void blankPhotoHasNoFaceAndNoResult() throws Exception {
        Activity crop = pickAndCrop(open(MainActivity.class), Color.BLACK);
        // A one-colour picture gets an empty face list, so the app toasts and keeps the crop
        // screen open.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No face found in the picture", ShadowToast.getTextOfLatestToast());
        assertFalse(crop.isFinishing());
    }

    private static String playing(Activity player) {
        // The path given to the player screen's VideoView.
        return shadowOf((VideoView) player.findViewById(R.id.activity_video_videoView)).getVideoPath();
    }

    @Test
    public void savedVideoScreen() throws Exception {
        String video = "stubs/placeholder.mp4";
        Activity save = Start.open(new Intent(app, SaveVideoActivity.class).putExtra("imgPath", "stubs/banner.png").putExtra("videoPath", video));
        assertNotNull(((ImageView) save.findViewById(R.id.activity_savevideo_completeImg)).getDrawable());
        assertEquals("Do you like this app？", text(save, R.id.activity_savevideo_likeText0));
        assertEquals("Give us five stars!", text(save, R.id.activity_savevideo_likeText1));
        // The saved video must be handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video));

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers a launchable package, so the first entry in the share row targets it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, launcher);
        View popup = save.findViewById(R.id.view_savealbum_Rel);
        click(((ViewGroup) save.findViewById(R.id.activity_savevideo_shareView)).getChildAt(0));
        // Sharing sends ACTION_SEND to that package and opens the save-album popup; its button
        // hides the popup and then launches the package's main activity.
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(View.VISIBLE, popup.getVisibility());
        click(save.findViewById(R.id.view_savealbum_btn));
        assertEquals(View.GONE, popup.getVisibility());
        assertEquals(whatsapp, started().getComponent());

        // Tapping the finished image plays the saved video.
        click(save.findViewById(R.id.activity_savevideo_completeImgRel));
        assertEquals(video, playing(Start.next(0)));
        click(save.findViewById(R.id.activity_savevideo_feedbackBtn));
        assertEquals(FeedBackActiviry.class.getName(), startedClass());
        click(save.findViewById(R.id.activity_savevideo_scoreBtn));
        assertEquals("market://details?id=com.android.project", started().getDataString());
        click(save.findViewById(R.id.activity_savevideo_backImg));
        assertTrue(save.isFinishing());
    }

    @Test
    public void feedbackIsSentUnlessEmpty() throws Exception {
        StubServer.start();
        Activity feedback = open(FeedBackActiviry.class);
        // The list is static and grows across tests, so the new text is looked up at the size
        // recorded before sending.
        int received = StubServer.feedback.size();
        // An empty text toasts a prompt and sends nothing.
        click(feedback.findViewById(R.id.activity_feedback_sendBtn));
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.activity_feedback_text)).setText("Nice app & more");
        click(feedback.findViewById(R.id.activity_feedback_sendBtn));
        await(feedback::isFinishing);
        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast());
        // The server URL-decodes everything after content=, so the text must arrive whole.
        assertEquals("Nice app & more", StubServer.feedback.get(received));
    }

    @Test
    public void worksDraftsSettingsAndVip() throws Exception {
        ActivityController<WorksActiviry> controller = Robolectric.buildActivity(WorksActiviry.class).setup();
        Activity works = controller.get();
        ListView list = works.findViewById(R.id.activity_works_list);
        // The works folder starts with no videos.
        assertEquals(0, list.getCount());
        File made = new File(FileUtil.getWorksPath(), "new.mp4");
        assertTrue(made.createNewFile());
        // Pausing and resuming reloads the list from the works folder, which now holds new.mp4.
        controller.pause().resume();
        assertEquals("new.mp4", list.getAdapter().getItem(0));
        // Tapping an entry plays that file's full path.
        shadowOf(list).performItemClick(0);
        assertEquals(made.getPath(), playing(Start.next(0)));
        click(works.findViewById(R.id.activity_works_draftsBtn));
        assertEquals(DraftsActiviry.class, Start.next(0).getClass());
        // The VIP button is on the settings screen, opened on its own.
        click(open(SetActiviry.class).findViewById(R.id.activity_set_vipBtn));
        assertEquals(VipActiviry.class, Start.next(0).getClass());
    }
}
