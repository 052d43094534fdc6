/*
 * Hosts GridFragment directly in the window's content view.
 */
package com.ixvomex.ilauncherphone;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/** The home screen's activity: it shows GridFragment. */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second grid.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new GridFragment()).commit();
        }
    }
}
