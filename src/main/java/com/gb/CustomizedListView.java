/*
 * Shows a list of themes read from an XML catalogue that is downloaded in a background task, but
 * only while the device reports being online; offline, it shows the UpErr toast and finishes.
 * onCreate sets the layout, checks or requests the storage permission, picks "new" or "old" from
 * GB.NewThemeStr and starts GetThemeLinkXml. The task's onPreExecute shows a progress dialog.
 * doInBackground parses each theme element into a map in the activity's ListMap field.
 * onPostExecute dismisses the dialog and either binds ListMap to the list through LazyAdapter or
 * shows the error and finishes. The KEY_ constants are both the XML child tag names and the map
 * keys LazyAdapter reads back.
 */
package com.gb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.gb.atnfas.GB;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CustomizedListView extends Activity
{
    ListView list;
    /**
     * One map of string fields per theme element; each GetThemeLinkXml run replaces it, and the
     * same list object is handed to LazyAdapter.
     */
    ArrayList<HashMap<String, String>> ListMap;
    LazyAdapter adapter;
    static final String KEY_XML_THEME_dl = "xml_theme_dl";
    static final String KEY_Date = "date";
    static final String KEY_Theme = "theme";
    static final String KEY_Name = "name";
    static final String KEY_IMAGE_Home = "image_home";
    static final String KEY_IMAGE_Profile = "image_profile";
    static final String KEY_ID = "id";
    static final String KEY_NEW = "new";
    static final String KEY_DATE_NEW = "datenew";
    /**
     * onCreate overwrites the initial "i" with "new" or "old" before the task starts, and the
     * value is passed through to LazyAdapter.
     */
    String newThemes = "i";
    /**
     * Becomes true below API 23, or when the reflective permission check in
     * requestStoragePermission reports granted.
     */
    boolean storagePermissionGranted = false;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(GB.getID("theme_activity", "layout", this));
        // This call does nothing below API 23, so on those versions the flag is set by the next
        // line instead.
        requestStoragePermission();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) storagePermissionGranted = true;
        if (GB.NewThemeStr.equals("new")) newThemes = "new";
        else newThemes = "old";
        if (!GB.isOnline(getApplicationContext()))
        {
            GB.ShowToast(GB.getString(
                    "UpErr", getApplicationContext()),
                    getApplicationContext());
            this.finish();
        } else
        {
            // The URL passed to execute is not read by doInBackground, which builds the same
            // HostSettings.url value itself.
            new GetThemeLinkXml(this)
                    .execute(new String[]
                            {com.gb.atnfas.HostSettings.url("http://themes.example/wp-content/uploads/Themes/InstaThemes.xml")});

        }
    }

    /**
     * Calls checkSelfPermission and requestPermissions by reflection on Activity. The first call's
     * result is parsed from its string form and compared with PERMISSION_GRANTED. Any exception in
     * either step is swallowed and leaves the flag false. When permission is missing, the request
     * is sent with code 74565 and the activity is finished at once, without waiting for the user's
     * answer.
     */
    private void requestStoragePermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            try
            {
                Method e = Activity.class.getMethod("checkSelfPermission", String.class);
                Object result = e.invoke(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                int f = Integer.parseInt(result.toString());
                if (f == PackageManager.PERMISSION_GRANTED)
                {
                    storagePermissionGranted = true;
                }
            } catch (Exception e)
            {
            }
            if (!storagePermissionGranted)
            {
                try
                {
                    Method e = Activity.class.getMethod("requestPermissions", String[].class, Integer.TYPE);
                    e.invoke(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 74565);
                    this.finish();
                } catch (Exception e)
                {
                }
            }
        }
    }

    /**
     * Holds the activity for toasts, resource lookups and the dialog. failed carries an exception
     * from the background step over to onPostExecute.
     */
    class GetThemeLinkXml extends AsyncTask<String, Integer, ArrayList<HashMap<String, String>>>
    {
        Activity activity;
        ProgressDialog mProgressDialog;
        boolean failed = false;

        public GetThemeLinkXml(Activity actvity)
        {
            activity = actvity;
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(String... url)
        {
            try
            {
                // ListMap is replaced before the download, so a failure can leave it empty or
                // partly filled. In that case onPostExecute takes the failed branch and never
                // binds it.
                ListMap = new ArrayList<HashMap<String, String>>();
                XMLParser parser = new XMLParser();
                String xml = parser.getXmlFromUrl(
                        com.gb.atnfas.HostSettings.url("http://themes.example/wp-content/uploads/Themes/InstaThemes.xml"));
                org.w3c.dom.Document doc = parser.getDomElement(xml);
                NodeList nl = doc.getElementsByTagName(KEY_Theme);
                for (int i = 0; i < nl.getLength(); i++)
                {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Each theme element yields one map with eight entries. parser.getValue reads
                    // each child under the tag of the same name as its key.
                    Element e = (Element) nl.item(i);
                    map.put(KEY_Name, parser.getValue(e, KEY_Name));
                    map.put(KEY_Date, parser.getValue(e, KEY_Date));
                    map.put(KEY_XML_THEME_dl, parser.getValue(e, KEY_XML_THEME_dl));
                    map.put(KEY_IMAGE_Home, parser.getValue(e, KEY_IMAGE_Home));
                    map.put(KEY_IMAGE_Profile, parser.getValue(e, KEY_IMAGE_Profile));
                    map.put(KEY_ID, parser.getValue(e, KEY_ID));
                    map.put(KEY_NEW, parser.getValue(e, KEY_NEW));
                    map.put(KEY_DATE_NEW, parser.getValue(e, KEY_DATE_NEW));
                    ListMap.add(map);
                }
            } catch (Exception e)
            {
                failed = true;
                if ((mProgressDialog != null) && mProgressDialog.isShowing())
                {
                    mProgressDialog.dismiss();
                }
            }
            // The parsed rows travel through the ListMap field, so the result handed to
            // onPostExecute is always null.
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> result)
        {
            super.onPostExecute(result);
            try
            {
                if ((mProgressDialog != null) && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
            } catch (Exception e)
            {
            }
            // Connectivity is checked again after the download, so losing the network at the end
            // gives the error and finish even if parsing succeeded.
            if (failed || !GB.isOnline(activity))
            {
                GB.ShowToast(GB.getString(
                        "UpErr", activity),
                        activity);
                CustomizedListView.this.finish();
            } else
            {

                list = (ListView) CustomizedListView.this.
                        findViewById(GB.getID("list", "id", activity));
                adapter = new LazyAdapter(activity, ListMap, newThemes);
                list.setAdapter(adapter);
                // Returning false lets every touch go on to the list's own scrolling and click
                // handling.
                list.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View arg0, MotionEvent arg1)
                    {
                        return false;
                    }
                });
            }
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            if (!GB.isOnline(activity))
            {
                GB.ShowToast(GB.getString(
                        "UpErr", activity),
                        activity);
                CustomizedListView.this.finish();
            } else
            {
                mProgressDialog = new ProgressDialog(activity);
                mProgressDialog.setTitle(
                        GB.getString(
                                "register_wait_message",
                                activity));
                mProgressDialog.setMessage(GB.getString(
                        "downloading_theme", activity));
                // show() is skipped when the activity is already finishing, as it is after
                // requestStoragePermission has sent a request in onCreate.
                if ((activity != null) && !activity.isFinishing())
                    mProgressDialog.show();
            }
        }
    }


}
