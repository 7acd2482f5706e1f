package com.whatsapp.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gb.atnfas.GB;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the file browser that the com.gb code bundles (com.whatsapp.plus.XMLXplorerActivity),
 * outside code that no registry serves. Titled "restore from storage", it lists in the add-on's
 * explorer layout the folders and the files whose names end with the intent's FILTER extra (".xml"
 * for themes), starting at external storage, each a row of the add-on's file layout with a folder
 * or file icon; a folder opens, and a file is returned as the result's data (a file Uri).
 */
public class XMLXplorerActivity extends Activity {
    private ListView list;
    private File folder;
    private final List<File> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GB.explorer());
        setTitle(GB.restore_from_sd());
        list = (ListView) findViewById(android.R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File picked = entries.get(position);
                if (picked.isDirectory()) {
                    show(picked);
                } else {
                    setResult(RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
                    finish();
                }
            }
        });
        show(Environment.getExternalStorageDirectory());
    }

    @Override
    public void onBackPressed() {
        File parent = folder == null ? null : folder.getParentFile();
        if (parent != null && parent.canRead()) {
            show(parent);
        } else {
            super.onBackPressed();
        }
    }

    private void show(File dir) {
        folder = dir;
        String filter = getIntent().getStringExtra("FILTER");
        File[] files = dir.listFiles();
        entries.clear();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory() || filter == null || file.getName().endsWith(filter)) {
                    entries.add(file);
                }
            }
        }
        list.setAdapter(new ArrayAdapter<File>(this, GB.file(), entries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView : getLayoutInflater().inflate(GB.file(), parent, false);
                File file = getItem(position);
                row.findViewById(GB.folder_layout()).setBackgroundResource(GB.list_selector_background());
                ((ImageView) row.findViewById(GB.folder_icon())).setImageResource(file.isDirectory() ? GB.ic_folder() : GB.ic_file());
                ((TextView) row.findViewById(GB.folder_name())).setText(file.getName());
                return row;
            }
        });
    }
}
