package com.obrenia.yongpai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Service;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import com.obrenia.yongpai.activity.HomeActivity;
import com.obrenia.yongpai.util.PrefsHelper;

import stubserver.ReplacementServer;

/**
 * Runs the app under Robolectric as a device would: the manifest's Application, then the activities the app
 * starts by itself, on top of each other; results go back to the activity that asked for them.
 */
public class AppRunner {
    public final ReplacementServer server;
    public final List<Activity> stack = new ArrayList<>();
    /** The simple names of the activities started, in order. */
    public final List<String> opened = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    private final Map<ComponentName, Service> services = new HashMap<>();
    /** The texts of the toasts shown, in order. */
    public final List<String> toasts = new ArrayList<>();
    private final boolean print;
    private int shots, toastCount, toastsPrinted;
    /** The outside app (gallery, camera, crop, installer, dialer) opened last, and the screen that asked for it. */
    Intent outside;
    private Activity outsideFrom;
    /** Whether the app has ended its process (System.exit) in the user's actions. */
    public boolean processEnded;
    /** Set when another of the app's threads ends the process; the main thread ends it at its next step. */
    private volatile boolean exiting;

    public AppRunner(boolean print) throws Exception {
        this.print = print;
        server = ReplacementServer.start();
        // Each run meets the server as seeded, whatever runs before it changed.
        server.reset();
        // The app's own services run as the host runs them: binding creates the service and hands on its binder.
        System.setProperty("robolectric.bindRealServices", "true");
        // Each run is a new process of a newly installed app.
        newProcess();
        // A device's MediaPlayer plays what a video URL streams; Robolectric's knows no media, so each URL is a minute long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // A device has an ANDROID_ID (not the one broken value the code replaces by a random id each call); Robolectric leaves it unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "3f2a9c0d17b4e615");
        // A device has its shared storage mounted; Robolectric reports it removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildContentProvider(Media.class).create("media");
        // A device's ActivityThread has a system context; LocalActivityManager's embedded activities need it.
        Object thread = RuntimeEnvironment.getActivityThread();
        Field systemContext = thread.getClass().getDeclaredField("mSystemContext");
        systemContext.setAccessible(true);
        if (systemContext.get(thread) == null) systemContext.set(thread, RuntimeEnvironment.getApplication().getBaseContext());
        // A device's alarms go off at their time.
        ShadowAlarmManager.setAutoSchedule(true);
    }

