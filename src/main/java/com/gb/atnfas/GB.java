/*
 * Static helper hub that the app's views and activities call to apply the user's colour settings,
 * act on post media, show translation menus, back up and restore themes, and run a few network
 * lookups. Most theming methods follow one pattern: getBool reads an on/off flag from the
 * "com.bririnix_gb" preferences, getIntfromKey reads the matching colour, and the helper then
 * either tints the view or returns a fallback value. paintGradient can lay a two-colour gradient
 * over that flat colour. Shared static state links the calls: ctx must be set, through setAcra,
 * before most helpers run. position selects the carousel item for the media actions, and
 * TranslateActivity with transText feed the translation tasks.
 */
package com.gb.atnfas;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.util.Linkify;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gb.DownloadThemes;
import com.gb.ImageActivity;
import com.gb.acra.ACRA;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.profile.header.ProfileHeaderAdapter;
import com.dalnera.actionbar.ActionBar;
import com.dalnera.common.ad.MediaUrlParser;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.statusbar.StatusBarUtil;
import com.whatsapp.plus.XMLXplorerActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

public class GB {
    /**
     * Carries the HD picture URL from getProfileIconHD back to getProfileIcon. It is cleared at
     * the start of each lookup, and concurrent lookups share this one slot.
     */
    static String profileHelper;
	/**
	 * Resource ids are captured once when the class loads; paintProfileDividers passes them to
	 * findViewById.
	 */
	private static int Divider_Color2 = com.bririnix.android.R.id.Divider_Color2;
	private static int input_bg_bottom2 = com.bririnix.android.R.id.input_bg_bottom2;

	/**
	 * Read by setFollowVisibility to show or hide the header text; other code sets it before the
	 * header is bound.
	 */
	public static boolean IsFollow = false;
	public static final String URL = HostSettings.url("http://updates.example/wp-content/uploads/Themes/InstaThemes.xml");
	/**
	 * Version1 and IsGB below are built from this value during static initialisation, so assigning
	 * Version later does not change them.
	 */
	public static String Version = "37.00";
	public static String Version1 = "bririnix " + Version;
	public static String urlDownload = HostSettings.url("http://updates.example/download/");
	public static String IsGB = "GB_" + Version;
	public static String bririnix = "Instagram";
	public static boolean isrestart = false;
	/**
	 * Application-wide context set by setAcra, or by needsStoragePermission(View) when it is still
	 * null. Every helper that uses ctx instead of a passed-in context throws NullPointerException
	 * if called before then.
	 */
	public static Context ctx;
	/**
	 * CommentsNameColor compares NameColorComments with "2"; only that value enables the comment
	 * name colour.
	 */
	public static String NameColorComments = "1", StatusNavColor = "1";
	public static String NewThemeStr = "old";
	private static int direct_inbox_suggestion_header = com.bririnix.android.R.string.direct_inbox_suggestion_header;
	public static int check_GB_changelog = com.bririnix.android.R.string.check_GB_changelog;
	public static int copypassdone = com.bririnix.android.R.string.copypassdone;
	public static int chats_dialog_old_update = com.bririnix.android.R.string.chats_dialog_old_update;
	private static int following_button_follow = com.bririnix.android.R.string.following_button_follow;
	public static int remind_me_later = com.bririnix.android.R.string.remind_me_later;
	private static int unfollow = com.bririnix.android.R.string.unfollow;
	/**
	 * Holds the activity most recently passed to checkVersion.
	 */
	public static Activity GBActivity;
	/**
	 * Index of the carousel item that preview, copy, share and the single download act on. It must
	 * be set through setPosition before those calls, otherwise item 0 is used.
	 */
	private static int position = 0;

	/**
	 * The helpers below look up resources by name through ctx. Each returns 0 when no such name
	 * exists in the package, because that is what getIdentifier returns.
	 */
	public static int ic_folder() {
		return getdrawable("ic_folder", ctx);
	}

	public static int ic_file() {
		return getdrawable("ic_file", ctx);
	}

	public static int list_selector_background() {
		return getdrawable("list_selector_background", ctx);
	}

	public static int list_selector_background_gray() {
		return getdrawable("list_selector_background_gray", ctx);
	}

	public static int file() {
		return getlayout("file", ctx);
	}

	public static int explorer() {
		return getlayout("explorer", ctx);
	}

	public static int folder_layout() {
		return getID("folder_layout", "id", ctx);
	}

	public static int folder_name() {
		return getID("folder_name", "id", ctx);
	}

	public static int folder_icon() {
		return getID("folder_icon", "id", ctx);
	}

	public static int restore_ok_msg() {
		return getID("restore_ok_msg", "string", ctx);
	}

	public static int restore_error_msg0() {
		return getID("restore_error_msg0", "string", ctx);
	}

	public static int restore_from_sd() {
		return getID("restore_from_sd", "string", ctx);
	}

	public static int error_load_wallpaper() {
		return getID("error_load_wallpaper", "string", ctx);
	}

	public static int abc_action_bar_default_height_material() {
		return getID("abc_action_bar_default_height_material", "dimen", ctx);
	}

	public static int getPosition() {
		return position;
	}

	public static void setPosition(int position) {
		GB.position = position;
	}

	/**
	 * Turns web addresses in the view's text into links; any failure leaves the text unchanged.
	 */
	public static void ClickableLinks(TextView tv) {
		try {
			Linkify.addLinks(tv, Linkify.WEB_URLS);
		} catch (Exception e) {
		}
	}

