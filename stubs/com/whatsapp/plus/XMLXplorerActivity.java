package com.whatsapp.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the file browser that the com.gb code bundles (com.whatsapp.plus.XMLXplorerActivity),
 * outside code that no registry serves. It lists the folders and the files whose names end with
 * the intent's FILTER extra (".xml" for themes), starting at external storage; a folder opens,
 * and a file is returned as the result's data (a file Uri).
 */
public class XMLXplorerActivity extends Activity {
    private ListView list;
    private File folder;
    private final List<File> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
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
        setContentView(list);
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
        List<String> names = new ArrayList<>();
        for (File file : entries) {
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        setTitle(dir.getPath());
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
