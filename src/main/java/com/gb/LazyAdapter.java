/*
 * Binds theme maps, keyed by the CustomizedListView constants, to list_row views showing name,
 * date, a "new" label and two preview images loaded by ImageLoader. Each preview URL is the
 * theme's base field plus its name plus "_profile.jpg" or "_home.jpg". Tapping a preview opens
 * ImageActivity with that same URL. Tapping apply removes earlier downloads and starts
 * GB.StartDownload for base plus name plus ".xml". Positions serve as both item and id.
 */
package com.gb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gb.atnfas.GB;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapter extends BaseAdapter
{
    public ImageLoader imageLoader;
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    /**
     * The inflater is static, so each new adapter overwrites the one every instance uses.
     */
    private static LayoutInflater inflater = null;
    /**
     * theme and the view fields below hold whatever the latest getView call bound. Click handlers
     * read data by the position they captured, not these fields.
     */
    HashMap<String, String> theme;
    HashMap<String, String> theme2;
    String UrlTheme;
    TextView date;
    TextView name;
    Button apply_btn;
    TextView newTheme;
    private View vi;
    String newThemeStr = "i";

    public LazyAdapter(Activity a,
                       ArrayList<HashMap<String, String>> d, String newTheme)
    {
        activity = a;
        this.data = d;
        newThemeStr = newTheme;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    @Override
    public int getCount()
    {
        return data.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the boxed position, not the theme map.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position,
                        View convertView,
                        ViewGroup parent)
    {
        // A recycled convertView is reused, but its child views are looked up again on every call.
        vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(GB.getID("list_row", "layout", activity),
                    null);

        name = (TextView) vi.findViewById(GB.getID(
                "name_theme", "id", activity));
        apply_btn = (Button) vi.findViewById(
                GB.getID("apply_btn", "id", activity));
        date = (TextView) vi.findViewById(GB.getID(
                "date", "id", activity));
        newTheme = (TextView) vi.findViewById(
                GB.getID("newtheme", "id", activity));
        ImageView img_wp = (ImageView) vi.findViewById(
                GB.getID("image_wp", "id", activity));
        ImageView img_chats = (ImageView) vi.findViewById(
                GB.getID("image_chats", "id", activity));

        theme = new HashMap<String, String>();
        theme = data.get(position);
        // The label is hidden when datenew is missing and shown only when date and datenew are
        // equal strings; for example, both "A" shows it, while "A" and "B" hide it.
        if (theme.get(CustomizedListView.KEY_DATE_NEW) == null)
            newTheme.setVisibility(View.GONE);
        else if (theme.get(CustomizedListView.KEY_Date).equals(
                theme.get(CustomizedListView.KEY_DATE_NEW)))
        {
            newTheme.setVisibility(View.VISIBLE);
        } else newTheme.setVisibility(View.GONE);

        name.setText(theme.get(CustomizedListView.KEY_Name));
        date.setText(theme.get(CustomizedListView.KEY_Date));

        // For example, image_profile "P/" and name "Blue" give "P/Blue_profile.jpg", the same
        // string the click handler below sends to ImageActivity.
        imageLoader.DisplayImage((theme.get(CustomizedListView.KEY_IMAGE_Profile)
                        + theme.get(CustomizedListView.KEY_Name) + "_profile.jpg"),
                img_wp);
        imageLoader.DisplayImage((theme.get(CustomizedListView.KEY_IMAGE_Home)
                        + theme.get(CustomizedListView.KEY_Name) + "_home.jpg"),
                img_chats);
        // Listeners are set again on every bind, so a recycled row acts on its new position rather
        // than the old one.
        apply_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                apply_btn(position);
            }
        });

        img_wp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // theme2 is read from data when the click happens, by the captured position.
                theme2 = new HashMap<String, String>();
                theme2 = data.get(position);

                Intent img = new Intent(activity, ImageActivity.class);
                img.putExtra("url",
                        theme2.get(CustomizedListView.KEY_IMAGE_Profile)
                                + theme2.get(CustomizedListView.KEY_Name) + "_profile.jpg");
                activity.startActivity(img);
            }
        });
        img_chats.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                theme2 = new HashMap<String, String>();
                theme2 = data.get(position);

                Intent img = new Intent(activity, ImageActivity.class);
                img.putExtra("url",
                        theme2.get(CustomizedListView.KEY_IMAGE_Home)
                                + theme2.get(CustomizedListView.KEY_Name) + "_home.jpg");
                activity.startActivity(img);
            }
        });

        return vi;
    }

    /**
     * Old files are deleted before the download starts. For example, xml_theme_dl "X/" and name
     * "Blue" request "X/Blue.xml".
     */
    public void apply_btn(int position)
    {
        theme2 = new HashMap<String, String>();
        theme2 = data.get(position);
        DeleteThemeOld();
        GB.StartDownload(
                activity,
                theme2.get(CustomizedListView.KEY_XML_THEME_dl)
                        + theme2.get(CustomizedListView.KEY_Name)
                        + ".xml", "xml", "yes");
    }


    /**
     * Builds the two paths DownloadThemes.getFile writes to and deletes both through
     * GB.DeleteDirectory when either exists.
     */
    private void DeleteThemeOld()
    {
        File wp = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() +
                "/" + GB.GBWA() + "/Themes/downloads/Wallpaper.jpg");
        File xml = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() +
                "/" + GB.GBWA() + "/Themes/downloads/com.bririnix_gb.xml");
        if (wp.exists() || xml.exists())
        {
            GB.DeleteDirectory(xml);
            GB.DeleteDirectory(wp);
        }

    }

}
