/*
 * Plain holder for one grid entry: id backs the adapter's item ids, pkgname names the package to
 * uninstall, and appType "user" enables the uninstall button.
 */
package com.ixvomex.ilauncherphone;

import android.graphics.drawable.Drawable;

public class GridItems {

    public int id;
    public String title;

    public Drawable icon;
    public String pkgname;

    public String appType;

    public GridItems(int id, String title, Drawable icon,String pkgname,String appType) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.pkgname=pkgname;
        this.appType=appType;
    }
}