    /** A new process of the app: no singleton of an earlier one is left. */
    private static void newProcess() throws ReflectiveOperationException {
        for (String singleton : new String[] {"util.PrefsHelper.instance", "analytics.ChannelManager.instance",
                "util.DbManager.dbUtils", "analytics.UserStatistics.instance", "zhukun.utils.DeviceInfo.instance",
                "zhukun.utils.TimeServiceManager.instance", "zhukun.Service.UpdateService.isFinished",
                "zhukun.Service.UpdateService.isDownloading", "zhukun.Activity.settings.DownloadActivity.isDownloading"}) {
            int dot = singleton.lastIndexOf('.');
            Field field = Class.forName("com.obrenia.yongpai." + singleton.substring(0, dot)).getDeclaredField(singleton.substring(dot + 1));
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? false : null);
        }
    }

    /** Starts the launcher activity, as the home screen does. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** The user closes the app and starts it again from the launcher: the same install, its data and files kept. */
    public void relaunch() {
        endProcess();
        launch();
    }

    /** The app's screens, windows and services end with its process, as on a device (no service hears of it). */
    private void endProcess() {
        for (int i = controllers.size() - 1; i >= 0; i--) controllers.get(i).close();
        stack.clear();
        controllers.clear();
        intents.clear();
        services.clear();
        exiting = false;
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing()) dialog.dismiss();
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) popup.dismiss();
        try {
            newProcess();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh run of the app launched past the guide, up to HomeActivity. */
    public static AppRunner startAtHome(boolean print) throws Exception {
        AppRunner app = new AppRunner(print);
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).put("isFirstLogin", false);
        app.launch();
        app.settleUntil(() -> app.top() instanceof HomeActivity, 10000);
        return app;
    }

    /** Logs the user in from the login screen on top, with the seed password. */
    public void logIn(String user) {
        act("type:login_et_username=" + user + ",type:login_et_password=123456,tap:login_bt_login");
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            ActivityController<? extends Activity> below = controllers.isEmpty() ? null : controllers.get(controllers.size() - 1);
            if (below != null && !below.get().isFinishing()) below.pause();
            controllers.add(controller);
            intents.add(intent);
            stack.add(controller.get());
            opened.add(type.getSimpleName());
            controller.setup();
            if (below != null && !below.get().isFinishing()) below.stop();
            settle(300);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        return stack.get(stack.size() - 1);
    }

    /**
     * Lets time pass: background work finishes, the main looper runs what it posted, activities the app
     * starts come up and finished ones go away.
     */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (exiting) throw new ProcessEnd();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                outside = next;
                outsideFrom = top();
                if (print) System.out.println("   (outside the app: " + next + ")");
            } else if (next != null) {
                start(next);
                show();
            }
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                startService(service);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (i < stack.size() && stack.get(i).isFinishing()) finish(i); // a finish may close others below
            }
            if (!stack.isEmpty()) finishPageLoads(top().getWindow().getDecorView());
            if (ShadowToast.shownToastCount() > toastCount) {
                toastCount = ShadowToast.shownToastCount();
                toasts.add(ShadowToast.getTextOfLatestToast());
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Robolectric's WebView loads nothing: tell each WebView's client its page has finished, once per load,
     * as the WebView would.
     */
    private void finishPageLoads(View root) {
        for (WebView web : views(root, WebView.class)) {
            // Each load finishes once, the same address loaded again too; a script run is no page load.
            String url = ReflectionHelpers.getField(shadowOf(web), "originalUrl");
            if (url != null && !url.startsWith("javascript:") && web.getWebViewClient() != null) {
                ReflectionHelpers.setField(shadowOf(web), "originalUrl", null);
                web.getWebViewClient().onPageFinished(web, url);
            }
        }
    }

    /** Runs a service the app started, as the host does: the instance bound already, else one made now. */
    private void startService(Intent intent) {
        Object instrumentation = Shadow.extract(ReflectionHelpers.getField(RuntimeEnvironment.getActivityThread(), "mInstrumentation"));
        Map<ComponentName, Object> bound = ReflectionHelpers.getField(ReflectionHelpers.getField(instrumentation, "realBoundServices"), "records");
        Service service = bound.containsKey(intent.getComponent())
                ? ReflectionHelpers.getField(bound.get(intent.getComponent()), "service") : services.get(intent.getComponent());
        try {
            if (service == null) {
                service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create().get();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        services.put(intent.getComponent(), service);
        service.onStartCommand(intent, 0, services.size());
    }

    /** Lets time pass until the condition holds, for at most the given time. */
    public void settleUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) settle(100);
    }

    private void finish(int i) {
        boolean wasTop = i == stack.size() - 1;
        Activity done = stack.remove(i);
        ActivityController<? extends Activity> controller = controllers.remove(i);
        Intent intent = intents.remove(i);
        if (done.isResumed()) controller.pause().stop(); // one below the top is already stopped
        controller.destroy();
        if (wasTop && !stack.isEmpty()) {
            if (askedForResult(intent)) shadowOf(top()).receiveResult(intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            controllers.get(i - 1).restart().resume();
            settle(100);
            show();
        }
    }

    /** A device gives a result only to an activity that started the finished one for a result (request code 0 or more). */
    private static boolean askedForResult(Intent intent) {
        try {
            Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            Method find = instrumentation.getClass().getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            find.setAccessible(true);
            Object target = find.invoke(instrumentation, intent);
            Field code = target.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            return code.getInt(target) >= 0;
        } catch (InvocationTargetException notStartedByAnActivity) { // -Dopen, as am start
            return false;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return true;
        }
    }

    /** Prints the top screen's name and visible texts, and saves a picture of it under target/screens. */
    public void show() {
        if (!print || stack.isEmpty()) return;
        Activity activity = top();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        for (String text : texts(root)) System.out.println("   " + text);
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("   [dialog] " + String.join(" | ", texts(dialog.getWindow().getDecorView())));
        }
        PopupWindow popup = popup();
        if (popup != null) System.out.println("   [popup] " + String.join(" | ", texts(popup.getContentView())));
        try {
            File dir = new File("target/screens");
            dir.mkdirs();
            int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (picture: " + file.getPath() + ")");
        } catch (Exception e) {
            System.out.println("   (no picture: " + e + ")");
        }
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The views of a type under a root, in tree order. */
    public static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }

    /** The popup window open over the screen on top, or null. */
    private PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && overTop(popup.getContentView().getContext()) ? popup : null;
    }

    /** The uppermost dialog open over the screen on top, or null. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && overTop(shown.get(i).getContext())) return shown.get(i);
        }
        return null;
    }

    /** Whether a window of this context shows over the screen on top: that screen's (or an embedded one's), or no screen's. */
    private boolean overTop(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        if (!(context instanceof Activity)) return true;
        Activity activity = (Activity) context;
        while (activity.getParent() != null) activity = activity.getParent();
        return !stack.isEmpty() && activity == top();
    }

    /** What the user sees, the uppermost first: an open popup window, an open dialog, the top screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (popup() != null) roots.add(popup().getContentView());
        if (dialog() != null) roots.add(dialog().getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** The view with this id name on the top screen, or in its open popup or dialog. */
    public View find(String idName) {
        View view = findOrNull(idName);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
        return view;
    }

    /** The shown view with this id name; "name#n" is the n-th of them (the n-th cell of a grid). */
    private View findOrNull(String idName) {
        int hash = idName.indexOf('#');
        int id = top().getResources().getIdentifier(hash < 0 ? idName : idName.substring(0, hash), "id", "io.dcloud.H55BDF6BE");
        if (id == 0) return null;
        int n = hash < 0 ? 1 : Integer.parseInt(idName.substring(hash + 1));
        View shown = null;
        for (View root : roots()) { // into the windows of embedded activities too, which findViewById skips
            for (View view : views(root, View.class)) {
                if (view.getId() != id || !view.isShown()) continue;
                if (hash >= 0) {
                    if (--n == 0) return view;
                } else if (view.getGlobalVisibleRect(new Rect())) {
                    return view;
                } else if (shown == null) {
                    shown = view;
                }
            }
        }
        return shown;
    }

    /** The view showing this text (the whole text, else a part of it), on screen before off screen, uppermost first. */
    public View findText(String text) {
        for (boolean whole : new boolean[] {true, false}) {
            View shown = null;
            for (View root : roots()) {
                for (TextView view : views(root, TextView.class)) {
                    String t = view.getText().toString().trim();
                    if (!view.isShown() || !(whole ? t.equals(text) : t.contains(text))) continue;
                    if (view.getGlobalVisibleRect(new Rect())) return view;
                    if (shown == null) shown = view;
                }
            }
            if (shown != null) return shown;
        }
        throw new IllegalArgumentException("no view shows " + text + " on " + top().getClass().getSimpleName());
    }

    /** Taps the view with this id name, else the view showing this text: its nearest clickable ancestor, or its list row. */
    public void tap(String idOrText) {
        View view = findOrNull(idOrText);
        if (view != null && view.isClickable()) view.performClick();
        else press(view != null ? view : findText(idOrText), false); // a tap on a plain view reaches what holds it
        settle(500);
    }

    /** A long press on the view with this id name or showing this text, found as for a tap. */
    public void longPress(String idOrText) {
        View view = findOrNull(idOrText);
        press(view != null ? view : findText(idOrText), true);
        settle(500);
    }

    private static void press(View view, boolean longPress) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // a row with its own listener takes the touch before its list does
            if (v.getParent() instanceof AdapterView && !(longPress ? v.isLongClickable() : v.isClickable())) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                if (!longPress) list.performItemClick(v, position, list.getItemIdAtPosition(position));
                else if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
                }
                return;
            }
            if (longPress ? v.isLongClickable() : v.isClickable()) {
                if (longPress) v.performLongClick();
                else v.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("nothing to " + (longPress ? "long-press" : "tap") + " at " + view);
    }

    public void type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
        settle(100);
    }

    /** Drags a finger up across a view, as a user scrolls a list down. */
    public void swipeUp(View view) {
        drag(view, view.getWidth() / 2, view.getHeight() * 4 / 5, 0, -view.getHeight() / 2, 10, 200);
        settle(1000);
    }

    /** Drags a finger from right to left across a view, as a user turns a pager to its next page. */
    public void swipeLeft(View view) {
        drag(view, view.getWidth() * 4 / 5, view.getHeight() / 2, -view.getWidth() / 8, 0, 5, 50);
        settle(300);
    }

    /** Drags a finger down across a view from its top, as a user pulls a list to refresh it. */
    public void pull(View view) {
        drag(view, view.getWidth() / 2, 1, 0, view.getHeight() / 10, 5, 100);
        settle(1000);
    }

    /** A finger down at (x, y), moved by (dx, dy) each step of the given time, and lifted. */
    private void drag(View view, int x, int y, int dx, int dy, int steps, long stepMillis) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * stepMillis, MotionEvent.ACTION_MOVE, x + i * dx, y + i * dy, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + (steps + 1) * stepMillis, MotionEvent.ACTION_UP, x + steps * dx, y + steps * dy, 0));
    }

    /**
     * The outside app opened last answers with this picture, as the device's app would: a camera writes it where
     * it was asked to, a crop returns it as its "data", a gallery returns its media uri.
     */
    public void pick(File picture) {
        if (outside == null) throw new IllegalStateException("no outside app is open");
        Intent request = outside, answer = new Intent();
        outside = null;
        try {
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()) && output != null) {
                File to = "content".equals(output.getScheme()) ? Media.file(output) : new File(output.getPath());
                Files.copy(picture.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else if ("com.android.camera.action.CROP".equals(request.getAction())) {
                answer.putExtra("data", BitmapFactory.decodeFile(picture.getPath()));
            } else {
                answer.setData(Media.add(picture));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(outsideFrom).receiveResult(request, Activity.RESULT_OK, answer);
        settle(1000);
    }

    /** The device's media store, as far as a gallery's answer needs it: each picked picture's _data path and bytes. */
    public static class Media extends ContentProvider {
        private static final List<File> FILES = new ArrayList<>();

        static synchronized Uri add(File picture) {
            FILES.add(picture.getAbsoluteFile());
            return Uri.parse("content://media/external/images/media/" + FILES.size());
        }

        private static File file(Uri uri) {
            return FILES.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {uri.getLastPathSegment(), file(uri).getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /** MediaStore.scanFile: a file an app hands a camera (targetSdk below 30) gets its media uri. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, add(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Opens a screen of the app that nothing in it starts, as a device's "am start" would, with extras given as
     * key=text, key:int=n, key:long=n, key:double=x or key:boolean=b, separated by ';'.
     */
    public Activity open(String className, String extras) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), className);
        for (String extra : extras.split(";")) {
            int eq = extra.indexOf('=');
            if (eq < 0) continue;
            String[] key = extra.substring(0, eq).trim().split(":");
            String value = extra.substring(eq + 1);
            String type = key.length > 1 ? key[1] : "";
            if (type.equals("int")) intent.putExtra(key[0], Integer.parseInt(value));
            else if (type.equals("long")) intent.putExtra(key[0], Long.parseLong(value));
            else if (type.equals("double")) intent.putExtra(key[0], Double.parseDouble(value));
            else if (type.equals("boolean")) intent.putExtra(key[0], Boolean.parseBoolean(value));
            else intent.putExtra(key[0], value);
        }
        // Started from the screen on top, so that closing it hands the (empty) result back as for any screen.
        if (stack.isEmpty()) start(intent);
        else top().startActivity(intent);
        settle(300);
        return top();
    }

    /** The device's Back key, down and up: to a popup window open over the top screen, else to such a dialog, else to the screen. */
    public void back() {
        Dialog dialog = dialog();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (popup() != null) popup().getContentView().getRootView().dispatchKeyEvent(key);
            else if (dialog != null && dialog.isShowing()) dialog.dispatchKeyEvent(key);
            else top().dispatchKeyEvent(key);
        }
        settle(500);
    }

    /** What the app does when it ends its process (System.exit), from any of its threads: its screens end, and the run goes on. */
    private void endingProcess(Runnable action) {
        SecurityManager none = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                if (Looper.getMainLooper().isCurrentThread()) throw new ProcessEnd();
                // another thread ends the process: the main thread ends the screens, and this thread runs no further
                exiting = true;
                while (true) LockSupport.park();
            }
        });
        try {
            action.run();
        } catch (ProcessEnd e) {
            endProcess();
            processEnded = true;
            System.out.println("   (the app's process ended)");
        } finally {
            System.setSecurityManager(none);
        }
    }

    private static class ProcessEnd extends SecurityException {
    }

    /**
     * Does the user's actions in order: tap:id or text, long:id or text, type:id=text, swipe:id (up), swipe-left:id,
     * pull:id (down), pick:file, back, relaunch, wait:millis.
     */
    public void act(String actions) {
        for (String each : actions.split(",")) {
            String action = each.trim();
            if (action.isEmpty()) continue;
            System.out.println(">> " + action);
            endingProcess(() -> {
                if (action.startsWith("tap:")) tap(action.substring(4));
                else if (action.startsWith("long:")) longPress(action.substring(5));
                else if (action.startsWith("swipe:")) swipeUp(find(action.substring(6)));
                else if (action.startsWith("swipe-left:")) swipeLeft(find(action.substring(11)));
                else if (action.startsWith("pull:")) pull(find(action.substring(5)));
                else if (action.startsWith("pick:")) pick(new File(action.substring(5)));
                else if (action.startsWith("type:")) {
                    int eq = action.indexOf('=');
                    type(action.substring(5, eq), action.substring(eq + 1));
                } else if (action.equals("back")) back();
                else if (action.equals("relaunch")) relaunch();
                else if (action.startsWith("wait:")) settle(Long.parseLong(action.substring(5)));
                else throw new IllegalArgumentException("unknown action " + action);
            });
            for (; toastsPrinted < toasts.size(); toastsPrinted++) System.out.println("   [toast] " + toasts.get(toastsPrinted));
            show();
        }
    }
}
