/*
 * Shows each activity answering the MAIN/LAUNCHER intent in a four-column grid and launches an app
 * when its cell is tapped. onCreateView builds the grid and registers this fragment as its
 * listener. Each onResume queries the package manager again and sets a fresh adapter, which the
 * click handlers then read. A long press sets the static editMode flag and asks the adapter to
 * redraw.
 */
package com.ixvomex.ilauncherphone;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.List;

/** The home screen: the grid of launchable apps. */
public class GridFragment extends Fragment
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /** 1 while the grid is in edit mode, 0 otherwise. */
    static int editMode = 0;
    GridView grid;
    /**
     * Null until the first onResume, and replaced on every resume.
     */
    GridAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        grid = new GridView(getActivity());
        grid.setNumColumns(4);
        grid.setOnItemClickListener(this);
        grid.setOnItemLongClickListener(this);
        return grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes items directly because onResume fills the array in query order,
        // putting the i-th result at index i.
        String pkgname = adapter.items[position].pkgname;
        startActivity(getActivity().getPackageManager().getLaunchIntentForPackage(pkgname));
    }

    /** A long press enters edit mode. */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        editMode = 1;
        adapter.notifyDataSetChanged();
        // Returning true consumes the press, so no ordinary click fires after it.
        return true;
    }

    /** Lists the apps anew whenever the home screen comes back. */
    @Override
    public void onResume() {
        super.onResume();
        PackageManager pm = getActivity().getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = pm.queryIntentActivities(main, 0);
        GridItems[] items = new GridItems[apps.size()];
        for (int i = 0; i < items.length; i++) {
            ResolveInfo app = apps.get(i);
            ApplicationInfo info = app.activityInfo.applicationInfo;
            // An app is tagged "system" when its flags include FLAG_SYSTEM, and "user" otherwise.
            String kind = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? "system" : "user";
            items[i] = new GridItems(i, app.loadLabel(pm).toString(), app.loadIcon(pm), info.packageName, kind);
        }
        // Rebuilding the adapter here drops uninstalled apps and picks up new ones whenever the
        // home screen returns.
        adapter = new GridAdapter(getActivity(), items);
        grid.setAdapter(adapter);
    }
}
