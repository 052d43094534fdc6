/*
 * On creation it builds a chooser over home-screen apps, then, when running under its own package
 * name, starts it in a new task.
 */
package com.ixvomex.ilauncherphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity1 extends AppCompatActivity {
    boolean firstRun=false;
    Context mContext;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            Intent c=Intent.createChooser(startMain, "Select xOS Launcher");

            if(getPackageName().equals("com.ixvomex.ilauncherphone")){

                // Replacing the chooser's action makes the system home-app settings screen open
                // instead of the chooser titled above.
                c.setAction(android.provider.Settings.ACTION_HOME_SETTINGS);
                c.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(c);
            }

        }

    }