	/**
	 * Reports online whenever the system returns any active network info, without checking
	 * isConnected, so a network that is still connecting also counts.
	 */
	public static boolean isOnline(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null) {
			return true;
		}
		return false;
	}

	public static void ClickableLinks(SpannableStringBuilder tv) {
		try {
			Linkify.addLinks(tv, Linkify.WEB_URLS);
		} catch (Exception e) {
		}
	}

	/**
	 * Needs bindFollowView to have set header.textView first. A null view throws inside the try,
	 * which prints the stack trace and leaves visibility as it was. The colour applies only when
	 * the flag for the picker key is on.
	 */
	public static void setFollowVisibility(ProfileHeaderAdapter object) {
		try {
			if (IsFollow) {
				object.textView.setVisibility(View.VISIBLE);
				if (getBool(object.textView.getContext(),
						"Profile_followed_you_color_picker"))
					object.textView.setTextColor(getIntfromKey(
							object.textView.getContext(),
							"Profile_followed_you_color_picker"));
			} else
				object.textView.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Caches the header's text1 view in the adapter so that setFollowVisibility can reach it
	 * later.
	 */
	public static void bindFollowView(ProfileHeaderAdapter header, View view) {
		header.textView = (TextView) view.findViewById(android.R.id.text1);
	}

	/**
	 * Appends the media menu labels to a list the caller owns, skipping any already present, so
	 * repeated calls on the same list add nothing. A "story" tag gets only the download entry. Any
	 * other tag, including null, gets download, preview, share and copy, in that order.
	 */
	public static void Menus(final ArrayList arry, Context ctx, String TAG) {
		if (TAG != null && TAG.equals("story")) {
			String download = GB.getString("download", ctx);
			if (!arry.contains(download))
				arry.add(download);
		} else {
			String download = GB.getString("download", ctx);
			String prebiew = GB.getString("previewurl", ctx);
			String share = GB.getString("shareurl", ctx);
			String copy = GB.getString("copyurl", ctx);
			if (!arry.contains(download))
				arry.add(download);
			if (!arry.contains(prebiew))
				arry.add(prebiew);
			if (!arry.contains(share))
				arry.add(share);
			if (!arry.contains(copy))
				arry.add(copy);
		}
	}

	/**
	 * These return the same labels Menus adds, so a click handler can compare the chosen entry
	 * against them.
	 */
	public static String clickdownload() {
		return getString("download", ctx);
	}

	public static String clickPreview() {
		return getString("previewurl", ctx);
	}

	public static String clickShare() {
		return getString("shareurl", ctx);
	}

	public static String clickCopy() {
		return getString("copyurl", ctx);
	}

	/**
	 * A video takes the URL that MediaUrlParser picks from its video versions; an image takes the
	 * URL of the image version chosen for ctx.
	 */
	private static final String getMediaUrl(FeedItem object) {
		if (object.isVideo()) {
			return MediaUrlParser.getBestUrl(object.getVideoVersions());
		} else
			return object.getImageVersion(ctx).url;
	}

	/**
	 * Non-null only for posts that hold several items; callers treat null as a single-item post.
	 */
	private static final List getMediaList(FeedItem object) {
		return object.carouselMedia;
	}

	private static final String getMediaName(FeedItem object) {
		return object.owner.getName();
	}

	/**
	 * When the storage permission is still needed, this only opens the permission screen and
	 * downloads nothing, so the user has to start the download again. Otherwise a multi-item post
	 * opens PreviewMenu and a single-item post starts one DownloadTask. A wrong object type, or
	 * any other exception, ends in a short toast.
	 */
	public static void downloadMedia(final Object object, final Activity activity) {
		if (needsStoragePermission()) {
			check_Permission();
		} else {
			try {
				final String name = getMediaName((FeedItem) object);
				final List array = getMediaList((FeedItem) object);

				if (array != null) {
					PreviewMenu(activity, array, name);
				} else {
					String url = getMediaUrl((FeedItem) object);
					final DownloadTask task = new DownloadTask(activity, name);
					task.execute(url);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity,
						"Currently This Feature is not Available.. Will be Added Soon",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Offers two choices: download the item at getPosition(), or download every item. The second
	 * label is formatted with array.size(), so a post of four items shows 4.
	 */
	public static void PreviewMenu(final Activity activity, final List array,
			final String name) {
		String[] items = new String[] {
				activity.getString(GB.getID(
						"gb_download_only_image_list_media", "string", activity)),
				String.format(
						GB.getString("gb_download_list_media", activity),
						array.size()) };
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// which is the index into items: 0 for the current item, 1 for the whole list.
				switch (which) {
				case 0:
					FeedItem object = (FeedItem) array.get(getPosition());
					DownloadTask task = new DownloadTask(activity, name);
					task.execute(getMediaUrl(object));
					break;
				case 1:
					// URLs only sets the loop length. Each item gets its own DownloadTask, and all
					// of them use the post owner's name.
					String[] URLs = new String[array.size()];
					for (int i = 0; i < URLs.length; i++) {
						FeedItem item = (FeedItem) array.get(i);
						DownloadTask itemTask = new DownloadTask(activity, name);
						itemTask.execute(getMediaUrl(item));
					}
					break;
				}
			}
		});
		builder.create();
		builder.show();
	}

	/**
	 * Opens the current carousel item, or the post itself when it has no list. Any exception,
	 * including an index past the end of the list, shows its message in a toast.
	 */
	public static void previewMedia(final Object object, Activity activity) {
		try {
			List array = getMediaList((FeedItem) object);
			if (array != null) {
				FeedItem item = (FeedItem) array.get(getPosition());
				PreviewUrl(activity, getMediaUrl(item));
			} else {
				PreviewUrl(activity, getMediaUrl((FeedItem) object));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "error : " + e.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Copies the media URL of the current carousel item or of the post. If a carousel item's URL
	 * cannot be resolved, copy stays null, so nothing is copied and no toast shows. For a single
	 * post the exception propagates to the caller.
	 */
	public static void copyMediaLink(Object object) {
		String copy = null;
		String name = getMediaName((FeedItem) object);
		List array = getMediaList((FeedItem) object);
		if (array != null) {
			FeedItem item = (FeedItem) array.get(getPosition());
			try {
				copy = getMediaUrl(item);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			copy = getMediaUrl((FeedItem) object);
		}
		if (copy != null) {
			// API levels below 11 lack ClipData, so the legacy text clipboard is used on those
			// devices.
			if (Build.VERSION.SDK_INT < 11) {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) ctx
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(copy);
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) ctx
						.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData
						.newPlainText("textlabel", copy);
				clipboard.setPrimaryClip(clip);
			}
			MakeText(copypassdone);
		}
	}

	/**
	 * Sends the resolved URL as plain text through ACTION_SEND. FLAG_ACTIVITY_NEW_TASK is needed
	 * because ctx may be an Application rather than an Activity. Every exception is printed and
	 * swallowed.
	 */
	public static void shareMedia(Object object) {
		try {

			String share = null;
			String name = getMediaName((FeedItem) object);
			final List array = getMediaList((FeedItem) object);
			if (array != null) {
				FeedItem item = (FeedItem) array.get(getPosition());
				try {
					share = getMediaUrl(item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				share = getMediaUrl((FeedItem) object);
			}
			if (share != null) {
				Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"bririnix");
				sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, share);
				sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(sendIntent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Points a settings screen's PreferenceManager at the same private file that getBool and the
	 * other readers use, so the screen writes where the theming helpers read.
	 */
	public static void SetShared(PreferenceManager mPreferenceManager) {
		mPreferenceManager.setSharedPreferencesName("com.bririnix_gb");
		mPreferenceManager.setSharedPreferencesMode(Context.MODE_PRIVATE);
	}

	/**
	 * Must run early, because it sets the shared ctx that the other helpers rely on.
	 */
	public static void setAcra(Application app) {
		ctx = app;
		ACRA.init(app);
	}


	/**
	 * Posting to the main looper lets background threads show toasts, which need a thread with a
	 * Looper.
	 */
	public static void showToastOnUiThread(final String text) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ctx, text, Toast.LENGTH_LONG).show();
			}
		});
	}

	public static void showObjectToastOnUiThread(final Object value) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ctx, "toast = " + value, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Looks up a string by its resource name. An unknown name gives id 0, and getString then
	 * throws Resources.NotFoundException.
	 */
	public static String getString(String name, Context v) {
		return name = v.getString(v.getResources().getIdentifier(name, "string",
				v.getPackageName()));
	}

	public static void StartActivity(Class<?> cs, Activity a) {
		try {
			Intent i = new Intent(a, cs);
			a.startActivity(i);
		} catch (Exception e) {
		}
	}

	/**
	 * The MakeText overloads show a toast through ctx and swallow any exception.
	 */
	public static void MakeText(String text) {
		try {
			Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}

	}

	public static void MakeText(int i) {
		try {
			Toast.makeText(ctx, i, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}

	public static int getstr(String name) {
		return ctx.getResources().getIdentifier(name, "string",
				ctx.getPackageName());
	}

	public static void ActionView(String url, Context c) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			c.startActivity(i);
		} catch (Exception e) {
		}

	}

	public static void ActionView(String url, Activity c) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			c.startActivity(i);
		} catch (Exception e) {
		}

	}

	public static void ShowToast(String text, Context c) {
		try {
			Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}

	public static void ShowToast(int i, Context c) {
		try {
			Toast.makeText(c, i, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}

	public static void ShowToastLong(String text, Context c) {
		try {
			Toast.makeText(c, text, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
		}
	}

	public static void ShowToastLong(int i, Context c) {
		try {
			Toast.makeText(c, i, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
		}
	}

	/**
	 * Unlike ShowToast(String), the CharSequence and File overloads do not catch exceptions.
	 */
	public static void ShowToast(CharSequence text) {
		Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
	}

	public static void ShowToast(File file) {
		Toast.makeText(ctx, file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
	}

	public static void ShowToast(String text) {
		try {
			Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}

	/**
	 * Writes to the default shared preferences, not to the "com.bririnix_gb" file the theming
	 * helpers read. commit writes synchronously on the calling thread.
	 */
	public static void updateVersionInPreferences(Context context,
			String VERSION_KEY, String thisVersion) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);

		// Save the given version in shared preferences against key
		// VERSION_KEY
		SharedPreferences.Editor editor = sp.edit();

		editor.putString(VERSION_KEY, thisVersion);
		editor.commit();
	}

	/**
	 * Generic name-to-id lookup in the app's own package; it returns 0 when no resource of that
	 * name and type exists. getlayout, getdrawable, getstring and getid each pass a set type.
	 */
	public static int getID(String name, String Type, Context c) {
		return c.getResources().getIdentifier(name, Type, c.getPackageName());
	}

	public static int getlayout(String name, Context c) {
		return c.getResources().getIdentifier(name, "layout", c.getPackageName());
	}

	// drawable
	public static int getdrawable(String name, Context c) {
		return c.getResources().getIdentifier(name, "drawable", c.getPackageName());
	}

	// string
	public static int getstring(String name, Context c) {
		return c.getResources().getIdentifier(name, "string", c.getPackageName());
	}

	// id
	public static int getid(String name, Context c) {
		return c.getResources().getIdentifier(name, "id", c.getPackageName());
	}

	/**
	 * Reads an on/off flag. A name containing "_check" is read directly. For any other name,
	 * "_picker" is replaced by "_check", so getBool(c, "date_color_picker") reads
	 * "date_color_check". A key that is not stored yields false.
	 */
	public static boolean getBool(Context c, String name) {

		boolean value = false;
		boolean varcheck = name.contains("_check");
		if (varcheck)
			value = c.getSharedPreferences("com.bririnix_gb", Context.MODE_PRIVATE)
					.getBoolean(name, false);
		else
			value = c.getSharedPreferences("com.bririnix_gb", Context.MODE_PRIVATE)
					.getBoolean(name.replace("_picker", "_check"), false);
		return value;
	}

	/**
	 * Despite its name, this returns a stored string, or "" when the key is absent.
	 */
	public static String getBoolstr(Context c, String name) {
		return c.getSharedPreferences("com.bririnix_gb", Context.MODE_PRIVATE).getString(
				name, "");
	}

	/**
	 * Reads the same file, but an absent flag counts as on.
	 */
	public static boolean getBoolTrue(Context c, String name) {
		return c.getSharedPreferences("com.bririnix_gb", Context.MODE_PRIVATE)
				.getBoolean(name, true);
	}

	/**
	 * Reads a colour. A name containing "picker" is read directly; otherwise "_check" becomes
	 * "_picker", so "home_story_bg_check" reads "home_story_bg_picker". An absent key gives -1,
	 * which as an ARGB int is opaque white.
	 */
	public static int getIntfromKey(Context cm, String name) {
		int col = -1;
		boolean key = name.contains("picker");
		if (key)
			col = cm.getSharedPreferences("com.bririnix_gb", Context.MODE_PRIVATE).getInt(
					name, -1);
		else
			col = cm.getSharedPreferences("com.bririnix_gb", Context.MODE_PRIVATE).getInt(
					name.replace("_check", "_picker"), -1);
		return col;
	}

	/**
	 * Builds a two-stop gradient from startColor to the colour stored under colorKey. The mode is
	 * stored as a string: "2" gives left-to-right, "1" gives top-to-bottom, and any other number
	 * returns null. A non-numeric stored mode throws NumberFormatException.
	 */
	public static Drawable paintDrawableGradient(Context ctx, int startColor, String colorKey, String modeKey) {

		int[] colors = {startColor, getIntfromKey(ctx, colorKey)};

		int GBDMode = Integer.parseInt(ctx.getSharedPreferences("com.bririnix_gb", Context.MODE_PRIVATE).getString(modeKey, "0"));

		GradientDrawable Gradientdrawable = null;

		if (GBDMode == 2)
			Gradientdrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
		if (GBDMode == 1)
			Gradientdrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);

		return Gradientdrawable;
	}

	/**
	 * Paints a view from a check key and a mode key. When the check is on, the flat picker colour
	 * is set first. A non-zero mode then replaces it with a gradient whose second colour key is
	 * derived from modeKey, so "home_background_gd_bg_mode" becomes
	 * "home_background_gd_bg_color_picker". The mode is parsed before the check, so a bad stored
	 * mode throws even when the check is off.
	 */
	public static void paintGradient(Context ctx, ViewGroup view, String checkKey, String modeKey) {
		int GBDMode = Integer.parseInt(ctx.getSharedPreferences("com.bririnix_gb", Context.MODE_PRIVATE).getString(modeKey, "0"));
		if (getBool(ctx, checkKey)) {
			int color = getIntfromKey(ctx, checkKey.replace("_check", "_picker"));
			ColorDrawable colorDrawable = new ColorDrawable(color);
			view.setBackgroundDrawable(colorDrawable);
			if (GBDMode != 0) {
				Drawable Gradientdrawable = paintDrawableGradient(ctx, color, modeKey.replace("mode", "color_picker"), modeKey);
				view.setBackgroundDrawable(Gradientdrawable);
			}
		}
	}

	/**
	 * Same steps as the ViewGroup overload, for any View.
	 */
	public static void paintGradient(Context ctx, View view, String checkKey, String modeKey) {
		int GBDMode = Integer.parseInt(ctx.getSharedPreferences("com.bririnix_gb", Context.MODE_PRIVATE).getString(modeKey, "0"));
		if (getBool(ctx, checkKey)) {
			int color = getIntfromKey(ctx, checkKey.replace("_check", "_picker"));
			ColorDrawable colorDrawable = new ColorDrawable(color);
			view.setBackgroundDrawable(colorDrawable);
			if (GBDMode != 0) {
				Drawable Gradientdrawable = paintDrawableGradient(ctx, color, modeKey.replace("mode", "color_picker"), modeKey);
				view.setBackgroundDrawable(Gradientdrawable);
			}
		}
	}

	/**
	 * These post to the main thread and then call ShowToast(String), so callers on any thread can
	 * display a value.
	 */
	public static void ShowToast(final Set o) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ShowToast("" + String.valueOf(o));
			}
		});

	}

	public static void ShowToast(final int o) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ShowToast(String.valueOf(o));
			}
		});

	}

	/**
	 * Copies text to the clipboard through ctx, using the legacy clipboard below API 11, then
	 * shows the toast "done".
	 */
	public static void copy_comment(String copy_text) {
		if (Build.VERSION.SDK_INT < 11) {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) ctx
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(copy_text);
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) ctx
					.getSystemService(Context.CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData
					.newPlainText("textlabel", copy_text);
			clipboard.setPrimaryClip(clip);
		}
		MakeText("done");

	}

	/**
	 * TranslateToMenu sets TranslateActivity; the Translate_ methods read it together with
	 * transText, which other code fills before the menu opens.
	 */
	static Activity TranslateActivity;
	public static String transText, TranslateID, TranslateID2;

	/**
	 * Each Translate_ method differs only in the language code it hands to
	 * FetchTranslationKeyTask, and that code does not always match the method name: Translate_in
	 * sends "hi", Translate_tu sends "tr", Translate_pr_rBR sends "pt" and Translate_ge sends
	 * "de". The toast shows first, and exceptions from starting the task are ignored.
	 */
	public static void Translate_ar() {
		ShowToastLong(translate_toast(), TranslateActivity);
		try {
			new FetchTranslationKeyTask("ar", transText, TranslateActivity)
					.execute();
		} catch (Exception e) {
		}
	}

	public static void Translate_fa() {
		ShowToastLong(translate_toast(), TranslateActivity);
		try {
			new FetchTranslationKeyTask("fa", transText, TranslateActivity)
					.execute();
		} catch (Exception e) {
		}
	}

	public static void Translate_en() {
		ShowToastLong(translate_toast(), TranslateActivity);
		try {
			new FetchTranslationKeyTask("en", transText, TranslateActivity)
					.execute();
		} catch (Exception e) {
		}
	}

	public static void Translate_es() {
		ShowToastLong(translate_toast(), TranslateActivity);
		try {
			new FetchTranslationKeyTask("es", transText, TranslateActivity)
					.execute();
		} catch (Exception e) {
		}
	}

	public static void Translate_in() {
		ShowToastLong(translate_toast(), TranslateActivity);
		try {
			new FetchTranslationKeyTask("hi", transText, TranslateActivity)
					.execute();
		} catch (Exception e) {
		}
	}

	public static void Translate_it() {
		ShowToastLong(translate_toast(), TranslateActivity);
		try {
			new FetchTranslationKeyTask("it", transText, TranslateActivity)
					.execute();
		} catch (Exception e) {
		}
	}

	public static void Translate_tu() {
		ShowToastLong(translate_toast(), TranslateActivity);
		try {
			new FetchTranslationKeyTask("tr", transText, TranslateActivity)
					.execute();
		} catch (Exception e) {
		}
	}

	public static void Translate_pr_rBR() {
		ShowToastLong(translate_toast(), TranslateActivity);
		try {
			new FetchTranslationKeyTask("pt", transText, TranslateActivity)
					.execute();
		} catch (Exception e) {
		}
	}

	public static void Translate_ge() {
		ShowToastLong(translate_toast(), TranslateActivity);
		try {
			new FetchTranslationKeyTask("de", transText, TranslateActivity)
					.execute();
		} catch (Exception e) {
		}
	}

	public static void Translate_fr() {
		ShowToastLong(translate_toast(), TranslateActivity);
		try {
			new FetchTranslationKeyTask("fr", transText, TranslateActivity)
					.execute();
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the language list for transText, and the listener receives the tapped entry's index
	 * in this array. transText must be set beforehand, because its length is read first and a null
	 * value throws.
	 */
	public static void TranslateToMenu(final Activity ctx) {
		TranslateActivity = ctx;
		String[] items = new String[] { getString("translate_to_ar", ctx),
				getString("translate_to_en", ctx),
				getString("translate_to_es", ctx),
				getString("translate_to_pt_rbr", ctx),
				getString("translate_to_ge", ctx),
				getString("translate_to_fr", ctx),
				getString("translate_to_in", ctx),
				getString("translate_to_it", ctx),
				getString("translate_to_tu", ctx),
				getString("translate_to_fa", ctx)  };
		// Texts longer than 900 characters are refused with a toast and no dialog opens. The toast
		// is a fixed non-English message when the device language contains "ar", and an English
		// one otherwise.
		if (transText.length() > 900)
			if (getLanguage())
				GB.ShowToast("\u062e\u0637\u0623! \u0627\u0644\u0631\u0633\u0627\u0644\u0629 \u0637\u0648\u064a\u0644\u0629 \u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u0631\u062c\u0645\u062a\u0647\u0627");
			else
				GB.ShowToast("error: message long");
		else {
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
			builder.setItems(items, new LanguageChoiceListener());
			builder.create();
			builder.show();
		}
	}

	public static int translate_toast() {
		return getID("translate_toast", "string", ctx);
	}

	/**
	 * True when the default locale's language code contains "ar".
	 */
	public static boolean getLanguage() {
		String lang = Locale.getDefault().getLanguage();
		return lang.contains("ar");
	}

	public static int getBtnCopy() {
		return getID("ic_action_copy", "drawable", ctx);
	}

	public static int getBtnCopyText() {
		return getID("copy", "string", ctx);
	}

	public static int getTranslateCopy() {
		return getID("ic_translate", "drawable", ctx);
	}

	public static int getBtnTranslateText() {
		return getID("translate", "string", ctx);
	}

	public static void StartSettings(Context a) {
		Intent s = new Intent(a, GBPreference.class);
		a.startActivity(s);
	}

	/**
	 * b true selects the left-message keys and b false selects the right-message keys. The text
	 * colour changes only when the matching check is on.
	 */
	public static void ChatMsgColor(TextView tv, boolean b) {
		String check = null;
		if (b) {
			check = "left_message_text_color_check";
		} else
			check = "right_message_text_color_check";
		if (check.contains("right")) {
			if (getBool(ctx, check))
				tv.setTextColor(getIntfromKey(ctx,
						"right_message_text_color_picker"));
		} else {
			if (getBool(ctx, check))
				tv.setTextColor(getIntfromKey(ctx,
						"left_message_text_color_picker"));
		}
	}

	public static void ChatMsgColor(TextView tv) {
		String check = "left_message_text_color_check";
		if (getBool(ctx, check))
			tv.setTextColor(getIntfromKey(ctx,
					"left_message_text_color_picker"));
	}

	public static void ChatMsgColor2(TextView tv) {
		String check = "right_message_text_color_check";
		if (check.contains("right")) {
			if (getBool(ctx, check))
				tv.setTextColor(getIntfromKey(ctx,
						"right_message_text_color_picker"));
		}
	}

	public static void ChatDateColor(TextView tv) {
		String check = "date_color_check";
		if (getBool(ctx, check))
			tv.setTextColor(getIntfromKey(ctx, "date_color_picker"));
	}

	/**
	 * Tints the bubble drawable with the right-bubble colour using SRC_IN, which keeps the
	 * drawable's shape and replaces its colour. When the check is off, or there is no drawable,
	 * the default resource is set instead.
	 */
	public static void PaintBubbleRight(TextView tv, int defaultBackgroundRes, int bubbleDrawableRes) {
		Drawable d = ctx.getResources().getDrawable(bubbleDrawableRes);
		if (d != null) {
			if (getBool(ctx, "green_bubble_color_check")) {
				d.setColorFilter(getIntfromKey(ctx, "green_bubble_color_picker"),
						Mode.SRC_IN);
				tv.setBackgroundDrawable(d);
			} else {
				tv.setBackgroundResource(defaultBackgroundRes);
			}
		} else {
			tv.setBackgroundResource(defaultBackgroundRes);
		}
	}

	/**
	 * This two-argument form leaves the background unchanged when the check is off.
	 */
	public static void PaintBubbleRight(TextView tv, int bubbleDrawableRes) {
		Drawable d = ctx.getResources().getDrawable(bubbleDrawableRes);
		if (d != null) {
			if (getBool(ctx, "green_bubble_color_check")) {
				d.setColorFilter(getIntfromKey(ctx, "green_bubble_color_picker"),
						Mode.SRC_IN);
				tv.setBackgroundDrawable(d);
			}
		}
	}

	public static void PaintBubbleLeft(TextView tv, int i) {
		Drawable d = ctx.getResources().getDrawable(i);
		if (d != null) {
			if (getBool(ctx, "grey_bubble_color_check")) {
				d.setColorFilter(getIntfromKey(ctx, "grey_bubble_color_picker"),
						Mode.SRC_IN);
				tv.setBackgroundDrawable(d);
			} else {
				tv.setBackgroundResource(i);
			}
		} else {
			tv.setBackgroundResource(i);
		}
	}

	/**
	 * Chooses the side from the resource id. The grey bubble goes to PaintBubbleLeft. Any other id
	 * goes to PaintBubbleRight, with i as the fallback and the white2 bubble as the drawable to
	 * tint. ChatMsgColor then receives false after the grey bubble and true otherwise.
	 */
	public static void ChatBubbleColor(TextView tv, int i) {
		boolean left = false;
		if (i == rounded_bubble_background_grey) {
			PaintBubbleLeft(tv, i);
			left = false;
		} else {
			PaintBubbleRight(tv, i, rounded_bubble_background_white2);
			left = true;
		}
		ChatMsgColor(tv, left);
	}

	/**
	 * A content description of "y" selects the right bubble; null or any other value paints the
	 * left one.
	 */
	public static void ChatBubbleColor2(TextView tv) {
		if (tv.getContentDescription() != null
				&& tv.getContentDescription().equals("y"))
			PaintBubbleRight(tv, rounded_bubble_background_white2);
		else
			PaintBubbleLeft(tv, rounded_bubble_background_grey);
	}
	
	/**
	 * Uses the same "y" marker as ChatBubbleColor2 to choose between the right and left text
	 * colours.
	 */
	public static void ChatStoryReply(TextView tv){
		if (tv.getContentDescription() != null
				&& tv.getContentDescription().equals("y")){
			if (getBool(tv.getContext(),"right_message_text_color_check"))
				tv.setTextColor(getIntfromKey(tv.getContext(),"right_message_text_color_picker"));
		}else{
			if (getBool(tv.getContext(),"left_message_text_color_check"))
				tv.setTextColor(getIntfromKey(tv.getContext(),"left_message_text_color_picker"));
		}
	}
	
	public static void chatBGColor(View v) {
		v.setBackgroundColor(Color.BLUE);
	}

	public static void ChatreadColor(TextView v) {
		if (getBool(ctx, "status_color_check"))
			v.setTextColor(getIntfromKey(ctx, "status_color_picker"));
	}
	
	/**
	 * story_statusChat and story_statusChat2 return the left or right message colour when its
	 * check is on, and otherwise the value passed in.
	 */
	public static int story_statusChat(int v) {
		if (getBool(ctx, "left_message_text_color_check"))
			v = getIntfromKey(ctx, "left_message_text_color_picker");
		return v;
	}
	public static int story_statusChat2(int v) {
		if (getBool(ctx, "right_message_text_color_check"))
			v = getIntfromKey(ctx, "right_message_text_color_picker");
		return v;
	}

	public static void ChatreadColor(View v) {
		if (getBool(ctx, "status_color_check")) {
			if (v instanceof ImageView) {
				ImageView imageView = (ImageView) v;
				imageView.setColorFilter(getIntfromKey(ctx, "status_color_picker"));
			}
		}
	}

	/**
	 * getBool turns the picker key into its "_check" flag, so the flag gates the change while the
	 * colour comes from the picker key.
	 */
	public static void ChatLikeMessageColor(View v) {
		if (getBool(ctx, "right_like_icon_color_picker")) {
			if (v instanceof ImageView) {
				ImageView imageView = (ImageView) v;
				imageView.setColorFilter(getIntfromKey(ctx, "right_like_icon_color_picker"));
			}
		}
	}

	/**
	 * SRC_ATOP draws the colour over the icon's opaque pixels only.
	 */
	public static void ChatsLikeMessageColor(Drawable iv) {
		if (getBool(ctx, "chats_like_icon_color_picker"))
			iv.setColorFilter(
					getIntfromKey(ctx, "chats_like_icon_color_picker"),
					Mode.SRC_ATOP);
	}

	/**
	 * Tints only when i is the nav_info drawable id and the chat header check is on.
	 */
	public static void ChatHeaderIconInfo(int i, ImageView iv) {
		boolean key = getBool(ctx, "chat_header_icons_color_check");
		if (key)
			if (i == nav_info)
				iv.setColorFilter(getIntfromKey(ctx,
						"chat_header_icons_color_picker"));
	}

	public static void ChatNameBarColor(TextView tv) {
		if (getBool(ctx, "contact_name_color_check"))
			tv.setTextColor(getIntfromKey(ctx, "contact_name_color_picker"));
	}

	/**
	 * Accepts either key of a pair: a "_check" name has its picker derived, and a "_picker" name
	 * has its check derived. For example, "chats_cam_icon_color_picker" is gated by
	 * "chats_cam_icon_color_check". The given drawable is tinted in place with SRC_IN and
	 * returned.
	 */
	public static Drawable ColorDrawableSI(Context cm, Drawable i, String ch) {
		if (ch.contains("_check")) {
			if (getBool(cm, ch))
				i.setColorFilter(
						getIntfromKey(cm, ch.replace("_check", "_picker")),
						Mode.SRC_IN);
		} else {
			if (getBool(cm, ch.replace("_picker", "_check")))
				i.setColorFilter(getIntfromKey(cm, ch), Mode.SRC_IN);
		}
		return i;
	}

	/**
	 * Uses the same key handling, but loads the drawable from resource i and tints it with
	 * SRC_ATOP.
	 */
	public static Drawable ColorDrawable(Context cm, int i, String ch) {
		Drawable d = cm.getResources().getDrawable(i);
		if (ch.contains("_check")) {
			if (getBool(cm, ch))
				d.setColorFilter(
						getIntfromKey(cm, ch.replace("_check", "_picker")),
						Mode.SRC_ATOP);
		} else {
			if (getBool(cm, ch.replace("_picker", "_check")))
				d.setColorFilter(getIntfromKey(cm, ch), Mode.SRC_ATOP);
		}
		return d;
	}

	public static Drawable IconCamColorChats(Drawable d) {
		return ColorDrawableSI(ctx, d, "chats_cam_icon_color_picker");
	}

	public static void ReplyButtonColor(TextView d) {
		if (getBool(d.getContext(), "chats_cam_icon_color_check")) {
			d.setTextColor(getIntfromKey(d.getContext(),
					"chats_cam_icon_color_picker"));
		}
	}

	/**
	 * Falls back to i, so the view always gets a colour, unlike the one-argument helpers that
	 * leave it alone.
	 */
	public static void MsgChatsColor(TextView tv, int i) {
		String key = "chats_msg_color_picker";
		if (getBool(ctx, key.replace("_picker", "_check")))
			tv.setTextColor(getIntfromKey(ctx, key));
		else
			tv.setTextColor(i);
	}

	public static void NameChatsColor(TextView tv, int i) {
		if (getBool(ctx, "chats_contacts_names_color_check"))
			tv.setTextColor(getIntfromKey(ctx, "chats_contacts_names_color_picker"));
		else
			tv.setTextColor(i);
	}

	public static void DateChatsColor(TextView tv, int i) {
		if (getBool(ctx, "chats_date_color_check"))
			tv.setTextColor(getIntfromKey(ctx, "chats_date_color_picker"));
		else
			tv.setTextColor(i);
	}

	/**
	 * The chat list and chat screen backgrounds go through paintGradient, each with its own check
	 * and mode keys.
	 */
	public static void BGChatsColor(Context a, ViewGroup lv) {
		paintGradient(a, lv, "chats_bg_odd_color_check", "chats_background_gd_bg_mode");
	}

	public static void BGChatColor(Context a, ViewGroup lv) {
		paintGradient(a, lv, "background_color_check", "background_gd_bg_mode");
	}

	public static void BGChatColor(Context a, View lv) {
		paintGradient(a, lv, "background_color_check", "background_gd_bg_mode");
	}

	public static void CameraBottomColorChats(ImageView tv) {
		if (getBool(tv.getContext(), "chats_bottom_cam_icon_color_check"))
			tv.setColorFilter(getIntfromKey(tv.getContext(),
					"chats_bottom_cam_icon_color_picker"));
	}

	/**
	 * Only a LinearLayout is painted. MULTIPLY combines the chosen colour with the selector's own
	 * shades instead of replacing them.
	 */
	public static void CameraTextBottomColorChats(View v) {
		if (getBool(ctx, "edit_layout_bg_color_check")) {
			if (v instanceof LinearLayout) {
				LinearLayout l = (LinearLayout) v;
				Drawable d = ctx.getResources().getDrawable(bg_selectable_light_gray);
				if (d != null) {
					d.setColorFilter(getIntfromKey(ctx, "edit_layout_bg_color_picker"),
							Mode.MULTIPLY);
					l.setBackgroundDrawable(d);
				}
			}
		}
	}

	public static void CameraTextBottomColorChats(TextView tv) {
		if (getBool(ctx, "chats_bottom_cam_icon_color_check"))
			tv.setTextColor(getIntfromKey(ctx,
					"chats_bottom_cam_icon_color_picker"));
	}

	/**
	 * Views whose id is the inbox footer icon or the media option button keep their current
	 * filter; every other view gets colorFilter.
	 */
	public static void disableCamBottomColor(ColorFilterAlphaImageView iv,
			ColorFilter colorFilter) {
		if (iv.getId() == direct_inbox_footer_icon
				|| iv.getId() == media_option_button) {

		} else {
			iv.setColorFilter(colorFilter);
		}
	}

	/**
	 * The tab icon id gets the tab-specific filter from ColorFilters; any other id gets the plain
	 * filter.
	 */
	public static ColorFilter tabIconsFilter(ColorFilterAlphaImageView tv,
			int color) {
		if (tv.getId() == tab_icon)
			return ColorFilters.createTabIconFilter(color);
		else
			return ColorFilters.createFilter(color);
	}

	/**
	 * Paints the header background and icon first, then the title. Icon and title share the chats
	 * header icons check, while the background has its own check.
	 */
	public static void TitleChatsHeader(ActionBar tv) {
		HeaderChatsBG(tv);
		if (getBool(ctx, "chats_header_icons_color_check")) {
			tv.titleView.setTextColor(getIntfromKey(ctx,
					"chats_header_icons_color_picker"));
		}
	}

	/**
	 * The icon tint and the background gradient are gated separately, so either can apply alone.
	 */
	public static void HeaderChatsBG(ActionBar tv) {
		if (getBool(ctx, "chats_header_icons_color_check")) {
			tv.iconView.setColorFilter(getIntfromKey(ctx,
					"chats_header_icons_color_picker"));
		}
		paintGradient(ctx, tv.container,
				"chats_header_background_check", "chats_header_background_gd_bg_mode");
	}
	
	/**
	 * Casts the header container's context to Activity for the status bar colours, so the header
	 * must live in an Activity context.
	 */
	public static void HeaderChatBG(ActionBar tv) {
		StatusBarUtil.applyStatusAndNavColorKeys((Activity) tv.container.getContext(),
				"chat_transparent_mode_sb_color_picker", "chat_transparent_mode_nav_color_picker");
		if (getBool(ctx, "chat_header_icons_color_check")) {
			tv.iconView.setColorFilter(getIntfromKey(ctx,
					"chat_header_icons_color_picker"));
		}
		paintGradient(ctx, tv.container,
				"header_background_color_check", "chat_header_background_gd_bg_mode");
	}
	
	/**
	 * add holds the action_container id, so only that view is tinted.
	 */
	public static void ChatsHeaderIconAdd(int i, ImageView iv) {
		boolean key = getBool(ctx, "chats_header_icons_color_check");
		if (key)
			if (i == add)
				iv.setColorFilter(getIntfromKey(ctx,
						"chats_header_icons_color_picker"));
	}

	/**
	 * Only a TextView is coloured; other view types are left alone.
	 */
	public static void SendColorChat(View v) {
		if (getBool(ctx, "send_icon_color_check")) {
			if (v instanceof TextView) {
				TextView textView = (TextView) v;
				textView.setTextColor(getIntfromKey(ctx, "send_icon_color_picker"));
			}
		}

	}

	/**
	 * Paints the bottom bar first, then the input background, using MULTIPLY over the rounded grey
	 * rectangle.
	 */
	public static void text_entry_bgChat(ViewGroup v, View bottomBar) {
		text_entry_bottomChat(bottomBar);
		if (getBool(v.getContext(), "text_entry_bg_color_check")) {
			Drawable d = null;
			if (v != null) {
				d = v.getResources().getDrawable(rounded_gray_rectangle3);
			}
			if (d != null) {
				d.setColorFilter(getIntfromKey(v.getContext(),
						"text_entry_bg_color_picker"), Mode.MULTIPLY);
				v.setBackgroundDrawable(d);
			}
		}
	}

	public static void text_entry_textColorChat(AutoCompleteTextView t) {
		if (getBool(t.getContext(), "text_entry_color_check")) {
			t.setTextColor(getIntfromKey(t.getContext(),
					"text_entry_color_picker"));
			t.setHintTextColor(getIntfromKey(t.getContext(),
					"text_entry_color_picker"));
		}
	}

	/**
	 * When the check is on, v must contain input_bg_bottom2 as a LinearLayout, otherwise the cast
	 * or the null result throws.
	 */
	public static void text_entry_bottomChat(View v) {
		if (getBool(v.getContext(), "chat_edit_layout_bg_color_check")) {
			LinearLayout l = (LinearLayout) v
					.findViewById(input_bg_bottom2);
			l.setBackgroundColor(getIntfromKey(v.getContext(),
					"chat_edit_layout_bg_color_picker"));
		}
	}

	/**
	 * Filters the drawable the ImageView already holds, so a drawable must be set; without one, a
	 * NullPointerException is thrown when the check is on.
	 */
	public static void ChatInputIconCam(ImageView v) {
		Drawable d = v.getDrawable();
		if (getBool(v.getContext(), "camera_icon_color_check"))
			d.setColorFilter(getIntfromKey(v.getContext(),
					"camera_icon_color_picker"), Mode.SRC_ATOP);
	}

	public static void ChatInputIconGallery(ImageView iv) {
		Drawable d = iv.getDrawable();
		if (getBool(iv.getContext(), "gallery_icon_color_check"))
			d.setColorFilter(getIntfromKey(iv.getContext(),
					"gallery_icon_color_picker"), Mode.SRC_ATOP);
	}

	public static void ChatInputIconLike(ImageView iv) {
		Drawable d = iv.getDrawable();
		if (getBool(iv.getContext(), "like_icon_color_check"))
			d.setColorFilter(
					getIntfromKey(iv.getContext(), "like_icon_color_picker"),
					Mode.SRC_ATOP);
	}

	public static void setBlueTextColor(View view) {
		if (view instanceof TextView) {
			((TextView) view).setTextColor(Color.BLUE);
		}
	}

	/**
	 * Installs a click listener that copies the text captured now, not the view's text at the time
	 * of the click.
	 */
	public static void copyStatus(final TextView tv, final CharSequence text) {
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT < 11) {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) tv
							.getContext().getSystemService(
									Context.CLIPBOARD_SERVICE);
					clipboard.setText(text);
				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) tv
							.getContext().getSystemService(
									Context.CLIPBOARD_SERVICE);
					android.content.ClipData clip = android.content.ClipData
							.newPlainText("textlabel", text);
					clipboard.setPrimaryClip(clip);
				}
				GB.MakeText(GB.copypassdone);
			}
		});

	}

	// Depth-first search for the first ImageView without an id
	private static ImageView findFirstImageView(ViewGroup viewGroup) {
		// Only ImageViews with a negative id match, which means View.NO_ID. An ImageView that has
		// an id is skipped and, since it is not a ViewGroup, nothing inside it is searched. Each
		// group is searched fully before its later siblings, and the first match wins.
		ImageView firstImageView = null;
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View v = viewGroup.getChildAt(i);
			if (v instanceof ImageView) {
				if (v.getId() < 0) {
					firstImageView = (ImageView) v;
					break;
				}
			} else if (v instanceof ViewGroup) {
				firstImageView = findFirstImageView((ViewGroup) v);
				if (firstImageView != null) {
					break;
				}
			}
		}
		return firstImageView;
	}

	/**
	 * Removes the "s150x150" path segment. The first replace turns "a/s150x150/b.jpg" into
	 * "a/b.jpg"; the second catches the segment at the start of the string, turning
	 * "s150x150/b.jpg" into "b.jpg".
	 */
	private static String editURL(String url) {
		return url.replace("/s150x150", "").replace("s150x150/", "");
	}

	/**
	 * Finds the image: either the view itself or the first ImageView without an id inside it, so v
	 * must be an ImageView or a ViewGroup. A circular image starts FixUrlProfile with the given
	 * url, and any other image opens ImageViewer directly. Nothing happens when no image is found.
	 */
	public static void zoom(final View v, String url) {
		ImageView iv = null;
		if (v instanceof ImageView)
			iv = (ImageView) v;
		else
			iv = findFirstImageView((ViewGroup) v);
		if (iv != null) {
			if (iv instanceof CircularImageView) {
				String s = ((CircularImageView) iv).imageUrl;
				new FixUrlProfile(v.getContext(), url,
						iv).execute();
			} else
				new ImageViewer(iv.getContext(), iv).show();
		}
	}

	/**
	 * Installs a long-click handler that does the same lookup at click time; circular images pass
	 * their stored imageUrl through editURL. Returning true consumes the long click.
	 */
	public static void zoom2(final View v) {
		v.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				ImageView iv = null;
				if (v instanceof ImageView)
					iv = (ImageView) v;
				else
					iv = findFirstImageView((ViewGroup) v);
				if (iv != null) {
					if (iv instanceof CircularImageView) {
						String s = ((CircularImageView) iv).imageUrl;
						new ImageViewer(v.getContext(), iv,
								editURL(s)).show();
					} else
						new ImageViewer(iv.getContext(), iv).show();
				}
				return true;
			}
		});
	}

	/**
	 * Returns the app deep link when the app package named here is installed with a version code
	 * other than 432. It returns the web page when the package is not installed or has exactly
	 * that version code.
	 */
	public static String getFacebookPageUrl() {
		PackageManager packageManager = ctx.getPackageManager();
		String FACEBOOK_URL = "https://www.facebook.com/examplepage";
		String FACEBOOK_PAGE_ID = "000000000000000";
		try {
			int versionCode = packageManager.getPackageInfo(
					"com.facebook.katana", 0).versionCode;
			if (versionCode != 432)
				return "fb://page/" + FACEBOOK_PAGE_ID;
			else
				return FACEBOOK_URL;
		} catch (PackageManager.NameNotFoundException e) {
			return FACEBOOK_URL;
		}
	}

	/**
	 * Applies the same rule as the method above, for its own package and user name.
	 */
	public static String getTwitterPageUrl() {
		PackageManager packageManager = ctx.getPackageManager();
		String TWITTER_URL = "http://twitter.com/exampleuser";
		String TWITTER_PAGE_NAME = "exampleuser";
		try {
			int versionCode = packageManager.getPackageInfo("com.twitter.android", 0).versionCode;
			if (versionCode != 432)
				return "twitter://user?screen_name=" + TWITTER_PAGE_NAME;
			else
				return TWITTER_URL;
		} catch (PackageManager.NameNotFoundException e) {
			return TWITTER_URL;
		}
	}

	/**
	 * Shows a bundled HTML asset in a WebView inside a cancelable dialog; any error is ignored.
	 */
	public static void Thanks(final Activity a) {
		try {
			WebView wv = new WebView(a);
			wv.loadUrl("file:///android_asset/thanks.html");
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(a);
			alertDialogBuilder.setCancelable(true);
			alertDialogBuilder.setPositiveButton("Close", new CancelListener());
			alertDialogBuilder.setTitle("Thanks");
			alertDialogBuilder.setView(wv);
			AlertDialog alert = alertDialogBuilder.create();
			alert.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Forces true when the audio flag is on, and otherwise returns the caller's value.
	 */
	public static boolean getAudioBool(boolean key) {
		if (GB.getBool(ctx, "play_video_with_audio_check"))
			key = true;
		return key;
	}

	/**
	 * Asked by the post header as it is made (its download option saves the media): whether the
	 * storage permission is still to be asked for. The header's context serves when none is set.
	 */
	public static boolean needsStoragePermission(View header) {
		// Only fills ctx when it is empty, so a context set earlier by setAcra is kept.
		if (ctx == null)
			ctx = header.getContext();
		return needsStoragePermission();
	}

	/**
	 * Runtime permissions do not exist below API 23, so the method returns false there. On API 23
	 * and above, checkSelfPermission is called through reflection on ctx. Any exception in the
	 * lookup, the call or the parsing leaves isPermission false, which reports the permission as
	 * still needed.
	 */
	private static boolean needsStoragePermission() {
		if (Build.VERSION.SDK_INT >= 23) {
			boolean isPermission = false;
			try {
				Method mCheckPermission = Activity.class.getMethod(
						"checkSelfPermission", new Class[] { String.class });
				Object resultObj = mCheckPermission
						.invoke(ctx,
								new Object[] { "android.permission.WRITE_EXTERNAL_STORAGE" });
				// The boxed result is parsed from its string form and compared with
				// PERMISSION_GRANTED, which is 0.
				int result = Integer.parseInt(resultObj.toString());
				if (result == PackageManager.PERMISSION_GRANTED)
					isPermission = true;
			} catch (Exception f) {
			}
			if (!isPermission)
				return true;
		}
		return false;
	}
	
	/**
	 * Configures the version manager completely before calling checkVersion.
	 */
	public static void Wverion(Activity a) {
		WVersionManager versionManager = new WVersionManager(a);
		versionManager
				.setVersionContentUrl(HostSettings.url("http://updates.example/wp-content/uploads/version.txt"));
		versionManager.setUpdateNowLabel(a.getResources().getString(
				chats_dialog_old_update));
		versionManager.setRemindMeLaterLabel(a.getResources().getString(
				remind_me_later));
		versionManager.setIgnoreThisVersionLabel(a.getResources().getString(
				android.R.string.cancel));
		versionManager.setUpdateUrl(urlDownload);
		versionManager.checkVersion();
	}

	/**
	 * Any exception from the version check or the changelog is swallowed, so the calling activity
	 * carries on. The changelog dialog shows only when Changelog reports a first run.
	 */
	public static void checkVersion(Activity a) {
		try {
			GBActivity = a;
			Wverion(a);
			Changelog cl = new Changelog(a);
			if (cl.firstRun())
				cl.getLogDialog().show();
		} catch (Exception im) {
		}
	}

	public static int getGBSettingsId() {
		return getID("GB_Mods", "string", ctx);
	}

	public static int getGBSettingsLayout() {
		return getlayout("gb_settings_button_navbar", ctx);
	}

	/**
	 * Each part has its own check. With the icon check on, v must contain search_bar_glyph holding
	 * a drawable, and the tinted drawable is also set as that view's background.
	 */
	public static void ThemeSearchChats(View v) {
		if (getBool(v.getContext(), "search_icon_chats_color_check")) {
			ImageView i = (ImageView) v.findViewById(search_bar_glyph);
			Drawable d = i.getDrawable();
			d.setColorFilter(getIntfromKey(v.getContext(),
					"search_icon_chats_color_picker"), Mode.SRC_ATOP);
			i.setBackgroundDrawable(d);
		}
		if (getBool(v.getContext(), "search_text_chats_color_check")) {
			TextView t = (TextView) v.findViewById(android.R.id.text1);
			t.setTextColor(getIntfromKey(v.getContext(),
					"search_text_chats_color_picker"));
		}
	}

	/**
	 * Colours the view only when its text equals the inbox suggestion header string.
	 */
	public static void SuggestionsColorChats(String text, TextView tv) {
		if (getBool(tv.getContext(), "chats_contacts_names_color_check")) {
			if (tv.getContext().getResources()
					.getString(direct_inbox_suggestion_header).equals(text))
				tv.setTextColor(getIntfromKey(tv.getContext(),
						"chats_contacts_names_color_picker"));
		}
	}

	public static void MessagesColorChats(TextView tv, View v) {
		if (getBool(tv.getContext(), "chats_contacts_names_color_check"))
			tv.setTextColor(getIntfromKey(tv.getContext(),
					"chats_contacts_names_color_picker"));
		paintGradient(v.getContext(), v, "chats_bg_odd_color_check", "chats_background_gd_bg_mode");
	}

	public static void DateChatsColor(TextView tv) {
		if (getBool(ctx, "chats_date_color_check"))
			tv.setTextColor(getIntfromKey(ctx, "chats_date_color_picker"));
	}

	public static void subtitleSuggestionsChatsColor(TextView tv) {
		String key = "chats_msg_color_picker";
		if (getBool(ctx, key.replace("_picker", "_check")))
			tv.setTextColor(getIntfromKey(ctx, key));
	}

	/**
	 * Always sets the composer camera drawable, tinting it only when the check is on. v must
	 * contain the camera icon view.
	 */
	public static void CameraInInputChat(View v) {
		ImageView iv = (ImageView) v.findViewById(getID(
				"direct_row_thread_composer_button_text_camera_mode_icon",
				"id", ctx));
		Drawable d = v.getContext().getResources()
				.getDrawable(unified_inbox_composer_camera_morph);
		if (getBool(v.getContext(), "camera_ininput_chat_check")) {
			d.setColorFilter(getIntfromKey(v.getContext(),
					"camera_ininput_chat_picker"), Mode.SRC_ATOP);
			iv.setImageDrawable(d);
		} else
			iv.setImageDrawable(d);
	}

	public static void typingColorChat(TextView tv) {
		if (getBool(tv.getContext(), "typing_mod_chat_check"))
			tv.setTextColor(getIntfromKey(tv.getContext(),
					"typing_mod_chat_picker"));
	}

	public static void IconMuteColorChats(ImageView tv) {
		if (getBool(tv.getContext(), "chats_mute_icon_color_check"))
			tv.setColorFilter(getIntfromKey(tv.getContext(),
					"chats_mute_icon_color_picker"), Mode.SRC_ATOP);
	}

	/**
	 * NEW_TASK lets ctx, which may not be an Activity, start the permission screen.
	 */
	public static void check_Permission() {
		Intent i = new Intent(ctx, PermissionDialog.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}

	public static void startGBsettings() {
		Intent i = new Intent(ctx, GBPreference.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}

	public static void PreviewUrl(Activity a, String url) {
		if (url != null) {
			if (url.contains("cache_prefix")) {
				Intent img = new Intent(a, ImageActivity.class);
				img.putExtra("url", url);
				a.startActivity(img);
			} else {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);

					intent.setDataAndType(Uri.parse(url), "video/*");

					a.startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(a,
							getID("GBNOVA", "string", ctx),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * The picker colour replaces i only when the check is on and NameColorComments equals "2".
	 */
	public static int CommentsNameColor(int i) {
		if (GB.getBool(ctx, "name_color_comments_check")
				&& NameColorComments != null) {
			if (NameColorComments.equals("2")) {
				i = GB.getIntfromKey(ctx, "name_color_comments_picker");
			}
		}
		return i;
	}

	public static void CommentsDateColor(TextView tv) {
		if (getBool(ctx, "date_color_comments_check"))
			tv.setTextColor(getIntfromKey(ctx, "date_color_comments_picker"));
	}

	public static void CommentsReplyColor(TextView tv) {
		if (getBool(ctx, "reply_color_comments_check"))
			tv.setTextColor(getIntfromKey(ctx, "reply_color_comments_picker"));
	}

	public static void CommentsLikeCountColor(TextView tv) {
		if (getBool(ctx, "likecount_color_comments_check"))
			tv.setTextColor(getIntfromKey(ctx, "likecount_color_comments_picker"));
	}

	/**
	 * The link colour is set without checking the flag, so it takes the stored picker value, or -1
	 * when none is stored. The text colour still needs the check.
	 */
	public static void CommentsCommentColor(TextView tv) {
		tv.setLinkTextColor(getIntfromKey(ctx, "name_color_comments_picker"));
		if (getBool(ctx, "comment_color_comments_check"))
			tv.setTextColor(getIntfromKey(ctx, "comment_color_comments_picker"));
	}

	/**
	 * MULTIPLY filters the drawable in place, and it is returned so the call can be used inline.
	 */
	public static Drawable loadMoreComments(Drawable drawable) {
		if (getBool(ctx, "loadmore_color_comments_check"))
			drawable.setColorFilter(getIntfromKey(ctx, "loadmore_color_comments_picker"), Mode.MULTIPLY);
		return drawable;
	}

	/**
	 * Resolves an icon colour by trying a series of views, identified by id, tag or content
	 * description, in order. The first branch whose flag is on and whose view matches sets i, and
	 * later branches are skipped. For example, the like button with its flag on and no earlier
	 * match returns the like bar colour. Views that match nothing keep i.
	 */
	public static int LikeComments(int i, ImageView iv) {
		boolean key = getBool(iv.getContext(), "home_bottom_icons_color_picker");
		if (key && iv.getId() == GB.tab_icon) {
			i = GB.getIntfromKey(iv.getContext(), "home_bottom_icons_color_picker");
		} else {
			key = getBool(iv.getContext(), "camera_ininput_chat_check");
			if (key && iv.getId() == GB
					.getID("direct_row_thread_composer_button_text_camera_mode_icon", "id", iv.getContext())) {
				i = GB.getIntfromKey(iv.getContext(), "camera_ininput_chat_picker");
			} else {
				key = getBool(iv.getContext(), "comment_bar_color_main_picker");
				if (key && iv.getId() == row_feed_button_comment) {
					i = GB.getIntfromKey(iv.getContext(), "comment_bar_color_main_picker");
				} else {
					key = getBool(iv.getContext(), "share_bar_color_main_picker");
					if (key && iv.getId() == row_feed_button_share) {
						i = GB.getIntfromKey(iv.getContext(), "share_bar_color_main_picker");
					} else {
						key = getBool(iv.getContext(), "like_bar_color_main_picker");
						if (key && iv.getId() == row_feed_button_like) {
							i = GB.getIntfromKey(iv.getContext(), "like_bar_color_main_picker");
						} else {
							key = getBool(iv.getContext(), "save_bar_color_main_picker");
							if (key && iv.getId() == row_feed_button_save) {
								i = GB.getIntfromKey(iv.getContext(), "save_bar_color_main_picker");
							} else {
								key = getBool(iv.getContext(), "home_header_icons_color_picker");
								if (key && iv.getId() == action_bar_inbox_icon) {
									i = GB.getIntfromKey(iv.getContext(), "home_header_icons_color_picker");
								} else {
									key = getBool(iv.getContext(), "Profile_tabs_icons_color_picker");
									if (iv.getTag() != null && key
											&& iv.getTag().equals(
													"profile_tab_icon")) {
										i = GB.getIntfromKey(iv.getContext(),
												"Profile_tabs_icons_color_picker");
									} else {
										// The remaining branches compare the content description,
										// so a null description ends the search here.
										if (iv.getContentDescription() != null) {
											key = getBool(iv.getContext(), "Profile_header_icons_color_picker");
											if (key && iv.getContentDescription().equals(
													"profile_color")) {
												i = GB.getIntfromKey(iv.getContext(), "Profile_header_icons_color_picker");
											} else {
												key = getBool(iv.getContext(), "like_color_comments_check");
												if (key && iv
														.getContentDescription()
														.equals("edit")) {
													i = GB.getIntfromKey(iv.getContext(),
															"like_color_comments_picker");
												} else {
													key = getBool(iv.getContext(), "home_header_insta_icons_color_picker");
													if (key && iv.getContentDescription()
															.equals("logo")) {
														i = GB.getIntfromKey(iv.getContext(),
																"home_header_insta_icons_color_picker");
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return i;
	}

	/**
	 * Selected-state counterpart of LikeComments. It uses the same order with the selected tab
	 * keys, has no camera or header-logo branches, and its comments-like branch checks the content
	 * description for null itself.
	 */
	public static int LikeComments2(int i, ImageView iv) {
		boolean key = getBool(iv.getContext(), "home_bottom_sel_icons_color_picker");
		if (key && iv.getId() == GB.tab_icon) {
			i = GB.getIntfromKey(iv.getContext(), "home_bottom_sel_icons_color_picker");
		} else {
			key = getBool(iv.getContext(), "comment_bar_color_main_picker");
			if (key && iv.getId() == row_feed_button_comment) {
				i = GB.getIntfromKey(iv.getContext(), "comment_bar_color_main_picker");
			} else {
				key = getBool(iv.getContext(), "share_bar_color_main_picker");
				if (key && iv.getId() == row_feed_button_share) {
					i = GB.getIntfromKey(iv.getContext(), "share_bar_color_main_picker");
				} else {
					key = getBool(iv.getContext(), "like_bar_color_main_picker");
					if (key && iv.getId() == row_feed_button_like) {
						i = GB.getIntfromKey(iv.getContext(), "like_bar_color_main_picker");
					} else {
						key = getBool(iv.getContext(), "save_bar_color_main_picker");
						if (key && iv.getId() == row_feed_button_save) {
							i = GB.getIntfromKey(iv.getContext(), "save_bar_color_main_picker");
						} else {
							key = getBool(iv.getContext(), "home_header_icons_color_picker");
							if (key && iv.getId() == action_bar_inbox_icon) {
								i = GB.getIntfromKey(iv.getContext(),
										"home_header_icons_color_picker");
							} else {
								key = getBool(iv.getContext(), "Profile_tabs_icons_sel_color_picker");
								if (iv.getTag() != null && key
										&& iv.getTag().equals(
												"profile_tab_icon")) {
									i = GB.getIntfromKey(iv.getContext(),
											"Profile_tabs_icons_sel_color_picker");
								} else {
									key = getBool(iv.getContext(), "like_color_comments_check");
									if (key && iv.getContentDescription() != null
											&& iv.getContentDescription()
													.equals("edit")) {
										i = GB.getIntfromKey(iv.getContext(),
												"like_color_comments_picker");
									}
								}
							}
						}
					}
				}
			}
		}
		return i;
	}

	public static void CommentsBG(View tv) {
		paintGradient(tv.getContext(), tv, "comments_bg_color_comments_check", "comments_gd_bg_mode");
	}

	public static int CommentsSelectedBG(int tv) {
		if (getBool(ctx, "select_comment_color_comments_check"))
			tv = GB.getIntfromKey(ctx, "select_comment_color_comments_picker");
		return tv;
	}

	/**
	 * Text and hint share one colour flag, and the background has a separate flag.
	 */
	public static void HintComments(AutoCompleteTextView c) {
		if (getBool(c.getContext(), "inputtext_color_comments_check")) {
			c.setHintTextColor(getIntfromKey(c.getContext(), "inputtext_color_comments_picker"));
			c.setTextColor(getIntfromKey(c.getContext(), "inputtext_color_comments_picker"));
		}
		if (getBool(c.getContext(), "input_color_comments_check")) {
			c.setBackgroundColor(getIntfromKey(c.getContext(), "input_color_comments_picker"));
		}
	}

	/**
	 * With the flag on, iv must contain input_bg_bottom as a LinearLayout; the shared divider,
	 * when present, gets the same colour.
	 */
	public static void Input2Comments(View iv) {
		if (getBool(ctx, "input_color_comments_check")) {
			LinearLayout f = (LinearLayout) iv.findViewById(input_bg_bottom);
			f.setBackgroundColor(getIntfromKey(iv.getContext(), "input_color_comments_picker"));
			if (divider(iv) != null) {
				divider(iv).setBackgroundColor(getIntfromKey(iv.getContext(), "input_color_comments_picker"));
			}
		}
	}

	/**
	 * The picker key is gated by its "_check" flag through getBool, and only ImageViews are
	 * tinted.
	 */
	public static void DirectComments(View v) {
		if (getBool(v.getContext(), "comments_icons_bar_color_comments_picker")) {
			if (v instanceof ImageView) {
				ImageView imageView = (ImageView) v;
				imageView.setColorFilter(getIntfromKey(v.getContext(), "comments_icons_bar_color_comments_picker"));
			}
		}
	}

	public static void SendComments(ImageView iv) {
		Drawable d = (Drawable) iv.getDrawable();
		if (getBool(iv.getContext(), "send_color_comments_picker") && d != null)
			d.setColorFilter(getIntfromKey(iv.getContext(), "send_color_comments_picker"), Mode.SRC_ATOP);
	}

	public static void SendComments(TextView iv) {
		if (getBool(iv.getContext(), "send_color_comments_picker") && iv != null)
			iv.setTextColor(getIntfromKey(iv.getContext(), "send_color_comments_picker"));
	}

	public static int IconsCommentsHeader(int i) {
		if (getBool(ctx, "comments_icons_bar_color_comments_check"))
			i = GB.getIntfromKey(ctx, "comments_icons_bar_color_comments_picker");
		return i;
	}

	public static void TitleCommentsHeader(ActionBar tv) {
		HeaderCommentsBG(tv);
		if (getBool(ctx, "comments_icons_bar_color_comments_check")) {
			tv.iconView.setColorFilter(getIntfromKey(ctx, "comments_icons_bar_color_comments_picker"));
			tv.titleView.setTextColor(getIntfromKey(ctx, "comments_icons_bar_color_comments_picker"));
		}
	}

	/**
	 * 98765 is the sentinel HeaderCommentsBG(int) returns when the comments bar check is on.
	 * Seeing it here paints the gradient; any other value leaves the view alone.
	 */
	public static void HeaderCommentsModeBG(ViewGroup tv, int i) {
		if (i == 98765) {
			paintGradient(ctx, tv, "comments_bg_bar_color_comments_check",
					"comments_header_background_gd_bg_mode");
		}
	}

	public static void HeaderCommentsBG(ActionBar tv) {
		paintGradient(ctx, tv.container, "comments_bg_bar_color_comments_check",
				"comments_header_background_gd_bg_mode");
	}

	/**
	 * Replaces i with the sentinel 98765 when the check is on, so that a later
	 * HeaderCommentsModeBG call knows to paint.
	 */
	public static int HeaderCommentsBG(int i) {
		if (getBool(ctx, "comments_bg_bar_color_comments_check"))
			i = 98765;
		return i;
	}

	public static int HeaderCommentsBG2(int i) {
		if (getBool(ctx, "comments_bg_bar_color_comments_check"))
			i = GB.getIntfromKey(ctx, "comments_bg_bar_color_comments_picker");
		return i;
	}

	public static int getStatusColor(Activity a, String name) {
		return GB.getIntfromKey(a, name);
	}

	public static boolean getStatusBool(Activity a, String name) {
		return GB.getBool(a, name.replace("_picker", "_check"));
	}

	/**
	 * Applies only in an activity whose local class name contains "MainTabActivity". There, i ==
	 * 99 selects the chats keys and, on Lollipop and up with its flag on, also sets the navigation
	 * bar colour. Any other i uses the home status colour. The return value is the status bar
	 * colour, or i unchanged when nothing matched.
	 */
	public static int StatusNavColorChats(Activity window, int i) {
		if (window.getLocalClassName().contains("MainTabActivity")) {
			if (i == 99) {
				if (getBool(window, "chats_transparent_mode_sb_color_picker")) {
					Log.e("gbwa_trans_", "chats");
					if (getBool(window, "chats_transparent_mode_nav_color_picker")) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							window.getWindow().setNavigationBarColor(getIntfromKey(ctx, "chats_transparent_mode_nav_color_picker"));
						}
					}
					i = getIntfromKey(window, "chats_transparent_mode_sb_color_picker");
					return i;
				}
			} else {
				if (getBool(ctx, "home_transparent_mode_sb_color_picker")) {
					Log.e("gbwa_trans_", "home");
					i = getIntfromKey(ctx, "home_transparent_mode_sb_color_picker");
					return i;
				}
			}
		}
		Log.e("gbwa_trans_", "normal");
		return i;
	}

	public static int HomeTransparentColor(Context ctx, int i) {
		if (getBool(ctx, "home_transparent_mode_sb_color_picker")) {
			i = getIntfromKey(ctx, "home_transparent_mode_sb_color_picker");
		}
		return i;
	}

	public static void ChatsTrans(Activity a) {

		StatusBarUtil.applyStatusAndNavColorKeys(a,
				"chats_transparent_mode_sb_color_picker", "chats_transparent_mode_nav_color_picker");
	}

	/**
	 * Sets the navigation bar colour for the main tab activity on API 21 and up, when the nav
	 * check is on and a window is given.
	 */
	public static void StatusNavColorChats2(Activity a, Window window) {
		boolean key = getBool(a, "chats_transparent_mode_nav_color_check");
		if (key && a != null) {
			if (a.getLocalClassName().contains("MainTabActivity")) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					if (window != null)
						window.setNavigationBarColor(getIntfromKey(ctx, "chats_transparent_mode_nav_color_picker"));
				}
			}
		}
	}

	/**
	 * The two-argument form always sets a colour, falling back to i; the one-argument form leaves
	 * the view alone when the flag is off.
	 */
	public static void seeAllStoryMain(TextView tv, int i) {
		if (getBool(tv.getContext(), "home_story_seeall_color_picker"))
			tv.setTextColor(getIntfromKey(tv.getContext(), "home_story_seeall_color_picker"));
		else
			tv.setTextColor(i);
	}

	public static void seeAllStoryMain(TextView tv) {
		if (getBool(tv.getContext(), "home_story_seeall_color_picker"))
			tv.setTextColor(getIntfromKey(tv.getContext(), "home_story_seeall_color_picker"));
	}

	public static int PlayIconStoryMain(TextView tv, int i) {
		boolean key = getBool(tv.getContext(), "home_story_seeall_color_picker");
		if (key)
			i = getIntfromKey(tv.getContext(), "home_story_seeall_color_picker");
		return i;
	}

	public static void StoryTextMain(TextView tv) {
		if (tv != null) {
			if (getBool(tv.getContext(), "home_story_text_color_picker"))
				tv.setTextColor(getIntfromKey(tv.getContext(), "home_story_text_color_picker"));
		}
	}

	public static void StoryTextMain(TextView tv, int i) {
		boolean key = getBool(tv.getContext(), "home_story_text_color_picker");
		if (key)
			tv.setTextColor(getIntfromKey(tv.getContext(), "home_story_text_color_picker"));
		else
			tv.setTextColor(i);
	}

	public static void StoryBGMain(View tv) {
		paintGradient(tv.getContext(), tv, "home_story_bg_check", "home_story_background_gd_bg_mode");
	}

	/**
	 * Falls back to a plain background colour i when the story check is off.
	 */
	public static void StoryBGMain(RelativeLayout tv, int i) {
		boolean key = getBool(tv.getContext(), "home_story_bg_check");
		if (key)
			paintGradient(tv.getContext(), tv, "home_story_bg_check", "home_story_background_gd_bg_mode");
		else
			tv.setBackgroundColor(i);
	}

	public static void StoryBGMain(RecyclerView tv, int i) {
		boolean key = getBool(tv.getContext(), "home_story_bg_check");
		if (key)
			paintGradient(tv.getContext(), tv, "home_story_bg_check", "home_story_background_gd_bg_mode");
		else
			tv.setBackgroundColor(i);
	}

	/**
	 * getIntfromKey maps the check key to "home_story_bg_picker", the same flat colour that
	 * paintGradient uses.
	 */
	public static int UpdateNewsBGMain(Context tv, int i) {
		boolean key = getBool(tv, "home_story_bg_check");
		if (key)
			i = getIntfromKey(tv, "home_story_bg_check");
		return i;
	}

	public static int NameStoryMain(View tv, int i) {
		boolean key = getBool(tv.getContext(), "home_story_name_color_picker");
		if (key)
			i = getIntfromKey(tv.getContext(), "home_story_name_color_picker");
		return i;
	}

	public static int NameStoryProfile(View tv, int i) {
		boolean key = getBool(tv.getContext(), "Profile_followed_by_color_picker");
		if (key)
			i = getIntfromKey(tv.getContext(), "Profile_followed_by_color_picker");
		return i;
	}

	public static int NameViewingStoryMain(View tv, int i) {
		boolean key = getBool(tv.getContext(), "home_viewing_story_name_color_picker");
		if (key)
			i = getIntfromKey(tv.getContext(), "home_viewing_story_name_color_picker");
		return i;
	}

	public static void NameColorMain(TextView tv, int i) {
		boolean key = getBool(tv.getContext(), "name_header_post_color_home_picker");
		if (key)
			tv.setTextColor(getIntfromKey(tv.getContext(), "name_header_post_color_home_picker"));
		else
			tv.setTextColor(i);
	}

	public static void LocationColorMain(TextView tv, int i) {
		boolean key = getBool(tv.getContext(), "location_header_post_color_home_picker");
		if (key)
			tv.setTextColor(getIntfromKey(tv.getContext(), "location_header_post_color_home_picker"));
		else
			tv.setTextColor(i);
	}

	public static void LocationColorMain(TextView tv) {
		boolean key = getBool(tv.getContext(), "location_header_post_color_home_picker");
		if (key)
			tv.setTextColor(getIntfromKey(tv.getContext(), "location_header_post_color_home_picker"));
	}

	public static int LocationColorMain(Context tv, int i) {
		boolean key = getBool(tv, "location_header_post_color_home_picker");
		if (key)
			i = getIntfromKey(tv, "location_header_post_color_home_picker");
		return i;
	}

	public static void BGHeaderMain(View tv) {
		paintGradient(ctx, tv, "bg_header_post_color_home_check", "home_header_post_background_gd_bg_mode");
	}

	private static int divider = com.bririnix.android.R.id.divider;

	private static View divider(View tv) {
		return tv.findViewById(divider);
	}

	/**
	 * Paints the home header divider only when the view contains one.
	 */
	public static void paintHomeHeaderDivider(View tv) {
		if(divider(tv)!=null)
		paintGradient(tv.getContext(), divider(tv), "bg_header_post_color_home_check",
				"home_header_post_background_gd_bg_mode");
	}
	
	/**
	 * The first header view must exist and be a LinearLayout; the second is optional.
	 */
	public static void bgHeaderMain(View v) {
		LinearLayout frameLayout = (LinearLayout) v
				.findViewById(getID("row_feed_profile_header_bg", "id", v.getContext()));
		paintGradient(v.getContext(), frameLayout, "bg_header_post_color_home_check",
				"home_header_post_background_gd_bg_mode");
		FrameLayout frameLayout2 = (FrameLayout) v
				.findViewById(getID("row_feed_profile_header_bg2", "id", v.getContext()));
		if (frameLayout2 != null) {
			paintGradient(v.getContext(), frameLayout2, "bg_header_post_color_home_check",
					"home_header_post_background_gd_bg_mode");
		}
	}

	public static void MoreOptionsColorMain(ImageView imageView) {
		if (getBool(ctx, "option_btn_header_post_color_home_picker"))
			imageView.setColorFilter(getIntfromKey(ctx, "option_btn_header_post_color_home_picker"), Mode.MULTIPLY);
	}

	public static void BGRowMain(View tv) {
		paintGradient(tv.getContext(), tv, "home_bg_odd_color_check", "home_background_gd_bg_mode");
	}

	public static void DividerInsights(View tv) {
		View dividerView = tv.findViewById(Divider_Color);
		if (dividerView != null)
			paintGradient(tv.getContext(), dividerView, "home_bg_odd_color_check", "home_background_gd_bg_mode");
	}

	public static void LikeColorMain(TextView tv) {
		if (getBool(tv.getContext(), "likecount_color_home_picker")) {
			tv.setTextColor(getIntfromKey(tv.getContext(), "likecount_color_home_picker"));
		}
	}

	public static int LikeColorMain(Context tv, int i) {
		boolean key = getBool(tv, "likecount_color_home_picker");
		if (key)
			i = getIntfromKey(tv, "likecount_color_home_picker");
		return i;
	}

	public static void SeeCountColorMain(TextView tv) {
		if (getBool(tv.getContext(), "likecount_color_home_picker")) {
			tv.setTextColor(getIntfromKey(tv.getContext(), "likecount_color_home_picker"));
		}
	}

	public static int TranslationColorMain(Context tv, int i) {
		boolean key = getBool(tv, "translate_color_home_picker");
		if (key)
			i = getIntfromKey(tv, "translate_color_home_picker");
		return i;
	}

	public static int NameColorMain(Context tv, int i) {
		boolean key = getBool(tv, "name_color_home_picker");
		if (key)
			i = getIntfromKey(tv, "name_color_home_picker");
		return i;
	}

	public static int ViewAllCommentColorMain(Context tv, int i) {
		boolean key = getBool(tv, "viewallcomments_color_home_picker");
		if (key)
			i = getIntfromKey(tv, "viewallcomments_color_home_picker");
		return i;
	}

	public static void BGBarShareMain(View tv) {
		paintGradient(tv.getContext(), tv, "home_interaction_bg_color_check", "home_interaction_background_gd_bg_mode");
	}

	/**
	 * v may be either a check or a picker key, because getBool and getIntfromKey each derive the
	 * other name; for example, "x_picker" is gated by "x_check".
	 */
	public static void IconsBarShareMain(ImageView imageView, String v) {
		boolean key = getBool(imageView.getContext(), v);
		if (key)
			imageView.setColorFilter(getIntfromKey(imageView.getContext(), v), Mode.SRC_ATOP);
	}

	public static int TagColorMain(Context tv, int i) {
		boolean key = getBool(tv, "tag_color_home_picker");
		if (key)
			i = getIntfromKey(tv, "tag_color_home_picker");
		return i;
	}

	public static void DateColorMain(TextView tv) {
		if (getBool(tv.getContext(), "date_color_home_picker")) {
			tv.setTextColor(getIntfromKey(tv.getContext(), "date_color_home_picker"));
		}
	}

	public static int PostColorMain(Context tv, int i) {
		boolean key = getBool(tv, "comment_color_home_picker");
		if (key)
			i = getIntfromKey(tv, "comment_color_home_picker");
		return i;
	}

	public static int MoreColorMain(Context tv, int i) {
		boolean key = getBool(tv, "more_color_home_picker");
		if (key)
			i = getIntfromKey(tv, "more_color_home_picker");
		return i;
	}

	/**
	 * The picker key is gated by its check here, and paintGradient then tests the same flag again.
	 */
	public static void BottomColorMain(View iv) {
		boolean key = getBool(iv.getContext(), "home_bottom_bg_picker");
		if (key)
			paintGradient(iv.getContext(), iv, "home_bottom_bg_check", "home_bottom_background_gd_bg_mode");
	}

	public static void IconsBarMain(View iv) {
		boolean key = getBool(iv.getContext(), "home_header_icons_color_picker");
		if (iv instanceof ImageView) {
			if (key) {
				ImageView imageView = (ImageView) iv;
				imageView.setColorFilter(getIntfromKey(iv.getContext(), "home_header_icons_color_picker"));
			}
		}
	}

	public static void BarMain(ActionBar tv) {
		paintGradient(tv.container.getContext(), tv.container,
				"home_header_background_check", "home_header_background_gd_bg_mode");
	}

	/**
	 * Paints the header background and icon first, then the title. The container's context must be
	 * an Activity for the status bar call.
	 */
	public static void TitleHomeHeader(ActionBar tv) {
		HeaderHomeBG(tv);
		if (getBool(ctx, "home_header_icons_color_check")) {
			tv.titleView.setTextColor(getIntfromKey(ctx, "home_header_icons_color_picker"));
		}
		StatusBarUtil.applyStatusAndNavColorKeys((Activity) tv.container.getContext(),
				"home_transparent_mode_sb_color_picker", "home_transparent_mode_sb_color_picker");
	}

	public static void HeaderHomeBG(ActionBar tv) {
		if (getBool(ctx, "home_header_icons_color_check")) {
			tv.iconView.setColorFilter(getIntfromKey(ctx, "home_header_icons_color_picker"));
		}
		paintGradient(ctx, tv.container, "home_header_background_check", "home_header_background_gd_bg_mode");
	}

	/**
	 * Logs the int at error level under the tag "gbwa_".
	 */
	public static void Log(int i) {
		Log.e("gbwa_", String.valueOf(i));
	}

	public static void Log() {
	}

	/**
	 * Builds a description string; nothing is logged.
	 */
	public static String Log(Activity a) {
		return "LocalClassName = " + a.getLocalClassName() + " Window = " + a.getWindow();
	}

	/**
	 * Ends the app's own process immediately; nothing after this call runs.
	 */
	public static void Restart() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Clears every key in the manager's preferences with a synchronous commit.
	 */
	public static void RestorePrefsDefault(PreferenceActivity pa) {
		pa.getPreferenceManager().getSharedPreferences().edit().clear()
				.commit();
	}

	/**
	 * The dialog cannot be cancelled. OK hands the activity to RestoreAndRestartListener, and
	 * Cancel closes the dialog.
	 */
	public static void RestorePrefsDefaultdialog(final PreferenceActivity pa) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(pa);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton(android.R.string.ok, new RestoreAndRestartListener(pa));
		alertDialogBuilder.setNegativeButton(android.R.string.cancel, new CancelListener());
		alertDialogBuilder.setTitle("bririnix");
		alertDialogBuilder.setMessage(getID("reload_msg", "string", pa));
		AlertDialog alert = alertDialogBuilder.create();
		alert.show();
	}

	/**
	 * Returns "bririnix" for any package name; the value names the top folder on external storage.
	 */
	public static String GBWA() {
		if (ctx.getPackageName().contains(".insta")) {
		}
		return "bririnix";
	}

	/**
	 * mkdir creates only one level, so the loop creates the parents in order. For "saved" it makes
	 * <external>/bririnix, then .../Themes, then .../Themes/saved. Existing folders are left as
	 * they are, and failures are ignored.
	 */
	public static void CreateFolder(String folderName) {
		try {
			File sdcard = Environment.getExternalStorageDirectory();
			for (int i = 0; i <= 2; i++) {
				if (i == 0) {
					File NameFolder = new File(sdcard + "/" + GBWA());
					NameFolder.mkdir();
					continue;
				}
				if (i == 1) {
					File NameFolder = new File(sdcard + "/" + GBWA() + "/Themes");
					NameFolder.mkdir();
					continue;
				}
				if (i == 2) {
					File NameFolder = new File(sdcard + "/" + GBWA()
							+ "/Themes/" + folderName);
					NameFolder.mkdir();
				}
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Copies the preferences file from the app's shared_prefs folder to external storage at folder
	 * + fileName, so folder must end with "/". A missing source file or target folder ends
	 * silently, while other IO errors show a toast with the target path.
	 */
	public static void backupPrefs(Context context, String fileName, String folder) {
		CreateFolder("saved");
		File sharedPrefsFile = new File(context.getFilesDir(), "../shared_prefs/com.bririnix_gb.xml");
		File pathdata = Environment.getDataDirectory();
		String strdataxml = "data/" + context.getPackageName() + "/shared_prefs/com.bririnix_gb.xml";
		File dataxml = new File(pathdata, strdataxml);
		File backupFile = new File(Environment.getExternalStorageDirectory(),
				folder + fileName);
		FileChannel source, dest;
		try {
			source = new FileInputStream(sharedPrefsFile).getChannel();
			dest = new FileOutputStream(backupFile).getChannel();

			// transferFrom copies source.size() bytes into the target, starting at position 0.
			dest.transferFrom(source, 0, source.size());

			source.close();
			dest.close();

			GB.ShowToast(GB.getID("save_ok_msg", "string", context), context);
		} catch (FileNotFoundException e) {
			String error = e.getMessage();
		} catch (IOException e) {
			String error = e.getMessage();
			Toast.makeText(context,
					"Failed to Back up user prefs to "
							+ backupFile.getAbsolutePath() + " - " + error,
					Toast.LENGTH_SHORT).show();
		}
	}

	/** Puts a saved settings file (picked in the file explorer) in place of the settings, as loadThemeXml does a theme. */
	public static void restorePrefs(Context context, File backupFile) {
		// Creates the shared_prefs folder if it is absent, overwrites the file, then asks whether
		// to apply. A SharedPreferences object that is already loaded keeps its cached values, so
		// the copy takes effect only once the file is read again.
		File sharedPrefsFile = new File(context.getFilesDir(), "../shared_prefs/com.bririnix_gb.xml");
		sharedPrefsFile.getParentFile().mkdirs();
		try {
			copyDirectory(backupFile, sharedPrefsFile);
			GB.ShowToast(restore_ok_msg(), context);
			DialogToApply(context);
		} catch (IOException e) {
			GB.ShowToast(restore_error_msg0(), context);
		}
	}

	/**
	 * The file that backupPrefs writes for sharing.
	 */
	public static File getThemeFile() {
		return new File(Environment.getExternalStorageDirectory(), GBWA()
				+ "/Themes/share/bririnixTheme.xml");
	}

	/**
	 * Backs up the settings into the share folder and sends that single file through a chooser;
	 * this variant also fills the recipient field. Exceptions are ignored.
	 */
	public static void ShareThemeDEV(Activity a) {
		try {
			CreateFolder("share");
			backupPrefs(a, "bririnixTheme.xml", GBWA() + "/Themes/share/");
			Intent emailIntent = new Intent("android.intent.action.SEND_MULTIPLE");
			emailIntent.setType("message/rfc822");
			ArrayList<Uri> uris = new ArrayList<Uri>();

			String paths[] = { getThemeFile().toString() };
			for (int i = 0; i < paths.length; i++) {
				File file = new File(paths[i]);
				Uri u = Uri.fromFile(file);
				uris.add(u);
			}

			emailIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
			emailIntent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "themes@mail.example" });
			emailIntent
					.putExtra(Intent.EXTRA_SUBJECT, "theme by bririnix");
			emailIntent.putExtra(Intent.EXTRA_TEXT, "");

			a.startActivity(Intent.createChooser(emailIntent, "Share Theme"));
		} catch (Exception e) {
		}
	}

	/**
	 * Same as ShareThemeDEV, but without a recipient.
	 */
	public static void ShareTheme(Activity a) {
		try {
			CreateFolder("share");
			backupPrefs(a, "bririnixTheme.xml", GBWA() + "/Themes/share/");
			Intent emailIntent = new Intent("android.intent.action.SEND_MULTIPLE");
			emailIntent.setType("message/rfc822");
			ArrayList<Uri> uris = new ArrayList<Uri>();

			String paths[] = { getThemeFile().toString() };
			for (int i = 0; i < paths.length; i++) {
				File file = new File(paths[i]);
				Uri u = Uri.fromFile(file);
				uris.add(u);
			}

			emailIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
			emailIntent
					.putExtra(Intent.EXTRA_SUBJECT, "theme by bririnix");
			emailIntent.putExtra(Intent.EXTRA_TEXT, "");

			a.startActivity(Intent.createChooser(emailIntent, "Share Theme"));
		} catch (Exception e) {
		}
	}

	/**
	 * With the dark settings theme, the title and the name field switch to black text. The dialog
	 * cannot be dismissed with back, and OK hands the name field to SaveThemeListener.
	 */
	public static void DialogSaveTheme(final Activity a) {
		int layoutId = getID("editbox_dialog", "layout", a);
		AlertDialog.Builder alertDialogBuilder;
		AlertDialog alert;
		LayoutInflater li = LayoutInflater.from(a);
		View view = li.inflate(layoutId, null);
		alertDialogBuilder = new AlertDialog.Builder(a);
		alertDialogBuilder.setView(view);
		EditText nameField = (EditText) view.findViewById(getID("etname", "id", a));
		TextView title = (TextView) view.findViewById(android.R.id.title);
		if (getBool(a, "dark_prefs_theme_check")) {
			title.setTextColor(Color.BLACK);
			nameField.setTextColor(Color.BLACK);
		}

		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok,
						new SaveThemeListener(a, nameField))
				.setNegativeButton(android.R.string.cancel, new DismissListener());
		alert = alertDialogBuilder.create();
		alert.show();
	}

	/**
	 * Opens the XML file picker. The result comes back to the activity's onActivityResult with
	 * request code 6384.
	 */
	public static void LoadTheme(Activity a) {
		try {
			Intent intent = new Intent(a, XMLXplorerActivity.class);
			intent.setAction("android.intent.action.GET_CONTENT");
			intent.putExtra("FILTER", ".xml");
			a.startActivityForResult(intent, 6384);
		} catch (Exception e) {
		}
	}

	/**
	 * Asks whether to apply a restored or loaded theme; any failure while building or showing the
	 * dialog is ignored.
	 */
	public static void DialogToApply(Context a) {
		try {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(a);
			alertDialogBuilder.setCancelable(true);
			alertDialogBuilder.setPositiveButton(android.R.string.ok, new ApplyThemeListener());
			alertDialogBuilder.setNegativeButton(android.R.string.cancel, new CancelListener());
			alertDialogBuilder.setTitle(getID("reload_title", "string", a));
			alertDialogBuilder.setMessage(getID("reload_msg", "string", a));
			AlertDialog alert = alertDialogBuilder.create();
			alert.show();
		} catch (Exception e) {
		}
	}

	/**
	 * The notification rows, header, dividers and icons below each read their own Notifications_
	 * keys.
	 */
	public static void paintNotificationsBg(View view) {
		paintGradient(view.getContext(), view, "Notifications_bg_odd_color_check", "Notifications_background_gd_bg_mode");
	}

	public static void paintNotificationsHeaderBg(FrameLayout view) {
		paintGradient(view.getContext(), view, "Notifications_header_background_check",
				"Notifications_header_background_gd_bg_mode");
	}

	/**
	 * Casts the container's context to Activity for the status bar call, then tints the icon and
	 * paints the background under the home header keys.
	 */
	public static void HeaderNotifaicationsBG(ActionBar tv) {
		StatusBarUtil.applyStatusAndNavColorKeys((Activity) tv.container.getContext(),
				"home_transparent_mode_sb_color_picker", "home_transparent_mode_nav_color_picker");
		if (getBool(tv.iconView.getContext(), "home_header_icons_color_check")) {
			tv.iconView.setColorFilter(getIntfromKey(tv.iconView.getContext(), "home_header_icons_color_picker"));
		}
		paintGradient(tv.container.getContext(), tv.container,
				"home_header_background_check", "home_header_background_gd_bg_mode");
	}

	public static void setHomeHeaderTextColor(TextView textView) {
		if (getBool(textView.getContext(), "home_header_icons_color_picker"))
			textView.setTextColor(getIntfromKey(textView.getContext(), "home_header_icons_color_picker"));
	}

	/**
	 * Uses the notifications status colour when its flag is on, and otherwise i. context must be
	 * an Activity for the cast.
	 */
	public static void applyNotificationsTransparent(Context context, int i) {
		String Prefs = "";
		if (GB.getBool(context, "Notifications_transparent_mode_sb_color_picker")) {
			Prefs = "Notifications_transparent_mode_sb_color_picker";
			i = GB.getIntfromKey(context, Prefs);
		}
		StatusBarUtil.applyStatusAndNavColors((Activity) context, i,
				"Notifications_transparent_mode_nav_color_picker");
	}

	public static void setNotificationsHeaderTextColor(TextView textView) {
		if (getBool(textView.getContext(), "Notifications_header_icons_color_picker"))
			textView.setTextColor(getIntfromKey(textView.getContext(), "Notifications_header_icons_color_picker"));
	}

	public static void setNotificationsTitleColor(TextView textView) {
		if (textView != null) {
			if (getBool(textView.getContext(), "Notifications_title_color_picker"))
				textView.setTextColor(getIntfromKey(textView.getContext(), "Notifications_title_color_picker"));
		}
	}

	/**
	 * Paints the divider only when the row contains one.
	 */
	public static void paintNotificationsDivider(View v) {
		final View dividerView = v.findViewById(Divider_Color);
		if (dividerView != null)
			paintGradient(v.getContext(), dividerView, "Notifications_bg_odd_color_check", "Notifications_background_gd_bg_mode");
	}

	public static void tintNotificationsIcon(ImageView view, Drawable drawable) {
		if (getBool(view.getContext(), "Notifications_title_color_picker") && drawable != null)
			drawable.setColorFilter(getIntfromKey(view.getContext(), "Notifications_title_color_picker"),
					android.graphics.PorterDuff.Mode.SRC_IN);
	}

	public static int getNotificationsDateColor(Context context, int i) {
		if (getBool(context, "Notifications_date_color_picker")) {
			i = getIntfromKey(context, "Notifications_date_color_picker");
		}
		return i;
	}

	public static int getNotificationsNamesColor(Context context, int i) {
		if (getBool(context, "Notifications_contacts_names_color_picker")) {
			i = getIntfromKey(context, "Notifications_contacts_names_color_picker");
		}
		return i;
	}

	public static void setNotificationsFollowButtonTint(TextView textView) {
		if (getBool(textView.getContext(), "Notifications_follow_btn_color_picker")) {
			Drawable drawable = textView.getBackground();
			if (drawable != null)
				drawable.setColorFilter(getIntfromKey(textView.getContext(), "Notifications_follow_btn_color_picker"),
						android.graphics.PorterDuff.Mode.SRC_IN);
		}
	}

	/**
	 * Drawable and view ids fixed at class load and compared with the ids callers pass in.
	 */
	private static int unified_inbox_composer_camera_morph = com.bririnix.android.R.drawable.unified_inbox_composer_camera_morph,
			rounded_bubble_background_grey = com.bririnix.android.R.drawable.rounded_bubble_background_grey,
			bg_selectable_light_gray = com.bririnix.android.R.drawable.bg_selectable_light_gray,
			rounded_bubble_background_white = com.bririnix.android.R.drawable.rounded_bubble_background_white,
			rounded_bubble_background_white2 = com.bririnix.android.R.drawable.rounded_bubble_background_white2,
			nav_info = com.bririnix.android.R.drawable.nav_info,
			secondary_button_selector = com.bririnix.android.R.drawable.secondary_button_selector;
	/**
	 * Unqualified R resolves to this package's R class.
	 */
	private static int add = R.id.action_container;
	private static int input_bg_bottom = com.bririnix.android.R.id.input_bg_bottom;
	private static int rounded_gray_rectangle3 = com.bririnix.android.R.drawable.rounded_gray_rectangle3,
			rounded_gray_rectangle = com.bririnix.android.R.drawable.rounded_gray_rectangle;
	private static int direct_inbox_footer_icon = com.bririnix.android.R.id.direct_inbox_footer_icon;
	private static int media_option_button = com.bririnix.android.R.id.media_option_button;
	private static int tab_icon = com.bririnix.android.R.id.tab_icon;
	private static int action_bar_inbox_icon = com.bririnix.android.R.id.action_bar_inbox_icon,
			row_feed_button_comment = com.bririnix.android.R.id.row_feed_button_comment,
			row_feed_button_like = com.bririnix.android.R.id.row_feed_button_like,
			row_feed_button_save = com.bririnix.android.R.id.row_feed_button_save,
			row_feed_button_share = com.bririnix.android.R.id.row_feed_button_share;
	private static int search_bar_glyph = com.bririnix.android.R.id.search_bar_glyph;

	/**
	 * b false shows the unfollow text and b true shows textRes, and each state has its own colour
	 * flag.
	 */
	public static void FollowText(TextView tv, boolean b, int textRes) {
		if (b == false) {
			tv.setText(unfollow);
			if (GB.getBool(tv.getContext(), "Notifications_unfollow_btn_text_color_picker")) {
				tv.setTextColor(GB.getIntfromKey(tv.getContext(), "Notifications_unfollow_btn_text_color_picker"));
			}
		} else {
			tv.setText(textRes);
			if (GB.getBool(tv.getContext(), "Notifications_follow_btn_text_color_picker")) {
				tv.setTextColor(GB.getIntfromKey(tv.getContext(), "Notifications_follow_btn_text_color_picker"));
			}
		}
	}

	/**
	 * MULTIPLY filters the drawable in place, and the same drawable is returned.
	 */
	public static Drawable tintNotificationsLoadMore(Context c, Drawable drawable) {
		if (getBool(c, "loadmore_color_Notifications_picker"))
			drawable.setColorFilter(getIntfromKey(c, "loadmore_color_Notifications_picker"), Mode.MULTIPLY);
		return drawable;
	}

	private static int group_title = com.bririnix.android.R.id.group_title;

	/**
	 * With the flag on, the view must contain both title views, since neither is checked for null.
	 */
	public static void setNotificationsGroupTitle(View view) {
		if (getBool(view.getContext(), "Notifications_title_color_picker")) {
			TextView title = (TextView) view.findViewById(group_title);
			TextView subtitle = (TextView) view.findViewById(
					getID("row_newsfeed_group_subtitle", "id", view.getContext()));
			subtitle.setTextColor(GB.getIntfromKey(view.getContext(), "Notifications_title_color_picker"));
			title.setTextColor(GB.getIntfromKey(view.getContext(), "Notifications_title_color_picker"));
		}
	}

	public static void paintProfileBg(View v) {
		paintGradient(v.getContext(), v, "Profile_bg_odd_color_check", "Profile_background_gd_bg_mode");
	}

	public static void DividerInsightsProfile(View tv) {
		if(divider(tv)!=null)
		paintGradient(tv.getContext(), divider(tv), "Profile_bg_odd_color_check", "Profile_background_gd_bg_mode");
	}

	public static void paintProfileTabsBg(View view) {
		paintGradient(view.getContext(), view, "Profile_tabs_bg_odd_color_check", "Profile_tabs_background_gd_bg_mode");
	}

	public static void paintProfilePostsBg(View view) {
		paintGradient(view.getContext(), view, "Profile_posts_bg_odd_color_check",
				"Profile_posts_background_gd_bg_mode");
	}

	private static int Divider_Color = com.bririnix.android.R.id.Divider_Color;

	/**
	 * Each divider is optional and takes the background of its own section.
	 */
	public static void paintProfileDividers(View view) {
		final View firstDivider = view.findViewById(Divider_Color);
		if (firstDivider != null)
			paintGradient(view.getContext(), firstDivider, "Profile_bg_odd_color_check", "Profile_background_gd_bg_mode");

		final View secondDivider = view.findViewById(Divider_Color2);
		if (secondDivider != null)
			paintGradient(view.getContext(), secondDivider, "Profile_posts_bg_odd_color_check",
					"Profile_posts_background_gd_bg_mode");
	}

	public static void paintProfileDivider(View view) {
		if(divider(view)!=null)
		paintGradient(view.getContext(), divider(view), "Profile_bg_odd_color_check", "Profile_background_gd_bg_mode");
	}

	/**
	 * Icon and title share the header icons flag, while the background has its own check.
	 */
	public static void paintProfileHeader(ActionBar tv) {
		if (getBool(tv.container.getContext(), "Profile_header_icons_color_picker")) {
			if (tv.iconView != null)
				tv.iconView.setColorFilter(getIntfromKey(tv.container.getContext(), "Profile_header_icons_color_picker"));
		}
		if (getBool(tv.titleView.getContext(), "Profile_header_icons_color_picker")) {
			if (tv.titleView != null)
				tv.titleView.setTextColor(getIntfromKey(tv.titleView.getContext(), "Profile_header_icons_color_picker"));
		}
		if (tv.container != null)
			paintGradient(tv.container.getContext(), tv.container, "Profile_header_background_check",
					"Profile_header_background_gd_bg_mode");
	}

	public static void setProfileHeaderTextColor(TextView tv) {
		if (getBool(tv.getContext(), "Profile_header_icons_color_picker"))
			tv.setTextColor(getIntfromKey(tv.getContext(), "Profile_header_icons_color_picker"));
	}

	public static int getProfileHeaderIconColor(Context tv, int i) {
		if (getBool(tv, "Profile_header_icons_color_picker")) {
			i = getIntfromKey(tv, "Profile_header_icons_color_picker");
		}
		return i;
	}

	/**
	 * With the flag on, view must contain the posts and following title views, and textView gets
	 * the same colour.
	 */
	public static void setProfileFollowCountsColor(View view, TextView textView) {
		if (getBool(view.getContext(), "Profile_f_f_p_color_picker")) {
			TextView posts = (TextView) view.findViewById(
					getID("row_profile_header_textview_photos_title", "id", view.getContext()));
			TextView following = (TextView) view.findViewById(
					getID("row_profile_header_textview_following_title", "id", view.getContext()));
			textView.setTextColor(getIntfromKey(textView.getContext(), "Profile_f_f_p_color_picker"));
			posts.setTextColor(getIntfromKey(textView.getContext(), "Profile_f_f_p_color_picker"));
			following.setTextColor(getIntfromKey(textView.getContext(), "Profile_f_f_p_color_picker"));
		}
	}

	public static void setProfileCountsColor(TextView tv) {
		if (getBool(tv.getContext(), "Profile_f_f_p_counts_color_picker"))
			tv.setTextColor(getIntfromKey(tv.getContext(), "Profile_f_f_p_counts_color_picker"));
	}

	public static int getProfileCountsColor(Context tv, int i) {
		if (getBool(tv, "Profile_f_f_p_counts_color_picker")) {
			i = getIntfromKey(tv, "Profile_f_f_p_counts_color_picker");
		}
		return i;
	}

	/**
	 * The text and background flags are separate; the background drawable is filtered in place
	 * when present.
	 */
	public static void FollowBtn(TextView tv) {
		if (tv != null) {
			if (getBool(tv.getContext(), "Profile_follow_button_text_color_picker"))
				tv.setTextColor(getIntfromKey(tv.getContext(), "Profile_follow_button_text_color_picker"));
			if (getBool(tv.getContext(), "Profile_edit_button_color_picker")) {
				Drawable d = tv.getBackground();
				if (d != null)
					d.setColorFilter(getIntfromKey(tv.getContext(), "Profile_edit_button_color_picker"),
							android.graphics.PorterDuff.Mode.SRC_IN);
			}
		}
	}

	public static void setProfileEditButtonColor(TextView tv) {
		if (tv != null) {
			if (getBool(tv.getContext(), "Profile_edit_button_text_color_picker")) {
				tv.setTextColor(getIntfromKey(tv.getContext(), "Profile_edit_button_text_color_picker"));
			}
			if (getBool(tv.getContext(), "Profile_edit_button_color_picker")) {
				Drawable d = tv.getBackground();
				if (d != null)
					d.setColorFilter(getIntfromKey(tv.getContext(), "Profile_edit_button_color_picker"),
							android.graphics.PorterDuff.Mode.SRC_IN);
			}
		}
	}

	public static void setProfileEditButtonViewColor(View tv) {
		if (tv != null) {
			if (getBool(tv.getContext(), "Profile_edit_button_text_color_picker")) {
				((TextView) tv).setTextColor(getIntfromKey(tv.getContext(), "Profile_edit_button_text_color_picker"));
			}
			if (getBool(tv.getContext(), "Profile_edit_button_color_picker")) {
				Drawable d = tv.getBackground();
				if (d != null)
					d.setColorFilter(getIntfromKey(tv.getContext(), "Profile_edit_button_color_picker"),
							android.graphics.PorterDuff.Mode.SRC_IN);
			}
		}
	}

	/**
	 * Colours the text only when it contains the follow button label string.
	 */
	public static void setProfileFollowingText(TextView tv) {
		if (tv != null) {
			if (getBool(tv.getContext(), "Profile_edit_button_text_color_picker")) {
				if(tv.getText().toString().contains(tv.getResources().getString(following_button_follow)))
				tv.setTextColor(getIntfromKey(tv.getContext(), "Profile_edit_button_text_color_picker"));
			}
		}
	}

	public static int getProfileEditTextColor(Context v, int b) {
		if (getBool(v, "Profile_edit_button_text_color_picker")) {
			b = getIntfromKey(v, "Profile_edit_button_text_color_picker");
		}
		return b;
	}

	public static int getProfileEditTextColorFrame(FrameLayout view, int b) {
		if (getBool(view.getContext(), "Profile_edit_button_text_color_picker")) {
			b = getIntfromKey(view.getContext(), "Profile_edit_button_text_color_picker");
		}
		return b;
	}

	public static int getProfileEditButtonColorFrame(FrameLayout view, int b) {
		if (getBool(view.getContext(), "Profile_edit_button_color_picker")) {
			b = getIntfromKey(view.getContext(), "Profile_edit_button_color_picker");
		}
		return b;
	}

	/**
	 * Loads the secondary button drawable, tints it and sets it as the background.
	 */
	public static void setProfileSecondaryButtonBg(ImageView view) {
		if (getBool(view.getContext(), "Profile_edit_button_color_picker")) {
			Drawable d = view.getResources().getDrawable(GB.secondary_button_selector);
			if (d != null) {
				d.setColorFilter(GB.getIntfromKey(view.getContext(), "Profile_edit_button_color_picker"),
						Mode.SRC_ATOP);
				view.setBackgroundDrawable(d);
			}
		}
	}

	public static void setProfileNameColor(TextView tv) {
		if (getBool(tv.getContext(), "Profile_name_color_picker"))
			tv.setTextColor(getIntfromKey(tv.getContext(), "Profile_name_color_picker"));
	}

	public static void setProfileWebsiteColor(TextView tv) {
		if (getBool(tv.getContext(), "Profile_website_color_picker"))
			tv.setTextColor(getIntfromKey(tv.getContext(), "Profile_website_color_picker"));
	}

	public static void setProfileBioColor(TextView tv) {
		if (getBool(tv.getContext(), "Profile_bio_color_picker"))
			tv.setTextColor(getIntfromKey(tv.getContext(), "Profile_bio_color_picker"));
	}

	public static void setProfileTranslateColor(TextView tv) {
		if (getBool(tv.getContext(), "Profile_translate_color_picker"))
			tv.setTextColor(getIntfromKey(tv.getContext(), "Profile_translate_color_picker"));
	}

	public static void setProfileFollowedByColor(TextView tv) {
		if (getBool(tv.getContext(), "Profile_followed_by_color_picker"))
			tv.setTextColor(getIntfromKey(tv.getContext(), "Profile_followed_by_color_picker"));
	}

	public static int getProfileFollowedByColor(Context v, int b) {
		if (getBool(v, "Profile_followed_by_color_picker")) {
			b = getIntfromKey(v, "Profile_followed_by_color_picker");
		}
		return b;
	}

	public static void setProfileAccountTypeColor(TextView tv) {
		if (getBool(tv.getContext(), "Profile_account_type_color_picker"))
			tv.setTextColor(getIntfromKey(tv.getContext(), "Profile_account_type_color_picker"));
	}

	public static void Location_profile(TextView tv) {
		if (getBool(tv.getContext(), "Profile_location_color_picker"))
			tv.setTextColor(getIntfromKey(tv.getContext(), "Profile_location_color_picker"));
	}

	/** The business category under the name: the account type colour. */
	public static void setProfileCategoryColor(TextView tv) {
		if (getBool(tv.getContext(), "Profile_account_type_color_picker"))
			tv.setTextColor(getIntfromKey(tv.getContext(), "Profile_account_type_color_picker"));
	}

	/** The links of the "followed by" social context: the followed-by colour, else the given one. */
	public static int resolveLinkColor(Context context, int color) {
		return getProfileFollowedByColor(context, color);
	}

	/** A button beside the edit button (the suggested accounts arrow) takes the edit button's colour. */
	public static void tintBackground(ImageView view) {
		// mutate gives this background its own state, so the filter does not spread to other views
		// that share the same drawable.
		if (getBool(view.getContext(), "Profile_edit_button_color_picker") && view.getBackground() != null) {
			view.getBackground().mutate().setColorFilter(
					getIntfromKey(view.getContext(), "Profile_edit_button_color_picker"), Mode.SRC_ATOP);
		}
	}

	/** The background colour of the suggested accounts button: the edit button's, else the given one. */
	public static int resolveBackgroundColor(View view, int color) {
		if (getBool(view.getContext(), "Profile_edit_button_color_picker")) {
			return getIntfromKey(view.getContext(), "Profile_edit_button_color_picker");
		}
		return color;
	}

	/** The icon colour of the suggested accounts button: the edit button's text colour, else the given one. */
	public static int resolveIconColor(View view, int color) {
		if (getBool(view.getContext(), "Profile_edit_button_text_color_picker")) {
			return getIntfromKey(view.getContext(), "Profile_edit_button_text_color_picker");
		}
		return color;
	}

	/** The promote button of the profile header: the edit button's text colour. */
	public static void styleTitle(TextView tv) {
		if (getBool(tv.getContext(), "Profile_edit_button_text_color_picker"))
			tv.setTextColor(getIntfromKey(tv.getContext(), "Profile_edit_button_text_color_picker"));
	}

	/** A profile insights row (profile visits): the profile background. */
	public static void themeRowBackground(View view) {
		paintGradient(view.getContext(), view, "Profile_bg_odd_color_check", "Profile_background_gd_bg_mode");
	}

	/** The divider of a profile insights row, when the row has one. */
	public static void themeRowViews(View view) {
		final View divider = view.findViewById(Divider_Color);
		if (divider != null)
			paintGradient(view.getContext(), divider, "Profile_bg_odd_color_check", "Profile_background_gd_bg_mode");
	}

	/** The text colour of a profile insights row: the bio colour, else the given one. */
	public static int getTextColor(Context context, int color) {
		if (getBool(context, "Profile_bio_color_picker")) {
			color = getIntfromKey(context, "Profile_bio_color_picker");
		}
		return color;
	}

	public static void themeTextView(TextView tv) {
		if (getBool(tv.getContext(), "Profile_bio_color_picker"))
			tv.setTextColor(getIntfromKey(tv.getContext(), "Profile_bio_color_picker"));
	}

	public static int getProfileCountsColor2(Context v, int b) {
		if (getBool(v, "Profile_f_f_p_counts_color_picker")) {
			b = getIntfromKey(v, "Profile_f_f_p_counts_color_picker");
		}
		return b;
	}

	/**
	 * The status bar colour is the stored one when flagged, and otherwise a fixed opaque grey.
	 */
	public static void applyProfileTransparentBar(Activity activity) {
		int color;
		if (GB.getBool(activity, "Profile_transparent_mode_sb_color_picker")) {
			color = GB.getIntfromKey(activity, "Profile_transparent_mode_sb_color_picker");
		} else {
			color = Color.parseColor("#ffb2b2b2");
		}
		StatusBarUtil.applyStatusAndNavColors(activity, color,
				"Profile_transparent_mode_nav_color_picker");
	}

	/**
	 * Copies in 1 KiB chunks until read returns -1. Neither stream is closed, so the caller owns
	 * both, and any exception stops the copy silently.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		try {
			byte[] bytes = new byte[1024];
			for (;;) {
				int count = is.read(bytes, 0, 1024);
				if (count == -1) {
					break;
				}
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Deletes the children before the folder, since File.delete removes only empty folders.
	 */
	public static void DeleteDirectory(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles())
				DeleteDirectory(child);
		}
		fileOrDirectory.delete();
	}

	/**
	 * Also makes sure <external>/bririnix exists. A directory source replaces the target folder
	 * entirely, deleting and recreating it, then recurses for each child. A file source is
	 * streamed over the target, overwriting it.
	 */
	public static void copyDirectory(File sourceLocation, File targetLocation)
			throws IOException {
		File sdcard = Environment.getExternalStorageDirectory();
		File f = new File(sdcard + "/" + GBWA());
		f.mkdir();
		if (sourceLocation.isDirectory()) {
			if (!targetLocation.exists()) {
				targetLocation.mkdir();
			} else {
				DeleteDirectory(targetLocation);
				targetLocation.mkdir();
			}
			String[] children = sourceLocation.list();
			for (int i = 0; i < children.length; i++) {
				copyDirectory(new File(sourceLocation, children[i]), new File(
						targetLocation, children[i]));
			}
		} else {
			InputStream in = new FileInputStream(sourceLocation);
			OutputStream out = new FileOutputStream(targetLocation);
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
		}
	}

	/**
	 * The cancel listener receives the running DownloadThemes task, so cancelling the progress
	 * dialog can reach that task.
	 */
	public static void StartDownload(Activity cm, String url, String NameTheme,
			String typef) {
		try {
			ProgressDialog mProgressDialog;
			mProgressDialog = new ProgressDialog(cm);
			mProgressDialog.setMessage(getString("downloading_theme", cm));
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(true);
			DownloadThemes downloadTask = new DownloadThemes(cm,
					mProgressDialog, NameTheme, typef);
			downloadTask.execute(url);
			mProgressDialog
					.setOnCancelListener(new DownloadCancelListener(downloadTask));
		} catch (Exception e) {
		}

	}

	/**
	 * Applies a downloaded theme by copying
	 * <external>/bririnix/Themes/downloads/com.bririnix_gb.xml over the app's preferences file.
	 * When that file is absent, nothing happens.
	 */
	public static void loadThemeXml(Context ctx) {
		try {
			File pathdata = Environment.getDataDirectory();
			File pathsd = Environment.getExternalStorageDirectory();
			String strdataxml = "data/" + ctx.getPackageName()
					+ "/shared_prefs/com.bririnix_gb.xml";
			String strsdxml = GBWA() + "/Themes/downloads/com.bririnix_gb.xml";
			File dataxml = new File(ctx.getFilesDir(), "../shared_prefs/com.bririnix_gb.xml");
			File sdxml = new File(pathsd, strsdxml);
			if (sdxml.exists()) {
				try {
					copyDirectory(sdxml, dataxml);
					GB.ShowToast(GB.getString("apply_theme_done", ctx), ctx);
					DialogToApply(ctx);
				} catch (IOException e) {
					GB.ShowToast(
							GB.getString("errorbackup", ctx) + "; Xml", ctx);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * A null view is skipped; text and hint share one colour.
	 */
	public static void AddCommentedittextHome(AutoCompleteTextView t) {
		if (t != null && getBool(t.getContext(), "add_comment_color_home_picker")) {
			t.setTextColor(getIntfromKey(t.getContext(), "add_comment_color_home_picker"));
			t.setHintTextColor(getIntfromKey(t.getContext(), "add_comment_color_home_picker"));
		}
	}

	public static void PostCommentedittextHome(TextView t) {
		if (t != null && getBool(t.getContext(), "post_comment_color_home_picker")) {
			t.setTextColor(getIntfromKey(t.getContext(), "post_comment_color_home_picker"));
		}
	}

	public static void BGAddComentEditTextColor(View lv) {
		if (lv != null) {
			paintGradient(lv.getContext(), lv, "add_comment_bg_color_home_check",
					"add_comment_background_gd_bg_mode");
		}
	}
	
	public static void BGAddComentEditTextColor(ViewGroup lv) {
		if (lv != null) {
			paintGradient(lv.getContext(), lv, "add_comment_bg_color_home_check",
					"add_comment_background_gd_bg_mode");
		}
	}

	/**
	 * Reads the stream as UTF-8 lines and appends "\n" after each one, so "a\nb" comes back as
	 * "a\nb\n". The stream is closed in every case, and a read error returns what was read so far.
	 */
	static String convertStreamToString(InputStream is)
			throws UnsupportedEncodingException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is,
				"UTF-8"));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Makes blocking network calls, so it must run off the main thread. It reads the user's JSON,
	 * takes graphql.user.id, then lets getProfileIconHD fetch the HD URL into profileHelper. It
	 * returns that URL, or null when any step fails, since profileHelper was cleared first.
	 */
	public static String getProfileIcon(String userName) {
		profileHelper = null;
		try {
			URL u = new URL("https://www.dalnera.com/" + userName+"/?__a=1");
			URLConnection c = u.openConnection();
			c.connect();
			String JSONInfo = convertStreamToString(u.openStream());
			JSONObject jsonObject = (new JSONObject(JSONInfo)).getJSONObject("graphql").getJSONObject("user");
			String url = "https://i.dalnera.com/api/v1/users/"+jsonObject.getString("id")+"/info/";
			getProfileIconHD(url);
		} catch (Exception e) {
			Log.e("ProfileIcon", "Failed Getting Profile Icon - " + e);
		} catch (Throwable t) {
			Log.e("ProfileIcon", "Failed Profile Icon Fetch - " + t);
			return null;
		}
		return profileHelper;
	}

	/**
	 * Stores user.hd_profile_pic_url_info.url from the JSON at url into profileHelper. On failure
	 * it logs and leaves profileHelper unchanged.
	 */
	static void getProfileIconHD(String url) {
		try {
			URL u = new URL(url);
			URLConnection c = u.openConnection();
			c.connect();
			String JSONInfo = convertStreamToString(u.openStream());
			JSONObject jsonObject = new JSONObject(JSONInfo);
			profileHelper = jsonObject.getJSONObject("user").getJSONObject("hd_profile_pic_url_info").getString("url");
		} catch (Exception e) {
			Log.e("ProfileIcon", "Failed Getting Profile Icon - " + e);
		} catch (Throwable t) {
			Log.e("ProfileIcon", "Failed Profile Icon - " + t);
		}
	}
	
	/**
	 * With the disable flag on, the event never reaches the gesture detector and false is
	 * returned; otherwise the detector's result is returned.
	 */
	public static boolean DisableSlide(FrameLayout f, GestureDetector b, MotionEvent motionEvent) {
		return GB.getBool(f.getContext(), "gb_disable_slide_check") ? false : b.onTouchEvent(motionEvent);
	}
	
	public static boolean HideViewStory() {
		return GB.getBool(ctx, "hide_view_status_check");
	}
}
