/*
 * Stand-in for AboutLibraries' LibsActivity (com.mikepenz.aboutlibraries.ui): a screen in the
 * theme and under the title given that lists the outside libraries of the app, one per row with
 * author and licence, from libraries.txt beside the builder (class path; "name|author|licence"
 * lines).
 */
package com.mikepenz.aboutlibraries.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LibsActivity extends Activity {

    public static final String EXTRA_STYLE = "ABOUT_LIBRARIES_STYLE";
    public static final String EXTRA_THEME = "ABOUT_LIBRARIES_THEME";
    public static final String EXTRA_TITLE = "ABOUT_LIBRARIES_TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra(EXTRA_TITLE) != null) {
            setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, libraries()));
        setContentView(list);
    }

    private static List<String> libraries() {
        List<String> rows = new ArrayList<String>();
        InputStream in = com.mikepenz.aboutlibraries.g.class.getResourceAsStream("libraries.txt");
        if (in == null) {
            throw new IllegalStateException("com/mikepenz/aboutlibraries/libraries.txt is not on the class path");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] parts = line.split("\\|");
                if (parts.length == 3) {
                    rows.add(parts[0] + "\n" + parts[1] + " · " + parts[2]);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the list of libraries", e);
        }
        return rows;
    }
}
